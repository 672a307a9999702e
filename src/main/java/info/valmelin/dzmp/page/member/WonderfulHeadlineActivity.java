/*
 * Shows the headlines of a business card's owner. The card comes in as a Parcelable extra set by
 * startIntent. Each onResume fetches the list again and copies it into the headlines list the
 * adapter reads. Tapping a row opens that headline's detail screen. The add button appears only
 * when the signed-in user owns the card, and it opens the editor with no headline. onDestroy
 * cancels the pending request and unbinds the views.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.Headline;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.OnAdapterItemClickListener;
import info.valmelin.dzmp.view.adapter.member.WonderfulHeadLineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 精彩头条: 名片主人的头条列表, 点击进入头条详情; 主人可发布头条
 */
public class WonderfulHeadlineActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_headline)
    RecyclerView rv_headline;
    @Bind(R.id.tv_add)
    TextView tv_add;

    private BusinessCardInfo businessCardInfo;
    /**
     * The adapter is given this same instance in onCreate. Responses refill it in place, so the
     * adapter sees the new rows without being handed a new list.
     */
    private List<Headline> headlines = new ArrayList<>();
    private WonderfulHeadLineAdapter adapter;
    /**
     * Holds only the latest request, since each onResume replaces it.
     */
    private HttpCall getHeadLinesHttpCall;

    public static void startIntent(Context context, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, WonderfulHeadlineActivity.class);
        // The key must match the getParcelableExtra call in onCreate.
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required, because businessCardInfo is dereferenced in the visibility check
        // and in every request.
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_wonderful_headline);
        // Binding must come after setContentView, or the ids cannot be found in the layout.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("精彩头条");
        UserDetailInfo me = PersistenceUtil.getUserDetailInfo(this);
        // For example, a stored user whose ID equals the card's UserID sees the button. No stored
        // user (null) or a different ID hides it.
        tv_add.setVisibility(me != null && me.getID().equals(businessCardInfo.getUserID()) ? View.VISIBLE : View.GONE);
        adapter = new WonderfulHeadLineAdapter(this);
        adapter.setData(headlines);
        adapter.setOnAdapterItemClick(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same headlines list the adapter displays.
                HeadLineDetailActivity.startIntent(WonderfulHeadlineActivity.this, headlines.get(position).getId(), businessCardInfo);
            }
        });
        rv_headline.setLayoutManager(new LinearLayoutManager(this));
        rv_headline.setAdapter(adapter);
    }

    // 回到列表时重新加载, 显示新发布或编辑过的头条
    @Override
    protected void onResume() {
        super.onResume();
        getHeadLines();
    }

    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View v) {
        // A newly posted headline appears once this screen resumes and fetches the list again.
        AddOrEditHeadlineActivity.startIntent(this, null);
    }

    // 与名片页相同的请求: 名片主人的头条
    private void getHeadLines() {
        Map<String, String> map = new HashMap<>();
        // Asks for items from offset 0, at most 30. There is no paging, so headlines beyond the
        // first batch are never requested.
        map.put("start", "0");
        map.put("count", "30");
        getHeadLinesHttpCall = new HttpCall("HeadLine/GetUserHeadLines/" + businessCardInfo.getUserID(), map, "Get");
        getHeadLinesHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Only a body whose status passes checkStatus gets parsed. Any other status, a
                // failure or a session timeout leaves the current rows unchanged.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    List<Headline> items = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<Headline>>() {
                    }.getType());
                    // A null parse result keeps the old rows, while an empty list clears them.
                    if (items != null) {
                        headlines.clear();
                        headlines.addAll(items);
                        // The list was changed in place, so the adapter has to be told to redraw.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the super call still runs afterwards.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call is null if the activity is destroyed before its first onResume.
        if (getHeadLinesHttpCall != null)
            getHeadLinesHttpCall.cancel();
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
