/*
 * Base for a fast-scroll bar. The constructor adds a grey bar and a darker handle as child views,
 * and subclasses turn touch positions or the list's scroll state into a progress from 0 to 1. The
 * caller must add the listener from getOnScrollListener to the list, and that listener moves the
 * handle. scrollTo maps a progress onto an adapter position, scrolls the RecyclerView given to
 * setRecyclerView, and updates the optional section indicator.
 */
package za.co.melrefen.phone.widget.scroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import za.co.melrefen.phone.widget.scroller.sectionindicator.SectionIndicator;

/**
 * A bar with a handle beside a RecyclerView: dragging it scrolls the list, and scrolling the
 * list moves the handle. The orientation is the subclass's.
 */
public abstract class AbsRecyclerViewFastScroller extends FrameLayout implements RecyclerViewScroller {

    protected final View mBar;
    protected final View mHandle;
    private RecyclerView mRecyclerView;
    private SectionIndicator mSectionIndicator;

    /**
     * On every list scroll, the subclass converts the scroll state into progress and places the
     * handle there.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            moveHandleToPosition(getListProgress(recyclerView));
        }
    };

    public AbsRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBar = new View(context);
        mBar.setBackgroundColor(Color.LTGRAY);
        mHandle = new View(context);
        mHandle.setBackgroundColor(Color.DKGRAY);
        addView(mBar);
        addView(mHandle);
        setOnTouchListener(new FastScrollerTouchListener(this, false));
    }

    /**
     * @return how far the touch is along the bar, from 0 to 1
     */
    public abstract float getScrollProgress(MotionEvent event);

    /**
     * @return how far the list is scrolled, from 0 to 1
     */
    protected abstract float getListProgress(RecyclerView recyclerView);

    public abstract void moveHandleToPosition(float progress);

    public SectionIndicator getSectionIndicator() {
        return mSectionIndicator;
    }

    public void setSectionIndicator(SectionIndicator sectionIndicator) {
        mSectionIndicator = sectionIndicator;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void scrollTo(float progress, boolean smoothScroll) {
        // Nothing happens without a RecyclerView, an adapter or items, which also keeps the clamp
        // below from producing -1.
        RecyclerView.Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Scales progress to an item index and clamps the top end. With 50 items, progress 0.5
        // gives 25, and progress 1.0 gives 50, which is clamped to the last index, 49.
        int position = Math.min((int) (progress * adapter.getItemCount()), adapter.getItemCount() - 1);
        if (smoothScroll) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        if (mSectionIndicator != null) {
            // The title changes only for a SectionIndexer adapter that returns an in-range
            // section. The indicator's position is updated in every case.
            if (adapter instanceof SectionIndexer) {
                SectionIndexer indexer = (SectionIndexer) adapter;
                int section = indexer.getSectionForPosition(position);
                Object[] sections = indexer.getSections();
                if (section >= 0 && section < sections.length) {
                    mSectionIndicator.setSection(sections[section]);
                }
            }
            mSectionIndicator.setProgress(progress);
        }
    }
}
