/*
 * Shows one enterprise's detail page: its name as a title and a square header image. The
 * enterprise id comes in through the launching Intent. onCreate binds the views and sets up the
 * toolbar, then builds a GET call for that id. A successful response with an OK status is parsed
 * into enterPriseInfo, and init fills the views from it.
 */
package info.valmelin.dzmp.page.company.enterprisewebsite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.enterprise.EnterPriseInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：企业网站详细介绍页面
 */
public class EnterPriseWebSiteActivity extends LoadingViewBaseActivity {

    /**
     * Read from the "id" extra in onCreate. It is appended to the request path, so a missing extra
     * puts the text "null" in the path.
     */
    private String id;//传递过来的企业id
    @Bind(R.id.title)
    TextView title;//顶部图片位置的标题
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    private ImageLoader mImageLoader;
    private HttpCall getEnterpriseInfoHttpCall;
    private EnterPriseInfo enterPriseInfo;//获取到的企业信息

    /**
     * Always launch through here so the extra key matches the one onCreate reads.
     */
    public static void startIntent(Context context, String id) {
        Intent intent = new Intent(context, EnterPriseWebSiteActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_enter_prise_website);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        mImageLoader = ImageLoader.with(this);
        // Runs after ButterKnife.bind and after mImageLoader is set, because the response
        // handler's call to init uses both.
        getEnterPriseInfo();
    }

    private void getEnterPriseInfo() {
        Map<String, String> params = new HashMap<>();
        // The id is a path segment rather than a query parameter, so params stays empty. The
        // current session comes from PersistenceUtil.
        getEnterpriseInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "EnterpriseWebsiteInfo/GetEnterpriseInfo/"+id, params, "Get");
        getEnterpriseInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view","testtestGetEnterpriseInfo="+response.body());
                // Only a response whose status passes Utils.checkStatus is parsed; any other
                // status leaves the page showing no data.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    // Parses only the data object from the body, not the whole envelope, into
                    // EnterPriseInfo.
                    enterPriseInfo = new Gson().fromJson(GsonUtil.getDataObject(response.body()), EnterPriseInfo.class);
                    if(enterPriseInfo!=null){
                        init();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }

            @Override
            public void onSessionTimeOut() {
                // An expired session is handed to the base activity's restoreSession; this
                // listener makes no further request itself.
                restoreSession();
            }
        });

    }

    /**
     * Needs enterPriseInfo to be non-null, which the success handler checks before calling here.
     */
    private void init() {
        title.setText(enterPriseInfo.getName());
        //设置高度==屏幕宽度，宽高比为1:1
        int w = getResources().getDisplayMetrics().widthPixels;
        // Full-width with the height equal to the screen width in pixels; for example, on a
        // 1080-pixel-wide screen the image is 1080 pixels tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,w);
        iv_img.setLayoutParams(params);

        // The image field holds a path relative to MainConfig.BaseAddress, so the two are joined
        // into a full URL.
        mImageLoader.loadImage(MainConfig.BaseAddress+enterPriseInfo.getImg(),iv_img);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key. The event still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending info request so its callback does not touch views that are about to
        // be unbound.
        if(getEnterpriseInfoHttpCall!=null){
            getEnterpriseInfoHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
    }
}
