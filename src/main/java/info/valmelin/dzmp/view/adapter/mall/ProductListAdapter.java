/*
 * Shows a list of products in a RecyclerView, one row per item, and reports row taps to a
 * listener. The caller supplies the list with setData and the listener with setOnProductItemClick.
 * onCreateViewHolder inflates a row and binds its views, and onBindViewHolder hands the product at
 * that position to the holder's setContent. setContent fills the image, name, both prices, a type
 * badge, a rank label and a computed amount line. The config object passed to the constructor
 * provides the percentages for that amount, so it must be non-null for product types that reach
 * the calculation.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied. It is null until setData is called, and getItemCount treats
     * that as zero rows.
     */
    private List<MyProduct> myProducts;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private GlobalConfigDetail globalConfigDetail;
    private String categoryName;
    private OnProductItemClick mOnProductItemClick;

    public ProductListAdapter(Context context,
                              GlobalConfigDetail globalConfigDetail) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        this.globalConfigDetail = globalConfigDetail;
    }

    public ProductListAdapter(Context context, String categoryName,
                              GlobalConfigDetail globalConfigDetail) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        this.globalConfigDetail = globalConfigDetail;
        this.categoryName = categoryName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductListViewHolder(mInflater.inflate(R.layout.rv_product_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ProductListViewHolder viewHolder = (ProductListViewHolder) holder;
        viewHolder.setContent(myProducts.get(position));
        // A new listener is set on each bind. It reads the holder's adapter position at tap time
        // instead of using the bound position, because items may move after binding. NO_POSITION
        // means the row is being removed or laid out, so that tap is ignored, as is any tap when
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnProductItemClick != null && pos != RecyclerView.NO_POSITION) {
                    mOnProductItemClick.onItemClick(myProducts.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myProducts == null ? 0 : myProducts.size();
    }

    /**
     * Only stores the reference; the RecyclerView shows the new list only after the caller issues
     * a notify call.
     */
    public void setData(List<MyProduct> myProducts) {
        this.myProducts = myProducts;
    }

    public void setOnProductItemClick(OnProductItemClick onProductItemClick) {
        mOnProductItemClick = onProductItemClick;
    }

    class ProductListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_product)
        RoundedImageView iv_product;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.iv_log)
        ImageView iv_log;
        @Bind(R.id.tv_original_price)
        TextView tv_original_price;
        @Bind(R.id.tv_dianjia)
        TextView tv_dianjia;

        @Bind(R.id.tv_yqls)
        TextView tv_yqls;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are reused, so every branch below sets the state of each view it touches. A view
         * left untouched would keep the previous product's badge or label.
         */
        public void setContent(MyProduct myProduct) {
            // The product's picture path is appended to the base address before loading.
            mImageLoader.loadImage(MainConfig.BaseAddress + myProduct.getPicture(), iv_product);
            tv_name.setText(myProduct.getName());
            tv_price.setText("￥" + Utils.parseMoney(myProduct.getPrice()));
            tv_original_price.setText("￥" + Utils.parseMoney(myProduct.getOriginalPrice()));
            // Strike-through is applied on every bind, so the original price is never shown
            // without it.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // getType must be non-null or these equals calls throw. Each of the three type labels
            // gets its own badge drawable. Any other type hides the badge with GONE, which frees
            // its space.
            if (myProduct.getType().equals("精选商品")) {
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.jxuan);
            } else if (myProduct.getType().equals("特价商品")) {
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.temai);
            } else if (myProduct.getType().equals("换货商品")) {
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.hh);
            } else {
                iv_log.setVisibility(View.GONE);
            }

            // Ranks is a comma-separated list. The first token exactly equal to "2" or "5" picks
            // the label and stops the loop, so "1,5,2" shows the "5" label. Tokens are not
            // trimmed, so " 2" matches nothing. No match, or empty or null ranks, makes the label
            // INVISIBLE, which keeps its space in the row.
            if (!TextUtils.isEmpty(myProduct.getRanks())) {
                String[] split = myProduct.getRanks().split(",");
                boolean isSetRank = false;
                for (String s : split) {
                    if (s.equals("2")) {
                        tv_dianjia.setVisibility(View.VISIBLE);
                        tv_dianjia.setText("店长推荐");
                        tv_dianjia.setBackgroundResource(R.drawable.cxsj);
                        tv_dianjia.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
                        isSetRank = true;
                        break;
                    } else if (s.equals("5")) {
                        tv_dianjia.setVisibility(View.VISIBLE);
                        tv_dianjia.setText("诚信商家");
                        tv_dianjia.setBackgroundResource(R.drawable.dztj);
                        tv_dianjia.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.yellow_300));
                        isSetRank = true;
                        break;
                    }
                }
                if (!isSetRank) {
                    tv_dianjia.setVisibility(View.INVISIBLE);
                }

            } else {
                tv_dianjia.setVisibility(View.INVISIBLE);
            }

            // Two of the types hide the amount line; the other cases below compute the text first
            // and then show the line.
            if (myProduct.getType().equals("特价商品")) {
                tv_yqls.setVisibility(View.GONE);
            } else if (myProduct.getType().equals("自贸商品")) {
                tv_yqls.setVisibility(View.GONE);
            } else if (myProduct.getType().equals("换货商品")) {
                // Example: a switch payment percent of 5 and a fee percent of 3 give a rate of 8.
                // A price of 100 then gives dividingPrice 100×8/100 = 8.00 and switchPrice (100 −
                // 8.00)/100 = 0.92, which is shown through the yqls format string.
                String rate = new BigDecimal(globalConfigDetail.getSwitchPaymentPercent()).add(new BigDecimal(globalConfigDetail.getSwicthFeePercent())).toPlainString();
                String dividingPrice = new BigDecimal(myProduct.getPrice()).multiply(new BigDecimal(rate)).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).toPlainString();
                String switchPrice = new BigDecimal(myProduct.getPrice()).subtract(new BigDecimal(dividingPrice)).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                tv_yqls.setText(itemView.getContext().getString(R.string.yqls, switchPrice));
                tv_yqls.setVisibility(View.VISIBLE);
            } else {
                // divide with only a rounding mode keeps the product's scale, so rounding happens
                // there, before setScale(2). Price 100 and percent 5 give 500/100 = 5, then 5.00.
                // Price 19.9 and percent 5 give 99.5/100, rounded at one decimal to 1.0, then
                // 1.00, before parseMoney formats it.
                String commissionFee = Utils.parseMoney(new BigDecimal(myProduct.getPrice()).multiply(new BigDecimal(globalConfigDetail.getPaymentPercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString());
                tv_yqls.setText(itemView.getContext().getString(R.string.yqls, commissionFee));
                tv_yqls.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Receives the product object of the tapped row.
     */
    public interface OnProductItemClick {
        void onItemClick(MyProduct product);
    }
}
