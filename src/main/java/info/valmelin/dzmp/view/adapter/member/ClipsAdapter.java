/*
 * Shows business card clips as a list of names, one row layout per clip. setData supplies the
 * list, onBindViewHolder writes each clip's name into its row, and a tap reports the row's current
 * adapter position to an OnClipsItemClick listener.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardClip;

import java.util.List;

public class ClipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<BusinessCardClip> businessCardClips;
    private OnClipsItemClick mOnClipsItemClick;

    public ClipsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipsViewHolder(mInflater.inflate(R.layout.rv_clips, parent, false));
    }

    /**
     * The item is fetched with the position argument rather than getAdapterPosition. The list must
     * already hold that index when binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ClipsViewHolder) holder).setContent(businessCardClips.get(position));
        // The tap reads getAdapterPosition when clicked rather than the bound position, so the
        // index follows later moves. It is RecyclerView.NO_POSITION if the row has already left
        // the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after binding is still used.
                if (mOnClipsItemClick != null) {
                    mOnClipsItemClick.onClipsItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return businessCardClips == null ? 0 : businessCardClips.size();
    }

    /**
     * Stores the reference only; no notify call is made here.
     */
    public void setData(List<BusinessCardClip> businessCardClips) {
        this.businessCardClips = businessCardClips;
    }

    public interface OnClipsItemClick {
        void onClipsItemClick(int position);
    }

    public void setOnClipsItemClick(OnClipsItemClick onClipsItemClick) {
        mOnClipsItemClick = onClipsItemClick;
    }

    class ClipsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ClipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The clip must be non-null, because its name is read directly into tv_name.
         */
        public void setContent(BusinessCardClip bcc) {
            tv_name.setText(bcc.getName());
        }
    }
}
