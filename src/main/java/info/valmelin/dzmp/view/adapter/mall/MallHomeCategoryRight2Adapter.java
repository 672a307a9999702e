/*
 * Shows a list of top-level categories, each row holding the category name, a grid of its
 * sub-categories and a look-more area. The owner supplies the list through setData and a listener
 * through setOnCategoryClick. onBindViewHolder hands each Category to its holder, whose setContent
 * fills the grid and wires both click paths back to the shared mOnCategoryClick field. When a row
 * is recycled, onViewRecycled empties its grid, so the views added for one category are gone
 * before the holder is bound again.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.view.widget.MallHomeCategoryRightGridView;

import java.util.List;

public class MallHomeCategoryRight2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Kept as the caller passed it and null until setData runs; getItemCount turns null into zero
     * rows.
     */
    private List<Category> categories;
    private OnCategoryClick mOnCategoryClick;

    public MallHomeCategoryRight2Adapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHomeCategoryRight2ViewHolder(mInflater.inflate(R.layout.rv_mall_home_category_right, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MallHomeCategoryRight2ViewHolder mHolder = (MallHomeCategoryRight2ViewHolder) holder;
        mHolder.setContent(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must do that
     * for rows to refresh.
     */
    public void setData(List<Category> categories){
        this.categories = categories;
    }

    public class MallHomeCategoryRight2ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_category_name) TextView tv_category_name;
        @Bind(R.id.tv_lookmore) TextView tv_lookmore;
        @Bind(R.id.gridLayout) MallHomeCategoryRightGridView gridLayout;
        @Bind(R.id.ll_lookmore) LinearLayout ll_lookmore;

        public MallHomeCategoryRight2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getSubCategoryList must return a non-null list, because size() is called on it
         * unchecked. Each sub-category goes to the grid with its index i, in list order.
         */
        public void setContent(final Category category){
            List<Category.SubCategoryListBean> list = category.getSubCategoryList();
            tv_category_name.setText(category.getName());
            for (int i = 0; i < list.size(); i++) {
                gridLayout.addSubCategory(i, list.get(i));
            }

            // The listener reads mOnCategoryClick at click time, not at bind, so a listener set
            // after binding still gets clicks; with none set, the click is dropped.
            gridLayout.setOnCategoryItemClick(new MallHomeCategoryRightGridView.OnCategoryItemClick() {
                @Override
                public void onItemClick(Category.SubCategoryListBean subCategory) {
                    if(mOnCategoryClick!=null){
                        mOnCategoryClick.onSubCategoryClick(subCategory);
                    }
                }
            });

            // Captures the category bound here, so look-more reports the category this holder
            // showed when it was last bound.
            ll_lookmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnCategoryClick!=null){
                        mOnCategoryClick.onLookMore(category);
                    }
                }
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The cast holds because onCreateViewHolder only creates this holder type.
        MallHomeCategoryRight2ViewHolder mHolder = (MallHomeCategoryRight2ViewHolder) holder;
        mHolder.gridLayout.removeAllViews();
    }

    public void setOnCategoryClick(OnCategoryClick mOnCategoryClick){
        this.mOnCategoryClick = mOnCategoryClick;
    }

    /**
     * One callback per click path: the whole category from the look-more area, or a single
     * sub-category from the grid.
     */
    public interface OnCategoryClick{
        void onLookMore(Category mCategory);
        void onSubCategoryClick(Category.SubCategoryListBean subCategory);
    }

}
