/*
 * Forwards vertical scroll deltas from a RecyclerView to a ToolbarScrollHost and reports to the
 * host when a scroll settles. dy accumulates in mCumulativeDistance until the idle state resets
 * it, and setIgnoreEvents mutes both callbacks until the next idle.
 */
package za.co.melrefen.phone.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

import za.co.melrefen.phone.activities.ToolbarScrollChild;
import za.co.melrefen.phone.activities.ToolbarScrollHost;

/**
 * A RecyclerView.OnScrollListener which informs its ToolbarScrollHost
 * when the recycler view is scrolled by more than the touch slop
 */
class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    private final int mTouchSlop;
    private ToolbarScrollHost mToolbarInterface;
    private int mCumulativeDistance;
    private Fragment mFragment;
    private boolean mIgnoreEvents;

    RecyclerViewOnScrollListener(ToolbarScrollHost toolbarInterface, Fragment fragment) {
        this.mToolbarInterface = toolbarInterface;
        this.mFragment = fragment;
        this.mIgnoreEvents = false;
        mCumulativeDistance = 0;
        // Reads the touch slop through the fragment's activity, so the fragment needs an activity
        // when this is built.
        mTouchSlop = ViewConfiguration.get(fragment.getActivity()).getScaledTouchSlop();

    }

    public void setIgnoreEvents(boolean ignoreEvents) {
        mIgnoreEvents = ignoreEvents;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        mCumulativeDistance += dy;
        if (mFragment.getUserVisibleHint()
                && !mIgnoreEvents
                && (Math.abs(mCumulativeDistance) > mTouchSlop || mCumulativeDistance > 0)) {
            mToolbarInterface.onScrollBy(dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mCumulativeDistance = 0;
            // Ignoring lasts one gesture: the flag is cleared at idle instead of reporting the
            // end. The cast below needs the fragment to implement ToolbarScrollChild.
            if (mIgnoreEvents) {
                mIgnoreEvents = false;
            } else if (mFragment.getUserVisibleHint()) {
                mToolbarInterface.onScrollEnded((ToolbarScrollChild) mFragment);
            }
        }
    }
}
