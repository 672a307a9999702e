/*
 * An image view themed with the ImageActionButton style by wrapping its context. In the layout
 * editor it also sets preview sizes in code.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.jalvato.common.R;

/**
 * ImageActionButton
 *
 */
public class ImageActionButton extends AppCompatImageView {

    public ImageActionButton(Context context) {
        this(context, null);
    }

    public ImageActionButton(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.ImageActionButton), attrs, 0);
        if (isInEditMode()) {
            // One dp is rounded down to whole pixels. Density 2 gives a 96px minimum size and 24px
            // padding, while density 1.5 gives 1px, and thus 48px and 12px.
            int basicPxUnit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            int defaultButtonSize = 48 * basicPxUnit;
            int defaultIconPadding = 12 * basicPxUnit;
            setMinimumHeight(defaultButtonSize);
            setMinimumWidth(defaultButtonSize);
            setPadding(defaultIconPadding, defaultIconPadding, defaultIconPadding, defaultIconPadding);
            setScaleType(ImageView.ScaleType.CENTER);
        }
    }

}
