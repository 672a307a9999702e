/*
 * Lists card details grouped by company, showing a header with the company above the first card of
 * each run of equal company values. Each row loads the portrait through ImageLoader and shows the
 * name and company. Taps on the row, the more link, the phone frame and the message frame each go
 * to a matching method of one OnClipsItemClickListener, together with a position and the card. The
 * header check only looks at the previous list entry, so cards with the same company share one
 * header only when they sit next to each other in the list given to setData.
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

import java.util.List;

public class ClipsCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<CardDetail> cardDetails;
    private OnClipsItemClickListener mOnClipsItemClickListener;

    public ClipsCompanyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipsNameViewHolder(mInflater.inflate(R.layout.rv_clips_company_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ClipsNameViewHolder) holder).setContent(cardDetails.get(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NO_POSITION check skips taps on a row that has left the adapter, which would
                // otherwise index the list with -1.
                if (mOnClipsItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnClipsItemClickListener.onItemContainerClick(holder.getAdapterPosition(), cardDetails.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return cardDetails == null ? 0 : cardDetails.size();
    }

    /**
     * Stores the reference only; the caller has to notify the adapter of changes.
     */
    public void setData(List<CardDetail> clips) {
        this.cardDetails = clips;
    }

    public void setOnClipsItemClickListener(OnClipsItemClickListener onClipsItemClickListener) {
        mOnClipsItemClickListener = onClipsItemClickListener;
    }

    class ClipsNameViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_company_name)
        TextView tv_company_name;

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

        /**
         * Example with companies A, A, B and an empty value: the header shows A at row 0, is
         * hidden at row 1, shows B at row 2, and is hidden at row 3 because that company is empty.
         */
        public void setContent(final CardDetail cardDetail) {
            int position = getAdapterPosition();
            if (!TextUtils.isEmpty(cardDetail.getCompany())) {

                String firstName = getFirstName(cardDetail);

                tv_company_name.setText(firstName);
                // Row 0 has no predecessor, so its header always shows when its company is
                // non-empty.
                if (position == 0) {
                    tv_company_name.setVisibility(View.VISIBLE);
                } else {
                    // The previous card is read from the adapter's list, so this relies on the
                    // list still matching the displayed rows.
                    String previousFirstName = getFirstName(cardDetails.get(position - 1));

                    // The company header is only shown at the first card of each company group
                    if (!TextUtils.isEmpty(previousFirstName) && previousFirstName.equals(firstName)) {
                        tv_company_name.setVisibility(View.GONE);
                    } else {
                        tv_company_name.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no company there is nothing to head the row, so the header is hidden
                // whatever the previous row held.
                tv_company_name.setVisibility(View.GONE);
            }

            // The portrait path is appended to MainConfig.BaseAddress to form the address passed
            // to the image loader.
            mImageLoader.loadImage(MainConfig.BaseAddress + cardDetail.getPortrait(), iv_portrait);
            tv_name.setText(cardDetail.getName());
            tv_company.setText(cardDetail.getCompany());

            // Each listener captures the card bound here and reports it together with the position
            // read at tap time.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener != null) {
                        mOnClipsItemClickListener.onItemMoreClick(getAdapterPosition(), cardDetail);
                    }
                }
            });

            // Every bind replaces the earlier listeners, so a recycled row calls back only with
            // its current card.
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

        /**
         * Grouping key for the headers. It returns the card's company, so rows are grouped by
         * company text using exact, case-sensitive equals.
         */
        private String getFirstName(CardDetail cardDetail) {
            return cardDetail.getCompany();
        }
    }
}
