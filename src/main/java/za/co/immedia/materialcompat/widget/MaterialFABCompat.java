/*
 * Gives an ImageButton a round action-button background. On Lollipop and later it sets a drawable
 * resource directly. Earlier versions instead wrap a shape in a StateListDrawable tinted from the
 * theme's colorButtonNormal and colorControlHighlight. All four constructors reach
 * setupBackground, and the two theme colors are captured as final locals by the drawable rather
 * than stored in fields.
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
import android.widget.ImageButton;

import za.co.immedia.materialcompat.R;

public class MaterialFABCompat extends ImageButton {

    public MaterialFABCompat(Context context) {
        this(context, null);
    }

    public MaterialFABCompat(Context context, AttributeSet attrs) {
        // The platform image button style is the default, so theme image button attributes still apply.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public MaterialFABCompat(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBackground(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaterialFABCompat(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Unlike the shorter chain, this constructor is reached directly from callers, so it must
        // apply the background itself.
        setupBackground(context, attrs, defStyleAttr);
    }

    private void setupBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Lollipop and later use btn_default_fab as is, while older versions tint the plain
        // btn_default_fab_shape instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.drawable.btn_default_fab);
        } else {
            //Pre Lollipop: tint the background with colorButtonNormal and colorControlHighlight
            tintBackgroundPreLollipop(context, attributeSet, defStyleAttr, R.drawable.btn_default_fab_shape);
        }
    }

    /**
     * Builds a three-entry state list whose entries all use backgroundResource, tinted through a
     * color filter rather than separate drawables.
     */
    private void tintBackgroundPreLollipop(Context context, AttributeSet attributeSet, int defStyleAttr, int backgroundResource) {
        Resources.Theme theme = context.getTheme();
        int[] themeAttributes = {
                R.attr.colorControlHighlight,
                R.attr.colorButtonNormal
        };
        int[] customAttribute = {
                android.R.attr.theme
        };

        // Looks up android:theme on this view or its default style, and the result is 0 when none
        // is set.
        TypedArray themeArray = theme.obtainStyledAttributes(attributeSet, customAttribute, defStyleAttr, 0);
        int themeId = themeArray.getResourceId(0, 0);// zero if no theme attribute is set

        TypedArray appearance;
        if (themeId != 0) {
            // Colors come from that style if present, else from the context theme; index 0 is
            // colorControlHighlight and index 1 is colorButtonNormal. A missing attribute falls
            // back to red for the normal color and yellow for the highlight.
            appearance = theme.obtainStyledAttributes(themeId, themeAttributes);
        } else {
            appearance = theme.obtainStyledAttributes(themeAttributes);
        }

        final int colorButtonNormal = appearance.getColor(1, Color.RED);
        final int colorControlHighlight = appearance.getColor(0, Color.YELLOW);

        // Both pooled arrays are recycled only after the colors are copied into locals, which the
        // anonymous drawable captures.
        themeArray.recycle();
        appearance.recycle();

        StateListDrawable stateListDrawable = new StateListDrawable() {
            @Override
            protected boolean onStateChange(int[] stateSet) {
                // A pressed or focused state, for example {state_focused, state_enabled}, gets the
                // highlight; any other set gets the normal color. Either way the whole shape takes
                // the new color through SRC_IN.
                if (containsState(stateSet, android.R.attr.state_pressed) || containsState(stateSet, android.R.attr.state_focused)) {
                    setColorFilter(
                            colorControlHighlight,
                            PorterDuff.Mode.SRC_IN);
                } else {
                    setColorFilter(
                            colorButtonNormal,
                            PorterDuff.Mode.SRC_IN);
                }
                return super.onStateChange(stateSet);
            }
        };
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                context.getResources().getDrawable(backgroundResource));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                context.getResources().getDrawable(backgroundResource));
        // The wildcard entry must come last, since earlier entries are tried first.
        stateListDrawable.addState(StateSet.WILD_CARD,
                context.getResources().getDrawable(backgroundResource));

        setBackground(stateListDrawable);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackground(StateListDrawable stateListDrawable) {
        // mutate() yields a Drawable, so this calls View.setBackground rather than this overload,
        // and keeps the filter local to this drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable.mutate());
        } else {
            setBackgroundDrawable(stateListDrawable.mutate());
        }
    }

    /**
     * Returns true on the first match, and false for an empty set.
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
