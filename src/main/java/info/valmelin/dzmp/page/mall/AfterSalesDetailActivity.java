/*
 * Shows one after-sales request for a mall order and lets the buyer cancel it or the seller accept
 * or refuse it. onCreate reads the request ID and a seller flag from the Intent, binds the views
 * and fetches the details. The success callback stores the details in getAfterSalesResult and
 * fills the views in initViews, which also decides which action buttons appear. Each action sends
 * its own HTTP call held in a field; on a passing status the activity sets a result code for its
 * caller and finishes. Refusal goes through an edit dialog whose text comes back in onEditConfirm,
 * and onDestroy cancels any call that was created.
 */
package info.valmelin.dzmp.page.mall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GetAfterSales;
import info.valmelin.dzmp.model.HandleAfterSales;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.ConfirmDialog;
import info.valmelin.dzmp.view.widget.EditDialogFragment;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 售后详情Activity
 */
public class AfterSalesDetailActivity extends LoadingViewBaseActivity implements View.OnClickListener, EditDialogFragment.EditConfirmInterface {
    /**
     * These are the result codes given to setResult after a successful cancel, accept or refuse,
     * so the screen that used startActivityForResult can tell which action closed this one.
     */
    public static final int CancelAfterSales = 11;
    public static final int AgreeAfterSales = 12;
    public static final int RejectAfterSales = 13;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_space)
    TextView tv_space;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_orderId)
    TextView tv_orderId;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_afterSalesType)
    TextView tv_afterSalesType;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_applyTime)
    TextView tv_applyTime;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_handleResult)
    TextView tv_handleResult;
    @Bind(R.id.tv_handleRemark)
    TextView tv_handleRemark;
    @Bind(R.id.tv_handleTime)
    TextView tv_handleTime;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.ll_sell)
    LinearLayout ll_sell;
    @Bind(R.id.tv_agree)
    TextView tv_agree;
    @Bind(R.id.tv_reject)
    TextView tv_reject;

    /**
     * There is one HttpCall per request kind, kept so onDestroy can cancel whichever were created;
     * each stays null until its action is first used.
     */
    private HttpCall getAfterSales;
    private HttpCall agreeAfterSales;
    private HttpCall cancelAfterSales;
    private HttpCall rejectAfterSales;
    /**
     * id comes from the Intent and is sent to the details and handle endpoints. sell is true only
     * when a startIntentForResultSell variant started the activity, and it picks the seller
     * buttons over the buyer's.
     */
    private String id;
    private boolean sell;
    /**
     * Holds the parsed details and stays null until the details request succeeds; cancelAfterSales
     * reads its ID from here.
     */
    private GetAfterSales getAfterSalesResult;

    /**
     * Opens the buyer view. Only the id extra is put, so sell falls back to false in onCreate.
     */
    public static void startIntentForResult(Activity context, String id, int requestCode) {
        Intent intent = new Intent(context, AfterSalesDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startIntentForResult(Fragment context, String id, int requestCode) {
        Intent intent = new Intent(context.getContext(), AfterSalesDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the seller view. It adds sell=true so initViews shows the accept and refuse buttons
     * instead of cancel.
     */
    public static void startIntentForResultSell(Fragment context, String id, int requestCode) {
        Intent intent = new Intent(context.getContext(), AfterSalesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("sell", true);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startIntentForResultSell(Activity context, String id, int requestCode) {
        Intent intent = new Intent(context, AfterSalesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("sell", true);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before getAfterSales runs below, because its URL ends with id. A
        // missing id extra gives null, so the path would end in the text "null".
        id = getIntent().getStringExtra("id");
        sell = getIntent().getBooleanExtra("sell",false);
        setContentView(R.layout.activity_after_sales_detail);
        // Binding must follow setContentView so the views exist; initActionBar and initViews both
        // rely on the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getAfterSales();
    }

    /**
     * Requests the details with a GET to AfterSales/GetAfterSales/{id}; params is empty because
     * the ID travels in the path. The views are filled only when the status passes
     * Utils.checkStatus and the data object parses to a non-null GetAfterSales.
     */
    private void getAfterSales() {
        HashMap<String, String> params = new HashMap<>();
        String url = "AfterSales/GetAfterSales/" + id;
        getAfterSales = new HttpCall(PersistenceUtil.getSession(this), url, params, "Get");
        getAfterSales.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                boolean isOk = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                if (isOk) {
                    JsonElement element = GsonUtil.getDataObject(response.body());
                    getAfterSalesResult = new Gson().fromJson(element, GetAfterSales.class);
                    if (getAfterSalesResult != null) {
                        initViews();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Only the first product of the request is shown, so the response needs at least one entry
        // in getAfterSalesProducts.
        GetAfterSales.AfterSalesProductsBean product = getAfterSalesResult.getAfterSalesProducts().get(0);
        // The product image path is appended to the configured base address before loading, so it
        // is treated as relative to that address.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + product.getProductImg(), iv_product);
        tv_name.setText(product.getProductName());
        // A quantity of 2 shows as x2. The price goes through Utils.parseMoney and gets the ￥ sign
        // in front.
        tv_num.setText("x" + product.getQuantity());
        tv_space.setText(product.getProductSpaceName());
        tv_price.setText("￥" + Utils.parseMoney(product.getProductPrice()));
        tv_orderId.setText(getAfterSalesResult.getOrderID());
        tv_code.setText(getAfterSalesResult.getCode());
        tv_afterSalesType.setText(getAfterSalesResult.getAfterSalesType());
        // Server status codes map to display text: Apply to applied, Accept to in progress and
        // Complete to completed. Any other value leaves tv_status unchanged.
        if (getAfterSalesResult.getStatus().equals("Apply")) {
            tv_status.setText("已申请");
        } else if (getAfterSalesResult.getStatus().equals("Accept")) {
            tv_status.setText("受理中");
        } else if (getAfterSalesResult.getStatus().equals("Complete")) {
            tv_status.setText("已完成");
        }
        // 退款申请未处理时,买家可以取消申请,卖家可以同意或拒绝
        if (TextUtils.isEmpty(getAfterSalesResult.getHandleResult()) && getAfterSalesResult.getAfterSalesType().equals("退款")) {
            // The enclosing branch runs only for a refund with no handle result yet. In every
            // other case neither visibility is changed here, so the layout's own settings decide
            // whether the buttons show.
            if (!sell){
                tv_cancel.setVisibility(View.VISIBLE);
                ll_sell.setVisibility(View.GONE);
            }else {
                tv_cancel.setVisibility(View.GONE);
                ll_sell.setVisibility(View.VISIBLE);
            }
        }
        // For a request not yet handled, the handle fields may be empty, and those text views then
        // stay blank.
        tv_applyTime.setText(getAfterSalesResult.getApplyTime());
        tv_remark.setText(getAfterSalesResult.getRemark());
        tv_handleResult.setText(getAfterSalesResult.getHandleResult());
        tv_handleRemark.setText(getAfterSalesResult.getHandleRemark());
        tv_handleTime.setText(getAfterSalesResult.getHandleTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts like back. The call still goes on to super so the base
        // class can handle other items.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Each request that was created is cancelled before unbind nulls the bound view fields.
        // The null checks cover actions never used during this visit.
        super.onDestroy();
        if (getAfterSales != null) {
            getAfterSales.cancel();
        }
        if (agreeAfterSales != null) {
            agreeAfterSales.cancel();
        }
        if (cancelAfterSales != null) {
            cancelAfterSales.cancel();
        }
        if (rejectAfterSales != null) {
            rejectAfterSales.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Both the annotation and the binder route the three buttons here, and the view ID picks the
     * action. Cancel runs at once, while accept and refuse first open a dialog.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_agree, R.id.tv_reject})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancelAfterSales();
                break;
            case R.id.tv_agree:
                agreeAfterSales();
                break;
            case R.id.tv_reject:
                rejectAfterSales();
                break;
            default:
                break;
        }
    }

    /**
     * 拒绝售后
     */
    private void rejectAfterSales() {
        // This only opens the dialog. The refusal itself is sent from onEditConfirm, the
        // EditConfirmInterface callback this activity implements.
        EditDialogFragment dialog = EditDialogFragment.newInstance("请填写拒绝理由", "");
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 同意售后退款
     */
    private void agreeAfterSales() {
        // Nothing is sent until the user confirms the warning that accepting refunds the buyer.
        // The PUT to AfterSales/HandleAfterSales carries the Intent's id and result "1" as UTF-8
        // JSON; refusal uses the same endpoint with "2".
        new ConfirmDialog(AfterSalesDetailActivity.this, "同意后,会退款给买家!是否确定?", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                // Every callback below dismisses the loading view, so it does not stay up after a
                // failure or an expired session.
                LoadingViewShow();
                HandleAfterSales handleAfterSales = new HandleAfterSales();
                handleAfterSales.setAfterSalesId(id);
                handleAfterSales.setResult("1");
                RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(handleAfterSales, HandleAfterSales.class));
                agreeAfterSales = new HttpCall(PersistenceUtil.getSession(AfterSalesDetailActivity.this), "AfterSales/HandleAfterSales", body, "put");
                agreeAfterSales.setOnHttpCallListener(new HttpCallListener<String>() {
                    @Override
                    public void onSuccess(Call<String> call, Response<String> response) {
                        LoadingViewDismiss();
                        boolean isOk = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                        if (isOk) {
                            Toast.makeText(AfterSalesDetailActivity.this, "处理成功", Toast.LENGTH_SHORT).show();
                            // Code 12 is set before finish so the caller receives it. With a
                            // failing status the activity stays open, and the loading view is
                            // already gone.
                            setResult(AgreeAfterSales);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LoadingViewDismiss();
                    }

                    @Override
                    public void onSessionTimeOut() {
                        LoadingViewDismiss();
                        restoreSession();
                    }
                });
            }
        });
    }

    /**
     * 取消申请
     */
    private void cancelAfterSales() {
        // Unlike accept and refuse, this uses the ID from the loaded details, not the Intent's id,
        // so getAfterSalesResult must already be set. The DELETE goes to
        // AfterSales/CancelAfterSales/{ID} with no confirmation dialog.
        LoadingViewShow();
        HashMap<String, String> params = new HashMap<>();
        String url = "AfterSales/CancelAfterSales/" + getAfterSalesResult.getID();
        cancelAfterSales = new HttpCall(PersistenceUtil.getSession(this), url, params, "Delete");
        cancelAfterSales.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                boolean isOk = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                if (isOk) {
                    setResult(CancelAfterSales);
                    Toast.makeText(AfterSalesDetailActivity.this, "取消申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    /**
     * Receives the refusal reason typed into the dialog that rejectAfterSales opened. text becomes
     * the remark sent with result "2" to the endpoint that accept also uses, and success returns
     * code 13 to the caller.
     */
    @Override
    public void onEditConfirm(String text, String ext) {
        LoadingViewShow();
        HandleAfterSales handleAfterSales = new HandleAfterSales();
        handleAfterSales.setAfterSalesId(id);
        handleAfterSales.setRemark(text);
        handleAfterSales.setResult("2");
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(handleAfterSales, HandleAfterSales.class));
        rejectAfterSales = new HttpCall(PersistenceUtil.getSession(this), "AfterSales/HandleAfterSales", body, "put");
        rejectAfterSales.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                boolean isOk = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                if (isOk) {
                    Toast.makeText(AfterSalesDetailActivity.this, "处理成功", Toast.LENGTH_SHORT).show();
                    setResult(RejectAfterSales);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
