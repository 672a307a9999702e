/*
 * Shows an about screen whose views are all built in code: a vertical column with an app bar
 * holding a titled TopBar, and below it a WebView that loads a fixed page.
 */
package info.valmelin.dzmp.page.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalvato.common.util.StatusBarUtils;
import com.jalvato.common.widget.TopBar;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is tinted before any content view exists; no layout resource is inflated
        // here.
        StatusBarUtils.tintStatusBar(this);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        AppBarLayout appBarLayout = new AppBarLayout(this);
        TopBar topBar = new TopBar(this);
        topBar.setTitle("关于");
        appBarLayout.addView(topBar);
        linearLayout.addView(appBarLayout);
        WebView webView = new WebView(this);
        webView.loadUrl("http://company.example");
        // MATCH_PARENT in both directions lets the WebView take all the space left under the app
        // bar in the vertical column.
        linearLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(linearLayout);

    }
}
