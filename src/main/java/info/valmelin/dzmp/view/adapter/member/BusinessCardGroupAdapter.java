/*
 * Lists business card clips, each row showing the clip's name with a delete button and a modify
 * button. onBindViewHolder hands the clip at the position to setContent, which sets the name and
 * wires both buttons to the BusinessCardClipsItemClick callback with the row's position at click
 * time. The adapter holds the list from setData by reference and reports 0 rows while it is null.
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

/**
 * 名片中心的适配器，名片合集
 */
public class BusinessCardGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BusinessCardClip> businessCardClips;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private BusinessCardClipsItemClick mBusinessCardClipsItemClick;

    public BusinessCardGroupAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessCardGroupViewHolder(mInflater.inflate(R.layout.rv_businesscardclips_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BusinessCardGroupViewHolder) holder).setContent(businessCardClips.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder, which reads the list without a null
        // check, is not called before data is set.
        return businessCardClips == null ? 0 : businessCardClips.size();
    }

    class BusinessCardGroupViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_del)
        TextView tv_del;
        @Bind(R.id.tv_modify)
        TextView tv_modify;

        public BusinessCardGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Listeners are set anew on every bind, so a recycled holder never keeps the callbacks of
         * its earlier clip.
         */
        public void setContent(BusinessCardClip clip) {
            tv_name.setText(clip.getName());
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBusinessCardClipsItemClick != null) {
                        // The position, not the clip, is reported; it is read when clicked, so it
                        // follows any moves since binding.
                        mBusinessCardClipsItemClick.onDelClip(getAdapterPosition());
                    }
                }
            });
            tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBusinessCardClipsItemClick != null) {
                        mBusinessCardClipsItemClick.onModifyClip(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Keeps the caller's list itself; the adapter needs a notify call afterwards to show the
     * change.
     */
    public void setData(List<BusinessCardClip> businessCardClips) {
        this.businessCardClips = businessCardClips;
    }

    public void setBusinessCardClipsItemClick(BusinessCardClipsItemClick businessCardClipsItemClick) {
        this.mBusinessCardClipsItemClick = businessCardClipsItemClick;
    }

    public interface BusinessCardClipsItemClick {
        void onModifyClip(int position);

        void onDelClip(int position);
    }
}
