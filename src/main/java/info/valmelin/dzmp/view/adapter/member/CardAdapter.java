/*
 * Shows a list of cards with portrait, name and company, and routes four kinds of taps to
 * OnCardItemClick: the whole row, the msg frame, the phone frame and the more text.
 * onBindViewHolder fills the row through setContent and sets the row listener, while setContent
 * sets the three button listeners. The row listener looks the card up by position when tapped, but
 * the button listeners hand over the CardDetail captured at bind time. The list from setData is
 * held by reference and counts as empty while null.
 */
package info.valmelin.dzmp.view.adapter.member;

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

import java.util.List;

/**
 * 名片夹数据适配器
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CardDetail> cards;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private OnCardItemClick mOnCardItemClick;

    public CardAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(mInflater.inflate(R.layout.rv_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((CardViewHolder) holder).setContent(cards.get(position));
        // The row listener is replaced on every bind, so a recycled holder reports only its
        // current card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION comes back while the row has no adapter position, for example during
                // removal; the check stops cards.get from being called with -1.
                if (mOnCardItemClick != null && pos != RecyclerView.NO_POSITION) {
                    mOnCardItemClick.onCardItemClick(cards.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_portrait)
        ImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_company)
        TextView tv_company;
        @Bind(R.id.fl_msg)
        FrameLayout fl_msg;
        @Bind(R.id.fl_phone)
        FrameLayout fl_phone;
        @Bind(R.id.tv_more)
        TextView tv_more;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final CardDetail card) {
            // The portrait URL is MainConfig.BaseAddress followed by the card's portrait path,
            // loaded through loadPortrait rather than loadImage.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + card.getPortrait(), iv_portrait);
            tv_name.setText(card.getName());
            tv_company.setText(card.getCompany());

            // Each button listener captures the card passed in here, so it reports the card that
            // was bound even if the list changes, until the next bind.
            fl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCardItemClick != null) {
                        mOnCardItemClick.onCardMsgClick(card);
                    }
                }
            });

            fl_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCardItemClick != null) {
                        mOnCardItemClick.onCardPhoneClick(card);
                    }
                }
            });

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCardItemClick != null) {
                        mOnCardItemClick.onCardMoreClick(card);
                    }
                }
            });
        }
    }

    /**
     * Only stores the reference; the caller must notify the adapter to redraw the rows.
     */
    public void setData(List<CardDetail> cards) {
        this.cards = cards;
    }

    public void setOnCardItemClick(OnCardItemClick onCardItemClick) {
        this.mOnCardItemClick = onCardItemClick;
    }

    public interface OnCardItemClick {
        void onCardItemClick(CardDetail card);

        void onCardMsgClick(CardDetail card);

        void onCardPhoneClick(CardDetail card);

        void onCardMoreClick(CardDetail card);
    }
}
