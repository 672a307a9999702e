/*
 * Lets the user pick a bank card for a quick transfer through ChooseBankCardActivity and shows the
 * chosen card. onCreate binds the views before calling chooseCard. onActivityResult reads the
 * returned card, has BankCardListAdapter.showCard fill the logo and label, and reveals the
 * selected marker.
 */
package info.valmelin.dzmp.page.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.view.adapter.finance.BankCardListAdapter;

/**
 * Opens the bank-card chooser as soon as the screen is first created, and again from the choose button.
 */
public class QuickTransferActivity extends AppCompatActivity {

    /**
     * Tags the chooser launch so onActivityResult can match the returning result to it.
     */
    private static final int REQUEST_CHOOSE_CARD = 6000;
    @Bind(R.id.img_bank_logo)
    ImageView img_bank_logo;
    @Bind(R.id.txt_card_label)
    TextView txt_card_label;
    @Bind(R.id.ic_card_selected)
    View ic_card_selected;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_page_quick_transfer);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        // savedInstanceState is null only on first creation. A recreated screen, for example after
        // rotation, does not reopen the chooser.
        if (savedInstanceState == null) {
            chooseCard();
        }
    }


    @OnClick(R.id.btn_choose_card)
    void chooseCard() {
        Intent intent = new Intent(this, ChooseBankCardActivity.class);
        startActivityForResult(intent, REQUEST_CHOOSE_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, another request code or a missing intent leaves the current card
        // display unchanged.
        if (requestCode == REQUEST_CHOOSE_CARD && resultCode == RESULT_OK && data != null) {
            // The chooser returns the card as a Parcelable under its TAG_RESULT_CARD key.
            UserDetailInfo.BankCardListBean card = data.getParcelableExtra(ChooseBankCardActivity.TAG_RESULT_CARD);
            BankCardListAdapter.showCard(card, img_bank_logo, txt_card_label);
            // The marker is made visible on each successful pick. Nothing here hides it again.
            ic_card_selected.setVisibility(View.VISIBLE);
        }
    }
}
