/*
 * Shows the sign-ups returned by GroupNotice/GetBrowseUsers for one id in a RecyclerView inside a
 * SwipeToLoadLayout. startIntent passes the id as an extra. onCreate reads it, binds the views,
 * sets up the list and builds a session-authenticated request. That request's success handler
 * decodes SignUp items, appends them to signUps and reports the inserted range to the adapter.
 * onRefresh clears the list before asking again, while onLoadMore asks again without clearing, so
 * results build up. onDestroy cancels the call before unbinding the views.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.SignUp;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.HongYanJoinAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HongYanJoinActivity extends LoadingViewBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;

    private HttpCall getSignUpsHttpCall;
    /**
     * Reset to 1 by onRefresh and incremented by onLoadMore.
     */
    private int pageIndex = 1;
    private String hongyanId;

    private HongYanJoinAdapter adapter;
    /**
     * The request callback appends to this list and onRefresh clears it, and each change is
     * followed by an adapter notification.
     */
    private List<SignUp> signUps = new ArrayList<>();

    /**
     * Starts the screen for the given id, which onCreate reads back under the same "hongyanId"
     * key.
     */
    public static void startIntent(Context context, String hongyanId) {
        Intent intent = new Intent(context, HongYanJoinActivity.class);
        intent.putExtra("hongyanId", hongyanId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first so the id is in place when getHongYanDetail runs at the end of onCreate.
        hongyanId = getIntent().getStringExtra("hongyanId");
        setContentView(R.layout.activity_hongyan_join);
        // Has to follow setContentView because binding looks the views up in the inflated layout,
        // and initActionBar and initViews below use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        getHongYanDetail();
    }

    private void initViews() {
        adapter = new HongYanJoinAdapter(this);
        adapter.setData(signUps);
        // One dp in pixels, held in a final local so the anonymous decoration can put it as a
        // bottom gap under every row.
        final int dp1 = getResources().getDimensionPixelSize(R.dimen.dp_1);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = dp1;
                    }
                });
        swipe_target.setAdapter(adapter);
        // Both pull gestures of the layout are switched off.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void getHongYanDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", hongyanId);
        // GET carrying the session, with the id as its only parameter. The reference is kept so
        // onDestroy can cancel it.
        getSignUpsHttpCall = new HttpCall(PersistenceUtil.getSession(HongYanJoinActivity.this), "GroupNotice/GetBrowseUsers", params, "Get");
        getSignUpsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetSignUps=" + response.body());
                // Only a body whose status passes Utils.checkStatus is decoded. Any other body
                // leaves the list unchanged and still reaches stopRefresh.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Type listType = new TypeToken<List<SignUp>>() {
                    }.getType();
                    List<SignUp> jsonObjects = new Gson().fromJson(GsonUtil.getDataObject(response.body()), listType);
                    // A null or empty result adds nothing and skips the notification.
                    if (jsonObjects != null && jsonObjects.size() > 0) {

                        // Index of the first new row. For example, with 5 rows already shown and 3
                        // new sign-ups, rows 5 to 7 are reported as inserted.
                        int beginRange = signUps.size();
                        signUps.addAll(jsonObjects);
                        adapter.notifyItemRangeInserted(beginRange, jsonObjects.size());
                    }

                }
                // Runs on every success path, decoded or not, and failure and session timeout stop
                // the indicator too, so it never keeps spinning after a reply.
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);
                // A session timeout stops the indicator and then hands over to restoreSession.
                restoreSession();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen and consumes the event.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbind nulls the views, so no reply arrives to a callback that would
        // touch them.
        if (getSignUpsHttpCall != null)
            getSignUpsHttpCall.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Clearing the list and fully notifying before the new request makes a refresh replace the
        // rows rather than append to them.
        signUps.clear();
        adapter.notifyDataSetChanged();
        getHongYanDetail();
    }

    @Override
    public void onLoadMore() {
        // The list is not cleared here, so the next reply is appended after the existing rows.
        pageIndex += 1;
        getHongYanDetail();
    }
}
