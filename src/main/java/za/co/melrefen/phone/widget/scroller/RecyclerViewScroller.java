package za.co.melrefen.phone.widget.scroller;

import android.support.v7.widget.RecyclerView;

/**
 * Links a fast scroller to a RecyclerView: it scrolls the list and follows the list's own
 * scrolling.
 */
public interface RecyclerViewScroller {
    /**
     * Setter for a relevant recyclerView.
     */
    void setRecyclerView(RecyclerView recyclerView);

    /**
     * @return a scroll position listener, which will be added to a recyclerView and which will
     * respond to its scrolling
     */
    RecyclerView.OnScrollListener getOnScrollListener();

    /**
     * Scroll a recyclerView to a relevant position according to a related scroller motion event
     *
     * @param position scroller motion progress
     */
    void scrollTo(float position, boolean smoothScroll);
}
