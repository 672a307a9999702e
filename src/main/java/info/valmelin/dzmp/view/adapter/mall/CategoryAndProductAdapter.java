/*
 * Shows one grid that lists subcategories first and then products, mapping each adapter position
 * onto one of the two lists. getItemViewType picks the kind from the position, and
 * onCreateViewHolder inflates the matching cell. onBindViewHolder offsets product positions by the
 * subcategory count. Taps on both cell kinds go to a single OnSubCategoryItemClick listener, which
 * may be unset. setData and setCategoryData only store lists, so the grid redraws only after a
 * notify call.
 */
package info.valmelin.dzmp.view.adapter.mall;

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
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class CategoryAndProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type codes; any value other than Type_Product creates a category cell.
     */
    private static final int Type_Category = 1001;
    private static final int Type_Product = 1002;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<Category.SubCategoryListBean> subCategoryList;
    private List<MyProduct> myProducts;
    private OnSubCategoryItemClick mOnSubCategoryItemClick;

    public CategoryAndProductAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type_Product) {
            return new ProductViewHolder(mInflater.inflate(R.layout.mall_view_product_grid_item, parent, false));
        } else
            return new CategoryViewHolder(mInflater.inflate(R.layout.mall_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).setContent(myProducts.get(position - (subCategoryList == null ? 0 : subCategoryList.size())));
        } else
            ((CategoryViewHolder) holder).setContent(subCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so 3 subcategories and 5 products give 8 cells.
        return (myProducts == null ? 0 : myProducts.size()) + (subCategoryList == null ? 0 : subCategoryList.size());
    }

    public void setData(List<MyProduct> myProducts) {
        this.myProducts = myProducts;
    }

    public void setCategoryData(List<Category.SubCategoryListBean> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    @Override
    public int getItemViewType(int position) {
        // position > size - 1 means position >= size. With no subcategory list, every position is
        // a product.
        if (subCategoryList == null || position > subCategoryList.size() - 1)
            return Type_Product;
        return Type_Category;
    }

    public void setOnSubCategoryItemClick(OnSubCategoryItemClick onSubCategoryItemClick) {
        this.mOnSubCategoryItemClick = onSubCategoryItemClick;
    }

    /**
     * Receives taps from both cell kinds. The holders check for null first, so without a listener
     * taps are ignored.
     */
    public interface OnSubCategoryItemClick {
        void onCategoryClick(Category.SubCategoryListBean subCategory);

        void onProductClick(MyProduct product);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_logo)
        ImageView iv_logo;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final Category.SubCategoryListBean subCategoryListBean) {
            mImageLoader.loadImage(MainConfig.BaseAddress + subCategoryListBean.getIcon(), iv_logo);
            tv_name.setText(subCategoryListBean.getName());
            // A fresh listener is set on every bind and captures this row's subcategory, so a
            // recycled cell reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSubCategoryItemClick != null)
                        mOnSubCategoryItemClick.onCategoryClick(subCategoryListBean);
                }
            });
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private TextView txt_price;
        private ImageView img_product;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These views are looked up by id here rather than through @Bind fields.
            img_product = ButterKnife.findById(itemView, R.id.img_product);
            txt_name = ButterKnife.findById(itemView, R.id.txt_name);
            txt_price = ButterKnife.findById(itemView, R.id.txt_price);
        }

        public void setContent(final MyProduct myProduct) {
            mImageLoader.loadImage(MainConfig.BaseAddress + myProduct.getPicture(), img_product);
            txt_name.setText(myProduct.getName());
            // The price text comes from Utils.parseMoney applied to getPrice.
            txt_price.setText(Utils.parseMoney(myProduct.getPrice()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSubCategoryItemClick != null) {
                        mOnSubCategoryItemClick.onProductClick(myProduct);
                    }
                }
            });
        }
    }
}
