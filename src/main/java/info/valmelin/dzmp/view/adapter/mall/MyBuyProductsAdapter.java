/*
 * Lists a buyer's orders in a RecyclerView, one card per order, and passes each button press to an
 * OnMyBuyButtonClick listener as the order's adapter position. setContent fills the seller header,
 * status, total and freight, then rebuilds two child containers on every bind. ll_orderContainer
 * gets one inflated row per product with dividers between rows, and ll_status_container gets an
 * action bar chosen by an exact match on the status string. Because holders are reused, both
 * containers are emptied before they are filled, and onViewRecycled empties the product container
 * again.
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
import info.valmelin.dzmp.model.MyBuyProductsModel;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class MyBuyProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    /**
     * May be null until setData is called. getItemCount treats null as empty.
     */
    private List<MyBuyProductsModel> myBuyProductsModels;

    /**
     * Null until set. Every click handler checks for null, so clicks before registration are
     * ignored.
     */
    private OnMyBuyButtonClick mOnMyBuyButtonClick;


    public MyBuyProductsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyBuyProductsViewHolder(mInflater.inflate(R.layout.rv_my_buy_products_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyBuyProductsViewHolder) holder).setContent(myBuyProductsModels.get(position));
    }

    /**
     * setContent clears ll_orderContainer before appending product rows. The rows are also
     * removed here when the holder is recycled.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof  MyBuyProductsViewHolder){
            // Looks the container up from itemView instead of using the holder field. The
            // instanceof check skips holders of any other type.
            LinearLayout ll_orderContainer=(LinearLayout)holder.itemView.findViewById(R.id.ll_orderContainer);
            ll_orderContainer.removeAllViews();
        }
    }

    @Override
    public int getItemCount() {
        return myBuyProductsModels == null ? 0 : myBuyProductsModels.size();
    }


    /**
     * Stores the reference without notifying RecyclerView, so cards refresh only after a notify
     * call.
     */
    public void setData(List<MyBuyProductsModel> myBuyProductsModels) {
        this.myBuyProductsModels = myBuyProductsModels;
    }

    class MyBuyProductsViewHolder extends RecyclerView.ViewHolder {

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


        public MyBuyProductsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void setContent(final MyBuyProductsModel myBuyProductsModel) {
            // The listener is set again on every bind, so the position is taken when the click
            // happens, not when the card was first bound.
            ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMyBuyButtonClick != null) {
                        mOnMyBuyButtonClick.onShopClick(getAdapterPosition());
                    }
                }
            });
            // The URL is MainConfig.BaseAddress followed directly by the seller's portrait path
            // with no separator added. For example, base B and path p/1.png load "Bp/1.png" if
            // neither side supplies the slash.
            mImageLoader.loadPortrait(MainConfig.BaseAddress+myBuyProductsModel.getSeller().getPortrait(),iv_portrait);
            tv_name.setText(myBuyProductsModel.getSeller().getName());
            tv_state.setText(myBuyProductsModel.getStatus());
            tv_price.setText(Utils.parseMoney(myBuyProductsModel.getActualTotal()));
            // my_sell_price is a format string that takes the formatted freight as its only
            // argument.
            tv_freight.setText(itemView.getContext().getResources().getString(R.string.my_sell_price, Utils.parseMoney(myBuyProductsModel.getFreight())));

            // Clears rows left over from the order this holder last showed. Without this, a reused
            // card would add the new products after the old ones.
            ll_orderContainer.removeAllViews();
            // A null product list shows no product rows, but the header and actions are still
            // filled.
            if (myBuyProductsModel.getProducts() != null) {
                for (MyBuyProductsModel.ProductsBean productsBean : myBuyProductsModel.getProducts()) {
                    // Each row is inflated without a parent, so LinearLayout supplies its layout
                    // params when addView is called.
                    View orderView = View.inflate(itemView.getContext(), R.layout.rv_my_buy_order_item, null);
                    ImageView productImage=(ImageView)orderView.findViewById(R.id.iv_product);
                    mImageLoader.loadImage(MainConfig.BaseAddress+productsBean.getPicture(),productImage);
                    ((TextView) orderView.findViewById(R.id.tv_name)).setText(productsBean.getName());
                    ((TextView) orderView.findViewById(R.id.tv_num)).setText("x" + productsBean.getCount());
                    ((TextView) orderView.findViewById(R.id.tv_specification)).setText(productsBean.getSpace());
                    ((TextView) orderView.findViewById(R.id.tv_price)).setText(Utils.parseMoney(productsBean.getPrice()));

                    // A label is chosen only when getAfterSaleState is non-empty, by matching
                    // getAfterSaleStateName against Accept, Apply or Complete. A name matching
                    // none of them keeps the text from the freshly inflated layout.
                    TextView stateView = (TextView) orderView.findViewById(R.id.tv_state);
                    if (!TextUtils.isEmpty(myBuyProductsModel.getAfterSaleState())) {
                        if (myBuyProductsModel.getAfterSaleStateName().equals("Accept")) {
                            stateView.setText("受理中");
                        } else if (myBuyProductsModel.getAfterSaleStateName().equals("Apply")) {
                            stateView.setText("已申请");
                        } else if (myBuyProductsModel.getAfterSaleStateName().equals("Complete")) {
                            stateView.setText("已完成");
                        }
                    } else {
                        // Clears the label when there is no after-sale state.
                        stateView.setText("");
                    }
                    // Tapping any product row reports the whole order's position. The product's
                    // index is not passed.
                    orderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMyBuyButtonClick != null) {
                                mOnMyBuyButtonClick.onItemClick(getAdapterPosition());
                            }
                        }
                    });
                    ll_orderContainer.addView(orderView);
                    // Adds a divider after every row except the last. For example, three products
                    // give row, divider, row, divider, row, which is five children.
                    if (myBuyProductsModel.getProducts().indexOf(productsBean) != myBuyProductsModel.getProducts().size() - 1) {
                        View divider = new View(itemView.getContext());
                        // The divider fills the container's width, is dp_8 tall and uses
                        // color_ffffff.
                        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8)));
                        divider.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
                        ll_orderContainer.addView(divider);
                    }
                }
            }
            // Actions are rebuilt on each bind. A status that matches none of the five strings
            // below leaves this container empty. getStatus must not be null, because equals is
            // called on it.
            ll_status_container.removeAllViews();
            if (myBuyProductsModel.getStatus().equals("待付款")) {
                // This status gets a bar with cancel and pay buttons, which report onCancelOrder
                // and onPayOrder.
                View statusView = View.inflate(itemView.getContext(), R.layout.layout_order_daifukuan, null);
                TextView cancelOrderView = (TextView) statusView.findViewById(R.id.tv_cancelOrder);
                TextView payOrderView = (TextView) statusView.findViewById(R.id.tv_payOrder);
                cancelOrderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onCancelOrder(getAdapterPosition());
                        }
                    }
                });
                payOrderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onPayOrder(getAdapterPosition());
                        }
                    }
                });
                ll_status_container.addView(statusView);
            } else if (myBuyProductsModel.getStatus().equals("已取消")) {
                // This status gets a single delete button that reports onDeleteOrder.
                View statusView = View.inflate(itemView.getContext(), R.layout.layout_order_yishanchu, null);
                TextView delete = (TextView) statusView.findViewById(R.id.tv_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onDeleteOrder(getAdapterPosition());
                        }
                    }
                });
                ll_status_container.addView(statusView);
            } else if (myBuyProductsModel.getStatus().equals("待发货")) {
                // awaiting shipment: no actions to show
            } else if (myBuyProductsModel.getStatus().equals("待收货")) {
                // This status gets a logistics button and a confirm-receipt button, which report
                // onLookWuliu and onQueRenShouHuo.
                View statusView = View.inflate(itemView.getContext(), R.layout.layout_order_buy_daishouhuo, null);
                TextView lookWuliuView = (TextView) statusView.findViewById(R.id.tv_look_wuliu);
                lookWuliuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onLookWuliu(getAdapterPosition());
                        }
                    }
                });
                TextView queRenShouHuoView = (TextView) statusView.findViewById(R.id.tv_querenshouhuo);
                queRenShouHuoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onQueRenShouHuo(getAdapterPosition());
                        }
                    }
                });
                ll_status_container.addView(statusView);
            } else if (myBuyProductsModel.getStatus().equals("交易完成")) {
                // This status gets delete, logistics and feedback buttons. Delete shares
                // onDeleteOrder with the cancelled state.
                View statusView = View.inflate(itemView.getContext(), R.layout.layout_order_sell_jiaoyiwancheng, null);
                TextView delete = (TextView) statusView.findViewById(R.id.tv_shanchu);

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onDeleteOrder(getAdapterPosition());
                        }
                    }
                });
                TextView lookWuliu = (TextView) statusView.findViewById(R.id.tv_look_wuliu);
                lookWuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onLookWuliu(getAdapterPosition());
                        }
                    }
                });
                TextView feedbackView = (TextView) statusView.findViewById(R.id.tv_pinjia);
                // parseBoolean is true only for "true" in any letter case, so an order whose
                // isComment is null or any other value keeps its feedback button visible.
                if (Boolean.parseBoolean(myBuyProductsModel.getIsComment())) {
                    feedbackView.setVisibility(View.GONE);
                }else{
                    feedbackView.setVisibility(View.VISIBLE);
                }
                feedbackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMyBuyButtonClick != null) {
                            mOnMyBuyButtonClick.onFeedback(getAdapterPosition());
                        }
                    }
                });
                ll_status_container.addView(statusView);
            }
        }
    }


    public void setOnMyBuyButtonClick(OnMyBuyButtonClick mOnMyBuyButtonClick) {
        this.mOnMyBuyButtonClick = mOnMyBuyButtonClick;
    }


    /**
     * Every callback receives the order's adapter position at click time. The listener maps it
     * back to its own list to find the order.
     */
    public interface OnMyBuyButtonClick {
        void onCancelOrder(int position);

        void onPayOrder(int position);

        void onDeleteOrder(int position);

        void onLookWuliu(int position);

        void onQueRenShouHuo(int position);

        void onFeedback(int position);

        void onShopClick(int position);

        void onItemClick(int position);
    }
}
