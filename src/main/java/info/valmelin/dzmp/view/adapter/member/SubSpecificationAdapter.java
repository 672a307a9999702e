/*
 * Shows a list of sub-specification names with one trailing row for adding another, and reports
 * add and delete taps to an OnSubSpecificationItem listener. The last position is both the Add
 * view type in getItemViewType and the add branch in onBindViewHolder, so the two tests must stay
 * in step. Rows themselves get no tap callback; only their close buttons do.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;

import java.util.ArrayList;

public class SubSpecificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private ArrayList<String> names;
    private static final int Add = 201;
    private OnSubSpecificationItem mOnSubSpecificationItem;

    public SubSpecificationAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Add) {
            return new SubSpecificationAddViewHolder(mInflater.inflate(R.layout.rv_sub_specification_add, parent, false));
        }
        return new SubSpecificationViewHolder(mInflater.inflate(R.layout.rv_sub_specification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With names of size 2 the count is 3, so position 2 takes the add branch and positions 0
        // and 1 index names directly.
        if (position == getItemCount() - 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSubSpecificationItem != null) {
                        mOnSubSpecificationItem.onAdd();
                    }
                }
            });
        } else {
            ((SubSpecificationViewHolder) holder).setContent(names.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so even the add row stays hidden until setData runs; an
        // empty list gives just the add row.
        return names == null ? 0 : names.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            // Same value as Add, which onCreateViewHolder compares against to inflate the add
            // layout.
            return 201;
        }
        return super.getItemViewType(position);
    }

    public void setData(ArrayList<String> names) {
        this.names = names;
    }

    class SubSpecificationViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.fl_close)
        FrameLayout fl_close;

        public SubSpecificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(String name) {
            tv_name.setText(name);
            // A fresh listener replaces the one from the row's previous item on each bind, and the
            // position it reports is taken at click time.
            fl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSubSpecificationItem != null) {
                        mOnSubSpecificationItem.onDelete(getAdapterPosition());
                    }
                }
            });
        }
    }

    class SubSpecificationAddViewHolder extends RecyclerView.ViewHolder {

        public SubSpecificationAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSubSpecificationItem {
        void onAdd();

        /**
         * Positions passed here equal indexes into names because the add row is always last.
         */
        void onDelete(int position);
    }

    public void setOnSubSpecificationItem(OnSubSpecificationItem onSubSpecificationItem) {
        this.mOnSubSpecificationItem = onSubSpecificationItem;
    }
}
