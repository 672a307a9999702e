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

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.GroupNotifyDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.HongYanImgsAdapter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 鸿雁飞书详情: 标题、内容、署名和图片; 查看浏览的人, 生成海报
 */
public class HongYanDetailActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.rv_imgs)
    RecyclerView rv_imgs;

    private HttpCall getDetailHttpCall;
    private String hongyanId;
    private BusinessCardInfo businessCardInfo;
    private HongYanImgsAdapter adapter;

    public static void startIntent(Context context, String hongyanId, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, HongYanDetailActivity.class);
        intent.putExtra("hongyanId", hongyanId);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hongyanId = getIntent().getStringExtra("hongyanId");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_hongyan_detail);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        adapter = new HongYanImgsAdapter(this);
        rv_imgs.setLayoutManager(new LinearLayoutManager(this));
        rv_imgs.setAdapter(adapter);
        getHongYanDetail();
    }

    // 带登录信息读取, 服务器据此记下浏览的人
    private void getHongYanDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", hongyanId);
        getDetailHttpCall = new HttpCall(PersistenceUtil.getSession(this), "GroupNotice/GetGroupNotice", params, "Get");
        getDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    GroupNotifyDetail detail = new Gson().fromJson(GsonUtil.getDataObject(response.body()), GroupNotifyDetail.class);
                    if (detail != null) {
                        tv_title.setText(detail.getTitle());
                        tv_content.setText(detail.getContent());
                        tv_signature.setText(detail.getSignature());
                        adapter.setData(detail.getGroupNoticeImgs());
                        adapter.notifyDataSetChanged();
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

    @OnClick({R.id.tv_join, R.id.tv_poster})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_join)
            HongYanJoinActivity.startIntent(this, hongyanId);
        else
            HongYanPosterActivity.startIntent(this, hongyanId, businessCardInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getDetailHttpCall != null)
            getDetailHttpCall.cancel();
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
