/*
 * Lets the user request a refund, return or exchange for one order line, with a quantity stepper
 * and a remark, and posts it as JSON to "AfterSales/Apply". A caller starts it through
 * startIntentForResult with the order status, ids and purchased quantity, and onCreate uses the
 * status to choose which options are shown and preselected. selectPosition is shared by onClick,
 * setSelectPosition and applyAfterSales, and it decides both the checked icon and the apply type
 * that is sent. A successful reply sets the ApplyAfterSales result code and closes the screen.
 */
package info.valmelin.dzmp.page.mall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AfterSalesApi;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AfterSalesActivity
        extends LoadingViewBaseActivity
        implements View.OnClickListener {
    /**
     * Passed to setResult after the server accepts the application, so the launching activity can
     * tell a submitted request apart from a plain back press.
     */
    public static final int ApplyAfterSales = 11;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ll_tuikuan)
    LinearLayout ll_tuikuan;
    @Bind(R.id.ll_tuihuo)
    LinearLayout ll_tuihuo;
    @Bind(R.id.ll_huanhuo)
    LinearLayout ll_huanhuo;

    @Bind(R.id.iv_tuikuan)
    ImageView iv_tuikuan;
    @Bind(R.id.iv_tuihuo)
    ImageView iv_tuihuo;
    @Bind(R.id.iv_huanhuo)
    ImageView iv_huanhuo;

    @Bind(R.id.tv_num)
    TextView tv_num;

    /**
     * Despite the tv_ prefix this is an EditText, and its text is sent as the remark.
     */
    @Bind(R.id.tv_shuoming)
    EditText tv_shuoming;

    // 0: refund, 1: return goods, 2: exchange
    private int selectPosition = 0;

    private String status;
    private String orderID;
    /**
     * The purchased quantity from the intent serves both as the stepper's starting value and as
     * its upper limit in onClick.
     */
    private String num;
    private String orderSlaveId;

    /**
     * The intent is built for any Context, but it is launched only when context is an Activity,
     * since startActivityForResult exists only there; other contexts do nothing.
     */
    public static void startIntentForResult(
            Context context,
            String status,
            String orderID,
            String num,
            String orderSlaveId,
            int requestCode) {
        Intent intent = new Intent(context, AfterSalesActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("orderID", orderID);
        intent.putExtra("num", num);
        intent.putExtra("orderSlaveId", orderSlaveId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the layout is set, and status must not be null because equals
        // is called on it below.
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        orderID = intent.getStringExtra("orderID");
        num = intent.getStringExtra("num");
        orderSlaveId = intent.getStringExtra("orderSlaveId");

        setContentView(R.layout.activity_after_sales);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);

        tv_num.setText(num);

        // Under the first status only the refund row is shown and it is checked; a status that
        // matches neither branch keeps the layout's default visibility and selectPosition 0, with
        // no icon set.
        if (status.equals("待发货")) {
            ll_tuikuan.setVisibility(View.VISIBLE);
            iv_tuikuan.setImageResource(R.drawable.gx);
            ll_tuihuo.setVisibility(View.GONE);
            ll_huanhuo.setVisibility(View.GONE);

            selectPosition = 0;
        }
        else if (status.equals("待收货") || status.equals("待评价") || status.equals("交易完成")) {
            ll_tuikuan.setVisibility(View.GONE);
            iv_tuihuo.setImageResource(R.drawable.gx);
            ll_tuihuo.setVisibility(View.VISIBLE);
            ll_huanhuo.setVisibility(View.VISIBLE);

            selectPosition = 1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request started by applyAfterSales is cancelled before the views are unbound below.
        if (applyAfterSales != null) {
            applyAfterSales.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_tuikuan, R.id.ll_tuihuo, R.id.ll_huanhuo, R.id.tv_reduce, R.id.tv_apply, R.id.tv_add})
    @Override
    public void onClick(View v) {
        // The three row cases first check the new icon, then call setSelectPosition while
        // selectPosition still holds the old choice, so that the old icon is cleared. Only then is
        // the field updated. For example, going from 1 to the exchange row checks iv_huanhuo,
        // clears iv_tuihuo and sets the field to 2.
        switch (v.getId()) {
            case R.id.ll_tuikuan:
                if (selectPosition != 0) {
                    iv_tuikuan.setImageResource(R.drawable.gx);
                    setSelectPosition();
                    selectPosition = 0;
                }
                break;
            case R.id.ll_tuihuo:
                if (selectPosition != 1) {
                    iv_tuihuo.setImageResource(R.drawable.gx);
                    setSelectPosition();
                    selectPosition = 1;
                }
                break;
            case R.id.ll_huanhuo:
                if (selectPosition != 2) {
                    iv_huanhuo.setImageResource(R.drawable.gx);
                    setSelectPosition();
                    selectPosition = 2;
                }
                break;
            case R.id.tv_reduce:
                String num1 = tv_num.getText().toString();
                // The quantity never goes below 1, and parseInt throws if the text is not an
                // integer.
                if (Integer.parseInt(num1) > 1) {
                    tv_num.setText(String.valueOf(Integer.parseInt(num1) - 1));
                }
                break;
            case R.id.tv_add:
                String num2 = tv_num.getText().toString();
                // The upper limit is the quantity from the intent: with num "3", taps go 1→2→3 and
                // then stop.
                if (Integer.parseInt(num2) < Integer.parseInt(num)) {
                    tv_num.setText(String.valueOf(Integer.parseInt(num2) + 1));
                }
                break;
            case R.id.tv_apply:
                applyAfterSales();
                break;
            default:
                break;
        }
    }

    private HttpCall applyAfterSales;

    private void applyAfterSales() {
        // This local num shadows the field and holds the chosen quantity, not the maximum.
        String num = tv_num.getText().toString();

        // The loading view shown here is dismissed in each of the three callbacks.
        LoadingViewShow();
        AfterSalesApi api = new AfterSalesApi();
        api.setOrderId(orderID);

        // The wire codes do not follow index order: 0 maps to "2", 1 maps to "1" and 2 maps to
        // "3".
        if (selectPosition == 0) {
            api.setApplyType("2");
        }
        else if (selectPosition == 1) {
            api.setApplyType("1");
        }
        else if (selectPosition == 2) {
            api.setApplyType("3");
        }

        List<AfterSalesApi.ProductsBean> products = new ArrayList<>();
        AfterSalesApi.ProductsBean product = new AfterSalesApi.ProductsBean();
        product.setQuantity(num);
        product.setOrderSlaveId(orderSlaveId);
        products.add(product);
        api.setProducts(products);

        api.setRemark(tv_shuoming.getText().toString());

        Gson gson = new Gson();
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), gson.toJson(api, AfterSalesApi.class));
        // The call is kept in a field so that onDestroy can cancel it.
        applyAfterSales = new HttpCall(PersistenceUtil.getSession(this), "AfterSales/Apply", body, false);
        applyAfterSales.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                // A status that passes the check closes the screen with the result code; otherwise
                // the status text itself is shown as a toast.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    setResult(ApplyAfterSales);
                    finish();
                }
                else {
                    Toast.makeText(AfterSalesActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the loading view is only hidden, with no message and no retry.
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                // On session timeout the base class's restoreSession runs, and the application is
                // not resent here.
                restoreSession();
            }
        });
    }


    /**
     * Clears the icon of the current selection, so it has to run before selectPosition is changed.
     */
    private void setSelectPosition() {
        if (selectPosition == 0) {
            iv_tuikuan.setImageResource(R.drawable.gx1);
        }
        else if (selectPosition == 1) {
            iv_tuihuo.setImageResource(R.drawable.gx1);
        }
        else if (selectPosition == 2) {
            iv_huanhuo.setImageResource(R.drawable.gx1);
        }
    }

    /**
     * These base-class callbacks for login and loading-view dismissal are left empty on this
     * screen.
     */
    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
