/*
 * Lists the user's bank cards through BankCardListAdapter and offers a button to add one. When
 * started for a result, tapping a card returns that adapter item under TAG_RESULT_CARD with
 * RESULT_OK and closes. Otherwise taps on cards do nothing.
 */
package info.valmelin.dzmp.page.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.adapter.ClickableRecyclerAdapter;
import com.jalvato.common.util.StatusBarUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.adapter.finance.BankCardListAdapter;

import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * 描述：选择银行卡
 */

public class ChooseBankCardActivity extends AppCompatActivity {
    /**
     * The key of the Intent extra that holds the chosen card in the result.
     */
    public final static String TAG_RESULT_CARD = "result";

    @Bind(R.id.cardList)
    RecyclerView cardList;

    private BankCardListAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_page_choose_card);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);

        adapter = new BankCardListAdapter(this);
        adapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns a result only when a caller asked for one.
                if (isCalledForResult()) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(TAG_RESULT_CARD, adapter.getItem(position));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
        cardList.setAdapter(adapter);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are inset on the left by 60dp converted to pixels; at density 3 that is 180 px.
        // The right inset comes from the BlockRightMargin dimension.
        cardList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()),
                        getResources().getDimensionPixelSize(R.dimen.BlockRightMargin))
                .build());
    }

    @OnClick(R.id.btn_add_bank_card)
    void addNewBandCard() {
        // Started with plain startActivity, so no result from AddBankCardActivity comes back to
        // this screen.
        startActivity(new Intent(this, AddBankCardActivity.class));
    }

    /**
     * getCallingActivity is non-null only when this activity was started with
     * startActivityForResult.
     */
    private boolean isCalledForResult() {
        return getCallingActivity() != null;
    }

}
