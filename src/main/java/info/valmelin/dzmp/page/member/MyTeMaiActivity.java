/*
 * Shows a paged, sortable product list that can switch between a single-column list and a
 * two-column grid. onCreate first requests a GlobalConfigDetail, and only its success callback
 * runs init. init builds both adapters over the one myProducts list, wires the refresh and
 * load-more callbacks, and creates the sort tabs. Picking or re-picking a tab changes orderByName
 * and orderBy, then calls setRefreshing(true), which the code relies on to reach onRefresh.
 * onRefresh and onLoadMore adjust start and call getZiMaoProduct, which appends the returned page
 * to myProducts and notifies both adapters. Tapping a product fetches its detail and opens
 * ProductDetailActivity with it.
 */
package info.valmelin.dzmp.page.member;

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
import android.view.Menu;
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
import info.valmelin.dzmp.model.ZiMaoEnum;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.MallSearch2Activity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter;
import info.valmelin.dzmp.view.adapter.mall.ProductListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyTeMaiActivity extends LoadingViewBaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Index i of this array is tab position i, so positions 0, 1 and 2 are All, Price and Sale.
     * Tabs 1 and 2 get a custom view with an arrow; tab 0 gets text only.
     */
    private static final ZiMaoEnum[] ziMaoEnums = {ZiMaoEnum.All, ZiMaoEnum.Price, ZiMaoEnum.Sale};
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.iv_change)
    ImageView iv_change;
    private ProductListAdapter adapter;
    /**
     * Single backing list for both adapters. It is only cleared or appended in place, and each
     * change is followed by a notify on both adapters.
     */
    private List<MyProduct> myProducts = new ArrayList<>();
    private ProductGridListAdapter gridListAdapter;
    private HttpCall zimaoHttpCall;
    /**
     * Page counter sent as the start parameter. onRefresh resets it to 0, each load-more raises it
     * by one, and a failed request lowers it again.
     */
    private int start = 0;
    private boolean isGrid = false;
    private HttpCall getProductCall;//获取产品详情
    /**
     * Sort direction, "desc" or "asc". It reaches the request only when orderByName is non-empty;
     * otherwise an empty orderBy is sent.
     */
    private String orderBy = "desc";
    /**
     * Sort field set by tab selection: empty for tab 0, "price" for tab 1 and an order-count field
     * for tab 2.
     */
    private String orderByName = "";

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyTeMaiActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_te_mai);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        // Adapters, listeners and tabs are all built in init, so none of them exist until this
        // config arrives. On failure or session timeout they are never created.
        final GlobalConfigDetail detail = new GlobalConfigDetail();
        detail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail globalConfigDetail) {
                // Skips building views if the activity is already closing when the config arrives.
                if (!isFinishing()) {
                    init(globalConfigDetail);
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
        detail.getDetail(this);

    }

    private void init(GlobalConfigDetail globalConfigDetail) {
        adapter = new ProductListAdapter(this, globalConfigDetail);
        adapter.setData(myProducts);
        adapter.setOnProductItemClick(new ProductListAdapter.OnProductItemClick() {
            @Override
            public void onItemClick(MyProduct myProduct) {
                getProductDetail(myProduct.getID());
            }
        });

        gridListAdapter = new ProductGridListAdapter(this, globalConfigDetail);
        gridListAdapter.setData(myProducts);
        gridListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int parentPosition, int viewPosition) {
                // The grid listener supplies only a position, so the product is read from
                // myProducts at parentPosition. The list adapter hands over the MyProduct itself.
                getProductDetail(myProducts.get(parentPosition).getID());
            }
        });

        swipe_target.setLayoutManager(new LinearLayoutManager(this));

        final int bottom = getResources().getDimensionPixelSize(R.dimen.dp_8);
        // Adds a dp_8 gap below every item. The decoration belongs to the RecyclerView, so it also
        // applies after onClick swaps in the grid.
        swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = bottom;
            }
        });
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Nothing else calls getZiMaoProduct at start-up, so the first page depends on this call
        // leading to onRefresh.
        swipeToLoadLayout.setRefreshing(true);

        for (int i = 0; i < ziMaoEnums.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (i == 0) {
                tab.setText(ZiMaoEnum.getString(ziMaoEnums[i]));
            } else {
                View view = View.inflate(this, R.layout.tabview, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText(ZiMaoEnum.getString(ziMaoEnums[i]));
                ImageView iv_toggle = (ImageView) view.findViewById(R.id.iv_toggle);
                iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                tab.setCustomView(view);
            }
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sort changes are accepted only while no refresh or load-more is running, so the
                // order cannot change under a request that is still loading.
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    if (tab.getPosition() == 0) {
                        orderByName = "";
                    } else if (tab.getPosition() == 1) {
                        orderByName = "price";
                    } else if (tab.getPosition() == 2) {
                        orderByName = "orderCount ";
                    }
                    // A newly picked tab always starts descending, so the arrows on tabs 1 and 2
                    // are reset to down. Tab 0 has no custom view and needs no reset.
                    orderBy = "desc";
                    TabLayout.Tab tab1 = tabLayout.getTabAt(1);
                    if (tab1 != null) {
                        View view = tab1.getCustomView();
                        if (view != null) {
                            ImageView iv_toggle = (ImageView) view.findViewById(R.id.iv_toggle);
                            iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }
                    TabLayout.Tab tab2 = tabLayout.getTabAt(2);
                    if (tab2 != null) {
                        View view = tab2.getCustomView();
                        if (view != null) {
                            ImageView iv_toggle = (ImageView) view.findViewById(R.id.iv_toggle);
                            iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }
                    // Reloads from page 0 with the new sort, by way of onRefresh.
                    swipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    // Re-picking the current tab flips the direction: desc becomes asc with an up
                    // arrow, and asc returns to desc with a down arrow. On tab 0 the flip still
                    // happens, but orderByName is empty there, so the request sends an empty
                    // orderBy anyway.
                    if (orderBy.equals("desc")) {
                        orderBy = "asc";
                    } else {
                        orderBy = "desc";
                    }

                    View view = tab.getCustomView();
                    if (view != null) {
                        ImageView iv_toggle = (ImageView) view.findViewById(R.id.iv_toggle);
                        if (orderBy.equals("asc")){
                            iv_toggle.setImageResource(R.drawable.ic_arrow_up_dark_24dp);
                        }else{
                            iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar home acts as back; the item is still passed to super, and super's result is
            // returned.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mall_search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        View view = menuItem.getActionView();
        // The search item has an action view, so its clicks arrive here rather than in
        // onOptionsItemSelected. It opens the search with the same type string that
        // getZiMaoProduct sends.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallSearch2Activity.startIntent(MyTeMaiActivity.this, 1, "换货商品");
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest request of each kind before unbinding. Earlier detail calls were
        // overwritten in getProductCall and are not cancelled here.
        if (zimaoHttpCall != null) {
            zimaoHttpCall.cancel();
        }
        if (getProductCall != null) {
            getProductCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_change})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_change) {
            // Layout manager and adapter are swapped together; both adapters read myProducts, so
            // loaded items survive the switch. In grid mode iv_change shows nav_btn_list; in list
            // mode it shows nav_btn_jiugongge.
            if (isGrid) {
                iv_change.setImageResource(R.drawable.nav_btn_jiugongge);
                swipe_target.setLayoutManager(new LinearLayoutManager(this));
                swipe_target.setAdapter(adapter);
            } else {
                iv_change.setImageResource(R.drawable.nav_btn_list);
                swipe_target.setLayoutManager(new GridLayoutManager(this, 2));
                swipe_target.setAdapter(gridListAdapter);
            }
            isGrid = !isGrid;
        }
    }

    @Override
    public void onLoadMore() {
        // For example, after a refresh start is 0, and two load-mores then send start 1 and start
        // 2, each with count 30.
        start++;
        getZiMaoProduct();
    }

    @Override
    public void onRefresh() {
        start = 0;
        // Clearing the list and notifying both adapters empties the screen at once, so the success
        // handler inserts from position 0.
        myProducts.clear();
        adapter.notifyDataSetChanged();
        gridListAdapter.notifyDataSetChanged();
        getZiMaoProduct();
    }

    private void getZiMaoProduct() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        Map<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(start));
        map.put("count", "30");
        map.put("isSoldOut", "false");
        // This orderBy value is overwritten by both branches below. Tab 1 re-picked once sends
        // orderByName "price" with orderBy "asc"; tab 0 sends no orderByName and orderBy "".
        map.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(orderByName)) {
            map.put("orderByName", orderByName);
            map.put("orderBy", orderBy);
        } else {
            map.put("orderBy", "");
        }
        map.put("searchType", "1");
        map.put("type", "换货商品");
        map.put("uid", userDetailInfo.getID());
        // Each call replaces zimaoHttpCall, which is the request onDestroy cancels.
        zimaoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Product/Search", map, "Get");
        zimaoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The indicator stops before the status check, so it also ends when the status is
                // rejected or the page is empty.
                Utils.stopRefresh(swipeToLoadLayout);
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    Type listType = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> list = new Gson().fromJson(jsonElement, listType);
                    // A null or empty page adds nothing, and start keeps its raised value.
                    if (list != null && list.size() > 0) {
                        // The insert position is read before addAll. With 30 items loaded and 30
                        // new ones, both adapters get an insert at position 30 for 30 items.
                        int startPosition = myProducts.size();
                        myProducts.addAll(list);
                        adapter.notifyItemRangeInserted(startPosition, list.size());
                        gridListAdapter.notifyItemRangeInserted(startPosition, list.size());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Rolls back the page raised by onLoadMore, so the next load-more asks for the
                // same page again. After a failed refresh start is already 0 and stays 0.
                if (start > 0) {
                    start--;
                }
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);
                // Session expiry ends the indicator and hands over to restoreSession; the page is
                // not requested again here.
                restoreSession();
            }
        });

    }

    /**
     * 获取产品详情
     */
    private void getProductDetail(String productID) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", productID);
        // Unlike the search request, this one is built without the stored session.
        getProductCall = new HttpCall("Product.GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    // The data object is parsed as a single MyProduct and passed whole to
                    // ProductDetailActivity under the "product" key.
                    MyProduct product = new Gson().fromJson(jsonElement, MyProduct.class);
                    Intent intent = new Intent(MyTeMaiActivity.this, ProductDetailActivity.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            }

            // Failure and session timeout on the detail call have empty handlers, so the tap
            // produces no visible result.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    /**
     * Loading-dialog dismissal and login results trigger no action on this screen.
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
