/*
 * Lets a member pay a seller an amount passed in by intent, using weixinpay, alipay or tonglianpay
 * chosen from a radio group. Pressing pay checks that a method is chosen and opens a two-factor
 * dialog. A PASS result in onResult calls pay, which posts the order to the server and passes the
 * returned data to wxPay, aliPay or tlPay. Results come back three ways: a local broadcast
 * carrying errCode, the Alipay callbacks, or onActivityResult for request 1356. Success and
 * failure both open PayResultActivity, and every path except the Alipay callback also finishes
 * this screen.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.alipay.AlipayRunnable;
import info.valmelin.dzmp.model.Constant;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.PayResult;
import info.valmelin.dzmp.model.PaymentRequestBody;
import info.valmelin.dzmp.model.TongLianPay;
import info.valmelin.dzmp.fragment.TwoFactorAuthenticationDialogFragment;
import info.valmelin.dzmp.model.TwoFactorAuthentication;
import info.valmelin.dzmp.model.WxPay;
import info.valmelin.dzmp.model.util.AppayAssistExUtil;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.math.BigDecimal;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 线下支付方式
 */

public class UnderLinePayActivity extends LoadingViewBaseActivity implements TwoFactorAuthentication.OnResultListener, AlipayRunnable.AlipayCallback {

    /**
     * Extra key for the amount. sellerId and shouldUseCoupon use literal keys, which must match
     * between startIntent and onCreate.
     */
    public static final String PRICE = "price";
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * price and shouldUseCoupon hold decimal strings. pay() parses both with BigDecimal, so a
     * value that is not a number throws there.
     */
    private String price;
    private IWXAPI api;
    private String sellerId;
    /**
     * The server call for the latest payment attempt. pay() replaces it on each attempt, and both
     * onLoadingViewDismiss and onDestroy cancel it.
     */
    private HttpCall authPay;
    private HttpCall payHttpCall;
    private String shouldUseCoupon;

    /**
     * Starts this screen for a result with request code 0. This class never calls setResult, so
     * the caller gets only the default result.
     */
    public static void startIntent(Activity context, String sellerId, String shouldUseCoupon, String price) {
        Intent intent = new Intent(context, UnderLinePayActivity.class);
        intent.putExtra(PRICE, price);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("shouldUseCoupon", shouldUseCoupon);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        price = intent.getStringExtra(PRICE);
        shouldUseCoupon = intent.getStringExtra("shouldUseCoupon");
        sellerId = intent.getStringExtra("sellerId");
        setContentView(R.layout.member_page_pay);
        // bind must run after setContentView and before initViews, because initViews writes to
        // txt_price.
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(this);

        IntentFilter intentFilter = new IntentFilter("info.valmelin.dzmp.PayResult");
        // Registered here and unregistered in onDestroy, so payment broadcasts are handled only
        // while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(BuyBroadCast, intentFilter);

        initViews();

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Dismissing the loading view with back cancels the pending payment request, if one has
        // been started.
        if (authPay != null) {
            authPay.loadingViewBackCancel();
        }
    }

    private void initViews() {
        // parseMoney formats the price for display only; pay() sends the raw string.
        txt_price.setText(Utils.parseMoney(price));
    }

    @OnClick(R.id.btn_pay)
    void btnPay() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, so a method must be picked
        // before the authentication dialog appears.
        if (radioGroup.getCheckedRadioButtonId() < 0) {
            Toast.makeText(this, R.string.choose_pay_way, Toast.LENGTH_SHORT).show();
            return;
        }
        // Payment does not start here; it starts from onResult when the result is PASS.
        TwoFactorAuthenticationDialogFragment.newInstance().show(getSupportFragmentManager(), null);
    }

    private void pay() {
        // The loading view is shown before the method is resolved, and the server callbacks below
        // dismiss it.
        LoadingViewShow();
        String payType;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_wxpay:
                payType = "weixinpay";
                break;
            case R.id.rb_alipay:
                payType = "alipay";
                break;
            case R.id.rb_tonglianpay:
                payType = "tonglianpay";
                break;
            // An id other than the three known buttons returns before any request is built.
            default:
                return;
        }

        PaymentRequestBody tlPayRequetsBody = new PaymentRequestBody();
        // setScale(0) without a rounding mode throws ArithmeticException if the fraction is not
        // zero. For example, "10.00" becomes "10", but "10.5" throws.
        tlPayRequetsBody.setCoupon(new BigDecimal(shouldUseCoupon).setScale(0).toPlainString());
        // The order money is the price plus the coupon. For example, price "90" and coupon "10"
        // give orderMoney "100", and the coupon is also sent on its own.
        tlPayRequetsBody.setOrderMoney(new BigDecimal(price).add(new BigDecimal(shouldUseCoupon)).setScale(0).toPlainString());
        tlPayRequetsBody.setSellerId(sellerId);


        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(tlPayRequetsBody, PaymentRequestBody.class));
        String method;
        // weixinpay uses its own endpoint. alipay and tonglianpay post the same body to
        // ScavengingPayment/Payment and are handled differently only in the response, by
        // finalpayType.
        if (payType.equals("weixinpay")) {
            method = "ScavengingPayment/WeChatPayment";
        } else {
            method = "ScavengingPayment/Payment";
        }
        // The stored session authenticates the call. An expired session is reported through
        // onSessionTimeOut instead of onSuccess.
        authPay = new HttpCall(PersistenceUtil.getSession(this), method, body, false);
        // Copied into a final local so the anonymous listener can read it.
        final String finalpayType = payType;
        authPay.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestPayResut=" + response.body());
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                // Only a status accepted by Utils.checkStatus reaches a payment SDK. Any other
                // status just closes the loading view and shows no message.
                if (Utils.checkStatus(status)) {
                    JsonElement object = GsonUtil.getDataObject(response.body());
                    switch (finalpayType) {
                        case "weixinpay":
                            wxPay(object);
                            break;
                        case "alipay":
                            aliPay(object);
                            break;
                        case "tonglianpay":
                            tlPay(object);
                            break;
                    }

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                // After a session timeout, restoreSession runs and the payment is not retried
                // here; the user has to press pay again.
                restoreSession();
            }
        });

    }

    @Override
    public void onBackPressed() {
        //检查fragment数量
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // With no fragment on the back stack, back asks for confirmation before finishing.
        // Otherwise the normal back action handles the fragment.
        if (backStackEntryCount == 0) {
            new AlertDialog.Builder(this)
                    .setMessage("确实要取消付款吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResult(TwoFactorAuthentication.Result result) {
        // Only PASS starts payment. Any other result leaves the screen unchanged, so the user can
        // press pay again.
        switch (result) {
            case PASS:
                pay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    private void wxPay(JsonElement object) {
        WxPay response = new Gson().fromJson(object, WxPay.class);
        // If the data cannot be parsed into a WxPay, payment is skipped and no message is shown.
        if (response != null) {
            // The app id from the server is stored in the static Constant.APPID and is also used
            // to register the SDK instance before the request is sent.
            Constant.APPID = response.getAppid();
            api = WXAPIFactory.createWXAPI(this, response.getAppid());
            api.registerApp(response.getAppid());
            Log.i("view", "testtest" + response.toString());
            PayReq req = new PayReq();
            req.appId = response.getAppid();
            req.partnerId = response.getPartnerid();
            req.prepayId = response.getPrepayid();
            req.nonceStr = response.getNoncestr();
            req.timeStamp = response.getTimestamp();
            req.packageValue = response.getPackageX();
            req.sign = response.getSign();
            req.extData = "掌联商圈";
            // sendReq returns false when the request could not be handed over. The payment outcome
            // itself does not come from this return value.
            boolean sendReq = api.sendReq(req);
            if (!sendReq) {
                Toast.makeText(UnderLinePayActivity.this, "发起支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void aliPay(JsonElement object) {
        // The data object must contain a string field named request. It is passed unchanged to
        // AlipayRunnable, which runs on a new thread and reports back through this activity's
        // AlipayCallback methods.
        JsonObject jsonObject = object.getAsJsonObject();
        String alipayJson = jsonObject.get("request").getAsString();
        AlipayRunnable alipayRunnable = new AlipayRunnable(this, alipayJson, this);
        Thread thread = new Thread(alipayRunnable);
        thread.start();
    }

    private void tlPay(JsonElement object) {
        TongLianPay pay = new Gson().fromJson(object, TongLianPay.class);
        // The amount is cut to a whole number before signing, so "100.9" becomes "100". The signed
        // value and the sent value are then the same.
        int orderAmount = (int) Double.parseDouble(pay.getOrderAmount());
        pay.setOrderAmount(String.valueOf(orderAmount));
        // 值与参数名成对排列，用于拼接签名串
        String[] arrData = {pay.getInputCharset(), "inputCharset", pay.getReceiveUrl(), "receiveUrl", pay.getVersion(), "version", pay.getLanguage(), "language", pay.getSignType(),
                "signType", pay.getMerchantId(), "merchantId", pay.getOrderNo(), "orderNo", pay.getOrderAmount(), "orderAmount",
                pay.getOrderCurrency(), "orderCurrency", pay.getOrderDatetime(), "orderDatetime", pay.getOrderExpireDatetime(), "orderExpireDatetime",
                pay.getProductName(), "productName", pay.getExt1(), "ext1", pay.getPayType(), "payType", "YOUR_TONGLIAN_MD5_KEY", "key"};
        String signStr = "";
        // Each pass uses one value and its name: the i++ in the body plus the loop's own step move
        // forward by two. This builds name=value& pieces in array order, such as
        // inputCharset=…&receiveUrl=…; a null value is added as the text null. The last & is
        // removed before hashing.
        for (int i = 0; i < arrData.length; i++) {
            signStr += arrData[i + 1] + "=" + arrData[i] + "&";
            i++;
        }
        // The MD5 of the joined string becomes signMsg, which is sent along with the signed
        // fields.
        String md5 = Utils.md5(signStr.substring(0, signStr.length() - 1));
        pay.setSignMsg(md5);
        // These keys repeat the names in the signed string. Renaming a key on only one side
        // changes what the signature covers.
        JSONObject params = new JSONObject();
        try {
            params.put("inputCharset", pay.getInputCharset());
            params.put("receiveUrl", pay.getReceiveUrl());
            params.put("version", pay.getVersion());
            params.put("language", pay.getLanguage());
            params.put("signType", pay.getSignType());
            params.put("merchantId", pay.getMerchantId());
            params.put("orderNo", pay.getOrderNo());
            params.put("orderAmount", pay.getOrderAmount());
            params.put("orderCurrency", pay.getOrderCurrency());
            params.put("orderDatetime", pay.getOrderDatetime());
            params.put("orderExpireDatetime", pay.getOrderExpireDatetime());
            params.put("productName", pay.getProductName());
            params.put("ext1", pay.getExt1());
            params.put("payType", pay.getPayType());
            params.put("signMsg", pay.getSignMsg());
        } catch (JSONException e) {
            // A JSONException is only logged, and orderStr is built from the fields added before
            // the failure.
            e.printStackTrace();
        }
        String orderStr = params.toString();
        Log.i("view", "testtest" + orderStr);
        AppayAssistExUtil.startPay(this, orderStr, PAY_MODE, TEST_MODE);
    }

    @Override
    public void onAliPayCancel() {

    }

    @Override
    public void onAlipayFail() {

    }

    @Override
    public void onAlipaySuccess(PayResult resultInfo) {
        // Alipay success opens the result screen but does not finish this activity. onAliPayCancel
        // and onAlipayFail do nothing.
        PayResultActivity.startIntent(this, "success");
    }

    /**
     * 支付控件模式
     */
    private static final String PAY_MODE = "00";


    /**
     * 传给支付控件的包名
     */
    private static final String TEST_MODE = "info.valmelin.dzmp";

    /**
     * Receives the local payment broadcast registered in onCreate.
     */
    BroadcastReceiver BuyBroadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing errCode defaults to -1 and counts as failure; only 0 is treated as
                // success.
                int errCode = intent.getIntExtra("errCode", -1);
                switch (errCode) {
                    case 0:
                        setPayResult();
                        break;
                    default:
                        PayResultActivity.startIntent(UnderLinePayActivity.this, "fail");
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * Success path shared by the broadcast and onActivityResult. It opens the result screen, then
     * finishes so that back does not return to the payment screen.
     */
    public void setPayResult() {
        PayResultActivity.startIntent(this, "success");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        /**
         * 处理通联支付控件返回的支付结果
         */
        String payRes = null;
        String payAmount = null;
        String payTime = null;
        String payOrderId = null;
        // Only request code 1356 with a non-null Intent is handled; any other result goes straight
        // to super.
        if (1356 == requestCode && null != data) {
            JSONObject new_obj = null;
            try {
                // getString throws JSONException when a key is missing, which leaves that field
                // and all later fields null.
                new_obj = new JSONObject(data.getExtras().getString("result"));
                payRes = new_obj.getString("allinpay_pay_res");
                payAmount = new_obj.getString("payAmount");
                payTime = new_obj.getString("payTime");
                payOrderId = new_obj.getString("payOrderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing fails, payRes stays null, and that counts as a failed payment.
            if (payRes != null && payRes.equals("allinpay_pay_success")) {
                setPayResult();
            } else {
                PayResultActivity.startIntent(this, "fail");
                finish();
            }
            Log.d("payResult", "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示支付结果
     *
     * @param msg 支付控件返回的信息
     */
    public void showAppayRes(String msg) {
        // Shows msg in a dialog whose single button only closes it.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending payment call, unregisters the receiver and unbinds the views, all
        // before super.onDestroy.
        if (authPay != null) {
            authPay.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(BuyBroadCast);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
