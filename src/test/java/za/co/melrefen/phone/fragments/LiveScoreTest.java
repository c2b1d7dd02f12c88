/*
 * Tests the live score popup that MainActivity shows as a fragment tagged "LIVE SCORE FRAGMENT"
 * when the live score menu item is chosen. The popup shows the live match from matches.json, fills
 * in teams, score, tournament, venue and minutes left, polls for updates, and opens
 * MatchDetailActivity when tapped. Tests edit the served file before opening the popup to cover a
 * completed match, no live match and a missing file. openPopup sets mMain and mPopup, which text
 * and the tests read, so it must run first in every test.
 */
package za.co.melrefen.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.activities.MainActivity;
import za.co.melrefen.phone.activities.MatchDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

    private MainActivity mMain;
    private View mPopup;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * A plain text replace on the served file; if from is absent, the file is written back
     * unchanged.
     */
    private static void edit(String from, String to) throws Exception {
        File file = new File(StandIn.DATA, "matches.json");
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replace(from, to).getBytes());
    }

    private void openPopup() {
        mMain = Robolectric.setupActivity(MainActivity.class);
        mMain.onOptionsItemSelected(new RoboMenuItem(R.id.action_livescore));
        // Idling commits the fragment transaction so that findFragmentByTag finds the popup.
        shadowOf(Looper.getMainLooper()).idle();
        mPopup = ((LiveScoreMatchFragment) mMain.getSupportFragmentManager().findFragmentByTag("LIVE SCORE FRAGMENT")).getView();
    }

    private String text(int id) {
        return ((TextView) mPopup.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLiveMatchPollsAndOpensItsDetail() throws Exception {
        openPopup();
        View layout = mPopup.findViewById(R.id.live_score_fragment_layout);
        // The layout becomes visible once the data has been shown.
        StandIn.await(() -> layout.getVisibility() == View.VISIBLE);
        assertEquals("South Africa v Australia", text(R.id.live_score_fragment_teams));
        assertEquals("24 - 17", text(R.id.live_score_fragment_score));
        assertEquals("The Rugby Championship", text(R.id.live_score_fragment_tournament));
        assertEquals("Kings Park, Durban", text(R.id.live_score_fragment_venue));
        assertEquals("22 minutes remaining", text(R.id.live_score_fragment_time_of_match));

        // Changes the home score from 24 to 31; a minute of looper time lets the popup's poll pick
        // up the change.
        edit("\"score\": 24", "\"score\": 31");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        StandIn.await(() -> text(R.id.live_score_fragment_score).equals("31 - 17"));

        // Tapping the layout starts MatchDetailActivity with the live match's id and slug.
        layout.performClick();
        Intent detail = shadowOf(mMain).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("ARG:MATCH_DETAIL_ID"));
        assertEquals("rugby-championship", detail.getStringExtra("ARG:MATCH_DETAIL_SLUG"));
    }

    @Test
    public void completedMatchHidesTheMinutes() throws Exception {
        // Marks the match completed while timeRemaining stays at 22, so the popup must hide the
        // minutes line.
        edit("\"matchCompleted\": false,\n  \"timeRemaining\": 22", "\"matchCompleted\": true,\n  \"timeRemaining\": 22");
        openPopup();
        View layout = mPopup.findViewById(R.id.live_score_fragment_layout);
        StandIn.await(() -> layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mPopup.findViewById(R.id.live_score_fragment_time_of_match).getVisibility());
    }

    @Test
    public void noLiveMatchKeepsTheSpinner() throws Exception {
        // With no match live, the spinner must still be visible after two seconds of looper time,
        // half a second of real time for the request, and a final idle, and the layout must stay
        // gone.
        edit("\"isLive\": true", "\"isLive\": false");
        openPopup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mPopup.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, mPopup.findViewById(R.id.live_score_fragment_layout).getVisibility());
    }

    @Test
    public void failingServerShowsTheEmptyLayoutAndATapTheToast() {
        // Even a failed request shows the layout, with an empty score, and tapping it shows a
        // toast instead of opening a match.
        new File(StandIn.DATA, "matches.json").delete();
        openPopup();
        View layout = mPopup.findViewById(R.id.live_score_fragment_layout);
        StandIn.await(() -> layout.getVisibility() == View.VISIBLE);
        assertEquals("", text(R.id.live_score_fragment_score));
        layout.performClick();
        assertEquals("Failed to retrieve match detail. Try again later.", ShadowToast.getTextOfLatestToast());
    }
}
