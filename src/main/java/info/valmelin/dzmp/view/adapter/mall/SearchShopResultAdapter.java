/*
 * Lists shop search results in a RecyclerView and reports which shop row was tapped. setData
 * supplies the list and setOnShopItemClick the listener. Each bound row gets the shop's portrait,
 * store name and product count through the holder's setContent.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.SearchShopResult;

import java.util.ArrayList;

public class SearchShopResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnShopItemClick mOnShopItemClick;
    /**
     * Null until setData is called; getItemCount then reports zero.
     */
    private ArrayList<SearchShopResult> searchShopResults;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    public SearchShopResultAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchShopResultViewHolder(mInflater.inflate(R.layout.rv_search_shop_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SearchShopResultViewHolder viewHolder = (SearchShopResultViewHolder) holder;
        viewHolder.setContent(searchShopResults.get(position));
        // The position is read at tap time, not bind time, so a row that has moved still reports
        // its current item. Taps during removal (NO_POSITION) or with no listener set do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mOnShopItemClick != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnShopItemClick.onShopItemClick(searchShopResults.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchShopResults == null ? 0 : searchShopResults.size();
    }

    /**
     * Stores the caller's list as is; the list redraws only after the caller issues a notify call.
     */
    public void setData(ArrayList<SearchShopResult> searchShopResults) {
        this.searchShopResults = searchShopResults;
    }

    public void setOnShopItemClick(OnShopItemClick mOnShopItemClick) {
        this.mOnShopItemClick = mOnShopItemClick;
    }

    class SearchShopResultViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_shop_head)
        RoundedImageView iv_shop_head;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_productcount)
        TextView tv_productcount;

        public SearchShopResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(SearchShopResult searchShopResult) {
            // The shop head uses loadPortrait rather than loadImage, with the portrait path
            // appended to the base address.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + searchShopResult.getPortrait(), iv_shop_head);
            tv_name.setText(searchShopResult.getStoreName());
            // The count is concatenated between two fixed text fragments.
            tv_productcount.setText("共" + searchShopResult.getProductCount() + "件商品");
        }

    }

    public interface OnShopItemClick {
        void onShopItemClick(SearchShopResult searchShopResult);
    }
}
