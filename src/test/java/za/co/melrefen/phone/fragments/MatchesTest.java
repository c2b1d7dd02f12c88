/*
 * Tests the matches page, page 1 of MainActivity's pager. It covers ordering and row kinds,
 * scrolling to the live match, opening a match, the season drawer, the fast scroller with its year
 * popup, navigation from a next fixture's map icon, book now and the cart opening ticketing
 * activities, and an empty season. openMatches sets up the activity, stores it in mMain and waits
 * for rows. row scrolls a position into view and returns its view, and kind reduces a row to its
 * type label, teams and score.
 */
package za.co.melrefen.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.activities.MainActivity;
import za.co.melrefen.phone.activities.MatchDetailActivity;
import za.co.melrefen.tablet.ticketing.activites.CartActivity;
import za.co.melrefen.tablet.ticketing.activites.EventsActivity;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** Page 1 of MainActivity, loaded; Play Services and a navigation app are on the device when asked. */
    private RecyclerView openMatches(boolean canNavigate) {
        // The shadow package manager knows only what is registered here, so the exact navigation
        // URI has a handler only when canNavigate is true.
        if (canNavigate) {
            PackageInfo playServices = new PackageInfo();
            playServices.packageName = "com.google.android.gms";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
            ResolveInfo maps = new ResolveInfo();
            maps.activityInfo = new android.content.pm.ActivityInfo();
            maps.activityInfo.packageName = "maps";
            maps.activityInfo.name = "Navigate";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=Newlands%2C%20Cape%20Town")), maps);
        }
        mMain = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) mMain.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView list = (RecyclerView) mMain.findViewById(R.id.matches_fragment_listview);
        // Waits until the list is visible with at least one row laid out.
        StandIn.await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first because only positions that are laid out have a view holder.
        list.scrollToPosition(position);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String kind(RecyclerView list, int position) {
        View row = row(list, position);
        TextView type = (TextView) row.findViewById(R.id.matches_fragment_result_type);
        // A row without a result type view or score view gives empty text in that slot.
        return (type == null ? "" : type.getText()) + "|" + NewsTest.text(row, R.id.matches_fragment_teams)
                + "|" + ((TextView) row.findViewById(R.id.matches_fragment_score) == null ? "" : NewsTest.text(row, R.id.matches_fragment_score));
    }

    @Test
    public void listsTheLatestSeasonScrolledToTheLiveMatch() throws Exception {
        // Prepends six copies of the fourth served match, dated 1 to 6 March 2015 with ids 91 to
        // 96, so that the list is longer than the screen and the opening scroll can be seen.
        File file = new File(StandIn.DATA, "matches.json");
        JsonArray matches = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()))).getAsJsonArray();
        JsonArray longer = new JsonArray();
        for (int i = 1; i <= 6; i++) {
            JsonObject early = matches.get(3).getAsJsonObject().deepCopy();
            early.addProperty("id", "9" + i);
            // i runs from 1 to 6, so a single digit after "0" gives a valid day.
            early.addProperty("matchDate", "2015-03-0" + i + "T17:00:00+02:00");
            longer.add(early);
        }
        longer.addAll(matches);
        Files.write(file.toPath(), longer.toString().getBytes());
        RecyclerView list = openMatches(false);
        // Six added matches plus the four served ones.
        assertEquals(10, list.getAdapter().getItemCount());
        // The list opens scrolled so that the live match, at position 7, is the first visible row.
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Position 6 is a plain previous result, so it has no type label.
        assertEquals("|South Africa v New Zealand|20 - 27", kind(list, 6));
        assertEquals("Live Game|South Africa v Australia|24 - 17", kind(list, 7));
        assertEquals("Next Fixture|South Africa v Argentina|", kind(list, 8));
        assertEquals("|Scotland v South Africa|", kind(list, 9));
        // The date line of a match dated 18 July 2015 reads "18 July 2015".
        assertEquals("18 July 2015", NewsTest.text(row(list, 6), R.id.matches_fragment_time_of_match));

        row(list, 7).performClick();
        Intent detail = shadowOf(mMain).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("ARG:MATCH_DETAIL_ID"));
        assertEquals("rugby-championship", detail.getStringExtra("ARG:MATCH_DETAIL_SLUG"));
    }

    @Test
    public void seasonDrawerReloadsThePickedYear() {
        RecyclerView list = openMatches(false);
        // Fragment index 1 is taken to be the matches fragment, which owns the calendar action.
        MatchesFragment matches = (MatchesFragment) mMain.getSupportFragmentManager().getFragments().get(1);
        matches.onOptionsItemSelected(new RoboMenuItem(R.id.action_calendar));
        DrawerLayout drawer = (DrawerLayout) mMain.findViewById(R.id.drawer_layout);
        // computeScroll steps the drawer's settle animation on each poll until the drawer reports
        // open at the end edge.
        StandIn.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.END);
        });
        ListView years = (ListView) mMain.findViewById(R.id.list_view_calendar);
        // The years are listed newest first.
        assertEquals("2015", years.getAdapter().getItem(0));
        assertEquals("2014", years.getAdapter().getItem(1));

        // Picking 2014 reloads the list with that season's three matches.
        years.performItemClick(years.getChildAt(1), 1, 1);
        StandIn.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 3);
        assertEquals("|South Africa v Wales|38 - 16", kind(list, 0));
        assertEquals("|South Africa v Argentina|13 - 6", kind(list, 1));
        assertEquals("|South Africa v New Zealand|27 - 25", kind(list, 2));
    }

    @Test
    public void fastScrollerMovesTheListAndShowsTheYear() {
        RecyclerView list = openMatches(false);
        ViewGroup scroller = (ViewGroup) mMain.findViewById(R.id.fast_scroller);
        ViewGroup title = (ViewGroup) mMain.findViewById(R.id.fast_scroller_section_title_popup);
        long now = SystemClock.uptimeMillis();
        // Pressing and then moving at the bottom edge of the scroller drags the list to its end,
        // so the last row, position 3, comes into view.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, scroller.getHeight() - 1, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, scroller.getHeight() - 1, 0));
        StandIn.await(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 3);
        // The section popup shows the year of the position reached.
        assertEquals("2015", ((TextView) title.getChildAt(0)).getText().toString());
        // Moving to the top edge scrolls back to position 0.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 0, 0));
        StandIn.await(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void mapIconOfANextFixtureStartsNavigation() {
        RecyclerView list = openMatches(true);
        // Position 2 is the next fixture, whose row shows the map icon.
        View map = row(list, 2).findViewById(R.id.matches_fragment_get_me_to_the_game);
        assertEquals(View.VISIBLE, map.getVisibility());
        map.performClick();
        // The navigation intent is recorded on the application, not on the activity, so it is read
        // from the application.
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("google.navigation:q=Newlands%2C%20Cape%20Town", navigate.getData().toString());
    }

    /** Book now lies whole on the page, below the toolbar, and opens the events list. */
    private void bookNowOnScreenOpensTheEvents() {
        View book = mMain.findViewById(R.id.matches_fragment_book_now);
        View page = mMain.findViewById(R.id.view_pager);
        // Window coordinates of book now must keep it within the pager's width and between the
        // bottom of the toolbar holder and the pager's height.
        int[] at = new int[2];
        book.getLocationInWindow(at);
        assertTrue(at[0] >= 0 && at[0] + book.getWidth() <= page.getWidth());
        assertTrue(at[1] >= mMain.findViewById(R.id.toolbarHolder).getBottom() && at[1] + book.getHeight() <= page.getHeight());
        book.performClick();
        assertEquals(EventsActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookNowAndCartOpenTheTicketing() {
        openMatches(false);
        bookNowOnScreenOpensTheEvents();
        // The cart menu item on MainActivity starts CartActivity.
        mMain.onOptionsItemSelected(new RoboMenuItem(R.id.action_cart));
        assertEquals(CartActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletBookNowOpensTheTicketing() {
        openMatches(false);
        bookNowOnScreenOpensTheEvents();
    }

    @Test
    public void emptySeasonShowsNoMatches() throws Exception {
        // An empty array is a valid response with no matches, which is a different case from a
        // missing file.
        Files.write(new File(StandIn.DATA, "matches.json").toPath(), "[]".getBytes());
        mMain = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) mMain.findViewById(R.id.view_pager)).setCurrentItem(1);
        TextView empty = (TextView) mMain.findViewById(R.id.matches_fragment_empty);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No matches available", empty.getText().toString());
    }
}
