/*
 * Shows the signed-in member's account: a header built from stored user details, and three record
 * groups filled from three list requests that run together. Taps open dialogs or other screens.
 * Two dialog callbacks come back here: a recharge amount launches ChargeActivity, and an exchange
 * amount sends a request and then fetches config to update the stored coupon and remaining
 * minutes. Returns from the charge and withdraw screens refresh the header from storage. Pending
 * requests and the record subscription are held in fields so onDestroy can cancel them.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AccountRecord;
import info.valmelin.dzmp.model.Charge;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MainManager;
import info.valmelin.dzmp.model.Payment;
import info.valmelin.dzmp.model.ScavengingSeller;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.ChargeDialogFragment;
import info.valmelin.dzmp.view.adapter.member.MyAccountRecordAdapter;
import info.valmelin.dzmp.view.widget.DialogDuiHuanTongHua;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAccountActivity extends LoadingViewBaseActivity implements View.OnClickListener, ChargeDialogFragment.OnChargeConfirm, DialogDuiHuanTongHua.OnConfirmDuihuan {

    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;

    @Bind(R.id.img_portrait)
    RoundedImageView img_portrait;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.tv_coupon)
    TextView tv_coupon;
    @Bind(R.id.tv_wait)
    TextView tv_wait;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_phone)
    TextView tv_phone;


    /**
     * These values are both group indexes in the record list and the "type" extra read by
     * AccountPaymentListActivity, so they must keep the same order as groupList.
     */
    public static final int PAYMENT = 0;
    public static final int CHARGE = 1;
    public static final int WITHDRAW = 2;


    private MyAccountRecordAdapter recordAdapter;
    /**
     * The outer list is fixed-size: set replaces a slot, while add or remove would throw
     * UnsupportedOperationException. Index 0 holds payments, 1 charges, 2 withdrawals.
     */
    private List<List<AccountRecord>> childList;
    private List<String> groupList;

    private UserDetailInfo userDetailInfo;

    /**
     * Each handle is cancelled in onDestroy so no late callback touches views that are already
     * gone.
     */
    private HttpCall telephoneFareExchange;
    private HttpCall globalConfigCall;
    private HttpCall getSellerHttpCall;
    private Subscription accountSubscription;
    private List<Payment> payments;

    /**
     * Views must be bound before initViews writes to them. The list must exist before
     * getAccountData, whose observer uses recordAdapter, groupList and childList. finish() in
     * initViews does not stop onCreate, so the list setup and the request still run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_page_account);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);

        initViews();
        initRecordListView();
        getAccountData();
    }

    private void initRecordListView() {
        recordAdapter = new MyAccountRecordAdapter(MyAccountActivity.this);
        // Group order follows PAYMENT, CHARGE, WITHDRAW; each group starts empty.
        groupList = Arrays.asList("交易记录", "充值记录", "提现记录");
        childList = Arrays.<List<AccountRecord>>asList(new ArrayList<AccountRecord>(), new ArrayList<AccountRecord>(), new ArrayList<AccountRecord>());

        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(recordAdapter);
        // A header tap opens the full list for that group; groupPosition maps straight onto
        // PAYMENT, CHARGE or WITHDRAW.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent(MyAccountActivity.this, AccountPaymentListActivity.class);
                intent.putExtra("type", groupPosition);
                startActivity(intent);
                // Returning false lets the list also expand or collapse the tapped group as usual.
                return false;
            }
        });
    }


    /**
     * Reads the persisted user details and fills the header. It runs again after charge and
     * withdraw returns, so it shows whatever was saved last.
     */
    private void initViews() {
        userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if (userDetailInfo == null) {
            finish();
            return;
        }

        // The portrait path is joined to the base address as is, so a stored path must fit
        // straight after it.
        ImageLoader.with(MyAccountActivity.this).loadPortrait(MainConfig.BaseAddress + userDetailInfo.getPortrait(), img_portrait);
        txt_name.setText(userDetailInfo.getName());
        tv_coupon.setText(Utils.parseMoney(userDetailInfo.getCoupon()));
        tv_balance.setText(getString(R.string.money, Utils.parseMoney(userDetailInfo.getBalance())));
        tv_phone.setText(getString(R.string.minute, Utils.saveTwoScale(userDetailInfo.getRemaining())));
        tv_wait.setText(getString(R.string.money, Utils.parseMoney(userDetailInfo.getFreezeMoney())));

    }

    /**
     * Issues the three list requests with the same session and an empty parameter map, merged into
     * one stream. Responses reach onNext on the main thread in arrival order, not in request
     * order. The loading view stays up until the stream completes or fails.
     */
    private void getAccountData() {
        LoadingViewShow();
        String session = PersistenceUtil.getSession(MyAccountActivity.this);
        HashMap<String, String> map = new HashMap<>();

        accountSubscription = Observable.merge(MainManager.getMainInterface().getOnRxJava(session, "User.GetChargeList", map),
                MainManager.getMainInterface().getOnRxJava(session, "User.GetPaymentList", map),
                MainManager.getMainInterface().getOnRxJava(session, "User.GetWithdrawList", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    // Runs once, after all three requests finish without error. Only here does the
                    // adapter get the lists, so changes from earlier onNext calls become visible
                    // together.
                    @Override
                    public void onCompleted() {
                        recordAdapter.setGroupData(groupList);
                        recordAdapter.setChildData(childList);
                        recordAdapter.notifyDataSetChanged();
                        Log.i("view", "testtestComplete");
                        LoadingViewDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyAccountActivity.this, "获取账户信息失败", Toast.LENGTH_SHORT).show();
                        LoadingViewDismiss();
                    }

                    @Override
                    public void onNext(String response) {
                        // A response whose status fails checkStatus leaves every slot as it was,
                        // but it is still logged below.
                        if (Utils.checkStatus(GsonUtil.getStatus(response))) {
                            JsonElement jsonElement = GsonUtil.getDataObject(response);
                            try {
                                childList.set(0, new ArrayList<AccountRecord>());
                            } catch (Exception e) {

                            }
                            if (jsonElement != null) {
                                try {
                                    // A body that does not parse as a charge list throws, and the
                                    // empty catch leaves slot 1 unchanged.
                                    ArrayList<Charge> charges = new Gson().fromJson(jsonElement, new TypeToken<ArrayList<Charge>>() {
                                    }.getType());
                                    // An empty or missing charge list leaves slot 1 unchanged; so do the
                                    // payment and withdrawal lists, whose rows have no paidDate.
                                    if ((charges == null) || (charges.size() <= 0) || charges.get(0).getPaidDate() == null) {
                                    } else {
                                        List<AccountRecord> listCharge = new ArrayList<AccountRecord>();
                                        listCharge.addAll(charges);
                                        childList.set(1, listCharge);
                                    }
                                } catch (Exception e) {

                                }
                            }
                            try {
                                childList.set(2, new ArrayList<AccountRecord>());
                            } catch (Exception e) {

                            }
                        }
                        Log.i("view", "testtest" + response);
                    }
                });
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    protected void onDestroy() {
        if (telephoneFareExchange != null) {
            telephoneFareExchange.cancel();
        }
        if (globalConfigCall != null) {
            globalConfigCall.cancel();
        }
        if (getSellerHttpCall != null) {
            getSellerHttpCall.cancel();
        }
        if (accountSubscription != null) {
            accountSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    /**
     * The same seven ids get listeners in MyAccountActivity$$ViewBinder. An id added here also
     * needs a case in the switch.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_charge, R.id.tv_withdraw, R.id.ll_bank, R.id.ll_jiaoyi, R.id.ll_tixian, R.id.ll_mycode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                // The amount entered comes back through onCharge.
                ChargeDialogFragment.newInstance().show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_charge:
                // The dialog gets the current coupon string, and a confirmed amount comes back
                // through onConfirmDuihuan.
                DialogDuiHuanTongHua dialog = DialogDuiHuanTongHua.newInstance(userDetailInfo.getCoupon());
                dialog.show(getSupportFragmentManager(), null);

                break;
            case R.id.tv_withdraw:
                Intent withDraw = new Intent(MyAccountActivity.this, MyBankCardActivity.class);
                withDraw.putExtra("type", "withdraw");
                // Request code 55002 is matched in onActivityResult, where result 7501 refreshes
                // the header and shows the transfer notice.
                startActivityForResult(withDraw, 55002);
                break;
            case R.id.ll_bank:
                Intent bank = new Intent(MyAccountActivity.this, MyBankCardActivity.class);
                bank.putExtra("type", "add_bank_card");
                startActivity(bank);
                break;

            case R.id.ll_jiaoyi:
                Intent jiaoyi = new Intent(MyAccountActivity.this, AccountPaymentListActivity.class);
                // Opens the same screen as tapping the first group header.
                jiaoyi.putExtra("type", PAYMENT);
                startActivity(jiaoyi);
                break;

            case R.id.ll_tixian:
                Intent tixian = new Intent(MyAccountActivity.this, AccountPaymentListActivity.class);
                tixian.putExtra("type", WITHDRAW);
                startActivity(tixian);
                break;
            case R.id.ll_mycode:
                isCanUsePayCode();//判断是否已经有自己的付款码

                break;
        }
    }

    /**
     * Reads user details from storage, not from the field, and asks the server for the seller
     * record of the user's own ID. A success status opens the code screen with the parsed seller.
     * One exact status text opens the apply screen. Any other status opens the applying screen
     * with that text. A failed call does nothing.
     */
    private void isCanUsePayCode() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        Map<String, String> map = new HashMap<>();
        map.put("sellerId", userDetailInfo.getID());
        getSellerHttpCall = new HttpCall(PersistenceUtil.getSession(MyAccountActivity.this), "ScavengingPayment/GetSeller", map, "Get");
        getSellerHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetSeller=" + response.body());
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    ScavengingSeller scavengingSeller = new Gson().fromJson(GsonUtil.getDataObject(response.body()), ScavengingSeller.class);
                    MyCodeActivity.startIntent(MyAccountActivity.this, scavengingSeller);
                } else if (GsonUtil.getStatus(response.body()).equals("商家未开通扫码支付")) {
                    ApplyMyCodeActivity.startIntent(MyAccountActivity.this);
                } else {
                    MyCodeApplyingActivity.startIntent(MyAccountActivity.this, GsonUtil.getStatus(response.body()));
                }
            }

            @Override
            public void onSessionTimeOut() {
                // A timed-out session is handed to restoreSession, and the lookup is not retried
                // here.
                restoreSession();
            }
        });
    }

    @Override
    public void onCharge(String money) {
        Intent charge = new Intent(MyAccountActivity.this, ChargeActivity.class);
        charge.putExtra("money", money);
        startActivityForResult(charge, 55001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 55001:
                if (resultCode == 7502) {
                    initViews();
                }
                break;
            case 55002:
                if (resultCode == 7501) {
                    initViews();
                    Toast.makeText(MyAccountActivity.this, "提现金额将在几个工作日内转到您的银行卡上", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onConfirmDuihuan(final String amount) {
        LoadingViewShow();
        String telephoneFare = new BigDecimal(amount).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_EVEN).toPlainString();
        // The amount goes in the query string, and the request body map stays empty.
        HashMap map = new HashMap();

        telephoneFareExchange = new HttpCall(PersistenceUtil.getSession(MyAccountActivity.this), "User/TelephoneFareExchange?telephoneFare=" + telephoneFare, map, "Post");
        telephoneFareExchange.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    // On success the loading view stays up. getGlobalConfirg closes it once the
                    // config arrives, so the user sees one continuous wait.
                    getGlobalConfirg(amount);
                } else {
                    LoadingViewDismiss();
                    Toast.makeText(MyAccountActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    /**
     * Fetches the config for its phone exchange rate, then updates the coupon and remaining
     * minutes locally from the confirmed amount, without reading them back from the server.
     */
    private void getGlobalConfirg(final String amount) {
        HashMap<String, String> map = new HashMap<>();
        globalConfigCall = new HttpCall(PersistenceUtil.getSession(MyAccountActivity.this), "GlobalConfig.GetDetail", map, "Get");
        globalConfigCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The loading view is dismissed first, so every success path closes it, including
                // a failed status or a null config.
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    GlobalConfig globalConfig = new Gson().fromJson(GsonUtil.getDataObject(response.body()), GlobalConfig.class);
                    Toast.makeText(MyAccountActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                    // A null config still shows the success toast but leaves the coupon and
                    // minutes untouched.
                    if (globalConfig != null) {
                        String oldCoupon = userDetailInfo.getCoupon();
                        // Uses the same hundredths as the request. For example, coupon "5000" and
                        // amount "10" give 1000, and the new coupon is "4000". The stored coupon
                        // must be a decimal string or the BigDecimal constructor throws.
                        BigDecimal fenAmount = new BigDecimal(amount).multiply(new BigDecimal(100));
                        String newCoupon = new BigDecimal(oldCoupon).subtract(fenAmount).setScale(0, RoundingMode.HALF_EVEN).toPlainString();
                        userDetailInfo.setCoupon(newCoupon);
                        tv_coupon.setText(Utils.parseMoney(newCoupon));
                        Log.i("view","testtestnewCoupon="+newCoupon);
                        String oldRemaining = userDetailInfo.getRemaining();
                        // The quotient is computed at scale 2, so amount "10" and "10.00" both
                        // give 1000 / 30 = 33.33. A zero rate throws ArithmeticException.
                        String newRemaining = new BigDecimal(oldRemaining).add(fenAmount.divide(new BigDecimal(globalConfig.getPhoneExchange()), 2, RoundingMode.HALF_EVEN)).
                                setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                        userDetailInfo.setRemaining(newRemaining);
                        Log.i("view","testtestnewRemaining="+newRemaining);
                        // Saving the updated object lets later initViews and isCanUsePayCode calls
                        // read the new coupon and minutes.
                        PersistenceUtil.saveUserDetailInfo(MyAccountActivity.this, new Gson().toJson(userDetailInfo));
                        tv_phone.setText(getString(R.string.minute, Utils.saveTwoScale(newRemaining)));

                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

}
