package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.MallHomeIndexFragment;

/**
 * RecyclerView that tells, on every scroll, whether its content has scrolled past the toolbar
 * height (the receiver decides what to do on a change).
 */
public class ScrollRecyclerView extends RecyclerView {

    private MallHomeIndexFragment.OnRvScrollToBarHeight onScrollBarHeight;

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBarHeight(MallHomeIndexFragment.OnRvScrollToBarHeight onScrollBarHeight) {
        this.onScrollBarHeight = onScrollBarHeight;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onScrollBarHeight == null) return;
        if (computeVerticalScrollOffset() > getResources().getDimensionPixelSize(R.dimen.dp_48)) {
            onScrollBarHeight.onScrollOverBarHeight();
        } else {
            onScrollBarHeight.onScrollTopBarHeight();
        }
    }
}
