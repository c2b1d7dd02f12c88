/*
 * Tests of the squad page: the phone grid's rows, the player profile a tap opens with its detail
 * rows and latest tweet, the failure text when tweets cannot be shown, an empty squad, the tablet
 * home carousel and the arithmetic of CenteringSmoothScroller. setUp calls StandIn.start() before
 * each test, and the squad page is reached by selecting item 4 of the main view pager. tapPlayer,
 * text and details turn what a profile shows into plain strings for comparison, and NewsTest's
 * loadedList and text are reused for list rows.
 */
package za.co.melrefen.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.activities.MainActivity;
import za.co.melrefen.phone.widget.CenteringSmoothScroller;

@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Scrolls the row into view, clicks it and returns the profile fragment found by its tag, or
     * null if the click added none.
     */
    private static PlayerProfileFragment tapPlayer(MainActivity main, RecyclerView squad, int position) {
        squad.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the view holder exists only after that
        // layout runs; clicking earlier would dereference null.
        StandIn.await(() -> squad.findViewHolderForAdapterPosition(position) != null);
        squad.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Running the main looper lets the fragment transaction started by the click take effect
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerProfileFragment profile = (PlayerProfileFragment) main.getSupportFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT");
        return profile;
    }

    private static String text(PlayerProfileFragment profile, int id) {
        return ((TextView) profile.getView().findViewById(id)).getText().toString();
    }

    /**
     * Builds one "label: detail" line per adapter row by calling getView with no convertView, so
     * every row counts, not only those on screen; the result ends with a newline.
     */
    private static String details(PlayerProfileFragment profile) {
        ListView rows = (ListView) profile.getView().findViewById(R.id.player_profile_fragment_listView);
        StringBuilder details = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            details.append(NewsTest.text(row, R.id.player_profile_fragment_label)).append(": ")
                    .append(NewsTest.text(row, R.id.player_profile_fragment_detail)).append('\n');
        }
        return details.toString();
    }

    @Test
    public void phoneGridOpensAProfileWithItsLatestTweet() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView squad = NewsTest.loadedList(main, R.id.squad_fragment_list, 5);
        View first = squad.getChildAt(0);
        // Name, position, team, points and caps are joined by spaces; the two 45s are points and
        // caps.
        assertEquals("Siya Kolisi Flank Stormers 45 45", NewsTest.text(first, R.id.squad_fragment_player_name) + " "
                + NewsTest.text(first, R.id.squad_fragment_player_position) + " " + NewsTest.text(first, R.id.squad_fragment_player_team)
                + " " + NewsTest.text(first, R.id.squad_fragment_player_points) + " " + NewsTest.text(first, R.id.squad_fragment_player_caps));

        PlayerProfileFragment profile = tapPlayer(main, squad, 0);
        assertEquals("Siya Kolisi", text(profile, R.id.player_profile_fragment_title));
        assertEquals("@siyakolisi", text(profile, R.id.player_profile_fragment_twitter_name));
        assertEquals("Full Name: Siya\nSurname: Kolisi\nDate of Birth: 16 Jun 1991\nPosition: Flank\nTeam: Stormers\n"
                + "Height: 188 cm\nWeight: 105 kg\nCaps: 45\nTries: 9\nConversions: 0\nPenalties: 0\nDrop Goals: 0\nPoints: 45\n", details(profile));
        // The tweet arrives later than the profile itself, so its text is awaited.
        StandIn.await(() -> text(profile, R.id.player_profile_fragment_tweets).equals("Proud to lead this team out on Saturday."));
        profile.getView().findViewById(R.id.player_profile_fragment_twitter_name).performClick();
        Intent twitter = shadowOf(main).getNextStartedActivity();
        assertEquals("twitter://user?screen_name=siyakolisi", twitter.getData().toString());

        PlayerProfileFragment noTweets = tapPlayer(main, squad, 2);
        // For this player the handle reads "@SpringBoks", and unlike the first profile there are
        // no Height or Weight rows.
        assertEquals("@SpringBoks", text(noTweets, R.id.player_profile_fragment_twitter_name));
        assertEquals("Full Name: Eben\nSurname: Etzebeth\nDate of Birth: 29 Oct 1991\nPosition: Lock\nTeam: Stormers\n"
                + "Caps: 60\nTries: 4\nConversions: 0\nPenalties: 0\nDrop Goals: 0\nPoints: 20\n", details(noTweets));
        // This player's tweet area shows the failure text while the tweet data file is still
        // present.
        StandIn.await(() -> text(noTweets, R.id.player_profile_fragment_tweets).equals("Could not display tweets. Try again later."));

        // With the tweet data file gone, the first player now gets the failure text, so opening
        // the profile again does not reuse the earlier tweet.
        assertTrue(new File(StandIn.DATA, "tweets.json").delete());
        PlayerProfileFragment failing = tapPlayer(main, squad, 0);
        StandIn.await(() -> text(failing, R.id.player_profile_fragment_tweets).equals("Could not display tweets. Try again later."));
    }

    @Test
    public void emptySquadShowsNoData() throws Exception {
        // An empty JSON array as squad data leaves the list with no players.
        Files.write(new File(StandIn.DATA, "squad.json").toPath(), "[]".getBytes());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        // The list turning visible marks the end of the load; the empty view is then visible
        // alongside it.
        StandIn.await(() -> main.findViewById(R.id.squad_fragment_list).getVisibility() == View.VISIBLE);
        TextView empty = (TextView) main.findViewById(R.id.squad_fragment_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No data available", empty.getText().toString());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletHomeCentresATappedPlayerAndShowsTheirName() {
        // The xlarge-land qualifier gives the tablet home, where news and the squad carousel share
        // one screen and the carousel starts on the first player's name.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NewsTest.loadedList(main, R.id.news_fragment_listview, 3);
        RecyclerView carousel = NewsTest.loadedList(main, R.id.squad_fragment_list, 5);
        TextView name = (TextView) main.findViewById(R.id.tab_home_player_carousel_name);
        assertEquals("Siya Kolisi", name.getText().toString());
        carousel.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Two seconds of looper time let the smooth scroll to the tapped item finish before its
        // name and centre position are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> name.getText().toString().equals("Handre Pollard"));
        assertEquals(1, ((za.co.melrefen.phone.widget.CarouselLayoutManager) carousel.getLayoutManager()).getCenterPosition());
    }

    @Test
    public void centeringScrollerPutsTheViewsMiddleOnTheBoxsMiddle() {
        // calculateDtToFit returns how far to move the view so its middle meets the box's middle.
        // The box 0..400 has middle 200, so a view at 0..100 (middle 50) moves +150, one at
        // 400..500 (middle 450) moves -250, and one already centred at 150..250 moves 0.
        CenteringSmoothScroller scroller = new CenteringSmoothScroller(Robolectric.setupActivity(MainActivity.class));
        assertEquals(150, scroller.calculateDtToFit(0, 100, 0, 400, 0));
        assertEquals(-250, scroller.calculateDtToFit(400, 500, 0, 400, 0));
        assertEquals(0, scroller.calculateDtToFit(150, 250, 0, 400, 0));
    }
}
