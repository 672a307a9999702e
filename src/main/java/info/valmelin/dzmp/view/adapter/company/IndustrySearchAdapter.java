/*
 * Lays out enterprise entries as tiles: a square image sized from the screen width with the
 * entry's name under it, and reports taps through OnIndustryItemClick. The constructor works out
 * the image side once. Each holder applies that size when it is created. setContent loads the
 * image from MainConfig.BaseAddress followed by the entry's image path. onBindViewHolder also
 * attaches a click listener that looks up the entry at the holder's current position.
 */
package info.valmelin.dzmp.view.adapter.company;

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
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.enterprise.EnterPriseInfos;

import java.util.List;

public class IndustrySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private List<EnterPriseInfos> enterPriseInfos;
    private final ImageLoader mImageLoader;
    /**
     * Pixel sizes fixed at construction from the context's resources and display metrics. Holders
     * read imgWidth and imgHeight.
     */
    private final int dp8;
    private final int imgWidth;
    private final int imgHeight;
    private final int width;

    class IndustrySearchViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView iv_icon;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public IndustrySearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Overrides whatever size the layout file gives the image, so every tile uses the
            // square derived from the screen width.
            iv_icon.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgHeight));
        }

        public void setContent(EnterPriseInfos infos) {
            mImageLoader.loadImage(MainConfig.BaseAddress + infos.getImg(), iv_icon);
            tv_name.setText(infos.getName());
        }
    }

    private OnIndustryItemClick mOnIndustryItemClick;

    public IndustrySearchAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        dp8 = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        width = context.getResources().getDisplayMetrics().widthPixels;
        // two square images per row with three gaps of dp8
        imgWidth = (width - dp8 * 3) / 2;
        // The height equals the width, keeping the image square. For example, a 1080 px screen
        // with dp8 at 24 px gives (1080 - 72) / 2 = 504 px, and integer division drops any odd
        // pixel.
        imgHeight = imgWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        return new IndustrySearchViewHolder(mInflater.inflate(R.layout.rv_industry_search_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof IndustrySearchViewHolder) {
            ((IndustrySearchViewHolder) viewHolder).setContent(enterPriseInfos.get(i));
            // A new listener is set on every bind and replaces the one left from the holder's
            // previous row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than using the bound i, so entries
                    // that moved since binding still resolve correctly. NO_POSITION, for a holder
                    // that is being removed, is skipped.
                    if (mOnIndustryItemClick != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnIndustryItemClick.onIndustryItemClick(enterPriseInfos.get(viewHolder.getAdapterPosition()));
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return enterPriseInfos != null ? enterPriseInfos.size() : 0;
    }

    public void setData(List<EnterPriseInfos> enterPriseInfos) {
        // Stores the caller's list by reference and does not notify the RecyclerView.
        this.enterPriseInfos = enterPriseInfos;
    }

    public void setOnIndustryItemClick(OnIndustryItemClick mOnIndustryItemClick) {
        // May be null; taps are then ignored.
        this.mOnIndustryItemClick = mOnIndustryItemClick;
    }

    public interface OnIndustryItemClick {
        void onIndustryItemClick(EnterPriseInfos enterPriseInfo);
    }

}
