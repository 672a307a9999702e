/*
 * Shows a grid of icon-and-name tiles drawn from either a list of Link objects or a category's
 * sub-category list, whichever the caller set. The Link list wins whenever it is non-null, so
 * setting both shows only links. Icons load from MainConfig.BaseAddress followed by each item's
 * icon path.
 */
package info.valmelin.dzmp.view.adapter.finance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.Link;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

public class LinkAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private List<Link> LinkList;
    private List<Category.SubCategoryListBean> subCategoryListBeen;

    class LinkViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_logo)
        ImageView iv_logo;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public LinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setContent(Link link) {
            mImageLoader.loadImage(MainConfig.BaseAddress + link.getIcon(), iv_logo);
            tv_name.setText(link.getName());
        }

        public void setContent(Category.SubCategoryListBean bean) {
            mImageLoader.loadImage(MainConfig.BaseAddress + bean.getIcon(), iv_logo);
            tv_name.setText(bean.getName());
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView text;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sets fixed placeholder text as soon as the holder is built.
            text.setText("暂无分类");
        }
    }

    public LinkAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant comes back for every position, so all rows share one view type and one
        // pool of recycled holders.
        return 3601;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored; every holder is a LinkViewHolder built from mall_grid_item.
        return new LinkViewHolder(mInflater.inflate(R.layout.mall_grid_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof LinkViewHolder) {
            // The position indexes whichever list getItemCount measured, since both methods check
            // the Link list first.
            if(LinkList!=null){
                ((LinkViewHolder) viewHolder).setContent(LinkList.get(position));
            }else if(subCategoryListBeen!=null){
                ((LinkViewHolder) viewHolder).setContent(subCategoryListBeen.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the Link list's size if it is set, else the sub-category list's size, else 0.
        return LinkList == null ? subCategoryListBeen == null?0:subCategoryListBeen.size() : LinkList.size();
    }

    public void setData(List<Link> Links) {
        // Stores the reference without notifying the RecyclerView. A non-null list here hides any
        // category data.
        this.LinkList = Links;
    }

    public void setCategoryData(List<Category.SubCategoryListBean> Links) {
        // Used only while the Link list is null, and stored without notifying the RecyclerView.
        this.subCategoryListBeen = Links;
    }
}
