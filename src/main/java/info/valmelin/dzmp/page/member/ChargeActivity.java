/*
 * Lets a member top up their balance: the screen shows the amount passed in the starting intent,
 * lets the user pick one of two payment channels, and on confirm asks the server for an order for
 * that channel. The reply becomes either a WeChat PayReq sent through the WeChat SDK or a signed
 * JSON order handed to AppayAssistExUtil. Success arrives as a local broadcast with errCode 0 or
 * as an activity result with request code 1356, and both call setPayResult, which adds the amount
 * to the stored balance and closes the screen. onCreate registers the receiver, and onDestroy
 * unregisters it and cancels any pending HttpCall.
 */
package info.valmelin.dzmp.page.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Constant;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.TongLianPay;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.WxPay;
import info.valmelin.dzmp.model.util.AppayAssistExUtil;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.ToggleImageButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChargeActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    /**
     * Values of chooseType; on confirm TYPE_WX sends the weixinpay request and TYPE_TL the
     * tonglianpay one.
     */
    private static final int TYPE_WX = 0, TYPE_TL = 1;
    /**
     * Intent extra key holding the amount as a string; onCreate closes the screen when it is
     * missing or empty.
     */
    public static final String MONEY = "money";
    /**
     * Colour passed to ToggleImageButton.choose and checked to pick the confirm background;
     * onCreate sets it to red_500.
     */
    private int theme;
    @Bind(R.id.ib_wx)
    ToggleImageButton ib_wx;
    @Bind(R.id.ib_tl)
    ToggleImageButton ib_tl;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Raw amount from the intent, used for the display, the request amount and the balance update.
     */
    private String money;
    private int chooseType;
    private IWXAPI api;
    /**
     * Latest server request, kept so onDestroy and loading dismissal can cancel it.
     */
    private HttpCall call;

    /**
     * Only errCode 0 counts as success; a missing extra reads as -1, and any other code does
     * nothing.
     */
    BroadcastReceiver ChargeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getIntExtra("errCode", -1) == 0) {
                    Toast.makeText(ChargeActivity.this, R.string.charge_success, Toast.LENGTH_SHORT).show();
                    setPayResult();
                }
            }
        }
    };

    /**
     * Requests a prepaid order of the given channel from User.Prepaid with the session and amount,
     * keeps loading shown until a reply or failure, and starts the matching payment. For a type
     * other than weixinpay or tonglianpay the request is still sent, but a success reply only
     * dismisses loading.
     */
    private void generateChargeInfo(final String type) {
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("amount", Utils.removeTwoDecimal((Utils.formatMoney(this.money))));
        // Stored in the field before the listener is set, so onDestroy and onLoadingViewDismiss
        // can cancel this request.
        call = new HttpCall(PersistenceUtil.getSession(this), "User.Prepaid", params, "Get");
        call.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // A reply that fails the status check starts no payment, but loading is still
                // dismissed below.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    if (type.equals("weixinpay")) {
                        WxPay wxPay = new Gson().fromJson(GsonUtil.getDataObject(response.body()), WxPay.class);
                        if (wxPay != null) {
                            // The appid is also stored globally; the API must be created and
                            // registered with the same appid before sendReq.
                            Constant.APPID = wxPay.getAppid();
                            api = WXAPIFactory.createWXAPI(ChargeActivity.this, wxPay.getAppid());
                            api.registerApp(wxPay.getAppid());
                            //统一预支付订单
                            PayReq request = new PayReq();
                            //应用ID
                            request.appId = wxPay.getAppid();
                            //商户号
                            request.partnerId = wxPay.getPartnerid();
                            //预支付交易会话ID
                            request.prepayId = wxPay.getPrepayid();
                            //随机字符串
                            request.nonceStr = wxPay.getNoncestr();
                            //时间戳
                            request.timeStamp = wxPay.getTimestamp();
                            // Package value sent as the server gave it.
                            request.packageValue = wxPay.getPackageX();
                            //签名
                            request.sign = wxPay.getSign();
                            request.extData = "掌联商圈";
                            //向微信平台发送支付请求
                            if (!api.sendReq(request)) {
                                // sendReq returning false means the request did not reach WeChat;
                                // loading is still dismissed after this block.
                                Toast.makeText(ChargeActivity.this,
                                        "发起支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (type.equals("tonglianpay")) {
                        TongLianPay tonglianpay = new Gson().fromJson(GsonUtil.getDataObject(response.body()), TongLianPay.class);
                        // Casting drops the fraction, so "100.0" becomes "100" and "99.9" becomes
                        // "99"; the truncated text is both signed and sent.
                        tonglianpay.setOrderAmount(String.valueOf((int) Double.parseDouble(tonglianpay.getOrderAmount())));
                        String signString = "";
                        // 签名数组：值在前，参数名在后
                        String[] signInfo = new String[]{
                                tonglianpay.getInputCharset(), "inputCharset",
                                tonglianpay.getReceiveUrl(), "receiveUrl",
                                tonglianpay.getVersion(), "version",
                                tonglianpay.getLanguage(), "language",
                                tonglianpay.getSignType(), "signType",
                                tonglianpay.getMerchantId(), "merchantId",
                                tonglianpay.getOrderNo(), "orderNo",
                                tonglianpay.getOrderAmount(), "orderAmount",
                                tonglianpay.getOrderCurrency(), "orderCurrency",
                                tonglianpay.getOrderDatetime(), "orderDatetime",
                                tonglianpay.getOrderExpireDatetime(), "orderExpireDatetime",
                                tonglianpay.getProductName(), "productName",
                                tonglianpay.getExt1(), "ext1",
                                tonglianpay.getPayType(), "payType",
                                "YOUR_TONGLIAN_MD5_KEY", "key"
                        };
                        // Entries come as value then name, so i steps by two and appends
                        // name=value&; the first pair gives inputCharset=<charset>&, and the key
                        // pair comes last.
                        for (int i = 0; i < signInfo.length; i += 2) {
                            signString += signInfo[i + 1] + "=" + signInfo[i] + "&";
                        }
                        // The trailing ampersand is cut before hashing; the key is part of the
                        // signed text but is not added to payInfo below.
                        tonglianpay.setSignMsg(Utils.md5(signString.substring(0, signString.length() - 1)));
                        // Carries the same fields as the signature plus signMsg; a JSONException
                        // only logs, and the partly filled object is still sent.
                        JSONObject payInfo = new JSONObject();
                        try {
                            payInfo.put("inputCharset", tonglianpay.getInputCharset());
                            payInfo.put("receiveUrl", tonglianpay.getReceiveUrl());
                            payInfo.put("version", tonglianpay.getVersion());
                            payInfo.put("language", tonglianpay.getLanguage());
                            payInfo.put("signType", tonglianpay.getSignType());
                            payInfo.put("merchantId", tonglianpay.getMerchantId());
                            payInfo.put("orderNo", tonglianpay.getOrderNo());
                            payInfo.put("orderAmount", tonglianpay.getOrderAmount());
                            payInfo.put("orderCurrency", tonglianpay.getOrderCurrency());
                            payInfo.put("orderDatetime", tonglianpay.getOrderDatetime());
                            payInfo.put("orderExpireDatetime", tonglianpay.getOrderExpireDatetime());
                            payInfo.put("productName", tonglianpay.getProductName());
                            payInfo.put("ext1", tonglianpay.getExt1());
                            payInfo.put("payType", tonglianpay.getPayType());
                            payInfo.put("signMsg", tonglianpay.getSignMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String end_xiugai = payInfo.toString();
                        Log.i("view", "testtest" + end_xiugai);
                        // Hands the JSON order to the payment helper with the fixed mode "00" and
                        // the app's package name.
                        AppayAssistExUtil.startPay(ChargeActivity.this, end_xiugai,
                                "00", "info.valmelin.dzmp");
                    }
                }
                // Runs after every success reply, whatever the status or channel.
                LoadingViewDismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure only the loading view is hidden; no message is shown.
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                // The request is not resent here; onLoginSuccess only asks the user to try again.
                restoreSession();
            }
        });

    }

    /**
     * @param res:支付相应结果 商通
     */
    public void showAppayRes(String res) {
        // The button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(this).setMessage(res)
                .setPositiveButton("确定", null).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the red style.
        setTheme(R.style.App_Theme_Red);
        theme = R.color.red_500;
        money = getIntent().getStringExtra(MONEY);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        IntentFilter filter = new IntentFilter("info.valmelin.dzmp.PayResult");
        // Registered before the empty-amount check, so an early finish still leaves onDestroy a
        // receiver to unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(ChargeBroadCast, filter);
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "金额有误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // HALF_EVEN rounding to two decimals is for display only: "12.345" shows 12.34 and
        // "12.355" shows 12.36. A non-numeric amount throws NumberFormatException here.
        BigDecimal decimal = new BigDecimal(money).setScale(2, RoundingMode.HALF_EVEN);
        tv_money.setText(getString(R.string.money, decimal.toPlainString()));
        // WeChat starts as the chosen channel, matching chooseType.
        ib_wx.choose(theme);
        chooseType = TYPE_WX;
        // theme was set to red_500 above, so the red background is the one applied.
        if (theme == R.color.red_500) {
            btn_confirm.setBackgroundResource(R.drawable.btn_red_confirm);
        } else {
            btn_confirm.setBackgroundResource(R.drawable.btn_confirm);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and cancels the pending request before unbinding views, so no
        // late callback reaches cleared fields.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ChargeBroadCast);
        if (call != null) {
            call.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Dismissing the loading dialog tells the pending call to stop through
        // loadingViewBackCancel.
        if (call != null)
            call.loadingViewBackCancel();
    }

    @Override
    public void onLoginSuccess() {
        // The failed request is not repeated; the user must press confirm again.
        Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
        LoadingViewDismiss();
    }

    @Override
    public void onLoginFail() {
        LoadingViewDismiss();
    }

    @Override
    @OnClick({R.id.ll_wx, R.id.ll_tl, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Sends the request for whichever channel is currently chosen.
                if (chooseType == TYPE_WX) {
                    generateChargeInfo("weixinpay");
                } else if (chooseType == TYPE_TL) {
                    generateChargeInfo("tonglianpay");
                }
                break;
            case R.id.ll_wx:
                // Choosing the current channel again does nothing; switching updates both buttons
                // so only one shows as chosen.
                if (chooseType != TYPE_WX) {
                    ib_wx.choose(theme);
                    ib_tl.normal();
                    chooseType = TYPE_WX;
                }
                break;
            case R.id.ll_tl:
                if (chooseType != TYPE_TL) {
                    ib_wx.normal();
                    ib_tl.choose(theme);
                    chooseType = TYPE_TL;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 商通支付
        if (1356 == requestCode) {
            // A null intent is ignored, and super still runs.
            if (data != null) {
                String payAmount = null;
                String payTime = null;
                String payOrderId = null;
                String payRes = null;
                try {
                    // The keys are read in order, so a missing key skips the ones after it; only
                    // payRes decides the outcome, and the rest are only logged.
                    JSONObject result = new JSONObject(data.getExtras()
                            .getString("result"));
                    payRes = result.getString("allinpay_pay_res");
                    payAmount = result.getString("payAmount");
                    payTime = result.getString("payTime");
                    payOrderId = result.getString("payOrderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("view", "testtestresult" + payRes);
                // payRes stays null when parsing fails, which leads to the failure branch.
                if (payRes != null && payRes.equals("allinpay_pay_success")) {
                    showAppayRes("支付成功！");
                    // Same balance update as the broadcast path; it also finishes the activity.
                    setPayResult();
                } else {
                    showAppayRes("支付失败！");
                }
                Log.d("payResult", "payRes: " + payRes + "  payAmount: "
                        + payAmount + "  payTime: " + payTime + "  payOrderId: "
                        + payOrderId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the charged amount to the cached remaining balance with BigDecimal, so "10.5" plus "5"
     * stores "15.5" with no rounding error. It then saves the user info as JSON, returns result
     * code 0x1d4e to the caller and closes the screen.
     */
    public void setPayResult() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        String remaining = userDetailInfo.getRemaining();
        userDetailInfo.setRemaining(new BigDecimal(remaining).add(new BigDecimal(Utils.removeTwoDecimal(Utils.formatMoney(money)))).toPlainString());
        PersistenceUtil.saveUserDetailInfo(this, new Gson().toJson(userDetailInfo));
        setResult(0x1d4e);
        finish();
    }
}
