package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.MySendProductDialogFragment;
import info.valmelin.dzmp.fragment.member.ProductSendFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 商品管理: the shop owner's products in a ProductSendFragment filtered by the chosen tab, or by a
 * type from the "更多" drop-down (MySendProductDialogFragment), and by the searched keyword.
 */
public class ProductSendActivity extends LoadingViewBaseActivity implements ProductSendFragment.OnProductNumChange,
        MySendProductDialogFragment.OnChooseProductType {

    private static final String[] Tabs = {"全部", "价格", "销量", "更多"};
    private static final String[] MoreTypes = {"精选", "海量", "特卖", "上架", "下架"};
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_num)
    TextView tv_num;

    private String type = Tabs[0];
    private String keyword = "";

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ProductSendActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_send);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("商品管理");
        for (String tab : Tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                choose(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                choose(tab.getPosition());
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString().trim();
                    showProducts();
                    return true;
                }
                return false;
            }
        });
        showProducts();
    }

    private void choose(int position) {
        if (position == Tabs.length - 1) {
            MySendProductDialogFragment.newInstance(toolbar.getHeight(), tabLayout.getHeight(), MoreTypes)
                    .show(getSupportFragmentManager(), null);
        } else {
            type = Tabs[position];
            showProducts();
        }
    }

    private void showProducts() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ProductSendFragment.newInstance(type, keyword))
                .commit();
    }

    @Override
    public void onChooseType(String typeName) {
        type = typeName;
        showProducts();
    }

    @Override
    public void onNumChange(int num) {
        tv_num.setText(type + ": " + num + "件商品");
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
