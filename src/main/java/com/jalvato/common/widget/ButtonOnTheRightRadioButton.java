/*
 * Makes a radio button whose check mark is drawn to the right of its text. From Lollipop on, it
 * copies the button drawable, compound drawables and background of a template radio button
 * inflated from a layout. Below that level, it moves its own button drawable into the right
 * compound-drawable slot and makes the button drawable transparent.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.jalvato.common.R;

/**
 * 按钮在右侧的RadioButton
 *
 */
public class ButtonOnTheRightRadioButton extends AppCompatRadioButton {

    public ButtonOnTheRightRadioButton(Context context) {
        this(context, null);
    }

    public ButtonOnTheRightRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // AppCompat 按钮兼容
            RadioButton radioButtonRightCompat = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_widget_button_right_radiobutton, null);
            setButtonDrawable(CompoundButtonCompat.getButtonDrawable(radioButtonRightCompat));

            Drawable[] drawables = radioButtonRightCompat.getCompoundDrawables();
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

            setBackground(radioButtonRightCompat.getBackground());
        } else {

            Drawable drawable = CompoundButtonCompat.getButtonDrawable(this);
            if (drawable != null) {
                // A fresh drawable from the constant state is used when available, rather than
                // sharing one instance between the old button slot and the compound slot.
                if (drawable.getConstantState() != null) {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable.getConstantState().newDrawable(), null);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                setButtonDrawable(android.R.color.transparent);
            }

        }

    }

}
