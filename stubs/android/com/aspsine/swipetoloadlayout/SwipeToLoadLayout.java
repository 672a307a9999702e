// A stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not the real library): hosts its target view; pulling it down refreshes, pulling it up loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loadingMore;
    private View target;
    private float downY;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float triggerDistance = 64 * getResources().getDisplayMetrics().density;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the target is looked up, and the stub falls back to the first child if it has none.
        // The library also takes the swipe_refresh_header and swipe_load_more_footer children and
        // moves them with the pull. This stub ignores them, so a footer's onPrepare, onMove and
        // onComplete are never called.
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        if (target == null && getChildCount() > 0) target = getChildAt(0);
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, else 0. */
    private int pull(float dy) {
        if (refreshing || loadingMore) return 0;
        if (dy > touchSlop && refreshEnabled && (target == null || !target.canScrollVertically(-1))) return 1;
        if (dy < -touchSlop && loadMoreEnabled && (target == null || !target.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (target != null && pull(dy) != 0) target.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) target.setTranslationY(0);
                int direction = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance ? pull(dy) : 0;
                if (direction == 1) setRefreshing(true);
                if (direction == -1) setLoadingMore(true);
                break;
        }
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true starts a refresh and calls onRefresh at once; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        if (refreshing && onRefreshListener != null) onRefreshListener.onRefresh();
    }

    /** true starts loading more and calls onLoadMore at once; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) return;
        this.loadingMore = loadingMore;
        if (loadingMore && onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
    }
}
