/*
 * Shows a fixed web page inside the fragment's own WebView. onCreateView inflates layout_webview,
 * binds the view and starts loading url. It then installs a WebViewClient that opens every
 * followed link in the same WebView instead of passing it to another app.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;

public class XYJSFragment extends LoadingViewBaseFragment {

    @Bind(R.id.webView)
    WebView webView;

    /**
     * Loaded each time the view is created, so a fragment whose view was destroyed and rebuilt
     * starts the page again from the beginning.
     */
    private final String url = "http://www.shop.example/businessStudy/xyjs.html";

    public static XYJSFragment newInstance() {
        return new XYJSFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_webview, container, false);
        ButterKnife.bind(this, view);
        // Loading starts before the client is set; link taps on the page come later, so they still
        // go through that client.
        webView.loadUrl(url);
        // Returning true tells WebView the app has handled the URL itself, after view.loadUrl has
        // already opened it in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //  使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                // 相应完成返回true
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // webView is null after this, until the next onCreateView binds it again.
        ButterKnife.unbind(this);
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
