/*
 * Builds the shop home list, where row 0 is a carousel of slide shows and every later row is one
 * category from the grid list. getItemViewType picks the holder, and each holder receives the
 * click listener and the type string when it is created. onBindViewHolder then fills it from
 * whichever list was last set. Carousel holders are kept in a set so the host can forward pause
 * and resume to them, and the notify methods refresh the carousel row or announce the grid rows
 * after their setters run.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.view.viewholder.CircleAdViewHolder;
import info.valmelin.dzmp.view.viewholder.MallGridViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商城店铺首页适配器
 */
public class MallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_CIRCLE = 1;
    private static final int VIEW_TYPE_GRID = 2;

    /**
     * This adapter's carousel holders, which notifyOnPause and notifyOnResume reach.
     */
    private final Set<CircleAdViewHolder> mSlidingAdsViewHolderSet = new HashSet<>();

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final FragmentManager mFragmentManager;
    private final ImageLoader mImageLoader;
    /**
     * Passed unchanged to every grid holder when that holder is created.
     */
    private final String type;

    private List<Category> categories;
    private List<MallSlideShow> mallSlideShows;
    /**
     * Read only when a holder is created, so it must be set before the first layout for holders to
     * receive it.
     */
    OnItemClickListener onItemClickListener;

    public MallAdapter(Context context, FragmentManager fragmentManager, String type) {
        mFragmentManager = fragmentManager;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        this.type = type;
    }

    public void setMallSlideShows(List<MallSlideShow> mallSlideShows) {
        this.mallSlideShows = mallSlideShows;
    }

    /**
     * Rebinds row 0, the carousel, so the slides given to setMallSlideShows appear.
     */
    public void notifyCircleAdViews() {
        this.notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CIRCLE: {
                CircleAdViewHolder viewHolder = new CircleAdViewHolder(mContext, parent,
                        mFragmentManager, onItemClickListener);
                mSlidingAdsViewHolderSet.add(viewHolder);
                return viewHolder;
            }
            case VIEW_TYPE_GRID:
                return new MallGridViewHolder(mContext, parent, onItemClickListener,type);
        }
        // Not reached for the types that getItemViewType returns, since it only returns the two
        // constants above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {

            // Row 0 gets the whole slide list, and any other row p shows categories.get(p - 1), so
            // position 3 shows the category at index 2.
            if (holder instanceof CircleAdViewHolder) {
                CircleAdViewHolder viewHolder = (CircleAdViewHolder) holder;
                viewHolder.setContent(mallSlideShows);
            } else if (holder instanceof MallGridViewHolder) {
                ((MallGridViewHolder) holder).setContent(categories.get(position - 1));
            }
        }
    }

    public void notifyOnPause() {
        for (CircleAdViewHolder viewHolder : mSlidingAdsViewHolderSet) {
            viewHolder.notifyOnPause();
        }
    }

    public void notifyOnResume() {
        for (CircleAdViewHolder viewHolder : mSlidingAdsViewHolderSet) {
            viewHolder.notifyOnResume();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the carousel, counted even when categories is null, so five categories
        // give six rows.
        return (categories == null ? 0 : categories.size()) + 1;
    }

    public void setCategories(List<Category> categoryList) {
        categories = categoryList;
    }

    public void notifyGridChanged() {
        if (categories != null) {
            // Inserts start at position 1, after the carousel, so eight categories announce rows 1
            // to 8.
            this.notifyItemRangeInserted(1, categories.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Grid rows report a Category, and carousel items report a MyProduct.
     */
    public interface OnItemClickListener {
        void onGridItemClick(Category category);

        void onCircleItemClick(MyProduct signUpBean);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return VIEW_TYPE_CIRCLE;
        return VIEW_TYPE_GRID;
    }
}
