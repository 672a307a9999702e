/*
 * Shows a row of subcategory tabs, each a name with an underline that appears when the
 * subcategory's isSelect is true. setData stores the list without notifying, and getData returns
 * that same list reference. Taps report only the adapter position to OnSubCategoryItemClick, so
 * the caller looks the item up through getData.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

import java.util.List;

public class CategoryDetailSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * The pixel height of each tab, read once from R.dimen.dp_40.
     */
    private final int dp_40;
    private List<Category.SubCategoryListBean> subCategoryList;

    private OnSubCategoryItemClick mOnSubCategoryItemClick;

    public CategoryDetailSubCategoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        dp_40 = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryDetailSubCategoryViewHolder(mInflater.inflate(R.layout.rv_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((CategoryDetailSubCategoryViewHolder) holder).setContent(subCategoryList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so a tab that has
                // moved still reports its current place. NO_POSITION, which is given while the
                // item is being removed or before the layout catches up, is skipped.
                int pos = holder.getAdapterPosition();
                if (mOnSubCategoryItemClick != null && pos != RecyclerView.NO_POSITION) {
                    mOnSubCategoryItemClick.onSubCategoryClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tabs.
        return subCategoryList == null ? 0 : subCategoryList.size();
    }

    public void setData(List<Category.SubCategoryListBean> data) {
        this.subCategoryList = data;
    }

    public List<Category.SubCategoryListBean> getData() {
        return subCategoryList;
    }

    public void setOnSubCategoryItemClick(OnSubCategoryItemClick onSubCategoryItemClick) {
        this.mOnSubCategoryItemClick = onSubCategoryItemClick;
    }

    public interface OnSubCategoryItemClick {
        void onSubCategoryClick(int position);
    }

    class CategoryDetailSubCategoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.v_line)
        View v_line;

        public CategoryDetailSubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each tab is one fifth of the screen width wide and dp_40 tall; on a 1080-pixel-wide
            // screen that is 216 pixels. This runs after ButterKnife.bind because
            // ll_categoryContent is null until then.
            DisplayMetrics dm = itemView.getContext().getResources().getDisplayMetrics();
            ll_categoryContent.setLayoutParams(new LinearLayoutCompat.LayoutParams(dm.widthPixels / 5, dp_40));
        }

        @Bind(R.id.tv_category_name)
        TextView tv_category_name;
        @Bind(R.id.ll_categoryContent)
        LinearLayout ll_categoryContent;

        public void setContent(Category.SubCategoryListBean subCategoryListBean) {
            tv_category_name.setText(subCategoryListBean.getName());
            // Both branches set the text color and the underline visibility, so a recycled tab
            // drops the previous tab's selected look.
            if (subCategoryListBean.isSelect()) {
                tv_category_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
                v_line.setVisibility(View.VISIBLE);
            } else {
                tv_category_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_800));
                v_line.setVisibility(View.GONE);
            }
        }
    }
}
