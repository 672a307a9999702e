package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.DKJTFragment;
import info.valmelin.dzmp.fragment.member.JXKCFragment;
import info.valmelin.dzmp.fragment.member.MXCFFragment;
import info.valmelin.dzmp.fragment.member.XYJSFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.SchoolBottomTabItem;

/**
 * 商学院: 精选课程 / 学院介绍 / 大咖讲堂 / 明星采访 四个底部标签, 标签序号即 SchoolBottomTabItem 的 position
 */
public class SchoolActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_jxkc)
    SchoolBottomTabItem tab_jxkc;
    @Bind(R.id.tab_xyjs)
    SchoolBottomTabItem tab_xyjs;
    @Bind(R.id.tab_dkjt)
    SchoolBottomTabItem tab_dkjt;
    @Bind(R.id.tab_mxcf)
    SchoolBottomTabItem tab_mxcf;

    private final Fragment[] fragments = {JXKCFragment.newInstance(), XYJSFragment.newInstance(), DKJTFragment.newInstance(), MXCFFragment.newInstance()};
    private SchoolBottomTabItem[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("商学院");
        tabs = new SchoolBottomTabItem[]{tab_jxkc, tab_xyjs, tab_dkjt, tab_mxcf};
        // showCurrentFragment hides showingFragment, so the courses tab is added as the first one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null && restored.getId() == R.id.fl_container)
                    transaction.remove(restored);
            }
        }
        transaction.add(R.id.fl_container, fragments[SchoolBottomTabItem.JXKC]).commit();
        showingFragment = fragments[SchoolBottomTabItem.JXKC];
    }

    @OnClick({R.id.tab_jxkc, R.id.tab_xyjs, R.id.tab_dkjt, R.id.tab_mxcf})
    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                tabs[i].setSelect(i);
                showCurrentFragment(fragments[i], R.id.fl_container);
            } else {
                tabs[i].setNormal(i);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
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
