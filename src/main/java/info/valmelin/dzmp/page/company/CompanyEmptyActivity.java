/*
 * Shows a page holding only a toolbar, titled with the name passed through startIntent. onCreate
 * reads the "name" extra that startIntent sets, so callers open the screen through that helper.
 * The base class's login and loading-view callbacks are left empty.
 */
package info.valmelin.dzmp.page.company;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 企业专区中没有链接地址的项目: 以项目名称为标题的空白页
 */
public class CompanyEmptyActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;

    /**
     * Packs the name into the "name" extra that onCreate reads back as the title.
     */
    public static void startIntent(Context context, String name) {
        Intent intent = new Intent(context, CompanyEmptyActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_empty);
        // Must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        // Without the extra, the title gets null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the page; the call to super still runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base class has torn down.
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
