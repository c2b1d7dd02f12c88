/*
 * After the rows are drawn, paints the header of the section that owns the first visible row over
 * the top of the list, so the header stays pinned while that section scrolls. The header view and
 * its section number are kept in two fields and reused until the first visible row falls in
 * another section. The section and the header view come from the SectionedBaseAdapter.
 */
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView over a SectionedBaseAdapter that keeps the header of the top section pinned, pushed
 * up by the next section's header
 */
public class PinnedHeaderListView extends ListView {

    private View mHeader;
    private int mHeaderSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the pinned header is painted on top of them.
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof SectionedBaseAdapter) || getChildCount() == 0) {
            return;
        }
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        if (first >= adapter.getCount()) {
            return;
        }
        int section = adapter.getSectionForPosition(first);
        if (section != mHeaderSection || mHeader == null) {
            mHeader = adapter.getSectionHeaderView(section, section == mHeaderSection ? mHeader : null, this);
            mHeaderSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());

        int offset = 0;
        if (first + 1 < adapter.getCount() && adapter.isSectionHeader(first + 1) && getChildCount() > 1) {
            // When the next row starts a new section, the pinned header slides up ahead of it. For
            // example, a 40px header with the next header's top at 25 gives offset -15, and once
            // that top is at or below 40 the offset stays 0.
            offset = Math.min(0, getChildAt(1).getTop() - mHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        mHeader.draw(canvas);
        canvas.restore();
    }
}
