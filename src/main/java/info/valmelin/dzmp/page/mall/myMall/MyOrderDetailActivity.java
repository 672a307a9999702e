/*
 * Shows one order passed in by the caller: address, product, prices, payment, shipping type and
 * number, and the latest tracking entry. The screen also lets the user ship the order when it is
 * awaiting shipment. onCreate reads the order extra, binds the views and fills them from that one
 * MyOrder. The tracking lookup is a separate HTTP call that fills the status and time fields when
 * it succeeds. Shipping runs as a chain: confirm dialog, courier list fetch (cached), courier
 * chooser, tracking-number dialog, then a POST to mark the order shipped. On success the POST sets
 * result code 4000 and finishes the activity. The last shipping input is kept so that it can be
 * sent again after a session re-login.
 */
package info.valmelin.dzmp.page.mall.myMall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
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
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Express;
import info.valmelin.dzmp.model.ExpressInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.member.ExpressInfoActivity;
import info.valmelin.dzmp.view.ChooseExpressDialog;
import info.valmelin.dzmp.view.ConfirmDialog;
import info.valmelin.dzmp.view.ExpressNumberDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as its own click handler and as the callback for both shipping dialogs: chooseExpress
 * receives the chosen courier index, and onEnterExpressNumber receives the typed tracking number.
 */
public class MyOrderDetailActivity extends LoadingViewBaseActivity implements View.OnClickListener, ChooseExpressDialog.ChooseExpressCallBack, ExpressNumberDialog.ExpressNumberCallBack {

    /**
     * Intent extra key under which the caller must put a Parcelable MyOrder; without it the screen
     * shows an error toast and lays out nothing.
     */
    public static final String ORDER = "order";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_address_name)
    TextView txt_address_name;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.txt_phone)
    TextView txt_phone;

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
    @Bind(R.id.txt_order_no)
    TextView txt_order_no;
    @Bind(R.id.txt_order_time)
    TextView txt_order_time;
    @Bind(R.id.txt_transport_type)
    TextView txt_transport_type;
    @Bind(R.id.txt_total_price)
    TextView txt_total_price;
    @Bind(R.id.btn_confirm)
    TextView btn_confirm;
    @Bind(R.id.rl_transport_info)
    RelativeLayout rl_transport_info;

    @Bind(R.id.txt_pay_way_tip)
    TextView txt_pay_way_tip;
    @Bind(R.id.txt_pay_way)
    TextView txt_pay_way;
    @Bind(R.id.tv_transport_num_tip)
    TextView tv_transport_num_tip;
    @Bind(R.id.tv_transport_num)
    TextView tv_transport_num;
    @Bind(R.id.txt_status)
    TextView txt_status;

    /**
     * Set once in onCreate; every init method and request reads from it.
     */
    private MyOrder myOrder;
    /**
     * Created on first use and reused, so later shipping attempts show the same chooser instance.
     */
    private ChooseExpressDialog chooseExpressDialog;
    /**
     * Courier list cache: null until the first successful fetch, after which delivery skips the
     * request.
     */
    private ArrayList<Express> expresses;

    private HttpCall deliveryHttpCall;
    private Express express;
    /**
     * Together with express, holds the last tracking number and courier entered, so that
     * onLoginSuccess can send the same shipping request again.
     */
    private String express_no;
    private int type;
    private HttpCall expressHttpCall;
    private HttpCall shipDetailHttpCall;
    @Bind(R.id.txt_time)
    TextView txt_time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything the screen shows comes from this Parcelable, so the order's contents are
        // fixed for the activity's lifetime.
        myOrder = getIntent().getParcelableExtra(ORDER);

        // 待定: 如果返回的是null这边应该给出个什么操作？
        if (myOrder == null) {
            // The early return skips setContentView and bind, so every bound field stays null and
            // no init method runs.
            Toast.makeText(this, R.string.alert_order_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // binding must precede initActionBar, which needs toolbar.
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar();
        initViews();
    }

    private void initViews() {
        initAddress();

        initProduct();

        initShipDetail();

        // Freight is shown as given, while the order price is first passed through
        // Utils.parseMoney.
        String price = myOrder.getFreight() + "元";
        txt_freight.setText(price);

        price = Utils.parseMoney(myOrder.getPayment().getPrice()) + "元";
        txt_order_price.setText(price);

        txt_order_no.setText(myOrder.getPayment().getOrderID());
        txt_order_time.setText(myOrder.getTime());

        txt_pay_way.setText(myOrder.getPayment().getType());

        // TODO: 运送方式的显示问题
        txt_transport_type.setText(myOrder.getShipType());

        // The total is the freight plus the parsed payment price, added as BigDecimal. For
        // example, freight 10 and price 25.5 give 35.5; toPlainString keeps the result out of
        // exponent notation.
        BigDecimal totalPrice = new BigDecimal(myOrder.getFreight()).add(new BigDecimal(Utils.parseMoney(myOrder.getPayment().getPrice())));
        txt_total_price.setText(totalPrice.toPlainString());
        tv_transport_num.setText(myOrder.getShipNo());

        showConfirmButton();
    }

    /**
     * Adjusts the layout by order status. Awaiting payment hides the pay-way row, awaiting
     * shipment shows the button labelled to ship, and awaiting receipt shows the transport row.
     * Any other status leaves the layout's defaults in place.
     */
    private void showConfirmButton() {
        String status = myOrder.getStatus();
        switch (status) {
            case "待付款"://待付款,隐藏支付方式
                txt_pay_way_tip.setVisibility(View.GONE);
                txt_pay_way.setVisibility(View.GONE);
                break;
            case "待发货"://发货
                btn_confirm.setText("发货");
                btn_confirm.setVisibility(View.VISIBLE);
                break;
            case "待收货"://待收货
                rl_transport_info.setVisibility(View.VISIBLE);
                break;
            case "交易完成":
                break;
        }
    }

    /**
     * Prepares a GET to User.CheckShipDetail with the session and orderID. On an OK status, the
     * data object is parsed into ExpressInfo. If that reports success and has at least one trace,
     * the first trace after reversal fills txt_status and txt_time. A non-OK status or a network
     * failure shows a toast. An OK response without success or traces leaves both views unchanged.
     */
    private void initShipDetail() {
        String session = PersistenceUtil.getSession(this);
        Map<String, String> parms = new HashMap<>();
        parms.put("orderID", myOrder.getID());
        shipDetailHttpCall = new HttpCall(session, "User.CheckShipDetail", parms, "Get");
        shipDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status is upper-cased before comparing, so any letter case of "ok" counts as
                // success.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    Log.i("view", "testtest=" + response.body());
                    Gson gson = new Gson();
                    ExpressInfo expressInfo = gson.fromJson(GsonUtil.getDataObject(response.body()), ExpressInfo.class);
                    if (expressInfo.isSuccess()) {
                        if (expressInfo.getTraces() != null && expressInfo.getTraces().size() > 0) {
                            // The trace list is reversed in place, so index 0 then holds the entry
                            // the server listed last.
                            Collections.reverse(expressInfo.getTraces());
                            txt_status.setText(expressInfo.getTraces().get(0).getAcceptStation());
                            txt_time.setText(expressInfo.getTraces().get(0).getAcceptTime());
                        }
                    }
                } else {
                    Toast.makeText(MyOrderDetailActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(MyOrderDetailActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private void initProduct() {
        // The picture value is appended to MainConfig.BaseAddress, so it is expected to be a path
        // relative to that address.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + myOrder.getProduct().getPicture(), img_product);
        txt_name.setText(myOrder.getProduct().getName());
        String price = Utils.parseMoney(myOrder.getProduct().getPrice()) + "元";
        txt_price.setText(price);
        // R.string.product_amount is a format string that receives the product count.
        txt_quantity.setText(getString(R.string.product_amount, myOrder.getProduct().getCount()));
    }

    private void initAddress() {
        txt_address_name.setText(myOrder.getAddress().getName());
        txt_address.setText(myOrder.getAddress().getAddress());
        txt_phone.setText(myOrder.getAddress().getPhone());
    }

    /**
     * 设置Toolbar
     */
    private void initActionBar() {
        // The toolbar must be installed before getSupportActionBar returns a bar to configure; the
        // empty title leaves only the chevron-shaped up icon.
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button behaves exactly like the system back key.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Each request that was created is cancelled before unbind sets the bound view fields to
        // null.
        if (deliveryHttpCall != null) {
            deliveryHttpCall.cancel();
        }

        if (expressHttpCall != null) {
            expressHttpCall.cancel();
        }

        if (shipDetailHttpCall != null) {
            shipDetailHttpCall.cancel();
        }

        ButterKnife.unbind(this);
        super.onDestroy();
    }


    /**
     * Both ids are also wired to this method by the generated binder; the switch on the id picks
     * the action.
     */
    @OnClick({R.id.btn_confirm, R.id.rl_transport_info})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm://根据订单状态执行操作
                confirm();
                break;
            case R.id.rl_transport_info://物流详情信息
                expressInfo();
                break;
        }
    }

    private void expressInfo() {
        Intent intent = new Intent(this, ExpressInfoActivity.class);
        // The order is passed under the literal key "order" together with a false "member" flag.
        intent.putExtra("member", false);
        intent.putExtra("order", myOrder);
        startActivity(intent);
    }

    private void confirm() {
        // 根据不同的状态执行不同的操作
        String status = myOrder.getStatus();
        switch (status) {
            case "待发货"://发货
                new ConfirmDialog(MyOrderDetailActivity.this, "发货", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        delivery();
                    }
                });
                break;
        }

    }

    /**
     * The first call shows the loading view and fetches the courier list without a session. Later
     * calls reuse the cached list and go straight to the chooser.
     */
    private void delivery() {
        if (expresses == null) {
            LoadingViewShow();
            HashMap<String, String> map = new HashMap<>();
            expressHttpCall = new HttpCall("ExpressTrace.GetExpressData", map, "Get");
            expressHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                        JsonElement json = GsonUtil.getDataObject(response.body());
                        // The anonymous TypeToken subclass carries the full ArrayList<Express>
                        // type so that Gson can build Express elements.
                        Type expressType = new TypeToken<ArrayList<Express>>() {
                        }.getType();
                        Gson gson = new Gson();
                        expresses = gson.fromJson(json, expressType);
                        // The chooser is built from the freshly fetched list only if none exists
                        // yet.
                        if (chooseExpressDialog == null) {
                            chooseExpressDialog = ChooseExpressDialog.newInstance(expresses);
                            chooseExpressDialog.setChooseExpressCallBack(MyOrderDetailActivity.this);
                        }
                        chooseExpressDialog.show(getSupportFragmentManager(), null);
                    }
                    // The loading view is dismissed whatever the status; a non-OK status shows
                    // neither the chooser nor a message.
                    LoadingViewDismiss();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LoadingViewDismiss();
                    Toast.makeText(MyOrderDetailActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSessionTimeOut() {
                    restoreSession();
                }
            });
        } else {
            if (chooseExpressDialog == null) {
                chooseExpressDialog = ChooseExpressDialog.newInstance(expresses);
                chooseExpressDialog.setChooseExpressCallBack(MyOrderDetailActivity.this);
            }
            chooseExpressDialog.show(getSupportFragmentManager(), null);
        }


    }

    @Override
    public void chooseExpress(int position) {
        // position is used as an index into expresses, the list the chooser was built from;
        // nothing happens while that list is still null.
        if (expresses != null) {
            ExpressNumberDialog expressNumberDialog = ExpressNumberDialog.newInstance(expresses.get(position));
            expressNumberDialog.show(getSupportFragmentManager(), null);
            expressNumberDialog.setExpressNumber(this);
        }
    }

    /**
     * Marks the order shipped with a POST to User.SureOfShipping, sending the session, orderID,
     * the tracking number and the courier's name and code. On an OK status the activity returns
     * result code 4000 with an empty intent and finishes.
     */
    @Override
    public void onEnterExpressNumber(final String express_no, final Express express) {
        // The inputs are stored before the request so that a session timeout can lead to the same
        // request being resent from onLoginSuccess.
        type = 0;
        this.express_no = express_no;
        this.express = express;
        LoadingViewShow();
        String session = PersistenceUtil.getSession(MyOrderDetailActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("orderID", myOrder.getID());
        params.put("shipNo", express_no);
        params.put("shipType", express.getName());
        params.put("shipCode", express.getCode());
        deliveryHttpCall = new HttpCall(session, "User.SureOfShipping", params, "Post");
        deliveryHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // An empty body only hides the loading view: no message is shown and the screen
                // stays open.
                if (TextUtils.isEmpty(response.body())) {
                    LoadingViewDismiss();
                    return;
                }
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    Intent intent = new Intent();
                    setResult(4000, intent);
                    Toast.makeText(MyOrderDetailActivity.this, "发货成功", Toast.LENGTH_SHORT).show();

                    LoadingViewDismiss();
                    finish();
                } else {
                    LoadingViewDismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(MyOrderDetailActivity.this, "发货失败", Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * When the loading view is dismissed, each shipping-related call that has been created is told
     * through loadingViewBackCancel; the tracking lookup is not included.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (expressHttpCall != null) {
            expressHttpCall.loadingViewBackCancel();
        }
        if (deliveryHttpCall != null) {
            deliveryHttpCall.loadingViewBackCancel();
        }
    }

    /**
     * Only the shipping POST is repeated; the tracking lookup and the courier list fetch are not
     * resent after login.
     */
    @Override
    public void onLoginSuccess() {
        // type is only ever set to 0, so a successful re-login resubmits the last shipping
        // request, if one was made.
        if (type == 0 && express != null) onEnterExpressNumber(express_no, express);
    }

    @Override
    public void onLoginFail() {

    }

}
