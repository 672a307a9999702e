/*
 * Runs a three-step wizard for adding a bank card: enter the card number, choose the card type and
 * holder details, then set a pay password. Each step is a fragment that reports back by calling
 * setBankCardNumber, onEnterPayPassword or addBankCard. Those calls store the values in fields,
 * move the inherited showingFragmentType forward and retitle the toolbar. Back steps the wizard in
 * reverse. The final step posts everything to User.AddBankCard. On success it appends the new card
 * to the cached user details, then returns result 4301 and closes.
 */
package info.valmelin.dzmp.page.convenience;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.AddBankCardFragment;
import info.valmelin.dzmp.fragment.member.ChooseBankCardFragment;
import info.valmelin.dzmp.fragment.member.SetPayPasswordFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddBankCardActivity extends LoadingViewBaseActivity {

    /**
     * The step ids 0, 1 and 2 are what setTitle and onBackPressed switch on. They sit in
     * showingFragmentType.
     */
    private static final int TYPE_BANK_NUM = 0;
    private AddBankCardFragment addBankCardFragment;
    private ChooseBankCardFragment chooseBankCardFragment;
    private SetPayPasswordFragment setPayPasswordFragment;
    private static final int TYPE_BANK_IDCARD = 1;
    private static final int TYPE_PAY_PASSWORD = 2;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private String cardNumber;//账号
    private String cardTypeID;//卡类型编号
    private String cardTypeName;
    private String password;//密码
    private String name;//持卡人
    private String IDType;//证件类型
    private String IDNumber;//手持身份证号
    private String bankReservePhone;//银行预留手机号
    private String photos;//身份证照片
    private HttpCall addCardHttpCall;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar();
        // The first step's fragment is created eagerly because the wizard always starts on it. The
        // later fragments are created on first use.
        addBankCardFragment = AddBankCardFragment.newInstance();
        addFragment(addBankCardFragment);
        showingFragmentType = TYPE_BANK_NUM;
        setTitle();
    }

    /**
     * Any value other than the three step ids leaves the toolbar title unchanged.
     */
    private void setTitle() {
        switch (showingFragmentType) {
            case TYPE_BANK_NUM:
                toolbar_title.setText("输入银行卡卡号");
                break;
            case TYPE_BANK_IDCARD:
                toolbar_title.setText("选择银行卡");
                break;
            case TYPE_PAY_PASSWORD:
                toolbar_title.setText("设置支付密码");
                break;
        }
    }

    private void initActionBar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Clears the built-in title because the step name is shown in toolbar_title instead.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismissing the loading view also stops the add request through the call's own back-cancel.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (addCardHttpCall != null) {
            addCardHttpCall.loadingViewBackCancel();
        }
    }

    /**
     * Called after the session has been restored. The add request is not resent here; the user is
     * asked to try again and the loading view is closed.
     */
    @Override
    public void onLoginSuccess() {
        Toast.makeText(this, R.string.retry, Toast.LENGTH_SHORT).show();
        LoadingViewDismiss();
    }

    @Override
    public void onLoginFail() {
        Toast.makeText(this, R.string.retry_login, Toast.LENGTH_SHORT).show();
        LoadingViewDismiss();

    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before unbinding so a late response cannot reach views that are
        // gone.
        if (addCardHttpCall != null) {
            addCardHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From the first step, back leaves the screen. From a later step it goes one step back;
        // for example, from step 2 (password) it shows the choose-card fragment and sets the step
        // to 1.
        if (showingFragmentType == TYPE_BANK_NUM) {
            finish();
        } else {
            switch (showingFragmentType) {
                case TYPE_BANK_IDCARD:
                    showFragment(addBankCardFragment);
                    showingFragmentType = TYPE_BANK_NUM;
                    setTitle();
                    break;
                case TYPE_PAY_PASSWORD:
                    showFragment(chooseBankCardFragment);
                    showingFragmentType = TYPE_BANK_IDCARD;
                    setTitle();
                    break;
            }
        }
    }


    /**
     * 输入完银行卡卡号后设置银行卡卡号
     *
     * @param cardNumber
     */
    public void setBankCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        // The fragment is created and added on the first visit only. Revisits, such as after going
        // back, show the same instance again.
        if (chooseBankCardFragment == null) {
            chooseBankCardFragment = ChooseBankCardFragment.newInstance();
            addFragment(chooseBankCardFragment);
        } else {
            showFragment(chooseBankCardFragment);
        }
        showingFragmentType = TYPE_BANK_IDCARD;
        setTitle();
    }

    /**
     * Sends every value gathered over the three steps. It is called only from addBankCard, after
     * the password is set.
     */
    private void confirm() {
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("cardNumber", cardNumber);
        params.put("cardTypeID", cardTypeID);
        params.put("password", password);
        params.put("name", name);
        params.put("IDType", IDType);
        params.put("IDNumber", IDNumber);
        params.put("bankReservePhone", bankReservePhone);
        params.put("photos", photos);
        addCardHttpCall = new HttpCall(session, "User.AddBankCard", params, "Post");
        addCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Only an OK status with a non-null data element counts as success. Otherwise the
                // activity stays open and shows no message.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement element = GsonUtil.getDataObject(response.body());
                    if (element != null) {
                        // The data element is the new card's server id, read as a string.
                        String BankCardId = element.getAsString();
                        Toast.makeText(AddBankCardActivity.this, R.string.add_success, Toast.LENGTH_SHORT).show();
                        // Builds a local card record from the submitted values and adds it to the
                        // cached list. The saved profile then includes the new card without being
                        // fetched again.
                        UserDetailInfo info = PersistenceUtil.getUserDetailInfo(AddBankCardActivity.this);
                        List<UserDetailInfo.BankCardListBean> cards = info.getBankCardList();
                        UserDetailInfo.BankCardListBean card = new UserDetailInfo.BankCardListBean();
                        card.setID(BankCardId);
                        card.setCardNumber(cardNumber);
                        card.setCardTypeID(cardTypeID);
                        card.setCardName(cardTypeName);
                        card.setLogo("");
                        card.setUserID("0");
                        card.setName(name);
                        card.setIDType(IDType);
                        card.setIDNumber(IDNumber);
                        card.setBankReservePhone(bankReservePhone);
                        card.setPhotos(photos);
                        cards.add(card);
                        // The changed profile object is written back as JSON, replacing the stored
                        // copy.
                        PersistenceUtil.saveUserDetailInfo(AddBankCardActivity.this,new Gson().toJson(info));
                        // The starting activity receives result code 4301 before this screen
                        // closes.
                        setResult(4301);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(AddBankCardActivity.this, R.string.add_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Stores the second step's values; ID is the chosen card type's id. Then it moves to the
     * password step, creating that fragment the first time.
     */
    public void onEnterPayPassword(String ID, String cardName, String name, String IDType, String IDNumber, String cardReservePhone, String picUrls) {
        this.cardTypeID = ID;
        this.cardTypeName = cardName;
        this.name = name;
        this.IDType = IDType;
        this.IDNumber = IDNumber;
        this.bankReservePhone = cardReservePhone;
        this.photos = picUrls;
        if (setPayPasswordFragment == null) {
            setPayPasswordFragment = SetPayPasswordFragment.newInstance();
            addFragment(setPayPasswordFragment);
        } else {
            showFragment(setPayPasswordFragment);
        }
        showingFragmentType = TYPE_PAY_PASSWORD;
        setTitle();
    }

    /**
     * The last step stores the password and starts the submit.
     */
    public void addBankCard(String password) {
        this.password = password;
        confirm();
    }
}
