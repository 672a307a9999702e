/*
 * Lists business cards from a search, one CardDetail per row with portrait, name and company, and
 * forwards taps to an OnClipsItemClickListener. setData supplies the list and
 * setOnClipsItemClickListener the receiver. onBindViewHolder fills the row through the holder's
 * setContent and sets a click on the whole row, while setContent also sets separate clicks on the
 * message, phone and more views. Each callback gets a position together with a card, and nothing
 * is reported while no listener is set.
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
import info.valmelin.dzmp.model.OnClipsItemClickListener;

import java.util.List;

public class SearchBusinessCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader; //图片加载器
    private List<CardDetail> cardDetails;

    private OnClipsItemClickListener mOnClipsItemClickListener; //item点击事件


    public SearchBusinessCardAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context); //创建图片加载器
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchBusinessCardViewHolder(mInflater.inflate(R.layout.rv_card_item, parent, false));
    }

    /**
     * The position maps straight to a list index since every row is a card. getItemCount returns
     * zero for a null list, so this never runs before setData.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((SearchBusinessCardViewHolder) holder).setContent(cardDetails.get(position));
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, and NO_POSITION (-1), returned while
                // the row has no settled adapter position, is skipped so cardDetails is never
                // indexed with it.
                int pos = holder.getAdapterPosition();
                if (mOnClipsItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The card is looked up again at the current position rather than taken from
                    // the bind, so it matches the row's present data.
                    mOnClipsItemClickListener.onItemContainerClick(
                            pos,
                            cardDetails.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardDetails == null ? 0 : cardDetails.size();
    }

    public void setData(List<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setOnClipsItemClickListener(OnClipsItemClickListener mOnClipsItemClickListener) {
        this.mOnClipsItemClickListener = mOnClipsItemClickListener;
    }

    /**
     * 搜索名片列表Item的ViewHolder
     */
    class SearchBusinessCardViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait) ImageView iv_portrait;
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_company) TextView tv_company;
        @Bind(R.id.fl_msg) FrameLayout fl_msg;
        @Bind(R.id.fl_phone) FrameLayout fl_phone;
        @Bind(R.id.tv_more) TextView tv_more;


        public SearchBusinessCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final CardDetail cardDetail) {
            // As with other portraits, the relative path is prefixed with MainConfig.BaseAddress
            // before loading.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + cardDetail.getPortrait(), iv_portrait);
            tv_name.setText(cardDetail.getName());
            tv_company.setText(cardDetail.getCompany());

            // These three listeners are replaced on each bind. They pass the card captured at bind
            // time and the holder's position as read at tap time.
            fl_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener != null) {
                        mOnClipsItemClickListener.onItemMsgClick(getAdapterPosition(), cardDetail);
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

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClipsItemClickListener != null) {
                        mOnClipsItemClickListener.onItemMoreClick(getAdapterPosition(), cardDetail);
                    }
                }
            });
        }
    }
}
