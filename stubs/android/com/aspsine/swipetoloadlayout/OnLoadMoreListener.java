// A stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (not the real library).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
