/*
 * Puts every touch the pager would handle behind one flag, which callers toggle with
 * setPagingEnabled.
 */
package za.co.melrefen.phone.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes pages.
 */
public class DisableableViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public DisableableViewPager(Context context) {
        super(context);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        mPagingEnabled = pagingEnabled;
    }

    /**
     * When paging is off, this returns false without passing the event to ViewPager, so no drag
     * starts; onInterceptTouchEvent likewise never takes touches from children. The flag is read
     * on each event, so a change applies from the next touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
