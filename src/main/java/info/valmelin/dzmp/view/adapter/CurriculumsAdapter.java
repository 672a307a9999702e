/*
 * Feeds a RecyclerView whose first two rows are fixed and whose remaining rows come from a
 * curriculum list. Position 0 is a banner, position 1 a horizontal strip of big-class tabs, and
 * position n ≥ 2 shows curriculumList entry n − 2. getItemViewType picks the row kind from the
 * position alone, and onCreateViewHolder inflates the matching layout. The selected tab index
 * lives in the adapter, so it survives the strip holder being rebuilt. Tab and item taps go to one
 * OnCurriculumItemClick listener.
 */
package info.valmelin.dzmp.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Curriculum;
import info.valmelin.dzmp.model.CurriculumBigClass;
import info.valmelin.dzmp.model.CurriculumItem;
import info.valmelin.dzmp.model.CurriculumsHead;
import info.valmelin.dzmp.view.SchoolKCContainer;

import java.util.List;

public class CurriculumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private List<Curriculum> curriculumList;
    private List<CurriculumBigClass> curriculumBigClasses;
    private OnCurriculumItemClick mOnCurriculumItemClick;

    private static final int Head = 0;
    private static final int ScrollItem = 1;
    private static final int Top = 2;
    private static final int Items = 3;

    /**
     * Index into curriculumBigClasses of the highlighted tab; starts at 0, the first tab.
     */
    private int scrollItemPosition = 0;

    public CurriculumsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Head) {
            return new HeadViewHolder(mInflater.inflate(R.layout.rv_curriculums_head, parent, false));
        } else if (viewType == ScrollItem) {
            return new ScrollItemViewHolder(mInflater.inflate(R.layout.rv_curriculum_scroll_item, parent, false));
        } else if (viewType == Items) {
            return new CurriculumsViewHolder(mInflater.inflate(R.layout.rv_curriculums_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner holder takes no per-position data. A curriculum row at adapter position 2
        // reads curriculumList.get(0), since the two fixed rows come first.
        if (holder instanceof ScrollItemViewHolder) {
            ((ScrollItemViewHolder) holder).setContent();
        } else if (holder instanceof CurriculumsViewHolder) {
            ((CurriculumsViewHolder) holder).setContent(curriculumList.get(position - 2));
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields the two fixed rows; 5 curriculums give 7 rows.
        return curriculumList != null ? curriculumList.size() + getTopCount() : getTopCount();
    }

    /**
     * Neither setter notifies the adapter, so new data appears only after the caller triggers a
     * notify or rebind.
     */
    public void setData(List<Curriculum> curriculumList) {
        this.curriculumList = curriculumList;
    }

    public void setCurriculumsBigClasses(List<CurriculumBigClass> curriculumsBigClasses) {
        this.curriculumBigClasses = curriculumsBigClasses;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The container is cleared on recycle because setContent appends a new tab for every big
        // class each time it binds.
        if (holder instanceof ScrollItemViewHolder) {
            ((ScrollItemViewHolder) holder).recycled();
        }
    }

    public void setOnCurriculumItemClick(OnCurriculumItemClick onCurriculumItemClick) {
        this.mOnCurriculumItemClick = onCurriculumItemClick;
    }

    class ScrollItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_kc_container)
        SchoolKCContainer ll_kc_container;
        public ScrollItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The strip container takes the full display width with wrapping height, independent
            // of the parent's measured width.
            ll_kc_container.setLayoutParams(new FrameLayout.LayoutParams(itemView.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void recycled() {
            ll_kc_container.clear();
        }

        public void setContent() {
            if (curriculumBigClasses == null) return;
            for (int i = 0; i < curriculumBigClasses.size(); i++) {
                final CurriculumBigClass cbc = curriculumBigClasses.get(i);
                final TextView view = new TextView(itemView.getContext());
                // Each tab is half the display width and dp_48 tall, so two tabs fit per screen;
                // on a 1080-pixel-wide display a tab is 540 pixels.
                view.setLayoutParams(new LinearLayout.LayoutParams(itemView.getContext().getResources().getDisplayMetrics().widthPixels / 2, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_48)));
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                view.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
                view.setText(cbc.getName());

                if (scrollItemPosition == i) {
                    view.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.indigo_500));
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the selection to the tapped class (its index), unless it is already selected
                        for (int i = 0 ; i < curriculumBigClasses.size(); i++) {
                            // Compares references, so the match is the exact list object captured
                            // for this tab, and its index i is what gets stored and reported.
                            if (curriculumBigClasses.get(i) != cbc) continue;
                            if (scrollItemPosition == i) continue;
                            // The container gets the old and new indices before the field is
                            // overwritten, since afterwards the old index would be lost.
                            ll_kc_container.setSelectPosition(scrollItemPosition, i);
                            scrollItemPosition = i;
                            if (mOnCurriculumItemClick != null) 
                                mOnCurriculumItemClick.onScrollItemClick(i);
                            break;
                        }
                    }
                });

                ll_kc_container.addTextItem(view);
            }
        }
    }

    class CurriculumsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_curriculums_item)
        LinearLayout ll_curriculums_item;
        @Bind(R.id.tv_curriculums_head)
        TextView tv_curriculums_head;
        @Bind(R.id.tv_curriculums_item)
        TextView tv_curriculums_item;
        @Bind(R.id.iv_select)
        ImageView iv_select;
        public CurriculumsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final Curriculum curriculum) {
            // One row layout serves both kinds: an item shows its name and a check icon, a head
            // shows only its title.
            if (curriculum instanceof CurriculumItem) {
                tv_curriculums_item.setText(curriculum.getName());
                // The flag is read at bind time, so a change in selection shows only after the row
                // is rebound.
                if (((CurriculumItem) curriculum).isItemSelect()) {
                    iv_select.setImageResource(R.drawable.gx);
                } else {
                    iv_select.setImageResource(R.drawable.gx1);
                }
                tv_curriculums_head.setVisibility(View.GONE);
                ll_curriculums_item.setVisibility(View.VISIBLE);
                ll_curriculums_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at tap time and reduced by the two fixed
                        // rows, giving the curriculumList index; a row at adapter position 5
                        // reports index 3 with the curriculum's id.
                        if (mOnCurriculumItemClick != null)
                            mOnCurriculumItemClick.onCurriculumItemClick(getAdapterPosition()-getTopCount(), curriculum.getId());
                    }
                });
            } else if (curriculum instanceof CurriculumsHead) {
                tv_curriculums_head.setText(curriculum.getName());
                tv_curriculums_head.setVisibility(View.VISIBLE);
                ll_curriculums_item.setVisibility(View.GONE);
                // Removing the listener stops a head row that reuses an item holder from firing
                // the previous item's click.
                ll_curriculums_item.setOnClickListener(null);
            }
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_top_banner)
        ImageView iv_top_banner;
        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? Head : position == 1 ? ScrollItem : Items;
    }

    /**
     * Returns the strip row's fixed adapter position, not the selected tab index held in
     * scrollItemPosition.
     */
    public int getScrollItemPosition() {
        return 1;
    }

    public int getTopCount() {
        return 2;
    }

    public interface OnCurriculumItemClick {
        /**
         * position is the index in curriculumList and id the tapped curriculum's id.
         */
        void onCurriculumItemClick(int position, String id);
        /**
         * position is the index of the newly selected big class; not called when the already
         * selected tab is tapped.
         */
        void onScrollItemClick(int position);
    }
}
