/*
 * Glide bitmap transformation that crops an image to the requested aspect ratio without scaling
 * it, anchored to the bottom edge vertically and centered horizontally.
 */
package com.jalvato.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BottomCropTransformation extends BitmapTransformation {
    public BottomCropTransformation(Context context) {
        super(context);
    }

    public BottomCropTransformation(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    /**
     * Crops the source to the target aspect ratio, keeping the bottom part
     * when cutting height and the horizontal center when cutting width.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        double width = sourceWidth;
        double height = sourceHeight;
        double sourceRatio = width / height;
        double outRatio = (double) outWidth / outHeight;

        // When the target is wider than the source, the full width is kept and the top is trimmed;
        // e.g. 400x300 to 200x100 gives a height of 200 starting at row 100.
        if (outRatio > sourceRatio) {
            int croppedHeight = (int) (width / outRatio);
            return Bitmap.createBitmap(source, 0, sourceHeight - croppedHeight, sourceWidth, croppedHeight);
        }
        // When the target is narrower, the full height is kept and the trimmed width is split
        // evenly; e.g. 400x300 to 100x100 gives a width of 300 starting at column 50.
        if (outRatio < sourceRatio) {
            int croppedWidth = (int) (height * outRatio);
            return Bitmap.createBitmap(source, (sourceWidth - croppedWidth) / 2, 0, croppedWidth, sourceHeight);
        }
        // Matching ratios need no crop, so the source itself is returned.
        return source;
    }

    @Override
    public String getId() {
        return "com.jalvato.common.utils.BottomCropTransformation";
    }
}
