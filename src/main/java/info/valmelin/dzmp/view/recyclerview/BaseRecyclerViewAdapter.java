/*
 * A raw-typed RecyclerView adapter whose methods all do nothing. It reports zero items, so
 * RecyclerView never asks it to create or bind a row, and the null from onCreateViewHolder is not
 * reached unless a subclass raises the count.
 */
package info.valmelin.dzmp.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BaseRecyclerViewAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
