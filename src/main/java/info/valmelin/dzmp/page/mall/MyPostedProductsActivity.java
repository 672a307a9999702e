/*
 * Lists the signed-in user's posted products in a two-column grid with pull-to-refresh and
 * load-more, and lets them add, edit, remove or search products. Paging state lives in start and
 * products: onRefresh and onLoadMore set start, initData sends User.GetMyProductList with start
 * and count, and its success callback merges the page into products and the adapter. Detail and
 * add screens are started for a result, and onActivityResult applies their outcome to products at
 * clickPosition. Adding a product first checks the stored user's approval and rank.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.myMall.AddNewProduct;
import info.valmelin.dzmp.page.mall.myMall.MyProductDetailActivity;
import info.valmelin.dzmp.page.mall.myMall.SearchMyProductActivity;
import info.valmelin.dzmp.page.member.RealNameAuthentication;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.adapter.mall.MyProductAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyPostedProductsActivity extends LoadingViewBaseActivity
        implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target) RecyclerView productList;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.txt_product_count) TextView txt_product_count;
    /**
     * Offset sent as the start parameter; onRefresh moves it back by count and onLoadMore sets it
     * to the current product count.
     */
    private int start = 0;
    /**
     * Page size sent as the count parameter, and the step onRefresh moves start back by.
     */
    int count = 100;
    private MyProductAdapter adapter;
    private HttpCall productListHttpCall;
    private List<MyProduct> products = new ArrayList<>();
    /**
     * Position of the last tapped item, reused by editProduct and by the removal in
     * onActivityResult when the detail screen returns.
     */
    private int clickPosition;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyPostedProductsActivity.class));
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_posted_products);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initView();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mall_search_menu, menu);
        menu.findItem(R.id.menu_search).getActionView().setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a new HttpCall for the current start and count with the stored session, replacing the
     * one onDestroy will cancel.
     */
    private void initData() {
        String session = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        productListHttpCall =
                new HttpCall(session, "User.GetMyProductList", params, "Get");
        productListHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override public void onSuccess(Call<String> call, Response<String> response) {
                // The response's data element is parsed as a list of MyProduct; a null result
                // skips every update except stopRefresh.
                JsonElement jData = GsonUtil.getDataObject(response.body());
                Gson gson = new Gson();
                Type type = new TypeToken<List<MyProduct>>() {
                }.getType();
                // A first page replaces products; a later page is merged in at its offset.
                List<MyProduct> page = gson.fromJson(jData, type);
                if (page != null) {
                    if (page.size() > 0) {
                        if (start == 0) {
                            products = page;
                        } else {
                            // Items from start to the end are dropped before appending, so a
                            // reloaded offset replaces rather than duplicates: with 150 products
                            // and start 100, entries 100 to 149 go and the page lands at 100.
                            // Math.min clears nothing when start is past the end.
                            products.subList(Math.min(start, products.size()), products.size()).clear();
                            products.addAll(page);
                        }
                        txt_product_count.setText(String.valueOf(products.size()));
                        // A non-empty page restores the two-column grid, since an earlier empty
                        // first page may have switched to a single-column list for the empty
                        // message.
                        productList.setLayoutManager(new GridLayoutManager(MyPostedProductsActivity.this, 2));
                        adapter.setData(products);
                        adapter.notifyDataSetChanged();
                    } else if (start == 0) {
                        productList.setLayoutManager(new LinearLayoutManager(MyPostedProductsActivity.this));
                        adapter.setEmpty("暂无商品");
                        adapter.notifyDataSetChanged();
                        txt_product_count.setText(String.valueOf(0));
                    }
                }
                stopRefresh();
            }

            @Override public void onFailure(Call<String> call, Throwable t) {
                stopRefresh();
            }

            @Override public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private void initView() {
        adapter = new MyProductAdapter(this);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override public void onItemClickListener(View view, int position, int itemType) {
                // The position is kept so an edit or removal reported back by the detail screen
                // hits the same item; request code 0 falls into the edit branch of
                // onActivityResult.
                clickPosition = position;
                Intent detailIntent = new Intent(MyPostedProductsActivity.this, MyProductDetailActivity.class);
                detailIntent.putExtra("myProduct", (Parcelable) products.get(position));
                startActivityForResult(detailIntent, 0);
            }
        });
        productList.setAdapter(adapter);
        productList.setLayoutManager(new GridLayoutManager(this, 2));
        productList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // One dp is converted to pixels and truncated to int, then applied to left and
                // right only: at density 2.0 each item gets 2px per side, at 1.5 it gets 1px.
                int sacle = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics());
                outRect.set(sacle, 0, sacle, 0);
            }
        });
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.canScrollVertically(recyclerView, 1);
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // initData is only called from onRefresh and onLoadMore, so the first request comes from
        // the refresh listener once the layout enters the refreshing state.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The pending request is cancelled before unbind clears the views its callbacks update.
        if (productListHttpCall != null) {
            productListHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Both checks test swipeToLoadLayout for null because ButterKnife.unbind in onDestroy sets
     * that field to null.
     */
    private void stopRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override public void onRefresh() {
        stopRefresh();
        // Refresh reloads one page back from the current offset, clamped at zero: start 100 with
        // count 100 gives 0, and start 30 gives -70, clamped to 0, which takes the replace-all
        // path in onSuccess.
        start -= count;
        if (start < 0) {
            start = 0;
        }
        initData();
    }

    @Override public void onLoadMore() {
        stopRefresh();
        // Load-more asks for the items after those already held, so with 100 products the next
        // request uses start 100.
        start = products.size();
        initData();
    }

    @Override public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override public void onLoginFail() {

    }

    @Override public void onLoginSuccess() {

    }

    @OnClick(R.id.btn_add_new_product) void addNewProduct() {
        // Without stored user info the login screen opens as the root of a new task, clearing this
        // one.
        UserDetailInfo info = PersistenceUtil.getUserDetailInfo(MyPostedProductsActivity.this);
        if (info == null) {
            Intent intent = new Intent(MyPostedProductsActivity.this, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        // Boolean.parseBoolean yields true only for the text "true" in any letter case, so null or
        // any other value counts as not approved.
        boolean isApproved = Boolean.parseBoolean(info.getIsApproved());
        // 会员已实名认证
        if (isApproved) {
            // Integer.parseInt throws NumberFormatException if the rank text is null or not a
            // whole number.
            int rank = Integer.parseInt(info.getRank());
            // 会员等级小于1时提示前往认证
            if (rank <= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyPostedProductsActivity.this);
                builder.setTitle("发布商品需要会员认证,是否前往重新认证?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(MyPostedProductsActivity.this, RealNameAuthentication.class));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {
                // 会员等级足够则可以添加商品
                Intent intent = new Intent(MyPostedProductsActivity.this, AddNewProduct.class);
                // Request code 1 is how onActivityResult tells a new product from an edited one.
                startActivityForResult(intent, 1);
            }
        } else {
            // Unapproved users only get a toast, worded by whether approval is still pending;
            // nothing is opened.
            boolean isWaitingForApprove = Boolean.parseBoolean(info.getIsWaitingForApprove());
            if (isWaitingForApprove) {
                Toast.makeText(MyPostedProductsActivity.this, "实名认证未通过,请耐心等待", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(MyPostedProductsActivity.this, "未通过实名认证不能上传商品", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }


    public void editProduct(MyProduct product) {
        products.set(clickPosition, product);
        adapter.notifyItemChanged(clickPosition);
    }

    /**
     * New products go to index 0, so every existing position shifts down by one.
     */
    public void addProduct(MyProduct product) {
        products.add(0, product);
        adapter.notifyItemInserted(0);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 7503 from any started screen removes the item at clickPosition from the
        // list.
        if (resultCode == 7503) {
            products.remove(clickPosition);
            adapter.notifyItemRemoved(clickPosition);
        }
        // a posted (request 1) or an edited product
        if (resultCode == RESULT_OK) {
            // The returned product is read from the myProduct extra; request 1 inserts it at the
            // top, and any other request code replaces the clicked item.
            MyProduct product = data.getParcelableExtra("myProduct");
            if (requestCode == 1) addProduct(product);
            else editProduct(product);
        }
    }

    /**
     * Reached from the search action view's listener set in onCreateOptionsMenu; opens product
     * search only when the clicked view's id is menu_search.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.menu_search) {
            startActivity(new Intent(this, SearchMyProductActivity.class));
        }
    }
}
