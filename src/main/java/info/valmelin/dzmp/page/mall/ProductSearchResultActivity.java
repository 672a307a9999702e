/*
 * Shows a paged two-column grid of products found by a keyword or a category id passed by the
 * caller, optionally limited to a mall type. onCreate stores the four extras and binds the views.
 * initViews fetches a GlobalConfigDetail, and only when it succeeds does init create the list,
 * adapter and grid and enter the refreshing state; until then, adapter and products are null.
 * onRefresh resets the counter start to 0 and onLoadMore raises it by one, and both call
 * productSearch. Its success handler filters each response and appends what remains to products,
 * then stopRefresh ends whichever swipe indicator is showing.
 */
package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.ProductGridListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProductSearchResultActivity extends LoadingViewBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Extra keys that ProductSearchActivity uses when it opens this screen.
     */
    public static final String KEYWORD = "keyword";
    private String keyword;

    public static final String CATEGORYID = "categoryID";
    public static final String EMPTY_TIP = "empty_tip";

    /**
     * Mall type. When set, it is sent as a parameter and also used to filter results on the
     * client.
     */
    private String type;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView productList;

    private ProductGridListAdapter adapter;
    private List<MyProduct> products;
    private String categoryID;
    /**
     * Message shown by the adapter when a search leaves nothing to display.
     */
    private String tip;

    /**
     * Replaced on every productSearch, so onDestroy cancels only the latest request.
     */
    private HttpCall searchHttpCall;

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        categoryID = intent.getStringExtra(CATEGORYID);
        keyword = intent.getStringExtra(KEYWORD);
        type = intent.getStringExtra("mall_type");
        tip = intent.getStringExtra(EMPTY_TIP);

        setContentView(R.layout.activity_product_search_result);
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(this);
        initActionBar();

        initViews();
    }

    private void initViews() {
        GlobalConfigDetail detail = new GlobalConfigDetail();
        detail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail detail) {
                // The grid is not built if the activity is already closing when the config
                // arrives.
                if (!ProductSearchResultActivity.this.isFinishing()) {
                    init(detail);
                }
            }

            // Both failure callbacks do nothing, so without a config the grid is never set up and
            // no search starts.
            @Override
            public void onFail() {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
        detail.getDetail(this);
    }

    private void init(GlobalConfigDetail detail) {
        products = new ArrayList<>();
        adapter = new ProductGridListAdapter(this, detail);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int type) {
                // Taps are ignored while no products are held.
                if (products.size() > 0) {
                    Intent intent = new Intent(ProductSearchResultActivity.this, ProductDetailActivity.class);
                    // The cast requires MyProduct to implement Parcelable, otherwise it throws
                    // ClassCastException.
                    intent.putExtra("product", (Parcelable) products.get(position));
                    startActivity(intent);
                }
            }
        });
        // The adapter is handed the same list that productSearch appends to and onRefresh clears.
        adapter.setData(products);
        productList.setAdapter(adapter);
        //GridLayoutManager spanCount 2列
        productList.setLayoutManager(new GridLayoutManager(this, 2));
        productList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 1dp is converted to pixels (at density 3, 3px) and used as the left and right
                // gap of every cell, with no vertical gap.
                int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

                outRect.set(space, 0, space, 0);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setRefreshing(true);//刷新数据
    }

    /**
     * Load counter sent as "start". It goes up by one per load-more, whatever the page size.
     */
    private int start = 0;

    private void productSearch(String start) {
        Map<String, String> params = new HashMap<>();
        // Missing values are sent as empty strings, so these keys are always present, while "type"
        // is added only when set.
        params.put("categoryID", TextUtils.isEmpty(categoryID) ? "" : categoryID);//分类id
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);//搜索关键字
        params.put("start", start);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // At most 30 items are asked for per request, and only items not sold out.
        params.put("count", "30");
        params.put("isSoldOut", "false");
        // The product search sends the stored session; the category request does not.
        searchHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Product.Search", params, "Get");
        searchHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // The status is upper-cased first, so "ok" is accepted too.
                if (status.toUpperCase().equals("OK")) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Type productListType = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> products = new Gson().fromJson(data, productListType);
                    if (products != null) {
                        // With a type set, products of another type and sold-out products of that
                        // type are removed, the same objects being passed to removeAll. For
                        // example, with type "A" and items {A in stock, B, A sold out}, only the
                        // first remains.
                        if (!TextUtils.isEmpty(type)) {
                            List<MyProduct> productsTemp = new ArrayList<>();
                            for (MyProduct product : products) {
                                if (!product.getType().equals(type)) {
                                    productsTemp.add(product);
                                } else {
                                    //如果 type equals
                                    if (Boolean.parseBoolean(product.getIsSoldOut())) {
                                        productsTemp.add(product);
                                    }
                                }
                            }
                            products.removeAll(productsTemp);
                        }

                        if (products.size() > 0) {
                            // New items go after the ones held. For example, with 30 held and 12
                            // new, rows 30 to 41 are inserted. The two-column grid is set again to
                            // undo the single column used for the empty tip.
                            int positionStart = ProductSearchResultActivity.this.products.size();
                            ProductSearchResultActivity.this.products.addAll(positionStart, products);
                            productList.setLayoutManager(new GridLayoutManager(ProductSearchResultActivity.this, 2));
                            adapter.notifyItemRangeInserted(positionStart, products.size());
                        } else if (ProductSearchResultActivity.this.products.isEmpty()) {
                            // When this response leaves no items and none are held, the list
                            // switches to one column and shows the tip passed in by the caller.
                            productList.setLayoutManager(new LinearLayoutManager(ProductSearchResultActivity.this));
                            adapter.notifyItemEmpty(tip);
                        }
                    }
                }
                // Runs on every successful reply, including a non-OK status, which shows no
                // message and leaves start as it is.
                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                stopRefresh();
                // A failed load takes start back by one, never below 0, so the next load-more asks
                // for the same value again. For example, 2 fails, start becomes 1, and the next
                // load-more sends 2.
                if (ProductSearchResultActivity.this.start > 0)
                    ProductSearchResultActivity.this.start--;
                Toast.makeText(ProductSearchResultActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }


    private void initActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        if (searchHttpCall != null) {
            searchHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, and onFailure undoes this.
        start++;
        productSearch(String.valueOf(start));
    }

    @Override
    public void onRefresh() {
        // Held items are cleared and the adapter notified before the first page is asked for
        // again, so old rows are gone while it loads.
        start = 0;
        products.clear();
        adapter.notifyDataSetChanged();
        productSearch("0");
    }

    private void stopRefresh() {
        // Both views are checked for null because unbind clears them. Each indicator is turned off
        // only if it is active.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Nothing is cancelled when the loading view is dismissed on this screen.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
