/*
 * Lists an activity's products as cards showing image, name, price and original price, and reports
 * taps to an optional listener. onBindViewHolder fills a card from the product at its position and
 * attaches a click handler that forwards the holder's current adapter position to an
 * OnActiveHeadlineListener. The product list arrives through setData and is null until then. The
 * listener is read only when a tap happens, so it can be set or replaced after rows are bound.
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
import info.valmelin.dzmp.model.NewsActivityDetail;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

/**
 * 头条资讯活动适配器
 */
public class ActiveHeadlineProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<NewsActivityDetail.ProductsBean> products;

    public ActiveHeadlineProductAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveHeadlineProductViewHolder(mInflater.inflate(R.layout.layout_active_headline_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ActiveHeadlineProductViewHolder) holder).setContent(products.get(position));
        // Each bind replaces the previous click listener, so a recycled card never reports the
        // item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Taps are ignored until a listener has been set.
               if(mOnActiveHeadlineListener != null){
                   // The position is read at tap time rather than taken from the bind call, so it
                   // stays correct after items move; RecyclerView returns NO_POSITION (-1) if the
                   // holder is no longer tied to the data.
                   mOnActiveHeadlineListener.onClickProduct(holder.getAdapterPosition());
               }
            }
        });
    }

    // 头条活动商品被点击监听
    public interface OnActiveHeadlineListener{
        /**
         * Receives the adapter position of the tapped product card.
         */
        void onClickProduct(int position);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public void setData(List<NewsActivityDetail.ProductsBean> productsList) {
        products = productsList;
    }

    class ActiveHeadlineProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product)
        ImageView iv_product;
        @Bind(R.id.tv_product_name)
        TextView tv_product_name;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_origanl_price)
        TextView tv_origanl_price;

        public ActiveHeadlineProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(NewsActivityDetail.ProductsBean bean) {
            mImageLoader.loadImage(MainConfig.BaseAddress + bean.getImg(), iv_product);
            tv_product_name.setText(bean.getName());
            // Both prices go through Utils.parseMoney and are placed into the how_much string
            // resource, so current and original prices share one format.
            tv_price.setText(itemView.getContext().getString(R.string.how_much, Utils.parseMoney(bean.getPrice())));
            tv_origanl_price.setText(itemView.getContext().getString(R.string.how_much, Utils.parseMoney(bean.getOriginalPrice())));
        }

    }

    /**
     * 对象监听接口
     */
    private OnActiveHeadlineListener mOnActiveHeadlineListener;

    /**
     * Passing null stops tap reports; since the field is read on every click, a change also
     * applies to cards already on screen.
     */
    public void setOnActiveHeadlineListener(OnActiveHeadlineListener onActiveHeadlineListener) {
        mOnActiveHeadlineListener = onActiveHeadlineListener;
    }
}
