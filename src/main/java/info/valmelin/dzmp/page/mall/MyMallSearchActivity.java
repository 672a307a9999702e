/*
 * Runs the mall keyword search screen. Submitting the text field records the keyword in SearchDao
 * history and opens SearchResultActivity for the stored user. Tapping a history row opens the same
 * results screen directly. ButterKnife.bind must run before the listener and adapter are attached
 * to its fields, and onDestroy releases the bindings.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.sql.SearchDao;

import java.util.ArrayList;

public class MyMallSearchActivity extends LoadingViewBaseActivity implements View.OnClickListener {

  @Bind(R.id.et_search) EditText et_search;
  @Bind(R.id.recyclerview) RecyclerView recyclerView;
  private MallHomeSearchFragment.SearchHistory searchHistory;
  private String categoryID;

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoginSuccess() {

  }

  public static void startIntent(Context context) {
    context.startActivity(new Intent(context, MyMallSearchActivity.class));
  }

  public static void startIntent(Context context, String categoryID) {
    Intent intent = new Intent(context, MyMallSearchActivity.class);
    intent.putExtra("categoryID", categoryID);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    categoryID = getIntent().getStringExtra("categoryID");
    setContentView(R.layout.activity_my_mall_search);
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);

    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search or send action, or any key event carrying Enter; other
        // actions return false so the framework handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_SEND
            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          // A hardware Enter arrives as a down and an up event; only the down one searches, and
          // the up is still consumed, so one press yields one search.
          if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
          }
          String keyword = v.getText().toString().trim();
          search(keyword);
          return true;
        }
        return false;
      }
    });

    SearchDao searchDao = new SearchDao(this);
    // History is read with the arguments "0" and "30", then a label string is inserted at index 0
    // so it precedes the stored entries in the adapter's list.
    ArrayList<String> history =
        searchDao.query("0", "30");
    history.add(0, "历史记录");

    searchHistory = new MallHomeSearchFragment.SearchHistory(this);
    searchHistory.setData(history);
    searchHistory.setOnSearchResultClick(new MallHomeSearchFragment.SearchHistory.OnSearchResultClick() {
      @Override public void onResultItemClick(String result) {
          // A tapped history entry goes straight to results without being re-recorded in history
          // as search does, and does nothing if no user info is stored.
          UserDetailInfo info = PersistenceUtil.getUserDetailInfo(MyMallSearchActivity.this);
          if (info == null) {
              return;
          }
          SearchResultActivity.startIntentUser(MyMallSearchActivity.this,result,info.getID());
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(searchHistory);
  }

  private void search(String query) {
      SearchDao searchDao = new SearchDao(MyMallSearchActivity.this);
      // When queryName finds the keyword already stored, it is deleted before addHistory, so
      // searching it again replaces its entry instead of adding a second one.
      String temp=searchDao.queryName(query);
      if (!TextUtils.isEmpty(temp)) {
          searchDao.deleteHistory(query);
      }
      searchDao.addHistory(query);
      // History is written before this check, so a keyword is recorded even when no user info
      // exists and no results screen opens.
      UserDetailInfo info = PersistenceUtil.getUserDetailInfo(MyMallSearchActivity.this);
      if (info == null) {
          return;
      }
      SearchResultActivity.startIntentUser(MyMallSearchActivity.this,query,info.getID());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  @OnClick(R.id.fl_cancel) @Override public void onClick(View v) {
    if (v.getId() == R.id.fl_cancel) {
      onBackPressed();
    }
  }
}
