/*
 * Floating title label for a fast scroller: one centred TextView in a frame that starts fully
 * transparent and is shown or hidden through animateAlpha. Its text is the section the scroller
 * hands in, and its vertical position follows the scroll progress within its parent.
 */
package za.co.melrefen.phone.widget.scroller.sectionindicator.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import za.co.melrefen.phone.widget.scroller.sectionindicator.SectionIndicator;

/**
 * A popup with the section's title that follows the fast scroller's handle.
 */
public class SectionTitleIndicator extends FrameLayout implements SectionIndicator<String> {

    private final TextView mTitle;

    public SectionTitleIndicator(Context context) {
        this(context, null);
    }

    public SectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(Color.DKGRAY);
        mTitle.setGravity(Gravity.CENTER);
        // 8dp converted to pixels, used as vertical padding and doubled horizontally. At density
        // 2.0, this gives 16px top and bottom and 32px left and right.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(padding * 2, padding, padding * 2, padding);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setAlpha(0f);
    }

    @Override
    public void setProgress(float progress) {
        View parent = (View) getParent();
        if (parent != null) {
            // Maps progress onto the parent's free height so the label stays inside it. In a
            // 1000px parent with a 100px label, progress 0.5 puts the top at 450px.
            setY(progress * (parent.getHeight() - getHeight()));
        }
    }

    @Override
    public void setSection(String section) {
        mTitle.setText(section);
    }

    @Override
    public void animateAlpha(float targetAlpha) {
        animate().alpha(targetAlpha);
    }
}
