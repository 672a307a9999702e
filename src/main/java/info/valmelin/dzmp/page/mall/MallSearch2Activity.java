/*
 * Runs the search entry screen, where the starting intent's type, productType, categoryID and
 * userid extras decide which search fragment fills the container and which results screen a query
 * opens. onCreate reads the extras, binds the views, then installs an editor listener that passes
 * the trimmed text to search. search records the text in local history and picks a results
 * activity from the tab label last reported by the fragment through onTabSelect, plus the same
 * extras.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.MallHomeSearchFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.sql.SearchDao;

/**
 * 搜索历史
 */
public class MallSearch2Activity extends LoadingViewBaseActivity
        implements View.OnClickListener, MallHomeSearchFragment.OnTabSelect {

    /**
     * This is the only type value onCreate acts on; any other type leaves fl_container empty.
     */
    public static final int MallHomeSearch = 1;


    /**
     * Each starter puts only the extras it is given, and string extras left out read back as null
     * in onCreate.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, MallSearch2Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, int type, String productType) {
        Intent intent = new Intent(context, MallSearch2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("productType", productType);
        context.startActivity(intent);
    }

    public static void startIntentCategoryID(Context context, int type, String categoryID) {
        Intent intent = new Intent(context, MallSearch2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("categoryID", categoryID);
        context.startActivity(intent);
    }

    public static void startIntentUserAndCategoryID(Context context, int type, String userid, String categoryID) {
        Intent intent = new Intent(context, MallSearch2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("userid", userid);
        intent.putExtra("categoryID", categoryID);
        context.startActivity(intent);
    }

    public static void startIntentUser(Context context, int type, String userid) {
        Intent intent = new Intent(context, MallSearch2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_search)
    EditText et_search;
    private int type;
    private String productType;
    private String categoryID;
    private String userid;
    /**
     * Holds the default tab label until the fragment calls onTabSelect; search compares it
     * literally, and only the shop-tab value switches to the shop results screen.
     */
    private String selectTab = "全部";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent type reads as 0, which matches no branch below; absent string extras come back
        // null, which TextUtils.isEmpty treats like empty.
        type = getIntent().getIntExtra("type", 0);
        productType = getIntent().getStringExtra("productType");
        categoryID = getIntent().getStringExtra("categoryID");
        userid = getIntent().getStringExtra("userid");
        setContentView(R.layout.activity_mall_search2);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the keyboard's search or send action or any Enter key event; other
                // actions return false so default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
                    // A hardware Enter delivers both a down and an up event, so only ACTION_DOWN
                    // searches, and the up event is consumed without doing anything.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // There is no empty check, so trimmed text of "" is still passed to search.
                    String text = textView.getText().toString().trim();
                    search(text);
                    return true;
                }
                return false;
            }
        });
        // categoryID is checked before userid, so both present picks the user-and-category
        // fragment. For example, categoryID "5" with no userid picks newInstanceCategoryID("5"),
        // and with neither set productType is passed even when null.
        if (type == MallHomeSearch) {
            if (!TextUtils.isEmpty(categoryID)) {
                if (!TextUtils.isEmpty(userid)) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, MallHomeSearchFragment.newInstanceUserAndCategoryID(userid, categoryID)).commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, MallHomeSearchFragment.newInstanceCategoryID(categoryID)).commit();
                }
            } else {
                if (!TextUtils.isEmpty(userid)) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, MallHomeSearchFragment.newInstanceUser(userid)).commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, MallHomeSearchFragment.newInstance(productType)).commit();
                }
            }
        }
    }

    /**
     * Keeps one history row per text by deleting any row that queryName finds for the text before
     * inserting it again.
     */
    private void search(String text) {
        SearchDao searchDao = new SearchDao(MallSearch2Activity.this);
        String selectHistory = searchDao.queryName(text);
        if (!TextUtils.isEmpty(selectHistory)) {
            searchDao.deleteHistory(text);
        }
        searchDao.addHistory(text);
        // The shop tab ignores categoryID, userid and productType. Among the other branches, the
        // user-only one passes no selectTab.
        if (selectTab.equals("店铺")) {
            SearchShopResultActivity.startIntent(MallSearch2Activity.this, text);
        } else {
            if (!TextUtils.isEmpty(categoryID)) {
                if (!TextUtils.isEmpty(userid)) {
                    SearchResultActivity.startIntentUserAndCategoryID(MallSearch2Activity.this, selectTab, text, userid, categoryID);
                } else {
                    SearchResultActivity.startIntentCategoryID(MallSearch2Activity.this, selectTab, text, categoryID);
                }
            } else {
                if (!TextUtils.isEmpty(userid)) {
                    SearchResultActivity.startIntentUser(MallSearch2Activity.this, text, userid);
                } else {
                    SearchResultActivity.startIntent(MallSearch2Activity.this, selectTab, text, productType);
                }
            }
        }
    }

    /**
     * Clears the title and shows a left-chevron up indicator; the action bar calls are skipped if
     * none was installed.
     */
    @Override
    public void initActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Clears the bound view fields after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Registered both by the binder and as this View.OnClickListener; only fl_cancel finishes the
     * screen, and other ids are ignored.
     */
    @OnClick(R.id.fl_cancel)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_cancel) {
            finish();
        }
    }

    /**
     * Called by MallHomeSearchFragment when a tab is chosen; the next search uses this label.
     */
    @Override
    public void onTabSelect(String selectTab) {
        this.selectTab = selectTab;
    }
}
