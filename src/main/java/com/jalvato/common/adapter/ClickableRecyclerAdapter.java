/*
 * Gives RecyclerView adapters one item click listener: each item view gets its click handler when
 * it is attached to the window, and the handler forwards the view and the holder's position to
 * whichever listener is set at that moment.
 */
package com.jalvato.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可点击条目的 RecyclerView.Adapter; 点击在条目显示时设置, 子类的 onBindViewHolder 无需调用 super
 */
public abstract class ClickableRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(final VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not at attach time, so an item
                    // moved since attaching reports its current place.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
