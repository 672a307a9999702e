/*
 * Adds a gap of space pixels to the left and bottom of each grid item, dropping the left gap for
 * the item at position 0 and for every fourth item starting at position 1.
 */
package info.valmelin.dzmp.view.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/* 间隔（space）值 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /* outRect : 边界 */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = space;
        outRect.bottom = space;

        int position = parent.getChildLayoutPosition(view);

        if (position == 0) {
            outRect.left = 0;
            return;
        }

        /* 4为列数 */
        if ((position - 1) % 4 == 0)
            outRect.left = 0;
    }
}
