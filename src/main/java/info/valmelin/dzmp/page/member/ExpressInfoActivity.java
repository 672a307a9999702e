/*
 * Shows the shipping trace of an order passed in as a MyOrder parcelable under the ORDER extra.
 * The product image, item count, ship type and ship number are filled from that order. onCreate
 * rejects a missing order, picks the theme from the MEMBER flag, binds the views and lets
 * initViews start a refresh. Each refresh goes from onRefresh to initData, whose HttpCall listener
 * reverses the returned traces into the adapter and ends the indicators through stopRefresh.
 * expressHttpCall keeps the latest call so that onDestroy can cancel it.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.ExpressInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.ExpressInfoAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ExpressInfoActivity extends LoadingViewBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * These are the intent extra keys: ORDER carries the MyOrder parcelable, and MEMBER carries a
     * boolean that defaults to false when absent.
     */
    public static final String ORDER = "order";
    public static final String MEMBER = "member";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_express_status)
    TextView tv_express_status;
    @Bind(R.id.tv_express_company)
    TextView tv_express_company;
    @Bind(R.id.tv_express_no)
    TextView tv_express_no;
    private MyOrder myOrder;

    private ExpressInfoAdapter adapter;
    private HttpCall expressHttpCall;
    private boolean isMember = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myOrder = getIntent().getParcelableExtra(ORDER);
        // With no order, the activity shows a toast and finishes before setContentView. No views
        // are bound, and initViews, which dereferences myOrder, never runs.
        if (myOrder == null) {
            Toast.makeText(this, "订单异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        isMember = getIntent().getBooleanExtra(MEMBER, false);
        if (!isMember) {
            // non-members get the red theme
            setTheme(R.style.App_Theme_Red);
        }

        // setTheme must come before setContentView, because a theme only affects views inflated
        // after it is set.
        setContentView(R.layout.activity_express_info);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar();
        initViews();
    }

    /**
     * Restarts the refresh once login succeeds, for example after restoreSession in
     * onSessionTimeOut. Turning refreshing off first makes the following true a fresh start.
     */
    @Override
    public void onLoginSuccess() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    private void initViews() {
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + myOrder.getProduct().getPicture(), iv_product);
        // The item count is followed by a fixed suffix; for example, a getCount() of 3 gives the
        // string 3 with that suffix appended.
        String amount = myOrder.getProduct().getCount() + "件商品";
        tv_amount.setText(amount);
        // Company and number come from the order itself, and the response handler in initData
        // never overwrites them.
        tv_express_company.setText(myOrder.getShipType());
        tv_express_no.setText(myOrder.getShipNo());
        adapter = new ExpressInfoAdapter(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);

        // Listeners are attached before setRefreshing(true), so the refresh it starts reaches
        // onRefresh and sends the first query.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The pending call is cancelled before unbinding, because its callbacks write into views
        // that unbind sets to null.
        if (expressHttpCall != null)
            expressHttpCall.loadingViewBackCancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * There is no paging here: a load-more gesture only ends the indicators.
     */
    @Override
    public void onLoadMore() {
        stopRefresh();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Turns each indicator off only if it is active. The null checks cover callbacks arriving
     * after unbind.
     */
    public void stopRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    private void initData() {
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        // The order id comes from myOrder, which onCreate has already checked is non-null.
        params.put("orderID", myOrder.getID());

        expressHttpCall = new HttpCall(session, "User/CheckShipDetail", params, "Get");
        expressHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status check is case-insensitive, so ok, Ok and OK all pass. Any other
                // status, or an isSuccess of false, shows check_fail.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    String data = GsonUtil.getDataObject(response.body()).toString();
                    Gson gson = new Gson();
                    ExpressInfo expressInfo = gson.fromJson(data, ExpressInfo.class);
                    if (expressInfo.isSuccess()) {
                        if (expressInfo.getTraces() != null && expressInfo.getTraces().size() > 0) {
                            // Reverses the list in place, so server traces A, B, C are shown as C,
                            // B, A. An empty or null list leaves the adapter's earlier rows
                            // untouched.
                            Collections.reverse(expressInfo.getTraces());
                            adapter.setData(expressInfo.getTraces());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        tv_express_status.setText(R.string.check_fail);
                    }
                } else {
                    tv_express_status.setText(R.string.check_fail);
                }
                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                stopRefresh();
                Toast.makeText(ExpressInfoActivity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
            }

            // The indicator stays on here; onLoginSuccess starts a new query once login succeeds.
            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface di) {

    }

    @Override
    public void onLoginFail() {

    }
}
