/*
 * Lists either top-level categories or subcategories in a RecyclerView, one text row each. setData
 * and setSubData only store their lists. While categories is set it takes precedence, and the
 * subcategory list is used only when categories is null. Top-level rows show a selected state
 * taken from each Category, while subcategory rows always use the unselected style.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

public class CategoryAdapter extends BaseAdapter<CategoryAdapter.CategoryViewHolder> {
    private List<Category> categories;
    private List<Category.SubCategoryListBean> subCategoryListBeen;

    public CategoryAdapter(Context context) {
        super(context);
    }

    public void setData(List<Category> categoryList) {
        this.categories = categoryList;
    }

    public void setSubData(List<Category.SubCategoryListBean> subCategoryListBeen) {
        this.subCategoryListBeen = subCategoryListBeen;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(mInflater.inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Binding follows the same precedence as getItemCount, so a position here always indexes
        // the list that was counted.
        if (categories == null) {
            holder.setContent(subCategoryListBeen.get(position));
        } else {
            holder.setContent(categories.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 6 categories and 10 subcategories give 6. With categories null the result
        // is 10, and with both lists null it is 0.
        return categories == null ? subCategoryListBeen == null ? 0 : subCategoryListBeen.size() : categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.category_item)
        TextView category_item;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.v_selected)
        View v_selected;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Selected rows get a grey_100 background, red_500 text and a visible v_selected marker.
         * Other rows get a white background, grey_900 text and a gone marker. Both branches set
         * all three, so a recycled holder never keeps the look of the previous row.
         */
        public void setContent(Category categoryListBean) {
            //设置选中和未选中颜色
            if (categoryListBean.isSelected()) {
                ll_container.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.grey_100));
                category_item.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
                v_selected.setVisibility(View.VISIBLE);
            } else {
                ll_container.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.color_ffffff));
                category_item.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_900));
                v_selected.setVisibility(View.GONE);
            }
            category_item.setText(categoryListBean.getName());
        }

        /**
         * Applies the same styling as an unselected category, with no selection check.
         */
        public void setContent(Category.SubCategoryListBean subCategoryListBean) {
            ll_container.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.color_ffffff));
            category_item.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_900));
            v_selected.setVisibility(View.GONE);
            category_item.setText(subCategoryListBean.getName());
        }
    }
}
