/*
 * Shows a list of specifications followed by one extra trailing row for adding a new one, and
 * reports taps through an OnSpecificationItem listener. getItemViewType marks the last position
 * with the Add type, and onCreateViewHolder inflates the add layout for that type.
 * onBindViewHolder uses the same last-position test either to wire the add click or to fill a
 * specification row. The list passed to setData is read directly on every count and bind, so it
 * must be set before the RecyclerView asks for items.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.SpecificationSpace;

import java.util.ArrayList;

public class SpecificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Held by reference from setData; the adapter shows one row per element plus the add row.
     */
    private ArrayList<SpecificationSpace> specificationSpaces;
    /**
     * View type for the trailing add row; 201 only needs to differ from the default type 0 that
     * super.getItemViewType returns for ordinary rows.
     */
    private static int Add = 201;
    private OnSpecificationItem mOnSpecificationItem;

    public SpecificationAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Add) {
            return new SpecificationAddViewHolder(mInflater.inflate(R.layout.rv_specification_add_item, parent, false));
        }
        return new SpecificationViewHolder(mInflater.inflate(R.layout.rv_spcification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With three specifications the count is 4, so position 3 is the add row and positions 0
        // to 2 are bound to list elements. This test must match getItemViewType, or the cast to
        // SpecificationViewHolder in the other branch would hit an add holder.
        if (position == getItemCount() - 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSpecificationItem != null) {
                        mOnSpecificationItem.onAdd();
                    }
                }
            });
        } else {
            ((SpecificationViewHolder) holder).setContent(specificationSpaces.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSpecificationItem != null) {
                        // The position is read at click time rather than captured from the bind,
                        // so it stays correct after rows shift without a rebind.
                        mOnSpecificationItem.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced here, so setData must have supplied one; an empty list still
        // yields one row, the add row.
        return 1 + specificationSpaces.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return Add;
        }
        return super.getItemViewType(position);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards for the rows to
     * redraw.
     */
    public void setData(ArrayList<SpecificationSpace> specificationSpaces) {
        this.specificationSpaces = specificationSpaces;
    }

    class SpecificationViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.v_select)
        View v_select;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        @Bind(R.id.fl_close)
        FrameLayout fl_close;

        public SpecificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For a selected item, the container gets a white background and the select marker a red
         * one. Otherwise both are set to transparent, so a recycled row never keeps the previous
         * item's colors.
         */
        public void setContent(SpecificationSpace specificationSpace) {
            tv_name.setText(specificationSpace.getName());
            if (specificationSpace.isSelect()) {
                ll_container.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
                v_select.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
            } else {
                ll_container.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
                v_select.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
            }
            // The close button reports the holder's current position to onDelete; removing the
            // element from the list and refreshing the rows is left to the listener.
            fl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSpecificationItem != null) {
                        mOnSpecificationItem.onDelete(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Has no bound fields; its row serves only as the click target that triggers onAdd.
     */
    class SpecificationAddViewHolder extends RecyclerView.ViewHolder {

        public SpecificationAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnSpecificationItem(OnSpecificationItem onSpecificationItem) {
        this.mOnSpecificationItem = onSpecificationItem;
    }

    /**
     * Callbacks for the add row, the close button of a row and a tap on a row. The positions
     * passed are adapter positions, which equal list indexes because the add row comes last.
     */
    public interface OnSpecificationItem {
        void onAdd();

        void onDelete(int position);

        void onItemClick(int position);
    }
}
