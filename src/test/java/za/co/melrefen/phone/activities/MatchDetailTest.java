/*
 * Exercises MatchDetailActivity for match 105. On a phone it covers the summary, score and players
 * pages, the player profile dialog, and the repeating reload through a failed request. It also
 * covers the empty message with no network, the maps error, and the tablet's single screen with
 * details, scores, squads and the event timeline. open builds the activity from an intent that
 * carries the id and slug extras. The row helpers turn list rows into pipe-joined text so that
 * whole lists compare as one string.
 */
package za.co.melrefen.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;
import za.co.melrefen.phone.fragments.PlayerProfileFragment;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.PlayerPOJO;
import za.co.melrefen.phone.widget.MatchEventTimeline;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Sets both extras the activity reads, and takes the activity through setup to a resumed,
     * visible state before returning it.
     */
    static MatchDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class);
        intent.putExtra("ARG:MATCH_DETAIL_ID", id);
        intent.putExtra("ARG:MATCH_DETAIL_SLUG", "rugby-championship");
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    /**
     * Appends each view's text followed by '|', in the order of ids.
     */
    private static String row(View row, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * Builds every row fresh through getView with no recycled view, so rows that are off screen
     * are included too.
     */
    private static String rows(ListAdapter adapter, ListView parent, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            text.append(row(adapter.getView(i, null, parent), ids)).append('\n');
        }
        return text.toString();
    }

    /** The newest event on the summary tab, as the pager shows it now. */
    private static String firstEvent(MatchDetailActivity detail) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.match_detail_fragment_events_recycler_view);
        // Returns empty while the summary list is absent or still empty, so await can poll it.
        return list == null || list.getChildCount() == 0 ? "" : row(list.getChildAt(0), R.id.match_detail_fragment_events_event,
                R.id.match_detail_fragment_events_player, R.id.match_detail_fragment_events_time);
    }

    @Test
    public void phoneShowsSummaryScoreAndPlayersAndPollsAgain() throws Exception {
        MatchDetailActivity detail = open("105");
        // Polls until the newest event has arrived from the server.
        StandIn.await(() -> firstEvent(detail).startsWith("Tactical"));
        assertEquals("South Africa v Australia", detail.getSupportActionBar().getTitle());
        assertEquals("08 Aug 2015", detail.getSupportActionBar().getSubtitle());
        assertEquals("Tactical Substitution|Siya Kolisi|55|", firstEvent(detail));
        // The stub response holds eleven events.
        assertEquals(11, ((RecyclerView) detail.findViewById(R.id.match_detail_fragment_events_recycler_view)).getAdapter().getItemCount());

        ListView scores = (ListView) detail.findViewById(R.id.match_detail_score_listview);
        assertEquals(9, scores.getAdapter().getCount());
        assertEquals("Tries|3|2|\nConversions|3|2|\nPenalties|1|1|\nDrop Goals|0|0|\nConversion Attempts|3|2|\n"
                + "Penalty Attempts|1|2|\nDrop Goal Attempts|0|1|\nYellow Cards|0|1|\nRed Cards|0|0|\n", rows(scores.getAdapter(), scores,
                R.id.match_detail_score_name, R.id.match_detail_score_home_value, R.id.match_detail_score_away_value));
        // The first score row sits right at the list's top padding, so the list has not been
        // scrolled.
        assertEquals(scores.getPaddingTop(), scores.getChildAt(0).getTop());

        ((ViewPager) detail.findViewById(R.id.match_detail_activity_pager)).setCurrentItem(2);
        // The players page's views may not exist until the pager has created that page, so the
        // test waits for them before it looks them up.
        StandIn.await(() -> detail.findViewById(R.id.match_detail_fragment_player_listView) != null);
        ListView players = (ListView) detail.findViewById(R.id.match_detail_fragment_player_listView);
        StandIn.await(() -> players.getAdapter() != null);
        // The count is written as the sum of the group sizes; the checks below show that headers
        // fall at positions 0, 3 and 8 among the eleven rows.
        assertEquals(3 + 2 + 4 + 2, players.getAdapter().getCount());
        SectionedBaseAdapter sections = (SectionedBaseAdapter) players.getAdapter();
        assertEquals("true false true false true false", sections.isSectionHeader(0) + " " + sections.isSectionHeader(2)
                + " " + sections.isSectionHeader(3) + " " + sections.isSectionHeader(4) + " " + sections.isSectionHeader(8)
                + " " + sections.isSectionHeader(10));
        // The same sectioned adapter holds officials entries (position 2) and players (position
        // 10).
        assertEquals("Wayne Barnes", ((MatchDetailPOJO.Officials) sections.getItem(2)).name());
        assertEquals("Player Wallaby 2", ((PlayerPOJO) sections.getItem(10)).combinedName());
        // The click opens the player profile as a dialog fragment; idling commits that transaction
        // so findFragmentByTag can see it.
        players.performItemClick(null, 5, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PlayerProfileFragment profile = (PlayerProfileFragment) detail.getSupportFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT");
        assertEquals("Handre Pollard", ((TextView) profile.getDialog().findViewById(R.id.player_profile_fragment_title)).getText().toString());
        profile.dismiss();

        // Keeps the served details so that they can be written back, altered, after the failed
        // poll.
        File file = new File(StandIn.DATA, "match_details.json");
        String details = new String(Files.readAllBytes(file.toPath()));
        // With the file removed, the next poll gets no data. Advancing the looper a minute fires
        // that poll, and the half second of real time lets its request finish.
        assertTrue(file.delete());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        long failed = System.currentTimeMillis() + 500;
        StandIn.await(() -> System.currentTimeMillis() > failed);
        // Writes the details back with an added field on the 55-minute event and a new event name.
        // The later wait shows that polling carries on after a failure and that the extra field
        // does not stop parsing.
        Files.write(file.toPath(), details.replace("\"minute\": 55,", "\"minute\": 55,\"extra\":1,")
                .replace("\"name\": \"Tactical Substitution\"", "\"name\": \"Injury Substitution\"").getBytes());
        // Two more minutes of looper time fire a later poll; back on page 0, the newest event must
        // then show the new name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        ((ViewPager) detail.findViewById(R.id.match_detail_activity_pager)).setCurrentItem(0);
        StandIn.await(() -> firstEvent(detail).startsWith("Injury"));
    }

    @Test
    public void offlineLoadsNothing() {
        // Clearing the active network info makes the device look offline to the activity.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MatchDetailActivity detail = open("105");
        // Two seconds of looper time let the activity try to load and show its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView empty = (TextView) detail.findViewById(R.id.match_detail_fragment_events_empty);
        assertEquals("No internet connection", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void getMeToTheGameWithoutPlayServicesShowsTheMapsError() {
        MatchDetailActivity detail = open("105");
        StandIn.await(() -> firstEvent(detail).startsWith("Tactical"));
        // This test installs no Play Services package, so the button opens the maps error dialog
        // instead of navigating.
        detail.findViewById(R.id.button_get_me_to_the_game).performClick();
        assertEquals("Maps unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletShowsOneScreenWithTheTimeline() {
        MatchDetailActivity detail = open("105");
        // On an xlarge landscape screen, all of these lists are found on the one screen, with no
        // pager to switch.
        ListView details = (ListView) detail.findViewById(R.id.match_detail_details_listview);
        StandIn.await(() -> details.getAdapter() != null);
        assertEquals("Match Details", detail.getSupportActionBar().getTitle());
        assertEquals("Venue|Kings Park, Durban|\nDate|08 August 2015|\nAttendance|52000|\nReferee|Nigel Owens|\nAssistant Referee|Wayne Barnes|\n",
                rows(details.getAdapter(), details, R.id.match_detail_detail_label, R.id.match_detail_detail_value));
        assertEquals(9, ((ListView) detail.findViewById(R.id.match_detail_score_listview)).getAdapter().getCount());
        assertEquals(4, ((ListView) detail.findViewById(R.id.match_detail_players_home_listview)).getAdapter().getCount());
        assertEquals(2, ((ListView) detail.findViewById(R.id.match_detail_players_away_listview)).getAdapter().getCount());
        assertEquals("24", ((TextView) detail.findViewById(R.id.match_detail_home_score)).getText().toString());

        MatchEventTimeline timeline = (MatchEventTimeline) detail.findViewById(R.id.match_detail_timeline);
        // Markers appear only after the events arrive, so the timeline is polled on its own.
        StandIn.await(() -> timeline.getChildCount() > 0);
        // newest first: home 55, 52, 24, 9+8 (grouped, less than 2 minutes apart); away 38, 30, 15
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < timeline.getChildCount(); i++) {
            // Each marker's tag is the list of event indices it stands for, so printing it gives
            // "[a]" or "[a, b]".
            groups.append(timeline.getChildAt(i).getTag());
        }
        assertEquals("[0][4][1][5][6][8, 9][7]", groups.toString());

        // Child 5 is the marker that groups events 8 and 9.
        View grouped = timeline.getChildAt(5);
        grouped.performClick();
        // getPopup builds the popup for that index list; the first child of its content view is
        // the list of grouped events, shown in ascending minutes.
        ListView popup = (ListView) ((android.view.ViewGroup) timeline.getPopup((ArrayList<Integer>) grouped.getTag()).getContentView()).getChildAt(0);
        assertEquals("Bryan Habana|8 min|\nHandre Pollard|9 min|\n", rows(popup.getAdapter(), popup,
                R.id.match_detail_events_player_name, R.id.match_detail_events_time));
    }
}
