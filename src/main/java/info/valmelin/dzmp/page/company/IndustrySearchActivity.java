/*
 * Lists enterprises in a two-column grid. onCreate binds views, sets up the toolbar, adapter,
 * click handler and cell spacing, and then requests up to 30 enterprises starting at pageIndex. A
 * successful response replaces the adapter's data, and tapping an item opens
 * EnterPriseWebSiteActivity with that enterprise's id. onDestroy cancels the request and unbinds
 * the views.
 */
package info.valmelin.dzmp.page.company;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.enterprise.EnterPriseInfos;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.MergeHttpCallEndListener;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.company.enterprisewebsite.EnterPriseWebSiteActivity;
import info.valmelin.dzmp.view.adapter.company.IndustrySearchAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class IndustrySearchActivity extends LoadingViewBaseActivity implements MergeHttpCallEndListener {


    @Bind(R.id.rv_link_detail)
    RecyclerView rv_link_detail;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private HttpCall getEnterpriseInfosHttpCall;
    private List<EnterPriseInfos> enterPriseInfos;
    private IndustrySearchAdapter adapter;

    /**
     * Sent as the start parameter of the request; the shown code never changes it, so only the
     * first page is requested.
     */
    private int pageIndex = 0;

    /**
     * Static entry point used by CompanyHomeActivity's grid click handler.
     */
    public static void startIntent(Activity from) {
        from.startActivity(new Intent(from, IndustrySearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_search);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        adapter = new IndustrySearchAdapter(this);
        adapter.setOnIndustryItemClick(new IndustrySearchAdapter.OnIndustryItemClick() {
            @Override
            public void onIndustryItemClick(EnterPriseInfos enterPriseInfos) {
                EnterPriseWebSiteActivity.startIntent(IndustrySearchActivity.this, enterPriseInfos.getId());
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_link_detail.setLayoutManager(layoutManager);
        // The dp_8 dimension converted to whole pixels for the current screen, used for every gap.
        final int dp8 = getResources().getDimensionPixelSize(R.dimen.dp_8);
        rv_link_detail.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getLayoutManager().getPosition(view);
                // Even positions form the left column and get the gap on both sides; odd positions
                // get it only on the right. E.g. with dp8 = 16 that gives 16 at the left edge, 16
                // between the columns and 16 at the right edge, with 16 below every cell.
                if (position % 2 == 0) {
                    outRect.left = dp8;
                    outRect.right = dp8;
                    outRect.top = 0;
                    outRect.bottom = dp8;
                } else {
                    outRect.left = 0;
                    outRect.right = dp8;
                    outRect.top = 0;
                    outRect.bottom = dp8;
                }
            }
        });
        rv_link_detail.setAdapter(adapter);
        getEnterpriseInfos();
    }

    private void getEnterpriseInfos() {
        Map<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(pageIndex));
        // Asks for at most 30 enterprises per request.
        map.put("count", "30");
        getEnterpriseInfosHttpCall = new HttpCall(PersistenceUtil.getSession(this), "EnterpriseWebsiteInfo/GetEnterpriseInfos", map, "Get");
        getEnterpriseInfosHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetEnterpriseInfos=" + response.body());
                // Utils.checkStatus decides whether the response status counts as success.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    // The parsed list replaces any earlier data instead of being appended to it.
                    enterPriseInfos = gson.fromJson(jsonElement, new TypeToken<List<EnterPriseInfos>>() {
                    }.getType());
                    adapter.setData(enterPriseInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSessionTimeOut() {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back key; the superclass is still called
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The superclass runs first here, then the request is cancelled and the views are unbound.
        super.onDestroy();
        if (getEnterpriseInfosHttpCall != null) {
            getEnterpriseInfosHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
    }

    @Override
    public void onCallEnd() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
