/*
 * Shows a list of Headline items in a RecyclerView. Position 0 gets a
 * WonderfulHeadLineFirstViewHolder inflated from layout_headline_first, and every other position a
 * WonderfulHeadLineViewHolder from layout_headline_item. getItemViewType tags position 0 with type
 * 11, onCreateViewHolder maps that type to the holder class, and onBindViewHolder dispatches on
 * the holder class to fill title and cover and attach a click listener. setData supplies the list
 * and setOnAdapterItemClick the click callback. The first holder's cover height comes from
 * ivHeight, which is computed once from the screen width.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Headline;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.view.adapter.OnAdapterItemClickListener;

import java.util.List;

public class WonderfulHeadLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Headline> headlines;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    private final int ivHeight;

    public WonderfulHeadLineAdapter(Context cxt) {
        mInflater = LayoutInflater.from(cxt);
        mImageLoader = ImageLoader.with(cxt);
        // Half the display width, rounded down by integer division: a screen 1080 pixels wide
        // gives 540, and one 1081 wide also gives 540.
        ivHeight = (cxt.getResources().getDisplayMetrics().widthPixels) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the first item gets its own layout
        if (viewType == 11)
            return new WonderfulHeadLineFirstViewHolder(mInflater.inflate(R.layout.layout_headline_first, parent, false));
        return new WonderfulHeadLineViewHolder(mInflater.inflate(R.layout.layout_headline_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatch is by holder class, which onCreateViewHolder chose from the type that
        // getItemViewType gave the position.
        if (holder instanceof WonderfulHeadLineViewHolder) {
            ((WonderfulHeadLineViewHolder) holder).setContent(headlines.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks. getAdapterPosition reports the row's current position, or
                    // NO_POSITION, instead of the captured position.
                    if (null != mOnAdapterItemClickListener)
                        mOnAdapterItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof WonderfulHeadLineFirstViewHolder) {
            ((WonderfulHeadLineFirstViewHolder) holder).setContent(headlines.get(position));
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
        // A null list before setData counts as empty.
        return headlines == null ? 0 : headlines.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets 11; all others get the default 0, so the two layouts never share a
        // type.
        if (position == 0) return 11;
        return super.getItemViewType(position);
    }

    public void setData(List<Headline> headlines) {
        // Stores the list by reference without notifying the RecyclerView of any change.
        this.headlines = headlines;
    }

    public void setOnAdapterItemClick(OnAdapterItemClickListener listener) {
        mOnAdapterItemClickListener = listener;
    }

    public class WonderfulHeadLineViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        public WonderfulHeadLineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Headline headline) {
            tv_title.setText(headline.getTitle());
            mImageLoader.loadImage(MainConfig.BaseAddress + headline.getCover(), iv_cover);
        }
    }

    public class WonderfulHeadLineFirstViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        public WonderfulHeadLineFirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaces the cover's layout params with LinearLayout ones that are as wide as the
            // parent and ivHeight tall. On a screen 1080 pixels wide, the first image's box is 540
            // pixels high.
            iv_cover.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ivHeight));
        }

        public void setContent(Headline headline) {
            tv_title.setText(headline.getTitle());
            mImageLoader.loadImage(MainConfig.BaseAddress + headline.getCover(), iv_cover);
        }
    }
}
