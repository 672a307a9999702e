/*
 * Drives the order-confirmation list. Row 0 shows either the chosen address or an empty
 * placeholder, one row follows per ShopCartOrDirectProduct, and a final row shows voucher or fee
 * amounts. The caller sets the address, products, GlobalConfig, type and allPrice through the
 * setters before the list binds, because the voucher row reads type, allPrice and globalConfig
 * without null checks. Tapping either address row calls the OnChooseAddress listener if one is
 * set. Product rows total quantity and price over their cart lines and inflate one child view per
 * line into a container, which is emptied on rebind and on recycle.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.widget.RoundedImageViewCompat;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AmountAndProductID;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyAddress;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.model.ShopCartOrDirectProduct;
import info.valmelin.dzmp.model.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Created once from the context. ProductViewHolder uses it for the seller portrait and for
     * each line's product image.
     */
    private final ImageLoader mImageLoader;
    /**
     * Optional; both address rows check it for null before calling it.
     */
    private OnChooseAddress mOnChooseAddress;
    /**
     * Null selects the placeholder row (type 2) at position 0; non-null selects the filled address
     * row (type 1).
     */
    private MyAddress myAddress;
    /**
     * Each element fills one product row. Adapter position p maps to element p - 1, because row 0
     * is the address.
     */
    private ArrayList<ShopCartOrDirectProduct> mProduct;
    private ArrayList<AmountAndProductID> amountAndProductIDs;
    private GlobalConfig globalConfig;
    /**
     * Selects which amounts the last row shows. It is compared with fixed labels in
     * DjqViewHolder.setContent, so it must not be null once that row binds.
     */
    private String type;
    /**
     * Order total as a decimal string, set by setAllPrice. It is parsed with new BigDecimal, so it
     * must be a plain number such as "200.00".
     */
    private String allPrice;

    public ConfirmOrderAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    public void setOnChooseAddress(OnChooseAddress mOnChooseAddress) {
        this.mOnChooseAddress = mOnChooseAddress;
    }

    /**
     * Maps the types from getItemViewType to layouts: 1 is the address, 2 is no address, 3 is a
     * product, 4 is the voucher row. Any other value returns null, but getItemViewType only
     * produces these four.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AddressViewHolder(mInflater.inflate(R.layout.rv_order_address, parent, false));
        } else if (viewType == 2) {
            return new AddressNoneViewHolder(mInflater.inflate(R.layout.rv_order_address_none, parent, false));

        } else if (viewType == 3) {
            return new ProductViewHolder(mInflater.inflate(R.layout.rv_product_item, parent, false));

        } else if (viewType == 4) {
            return new DjqViewHolder(mInflater.inflate(R.layout.rv_order_djq, parent, false));
        }
        return null;
    }

    /**
     * Dispatches on holder class, not on position. The address click listeners read
     * mOnChooseAddress at click time, so a listener set after binding still takes effect.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressNoneViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChooseAddress != null)
                        mOnChooseAddress.onChooseAddress();
                }
            });
            ((AddressNoneViewHolder) holder).setContent();
        } else if (holder instanceof AddressViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChooseAddress != null)
                        mOnChooseAddress.onChooseAddress();
                }
            });
            ((AddressViewHolder) holder).setContent(myAddress);
        } else if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).setContent(mProduct.get(holder.getAdapterPosition() - 1));
        } else if (holder instanceof DjqViewHolder) {
            ((DjqViewHolder) holder).setContent();
        }
    }

    /**
     * Always at least 2, for the address row and the voucher row, even with no products. Three
     * products give 5.
     */
    @Override
    public int getItemCount() {
        int count = 2;
        if (mProduct != null) {
            count = count + mProduct.size();
        }
        return count;
    }

    // Address row first, voucher row last, product rows in between
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (myAddress != null)
                return 1;
            else
                return 2;
        }
        // With three products the count is 5, so position 4 is the voucher row and positions 1 to
        // 3 are products. With no products, position 1 is the voucher row.
        if (position == getItemCount() - 1)
            return 4;
        else
            return 3;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // setContent clears ll_productContainer before appending item views. They are also
        // removed here when the holder is recycled.
        if (holder instanceof ProductViewHolder) {
            LinearLayout ll_productContainer = (LinearLayout) holder.itemView.findViewById(R.id.ll_productContainer);
            if (ll_productContainer != null) {
                ll_productContainer.removeAllViews();
            }
        }
    }

    /**
     * Only stores the address. The caller must notify the list for row 0 to be rebound and switch
     * between types 1 and 2.
     */
    public void setAddress(MyAddress myAddress) {
        this.myAddress = myAddress;
    }

    /**
     * Stores the list reference as given. Changing its size changes getItemCount and the product
     * row mapping.
     */
    public void setProducts(ArrayList<ShopCartOrDirectProduct> products, ArrayList<AmountAndProductID> amountAndProductIDs) {
        this.mProduct = products;
        this.amountAndProductIDs = amountAndProductIDs;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    /**
     * Called when either the filled or the empty address row is tapped.
     */
    public interface OnChooseAddress {
        void onChooseAddress();
    }

    /**
     * Placeholder row used when no address is set. It has no bound fields, and its setContent does
     * nothing.
     */
    class AddressNoneViewHolder extends RecyclerView.ViewHolder {

        public AddressNoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent() {
        }
    }

    /**
     * Row for one group of cart lines: a seller header, one child view per line, and the group's
     * count and price totals.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.ll_productContainer)
        LinearLayout ll_productContainer;
        @Bind(R.id.tv_message)
        TextView tv_message;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_price)
        TextView tv_price;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The seller portrait and name come from the first ShopCart, so the group's list must be
         * non-empty or get(0) throws.
         */
        public void setContent(ShopCartOrDirectProduct productBean) {
            ArrayList<ShopCart> products = productBean.getShopCart();
            ShopCart productDataBean = products.get(0);
            mImageLoader.loadPortrait(MainConfig.BaseAddress+productDataBean.getSeller().getPortrait(), iv_portrait);
            tv_name.setText(productDataBean.getSeller().getName());
            // Running totals are kept as strings and reparsed on each pass; getNum must parse as
            // an int. Example: lines ("2", "10.5") and ("1", "3") give num "3" and price "24.0".
            String num = "0";
            String price = "0";
            for (ShopCart pd :
                    products) {
                num = String.valueOf(Integer.parseInt(pd.getNum()) + Integer.parseInt(num));
                price = String.valueOf(Double.parseDouble(price) + Double.parseDouble(pd.getPrice())*Integer.parseInt(pd.getNum()));
            }
            tv_num.setText(num);
            tv_price.setText(Utils.parseMoney(price));
            // Cleared before adding, so a rebound holder does not keep the previous group's line
            // views.
            ll_productContainer.removeAllViews();
            for (final ShopCart pd : products) {
                // Each line view is inflated with no parent, so its padding is set in code: 16dp
                // left and right, 8dp top and bottom.
                View view = View.inflate(itemView.getContext(), R.layout.product_view_list_item_simple, null);
                view.setPadding(
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_16),
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8),
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_16),
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8)
                );
                RoundedImageViewCompat img_product = (RoundedImageViewCompat) view.findViewById(R.id.img_product);
                TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
                TextView txt_price = (TextView) view.findViewById(R.id.txt_price);
                TextView txt_quantity = (TextView) view.findViewById(R.id.txt_quantity);
                TextView txt_specification = (TextView) view.findViewById(R.id.txt_specification);

                // A chosen specification supplies its own picture and name. Otherwise the
                // product's picture is used and the specification text is left empty.
                if (pd.getProductSpace() != null) {
                    mImageLoader.loadImage(MainConfig.BaseAddress + pd.getProductSpace().getPicture(), img_product);
                    txt_specification.setText(pd.getProductSpace().getName());
                } else {
                    mImageLoader.loadImage(MainConfig.BaseAddress + pd.getPicture(), img_product);
                    txt_specification.setText("");
                }

                txt_price.setText(Utils.parseMoney(pd.getPrice()));
                txt_name.setText(pd.getTitle());

                txt_quantity.setText("X" + pd.getNum());

                ll_productContainer.addView(view);
                // A 16dp white spacer goes between lines but not after the last one; three lines
                // get two spacers.
                if (products.indexOf(pd) != products.size() - 1) {
                    View v = new View(itemView.getContext());
                    v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_16)));
                    v.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
                    ll_productContainer.addView(v);
                }
            }
        }
    }

    /**
     * Last row. It shows a voucher amount, plus a fee for one type, computed from allPrice and
     * percentages in GlobalConfig.
     */
    class DjqViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv_djq)
        TextView tv_djq;
        @Bind(R.id.ll_djq_container)
        LinearLayout ll_djq_container;
        @Bind(R.id.tv21)
        TextView tv21;
        @Bind(R.id.tv22)
        TextView tv22;
        @Bind(R.id.tv_djq2)
        TextView tv_djq2;
        @Bind(R.id.ll_kouchu)
        LinearLayout ll_kouchu;

        public DjqViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Calls equals on type, so type must be non-null. A type matching none of the five labels
         * leaves the views as inflated, or as a recycled holder last set them.
         */
        public void setContent() {
            if (type.equals("积分购买")) {
                ll_djq_container.setVisibility(View.VISIBLE);
                tv1.setText("需使用:");
                tv2.setText("代金券");
                // Amount is allPrice × percent / 100, then rounded HALF_EVEN to 2 places. Example:
                // allPrice "200.00" with a percent of 15 gives 3000.00 / 100 = 30.00, formatted by
                // parseMoney.
                tv_djq.setText(Utils.parseMoney(new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getPaymentPercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString()));
            } else if (type.equals("获取积分")) {
                ll_djq_container.setVisibility(View.VISIBLE);
                tv1.setText("购买可获得:");
                tv2.setText("代金券");
                tv_djq.setText(Utils.parseMoney(new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getAcquirePercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString()));
            } else if (type.equals("积分换货")) {
                ll_djq_container.setVisibility(View.VISIBLE);
                tv1.setText("需使用:");
                tv2.setText("代金券");
                tv_djq.setText(Utils.parseMoney(new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getSwitchCouponPercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString()));
            } else if (type.equals("立即购买")) {
                ll_djq_container.setVisibility(View.VISIBLE);
                tv1.setText("购买可获得:");
                tv2.setText("代金券");
                // Same formula, using the direct-pay coupon percentage.
                tv_djq.setText(Utils.parseMoney(new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getDirectPayGetCouponPercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString()));
                // Only this type also shows the deduction row, with a fee computed from
                // getDirectPayFeePercent by the same formula.
                ll_kouchu.setVisibility(View.VISIBLE);
                tv21.setText("需扣除:");
                tv22.setText("手续费");
                tv_djq2.setText(Utils.parseMoney(new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getDirectPayFeePercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString()));
            } else if (type.equals("特价购买")) {
                // This type shows no voucher amount, so only the voucher container is hidden.
                ll_djq_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Filled address row. setContent only runs when myAddress is non-null, because getItemViewType
     * picks type 1 only then.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_phone)
        TextView tv_phone;
        @Bind(R.id.tv_address)
        TextView tv_address;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(MyAddress address) {
            tv_name.setText("收货人:" + address.getName());
            tv_phone.setText(address.getPhone());
            // Province, city, area and street detail are joined with single spaces after the
            // label.
            tv_address.setText("收货地址:" + address.getProvince() + " " + address.getCity() + " " + address.getArea() + " " + address.getAddress());
        }
    }

}
