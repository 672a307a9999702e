package info.valmelin.dzmp.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import info.valmelin.dzmp.R;

/**
 * Round check mark of a payment row: tinted with the given colour when chosen, grey otherwise.
 */
public class ToggleImageButton extends AppCompatImageButton {

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.gx);
        normal();
    }

    public void choose(@ColorRes int color) {
        setColorFilter(ContextCompat.getColor(getContext(), color));
    }

    public void normal() {
        setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_400));
    }
}
