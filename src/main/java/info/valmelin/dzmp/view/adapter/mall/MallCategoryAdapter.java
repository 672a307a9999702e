/*
 * Shows categories as a row of items, each item holding up to two categories in two slots. setData
 * supplies a list of such groups, and every item is sized to one fifth of the screen width.
 * Binding fills the slots and attaches click handlers that pass the tapped Category to the
 * listener set with setOnCategoryItemClick.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

/**
 * 商城分类适配器
 */
public class MallCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    /**
     * The outer index is the adapter position, and each inner list feeds one item's two slots.
     */
    private List<List<Category>> categories;

    public MallCategoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallCategoryViewHolder(mInflater.inflate(R.layout.rv_mallcategory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MallCategoryViewHolder categoryViewHolder = (MallCategoryViewHolder) holder;
        // Assumes setData has been given a non-null list; the item count is zero until then, so no
        // bind happens earlier.
        categoryViewHolder.setContent(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Replaces the reference without any change notification.
     */
    public void setData(List<List<Category>> list) {
        categories = list;
    }

    /**
     * May stay null, because clicks check it at tap time, so it can be set after items are bound.
     */
    private OnCategoryItemClick mOnCategoryItemClick;

    public void setOnCategoryItemClick(OnCategoryItemClick onCategoryItemClick) {
        mOnCategoryItemClick = onCategoryItemClick;
    }

    public interface OnCategoryItemClick {
        void onCategoryItemClick(Category category);
    }

    class MallCategoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_categoryContent)
        LinearLayout ll_categoryContent;
        @Bind(R.id.ll_category1)
        LinearLayout ll_category1;
        @Bind(R.id.iv_category1)
        ImageView iv_category1;
        @Bind(R.id.tv_category1)
        TextView tv_category1;
        @Bind(R.id.ll_category2)
        LinearLayout ll_category2;
        @Bind(R.id.iv_category2)
        ImageView iv_category2;
        @Bind(R.id.tv_category2)
        TextView tv_category2;

        public MallCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Screen width in pixels divided by five, so 1080 px gives 216 px per item; integer
            // division drops any remainder.
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels / 5;
            ll_categoryContent.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    width, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        }

        public void setContent(List<Category> list) {
            // INVISIBLE rather than GONE keeps the second slot's space, so a one-category item is
            // the same size as a full one.
            ll_category2.setVisibility(list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            for (int i = 0; i < list.size(); i++) {
                // Index 0 fills the first slot and each later index fills the second, so the
                // second slot ends up showing the list's last entry.
                if (i == 0) {
                    final Category category = list.get(i);
                    mImageLoader.loadImage(MainConfig.BaseAddress + category.getIcon(), iv_category1);
                    tv_category1.setText(category.getName());

                    // The final local captures this bind's category, so a recycled item reports
                    // what it currently shows; each bind replaces the old listener with a new one.
                    ll_category1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnCategoryItemClick != null) {
                                mOnCategoryItemClick.onCategoryItemClick(category);
                            }
                        }
                    });

                } else {
                    final Category category = list.get(i);
                    mImageLoader.loadImage(MainConfig.BaseAddress + category.getIcon(), iv_category2);
                    tv_category2.setText(category.getName());

                    ll_category2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnCategoryItemClick != null) {
                                mOnCategoryItemClick.onCategoryItemClick(category);
                            }
                        }
                    });
                }
            }
        }
    }
}
