/*
 * Glide bitmap transformation that shrinks an image to fit inside the target size while keeping
 * its aspect ratio, and returns images that already fit untouched, so it never upscales. Instances
 * hold no state, so equals, hashCode and getId treat them all as the same transformation.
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

public class CenterInsideTransformation extends BitmapTransformation {
    private static final String TAG = "CenterInside";
    private static final String ID = "com.jalvato.common.utils.CenterInsideTransformation";

    public CenterInsideTransformation(Context context) {
        super(context);
    }

    public CenterInsideTransformation(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int width, int height) {
        // Both sides must fit; a single oversized side sends the bitmap to fitCenter.
        if (inBitmap.getWidth() <= width && inBitmap.getHeight() <= height) {
            Log.v(TAG, "requested target size larger or equal to input, returning input"
                    + String.format(Locale.getDefault(), "Bitmap: %d  %d, target %d %d",
                    inBitmap.getWidth(), inBitmap.getHeight(), width, height));
            return inBitmap;
        }

        Log.v(TAG, "requested target size too big for input, fit centering instead"
                + String.format(Locale.getDefault(), "Bitmap: %d  %d, target %d %d",
                inBitmap.getWidth(), inBitmap.getHeight(), width, height));
        // Scales by the smaller of the two ratios; e.g. 800x600 into 400x400 uses 0.5 and yields
        // 400x300.
        return TransformationUtils.fitCenter(inBitmap, pool, width, height);
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, which matches the constant-based hashCode.
        return o instanceof CenterInsideTransformation;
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
