/*
 * Lists second-level categories in a RecyclerView, one text row per Category.SubCategoryListBean
 * showing its name. Rows are inflated with the mInflater field inherited from the project's
 * BaseAdapter, and each holder binds its TextView through ButterKnife in its constructor. The list
 * is null until setData is called, and getItemCount reports that as zero rows.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

/**
 * 二级商品分类适配器
 */
public class SubCategoryAdapter extends BaseAdapter<SubCategoryAdapter.SubCategoryViewHolder>{

    private List<Category.SubCategoryListBean> subCategoryList;

    public SubCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the held list with the given one; the view reflects it only after the caller
     * notifies the adapter.
     */
    public void setData(List<Category.SubCategoryListBean> subCategoryListBeen) {
        if (subCategoryList != null) {
            subCategoryList = null;
        }
        subCategoryList = subCategoryListBeen;
    }

    @Override
    public SubCategoryAdapter.SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubCategoryViewHolder(mInflater.inflate(R.layout.subcategory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        // Runs the superclass's onBindViewHolder first, then fills the row from the item at the
        // same index.
        super.onBindViewHolder(holder, position);
        holder.setContent(subCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return subCategoryList == null ? 0 : subCategoryList.size();
    }

    /**
     * Holds one row; ButterKnife fills subcategory_item from the inflated layout when the holder
     * is built.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.subcategory_item)
        TextView subcategory_item;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Category.SubCategoryListBean bean) {
            subcategory_item.setText(bean.getName());
        }
    }

}
