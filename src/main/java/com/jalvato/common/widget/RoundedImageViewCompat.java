/*
 * Adds no behaviour beyond re-applying its background once RoundedImageView's constructor has
 * finished.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * RoundedImageViewCompat
 *
 */
public class RoundedImageViewCompat extends RoundedImageView {

    public RoundedImageViewCompat(Context context) {
        this(context, null);
    }

    public RoundedImageViewCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passes the background set during construction back through setBackground, so
        // RoundedImageView's setter also handles a background given in XML.
        setBackground(getBackground());
    }

}
