/*
 * Glide bitmap transformation that shrinks an image to the target width, takes the height from the
 * image's own aspect ratio and ignores the requested height. Images no wider than the target are
 * returned unchanged, and all instances compare equal through the shared ID.
 */
package com.jalvato.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.Locale;

public class FitWidthTransformation extends BitmapTransformation {
    private static final String TAG = "FitWidth";
    private static final String ID = "com.jalvato.common.utils.FitWidthTransformation";

    public FitWidthTransformation(Context context) {
        super(context);
    }

    public FitWidthTransformation(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int width, int height) {
        // Only the width is tested, so a tall narrow image passes through even if it is taller
        // than the target.
        if (inBitmap.getWidth() <= width) {
            Log.v(TAG, "requested target with larger or equal to input, returning input"
                    + String.format(Locale.getDefault(), ". Bitmap: %d  %d, target %d %d",
                    inBitmap.getWidth(), inBitmap.getHeight(), width, height));
            return inBitmap;
        }

        Log.v(TAG, "requested target size too big for input, fit centering instead"
                + String.format(Locale.getDefault(), "Bitmap: %d  %d, target %d %d",
                inBitmap.getWidth(), inBitmap.getHeight(), width, height));
        // The height is scaled in integer math, multiplying before dividing to keep precision;
        // e.g. 1000x500 at width 400 gives 500*400/1000 = 200, so the result is 400x200.
        return TransformationUtils.fitCenter(inBitmap, pool, width, inBitmap.getHeight() * width / inBitmap.getWidth());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitWidthTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public String getId() {
        return ID;
    }
}
