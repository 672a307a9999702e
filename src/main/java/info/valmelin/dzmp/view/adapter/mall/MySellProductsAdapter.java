/*
 * Lists a seller's orders. Each card shows the buyer, status, total and freight, one inflated row
 * per product, and an action bar that depends on the status. setData supplies the orders, and
 * setContent rebuilds the product rows and the action bar on every bind. Every click goes to the
 * OnOrderItemClick listener set by setOnOrderItemClick, passing the holder's adapter position so
 * the caller can look the order up in its own list.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MySellProductModel;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class MySellProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Pixel sizes of the dp_16 and dp_8 dimensions, resolved once in the constructor for the
     * current density.
     */
    private final int dp16;
    private final int dp8;
    private List<MySellProductModel> mySellProductModels;
    /**
     * May be null; every click handler checks it, so taps before setOnOrderItemClick do nothing.
     */
    private OnOrderItemClick mOnOrderItemClick;

    public MySellProductsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        dp16 = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        dp8 = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MySellProductsViewHolder(mInflater.inflate(R.layout.rv_my_sell_products_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MySellProductsViewHolder) holder).setContent(mySellProductModels.get(position));
    }


    @Override
    public int getItemCount() {
        return mySellProductModels == null ? 0 : mySellProductModels.size();
    }

    /**
     * setContent clears ll_orderContainer before adding product rows. The rows are also removed
     * here when the holder is recycled.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MySellProductsViewHolder) {
            LinearLayout ll = (LinearLayout) holder.itemView.findViewById(R.id.ll_orderContainer);
            ll.removeAllViews();
        }
    }

    class MySellProductsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_freight)
        TextView tv_freight;
        @Bind(R.id.ll_orderContainer)
        LinearLayout ll_orderContainer;
        @Bind(R.id.ll_status_container)
        LinearLayout ll_status_container;
        @Bind(R.id.ll_shop)
        LinearLayout ll_shop;

        public MySellProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every listener calls getAdapterPosition at click time rather than capturing the bind
         * position, so it stays correct after items shift. RecyclerView reports NO_POSITION (-1)
         * if the item was removed in the meantime.
         */
        public void setContent(final MySellProductModel model) {
            ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                        MySellProductsAdapter.this.mOnOrderItemClick.onShopClick(MySellProductsViewHolder.this.getAdapterPosition());
                }
            });
            // Portrait and product picture paths are relative and are prefixed with
            // MainConfig.BaseAddress before loading.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + model.getBuyer().getPortrait(), iv_portrait);
            tv_name.setText(model.getBuyer().getName());
            tv_state.setText(model.getStatus());
            tv_price.setText(Utils.parseMoney(model.getActualTotal()));
            // The freight is formatted with Utils.parseMoney and then passed as the format
            // argument of the my_sell_price string resource.
            tv_freight.setText(itemView.getContext().getResources().getString(R.string.my_sell_price, Utils.parseMoney(model.getFreight())));
            ll_orderContainer.removeAllViews();
            if (model.getProducts() != null) {
                for (MySellProductModel.ProductsBean bean : model.getProducts()) {
                    // Each product gets a freshly inflated rv_order_item, so no padding, text or
                    // listener from an earlier bind carries over. Its tv_num text is the count
                    // after an x, so a count of 3 reads "x3".
                    View view = View.inflate(itemView.getContext(), R.layout.rv_order_item, null);
                    ImageView iv_product = (ImageView) view.findViewById(R.id.iv_product);
                    mImageLoader.loadImage(MainConfig.BaseAddress + bean.getPicture(), iv_product);
                    ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
                    ((TextView) view.findViewById(R.id.tv_num)).setText("x" + bean.getCount());
                    ((TextView) view.findViewById(R.id.tv_specification)).setText(bean.getSpace());
                    ((TextView) view.findViewById(R.id.tv_price)).setText(Utils.parseMoney(bean.getPrice()));
                    //售后
                    final TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                    // The after-sale check uses the order's afterSaleID, not the product's, so
                    // every row of one order shows the same label. An ID of "12" shows the label
                    // with dp8 horizontal and dp8/2 vertical padding and a callback; an empty ID
                    // or an ID of 0 leaves the text blank.
                    if (!TextUtils.isEmpty(model.getAfterSaleID()) && Integer.parseInt(model.getAfterSaleID()) > 0) {
                        tv_state.setText("查看售后");
                        tv_state.setPadding(dp8, dp8 / 2, dp8, dp8 / 2);
                        tv_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                                    MySellProductsAdapter.this.mOnOrderItemClick.onCheckAfterSales(MySellProductsViewHolder.this.getAdapterPosition());
                            }
                        });
                    } else {
                        tv_state.setText("");
                    }
                    // Tapping anywhere on a product row reports the whole order through
                    // onItemClick, not the individual product.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                                MySellProductsAdapter.this.mOnOrderItemClick.onItemClick(MySellProductsViewHolder.this.getAdapterPosition());
                        }
                    });
                    ll_orderContainer.addView(view);
                    // Adds a dp_8-high white separator after every row but the last. Three
                    // products give row, line, row, line, row: five children in all.
                    if (model.getProducts().indexOf(bean) != model.getProducts().size() - 1) {
                        View line = new View(itemView.getContext());
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8)));
                        line.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
                        ll_orderContainer.addView(line);
                    }
                }
            }
            // Like ll_orderContainer, the action area is cleared on every bind, so a reused
            // holder never keeps buttons from an earlier status.
            ll_status_container.removeAllViews();
            // Only three status strings get an action bar; any other status leaves the container
            // empty after the clear above. "待发货" gets the tv_fahuo button, "待收货" gets a logistics
            // button, and "交易完成" gets both a delete and a logistics button, each routed to its own
            // callback.
            if (model.getStatus().equals("待发货")) {
                View view = View.inflate(itemView.getContext(), R.layout.layout_order_daifahuo, null);
                TextView tv_fahuo = (TextView) view.findViewById(R.id.tv_fahuo);
                tv_fahuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                            MySellProductsAdapter.this.mOnOrderItemClick.onFaHuoClick(MySellProductsViewHolder.this.getAdapterPosition());
                    }
                });
                ll_status_container.addView(view);
            } else if (model.getStatus().equals("待收货")) {
                View view = View.inflate(itemView.getContext(), R.layout.layout_order_daishouhuo, null);
                TextView tv_look_wuliu = (TextView) view.findViewById(R.id.tv_look_wuliu);
                tv_look_wuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                            MySellProductsAdapter.this.mOnOrderItemClick.onLookWuliuClick(MySellProductsViewHolder.this.getAdapterPosition());
                    }
                });
                ll_status_container.addView(view);
            } else if (model.getStatus().equals("交易完成")) {
                View view = View.inflate(itemView.getContext(), R.layout.layout_order_buy_jiaoyiwancheng, null);
                TextView tv_shanchu = (TextView) view.findViewById(R.id.tv_shanchu);
                tv_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                            MySellProductsAdapter.this.mOnOrderItemClick.onDeleteClick(MySellProductsViewHolder.this.getAdapterPosition());
                    }
                });
                TextView tv_look_wuliu = (TextView) view.findViewById(R.id.tv_look_wuliu);
                tv_look_wuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MySellProductsAdapter.this.mOnOrderItemClick != null)
                            MySellProductsAdapter.this.mOnOrderItemClick.onLookWuliuClick(MySellProductsViewHolder.this.getAdapterPosition());
                    }
                });
                ll_status_container.addView(view);
            }
        }
    }

    /**
     * Only swaps the reference; the displayed list changes once the caller notifies the adapter of
     * the new data.
     */
    public void setData(List<MySellProductModel> models) {
        mySellProductModels = models;
    }

    public void setOnOrderItemClick(OnOrderItemClick onOrderItemClick) {
        mOnOrderItemClick = onOrderItemClick;
    }

    /**
     * Callbacks for taps on an order card; each receives the adapter position of the card that was
     * tapped.
     */
    public interface OnOrderItemClick {
        void onItemClick(int position);

        void onShopClick(int position);

        void onFaHuoClick(int position);

        void onLookWuliuClick(int position);

        void onDeleteClick(int position);

        void onCheckAfterSales(int position);
    }
}
