/*
 * Shows the seller's sold orders as five tabs, each a MySellProductsFragment filtered by one
 * MyOrderStatus and paged by a ViewPager linked to a TabLayout. Callers open it through
 * startIntent, optionally passing a status whose tab is selected after setup. The fragments array
 * is shared by the adapter, which keeps it pointing at the live pages, and by the public broadcast
 * methods, which forward order events to every tab. A static instance reference lets other screens
 * reach the open activity between onCreate and onDestroy.
 */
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
import info.valmelin.dzmp.fragment.mall.MySellProductsFragment;
import info.valmelin.dzmp.model.status.MyOrderStatus;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * desc: 我的卖出
 */
public class MySellProductsActivity extends LoadingViewBaseActivity {

    /**
     * Set in onCreate; onDestroy clears it only while it still points at the instance being
     * destroyed.
     */
    public static MySellProductsActivity instance;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Entry i holds the tab for orderStatuses[i]; its length sets the page count and bounds the
     * broadcast loops.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * This order must match getPageTitle and the tab selection chain in onCreate.
     */
    private MyOrderStatus[] orderStatuses = {
            MyOrderStatus.All,
            MyOrderStatus.Wait_For_Payment,
            MyOrderStatus.Wait_For_Delivery,
            MyOrderStatus.Wait_For_Receipt,
            MyOrderStatus.Wait_Appraise
    };

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MySellProductsActivity.class);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, MyOrderStatus defaultSelect) {
        Intent intent = new Intent(context, MySellProductsActivity.class);
        // The enum travels as a Serializable extra under the same key onCreate reads back.
        intent.putExtra("defaultSelect", defaultSelect);
        context.startActivity(intent);
    }

    private MyOrderStatus defaultSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when started through the one-argument startIntent, which leaves the pager on tab 0.
        defaultSelect = (MyOrderStatus) getIntent().getSerializableExtra("defaultSelect");
        setContentView(R.layout.activity_my_sell_products);
        // Must run before initActionBar and init, which use the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        instance = this;
        init();
        // Runs after init so the adapter exists; Wait_For_Receipt, for example, selects index 3,
        // its position in orderStatuses.
        if (defaultSelect != null) {
            if (defaultSelect == MyOrderStatus.All)
                viewPager.setCurrentItem(0);
            else if (defaultSelect == MyOrderStatus.Wait_For_Payment)
                viewPager.setCurrentItem(1);
            else if (defaultSelect == MyOrderStatus.Wait_For_Delivery)
                viewPager.setCurrentItem(2);
            else if (defaultSelect == MyOrderStatus.Wait_For_Receipt)
                viewPager.setCurrentItem(3);
            else if (defaultSelect == MyOrderStatus.Wait_Appraise)
                viewPager.setCurrentItem(4);
        }
    }

    private void init() {
        for (int i = 0; i < fragments.length; i++) {
            // When state is restored, instantiateItem below swaps these new instances for the ones
            // the fragment manager restores.
            fragments[i] = MySellProductsFragment.newInstance(orderStatuses[i]);
        }
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Keeps the array on the instance the pager actually shows, including restored ones.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "全部";
                    case 1:
                        return "待付款";
                    case 2:
                        return "待发货";
                    case 3:
                        return "待收货";
                    case 4:
                        return "待评价";
                    default:
                        return null;
                }
            }
        };
        // A limit of 5 covers the 4 non-visible pages, so once created every tab stays attached
        // and can receive the broadcasts below.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        // The tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_after_sales:
                AfterSalesListActivity.startIntent(this, true);
                break;
        }
        // The super result is returned for every item, including the two handled here.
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
        if (instance == this)
            instance = null;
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

    /**
     * Forwards the order number to all five tabs so each list can update its own copy; every entry
     * is cast to MySellProductsFragment.
     */
    public void fahuoSuccess(String orderNo) {
        for (int i = 0; i < fragments.length; i++) {
            ((MySellProductsFragment) fragments[i]).fahuoSuccess(orderNo);
        }
    }

    /**
     * Same fan-out as fahuoSuccess, for a deleted order.
     */
    public void onDeleteOrder(String orderNo) {
        for (int i = 0; i < fragments.length; i++) {
            ((MySellProductsFragment) fragments[i]).onDeleteOrder(orderNo);
        }
    }

    /**
     * Notifies every tab with no order argument.
     */
    public void agreeAfterSales() {
        for (int i = 0; i < fragments.length; i++) {
            ((MySellProductsFragment) fragments[i]).agreeAfterSales();
        }
    }

    /**
     * Notifies every tab with no order argument, like agreeAfterSales.
     */
    public void rejectAfterSales() {
        for (int i = 0; i < fragments.length; i++) {
            ((MySellProductsFragment) fragments[i]).rejectAfterSales();
        }
    }
}
