/*
 * Builds a centred horizontal row of dot images, one per page, with exactly one dot in the focused
 * drawable at a time. initPoint must run before onChangePoint, because onChangePoint finds dots by
 * page index among the children.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import info.valmelin.dzmp.R;

/**
 * Row of page dots under a ViewPager; the dot of the current page is the focused one.
 */
public class ViewPagerPoint extends LinearLayout {

    public ViewPagerPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initPoint(int count) {
        // Clearing first lets a second call replace the dots instead of adding to them.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // These sizes and margins are raw pixels, not dp.
            LayoutParams params = new LayoutParams(30, 30);
            params.setMargins(10, 0, 10, 0);
            dot.setImageResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
            addView(dot, params);
        }
    }

    /**
     * Both positions must be in 0..count-1, because getChildAt returns null outside that range.
     */
    public void onChangePoint(int oldPos, int newPos) {
        ((ImageView) getChildAt(oldPos)).setImageResource(R.drawable.dot_normal);
        ((ImageView) getChildAt(newPos)).setImageResource(R.drawable.dot_focused);
    }
}
