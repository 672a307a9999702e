/*
 * Hosts four order-list pages, one per order status, in a ViewPager linked to a TabLayout. Each
 * time the view is created, it binds the views, builds fresh page fragments and builds an adapter.
 * The adapter then overwrites the array entries with the fragments the child FragmentManager
 * actually attaches, so sendGoodSuccess reaches the live pages for the second and third statuses.
 * The views are unbound when the view is destroyed.
 */
package info.valmelin.dzmp.fragment.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.status.MyOrderStatus;

/**
 * 我的订单管理
 */
public class MyOrderManagementFragment extends Fragment {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Indexed by page position: entry i is built from orderStatuses[i] and shown under the title
     * that getPageTitle returns for i.
     */
    private Fragment[] fragments = new Fragment[4];
    private MyOrderStatus[] orderStatuses = {
            MyOrderStatus.Wait_For_Payment,
            MyOrderStatus.Wait_For_Delivery,
            MyOrderStatus.Wait_For_Receipt,
            MyOrderStatus.Transaction_Complete};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_fragment_order_manage, container, false);
        // Binding must happen before init, which reads tabLayout and viewPager.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void init() {
        // This runs on every onCreateView; instantiateItem then records the pages the adapter actually uses.
        for (int i = 0; i < 4; i++) {
            fragments[i] = MyOrderManagementPagerFragment.newInstance(orderStatuses[i]);
        }
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the page built in init; the superclass calls this only when it holds no
                // fragment for that position yet.
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass may hand back a fragment restored from saved state instead of the
                // one from getItem, so storing its result keeps the array pointing at the attached
                // page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "待付款";
                    case 1:
                        return "待发货";
                    case 2:
                        return "待收货";
                    case 3:
                        return "交易完成";
                    default:
                        return null;
                }
            }
        };
        // A limit of 3 with 4 pages keeps every page attached from any tab, so fragments[1] and
        // fragments[2] stay attached for sendGoodSuccess.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // The tab texts come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static MyOrderManagementFragment newInstance() {
        Bundle args = new Bundle();
        MyOrderManagementFragment fragment = new MyOrderManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tells page 1 to drop its last clicked order and page 2 to start a refresh; the casts hold
     * because every slot holds a MyOrderManagementPagerFragment.
     */
    public void sendGoodSuccess() {
        ((MyOrderManagementPagerFragment) fragments[1]).sendGoodSuccessWaitDelivery();
        ((MyOrderManagementPagerFragment) fragments[2]).sendGoodSuccessWaitReceipt();
    }
}
