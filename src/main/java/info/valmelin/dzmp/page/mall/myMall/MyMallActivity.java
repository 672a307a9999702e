package info.valmelin.dzmp.page.mall.myMall;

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
import info.valmelin.dzmp.page.mall.MyBuyProductsActivity;
import info.valmelin.dzmp.page.mall.MyPostedProductsActivity;
import info.valmelin.dzmp.page.mall.MySellProductsActivity;
import info.valmelin.dzmp.page.member.MyTeMaiActivity;
import info.valmelin.dzmp.page.member.MyZiMaoActivity;
import info.valmelin.dzmp.page.member.ProductSendActivity;

/**
 * 我的商城, the seller's home (opened from the company, convenience and category pages): a row for
 * each of the seller's screens.
 */
public class MyMallActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mall);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        title.setText("我的商城");
        int[] rows = {R.id.rl_posted_products, R.id.rl_product_manage, R.id.rl_te_mai, R.id.rl_zi_mao, R.id.rl_sell_orders, R.id.rl_buy_orders};
        final Class<?>[] screens = {MyPostedProductsActivity.class, ProductSendActivity.class, MyTeMaiActivity.class,
                MyZiMaoActivity.class, MySellProductsActivity.class, MyBuyProductsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            final Class<?> screen = screens[i];
            findViewById(rows[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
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
