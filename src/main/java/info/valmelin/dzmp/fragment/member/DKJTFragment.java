/*
 * Shows a fixed web page in a WebView. onCreateView inflates the shared webview layout, binds the
 * view and loads the URL held in a field. Links tapped in the page open in the same WebView. The
 * loading-view and login callbacks required by the base class do nothing here.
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

public class DKJTFragment extends LoadingViewBaseFragment {

    @Bind(R.id.webView)
    WebView webView;

    private final String url = "http://www.business-site.example/businessStudy/dkjt.html";

    public DKJTFragment() {

    }

    public static DKJTFragment newInstance(){
        return new DKJTFragment();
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
        // The first load starts before the client is set; the client applies to later navigations.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // fragment instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound WebView field after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
