/*
 * Shows a list of NewsActivity items in a RecyclerView, with position 0 inflated from
 * layout_activity_first and every other position from layout_active_item. A caller supplies the
 * list with setData and a click callback with setOnAdapterItemClick. getItemViewType tags position
 * 0 with type 11, and onCreateViewHolder picks the layout from that type. onBindViewHolder fills
 * the title and cover and attaches a click listener that reports the holder's current adapter
 * position. Covers load through the shared ImageLoader from MainConfig.BaseAddress joined with the
 * item's cover path.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.NewsActivity;
import info.valmelin.dzmp.view.adapter.OnAdapterItemClickListener;

import java.util.List;

public class WonderfulActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from setData; it is null until then, which getItemCount treats as an empty
     * list.
     */
    private List<NewsActivity> newsActivities;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    private final int ivHeight;

    public WonderfulActiveAdapter(Context cxt) {
        mInflater = LayoutInflater.from(cxt);
        mImageLoader = ImageLoader.with(cxt);
        ivHeight = (cxt.getResources().getDisplayMetrics().widthPixels) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the first item gets its own layout
        if (viewType == 11)
            return new WonderfulActiveViewHolder(mInflater.inflate(R.layout.layout_activity_first, parent, false));
        return new WonderfulActiveViewHolder(mInflater.inflate(R.layout.layout_active_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder's class decides which setContent runs; either branch reads the item at the
        // bound position.
        if (holder instanceof WonderfulActiveViewHolder) {
            ((WonderfulActiveViewHolder) holder).setContent(newsActivities.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, so a listener set after
                    // binding still gets clicks. getAdapterPosition gives the row's current
                    // position, or NO_POSITION, rather than the position captured at bind time.
                    if (null != mOnAdapterItemClickListener)
                        mOnAdapterItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof WonderfulActiveFirstViewHolder) {
            ((WonderfulActiveFirstViewHolder) holder).setContent(newsActivities.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnAdapterItemClickListener)
                        mOnAdapterItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before setData.
        return newsActivities == null ? 0 : newsActivities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets 11; every other row falls back to the default type 0, so the two
        // types stay distinct.
        if (position == 0) return 11;
        return super.getItemViewType(position);
    }

    public void setData(List<NewsActivity> newsActivities) {
        // Only swaps the reference and sends no change notification to the RecyclerView.
        this.newsActivities = newsActivities;
    }

    public void setOnAdapterItemClick(OnAdapterItemClickListener listener) {
        mOnAdapterItemClickListener = listener;
    }

    public class WonderfulActiveViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        public WonderfulActiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(NewsActivity news) {
            tv_title.setText(news.getTitle());
            mImageLoader.loadImage(MainConfig.BaseAddress + news.getCover(), iv_cover);
        }
    }

    public class WonderfulActiveFirstViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        public WonderfulActiveFirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(NewsActivity news) {
            tv_title.setText(news.getTitle());
            mImageLoader.loadImage(MainConfig.BaseAddress + news.getCover(), iv_cover);
        }
    }
}
