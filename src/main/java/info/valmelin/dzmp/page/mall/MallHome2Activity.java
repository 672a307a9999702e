package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.MallHomeCartFragment;
import info.valmelin.dzmp.fragment.mall.MallHomeCategoryFragment;
import info.valmelin.dzmp.fragment.mall.MallHomeIndexFragment;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.widget.MallHomeTabBarItem;

/**
 * 商城首页: the home, category and cart tabs above a bottom bar of three MallHomeTabBarItem.
 * The fragments draw their own bars below a transparent status bar.
 */
public class MallHome2Activity extends LoadingViewBaseActivity implements View.OnClickListener {

    @Bind(R.id.tab_index)
    MallHomeTabBarItem tab_index;
    @Bind(R.id.tab_category)
    MallHomeTabBarItem tab_category;
    @Bind(R.id.tab_cart)
    MallHomeTabBarItem tab_cart;

    private MallHomeIndexFragment indexFragment = MallHomeIndexFragment.newInstance();
    private MallHomeCategoryFragment categoryFragment = MallHomeCategoryFragment.newInstance();
    private MallHomeCartFragment cartFragment = MallHomeCartFragment.newInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_home2);
        ButterKnife.bind(this);
        StatusBarUtils.transparentStatusBar(this);
        // showCurrentFragment hides showingFragment, so the home tab is added as the first one,
        // in place of any tabs restored when the screen is recreated.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null && restored.getId() == R.id.fl_container)
                    transaction.remove(restored);
            }
        }
        transaction.add(R.id.fl_container, indexFragment).commit();
        showingFragment = indexFragment;
    }

    @OnClick({R.id.tab_index, R.id.tab_category, R.id.tab_cart})
    @Override
    public void onClick(View v) {
        tab_index.setViewSelect(v == tab_index);
        tab_category.setViewSelect(v == tab_category);
        tab_cart.setViewSelect(v == tab_cart);
        Fragment fragment = v == tab_category ? categoryFragment : v == tab_cart ? cartFragment : indexFragment;
        // A cart shown before reloads, and swaps in the cart if the user has logged in since.
        if (fragment == cartFragment && cartFragment.isAdded() && PersistenceUtil.getIsLogin(this)) {
            cartFragment.refreshCart();
        }
        showCurrentFragment(fragment, R.id.fl_container);
        // The home tab keeps the white status bar it had when its list was scrolled past the bar.
        if (fragment == indexFragment && indexFragment.getBarIsGrey()) {
            StatusBarUtils.tintStatusBar(this, ContextCompat.getColor(this, R.color.color_ffffff));
        } else {
            StatusBarUtils.transparentStatusBar(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
