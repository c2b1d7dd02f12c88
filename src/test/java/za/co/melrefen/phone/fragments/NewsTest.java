/*
 * Robolectric tests of the news page: the first story's card, its detail page and share action,
 * the two-pane layout on large screens, and the messages shown when offline or when the news data
 * is missing. setUp calls StandIn.start() before each test, and the files these tests delete live
 * under StandIn.DATA. openFirstStory taps the first card and returns the Intent that tap started;
 * two tests build the detail activity from it, because Robolectric records started activities
 * rather than launching them. loadedList and text are package-visible so SquadTest can reuse them.
 */
package za.co.melrefen.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.activities.MainActivity;
import za.co.melrefen.phone.activities.NewsDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Passes StandIn.await a condition that holds only once an adapter is set, it reports exactly
     * count items and at least one row is laid out as a child. Callers read rows with getChildAt,
     * which returns null before layout, so a matching item count alone is not enough.
     */
    static RecyclerView loadedList(android.app.Activity activity, int listId, int count) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /**
     * Casts the view with that id to TextView, so a missing id gives a NullPointerException and a
     * non-text view gives a ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the first story from the news page, as a tap does. */
    private static Intent openFirstStory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Three stories must be loaded before the first card is read.
        View card = loadedList(main, R.id.news_fragment_listview, 3).getChildAt(0);
        assertEquals("Team named for Durban test", text(card, R.id.news_fragment_title));
        assertEquals("The coach has named an unchanged side for the clash with Australia.", text(card, R.id.news_fragment_description));
        // Any whole number of years matches, so the check holds whatever day the test runs on.
        assertTrue(text(card, R.id.news_fragment_last_updated).matches("\\d+ years ago"));
        card.performClick();
        // getNextStartedActivity hands back the recorded Intent and removes it; callers get null
        // if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tapOnAStoryShowsItAndShareSendsIt() {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, openFirstStory()).setup().get();
        // The story reaches the WebView through loadDataWithBaseURL, so the HTML handed to it is
        // read back and searched for the headline and the body paragraph.
        String page = shadowOf((WebView) detail.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Team named for Durban test"));
        assertTrue(page.contains("<p>More to follow.</p>"));

        // Calls onOptionsItemSelected directly with a RoboMenuItem carrying the share id, as a tap
        // on the menu item would, without inflating the menu.
        NewsItemFragment story = (NewsItemFragment) detail.getSupportFragmentManager().findFragmentByTag("NewsDetail");
        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_news_detail_share));
        // The started Intent is a chooser; the share Intent itself travels in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The subject is "News: " followed by the headline, and the text starts with the story's
        // description.
        assertEquals("News: Team named for Durban test", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("The coach has named"));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsTheListBesideTheStory() {
        // With the large qualifier the detail activity also holds the news list, so loadedList
        // finds the list there.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, openFirstStory()).setup().get();
        RecyclerView list = loadedList(detail, R.id.news_fragment_listview, 3);
        // Tapping the second row loads that story into the same activity's WebView, which is why
        // its last loaded data is read again.
        list.getChildAt(1).performClick();
        String page = shadowOf((WebView) detail.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Captain fit to play"));
    }

    @Test
    public void offlineShowsNoConnectionAndAFailingServerNoData() {
        // Keeps the current network info so it can be put back for the second half of the test.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the page shows its offline message during setupActivity itself,
        // so the asserts below need no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.setupActivity(MainActivity.class);
        TextView empty = (TextView) offline.findViewById(R.id.news_fragment_empty);
        assertEquals("No internet connection", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Deleting the news data file leaves the next load with nothing; assertTrue fails the test
        // if the file was not there to delete.
        assertTrue(new File(StandIn.DATA, "start.json").delete());
        MainActivity failing = Robolectric.setupActivity(MainActivity.class);
        TextView noData = (TextView) failing.findViewById(R.id.news_fragment_empty);
        // Unlike the offline case, this result arrives only after the load finishes, so the test
        // waits for the empty view to turn visible.
        StandIn.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No data available", noData.getText().toString());
    }
}
