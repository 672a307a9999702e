/*
 * Shows referred users in a RecyclerView, one row each with a portrait, a name and a count
 * labelled 粉丝 (fans). setData stores an ArrayList and calls no notify method. Taps on a row go to
 * an OnClickFansItem, which receives the MyRefereeUsers at the tapped position. The holder loads
 * the portrait through the adapter's ImageLoader.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyRefereeUsers;

import java.util.ArrayList;

public class MyRefereeUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Held by reference from setData; null until then, and getItemCount treats null as zero rows.
     */
    private ArrayList<MyRefereeUsers> refereeUserses;
    private final ImageLoader mImageLoader;

    public MyRefereeUsersAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    /**
     * Optional; row taps are dropped while it is null.
     */
    private OnClickFansItem mOnClickFansItem;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyRefereeUsersViewHolder(mInflater.inflate(R.layout.rv_myrefereeusers_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyRefereeUsersViewHolder) holder).setContent(refereeUserses.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it follows later moves
                // of the row.
                int adapterPosition = holder.getAdapterPosition();
                // Skipping NO_POSITION keeps a tap on a row that is being removed, or is not yet
                // laid out, from indexing the list with -1.
                if (mOnClickFansItem != null && adapterPosition != RecyclerView.NO_POSITION)
                    mOnClickFansItem.onItemClick(refereeUserses.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return refereeUserses == null ? 0 : refereeUserses.size();
    }

    public void setData(ArrayList<MyRefereeUsers> refereeUserses) {
        this.refereeUserses = refereeUserses;
    }

    public class MyRefereeUsersViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_fans)
        TextView tv_fans;

        public MyRefereeUsersViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields before setContent can use them.
            ButterKnife.bind(this, itemView);
        }

        public void setContent(MyRefereeUsers myRefereeUsers) {
            // The portrait value is appended to MainConfig.BaseAddress and loaded with
            // loadPortrait into the rounded view.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + myRefereeUsers.getPortrait(), iv_portrait);
            tv_name.setText(myRefereeUsers.getName());
            // Shows the referee count after a 粉丝: label; for example, a count of 12 gives 粉丝:12.
            tv_fans.setText("粉丝:" + myRefereeUsers.getRefereeCount());
        }
    }

    public interface OnClickFansItem {
        void onItemClick(MyRefereeUsers myRefereeUsers);
    }

    public void setOnClickFansItem(OnClickFansItem onClickFansItem) {
        mOnClickFansItem = onClickFansItem;
    }
}
