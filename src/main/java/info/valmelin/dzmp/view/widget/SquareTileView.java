/*
 * A percent frame that inflates widget_view_square_tile into itself and shows a label with an
 * optional drawable above the text on its txt_content TextView, set from XML attributes or through
 * the setters.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class SquareTileView extends PercentFrameLayout {
    private TextView content;

    public SquareTileView(Context context) {
        this(context, null);
    }

    public SquareTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_view_square_tile, this, true);
        this.content = ButterKnife.findById(this, R.id.txt_content);
        if (attrs != null) {
            // Indexes 0 and 1 are positions in the SquareTileView styleable array; a missing
            // attribute yields null, which leaves the text empty or clears the drawable.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareTileView);
            if (typedArray != null) {
                setLabel(typedArray.getString(1));
                setDrawable(typedArray.getDrawable(0));
                typedArray.recycle();
            }
        }
    }

    public void setLabel(String label) {
        content.setText(label);
    }

    public void setDrawable(@Nullable Drawable bottomDrawable) {
        if (bottomDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first to
            // its minimum size; the drawable goes in the top slot, above the text.
            bottomDrawable.setBounds(0,
                    0,
                    bottomDrawable.getMinimumWidth(),
                    bottomDrawable.getMinimumHeight());
            content.setCompoundDrawables(null, bottomDrawable, null, null);
        } else {
            content.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setDrawable(@DrawableRes int bottomDrawable) {
        setDrawable(ContextCompat.getDrawable(getContext(), bottomDrawable));
    }
}
