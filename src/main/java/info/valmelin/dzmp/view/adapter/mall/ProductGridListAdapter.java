/*
 * Lists products as cards, or a single placeholder row with a message when there are none. setData
 * stores the list and clears the placeholder flag. notifyItemEmpty sets the flag, stores the
 * message and refreshes, and getItemCount and getItemViewType read that flag. Each card shows
 * prices, a badge chosen by product type, a label chosen by rank and, for most types, an amount
 * computed from the price and percentages in the config passed to the constructor.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.adapter.BaseAdapter;
import info.valmelin.dzmp.view.viewholder.EmptyViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ProductGridListAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_EMPTY = 1;
    /**
     * Pixel size of the dp_8 dimension, used as the right margin of cards at even positions.
     */
    private final int dp8;

    private List<MyProduct> mProductList;

    /**
     * Placeholder flag, 0 or 1; it doubles as the row count when the product list is null or
     * empty.
     */
    private int empty = 0;
    private String tips;

    private GlobalConfigDetail globalConfigDetail;

    private String categoryName;

    public ProductGridListAdapter(Context context, GlobalConfigDetail globalConfigDetail) {
        super(context);
        dp8 = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        this.globalConfigDetail = globalConfigDetail;
    }

    public ProductGridListAdapter(Context context, String categoryName, GlobalConfigDetail globalConfigDetail) {
        super(context);
        dp8 = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        this.categoryName = categoryName;
        this.globalConfigDetail = globalConfigDetail;
    }

    public void setData(List<MyProduct> productList) {
        empty = 0;
        mProductList = productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL)
            return new NormalItemViewHolder(mInflater.inflate(R.layout.mall_view_product_grid_item, parent, false));
        else return new EmptyViewHolder(mInflater.inflate(R.layout.recyclerview_empty_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof NormalItemViewHolder) {
            ((NormalItemViewHolder) holder).setContent(mProductList.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setContent(tips);
        }
    }

    @Override
    public int getItemCount() {
        // With no products the count is the flag, so there are zero rows normally and one
        // placeholder row after notifyItemEmpty; with products the flag is ignored here.
        return mProductList == null || mProductList.size() == 0 ? empty : mProductList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type ignores position: every row is a card while the flag is 0 and a placeholder
        // once it is 1, so setData must be called to leave placeholder mode.
        return empty == 0 ? TYPE_NORMAL : TYPE_EMPTY;
    }

    public void notifyItemEmpty(String tips) {
        empty = 1;
        this.tips = tips;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class NormalItemViewHolder extends ItemViewHolder {
        @Bind(R.id.img_product)
        RoundedImageView img_product;

        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_orignalprice)
        TextView txt_orignalprice;

        @Bind(R.id.tv_yqls)
        TextView tv_yqls;
        @Bind(R.id.ll_productContainer)
        LinearLayout ll_productContainer;
        @Bind(R.id.iv_log)
        ImageView iv_log;
        @Bind(R.id.tv_dianjia)
        TextView tv_dianjia;

        public NormalItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(@NonNull MyProduct product) {
            mImageLoader.loadImage(MainConfig.BaseAddress + product.getPicture(), img_product);
            txt_name.setText(product.getName());
            txt_price.setText(Utils.parseMoney(product.getPrice()));
            txt_orignalprice.setText(itemView.getContext().getString(R.string.how_much, Utils.parseMoney(product.getOriginalPrice())));
            // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
            // set again alongside the strike-through.
            txt_orignalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Params are rebuilt on every bind because holders are recycled; cards at even adapter
            // positions (0, 2, 4…) get a right margin of dp8 and odd ones none, so a holder reused
            // at an odd slot loses an earlier margin.
            if (getAdapterPosition() % 2 == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, dp8, 0);
                ll_productContainer.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                ll_productContainer.setLayoutParams(params);
            }

            // Only the three listed type strings get a badge, each with its own drawable, and any
            // other type hides it; the type must be non-null, since equals is called on it.
            if (product.getType().equals("精选商品")) {
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.jxuan);
            } else if (product.getType().equals("特价商品")) {
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.temai);
            } else if (product.getType().equals("换货商品")) {
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.hh);
            } else {
                iv_log.setVisibility(View.GONE);
            }

            // Ranks is a comma-separated list; the first entry equal to "2" or "5" sets the
            // label's text, background and color and stops the scan, e.g. "1,5,2" shows the "5"
            // label. With no match or no ranks the label is INVISIBLE, so it keeps its space in
            // the layout.
            if (!TextUtils.isEmpty(product.getRanks())) {
                String ranks[] = product.getRanks().split(",");
                boolean sign = false;

                for (String rank : ranks) {

                    if (rank.equals("2")) {
                        tv_dianjia.setVisibility(View.VISIBLE);
                        tv_dianjia.setText("店长推荐");
                        tv_dianjia.setBackgroundResource(R.drawable.cxsj);
                        tv_dianjia.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
                        sign = true;
                        break;
                    } else if (rank.equals("5")) {
                        tv_dianjia.setVisibility(View.VISIBLE);
                        tv_dianjia.setText("诚信商家");
                        tv_dianjia.setBackgroundResource(R.drawable.dztj);
                        tv_dianjia.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.yellow_300));
                        sign = true;
                        break;
                    }
                }

                if (!sign) {
                    tv_dianjia.setVisibility(View.INVISIBLE);
                }
            } else {
                tv_dianjia.setVisibility(View.INVISIBLE);
            }

            // The amount text is shown for every type except the two listed here, which hide it.
            if (!product.getType().equals("特价商品") && !product.getType().equals("自贸商品")) {
                String yQLS = "";
                if (product.getType().equals("换货商品")) {
                    // For the third badge type: s1 sums the two switch percentages, s2 is that
                    // percentage of the price to 2 places, rounded half-even, and s3 is the
                    // remaining price divided by 100, to 2 places. E.g. price 200 with 10 and 5:
                    // s1 = 15, s2 = 30.00, s3 = 1.70.
                    String s1 = new BigDecimal(globalConfigDetail.getSwitchPaymentPercent()).add(new BigDecimal(globalConfigDetail.getSwicthFeePercent())).toPlainString();
                    String s2 = new BigDecimal(product.getPrice()).multiply(new BigDecimal(s1)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
                    String s3 = new BigDecimal(product.getPrice()).subtract(new BigDecimal(s2)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
                    yQLS = s3;
                } else {
                    // Other types take the payment percentage of the price: price times percent
                    // divided by 100, rounded half-even and then set to 2 places, e.g. 199.90 at
                    // 20 gives 39.98, which parseMoney then formats.
                    String s = new BigDecimal(product.getPrice()).
                            multiply(new BigDecimal(globalConfigDetail.getPaymentPercent())).
                            divide(new BigDecimal(100), BigDecimal.ROUND_HALF_EVEN)
                            .setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
                    yQLS = Utils.parseMoney(s);
                }
                tv_yqls.setText(itemView.getContext().getString(R.string.yqls, yQLS));
                tv_yqls.setVisibility(View.VISIBLE);
            } else {
                tv_yqls.setVisibility(View.GONE);
            }
        }
    }
}
