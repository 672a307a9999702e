/*
 * Scroll listener that calls LoadMore once the last item comes into view, then holds off until the
 * item count grows before it calls again. It reads counts from the LinearLayoutManager given to
 * its constructor, which must be the one attached to the scrolled RecyclerView. If a load adds no
 * items, no further LoadMore call follows.
 */
package info.valmelin.dzmp.view.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {

    /* 包数据加载的总量和屏幕一次可显示的条数比较 */
    private int visibleItemCount, totleItemCount, firstVisibleItemCount;
    private int previousTotleItemCount = 0;
    private boolean isLoading = false;
    private LinearLayoutManager mLinearLayoutManager;

    public RecyclerViewLoadMoreListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        visibleItemCount = view.getChildCount();
        totleItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();
        // A total larger than the one recorded means the previous load delivered items, which
        // clears the flag so the next load can start.
        if (isLoading && totleItemCount > previousTotleItemCount) {
            isLoading = false;
            previousTotleItemCount = totleItemCount;
        }
        // Example: with 20 items, 5 child views on screen and the first visible at position 15, 20
        // - 5 = 15 <= 15, so loading starts.
        if (!isLoading && (totleItemCount - visibleItemCount) <= firstVisibleItemCount) {
            isLoading = true;
            LoadMore();
        }
    }

    public abstract void LoadMore();
}
