/*
 * Lists category names in a left-hand column and reports taps on them. Each bind paints the row's
 * highlight from the Category's own selected flag. It also sets a click handler that resolves the
 * row's current adapter position. The adapter itself never changes selection, and
 * lastSelectPosition is only stored and returned for the caller.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

import java.util.List;

/**
 * 商城店铺首页分类左边适配器
 */
public class MallHomeCategoryLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    private List<Category> categories;
    /**
     * -1 means no position has been recorded, and nothing in this adapter reads the value.
     */
    private int lastSelectPosition = -1;

    public MallHomeCategoryLeftAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHomeCategoryLeftViewHolder(mInflater.inflate(R.layout.rv_category_left_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MallHomeCategoryLeftViewHolder viewHolder = (MallHomeCategoryLeftViewHolder) holder;
        viewHolder.setContent(categories.get(position));
        // Set on every bind, replacing the previous handler on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time instead of using the bound position, so an item that moved
                // since binding still reports its current index. NO_POSITION appears when the item
                // has been removed or the layout is pending, and such taps are dropped.
                int position = holder.getAdapterPosition();
                if (mOnCategoryItemClick != null && position != RecyclerView.NO_POSITION) {
                    // The highlight only changes after the caller updates the Category flags and
                    // the rows are rebound.
                    mOnCategoryItemClick.onItemClick(categories.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setData(List<Category> list) {
        categories = list;
    }

    public void setLastSelectPosition(int lastSelectPosition) {
        this.lastSelectPosition = lastSelectPosition;
    }

    public int getLastSelectPosition() {
        return lastSelectPosition;
    }

    class MallHomeCategoryLeftViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_categoryContent)
        LinearLayout ll_categoryContent;
        @Bind(R.id.v_select)
        View v_select;
        @Bind(R.id.tv_category)
        TextView tv_category;

        public MallHomeCategoryLeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Category category) {
            // A selected category shows the marker and the grey_200 background. Others hide the
            // marker with GONE and use color_ffffff, so a recycled row never keeps the previous
            // highlight.
            if (category.isSelected()) {
                v_select.setVisibility(View.VISIBLE);
                ll_categoryContent.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_200));
            } else {
                v_select.setVisibility(View.GONE);
                ll_categoryContent.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
            }
            tv_category.setText(category.getName());
        }
    }

    private OnCategoryItemClick mOnCategoryItemClick;

    public void setOnCategoryItemClick(OnCategoryItemClick onCategoryItemClick) {
        mOnCategoryItemClick = onCategoryItemClick;
    }

    public interface OnCategoryItemClick {
        void onItemClick(Category category, int position);
    }
}
