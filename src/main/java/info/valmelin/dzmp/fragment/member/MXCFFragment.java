/*
 * Shows one fixed web page inside a loading-capable base fragment. onCreateView inflates the web
 * view layout, binds the WebView, starts loading the page and then installs a client. That client
 * keeps followed links loading in the same view. onDestroyView unbinds after the superclass call,
 * and the login and loading callbacks are empty.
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

public class MXCFFragment extends LoadingViewBaseFragment {
    private final String url = "http://www.campus.example/businessStudy/mxcf.html";

    @Bind(R.id.webView)
    WebView webView;

    public MXCFFragment() {
    }

    public static MXCFFragment newInstance() {
        MXCFFragment fragment = new MXCFFragment();
        return fragment;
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
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
