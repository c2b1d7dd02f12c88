/*
 * Runs Robolectric tests of MainActivity on a default screen and on the "large" qualifier, each
 * after StandIn.start(). They check the pager's page titles, that the news list loads, the screen
 * names the tracker records, and which toolbar menu items each page shows. They also check that
 * swiping is refused on the first tablet page and that the stats button starts StatsActivity. The
 * remaining tests cover the toolbar moving with scroll, including across recreation, and the tab
 * label colour on three activities. The helpers read state straight from views, so each assertion
 * sees what the user would see.
 */
package za.co.melrefen.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import za.co.melrefen.phone.activities.MainActivity;
import za.co.melrefen.phone.activities.MatchDetailActivity;
import za.co.melrefen.phone.activities.StatsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Joins the adapter's page titles with commas, in page order.
     */
    private static String titles(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        return String.join(",", titles);
    }

    /** The visible items of the toolbar's menu on the given page. */
    static String menuOnPage(MainActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Running the main looper's pending work lets the page change update the menu before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        StringBuilder visible = new StringBuilder();
        // Items are checked in this fixed order, and each visible one adds its title and a ';', so
        // a page with none gives "".
        for (int id : new int[]{R.id.action_calendar, R.id.action_cart, R.id.action_livescore, R.id.action_settings}) {
            if (menu.findItem(id).isVisible()) {
                visible.append(menu.findItem(id).getTitle()).append(';');
            }
        }
        return visible.toString();
    }

    @Test
    public void phoneOpensFivePagesWithTheNewsLoaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("News,Matches,Stats,Gallery,Players", titles(activity));
        RecyclerView news = (RecyclerView) activity.findViewById(R.id.news_fragment_listview);
        // The news loads asynchronously, so the test waits until the list holds three items.
        StandIn.await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.fab_stats_button).getVisibility());
        StringBuilder screens = new StringBuilder();
        // Gathers the &cd value of each hit the default tracker recorded, joined with ';', so the
        // checks can look for the home and news screen names.
        for (java.util.Map<String, String> hit : ((SARUApplication) activity.getApplication()).getDefaultTracker().hits) {
            screens.append(hit.get("&cd")).append(';');
        }
        assertTrue(screens.toString().contains("Phone - Home Screen;"));
        assertTrue(screens.toString().contains("Phone - News Tab;"));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletOpensThreePagesSwipesOnlyAwayFromHomeAndHasTheStatsButton() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Home,Matches,Gallery", titles(activity));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // On the first page the pager refuses the touch; after moving to page 1 the same event is
        // accepted, so swiping works only away from home.
        assertEquals(false, pager.onTouchEvent(down));
        menuOnPage(activity, 1);
        assertEquals(true, pager.onTouchEvent(down));
        activity.findViewById(R.id.fab_stats_button).performClick();
        assertEquals(StatsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuShowsTheItemsOfThePage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Live score;Settings;", menuOnPage(activity, 0));
        // Season comes before Cart, and only action_calendar is checked before action_cart, so
        // Season is that item's title.
        assertEquals("Season;Cart;Live score;", menuOnPage(activity, 1));
        assertEquals("Live score;", menuOnPage(activity, 2));
        assertEquals("Live score;", menuOnPage(activity, 4));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletMenuHasNoSeasonItem() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // On a large screen, page 1 shows the same items except action_calendar.
        assertEquals("Cart;Live score;", menuOnPage(activity, 1));
    }

    @Test
    public void toolbarFollowsTheScrollWithinItsHeightAndKeepsItOnRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View holder = activity.findViewById(R.id.toolbarHolder);
        // The toolbar's layout height in pixels bounds how far the holder can move up.
        int barHeight = activity.findViewById(R.id.toolbar).getLayoutParams().height;
        activity.onScrollBy(10);
        assertEquals(-10f, holder.getTranslationY(), 0);
        // Ten bar heights more cannot push the holder past -barHeight, and scrolling back by as
        // much stops at 0, not above.
        activity.onScrollBy(10 * barHeight);
        assertEquals(-barHeight, holder.getTranslationY(), 0);
        activity.onScrollBy(-10 * barHeight);
        assertEquals(0f, holder.getTranslationY(), 0);
        activity.onScrollBy(7);
        // After the last 7-pixel scroll the activity is recreated, and the new holder still sits
        // at -7, so the offset survives rotation.
        assertEquals(-7f, controller.recreate().get().findViewById(R.id.toolbarHolder).getTranslationY(), 0);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletToolbarStaysPut() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onScrollBy(10);
        // On a large screen the scroll leaves the holder where it was.
        assertEquals(0f, activity.findViewById(R.id.toolbarHolder).getTranslationY(), 0);
    }

    /** The label colour of the first tab on the strip. */
    private static int labelColour(Activity activity, int strip) {
        // The strip's first child holds the tabs, and its first child is the first tab's label.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(strip)).getChildAt(0);
        return ((TextView) tabs.getChildAt(0)).getCurrentTextColor();
    }

    @Test
    public void tabLabelsAreWhiteOnTheGreenStrips() {
        assertEquals(Color.WHITE, labelColour(Robolectric.setupActivity(MainActivity.class), R.id.activity_news_tabs));
        assertEquals(Color.WHITE, labelColour(Robolectric.setupActivity(StatsActivity.class), R.id.activity_news_tabs));
        // MatchDetailActivity is built from an intent carrying both match extras, the id and the
        // slug.
        Intent match = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("ARG:MATCH_DETAIL_ID", "").putExtra("ARG:MATCH_DETAIL_SLUG", "");
        assertEquals(Color.WHITE, labelColour(Robolectric.buildActivity(MatchDetailActivity.class, match).setup().get(),
                R.id.match_detail_activity_tabs));
    }
}
