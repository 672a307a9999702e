/*
 * Shows the shipping trace of one order: the product image and, unless the ship type is one of two
 * pick-up values, a pull-to-refresh list of traces fetched from the server. The caller passes the
 * image path, order id and ship type as intent extras through startIntentForResult. onCreate reads
 * them, binds the views and calls initViews, which either shows the pick-up panel or starts a
 * refresh. Each refresh goes from onRefresh to initData, whose HttpCall listener fills the adapter
 * and the company and number fields, then calls stopRefresh. expressHttpCall holds the latest call
 * so that onDestroy can cancel it.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.ExpressInfoAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ExpressInfo2Activity extends LoadingViewBaseActivity implements OnLoadMoreListener, OnRefreshListener {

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
    private String productImg;
    private String orderID;
    @Bind(R.id.ll_meiyouwuliu)
    LinearLayout ll_meiyouwuliu;
    @Bind(R.id.ll_youwuliu)
    LinearLayout ll_youwuliu;
    @Bind(R.id.tv_shipType)
    TextView tv_shipType;
    private String shipType;

    private ExpressInfoAdapter adapter;
    private HttpCall expressHttpCall;

    /**
     * Packs the three values under the same literal keys that onCreate reads back. The keys must
     * match on both sides, or the fields come back null.
     */
    public static void startIntentForResult(Context context, String productImg, String orderID,String shipType) {
        Intent i = new Intent(context, ExpressInfo2Activity.class);
        i.putExtra("productImg", productImg);
        i.putExtra("orderID", orderID);
        i.putExtra("shipType",shipType);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productImg = getIntent().getStringExtra("productImg");
        orderID = getIntent().getStringExtra("orderID");
        shipType=getIntent().getStringExtra("shipType");

        // Views are bound only after the extras are read, and initViews needs both: it builds the
        // image URL from productImg and branches on shipType.
        setContentView(R.layout.activity_express_info);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar();
        initViews();
    }

    /**
     * Restarts the refresh once login succeeds, for example after restoreSession in
     * onSessionTimeOut. Setting refreshing to false first makes the following true a fresh start,
     * even if an indicator was already showing.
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
        // The URL is MainConfig.BaseAddress with the relative path appended directly. For example,
        // a path of img/1.jpg is concatenated as-is, with no separator added.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + productImg, iv_product);
        adapter = new ExpressInfoAdapter(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);

        // pick-up orders have no logistics to query
        if (shipType.equals("同城自提") || shipType.equals("自提")) {
            ll_meiyouwuliu.setVisibility(View.VISIBLE);
            ll_youwuliu.setVisibility(View.GONE);
            tv_shipType.setText(shipType);
        }else {
            ll_meiyouwuliu.setVisibility(View.GONE);
            ll_youwuliu.setVisibility(View.VISIBLE);

            // Both listeners are attached before setRefreshing(true), so the refresh this starts
            // reaches onRefresh and sends the first query. In the pick-up branch no listener is
            // set and no query is made.
            swipeToLoadLayout.setOnLoadMoreListener(this);
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setRefreshing(true);
        }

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
     * Turns each indicator off only if it is active. The null checks cover a callback that arrives
     * after unbind has cleared swipeToLoadLayout.
     */
    public void stopRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Sends orderID along with the session read from PersistenceUtil. Each new HttpCall replaces
     * expressHttpCall, so onDestroy cancels only the most recent request.
     */
    private void initData() {
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);

        expressHttpCall = new HttpCall(session, "User.CheckShipDetail", params, "Get");
        expressHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status comparison is case-insensitive after toUpperCase, so ok and Ok also
                // pass. Any other status shows check_fail.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    String data = GsonUtil.getDataObject(response.body()).toString();
                    Gson gson = new Gson();
                    ExpressInfo expressInfo = gson.fromJson(data, ExpressInfo.class);
                    if (expressInfo.isSuccess()) {
                        if ( expressInfo.getTraces() != null && expressInfo.getTraces().size() > 0) {
                            // Reverses the trace list in place before handing it to the adapter,
                            // so traces A, B, C from the server are listed C, B, A. An empty or
                            // null list leaves the adapter's earlier rows untouched.
                            Collections.reverse( expressInfo.getTraces());
                            adapter.setData(expressInfo.getTraces());
                            adapter.notifyDataSetChanged();
                        }
                        // Company and number are filled whenever isSuccess is true, even when no
                        // traces came back.
                        tv_express_company.setText( expressInfo.getShipperCode());
                        tv_express_no.setText( expressInfo.getLogisticCode());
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
                Toast.makeText(ExpressInfo2Activity.this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
            }

            // The refresh indicator is left running here; onLoginSuccess starts a new query once
            // login succeeds.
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
