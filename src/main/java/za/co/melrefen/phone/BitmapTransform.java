/*
 * Picasso transformation that resizes each bitmap so one side equals its configured maximum while
 * the other keeps the source aspect ratio. Its key is built from the two limits.
 */
package za.co.melrefen.phone;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap down to fit within maxWidth x maxHeight, keeping its aspect ratio.
 */
public class BitmapTransform implements Transformation {

    private final int mMaxWidth;
    private final int mMaxHeight;

    public BitmapTransform(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width;
        int height;
        // A landscape source is fixed to mMaxWidth, and a square or portrait one to mMaxHeight.
        // For example, 1000x500 with 400x300 limits gives 400x200; the derived side is at least 1.
        if (source.getWidth() > source.getHeight()) {
            width = mMaxWidth;
            height = Math.max(1, (int) (width * (double) source.getHeight() / source.getWidth()));
        } else {
            height = mMaxHeight;
            width = Math.max(1, (int) (height * (double) source.getWidth() / source.getHeight()));
        }
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
        // The source is recycled only when a new bitmap was made, as Picasso expects once a
        // different bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return mMaxWidth + "x" + mMaxHeight;
    }
}
