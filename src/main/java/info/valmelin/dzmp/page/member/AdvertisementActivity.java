/*
 * Lets the user browse and search products in a two-column grid and pick one, which goes back to
 * the calling activity as the result. The global config is fetched first, and only when it arrives
 * are the adapter, the refresh and load-more listeners and the first search set up. Search text,
 * tab choices and pull-to-refresh all end in onRefresh, which resets paging and calls
 * searchProduct. Load-more advances start and calls it again. The fields type, orderBy, keyword
 * and start form the query state that searchProduct reads.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.ProductTypeTablayoutFragment;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AdvertisementActivity extends LoadingViewBaseActivity implements ProductTypeTablayoutFragment.OnProductTypeSelectListener, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.et_search)
    EditText et_search;
    private ProductGridListAdapter adapter;
    private GlobalConfigDetail mGlobalConfigDetail;
    private String uid;
    private List<MyProduct> myProducts = new ArrayList<>();
    /**
     * Query mode set by onProductTypeSelect; searchProduct turns it into an orderByName or a type
     * filter, and "全部" adds neither.
     */
    private String type = "全部";//全部,精选,海量,特价,换货,价格,销量
    private String orderBy = "desc";
    /**
     * Load counter sent as start: onRefresh resets it to 0, each load-more adds one, and a failed
     * request takes one back.
     */
    private int start = 0;
    private String keyword = "";

    /**
     * Opens this screen for a result with request code 0; the uid extra is read in onCreate and
     * sent with every search.
     */
    public static void startIntent(Activity activity, String uid) {
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, 0);
    }
    /**
     * Result code returned together with the picked product under the "myProduct" extra.
     */
    public static final int ResultSelectAdvertisement = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        // After a recreation the fragment manager restores the tab fragment itself, so it is added
        // only on a fresh start to avoid a second copy in fl_tabbar.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_tabbar, ProductTypeTablayoutFragment.newInstance()).addToBackStack(null).commit();
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, and other editor actions get default
                // handling. Starting the refresh is what runs the new search, because onRefresh
                // clears the list and calls searchProduct with the updated keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString();
                    swipeToLoadLayout.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });
        initViews();
    }

    /**
     * Fetches the global config that ProductGridListAdapter needs before anything else. If this
     * fails, nothing further is set up. A session timeout hands over to restoreSession.
     */
    private void initViews() {
        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail data) {
                mGlobalConfigDetail = data;
                initData();
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
        globalConfigDetail.getDetail(this);
    }

    /**
     * Runs once the config is known. The adapter gets myProducts itself, and later searches change
     * that list before notifying, so a click position indexes it directly. The listeners are
     * attached only here, and the first page is requested directly rather than through a refresh.
     */
    private void initData() {
        adapter = new ProductGridListAdapter(this, mGlobalConfigDetail);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id) {
                MyProduct item = myProducts.get(position);
                Intent intent = new Intent();
                intent.putExtra("myProduct", item);
                setResult(ResultSelectAdvertisement, intent);
                finish();
            }
        });
        adapter.setData(myProducts);
        swipe_target.setLayoutManager(new GridLayoutManager(this, 2));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        searchProduct();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen at once. The tab fragment was added to the back stack, so default back
     * handling would first pop that fragment.
     */
    @Override
    public void onBackPressed() {
            finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchProducthttpCall != null) {
            searchProducthttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    /**
     * Maps a tab position to type and orderBy, then refreshes to rerun the search. For example,
     * pos 3 sets "价格" and "asc", which searchProduct sends as orderByName "price" with orderBy
     * "asc". Positions outside 1 to 5 and 12 to 15 change nothing.
     */
    @Override
    public void onProductTypeSelect(int pos) {
        if (pos == 1) {//全部
            type = "全部";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 2) {//价格从高到低
            type = "价格";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 3) {//价格从低到高
            type = "价格";
            orderBy = "asc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 4) {//销量从高到低
            type = "销量";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 5) {//销量从低到高
            type = "销量";
            orderBy = "asc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 12) {//精选
            type = "精选";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 13) {//海量
            type = "海量";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 14) {//换货
            type = "换货";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        } else if (pos == 15) {//特价
            type = "特价";
            orderBy = "desc";
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    private HttpCall searchProducthttpCall;

    /**
     * Builds a Product.Search GET request from the query state. Every request carries uid,
     * orderBy, keyword, isSoldOut "false", start and a count of 30. "价格" and "销量" add an
     * orderByName, the four category values add a type instead, and "全部" adds neither.
     */
    private void searchProduct() {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("orderBy", orderBy);
        if (!type.equals("全部")) {
            if (type.equals("价格")) {
                data.put("orderByName", "price");
            } else if (type.equals("销量")) {
                data.put("orderByName", "orderCount ");
            } else if (type.equals("精选")) {
                data.put("type", "精选商品");
            } else if (type.equals("海量")) {
                data.put("type", "海量商品");
            } else if (type.equals("换货")) {
                data.put("type", "换货商品");
            } else if (type.equals("特价")) {
                data.put("type", "特价商品");
            }
        }
        data.put("keyword", keyword);
        data.put("isSoldOut", "false");
        data.put("start", String.valueOf(start));
        data.put("count", "30");
        // The new call replaces the field, so onDestroy cancels the latest search.
        searchProducthttpCall = new HttpCall("Product.Search", data, "Get");
        searchProducthttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);
                // Undoes the increment from onLoadMore so the same load is asked for again. For
                // example, start 2 fails and drops back to 1, and the next load-more requests 2
                // again; at 0 there is nothing to undo.
                if (start > 0)
                    start--;
            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestProductSearch=" + response.body());
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    // This local Type hides the type field inside the callback; it only tells Gson
                    // to read the data part as a list of MyProduct.
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> products = new Gson().fromJson(GsonUtil.getDataObject(response.body()), type);
                    // Appends the results and announces only the new range. With 30 items shown
                    // and 30 received, pos is 30 and items 30 to 59 are inserted. A null or empty
                    // result adds nothing.
                    if (products != null && products.size() > 0) {
                        int pos = myProducts.size();
                        myProducts.addAll(pos, products);
                        adapter.notifyItemRangeInserted(pos, products.size());
                    }
                }
                // Stops the spinner whether or not the status check passed.
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);
            }
        });
    }

    /**
     * Empties the list and the grid before the request, then reloads from start 0 with the current
     * type, orderBy and keyword.
     */
    @Override
    public void onRefresh() {
        start = 0;
        myProducts.clear();
        adapter.notifyDataSetChanged();
        searchProduct();
    }

    /**
     * Start counts loads rather than items: it rises by one per load-more while count stays 30.
     */
    @Override
    public void onLoadMore() {
        start++;
        searchProduct();
    }
}
