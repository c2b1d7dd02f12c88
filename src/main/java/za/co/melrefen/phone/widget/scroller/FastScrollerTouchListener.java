/*
 * Drives a fast scroller from touches on its view. For each motion event it fades the section
 * indicator unless that is set to stay visible, turns the event into a scroll progress, moves the
 * handle there and scrolls the list to match.
 */
package za.co.melrefen.phone.widget.scroller;

import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import za.co.melrefen.phone.widget.scroller.sectionindicator.SectionIndicator;

class FastScrollerTouchListener implements View.OnTouchListener {

    private final AbsRecyclerViewFastScroller mFastScroller;
    /**
     * When true, touches never fade the section indicator in or out.
     */
    private boolean mAlwaysVisible;

    public FastScrollerTouchListener(AbsRecyclerViewFastScroller fastScroller, boolean alwaysVisible) {
        this.mFastScroller = fastScroller;
        this.mAlwaysVisible = alwaysVisible;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        SectionIndicator sectionIndicator = mFastScroller.getSectionIndicator();

        if (!mAlwaysVisible) {
            showOrHideIndicator(sectionIndicator, motionEvent);
        }

        float scrollProgress = mFastScroller.getScrollProgress(motionEvent);
        // move a handle
        mFastScroller.moveHandleToPosition(scrollProgress);
        // scroll recyclerView
        mFastScroller.scrollTo(scrollProgress, motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_DOWN);

        // Consuming every event keeps the rest of the gesture, including later moves and the up,
        // coming to this listener.
        return true;
    }

    private void showOrHideIndicator(@Nullable SectionIndicator sectionIndicator, MotionEvent motionEvent) {
        if (sectionIndicator == null) {
            return;
        }

        // Other actions, such as moves, leave the alpha unchanged.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sectionIndicator.animateAlpha(1f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sectionIndicator.animateAlpha(0f);
                break;
        }
    }
}
