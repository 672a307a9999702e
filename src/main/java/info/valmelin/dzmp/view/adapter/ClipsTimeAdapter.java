/*
 * Lists CardDetail entries in a RecyclerView with a single row layout, filling each row with a
 * join time, portrait, name and company. Clicks on the whole row, the "more" label, the phone
 * frame and the message frame all go to one OnClipsItemClickListener, together with a position and
 * the CardDetail. The list comes in through setData and is read by reference at both bind and
 * click time, so whoever changes it must also notify the RecyclerView.
 */
package info.valmelin.dzmp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.CardDetail;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.OnClipsItemClickListener;

import java.util.List;

public class ClipsTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Shared with the caller; row clicks look items up here again by adapter position, so the
     * indices must match what the RecyclerView shows.
     */
    private List<CardDetail> cardDetails;
    private OnClipsItemClickListener mOnClipsItemClickListener;

    public ClipsTimeAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        return new ClipsTimeViewHolder(mInflater.inflate(R.layout.rv_clips_time_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ClipsTimeViewHolder clipsHolder = (ClipsTimeViewHolder) holder;
        CardDetail cardDetail = cardDetails.get(position);
        clipsHolder.setContent(cardDetail);
        // Set again on every bind; the position is read when clicked, and
        // RecyclerView.NO_POSITION, which a row can report while it is being removed, is skipped
        // so that cardDetails.get is never called with it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mOnClipsItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnClipsItemClickListener.onItemContainerClick(adapterPosition, cardDetails.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardDetails == null ? 0 : cardDetails.size();
    }

    /**
     * Does not notify the RecyclerView; call notifyDataSetChanged or a finer notify method
     * afterwards so that rows and positions match the new list.
     */
    public void setData(List<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setOnClipsItemClickListener(OnClipsItemClickListener onClipsItemClickListener) {
        this.mOnClipsItemClickListener = onClipsItemClickListener;
    }

    class ClipsTimeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_time) TextView tv_time;
        @Bind(R.id.iv_portrait) ImageView iv_portrait;
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_company) TextView tv_company;
        @Bind(R.id.tv_more) TextView tv_more;
        @Bind(R.id.fl_phone) FrameLayout fl_phone;
        @Bind(R.id.fl_msg) FrameLayout fl_msg;

        public ClipsTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The child listeners capture the CardDetail given to this bind but read
         * getAdapterPosition only when clicked, so a click reports the item last bound here
         * together with the row's current position.
         */
        public void setContent(final CardDetail cardDetail) {
            tv_time.setText(cardDetail.getJoinTime());
            // The portrait value is appended to MainConfig.BaseAddress to form the image address.
            mImageLoader.loadImage(MainConfig.BaseAddress + cardDetail.getPortrait(), iv_portrait);
            tv_name.setText(cardDetail.getName());
            tv_company.setText(cardDetail.getCompany());
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener != null) {
                        mOnClipsItemClickListener.onItemMoreClick(getAdapterPosition(), cardDetail);
                    }
                }
            });
            fl_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener != null) {
                        mOnClipsItemClickListener.onItemPhoneClick(getAdapterPosition(), cardDetail);
                    }
                }
            });
            fl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener != null) {
                        mOnClipsItemClickListener.onItemMsgClick(getAdapterPosition(), cardDetail);
                    }
                }
            });
        }
    }
}
