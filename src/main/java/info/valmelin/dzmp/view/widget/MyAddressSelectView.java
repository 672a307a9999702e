/*
 * An image view that shows one of two tick drawables depending on whether it is selected.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import info.valmelin.dzmp.R;

/**
 * Default-address tick: drawable gx when selected, gx1 otherwise.
 */
public class MyAddressSelectView extends AppCompatImageView {

    public MyAddressSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has applied any src from the layout, so the view always starts
        // with the unselected tick.
        setSelect(false);
    }

    public void setSelect(boolean select) {
        setImageResource(select ? R.drawable.gx : R.drawable.gx1);
    }
}
