package info.valmelin.dzmp.page.mall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.MallHomeCartFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 购物车 on its own page: the mall home's cart tab, which shows the cart when logged in and the
 * login placeholder otherwise. Its bars sit below a transparent status bar.
 */
public class ShopCartActivity extends LoadingViewBaseActivity {

    public static void startIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ShopCartActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        StatusBarUtils.transparentStatusBar(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MallHomeCartFragment.newInstance()).commit();
        }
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
