/*
 * Drives a shop preview list in a RecyclerView. Position 0 is the shop header, position 1 is a row
 * of five category shortcuts, and every later position is one product. The caller stores data with
 * setShopInfo, setMallIndexModels and setProducts, and can register a click listener. These
 * setters only keep references and do not call any notify method, so the caller must refresh the
 * list itself. getItemViewType maps a position to a type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder pushes the stored data into the holder. The three inner holders
 * share the adapter's ImageLoader, dp8 spacing and listener, and forward clicks to the listener
 * only when one is set.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MallIndexModel;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ShopInfo;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

/**
 * 店铺预览的适配器
 */
public class ShopPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; Info and
     * Category are tied to positions 0 and 1.
     */
    public static final int Info = 0;
    public static final int Category = 1;
    public static final int Product = 2;
    /**
     * Head is the count of fixed rows (info and category) before the first product, so product
     * index = adapter position - Head. For example, position 5 shows myProductList.get(3). It
     * shares the value 2 with Product, but the two are used for different purposes.
     */
    public static final int Head = 2;

    private final ImageLoader mImageLoader;
    private final LayoutInflater mInflater;
    /**
     * 8dp converted to pixels once at construction, using the context's display density, and
     * reused as the product margin.
     */
    private final int dp8;

    private OnShopPreviewItemClickListener mOnShopPreviewItemClickListener;
    private List<MallIndexModel> mallIndexModels;
    private ShopInfo shopInfo;
    private List<MyProduct> myProductList;

    public ShopPreviewAdapter(Context context) {
        mImageLoader = ImageLoader.with(context);
        mInflater = LayoutInflater.from(context);
        dp8 = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
    }

    /**
     * Anything that is not Info or Category gets a product holder, so every position from 2 on
     * inflates the product grid item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Info) {
            return new ShopPreviewInfoViewHolder(mInflater.inflate(R.layout.rv_shop_preview_info, parent, false));
        } else if (viewType == Category) {
            return new ShopPreviewCategoryViewHolder(mInflater.inflate(R.layout.rv_shop_preview_category, parent, false));
        } else {
            return new ShopPreviewProductViewHolder(mInflater.inflate(R.layout.mall_view_product_grid_item, parent, false));
        }
    }

    /**
     * Chooses the branch by holder class, not by position. The info and category rows read the
     * adapter's current fields at bind time, so a null shopInfo or a short category list just
     * leaves those rows unfilled.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShopPreviewInfoViewHolder){
            ((ShopPreviewInfoViewHolder) holder).setContent(shopInfo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnShopPreviewItemClickListener != null)
                        mOnShopPreviewItemClickListener.onInfoItemClick(shopInfo);
                }
            });
        } else if (holder instanceof ShopPreviewCategoryViewHolder){
            ((ShopPreviewCategoryViewHolder) holder).setContent(mallIndexModels);
        } else if (holder instanceof ShopPreviewProductViewHolder){
            ((ShopPreviewProductViewHolder) holder).setContent(myProductList.get(holder.getAdapterPosition() - Head));
            // The click handler looks up the product again by the position captured at bind time,
            // and passes only its ID to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnShopPreviewItemClickListener != null)
                        mOnShopPreviewItemClickListener.onProductItemClick(myProductList.get(position - Head).getID());
                }
            });
        }
    }

    /**
     * Two fixed rows plus one per product. setProducts must have been given a list before the
     * RecyclerView asks for the count, because myProductList.size() is read directly; an empty
     * list still yields the info and category rows.
     */
    @Override
    public int getItemCount() {
        return Head + myProductList.size();
    }

    /**
     * Stores the list by reference; the category row needs at least five entries to show anything.
     */
    public void setMallIndexModels(List<MallIndexModel> mallIndexModels) {
        this.mallIndexModels = mallIndexModels;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Replacing the list changes what getItemCount and onBindViewHolder see, but only after the
     * caller notifies the RecyclerView.
     */
    public void setProducts(List<MyProduct> myProductList) {
        this.myProductList = myProductList;
    }

    public void setOnShopPreviewItemClickListener(OnShopPreviewItemClickListener onShopPreviewItemClickListener) {
        mOnShopPreviewItemClickListener = onShopPreviewItemClickListener;
    }

    /**
     * Fixed layout: 0 is the info header, 1 is the category row, and every other position is a
     * product.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return Info;
        } else if (position == 1){
            return Category;
        } else {
            return Product;
        }
    }

    /**
     * Callbacks for the three clickable areas. The category callback receives a display name and a
     * classify key, which differ only for the fourth shortcut.
     */
    public interface OnShopPreviewItemClickListener {
        void onInfoItemClick(ShopInfo shopInfo);

        void onCategoryItemClick(String name, String classify);

        void onProductItemClick(String ID);
    }

    class ShopPreviewProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_product)
        RoundedImageView img_product;
        @Bind(R.id.tv_yqls)
        TextView tv_yqls;
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_orignalprice)
        TextView txt_orignalprice;
        @Bind(R.id.iv_log)
        ImageView iv_log;
        @Bind(R.id.ll_productContainer)
        LinearLayout ll_productContainer;
        /**
         * ButterKnife.bind must run before iv_log is used, since that field is null until bound.
         */
        public ShopPreviewProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // 下面这行代码是不显示log.
            iv_log.setVisibility(View.GONE);
        }

        /**
         * Alternates margins by product index (adapter position minus Head). Even indexes get
         * right and bottom margins of dp8, and odd indexes get only a bottom margin. For example,
         * position 2 is index 0, so it gets right and bottom margins; position 3 is index 1, so it
         * gets only a bottom margin. New LayoutParams are set on every bind because holders are
         * reused at positions of either parity.
         */
        public void setContent(MyProduct myProduct) {
            if ((getAdapterPosition() - Head) % 2 == 0){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, dp8, dp8);
                ll_productContainer.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, dp8);
                ll_productContainer.setLayoutParams(params);
            }
            // Picture paths from the model are treated as relative and prefixed with
            // MainConfig.BaseAddress; both prices are formatted through Utils.parseMoney.
            mImageLoader.loadImage(MainConfig.BaseAddress + myProduct.getPicture(), img_product);
            txt_name.setText(myProduct.getName());
            txt_price.setText(Utils.parseMoney(myProduct.getPrice()));
            txt_orignalprice.setText(Utils.parseMoney(myProduct.getOriginalPrice()));
        }
    }

    class ShopPreviewCategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_category1)
        TextView tv_category1;
        @Bind(R.id.iv_category1)
        ImageView iv_category1;
        @Bind(R.id.tv_category2)
        TextView tv_category2;
        @Bind(R.id.iv_category2)
        ImageView iv_category2;
        @Bind(R.id.tv_category3)
        TextView tv_category3;
        @Bind(R.id.iv_category3)
        ImageView iv_category3;
        @Bind(R.id.tv_category4)
        TextView tv_category4;
        @Bind(R.id.iv_category4)
        ImageView iv_category4;
        @Bind(R.id.tv_category5)
        TextView tv_category5;
        @Bind(R.id.iv_category5)
        ImageView iv_category5;
        @Bind(R.id.ll_category1)
        LinearLayout ll_category1;
        @Bind(R.id.ll_category2)
        LinearLayout ll_category2;
        @Bind(R.id.ll_category3)
        LinearLayout ll_category3;
        @Bind(R.id.ll_category4)
        LinearLayout ll_category4;
        @Bind(R.id.ll_category5)
        LinearLayout ll_category5;

        public ShopPreviewCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the five slots from list entries 0 to 4 by index. Nothing is changed when the list
         * is null or has fewer than five entries, and extra entries are ignored. Names and images
         * come from the list, but the click listeners below pass fixed strings rather than values
         * from the models.
         */
        public void setContent(List<MallIndexModel> mallIndexModels) {
            if (mallIndexModels != null && mallIndexModels.size() >= 5) {
                tv_category1.setText(mallIndexModels.get(0).getName());
                mImageLoader.loadImage(MainConfig.BaseAddress + mallIndexModels.get(0).getImageURL(), iv_category1);

                tv_category2.setText(mallIndexModels.get(1).getName());
                mImageLoader.loadImage(MainConfig.BaseAddress + mallIndexModels.get(1).getImageURL(), iv_category2);

                tv_category3.setText(mallIndexModels.get(2).getName());
                mImageLoader.loadImage(MainConfig.BaseAddress + mallIndexModels.get(2).getImageURL(), iv_category3);

                tv_category4.setText(mallIndexModels.get(3).getName());
                mImageLoader.loadImage(MainConfig.BaseAddress + mallIndexModels.get(3).getImageURL(), iv_category4);

                tv_category5.setText(mallIndexModels.get(4).getName());
                mImageLoader.loadImage(MainConfig.BaseAddress + mallIndexModels.get(4).getImageURL(), iv_category5);

                // A new listener is set each time the row is bound; each slot sends its own fixed
                // name and classify pair to onCategoryItemClick.
                ll_category1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShopPreviewItemClickListener != null)
                            mOnShopPreviewItemClickListener.onCategoryItemClick("精选商品", "精选商品");
                    }
                });
                ll_category2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShopPreviewItemClickListener != null)
                            mOnShopPreviewItemClickListener.onCategoryItemClick("海量商品", "海量商品");
                    }
                });
                ll_category3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShopPreviewItemClickListener != null)
                            mOnShopPreviewItemClickListener.onCategoryItemClick("特价商品", "特价商品");
                    }
                });
                ll_category4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This slot passes a name that differs from its classify string, unlike
                        // the other four, where both arguments are the same.
                        if (mOnShopPreviewItemClickListener != null)
                            mOnShopPreviewItemClickListener.onCategoryItemClick("换货专区", "换货商品");
                    }
                });
                ll_category5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShopPreviewItemClickListener != null)
                            mOnShopPreviewItemClickListener.onCategoryItemClick("全部分类", "全部分类");
                    }
                });
            }
        }
    }


    class ShopPreviewInfoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_back)
        ImageView iv_back;
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;

        /**
         * ButterKnife.bind runs first so iv_back is set before its layout params are replaced.
         */
        public ShopPreviewInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 设置背景图片的高度是屏幕可用宽度的60%
            int screeWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            // Background height is three fifths of the screen width in pixels, so it scales with
            // the device. For example, a width of 1080 gives 1080 * 3 / 5 = 648. FrameLayout
            // params imply the image's parent in the layout is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screeWidth * 3 / 5);
            iv_back.setLayoutParams(params);
        }

        /**
         * Loads the background with loadImage and the portrait with loadPortrait, both prefixed
         * with BaseAddress. A null shopInfo leaves the views as they were.
         */
        public void setContent(ShopInfo shopInfo) {
            if (shopInfo != null){
                // 加载背景图片
                mImageLoader.loadImage(MainConfig.BaseAddress + shopInfo.getBgImg(), iv_back);
                // 加载店铺头像
                mImageLoader.loadPortrait(MainConfig.BaseAddress + shopInfo.getShopPortrait(), iv_portrait);
                // 加载店铺名称
                tv_name.setText(shopInfo.getShopName());
            }
        }
    }
}
