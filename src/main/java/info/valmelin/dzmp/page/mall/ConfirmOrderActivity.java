package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.ConfirmOrderFragment;
import info.valmelin.dzmp.model.AmountAndProductID;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.ShopCartOrDirectProduct;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.ArrayList;

/**
 * 确认订单: hosts ConfirmOrderFragment with the extras "product", "productamount", "globalConfig"
 * (absent for 特价购买) and "type" from the product page, the cart or the VIP page. The fragment
 * sets result 10 and finishes this activity once the order is placed.
 */
public class ConfirmOrderActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("确认订单");
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ArrayList<ShopCartOrDirectProduct> products = intent.getParcelableArrayListExtra("product");
            ArrayList<AmountAndProductID> amounts = intent.getParcelableArrayListExtra("productamount");
            GlobalConfig globalConfig = intent.getParcelableExtra("globalConfig");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, ConfirmOrderFragment.newInstance(products, amounts, globalConfig, intent.getStringExtra("type")))
                    .commit();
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
