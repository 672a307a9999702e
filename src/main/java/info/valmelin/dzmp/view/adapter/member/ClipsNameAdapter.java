/*
 * Lists card details as RecyclerView rows with an initial-letter header, a portrait, the name, the
 * company and three action areas. Data comes from setData, and events go to an
 * OnClipsItemClickListener. The row itself, the more button, the phone area and the message area
 * each report the position and the CardDetail. A header appears only where the initial differs
 * from the previous entry's, so headers group rows only when the list is ordered by initial.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class ClipsNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private OnClipsItemClickListener mOnClipsItemClickListener;
    private List<CardDetail> cardDetails;

    public ClipsNameAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipsNameViewHolder(mInflater.inflate(R.layout.rv_clips_name_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ClipsNameViewHolder viewHolder = (ClipsNameViewHolder) holder;
        // Uses the holder's adapter position rather than the position argument. setContent reads
        // the same value for its header comparison.
        viewHolder.setContent(cardDetails.get(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION comes back while the row is being removed or the data is waiting for
                // a layout pass. Skipping it avoids calling get(-1) on the list.
                if (mOnClipsItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnClipsItemClickListener.onItemContainerClick(adapterPosition, cardDetails.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so no bind ever runs against a null list.
        return cardDetails == null ? 0 : cardDetails.size();
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a refresh after replacing the
     * list.
     */
    public void setData(List<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setOnClipsItemClickListener(OnClipsItemClickListener listener) {
        mOnClipsItemClickListener = listener;
    }

    class ClipsNameViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_eng)
        TextView tv_eng;
        @Bind(R.id.iv_portrait)
        ImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_company)
        TextView tv_company;
        @Bind(R.id.tv_more)
        TextView tv_more;
        @Bind(R.id.fl_phone)
        FrameLayout fl_phone;
        @Bind(R.id.fl_msg)
        FrameLayout fl_msg;
        public ClipsNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final CardDetail cardDetail) {
            // Read once up front. The first row always shows its header, and every later row
            // compares its initial with the row at position - 1.
            int position = getAdapterPosition();
            if (!TextUtils.isEmpty(cardDetail.getName())) {
                String firstName = getFirstName(cardDetail);
                tv_eng.setText(firstName);
                if (position == 0) {
                    tv_eng.setVisibility(View.VISIBLE);
                } else {
                    // Show the initial-letter header only when it differs from the previous entry's
                    String previousFirstName = getFirstName(cardDetails.get(position - 1));
                    // Example: if rows 3 and 4 both yield "B", row 4 hides its header. If row 3
                    // has an empty name, its initial is null, and row 4 shows its header.
                    if (TextUtils.isEmpty(previousFirstName) || !previousFirstName.equals(firstName)) {
                        tv_eng.setVisibility(View.VISIBLE);
                    } else {
                        tv_eng.setVisibility(View.GONE);
                    }
                }
            } else {
                // A row with an empty or null name gets no header at all, and the next row treats
                // its initial as null.
                tv_eng.setVisibility(View.GONE);
            }

            // The stored portrait value is appended as-is to MainConfig.BaseAddress to form the
            // image URL.
            mImageLoader.loadImage(MainConfig.BaseAddress + cardDetail.getPortrait(), iv_portrait);
            tv_name.setText(cardDetail.getName());

            tv_company.setText(cardDetail.getCompany());
            // These listeners are replaced on every bind, so each one captures the CardDetail of
            // the current binding. The position is read at tap time.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener!=null){
                        mOnClipsItemClickListener.onItemMoreClick(getAdapterPosition(),cardDetail);
                    }
                }
            });
            fl_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener!=null){
                        mOnClipsItemClickListener.onItemPhoneClick(getAdapterPosition(),cardDetail);
                    }
                }
            });
            fl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener!=null){
                        mOnClipsItemClickListener.onItemMsgClick(getAdapterPosition(),cardDetail);
                    }
                }
            });
        }

        /**
         * Takes the first character of the name, maps it through Utils.getFirstSpell and
         * upper-cases the result. Returns null for an empty or null name, which callers treat as
         * having no initial.
         */
        private String getFirstName(CardDetail cardDetail) {
            if (!TextUtils.isEmpty(cardDetail.getName())) {
                return Utils.getFirstSpell(cardDetail.getName().substring(0, 1)).toUpperCase();
            } else {
                return null;
            }
        }
    }


}
