/*
 * Shows a user's bank cards in a RecyclerView, one row per UserDetailInfo.BankCardListBean with
 * the card name, a number text built from its first four characters and a one-character logo. The
 * caller hands in the list through setData and registers a RecyclerViewItemClickListener.
 * onBindViewHolder fills each row through the holder's setContent and forwards row taps to that
 * listener. setData only stores the list and calls no notify method, so refreshing the view is
 * left to the caller.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;

import java.util.List;

public class MyBankCardAdapter extends RecyclerView.Adapter<MyBankCardAdapter.MyBankCardViewHolder> {
	private final LayoutInflater mInflater;
	private final ImageLoader mImageLoader;
	/**
	 * Held by reference, not copied; it stays null until setData is called, and getItemCount then
	 * reports zero rows.
	 */
	private List<UserDetailInfo.BankCardListBean> bankCardList;
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener mRecyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }

    public MyBankCardAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.with(context);
	}

	@Override
	public MyBankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyBankCardViewHolder(mInflater.inflate(R.layout.recyclerview_my_bank_card_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyBankCardViewHolder holder, final int position) {
        // A new click listener is installed on each bind, so a recycled row never reports the
        // position it had before.
        holder.setContent(bankCardList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still gets taps.
                // The position comes from getAdapterPosition at that moment, not the bound
                // position, and the third argument is always 0.
                if (mRecyclerViewItemClickListener != null)
                    mRecyclerViewItemClickListener.onItemClickListener(view, holder.getAdapterPosition(), 0);
            }
        });
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return bankCardList == null ? 0 : bankCardList.size();
	}

	public void setData(List<UserDetailInfo.BankCardListBean> bankCardList) {
		this.bankCardList = bankCardList;
	}

	class MyBankCardViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_card_name)
		TextView tv_card_name;
		@Bind(R.id.tv_card_num)
		TextView tv_card_num;
		@Bind(R.id.tv_logo)
		TextView tv_logo;

		public MyBankCardViewHolder(View itemView) {
			super(itemView);
			// Fills the @Bind-annotated TextViews from itemView, so they are set before setContent
			// first runs.
			ButterKnife.bind(this, itemView);
		}

		public void setContent(UserDetailInfo.BankCardListBean bankCard) {
			tv_card_name.setText(bankCard.getCardName());
            String cardNum = bankCard.getCardNumber();
            // Only the first four characters are shown, and only when the number is longer than
            // four. A 16-digit number starting "6222" puts "6222" into card_num; shorter or empty
            // numbers clear the field.
            if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4)
                tv_card_num.setText(itemView.getContext().getString(R.string.card_num, bankCard.getCardNumber().substring(0, 4)));
            else
                tv_card_num.setText("");
            // The logo is the first character of the card name. An empty or null name clears the
            // logo.
            if (!TextUtils.isEmpty(bankCard.getCardName()))
                tv_logo.setText(String.valueOf(bankCard.getCardName().charAt(0)));
            else
                tv_logo.setText("");
		}
	}

}
