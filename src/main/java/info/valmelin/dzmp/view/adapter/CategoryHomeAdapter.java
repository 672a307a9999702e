/*
 * Shows a mixed list of banner, sub-category and product cells in a RecyclerView, and picks each
 * cell's layout from the type stored in its CategoryHome entry. The caller supplies the list
 * through setData and a listener that receives adapter positions for sub-category and product
 * clicks. The most recently created banner holder is kept, so the screen can pause and resume its
 * auto-scrolling pager through notifyOnPause and notifyOnResume. Each banner bind builds a fresh
 * pager adapter whose pages are EventFragment instances, with the supplied FragmentManager handed
 * to that adapter.
 */
package info.valmelin.dzmp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.CategoryHome;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.common.CategoryHomeActivity;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

import java.util.ArrayList;

public class CategoryHomeAdapter extends RecyclerView.Adapter<CategoryHomeAdapter.CategoryHomeViewHolder> {

    /**
     * getItemViewType returns CategoryHome.getType() unchanged, so entry types must equal these
     * codes for onCreateViewHolder to pick a layout.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_PRODUCT = 2;

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Handed to every banner's InfiniteViewPagerAdapter.
     */
    private final FragmentManager mFragmentManager;

    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private ArrayList<CategoryHome> mCategoryHomes;
    /**
     * Only the latest banner holder created is tracked, so the pause and resume calls reach just
     * that one; it stays null until a banner row is first created.
     */
    private CategoryHomeCircleViewHolder categoryHomeCircleViewHolder;
    private OnCategoryHomeItemClickListener mOnCategoryHomeItemClickListener;

    /**
     * Both callbacks get the adapter position rather than the item, so the listener must index the
     * same list that was passed to setData.
     */
    public interface OnCategoryHomeItemClickListener {
        void onSubCategoryClick(int position);
        void onProductClick(int position);
    }

    public void setOnCategoryHomeItemClickListener(OnCategoryHomeItemClickListener onCategoryHomeItemClickListener) {
        this.mOnCategoryHomeItemClickListener = onCategoryHomeItemClickListener;
    }

    public CategoryHomeAdapter(Context context, FragmentManager manager) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
        this.mFragmentManager = manager;
    }

    @Override
    public CategoryHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CIRCLE:
                // The reference is stored before returning so that later lifecycle calls can stop
                // or restart this holder's auto-scroll.
                categoryHomeCircleViewHolder = new CategoryHomeCircleViewHolder(mInflater.inflate(R.layout.recyclerview_category_circle_item, parent, false));
                return categoryHomeCircleViewHolder;
            case TYPE_CATEGORY:
                return new CategoryHomeCategoryViewHolder(mInflater.inflate(R.layout.mall_grid_item, parent, false));
            case TYPE_PRODUCT:
                return new CategoryHomeProductViewHolder(mInflater.inflate(R.layout.mall_view_product_grid_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final CategoryHomeViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder fixed from the entry's view
        // type.
        if (holder instanceof CategoryHomeCircleViewHolder) {
            CategoryHomeCircleViewHolder circleHolder = (CategoryHomeCircleViewHolder) holder;
            ArrayList<Category.ADListBean> beanList = mCategoryHomes.get(position).getAdListBeans();
            circleHolder.setContent(beanList);
        } else if (holder instanceof CategoryHomeCategoryViewHolder) {
            CategoryHomeCategoryViewHolder categoryHolder = (CategoryHomeCategoryViewHolder) holder;
            // The bean may be null; setContent then clears the cell instead of failing.
            Category.SubCategoryListBean bean = mCategoryHomes.get(position).getSubCategoryListBean();
            categoryHolder.setContent(bean);
            // A new listener is set on every bind and reads holder.getAdapterPosition() at click
            // time, so the reported index follows the row if items move after binding.
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCategoryHomeItemClickListener != null) {
                        mOnCategoryHomeItemClickListener.onSubCategoryClick(holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof CategoryHomeProductViewHolder) {
            CategoryHomeProductViewHolder productViewHolder = (CategoryHomeProductViewHolder) holder;
            // The product goes straight to setContent, which requires it to be non-null.
            MyProduct product = mCategoryHomes.get(position).getMyProduct();
            productViewHolder.setContent(product);
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCategoryHomeItemClickListener != null) {
                        mOnCategoryHomeItemClickListener.onProductClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCategoryHomes == null ? 0 : mCategoryHomes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null
        // whenever this runs.
        return mCategoryHomes.get(position).getType();
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a refresh after replacing the
     * list.
     */
    public void setData(ArrayList<CategoryHome> categoryHomes) {
        this.mCategoryHomes = categoryHomes;
    }

    class CategoryHomeViewHolder extends RecyclerView.ViewHolder {

        public CategoryHomeViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CategoryHomeCircleViewHolder extends CategoryHomeViewHolder {

        @Bind(R.id.vp_event) AutoScrollViewPager mVpEvent;
        @Bind(R.id.indicator) ViewPagerIndicator mIndicator;
        @Bind(R.id.percentFrameLayout) PercentFrameLayout percentFrameLayout;
        private InfiniteViewPagerAdapter mAdapter;
        private static final int IMAGE_SCROLL_INTERVAL = 5000;
        /**
         * Remembers a pause, so a rebind while paused builds the pager without restarting
         * auto-scroll.
         */
        private boolean isPause;

        public CategoryHomeCircleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setContent(ArrayList<Category.ADListBean> beanList) {
            initCircleView(beanList);
        }

        private void initCircleView(final ArrayList<Category.ADListBean> adListBeans) {
            // Every bind replaces the pager adapter with one over the given list; getUniqueItem
            // returns null outside 0..size-1 and the count is 0 for a null list.
            mAdapter = new InfiniteViewPagerAdapter(mFragmentManager) {
                @Override
                public Fragment getUniqueItem(int position) {
                    if (adListBeans == null || position < 0 || position >= adListBeans.size()) {
                        return null;
                    }
                    return CategoryHomeActivity.EventFragment.newInstance(adListBeans.get(position));
                }

                @Override
                public int getUniqueItemCount() {
                    return adListBeans == null ? 0 : adListBeans.size();
                }
            };
            mVpEvent.setAdapter(mAdapter);
            mVpEvent.setInterval(IMAGE_SCROLL_INTERVAL);
            mVpEvent.setAutoScrollDurationFactor(3d);
            mVpEvent.setCycle(true);
            // For example, after notifyOnPause a bind leaves the pager still until notifyOnResume
            // calls startAutoScroll.
            if(!isPause) {
                mVpEvent.startAutoScroll();
            }
            // The indicator is attached only when at least one ad exists, so a null or empty list
            // leaves it unset.
            if (adListBeans != null && adListBeans.size() > 0) {
                mIndicator.setupWithViewPager(mVpEvent);
            }
        }

        public void notifyOnPause() {
            isPause = true;
            mVpEvent.stopAutoScroll();
        }

        public void notifyOnResume() {
            isPause = false;
            mVpEvent.startAutoScroll();
        }
    }

    class CategoryHomeCategoryViewHolder extends CategoryHomeViewHolder {

        @Bind(R.id.iv_logo) ImageView iv_logo;
        @Bind(R.id.tv_name) TextView tv_name;

        public CategoryHomeCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Category.SubCategoryListBean bean) {
            // Clearing both views on a null bean keeps a recycled cell from showing the previous
            // category's icon and name.
            if (bean == null) {
                iv_logo.setImageBitmap(null);
                tv_name.setText("");
            } else {
                // The icon value is appended to MainConfig.BaseAddress to form the address passed
                // to the image loader.
                mImageLoader.loadCategoryImage(MainConfig.BaseAddress + bean.getIcon(), iv_logo);
                tv_name.setText(bean.getName());
            }
        }
    }

    class CategoryHomeProductViewHolder extends CategoryHomeViewHolder {

        private ImageView img_product;
        private TextView  txt_name;
        private TextView  txt_price;

        public CategoryHomeProductViewHolder(View itemView) {
            super(itemView);
            img_product = ButterKnife.findById(itemView, R.id.img_product);
            txt_name = ButterKnife.findById(itemView, R.id.txt_name);
            txt_price = ButterKnife.findById(itemView, R.id.txt_price);
        }

        public void setContent(@NonNull MyProduct myProduct) {
            mImageLoader.loadImage(MainConfig.BaseAddress + myProduct.getPicture(), img_product);
            txt_name.setText(myProduct.getName());
            // The raw price goes through Utils.parseMoney before display.
            txt_price.setText(Utils.parseMoney(myProduct.getPrice()));
        }
    }

    /**
     * Does nothing until a banner row has been created.
     */
    public void notifyOnPause() {
        if (categoryHomeCircleViewHolder != null) {
            categoryHomeCircleViewHolder.notifyOnPause();
        }
    }

    public void notifyOnResume() {
        if (categoryHomeCircleViewHolder != null) {
            categoryHomeCircleViewHolder.notifyOnResume();
        }
    }
}
