/*
 * Lays out adapter items in a horizontal carousel that wraps around, with the child nearest the
 * middle drawn largest, most opaque and on top. The first layout measures one scrap child, and
 * that single width and height is used for every slot afterwards. onLayoutChildren chooses a
 * starting left edge, then fillLayout fills mVisibleItemCount slots from mFirstVisiblePosition,
 * wrapping positions by the item count. Scrolling moves the children directly and then refills,
 * shifting mFirstVisiblePosition by whole items once the first child has left the screen. Every
 * fill recomputes mCenterPosition, which is the only value kept in saved instance state.
 */
package za.co.melrefen.phone.widget;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import za.co.melrefen.phone.utils.Utility;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG="CarouselLayoutManager";

    /**
     * Size of one child including decoration insets, measured from position 0; every slot is
     * placed as if it had exactly this size.
     */
    private int mDecoratedChildWidth;
    private int mDecoratedChildHeight;

    /** center item of the carousel **/
    private int mCenterPosition;

    /** number of visible items to lay out **/
    private int mVisibleItemCount;

    /**
     * Extra shift added to the start edge of the next fill. It is cleared at the start of every
     * fill, and it only takes effect when that fill finds no attached children.
     */
    private float mPendingOffset;

    /**
     * Restored state that waits for the next layout starting from no children; it is read once and
     * then cleared.
     */
    private SavedState mSavedState;

    /** Attached views in left-to-right display order **/
    private ArrayList<WeakReference<View>> mChildViewsInDisplayOrder = new ArrayList<>();

    /** Adapter position rendered into the leftmost laid out view **/
    private int mFirstVisiblePosition;


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The returned vector is the full pixel distance that would bring the target's center to
        // the middle of the horizontal space, not just a direction.
        CenteringSmoothScroller smoothScroller = new CenteringSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {

                // Normalises the first visible position into the range 0 to count-1 so that the
                // difference below compares positions in the same range.
                int firstVisiblePos = mFirstVisiblePosition;
                while (firstVisiblePos >= getItemCount()) {
                    firstVisiblePos -= getItemCount();
                }
                while (firstVisiblePos < 0) {
                    firstVisiblePos += getItemCount();
                }

                // Large backward differences are wrapped forward. For example, with 10 items,
                // first 8 and target 1, diff is -7, which is below -5 and becomes 3.
                int diff = targetPosition - firstVisiblePos;
                while (diff < -(getItemCount() / 2)) {
                    diff = getItemCount() + diff;
                }

                // Whole items to travel, plus the gap between the current first child's center and
                // the midpoint of the space.
                int offset = diff * mDecoratedChildWidth;
                View firstChild = getChildAtDisplayPosition(0);
                int offsetToCenter = getDecoratedLeft(firstChild) + getPaddingLeft();
                offsetToCenter += (mDecoratedChildWidth / 2);
                offset += ((getHorizontalSpace() - getPaddingLeft()) / 2) - offsetToCenter;

                return new PointF(offset, 0);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public int getHeight() {
        // Reports 30% more than the real height, truncated; for example, 201 px becomes 261.
        return (int)(super.getHeight() * 1.3);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        View firstChild = getChildAtDisplayPosition(0);
        // The target becomes the first position, and the getOffsetToCenter call below may then
        // move it by whole items to match how far the current first child sits off center.
        mFirstVisiblePosition = position;
        // Before the first layout there is no child to measure from.
        mPendingOffset = firstChild == null ? 0 : getOffsetToCenter(firstChild);
        requestLayout();
    }

    /**
     * Returns the shift that would move the first child's center onto the midpoint, reduced to
     * within one child width. Each width it removes also moves mFirstVisiblePosition by one. For
     * example, with width 100 and a raw offset of -250, two steps give -50 and the position rises
     * by 2.
     */
    private int getOffsetToCenter(View firstChild) {
        int offsetToCenter = getDecoratedLeft(firstChild) + getPaddingLeft();
        offsetToCenter += (mDecoratedChildWidth / 2);
        int offset = ((getHorizontalSpace() - getPaddingLeft()) / 2) - offsetToCenter;

        //shift by whole items until the remaining offset is within one child width
        while (offset < -(mDecoratedChildWidth)) {
            offset += mDecoratedChildWidth;
            mFirstVisiblePosition++;
        }
        while (offset > mDecoratedChildWidth) {
            offset -= mDecoratedChildWidth;
            mFirstVisiblePosition--;
        }
        return offset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
        } else {

            if (getChildCount() == 0) { //First or empty layout
                //Scrap measure one child
                View scrap = recycler.getViewForPosition(0);
                addView(scrap);
                measureChildWithMargins(scrap, 0, 0);

                mDecoratedChildWidth = getDecoratedMeasuredWidth(scrap);
                mDecoratedChildHeight = getDecoratedMeasuredHeight(scrap);

                detachAndScrapView(scrap, recycler);
            }

            // The slot count depends on the width just measured and on the current width, so it is
            // refreshed before any placement.
            updateWindowSizing();

            int firstLayoutLeft;
            // True on a first layout, where the layout is built so that mCenterPosition lands in
            // the middle of the space.
            if (getChildCount() == 0) {
                if (mSavedState != null) {
                    mCenterPosition = mSavedState.mCenterPosition;
                    //Clearing as we don't need this information anymore
                    mSavedState = null;
                }

                mFirstVisiblePosition = mCenterPosition;


                // Walks back from the midpoint one width at a time, stepping the first position
                // back each time. For example, with a space of 1000 and width 300, 500 becomes 200
                // after one step, so the first item's left is 200 - 150 = 50, the center item's
                // left is 350 and its center is 500.
                float lastChildLeft = getHorizontalSpace() / 2;
                while (lastChildLeft > mDecoratedChildWidth) {
                    lastChildLeft -= mDecoratedChildWidth;
                    mFirstVisiblePosition--;
                }
                firstLayoutLeft = (int)lastChildLeft - (mDecoratedChildWidth / 2);
            }
            else if (mVisibleItemCount > getItemCount()) {
                mFirstVisiblePosition = 0;
                firstLayoutLeft = 0;
            }
            else {

                View firstChild = getChildAtDisplayPosition(0);

                // fillLayout adds the left padding itself.
                firstLayoutLeft = getDecoratedLeft(firstChild) - getPaddingLeft();

            }

            // Scrapping every view means fillLayout finds no children and starts from
            // firstLayoutLeft plus the pending offset.
            detachAndScrapAttachedViews(recycler);

            fillLayout(firstLayoutLeft, 0, recycler);

        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumedDx = 0;

        if (getChildCount() == 0) {
            return consumedDx;
        }

        // Falls back to the last tracked view when fewer than mVisibleItemCount views are tracked.
        // If nothing is tracked, nothing scrolls and 0 is returned.
        View firstChild = getChildAtDisplayPosition(0);
        View lastChild  = getChildAtDisplayPosition(mVisibleItemCount - 1);
        if(firstChild == null) {
            return consumedDx;
        }
        if(lastChild == null) {
            lastChild = getChildAtDisplayPosition(getChildCount() - 1);
        }
        if(lastChild == null) {
            return consumedDx;
        }

        int lastChildRight = getDecoratedRight(lastChild);
        int firstChildLeft = getDecoratedLeft(firstChild);

        int diff = lastChildRight - firstChildLeft;

        // Scrolls only when the laid-out row is wider than the space; otherwise 0 is returned and
        // no dx is consumed.
        if (diff > getHorizontalSpace()) {
            // Children move opposite to dx, and the method returns dx, so the whole scroll is
            // reported as consumed.
            consumedDx = -dx;
            offsetChildrenHorizontal(consumedDx);

            int layoutDirection = dx;
            // Whole items the scroll may have passed, rounded up; for example, dx 250 with width
            // 100 gives 3.
            int scrapNum = (int)Math.ceil((float)Math.abs(dx) / mDecoratedChildWidth);
            if (layoutDirection > 0) {
                // Once the first child has left the left edge on a forward scroll, or shows a gap
                // at the left on a backward one, the refill shifts the first position and the
                // start edge by scrapNum items; otherwise it refills in place.
                if (getDecoratedRight(firstChild) < 0) {
                    fillLayout(0, scrapNum, recycler);
                } else {
                    fillLayout(0, 0, recycler);
                }
            } else {
                if (getDecoratedLeft(firstChild) > 0) {
                    fillLayout(0, -scrapNum, recycler);
                } else {
                    fillLayout(0, 0, recycler);
                }
            }
        }
        return -consumedDx;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * emptyLeft is used only when no children are attached. positionDelta always moves
     * mFirstVisiblePosition, and when children exist it also moves the start edge by that many
     * widths.
     */
    private void fillLayout(int emptyLeft, int positionDelta, RecyclerView.Recycler recycler) {
        SparseArray<View> viewCache = new SparseArray<>(getChildCount());

        /** Initial layout starts at the given left edge plus any pending offset **/
        int startLeftOffset = (int)(getPaddingLeft() + emptyLeft + mPendingOffset);
        mPendingOffset = 0;

        if (getChildCount() != 0) {
            //Cache all views by their existing position, before updating counts
            View topView = getChildAtDisplayPosition(0);

            // With children attached, the start is the current first child's left edge, so
            // emptyLeft and the pending offset have no effect here.
            startLeftOffset = getDecoratedLeft(topView);
            startLeftOffset += (mDecoratedChildWidth * positionDelta);
            // Views are keyed by adapter position before mFirstVisiblePosition moves, so each item
            // gets its own view back. A position shown twice, when there are fewer items than
            // slots, keeps its first view and the other is recycled.
            for (int i = 0; i < mChildViewsInDisplayOrder.size(); i++) {
                int position = positionOfIndex(i);
                View child = getChildAtDisplayPosition(i);
                if (viewCache.get(position) != null) {
                    removeAndRecycleView(child, recycler);
                } else {
                    viewCache.put(position, child);
                }
            }
            // Cached views are detached rather than recycled, so they can be reattached below
            // without being bound again.
            for (int i = 0; i < viewCache.size(); i++) {
                detachView(viewCache.valueAt(i));
            }

        }
        mFirstVisiblePosition += positionDelta;

        int leftOffset = startLeftOffset;
        int centerIndex = 0;
        float closestDistFromCenter = Float.MAX_VALUE;
        mChildViewsInDisplayOrder.clear();
        ArrayList<Pair<Float, View>> viewsInZOrder = new ArrayList<>();
        for (int i = 0; i < mVisibleItemCount; i++) {
            final int nextPosition = positionOfIndex(i);

            /** Skip positions outside the adapter range. **/
            if (nextPosition >= getItemCount() || nextPosition < 0) {
                continue;
            }

            View view = viewCache.get(nextPosition);
            if (view == null) {
                /**
                 * The Recycler will give us either a newly constructed view,
                 * or a recycled view it has on-hand.  In either case, the
                 * view will already be fully bound to the data by the
                 * adapter for us.
                 */
                view = recycler.getViewForPosition(nextPosition);
                addView(view);

                measureChildWithMargins(view, 0, 0);

                // Only new views are positioned here; reattached views keep their current bounds,
                // which the scroll offset has already moved.
                layoutDecorated(view, leftOffset, getPaddingTop(),
                        leftOffset + mDecoratedChildWidth,
                        getPaddingTop() + mDecoratedChildHeight);
            } else {
                /**
                 * Re-attach the cached view at its new index.
                 */
                attachView(view);
                viewCache.remove(nextPosition);
            }
            mChildViewsInDisplayOrder.add(new WeakReference<View>(view));
            view.setAlpha(1f);
            // n is the slot center as a fraction of the space, mapped to a distance of -1 at the
            // left, 0 in the middle and 1 at the right, then clamped. For example, a center of 750
            // in a 1000 space gives n 0.75 and a distance of 0.5.
            float n = (float)(leftOffset + (mDecoratedChildWidth / 2)) / getHorizontalSpace();
            float currentDistFromCenter =  2f*(n - 0.5f);
            currentDistFromCenter = Math.min(Math.max(currentDistFromCenter, -1f), 1f);
            // With <=, the later of two equally close slots becomes the center.
            if (Math.abs(currentDistFromCenter) <= closestDistFromCenter) {
                closestDistFromCenter = Math.abs(currentDistFromCenter);
                centerIndex = i;
            }
            viewsInZOrder.add(new Pair<>(Math.abs(currentDistFromCenter), view));
            // A quarter of the squared distance, negated on the right, so side items are pulled
            // toward the middle; for example, a distance of 0.5 gives -0.0625.
            double yProjOnParabola1OverHorizontal = (currentDistFromCenter > 0) ?
                    (-0.25 * Math.pow(currentDistFromCenter, 2)) :
                    (0.25 * Math.pow(currentDistFromCenter, 2));

            // The high exponent keeps alpha near 1 except near the edges. At a distance of 0.9,
            // portrait (24) gives about 0.92 and landscape (14) about 0.77.
            int transparencyParameter = Utility.isPortraitOrientation(view.getContext()) ? 24 : 14;
            float alpha = (float) (1 - Math.pow(Math.abs(currentDistFromCenter), transparencyParameter));
            view.setAlpha(alpha);
            yProjOnParabola1OverHorizontal = Math.min(Math.max(yProjOnParabola1OverHorizontal, -0.5f), 0.5f);
            // Scale shrinks by 0.6 times that value: -0.0625 gives 0.9625, and the edge value 0.25
            // gives 0.85.
            float xscale = 1f - 0.6f * Math.abs((float)yProjOnParabola1OverHorizontal);
            view.setScaleX(xscale);
            view.setScaleY(xscale);
            // The translation is in pixels; for example, -0.0625 of a 1000 px space is -62.5 px.
            float xtrans = (float)(getHorizontalSpace() * yProjOnParabola1OverHorizontal);
            view.setTranslationX(xtrans);

            leftOffset += mDecoratedChildWidth;
        }

        mCenterPosition = positionOfIndex(centerIndex);

        // Sorting puts the farthest items first, and bringing each to the front in that order
        // leaves the middle item drawn on top.
        Collections.sort(viewsInZOrder, new Comparator<Pair<Float, View>>() {
            @Override
            public int compare(@NonNull Pair<Float, View> lhs, @NonNull Pair<Float, View> rhs) {
                return rhs.first.compareTo(lhs.first);
            }
        });

        for (Pair<Float, View> p : viewsInZOrder) {
            View v = p.second;
            if (v != null) {
                v.bringToFront();
            }
        }

        /**
         * Finally, clear views from the cache. Any remaining views are
         * defunct, and can be recycled.
         */
        for (int i = 0; i < viewCache.size(); i++) {
            recycler.recycleView(viewCache.valueAt(i));
        }
    }


    @Nullable
    private View getChildAtDisplayPosition(int index) {
        // Returns null past the tracked range or when the referenced view has been collected, so
        // callers must check for null.
        return index >= mChildViewsInDisplayOrder.size() ? null:mChildViewsInDisplayOrder.get(index).get();
    }
    /**
     * Wraps the first position into range, adds childIndex, then wraps again. For example, with 5
     * items, first -1 and index 3, -1 becomes 4, adding 3 gives 7, and wrapping gives 2.
     */
    private int positionOfIndex(int childIndex) {
        int position = mFirstVisiblePosition;
        while(position < 0) {
            position += getItemCount();
        }
        while(position >= getItemCount()) {
            position -= getItemCount();
        }
        position += childIndex;
        while(position < 0) {
            position += getItemCount();
        }
        while(position >= getItemCount()) {
            position -= getItemCount();
        }

        return position;
    }

    private void updateWindowSizing() {
        // Slots that fit fully, plus two for the partly visible items at each end; for example,
        // 1000 px with 300 px children gives 3 + 2 = 5.
        mVisibleItemCount = (getHorizontalSpace() / mDecoratedChildWidth) + 2;
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * Updated only by fillLayout, so it reflects the last layout or scroll.
     */
    public int getCenterPosition() {
        return mCenterPosition;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the center position is saved; onLayoutChildren restores it on the next layout that
        // starts with no children.
        SavedState ss = new SavedState();
        ss.mCenterPosition = mCenterPosition;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        mSavedState = (SavedState)state;
    }

    /**
     * Parcels the single center position as one int; the Parcel constructor must read it in the
     * same order that writeToParcel writes it.
     */
    static class SavedState implements Parcelable {
        int mCenterPosition;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(mCenterPosition);
        }

        public SavedState() {}

        private SavedState(Parcel in) {
            mCenterPosition = in.readInt();
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(@NonNull Parcel source) {
                return new SavedState(source);
            }

            @Override
            @NonNull
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
