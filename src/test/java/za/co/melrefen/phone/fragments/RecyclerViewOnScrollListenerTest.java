/*
 * Drives a RecyclerViewOnScrollListener by hand and reads the translationY of the main activity's
 * toolbar holder after each step. Downward scrolls move the toolbar up by the same amount. Upward
 * scrolls move it back only once the touch slop is used up. Events are skipped while
 * setIgnoreEvents(true) is in force, and an idle state animates the toolbar either fully back or
 * to minus getMinTopOffset().
 */
package za.co.melrefen.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewOnScrollListenerTest {

    @Test
    public void movesTheToolbarPastTheTouchSlopAndSnapsItBack() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment news = main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.news_fragment_listview);
        View toolbar = main.findViewById(R.id.toolbarHolder);
        int slop = ViewConfiguration.get(main).getScaledTouchSlop();
        RecyclerViewOnScrollListener listener = new RecyclerViewOnScrollListener(main, news);

        listener.onScrolled(list, 0, 3);
        assertEquals(-3f, toolbar.getTranslationY(), 0);
        listener.onScrolled(list, 0, -3);
        // Trace: down 3 gives -3; up 3 and then up slop leave it at -3; the next single pixel up
        // moves it to -2.
        listener.onScrolled(list, 0, -slop);
        assertEquals(-3f, toolbar.getTranslationY(), 0);
        listener.onScrolled(list, 0, -1);
        assertEquals(-2f, toolbar.getTranslationY(), 0);

        listener.setIgnoreEvents(true);
        listener.onScrolled(list, 0, 20);
        // After setIgnoreEvents(true), both the scroll of 20 and the first idle are skipped, so
        // the toolbar stays at -2.
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(-2f, toolbar.getTranslationY(), 0);

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // The snap is animated, so the main looper runs for a second before its end value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, toolbar.getTranslationY(), 0);

        // After onScrollBy(1000), the idle snap goes to minus getMinTopOffset() instead of back to
        // 0.
        main.onScrollBy(1000);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-main.getMinTopOffset(), toolbar.getTranslationY(), 0);
    }
}
