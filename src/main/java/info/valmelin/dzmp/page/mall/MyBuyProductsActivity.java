package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.MyBuyProductsFragment;
import info.valmelin.dzmp.model.status.MyOrderStatus;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * desc: 我的买入. One MyBuyProductsFragment per status; a change to one order is passed to every
 * page through the static instance, as in MySellProductsActivity.
 */
public class MyBuyProductsActivity extends LoadingViewBaseActivity {

    public static MyBuyProductsActivity instance;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private MyOrderStatus[] orderStatuses = {
            MyOrderStatus.All,
            MyOrderStatus.Wait_For_Payment,
            MyOrderStatus.Wait_For_Delivery,
            MyOrderStatus.Wait_For_Receipt,
            MyOrderStatus.Wait_Appraise
    };
    private MyBuyProductsFragment[] fragments = new MyBuyProductsFragment[orderStatuses.length];

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyBuyProductsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sell_products);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("我的订单");
        instance = this;
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = MyBuyProductsFragment.newInstance(orderStatuses[i]);
        }
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                fragments[position] = (MyBuyProductsFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "全部" : MyOrderStatus.getLabel(orderStatuses[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_after_sales:
                AfterSalesListActivity.startIntent(this, false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_after_sales, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    public void onQueRenShouHuo(String orderId) {
        for (MyBuyProductsFragment fragment : fragments) fragment.onQueRenShouHuo(orderId);
    }

    public void CancelOrder(String orderId) {
        for (MyBuyProductsFragment fragment : fragments) fragment.onCancelOrder(orderId);
    }

    public void onPayResult(String orderId) {
        for (MyBuyProductsFragment fragment : fragments) fragment.onPaySuccess(orderId);
    }

    public void onFeedbackSuccess() {
        for (MyBuyProductsFragment fragment : fragments) fragment.onFeedbackSuccess();
    }

    public void applyAfterSales() {
        for (MyBuyProductsFragment fragment : fragments) fragment.applyAfterSales();
    }

    public void onCancelAfterSales() {
        for (MyBuyProductsFragment fragment : fragments) fragment.onCancelAfterSales();
    }
}
