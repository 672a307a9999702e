// A stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout (not the real library): the base of a load-more footer view.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onPrepare();

    public abstract void onMove(int loadMoreScrollY, boolean isComplete, boolean automatic);

    public abstract void onLoadMore();

    public abstract void onComplete();

    public abstract void onRelease();

    public abstract void onReset();
}
