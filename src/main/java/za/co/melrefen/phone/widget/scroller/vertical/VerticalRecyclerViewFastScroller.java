/*
 * Vertical fast scroller with a 4dp-wide bar centred horizontally and a 48dp-tall handle.
 * Positions are measured along the bar's height.
 */
package za.co.melrefen.phone.widget.scroller.vertical;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import za.co.melrefen.phone.widget.scroller.AbsRecyclerViewFastScroller;

/**
 * Fast scroller running top to bottom along its own height.
 */
public class VerticalRecyclerViewFastScroller extends AbsRecyclerViewFastScroller {

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBar.setLayoutParams(new FrameLayout.LayoutParams((int) (4 * density), LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER_HORIZONTAL));
        mHandle.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
    }

    @Override
    public float getScrollProgress(MotionEvent event) {
        float barHeight = mBar.getHeight();
        // A bar that has not been laid out has zero height, so this returns 0 instead of dividing
        // by it. Otherwise, on a 400px bar at y 0, a touch at y 100 gives 0.25.
        if (barHeight <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(1, (event.getY() - mBar.getY()) / barHeight));
    }

    @Override
    protected float getListProgress(RecyclerView recyclerView) {
        // The scrollable range is the content height minus the visible height. When everything
        // fits, the range is 0 or less and progress is 0.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        return range <= 0 ? 0 : Math.min(1, recyclerView.computeVerticalScrollOffset() / (float) range);
    }

    @Override
    public void moveHandleToPosition(float progress) {
        // Subtracting the handle's own height keeps the handle inside the bar at progress 1.
        mHandle.setY(progress * (mBar.getHeight() - mHandle.getHeight()));
    }
}
