/*
 * Tests of the stats page. Its three lists (most points, most tries, most caps) are chosen through
 * the action bar's navigation items on phones and shown as tabs in StatsActivity on large screens.
 * The tests cover row contents, keeping the chosen list across recreation, name search, opening a
 * profile from a row, and the empty messages when offline or when the stats data is gone. setUp
 * calls StandIn.start() first, statsPage reaches the page as item 2 of the main view pager, and
 * rows turns on-screen rows into text.
 */
package za.co.melrefen.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.activities.MainActivity;
import za.co.melrefen.phone.activities.StatsActivity;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Runs the main looper after the page change so the page's fragment is in place before callers
     * look up its views; returns the same activity for chaining.
     */
    private static MainActivity statsPage(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The data rows of the stats list on screen, a row's cells joined by spaces. */
    static String rows(android.app.Activity activity, int... cells) {
        // Only children currently laid out are read, so rows scrolled off screen are missed. A
        // missing list gives "", and children without the first cell's view, such as the column
        // header, are skipped.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stats_fragment_listview);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(cells[0]) == null) {
                continue;
            }
            for (int cell : cells) {
                rows.append(((TextView) row.findViewById(cell)).getText()).append(cell == cells[cells.length - 1] ? "\n" : " ");
            }
        }
        return rows.toString();
    }

    /** The column header row, the list's first, starts below the search box. */
    private static void assertHeaderBelowSearch(android.app.Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stats_fragment_listview);
        View search = activity.findViewById(R.id.stats_fragment_inputSearch);
        // getBottom ignores translation, so the search box's translationY is added to find where
        // it is drawn before comparing with the header's top.
        assertTrue(list.getChildAt(0).getTop() >= search.getBottom() + search.getTranslationY());
    }

    @Test
    public void eachChoiceShowsItsListAndSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = statsPage(controller.get());
        StandIn.await(() -> rows(main, R.id.stats_fragment_topscorers_player_name).split("\n").length == 5);
        // split("(?<=\n)") cuts after each newline and keeps it, so element 0 is the first row
        // with its newline: 5 tries, 60 conversions, 80 penalties, 2 drop goals and 391 points.
        assertEquals("Handre Pollard 5 60 80 2 391\n", rows(main, R.id.stats_fragment_topscorers_player_name, R.id.stats_fragment_topscorers_tries,
                R.id.stats_fragment_topscorers_conversions, R.id.stats_fragment_topscorers_penalties,
                R.id.stats_fragment_topscorers_drop_goals, R.id.stats_fragment_topscorers_points).split("(?<=\n)")[0]);

        // Navigation item 1 switches to the most-tries list, whose rows are read through their own
        // cell ids.
        main.getSupportActionBar().setSelectedNavigationItem(1);
        StandIn.await(() -> rows(main, R.id.stats_fragment_mosttries_player_name, R.id.stats_fragment_mosttries_tries).startsWith("Bryan Habana 64\n"));

        main.getSupportActionBar().setSelectedNavigationItem(2);
        StandIn.await(() -> rows(main, R.id.stats_fragment_mostcaps_player_name).split("\n").length == 5);
        // Rows come in descending order of caps, and the last one's cap count reads "0*" on
        // screen.
        assertEquals("Bryan Habana 110\nEben Etzebeth 60\nSiya Kolisi 45\nHandre Pollard 40\nMorne Steyn 0*\n",
                rows(main, R.id.stats_fragment_mostcaps_player_name, R.id.stats_fragment_mostcaps_caps));
        assertHeaderBelowSearch(main);

        // The recreated activity still shows the most-caps list, so the chosen item outlives
        // recreation.
        MainActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.await(() -> rows(recreated, R.id.stats_fragment_mostcaps_player_name).startsWith("Bryan Habana"));
    }

    @Test
    public void searchFiltersByNameAndARowOpensThatProfile() {
        MainActivity main = statsPage(Robolectric.setupActivity(MainActivity.class));
        StandIn.await(() -> rows(main, R.id.stats_fragment_topscorers_player_name).split("\n").length == 5);
        EditText search = (EditText) main.findViewById(R.id.stats_fragment_inputSearch);
        // Mixed-case "kOLi" still leaves exactly one player, so the search ignores case and
        // matches inside the name.
        search.setText("kOLi");
        StandIn.await(() -> rows(main, R.id.stats_fragment_topscorers_player_name).equals("Siya Kolisi\n"));
        // Clearing the box brings back all five rows.
        search.setText("");
        StandIn.await(() -> rows(main, R.id.stats_fragment_topscorers_player_name).split("\n").length == 5);

        search.setText("steyn");
        StandIn.await(() -> rows(main, R.id.stats_fragment_topscorers_player_name).equals("Morne Steyn\n"));
        ((RecyclerView) main.findViewById(R.id.stats_fragment_listview)).getChildAt(1).performClick();
        // Child 0 is the column header, so child 1 is the single row the search left. The profile
        // appears as a dialog, so its title is read through getDialog.
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT") != null);
        PlayerProfileFragment profile = (PlayerProfileFragment) main.getSupportFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT");
        assertEquals("Morne Steyn", ((TextView) profile.getDialog().findViewById(R.id.player_profile_fragment_title)).getText().toString());
    }

    @Test
    public void failingServerShowsNoDataOnEachChoice() {
        MainActivity main = statsPage(Robolectric.setupActivity(MainActivity.class));
        StandIn.await(() -> rows(main, R.id.stats_fragment_topscorers_player_name).split("\n").length == 5);
        // The data file is deleted after the first list has loaded. Each choice, including the
        // return to choice 0, must then show the no-data text, so every selection loads again.
        assertTrue(new File(StandIn.DATA, "stats.json").delete());
        for (int choice : new int[]{1, 2, 0}) {
            main.getSupportActionBar().setSelectedNavigationItem(choice);
            StandIn.await(() -> ((TextView) main.findViewById(R.id.stats_fragment_empty)).getText().toString().equals("No data available"));
        }
    }

    @Test
    public void offlineShowsNoConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = statsPage(Robolectric.setupActivity(MainActivity.class));
        // As on the news page, the offline text is set during setup and needs no wait.
        assertEquals("No internet connection", ((TextView) main.findViewById(R.id.stats_fragment_empty)).getText().toString());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletStatsButtonOpensTheThreeListsAsTabs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // On a large screen a floating button opens StatsActivity. Its pager titles name the three
        // lists in order, and the points list and header position are checked there as on the
        // phone page.
        main.findViewById(R.id.fab_stats_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) stats.findViewById(R.id.view_pager);
        assertEquals("Most points Most tries Most caps", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1)
                + " " + pager.getAdapter().getPageTitle(2));
        StandIn.await(() -> rows(stats, R.id.stats_fragment_topscorers_player_name).startsWith("Handre Pollard"));
        assertHeaderBelowSearch(stats);
    }
}
