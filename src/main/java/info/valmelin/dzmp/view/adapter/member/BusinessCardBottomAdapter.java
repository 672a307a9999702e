/*
 * Shows a list of headlines, each row with a title and a cover image loaded from
 * MainConfig.BaseAddress plus the headline's cover path. onCreateViewHolder inflates the row, and
 * onBindViewHolder fills it through setContent and attaches a click listener that passes the row's
 * current position to the OnBusinessCardButtonListener, if one is set. The list from setData is
 * kept by reference, and a null list counts as empty.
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
import info.valmelin.dzmp.model.Headline;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

/**
 * 名片中心的适配器，底部的新闻接口
 */
public class BusinessCardBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Headline> headLines;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private OnBusinessCardButtonListener mOnBusinessCardButtonListener;

    public BusinessCardBottomAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessCardBottomViewHolder(mInflater.inflate(R.layout.layout_headline_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The click listener is attached again on every bind, replacing the one from the holder's
        // previous item.
        if (holder instanceof BusinessCardBottomViewHolder) {
            ((BusinessCardBottomViewHolder) holder).setContent(headLines.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBusinessCardButtonListener != null) {
                        // holder is final so the listener can read its adapter position when
                        // clicked rather than the position it was bound at.
                        mOnBusinessCardButtonListener.onBusinessButtonClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never asked to read from it.
        return headLines == null ? 0 : headLines.size();
    }

    public class BusinessCardBottomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        public BusinessCardBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Headline headline) {
            tv_title.setText(headline.getTitle());
            mImageLoader.loadImage(MainConfig.BaseAddress + headline.getCover(), iv_cover);
        }
    }

    /**
     * Only replaces the reference; the adapter must be notified afterwards for the list to redraw.
     */
    public void setData(List<Headline> headLines) {
        this.headLines = headLines;
    }

    public void setOnBusinessCardButtonListener(OnBusinessCardButtonListener onBusinessCardButtonListener) {
        this.mOnBusinessCardButtonListener = onBusinessCardButtonListener;
    }

    public interface OnBusinessCardButtonListener {
        void onBusinessButtonClick(int position);
    }
}
