/*
 * Shows a list of business-card clip groups as RecyclerView rows, each with the group name and
 * either a delete button or a selection mark, depending on one mode for the whole adapter. The
 * caller supplies the list through setData and a listener through setOnClipsGroupManagerListener.
 * Row taps and delete taps are passed to that listener as adapter positions. The mode is fixed at
 * construction and read by every holder when it binds.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardClip;

import java.util.ArrayList;

public class ClipsGroupManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private ArrayList<BusinessCardClip> businessCardClips;
    private OnClipsGroupManagerListener mOnClipsGroupManagerListener;
    /**
     * Display mode for all rows. 0 shows the delete icon and wires the delete area, and 1 shows
     * the select icon. Any other value leaves both icons as the layout defines them.
     */
    private final int type;

    public ClipsGroupManagerAdapter(Context context, int type) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipsGroupManagerViewHolder(mInflater.inflate(R.layout.rv_clips_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ClipsGroupManagerViewHolder viewHolder = (ClipsGroupManagerViewHolder) holder;
        // The click listener below reads the adapter position at click time, so it reports
        // the row's current index even after items move.
        viewHolder.setContent(businessCardClips.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClipsGroupManagerListener != null) {
                    mOnClipsGroupManagerListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has been called, so the adapter can be attached before its data
        // arrives.
        return businessCardClips == null ? 0 : businessCardClips.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller
     * must request a refresh after calling this.
     */
    public void setData(ArrayList<BusinessCardClip> businessCardClips) {
        this.businessCardClips = businessCardClips;
    }


    class ClipsGroupManagerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.fl_delete)
        FrameLayout fl_delete;
        @Bind(R.id.iv_delete)
        ImageView iv_delete;
        @Bind(R.id.iv_select)
        ImageView iv_select;

        public ClipsGroupManagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void setContent(final BusinessCardClip businessCardClip) {
            tv_name.setText(businessCardClip.getName());
            // Because type is final, every row takes the same branch. A recycled row therefore
            // never needs its delete listener removed.
            if (type == 0) {
                fl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClipsGroupManagerListener != null) {
                            mOnClipsGroupManagerListener.onDelete(getAdapterPosition());
                        }
                    }
                });
                iv_delete.setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.GONE);
            } else if (type == 1) {
                iv_delete.setVisibility(View.GONE);
                iv_select.setVisibility(View.VISIBLE);
            }

        }
    }


    public void setOnClipsGroupManagerListener(OnClipsGroupManagerListener listener) {
        mOnClipsGroupManagerListener = listener;
    }

    /**
     * Callback for row interactions. Both methods receive the adapter position of the tapped row,
     * and onDelete is raised only in mode 0.
     */
    public interface OnClipsGroupManagerListener {

        void onItemClick(int position);

        void onDelete(int position);

    }
}
