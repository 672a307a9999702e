/*
 * An image checkbox that shows drawable gx when selected and gx1 otherwise, and keeps the selected
 * state in a flag that isAllSelect reads back.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import info.valmelin.dzmp.R;

public class ShopCartSelectView extends AppCompatImageView {

    private boolean allSelect = false;

    public ShopCartSelectView(Context context) {
        this(context, null);
    }

    public ShopCartSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.gx1);
    }

    /**
     * Updates both the icon and the flag, so the two stay in step.
     */
    public void select(boolean select){
        if (select){
            setImageResource(R.drawable.gx);
        }else setImageResource(R.drawable.gx1);

        allSelect = select;
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    /**
     * Changes only the flag and leaves the icon as it is; only select redraws the icon.
     */
    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }
}
