// A stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (not the real library).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
