/*
 * Drives the gallery screens against the local server: the galleries page of MainActivity,
 * GalleryActivity's grid of one gallery's images, and GalleryDetailActivity's pager with its
 * descriptions. It also covers a missing galleries file and the grid's column count on a narrow
 * and a wide screen. Robolectric only records started activities, so each test builds the next
 * activity from the intent recorded on the previous one. That way the extras it carries, the
 * gallery id and the item index, are checked as they pass along.
 */
package za.co.melrefen.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Waits until the adapter reports count items and the same number of child views are laid out,
     * so getChildAt finds every row afterwards.
     */
    private static RecyclerView loaded(android.app.Activity activity, int id, int count) {
        RecyclerView grid = (RecyclerView) activity.findViewById(id);
        StandIn.await(() -> grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
        return grid;
    }

    private static GalleryActivity openGallery(Intent intent) {
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    /** The description shown on the pager's current page, or null when it is hidden. */
    private static String description(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The current page is the child whose left edge equals the pager's horizontal scroll
            // offset.
            if (page.getLeft() == pager.getScrollX()) {
                TextView text = (TextView) page.findViewById(R.id.gallery_description);
                // A hidden description gives null rather than empty text.
                return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void galleriesOpenTheirImagesAndAnImageFullScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Page 3 of the main pager holds the galleries list, which shows two galleries from the
        // stub data.
        RecyclerView galleries = loaded(main, R.id.galleries_fragment_gridView, 2);
        assertEquals("Ellis Park test", ((TextView) galleries.getChildAt(0).findViewById(R.id.galleries_fragment_title)).getText());
        galleries.getChildAt(0).performClick();
        // The click only records the intent, so the test reads the intent here and starts the
        // gallery itself.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("21", open.getStringExtra("ARG:GALLERY_ID"));

        GalleryActivity gallery = openGallery(open);
        assertEquals("Ellis Park test", gallery.getSupportActionBar().getSubtitle());
        RecyclerView images = loaded(gallery, R.id.gallery_detail_gridview, 3);
        images.getChildAt(0).performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(0, full.getIntExtra("ARG:GALLERY_ITEM_INDEX", -1));

        GalleryDetailActivity detail = Robolectric.buildActivity(GalleryDetailActivity.class, full).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.gallery_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Running out at Ellis Park", description(pager));
        // Jumping without animation and then idling lets the pager settle on the new page before
        // description looks for it.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The second image has no description, so its text view is hidden.
        assertEquals(null, description(pager));
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The anthem", description(pager));
    }

    @Test
    public void failingServerShowsNoData() {
        // With the file gone, the server has nothing to answer with. The next StandIn.start copies
        // the file back.
        new File(StandIn.DATA, "galleries.json").delete();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        TextView empty = (TextView) main.findViewById(R.id.galleries_fragment_empty);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No data available", empty.getText().toString());
    }

    /**
     * Opens gallery 22 directly with both extras and reads the span count given to the grid's
     * GridLayoutManager.
     */
    private static int imageColumns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        intent.putExtra("ARG:GALLERY_ID", "22");
        intent.putExtra("ARG:GALLERY_HEADLINE", "Kings Park test");
        return ((GridLayoutManager) ((RecyclerView) openGallery(intent).findViewById(R.id.gallery_detail_gridview)).getLayoutManager()).getSpanCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void narrowScreenGetsThreeColumns() {
        // A 360dp-wide screen gives three columns.
        assertEquals(3, imageColumns());
    }

    @Test
    @Config(qualifiers = "w2000dp-h400dp")
    public void wideScreenIsCappedAtSixColumns() {
        // Even 2000dp of width gives no more than six columns.
        assertEquals(6, imageColumns());
    }
}
