/*
 * Gives adapters a context-bound inflater and image loader, and routes a tap on any bound row to
 * one optional listener.
 */
package info.valmelin.dzmp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.model.RecyclerViewItemClickListener;

/**
 * RecyclerView.Adapter 基类: 提供 mInflater、mImageLoader 和条目点击
 * 子类的 onBindViewHolder 需先调用 super, 点击回调的第三个参数为条目的 viewType
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected LayoutInflater mInflater;
    protected ImageLoader mImageLoader;
    private RecyclerViewItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The position and view type are captured at bind time. If rows move without a rebind, a
        // tap reports the values from when the row was bound.
        final int viewType = getItemViewType(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // the click. With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(v, position, viewType);
                }
            }
        });
    }
}
