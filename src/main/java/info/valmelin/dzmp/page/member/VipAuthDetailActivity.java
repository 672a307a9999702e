/*
 * Shows a web page describing one membership level. The caller passes a selection key from
 * VipAuthActivity. onCreate maps that key to a display title and a page address, sets the title
 * and loads the page in the WebView, keeping any followed link inside it.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

public class VipAuthDetailActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.title)
    TextView title;

    /**
     * Selection key taken from the launch intent.
     */
    private String type;

    public static void startIntent(Activity activity, String type) {
        Intent intent = new Intent(activity, VipAuthDetailActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_vip_auth_detail);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        String url = "";
        String titleData = "";

        // Switching on a null String throws, so the type extra must be present. A key with no case
        // here, such as Real, leaves the title empty and loads an empty address.
        switch (type) {
            case VipAuthActivity.Share: {
                titleData = VipAuthActivity.FenXiang;
                url = "http://www.vipsite.example/vip/vip1.html";
                break;
            }
            case VipAuthActivity.Fudao: {
                titleData = VipAuthActivity.FuDao;
                url = "http://www.vipsite.example/vip/vip2.html";
                break;
            }
            case VipAuthActivity.Xueyuan: {
                titleData = VipAuthActivity.XueYuan;
                url = "http://www.vipsite.example/vip/vip3.html";
                break;
            }
            case VipAuthActivity.Jxs: {
                titleData = VipAuthActivity.JingXiaoShang;
                url = "http://www.vipsite.example/vip/vip4.html";
                break;
            }
        }
        title.setText(titleData);

        webView.loadUrl(url);
        // Loading the requested link in the same view and returning true keeps navigation inside
        // this WebView instead of handing the link to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown so the view fields are cleared.
        ButterKnife.unbind(this);
    }

    /**
     * Base-class callbacks; this page ignores login results and loading-view dismissal.
     */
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
