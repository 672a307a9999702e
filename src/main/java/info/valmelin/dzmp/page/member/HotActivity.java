/*
 * Lists access records for the last 30 days. onCreate stores the card id extra, binds the views,
 * attaches a HotAdapter to rv_hot and builds a session-authenticated GET to
 * UserAccessRecord/GetAccessRecords. A good reply is decoded into a UserAccessRecord list, handed
 * to the adapter and redrawn in full. onDestroy cancels the call and then unbinds the views.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserAccessRecord;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.HotAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HotActivity extends LoadingViewBaseActivity{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_hot)
    RecyclerView rv_hot;

    private String businessCardId;
    private HttpCall getBusinessCardInfoHttpCall;
    /**
     * Replaced as a whole by each successful reply and null until the first one.
     */
    private List<UserAccessRecord> userAccessRecords;
    private HotAdapter hotAdapter;

    public static void startIntent(Context context, String id) {
        Intent intent = new Intent(context, HotActivity.class);
        intent.putExtra("businessCardId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessCardId = getIntent().getStringExtra("businessCardId");
        setContentView(R.layout.activity_hot);
        StatusBarUtils.tintStatusBar(this);
        ButterKnife.bind(this);
        initActionBar(toolbar);
        hotAdapter=new HotAdapter(this);
        rv_hot.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached empty, and rows appear only after the reply calls setData.
        rv_hot.setAdapter(hotAdapter);
        getBusinessCardDetail();
    }

    private void getBusinessCardDetail() {
        HashMap<String, String> params = new HashMap<>();
        // The one query value, days=30, is part of the path, so the params map stays empty.
        getBusinessCardInfoHttpCall = new HttpCall(PersistenceUtil.getSession(HotActivity.this), "UserAccessRecord/GetAccessRecords?days=30", params, "Get");
        getBusinessCardInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetBusinessCard=" + response.body());
                // A reply that fails the status check leaves the current rows as they are.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    userAccessRecords=new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<UserAccessRecord>>(){}.getType());
                    hotAdapter.setData(userAccessRecords);
                    // A full notifyDataSetChanged is used because the whole list is replaced, not
                    // appended.
                    hotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                // A session timeout is handed to restoreSession, and the list stays as it was.
                restoreSession();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Calls finish and still passes the item to the superclass, whose return value is
            // used.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbind nulls the views, so no reply reaches a callback that would use
        // them.
        if (getBusinessCardInfoHttpCall != null)
            getBusinessCardInfoHttpCall.cancel();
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
}
