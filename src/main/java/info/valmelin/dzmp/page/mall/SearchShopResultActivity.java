/*
 * Shows the shops that match a name handed in by the caller. onCreate reads that name from the
 * intent, binds the views, wires the list adapter and then sends one search request. The success
 * callback fills the adapter, and tapping a shop row opens that shop's preview. The request handle
 * is kept in a field so onDestroy can cancel it before the views are unbound. Tapping the search
 * bar closes the screen.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.SearchShopResult;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.member.ShopPreviewActivity;
import info.valmelin.dzmp.view.adapter.mall.SearchShopResultAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SearchShopResultActivity extends LoadingViewBaseActivity implements View.OnClickListener {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.recyclerview) RecyclerView recyclerview;
  @Bind(R.id.tv_search) TextView tv_search;

  private String shopName;
  private SearchShopResultAdapter adapter;
  private ArrayList<SearchShopResult> searchShopResults = new ArrayList<>();
  private HttpCall searchHttpCall;
  private int start = 0;

  /**
   * The keyword arrives under the parameter name username and is stored as the shopName extra,
   * which onCreate reads back.
   */
  public static void startIntent(Context context, String username) {
    Intent intent = new Intent(context, SearchShopResultActivity.class);
    intent.putExtra("shopName", username);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // If the extra is missing this is null; the label then shows empty text and the null goes into
    // the request map unchanged.
    shopName = getIntent().getStringExtra("shopName");
    setContentView(R.layout.activity_search_shop_result);
    // Binding must follow setContentView, because the toolbar and tv_search are used on the next
    // lines.
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);
    initActionBar(toolbar);
    tv_search.setText(shopName);

    adapter = new SearchShopResultAdapter(this);
    // A tap passes the row's ID, store name and portrait to the preview screen.
    adapter.setOnShopItemClick(new SearchShopResultAdapter.OnShopItemClick() {
      @Override public void onShopItemClick(SearchShopResult searchShopResult) {
        ShopPreviewActivity.startIntent(SearchShopResultActivity.this, searchShopResult.getID(), searchShopResult.getStoreName(), searchShopResult.getPortrait());
      }
    });
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.setAdapter(adapter);

    // start is never changed in this class, so every search asks for the first page of 30 results.
    searchProduct();
  }

  /**
   * 查询
   */
  private void searchProduct() {
    // Builds the query parameters as strings; the values other than the keyword are fixed for
    // every request.
    Map<String, String> map = new HashMap<>();
    map.put("keyword", shopName);
    map.put("start", String.valueOf(start));
    map.put("searchType", "2");
    map.put("count", "30");
    map.put("isSoldOut", "false");
    map.put("orderBy", "desc");
    // The call is stored so onDestroy can cancel it if the screen closes while it is pending.
    searchHttpCall = new HttpCall("Product/Search", map, "Get");
    searchHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        // The body is parsed only when its status passes the check; otherwise the list is left as
        // it was.
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          JsonElement jsonElement = GsonUtil.getDataObject(response.body());
          Type type = new TypeToken<List<SearchShopResult>>() {}.getType();
          searchShopResults = new Gson().fromJson(jsonElement, type);
          // A null or empty result leaves the adapter untouched, so the list simply stays blank.
          if (searchShopResults != null && searchShopResults.size() > 0) {
            adapter.setData(searchShopResults);
            adapter.notifyDataSetChanged();
          }
        }
      }

      // Failure and session timeout do nothing, so the list keeps whatever it showed before.
      @Override public void onFailure(Call<String> call, Throwable t) {

      }

      @Override public void onSessionTimeOut() {

      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home arrow behaves like the back key. The event is still passed on to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling before unbind stops a late response from touching views that are about to be
    // released.
    if (searchHttpCall != null) {
      searchHttpCall.cancel();
    }
    ButterKnife.unbind(this);
  }

  /**
   * Tapping the search bar finishes this screen instead of opening a new search.
   */
  @OnClick(R.id.ll_search) @Override public void onClick(View v) {
    if (v.getId() == R.id.ll_search) {
      finish();
    }
  }

  /**
   * These base-class callbacks have no work to do on this screen.
   */
  @Override public void onLoginSuccess() {

  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }
}
