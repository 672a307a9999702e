/*
 * Lists products from the Product/GetOwnPurchaseProducts endpoint as a pull-to-refresh, load-more
 * list that can switch between one column and a two-column grid. onCreate first requests a global
 * config, and only when that succeeds does init build both adapters over the shared myProducts
 * list, add the sort tabs and start a refresh. Refresh and load-more both go through
 * getZiMaoProduct, which builds its parameters from the shared start, orderBy and orderByName
 * fields that the tab listener changes. Tapping a product fetches its detail before opening the
 * detail screen, and an empty first result builds a dialog whose confirm action calls copyProduct.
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
import info.valmelin.dzmp.model.ZiMaoEnum;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.MyMallSearchActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.view.ConfirmDialog;
import info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter;
import info.valmelin.dzmp.view.adapter.mall.ProductListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

//我的自贸
public class MyZiMaoActivity extends LoadingViewBaseActivity implements View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener {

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

    //排序
    private static final ZiMaoEnum[] ziMaoEnums = new ZiMaoEnum[]{ZiMaoEnum.All, ZiMaoEnum.Price,
            ZiMaoEnum.Sale};

    /**
     * Adapter for the linear layout. init creates it, so it stays null until the config request
     * succeeds.
     */
    private ProductListAdapter adapter;
    private ProductGridListAdapter gridListAdapter;
    /**
     * One product list handed to both adapters. Each change to it is followed by notifying both,
     * so whichever adapter is attached stays consistent.
     */
    private List<MyProduct> myProducts = new ArrayList<>();
    /**
     * Offset sent with the next list request: 0 on refresh, and the current list size on
     * load-more.
     */
    private int start = 0;

    /**
     * True while the grid layout and gridListAdapter are attached to swipe_target.
     */
    private boolean isGrid = false;

    private HttpCall zimaoHttpCall;

    //排序
    private String orderBy = "desc";
    /**
     * Sort field sent to the server. It is empty for tab 0, and then getZiMaoProduct leaves the
     * parameter out.
     */
    private String orderByName = "";

    private HttpCall getProductCall;
    private ConfirmDialog confirmDialog;
    private HttpCall copyProductHttpCall;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyZiMaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zimao);
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(MyZiMaoActivity.this);

        initActionBar(toolbar);
        //获取一些配置
        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
        // The callbacks run once the config request completes. The fail and timeout callbacks are
        // empty, so the screen is then left without adapters or tabs.
        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail detail) {
                // init is skipped when the activity is already finishing, so no views are set up
                // for a screen being torn down.
                if (!isFinishing()) {
                    init(detail);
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

    /**
     * Builds the list UI from the config. Both adapters get the config and the same myProducts
     * list. The linear adapter is attached first because isGrid starts false.
     */
    private void init(GlobalConfigDetail globalConfigDetail) {
        this.adapter = new ProductListAdapter(this, globalConfigDetail);
        adapter.setData(myProducts);
        adapter.setOnProductItemClick(new ProductListAdapter.OnProductItemClick() {
            @Override
            public void onItemClick(MyProduct product) {
                getProductDetail(product.getID());
            }
        });

        this.gridListAdapter = new ProductGridListAdapter(this, globalConfigDetail);
        gridListAdapter.setData(myProducts);
        gridListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id) {
                // Grid clicks arrive as a position, so the product ID is read from myProducts at
                // that index.
                getProductDetail(myProducts.get(position).getID());
            }
        });


        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        // Each item gets the dp_8 dimension as bottom spacing in list and grid mode alike. The
        // decoration is added once and stays on the RecyclerView across later layout manager
        // swaps.
        final int bottom = getResources().getDimensionPixelSize(R.dimen.dp_8);
        swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = bottom;
            }
        });
        swipe_target.setAdapter(adapter);

        swipeToLoadLayout.setOnLoadMoreListener(MyZiMaoActivity.this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Entering the refreshing state is what triggers onRefresh and so the first page load. The
        // tab listener and copyProduct reload the list the same way.
        swipeToLoadLayout.setRefreshing(true);


        // Adds one tab per ziMaoEnums entry in order, so tab positions 0, 1 and 2 match All, Price
        // and Sale. Tab 0 is plain text. The others use the tabview layout with a down arrow for
        // the default descending order.
        for (int i = 0; i < ziMaoEnums.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (i == 0) {
                tab.setText(ZiMaoEnum.getString(ziMaoEnums[i]));
            } else {
                View customView = View.inflate(MyZiMaoActivity.this, R.layout.tabview, null);
                ((TextView) customView.findViewById(R.id.tv_name)).setText(ZiMaoEnum.getString(ziMaoEnums[i]));
                ImageView iv_toggle = ((ImageView) customView.findViewById(R.id.iv_toggle));

                iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                tab.setCustomView(customView);
            }
            tabLayout.addTab(tab);
        }


        //添加排序事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A sort change is ignored while a refresh or load-more is running, so no second
                // load starts over a running one. The tab still shows as selected in that case.
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    // A newly selected tab always starts in descending order.
                    orderBy = "desc";
                    //选择不一样的情况
                    if (tab.getPosition() == 0) {
                        // Position 0 clears the sort field, 1 sorts by price and 2 by order count.
                        orderByName = "";
                    } else if (tab.getPosition() == 1) {
                        orderByName = "price";
                    } else if (tab.getPosition() == 2) {
                        orderByName = "orderCount ";
                    }

                    //其他的全部设置向下箭头
                    TabLayout.Tab tabPrice = tabLayout.getTabAt(1);
                    // Both sortable tabs get their down arrow back, since an earlier reselect may
                    // have left an up arrow on one of them.
                    if (tabPrice != null) {
                        View customView = tabPrice.getCustomView();
                        if (customView != null) {
                            ImageView iv_toggle = ((ImageView) customView.findViewById(R.id.iv_toggle));
                            iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }

                    TabLayout.Tab tabSale = tabLayout.getTabAt(2);
                    if (tabSale != null) {
                        View customView = tabSale.getCustomView();
                        if (customView != null) {
                            ImageView iv_toggle = ((ImageView) customView.findViewById(R.id.iv_toggle));
                            iv_toggle.setImageResource(R.drawable.ic_arrow_down_dark_24dp);
                        }
                    }
                    // Triggers onRefresh, which resets start to 0 and reloads with the new sort.
                    swipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab flips the order: desc becomes asc on the first tap
                // and desc again on the second, and the list then reloads.
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    //再次选择，切换排序顺序，同时刷新
                    if (orderBy.equals("desc")) {
                        orderBy = "asc";
                    } else {
                        orderBy = "desc";
                    }

                    //设置箭头
                    View customView = tab.getCustomView();
                    // Tab 0 has no custom view, so reselecting it flips orderBy but has no arrow
                    // to update.
                    if (customView != null) {
                        ImageView iv_toggle = ((ImageView) customView.findViewById(R.id.iv_toggle));
                        if (orderBy.equals("asc")) {
                            iv_toggle.setImageResource(R.drawable.ic_arrow_up_dark_24dp);
                        } else {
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
        // The toolbar home button acts as back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mall_search_menu, menu);
        MenuItem searchMenu = menu.findItem(R.id.menu_search);
        // The search item uses an action view, so its clicks are handled here and open
        // MyMallSearchActivity instead of reaching onOptionsItemSelected.
        View actionView = searchMenu.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索
                MyMallSearchActivity.startIntent(MyZiMaoActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels each request reference still held and dismisses the dialog if it is showing,
        // before the views are released.
        if (zimaoHttpCall != null) {
            zimaoHttpCall.cancel();
        }
        if (getProductCall != null) {
            getProductCall.cancel();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (copyProductHttpCall != null) {
            copyProductHttpCall.cancel();
        }
        // Unbinding sets the five bound view fields back to null.
        ButterKnife.unbind(this);

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @OnClick({R.id.iv_change})
    @Override
    public void onClick(View v) {
        // Swaps the layout manager and the adapter together, since each adapter is paired with its
        // own layout, and changes the iv_change icon along with them.
        if (v.getId() == R.id.iv_change) {
            //切换列表
            if (isGrid) {
                iv_change.setImageResource(R.drawable.nav_btn_jiugongge);
                swipe_target.setLayoutManager(new LinearLayoutManager(this));
                swipe_target.setAdapter(adapter);
            } else {
                iv_change.setImageResource(R.drawable.nav_btn_list);
                // Grid mode uses two columns.
                swipe_target.setLayoutManager(new GridLayoutManager(this, 2));
                swipe_target.setAdapter(gridListAdapter);
            }
            // Flipped after the swap so that it names the layout now attached.
            isGrid = !isGrid;
        }
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the items already loaded. For example, with 30 items loaded,
        // start becomes 30.
        start = myProducts.size();
        getZiMaoProduct();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from offset 0 and empties the list first. It notifies both adapters
        // so neither keeps positions for items that were removed.
        start = 0;
        myProducts.clear();
        adapter.notifyDataSetChanged();
        gridListAdapter.notifyDataSetChanged();
        getZiMaoProduct();
    }

    private void getZiMaoProduct() {
        Map<String, String> params = new HashMap<>();
        // Asks for 30 items from offset start, with isSoldOut set to false.
        params.put("start", String.valueOf(start));
        params.put("count", "30");
        params.put("isSoldOut", "false");
        if (!TextUtils.isEmpty(orderByName)) {
            params.put("orderByName", orderByName);
        }
        params.put("orderBy", orderBy);
        params.put("searchType", "1");
        // Each call replaces the stored reference, so onDestroy can cancel only the most recent
        // list request. The session comes from PersistenceUtil.
        zimaoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Product/GetOwnPurchaseProducts", params
                , "Get");
        zimaoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Stops the refresh or load-more indicator for every outcome. That also lets the
                // tab listener's guarded sort changes run again.
                Utils.stopRefresh(swipeToLoadLayout);

                String body = response.body();
                String status = GsonUtil.getStatus(body);
                if (Utils.checkStatus(status)) {
                    JsonElement data = GsonUtil.getDataObject(body);
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    // The response's data element is parsed as a list of MyProduct.
                    List<MyProduct> gottenProducts = new Gson().fromJson(data, type);
                    if (gottenProducts != null && gottenProducts.size() > 0) {


                        // New items are appended at the current end. For example, with 30 already
                        // shown and 30 received, both adapters are told of insertions at positions
                        // 30 through 59.
                        int size = myProducts.size();
                        myProducts.addAll(gottenProducts);
                        adapter.notifyItemRangeInserted(size, gottenProducts.size());
                        gridListAdapter.notifyItemRangeInserted(size, gottenProducts.size());

                    } else {
                        // An empty page only builds the create dialog when nothing has been loaded
                        // yet. An empty load-more page simply adds nothing.
                        if (myProducts.size() == 0) {
                            confirmDialog = new ConfirmDialog(MyZiMaoActivity.this, "还没有自贸商品,是否创建?",
                                    new ConfirmDialog
                                    .OnConfirmListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog, int which) {
                                    copyProduct();
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);

            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);

                // After a timeout the session is restored through the base class, and the list is
                // not reloaded here.
                restoreSession();
            }
        });
    }


    //新建自贸商品
    private void copyProduct() {
        // Shows the loading view. Each of the three callbacks below dismisses it.
        LoadingViewShow();

        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map. The product type travels in the query string of the path
        // instead.
        copyProductHttpCall = new HttpCall(PersistenceUtil.getSession(this),
                "Product/CopyProducts?productType=自贸商品", params, "Post");
        copyProductHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String body = response.body();
                String status = GsonUtil.getStatus(body);
                if (Utils.checkStatus(status)) {
                    // On success the list is reloaded through onRefresh so the newly created
                    // products appear.
                    swipeToLoadLayout.setRefreshing(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    //获取商品的详细信息
    private void getProductDetail(String ID) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", ID);
        // Unlike the other two requests, this call is built without a session argument, and its
        // timeout callback does nothing.
        getProductCall = new HttpCall("Product.GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String body = response.body();
                String status = GsonUtil.getStatus(body);
                // Only a successful status opens ProductDetailActivity, passing the parsed product
                // as the "product" extra. Any other outcome leaves the user on this screen.
                if (Utils.checkStatus(status)) {
                    JsonElement dataObject = GsonUtil.getDataObject(body);
                    MyProduct product = new Gson().fromJson(dataObject, MyProduct.class);
                    Intent intent = new Intent(MyZiMaoActivity.this, ProductDetailActivity.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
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

}
