/*
 * Shows one order passed in through the intent and lets the user open its logistics details or
 * confirm receipt. onCreate closes the screen if the order is missing; otherwise it binds the
 * views, fills address, product and price views through initViews, and shows or hides parts by
 * status. initShipDetail then builds a request whose success callback shows the newest logistics
 * trace. The confirm button on an order awaiting receipt runs receive, which posts the
 * confirmation, sets result 4100 and finishes. The type field, set by receive, lets onLoginSuccess
 * repeat that receive.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.jalvato.common.widget.RoundedImageViewCompat;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.ExpressInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    /**
     * The intent extra under this key must hold a MyOrder parcelable. expressInfo forwards the
     * order using the same literal key.
     */
    public static final String ORDER = "order";

    /**
     * Assigned once in onCreate. Every later method assumes it is non-null, because onCreate
     * returns before any of them runs when it is null.
     */
    private MyOrder myOrder;

    @Bind(R.id.rl_transport_info)
    RelativeLayout rl_transport_info;
    @Bind(R.id.txt_address_name)
    TextView txt_address_name;
    @Bind(R.id.txt_phone)
    TextView txt_phone;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.img_product)
    RoundedImageViewCompat img_product;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.txt_quantity)
    TextView txt_quantity;
    @Bind(R.id.txt_freight)
    TextView txt_freight;
    @Bind(R.id.txt_order_price)
    TextView txt_order_price;
    @Bind(R.id.txt_order_time)
    TextView txt_order_time;
    @Bind(R.id.txt_pay_way)
    TextView txt_pay_way;
    @Bind(R.id.txt_transport_type)
    TextView txt_transport_type;
    @Bind(R.id.txt_total_price)
    TextView txt_total_price;
    @Bind(R.id.txt_order_no)
    TextView txt_order_no;
    @Bind(R.id.txt_pay_way_tip)
    TextView txt_pay_way_tip;
    @Bind(R.id.txt_transport_type_tip)
    TextView txt_transport_type_tip;
    @Bind(R.id.tv_transport_num_tip)
    TextView tv_transport_num_tip;
    @Bind(R.id.tv_transport_num)
    TextView tv_transport_num;
    @Bind(R.id.btn_confirm)
    TextView btn_confirm;
    @Bind(R.id.txt_status)
    TextView txt_status;
    @Bind(R.id.txt_time)
    TextView txt_time;

    private ImageLoader mImageLoader;
    /**
     * Stays null until receive runs, which is why onLoadingViewDismiss and onDestroy check it
     * before use.
     */
    private HttpCall receiveHttpCall;
    private HttpCall inqcapHttpCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myOrder = getIntent().getParcelableExtra(ORDER);
        // Finishing and returning here skips setContentView and binding, so none of the
        // view-filling code runs without an order.
        if (myOrder == null) {
            Toast.makeText(OrderDetailActivity.this, "订单异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.member_page_order_detail);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        mImageLoader = ImageLoader.with(this);
        // initViews runs first so the bound views are already filled before the logistics callback
        // overwrites txt_status and txt_time.
        initViews();
        initShipDetail();
    }

    private void initShipDetail() {
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderID", myOrder.getID());
        // Uses the stored session, the order id and the "Get" method. The call object is kept so
        // onDestroy can cancel it.
        inqcapHttpCall = new HttpCall(session, "User.CheckShipDetail", params, "Get");
        inqcapHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status is upper-cased before comparing, so "ok" and "Ok" also count as
                // success.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    Log.i("view", "testtest=" + response.body());
                    ExpressInfo payResult = new Gson().fromJson(GsonUtil.getDataObject(response.body()), ExpressInfo.class);
                    // Requires a successful result with at least one trace, so an empty or null
                    // trace list leaves the status and time views untouched.
                    if (payResult.isSuccess() && payResult.getTraces() != null && payResult.getTraces().size() > 0) {
                        // Reverses the list in place so the last trace as received moves to index
                        // 0. For example, [A, B, C] becomes [C, B, A], and C's station and time
                        // are shown.
                        Collections.reverse(payResult.getTraces());
                        txt_status.setText(payResult.getTraces().get(0).getAcceptStation());
                        txt_time.setText(payResult.getTraces().get(0).getAcceptTime());
                    }
                } else {
                    Toast.makeText(OrderDetailActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(OrderDetailActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                // On session timeout this only restores the session; it does not change type, so
                // the logistics query itself is not reissued by onLoginSuccess.
                restoreSession();
            }
        });
    }

    public void onChoose() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Only receive shows the loading view, so closing that view cancels the receive call and
        // nothing else.
        if (receiveHttpCall != null) {
            receiveHttpCall.loadingViewBackCancel();
        }
    }

    /**
     * Zero by default and set to 1 only by receive. It marks that a receive request has been made.
     */
    private int type;

    @Override
    public void onLoginSuccess() {
        // Once receive has run, a later successful login sends the receipt confirmation again.
        if (type == 1) {
            receive();
        }
    }

    @Override
    public void onLoginFail() {
    }

    private void initViews() {
        addressViews();
        productViews();
        orderViews();
        // Status strings are compared exactly: awaiting payment, awaiting shipment, awaiting
        // receipt, completed. Any other status leaves the row, the button and the pay-way text as
        // the layout defines them.
        switch (myOrder.getStatus()) {
            case "待付款":
                // Awaiting payment hides the logistics row and relabels the button. confirm does
                // nothing for this status, so tapping the button has no effect.
                rl_transport_info.setVisibility(View.GONE);
                btn_confirm.setText(R.string.btn_wait_for_payment);
                break;
            case "待发货":
                rl_transport_info.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
                txt_pay_way.setText(myOrder.getPayment().getType());
                break;
            // The only status that shows the logistics row and for which confirm calls receive.
            case "待收货":
                rl_transport_info.setVisibility(View.VISIBLE);
                btn_confirm.setText(R.string.btn_wait_for_receipt);
                txt_pay_way.setText(myOrder.getPayment().getType());
                break;
            // Completed orders keep the logistics row at its layout visibility and only hide the
            // button.
            case "交易完成":
                btn_confirm.setVisibility(View.GONE);
                txt_pay_way.setText(myOrder.getPayment().getType());
                break;
        }
    }

    private void orderViews() {
        // With no payment, setText receives null, which a TextView shows as empty text.
        txt_order_no.setText(myOrder.getPayment() != null ? myOrder.getPayment().getOrderID() : null);
        // The yuan suffix is appended after formatting, for example a formatted "10.00" becomes
        // "10.00元".
        String freight = Utils.parseMoney(myOrder.getFreight())+ "元";
        txt_freight.setText(freight);
        txt_order_time.setText(myOrder.getTime());
        MyOrder.PaymentBean payment = myOrder.getPayment();
        if (payment != null) {
            String order_price = Utils.parseMoney(payment.getPrice())+ "元";
            txt_order_price.setText(order_price);
            txt_transport_type.setText(myOrder.getShipType());
            // Shows the same payment price as txt_order_price but without the yuan suffix.
            String total_price = Utils.parseMoney(payment.getPrice());
            txt_total_price.setText(total_price);
        }
    }

    private void productViews() {
        MyOrder.ProductBean product = myOrder.getProduct();
        if (product != null) {
            // The picture is a path relative to MainConfig.BaseAddress, so the two are joined to
            // form the full image URL.
            mImageLoader.loadImage(MainConfig.BaseAddress + product.getPicture(), img_product);
            txt_name.setText(product.getName());
            String price = Utils.parseMoney(product.getPrice())+ "元";
            txt_price.setText(price);
            // A count of 3 shows as "x3".
            String quantity = "x" + product.getCount();
            txt_quantity.setText(quantity);
        }
    }

    private void addressViews() {
        MyOrder.AddressBean myOrderAddress = myOrder.getAddress();
        if (myOrderAddress != null) {
            String address_name = "收件人:" + myOrderAddress.getName();
            txt_address_name.setText(address_name);
            txt_phone.setText(myOrderAddress.getPhone());
            // Area and street address are joined with no separator between them.
            String address = myOrderAddress.getArea() + myOrderAddress.getAddress();
            txt_address.setText(address);
        }
    }

    @Override
    protected void onDestroy() {
        // The receive call and the logistics query are both kept in fields and cancelled here.
        if (receiveHttpCall != null) {
            receiveHttpCall.cancel();
        }
        if (inqcapHttpCall != null) {
            inqcapHttpCall.cancel();
        }
        // Views are unbound before super.onDestroy, after the calls that could still write to them
        // are cancelled.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void confirm() {
        // Only an order awaiting receipt has an action. Every other status makes the button a
        // no-op.
        switch (myOrder.getStatus()) {
            case "待收货":
                receive();
                break;
        }
    }

    private void receive() {
        // type is set before the request is built, so a login success during this attempt repeats
        // it.
        type = 1;
        LoadingViewShow();
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderID", myOrder.getID());
        // Confirming receipt is sent as a "Post" with the order id, and the call is kept for
        // cancellation.
        receiveHttpCall = new HttpCall(session, "User.SureOfReceiving", params, "Post");
        receiveHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    Toast.makeText(OrderDetailActivity.this, "收货成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // Result code 4100 with an empty intent tells the caller that receipt
                    // succeeded. The loading view is dismissed before finishing.
                    setResult(4100, intent);
                    LoadingViewDismiss();
                    finish();
                } else {
                    // A non-OK status only dismisses the loading view, with no message, unlike a
                    // transport failure, which shows a retry toast.
                    LoadingViewDismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                Toast.makeText(OrderDetailActivity.this, "收货失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    @OnClick({R.id.rl_transport_info, R.id.btn_confirm})
    public void onClick(View v) {
        // Both bound views share this handler, and ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rl_transport_info:
                expressInfo();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void expressInfo() {
        Intent intent = new Intent(this, ExpressInfoActivity.class);
        // Passes the whole order plus a "member" flag set to true to the logistics screen.
        intent.putExtra("member", true);
        intent.putExtra("order", myOrder);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 4200 is passed on to this screen's own caller, and the screen then closes. Other
        // result codes are ignored.
        if (resultCode == 4200) {
            setResult(4200);
            finish();
        }
    }

}
