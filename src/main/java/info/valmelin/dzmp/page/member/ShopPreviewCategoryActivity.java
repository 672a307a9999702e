/*
 * Shows a screen whose title text is a category name passed in by the caller. startIntent packs
 * the name and a type string into the Intent extras, and onCreate reads them back, inflates the
 * layout, binds the views, tints the status bar and sets up the toolbar before showing the name.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

public class ShopPreviewCategoryActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    private String categoryName;
    private String type;

    /**
     * Both extras use the keys that onCreate reads back; a null category name leaves the title
     * blank, since a TextView shows null text as empty.
     */
    public static void startIntent(Context context, String categoryName,String type) {
        Intent i = new Intent(context, ShopPreviewCategoryActivity.class);
        i.putExtra("categoryName", categoryName);
        i.putExtra("type",type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("categoryName");
        type=intent.getStringExtra("type");
        setContentView(R.layout.activity_shop_preview_category);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; toolbar and title stay null until this call.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        title.setText(categoryName);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
