/*
 * Lists the sub-categories of one category as icon-and-name tiles in the shoppe_item layout.
 * setData supplies the list and setOnSubCategoryClick the listener. onBindViewHolder fills each
 * holder through setContent and sets a click listener on the whole tile that reports the clicked
 * sub-category's name and ID.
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

import java.util.List;

public class MallHomeCategoryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Null until setData runs, which getItemCount reports as zero rows.
     */
    private List<Category.SubCategoryListBean> subCategoryList;
    private OnSubCategoryClick mOnSubCategoryClick;

    public MallHomeCategoryRightAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHomeCategoryRightViewHolder(mInflater.inflate(R.layout.shoppe_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MallHomeCategoryRightViewHolder mViewHolder = (MallHomeCategoryRightViewHolder) holder;
        mViewHolder.setContent(subCategoryList.get(position));

        // Each bind replaces the tile's listener. Inside, the position is read again from
        // getAdapterPosition at click time, so a tile that moved reports its current entry, and a
        // tile being removed (NO_POSITION) reports nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubCategoryClick != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnSubCategoryClick
                            .onItemClick(subCategoryList.get(holder.getAdapterPosition()).getName(),
                                    subCategoryList.get(holder.getAdapterPosition()).getID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryList == null ? 0 : subCategoryList.size();
    }

    /**
     * Only swaps the reference; the caller must notify the RecyclerView for rows to refresh.
     */
    public void setData(List<Category.SubCategoryListBean> subCategoryList){
        this.subCategoryList = subCategoryList;
    }

    class MallHomeCategoryRightViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.shoppe_img) ImageView shoppe_img;
        @Bind(R.id.shoppe_txt) TextView shoppe_txt;

        public MallHomeCategoryRightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Category.SubCategoryListBean category){
            // The icon path is appended to MainConfig.BaseAddress as plain text: for an icon of
            // "a.png" the loaded address is BaseAddress immediately followed by "a.png", with no
            // separator added.
            mImageLoader.loadImage(MainConfig.BaseAddress + category.getIcon(), shoppe_img);
            shoppe_txt.setText(category.getName());
        }
    }

    public void setOnSubCategoryClick(OnSubCategoryClick onSubCategoryClick) {
        mOnSubCategoryClick = onSubCategoryClick;
    }

    /**
     * Receives only the name and ID strings, not the sub-category object itself.
     */
    public interface OnSubCategoryClick{
        void onItemClick(String name, String id);
    }
}
