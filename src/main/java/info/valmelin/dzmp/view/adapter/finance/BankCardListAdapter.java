/*
 * Lists the user's bank cards, each row showing the bank logo and a label. The cards are read once
 * at construction from the UserDetailInfo that PersistenceUtil returns. onBindViewHolder hands
 * each card to the static showCard, which can also fill any other logo and label views. getItem
 * returns the card at a position.
 */
package info.valmelin.dzmp.view.adapter.finance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvato.common.adapter.ClickableRecyclerAdapter;
import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends ClickableRecyclerAdapter<BankCardListAdapter.ItemViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list, so getItemCount returns zero when no info or card list is cached.
     * The constructor replaces it only with a non-null list.
     */
    private List<UserDetailInfo.BankCardListBean> cards = new ArrayList<>();

    /**
     * The user's cards come from the cached UserDetailInfo.
     */
    public BankCardListAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        UserDetailInfo info = PersistenceUtil.getUserDetailInfo(context);
        if (info != null && info.getBankCardList() != null) cards = info.getBankCardList();
    }

    public UserDetailInfo.BankCardListBean getItem(int position) {
        // No bounds check: a position outside 0 to size minus 1 throws from the list.
        return cards.get(position);
    }

    /**
     * Shows a card: its bank logo and its name with the first four digits (as MyBankCardAdapter).
     */
    public static void showCard(UserDetailInfo.BankCardListBean card, ImageView logo, TextView label) {
        // A null or empty logo path passes null to loadBankCard instead of the bare base address.
        ImageLoader.with(logo.getContext()).loadBankCard(TextUtils.isEmpty(card.getLogo()) ? null : MainConfig.BaseAddress + card.getLogo(), logo);
        String number = card.getCardNumber();
        // A null number, or one of four characters or fewer, shows only the card name. Otherwise
        // the name is followed by card_num formatted with the first four characters; for example,
        // 6222021234 gives the name plus card_num applied to 6222.
        label.setText(number == null || number.length() <= 4 ? card.getCardName()
                : card.getCardName() + " " + label.getContext().getString(R.string.card_num, number.substring(0, 4)));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.finance_view_bank_card_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        showCard(cards.get(position), holder.img_bank_logo, holder.txt_card_label);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_bank_logo;
        private TextView txt_card_label;

        public ItemViewHolder(View view) {
            super(view);

            // Looked up with findById instead of @Bind, so no generated binder is needed; a
            // missing id would leave the field null.
            img_bank_logo = (ImageView) ButterKnife.findById(view, R.id.img_bank_logo);
            txt_card_label = (TextView) ButterKnife.findById(view, R.id.txt_card_label);
        }
    }
}
