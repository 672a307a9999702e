/*
 * Shows paged product search results that the user can reorder and open. onCreate reads the launch
 * filters and fetches the global config; only when that arrives does it build a list adapter and a
 * two-column grid adapter that share myProductList, register the refresh and load-more listeners,
 * and start refreshing. onRefresh and onLoadMore adjust the shared start counter and call
 * searchProduct, which builds query parameters from the filters and current sort and appends
 * results to the shared list. Selecting a sort tab resets the list and reloads it, reselecting the
 * price or sales tab re-sorts the loaded rows locally, and tapping an item fetches its detail and
 * opens ProductDetailActivity.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter;
import info.valmelin.dzmp.view.adapter.mall.ProductListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SearchResultActivity extends LoadingViewBaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by the generated view binder in onCreate and nulled by ButterKnife.unbind in
     * onDestroy, so these are only usable in between.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView rv_search;
    @Bind(R.id.iv_change)
    ImageView iv_change;
    /**
     * Kept so onDestroy can cancel the current search; each searchProduct call replaces it.
     */
    private HttpCall searchHttpCall;

    private String keyword;
    private String categoryID;
    /**
     * productType comes from the "productType" extra and type from the "type" extra; searchProduct
     * combines both to choose the type and searchType parameters.
     */
    private String productType;
    private String userid;
    private String type;
    /**
     * Paging counter sent as the start parameter: reset to 0 by a refresh or tab change, raised by
     * one per load-more and lowered again when a request fails, so a load-more from 0 sends 1 and
     * a failure returns it to 0.
     */
    private int start = 0;
    private ProductGridListAdapter gridAdapter;
    private ProductListAdapter listAdapter;
    /**
     * False means the list adapter with a linear layout is showing; onClick flips it on each tap
     * of the change icon.
     */
    private boolean isGrid = false;
    /**
     * Single list backing both adapters; every change to it is followed by notifying both, since
     * either one may be attached.
     */
    private List<MyProduct> myProductList = new ArrayList<>();
    private String orderByName = "";//排序字段，空""代表默认排序,price 价格 orderCount：销量
    /**
     * Only sent when orderByName is non-empty; onTabReselected also uses it as the flag for which
     * local sort order to apply.
     */
    private String orderBy = "";//asc desc 升序/降序
    /**
     * Replaced on each item tap, so onDestroy cancels only the latest detail request.
     */
    private HttpCall getProductCall;

    /**
     * Stores productType under the "type" extra and sets no "productType" extra, so onCreate
     * leaves productType null for this entry point.
     */
    public static void startIntent(Context context, String productType, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("type", productType);
        context.startActivity(intent);
    }
    /**
     * Here the fourth argument is stored under "productType" and the second under "type".
     */
    public static void startIntent(Context context, String productType, String keyword,String type) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("productType", type);
        intent.putExtra("type", productType);
        context.startActivity(intent);
    }
    public static void startIntentCategoryID(Context context, String productType, String keyword, String categoryID) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("categoryID", categoryID);
        intent.putExtra("type", productType);
        context.startActivity(intent);
    }
    public static void startIntentUserAndCategoryID(Context context, String productType, String keyword,String userID, String categoryID) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("categoryID", categoryID);
        intent.putExtra("type", productType);
        intent.putExtra("userid", userID);
        context.startActivity(intent);
    }
    /**
     * Sets neither type extra, so searchProduct sends no type parameter and searchType 1 for this
     * user-scoped search.
     */
    public static void startIntentUser(Context context,String keyword, String userID) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("userid", userID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any missing extra stays null, which searchProduct treats as empty through
        // TextUtils.isEmpty.
        keyword = getIntent().getStringExtra("keyword");
        productType= getIntent().getStringExtra("productType");
        categoryID = getIntent().getStringExtra("categoryID");
        userid = getIntent().getStringExtra("userid");
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_search_result);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout; every view access below depends on it.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        tv_search.setText(keyword);
        // Tabs are built before the config arrives, so their listener can fire while the adapters
        // are still null and checks for that.
        initTabLayout();
        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
        // The adapters need the fetched global config, so list setup, listeners and the first load
        // all wait for this callback; on failure or session timeout nothing is set up and the list
        // stays empty.
        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail globalConfig) {
                // Skips setup when the activity is already finishing, since the callback can
                // arrive after the user has left.
                if (!isFinishing()) {
                    gridAdapter = new ProductGridListAdapter(SearchResultActivity.this, globalConfig);
                    listAdapter = new ProductListAdapter(SearchResultActivity.this, globalConfig);
                    // Both adapters get the same list instance, so appending to myProductList
                    // shows up in whichever one is attached once it is notified.
                    gridAdapter.setData(myProductList);
                    listAdapter.setData(myProductList);
                    gridAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position, int id) {
                            // The grid listener gets a position and looks the product up in the
                            // shared list, whereas the list adapter hands over the product itself.
                            getProductDetail(myProductList.get(position).getID());
                        }
                    });
                    listAdapter.setOnProductItemClick(new ProductListAdapter.OnProductItemClick() {
                        @Override
                        public void onItemClick(MyProduct product) {
                            getProductDetail(product.getID());
                        }
                    });

                    // One bottom gap of the dp_8 dimension per item, added once here; it stays in
                    // effect when onClick swaps layout managers.
                    final int bottom = getResources().getDimensionPixelSize(R.dimen.dp_8);
                    rv_search.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.bottom = bottom;
                        }
                    });
                    // The list layout is the starting mode, matching isGrid starting as false.
                    rv_search.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this));
                    rv_search.setAdapter(listAdapter);

                    // Load listeners are registered only after the adapters exist, which is why
                    // onRefresh and onLoadMore use the adapters without null checks.
                    swipeToLoadLayout.setOnRefreshListener(SearchResultActivity.this);
                    swipeToLoadLayout.setOnLoadMoreListener(SearchResultActivity.this);
                    // Enters the refreshing state; onRefresh is the only path that resets paging
                    // and calls searchProduct, and the tab handlers restart searches the same way.
                    swipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
        globalConfigDetail.getDetail(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds a plain first tab and two tabs whose custom view holds a label and an arrow icon that
     * onTabReselected flips; the listener switches on tab positions 0, 1 and 2.
     */
    private void initTabLayout() {

        TabLayout.Tab tab1 = tabLayout.newTab().setText("综合");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        View view2 = View.inflate(this, R.layout.tabview, null);
        ((TextView) view2.findViewById(R.id.tv_name)).setText("价格");
        ((ImageView) view2.findViewById(R.id.iv_toggle)).setBackgroundResource(R.drawable.ic_arrow_down_dark_24dp);
        tab2.setCustomView(view2);
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        View view3 = View.inflate(this, R.layout.tabview, null);
        ((TextView) view3.findViewById(R.id.tv_name)).setText("销量");
        ((ImageView) view3.findViewById(R.id.iv_toggle)).setBackgroundResource(R.drawable.ic_arrow_down_dark_24dp);
        tab3.setCustomView(view3);
        tabLayout.addTab(tab3);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While a load is running the selection is ignored, so the tab highlight can move
                // without the sort changing or a new request starting.
                if (swipeToLoadLayout.isRefreshing() || swipeToLoadLayout.isLoadingMore())
                    return;
                // Tab 0 clears the sort field, so searchProduct sends an empty orderBy whatever
                // the "asc" set here.
                if (tab.getPosition() == 0) {
                    orderByName = "";
                    orderBy = "asc";
                    start = 0;
                    // The list is cleared before the null check, so a selection before the config
                    // loads still empties it but starts no search.
                    myProductList.clear();
                    if (gridAdapter == null)
                        return;
                    gridAdapter.notifyDataSetChanged();
                    listAdapter.notifyDataSetChanged();
                    swipeToLoadLayout.setRefreshing(true);
                } else if (tab.getPosition() == 1) {
                    // Selecting price resets the sales tab's arrow to down, so an up arrow from an
                    // earlier reselect does not stay on the inactive tab.
                    TabLayout.Tab otherTab = tabLayout.getTabAt(2);
                    if (otherTab != null) {
                        View customView = otherTab.getCustomView();
                        if (customView != null) {
                            (customView.findViewById(R.id.iv_toggle)).setBackgroundResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }
                    orderByName = "price";
                    orderBy = "asc";
                    start = 0;
                    myProductList.clear();
                    if (gridAdapter == null)
                        return;
                    gridAdapter.notifyDataSetChanged();
                    listAdapter.notifyDataSetChanged();
                    swipeToLoadLayout.setRefreshing(true);
                } else {
                    // Mirror of the price branch for the sales tab, resetting the price tab's
                    // arrow.
                    TabLayout.Tab otherTab = tabLayout.getTabAt(1);
                    if (otherTab != null) {
                        View customView = otherTab.getCustomView();
                        if (customView != null) {
                            (customView.findViewById(R.id.iv_toggle)).setBackgroundResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }
                    orderByName = "orderCount ";
                    orderBy = "asc";
                    start = 0;
                    myProductList.clear();
                    if (gridAdapter == null)
                        return;
                    gridAdapter.notifyDataSetChanged();
                    listAdapter.notifyDataSetChanged();
                    swipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting re-sorts only the rows already loaded, with no network request; it
                // needs the adapters and no load in progress.
                if (gridAdapter == null || swipeToLoadLayout.isRefreshing() || swipeToLoadLayout.isLoadingMore())
                    return;
                // The arrow is chosen from orderBy before orderBy is toggled at the end, so "asc"
                // shows the up arrow and "desc" shows the down arrow.
                if (orderBy.equals("asc")) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        (customView.findViewById(R.id.iv_toggle)).setBackgroundResource(R.drawable.ic_arrow_up_dark_24dp);
                    }
                } else {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        (customView.findViewById(R.id.iv_toggle)).setBackgroundResource(R.drawable.ic_arrow_down_dark_24dp);
                    }
                }
                // Tab 0 has no custom view, so reselecting it only toggles orderBy and notifies
                // the adapters.
                if (tab.getPosition() == 1) {
                    if (orderBy.equals("asc")) {
                        // With orderBy "asc" this comparator puts the larger price first, so
                        // prices 5, 12, 9 become 12, 9, 5. Each price has to be a whole-number
                        // string for Long.parseLong.
                        Collections.sort(myProductList, new Comparator<MyProduct>() {
                            @Override
                            public int compare(MyProduct o1, MyProduct o2) {
                                Long p1 = Long.parseLong(o1.getPrice());
                                Long p2 = Long.parseLong(o2.getPrice());
                                if (p1 > p2) {
                                    return -1;
                                } else if (p1 < p2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    } else {
                        // Reverse comparator: the smaller price comes first, so 12, 9, 5 become 5,
                        // 9, 12.
                        Collections.sort(myProductList, new Comparator<MyProduct>() {
                            @Override
                            public int compare(MyProduct o1, MyProduct o2) {
                                Long p1 = Long.parseLong(o1.getPrice());
                                Long p2 = Long.parseLong(o2.getPrice());
                                if (p1 > p2) {
                                    return 1;
                                } else if (p1 < p2) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                } else if (tab.getPosition() == 2) {
                    // The same two orders for sales counts, which also have to parse as longs.
                    if (orderBy.equals("asc")) {
                        Collections.sort(myProductList, new Comparator<MyProduct>() {
                            @Override
                            public int compare(MyProduct o1, MyProduct o2) {
                                Long p1 = Long.parseLong(o1.getOrderCount());
                                Long p2 = Long.parseLong(o2.getOrderCount());
                                if (p1 > p2) {
                                    return -1;
                                } else if (p1 < p2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    } else {
                        Collections.sort(myProductList, new Comparator<MyProduct>() {
                            @Override
                            public int compare(MyProduct o1, MyProduct o2) {
                                Long p1 = Long.parseLong(o1.getOrderCount());
                                Long p2 = Long.parseLong(o2.getOrderCount());
                                if (p1 > p2) {
                                    return 1;
                                } else if (p1 < p2) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                }
                // Toggling after the sort makes the next reselect use the other comparator; a
                // following load-more also sends the toggled orderBy while orderByName is set.
                if (orderBy.equals("asc")) {
                    orderBy = "desc";
                } else {
                    orderBy = "asc";
                }
                // A full data-set notification is used because sorting can move every row.
                gridAdapter.notifyDataSetChanged();
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the query from the launch filters, the page counter and the sort, then registers a
     * listener that appends the returned products to the shared list.
     */
    private void searchProduct() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(categoryID)) {
            params.put("categoryID", categoryID);
        }
        // isSoldOut defaults to "false" and becomes "true" only when userid equals the stored
        // logged-in user's ID.
        params.put("isSoldOut", "false");
        if (!TextUtils.isEmpty(userid)) {
            params.put("uid", userid);
            UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
            if (userid.equals(userDetailInfo.getID())) {
                params.put("isSoldOut", "true");
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("start", String.valueOf(start));

        // If productType equals the first literal, uid becomes the logged-in user's ID, replacing
        // any uid set above. Otherwise type is sent when it is one of the three listed values, and
        // productType is sent as type when type is empty or neither of the two excluded values, so
        // a type of 全部 sends no type.
        if (!TextUtils.isEmpty(productType) || !TextUtils.isEmpty(type)) {
            if ("商品发布".equals(productType)) {
                params.put("uid", PersistenceUtil.getUserDetailInfo(this).getID());
            } else {
                if (!TextUtils.isEmpty(type) && (type.equals("精选商品") || type.equals("特价商品") || type.equals("换货商品"))) {
                    params.put("type", type);
                } else if (TextUtils.isEmpty(type) || !(type.equals("全部") || type.equals("店铺"))) {
                    params.put("type", productType);
                }
            }
        }
        // searchType is "2" only when type equals 店铺, and "1" in every other case, including a
        // null type.
        if (!TextUtils.isEmpty(type) && type.equals("店铺"))
            params.put("searchType", "2");
        else
            params.put("searchType", "1");
        // Each request asks for 30 items.
        params.put("count", "30");
        // An empty orderByName sends an empty orderBy and no orderByName; otherwise orderBy is
        // added only when it is non-empty.
        if (!TextUtils.isEmpty(orderByName)) {
            params.put("orderByName", orderByName);
            if (!TextUtils.isEmpty(orderBy)) {
                params.put("orderBy", orderBy);
            }
        }
        else {
            params.put("orderBy", "");
        }
        searchHttpCall = new HttpCall("Product/Search", params, "Get");
        searchHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Refreshing or loading is stopped first, so the indicator ends in every branch,
                // including a non-success status.
                Utils.stopRefresh(swipeToLoadLayout);
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> data = new Gson().fromJson(dataObject, type);
                    // A null or empty page leaves both the list and start unchanged.
                    if (data != null && data.size() > 0) {
                        // mark is the list size before appending, so with 30 rows loaded and 30
                        // returned both adapters are told that 30 rows were inserted at position
                        // 30.
                        int mark = myProductList.size();
                        myProductList.addAll(data);
                        gridAdapter.notifyItemRangeInserted(mark, data.size());
                        listAdapter.notifyItemRangeInserted(mark, data.size());
                    }
                } else if (start > 0) {
                    start--;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);
                // A network failure gets the same rollback as a non-success status.
                if (start > 0)
                    start--;
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding search and detail requests before unbind clears the view fields.
        if (searchHttpCall != null)
            searchHttpCall.cancel();
        if (getProductCall != null)
            getProductCall.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_change, R.id.tv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search text acts as a way back to the search screen by finishing this one.
            case R.id.tv_search:
                finish();
                break;
            case R.id.iv_change:
                // The icon shows the mode the next tap will switch to. Layout manager and adapter
                // are swapped together before the flag flips, so from false a tap shows the
                // two-column grid and sets isGrid to true.
                if (isGrid) {
                    iv_change.setImageResource(R.drawable.nav_btn_jiugongge);
                    rv_search.setLayoutManager(new LinearLayoutManager(this));
                    rv_search.setAdapter(listAdapter);
                } else {
                    iv_change.setImageResource(R.drawable.nav_btn_list);
                    rv_search.setLayoutManager(new GridLayoutManager(this, 2));
                    rv_search.setAdapter(gridAdapter);
                }
                isGrid = !isGrid;
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging: start is reset, the shared list is emptied and both adapters
        // are notified before the first page is requested again.
        start = 0;
        myProductList.clear();
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        searchProduct();
    }

    @Override
    public void onLoadMore() {
        // Raises the page counter before the request; the response handlers lower it again on
        // failure.
        start++;
        searchProduct();
    }

    /**
     * Fetches the full product for an ID and opens ProductDetailActivity with it as the "product"
     * extra; on failure or a non-success status nothing happens.
     */
    private void getProductDetail(final String productID) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", productID);
        // Each tap replaces getProductCall, so onDestroy cancels only the latest detail request.
        getProductCall = new HttpCall("Product.GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    MyProduct product = new Gson().fromJson(dataObject, MyProduct.class);
                    Intent productDetail = new Intent(SearchResultActivity.this, ProductDetailActivity.class);
                    productDetail.putExtra("product", product);
                    startActivity(productDetail);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    /**
     * Callbacks the base class requires; this screen takes no action on them.
     */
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
