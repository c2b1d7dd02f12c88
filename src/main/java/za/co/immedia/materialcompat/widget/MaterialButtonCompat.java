/*
 * Gives a Button a tinted background that changes with its state, on devices older than Lollipop.
 * The one-, two- and three-argument constructors all reach setupBackground, which does nothing on
 * Lollipop and later. It reads two theme colors into fields once. A StateListDrawable then
 * switches its color filter between them as the pressed and focused states change.
 */
package za.co.immedia.materialcompat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Button;

import za.co.immedia.materialcompat.R;

public class MaterialButtonCompat extends Button {
    /**
     * Both stay 0 on Lollipop and later and are read only by the drawable built in
     * setupBackground.
     */
    private int mColorButtonNormal;
    private int mColorControlHighlight;

    public MaterialButtonCompat(Context context) {
        this(context, null);
    }

    public MaterialButtonCompat(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public MaterialButtonCompat(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBackground(context, attrs, defStyleAttr);
    }

    /**
     * This constructor does not call setupBackground, so the view keeps the background from its
     * style.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaterialButtonCompat(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setupBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //Pre Lollipop: tint the background with colorButtonNormal and colorControlHighlight
            Resources.Theme theme = context.getTheme();
            int[] themeAttributes = {
                    R.attr.colorControlHighlight,
                    R.attr.colorButtonNormal
            };
            int[] customAttribute = {
                    android.R.attr.theme
            };

            // Reads this view's android:theme attribute, also searching the default style named by
            // defStyleAttr.
            TypedArray themeArray = theme.obtainStyledAttributes(attributeSet, customAttribute, defStyleAttr, 0);
            int themeId = themeArray.getResourceId(0, 0);// zero if no theme attribute is set

            TypedArray appearance;
            // With a theme resource, both colors come from that style, otherwise from the context
            // theme. Index 0 is colorControlHighlight and index 1 is colorButtonNormal, matching
            // the array order. A missing attribute falls back to red for the normal color and
            // yellow for the highlight.
            if (themeId != 0) {
                appearance = theme.obtainStyledAttributes(themeId, themeAttributes);
            } else {
                appearance = theme.obtainStyledAttributes(themeAttributes);
            }

            mColorButtonNormal = appearance.getColor(1, Color.RED);
            mColorControlHighlight = appearance.getColor(0, Color.YELLOW);

            // TypedArrays come from a shared pool, so both are recycled once the colors are copied
            // out.
            themeArray.recycle();
            appearance.recycle();

            StateListDrawable stateListDrawable = new StateListDrawable() {
                @Override
                protected boolean onStateChange(int[] stateSet) {
                    // SRC_IN keeps the shape's alpha but replaces its color. For example, the
                    // state set {state_pressed, state_enabled} selects the highlight, while
                    // {state_enabled} alone selects the normal color. Calling super still lets the
                    // list pick its matching child.
                    if (containsState(stateSet, android.R.attr.state_pressed) || containsState(stateSet, android.R.attr.state_focused)) {
                        setColorFilter(
                                mColorControlHighlight,
                                PorterDuff.Mode.SRC_IN);
                    } else {
                        setColorFilter(
                                mColorButtonNormal,
                                PorterDuff.Mode.SRC_IN);
                    }
                    return super.onStateChange(stateSet);
                }
            };
            // Entries match in insertion order, so the wildcard must stay last as the fallback.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                    context.getResources().getDrawable(R.drawable.btn_default_shape));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                    context.getResources().getDrawable(R.drawable.btn_default_shape));
            stateListDrawable.addState(StateSet.WILD_CARD,
                    context.getResources().getDrawable(R.drawable.btn_default_shape));

            setBackground(stateListDrawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackground(StateListDrawable stateListDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable.mutate());
        } else {
            setBackgroundDrawable(stateListDrawable.mutate());
        }
    }

    /**
     * Linear scan that stops at the first match; an empty state set yields false.
     */
    private boolean containsState(int[] stateSet, int state) {
        boolean stateFound = false;
        for (int i : stateSet) {
            if (i == state) {
                stateFound = true;
                break;
            }
        }
        return stateFound;
    }
}
