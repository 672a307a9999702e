/*
 * Lists the user's own products from the User.GetMyProductList request in a two-column grid inside
 * a swipe-to-load container, with a count label and an add button. Refresh and load-more each move
 * the start offset and call initData. Every non-empty reply, and any reply for offset 0, becomes
 * the whole list held in products and shown by the adapter. An item click remembers the position
 * and opens a detail screen; editProduct, addProduct and onActivityResult later change products at
 * that position or at the top.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.mall.myMall.AddNewProduct;
import info.valmelin.dzmp.page.mall.myMall.MyProductDetailActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.adapter.mall.MyProductAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的商品列表
 */
public class MyProductListFragment extends LoadingViewBaseFragment implements OnRefreshListener,
        OnLoadMoreListener {

    @Bind(R.id.swipe_target)
    RecyclerView productList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.txt_product_count)
    TextView txt_product_count;

    private HttpCall productListHttpCall;
    private List<MyProduct> products;
    private MyProductAdapter adapter;

    /**
     * Offset sent with each request; reset to 0 whenever the view is created.
     */
    int start = 0;
    /**
     * Page size sent as "count", and also the step by which onRefresh moves the offset back.
     */
    int count = 100;
    /**
     * List position of the last opened product, used by editProduct and by the removal in
     * onActivityResult; -1 until a click.
     */
    private int clickPosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_fragment_my_product_list, container, false);
        ButterKnife.bind(this, view);
        // Resetting here keeps a recreated view from resuming at the offset an earlier view
        // reached.
        start = 0;
        initView();

        return view;
    }

    private void initData() {
        String session = PersistenceUtil.getSession(getContext());
        Map<String, String> bodyParam = new HashMap<>();
        bodyParam.put("start", String.valueOf(start));
        bodyParam.put("count", String.valueOf(count));

        productListHttpCall = new HttpCall(session, "User.GetMyProductList", bodyParam, "Get");
        productListHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                JsonElement element = GsonUtil.getDataObject(response.body());
                Gson gson = new Gson();
                Type collectionType = new TypeToken<List<MyProduct>>() {
                }.getType();
                // A non-empty response, or any first-page response, replaces products instead of
                // adding to it, and the adapter is given that list.
                List<MyProduct> page = gson.fromJson(element, collectionType);

                // At start 0, an empty reply still enters this branch and shows the empty state.
                // At start 100, an empty reply is skipped, so the products already shown stay.
                if (page != null && (page.size() > 0 || start == 0)) {
                    products = page;
                    if (products.size() > 0) {
                        txt_product_count.setText(String.valueOf(products.size()));
                        // Each non-empty result returns to the two-column grid; the empty-state
                        // branch below switches to a single column.
                        productList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        adapter.setData(products);
                        adapter.notifyDataSetChanged();
                    } else if (start == 0) {
                        productList.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter.setEmpty("暂无商品");
                        adapter.notifyDataSetChanged();
                        txt_product_count.setText(String.valueOf(0));
                    }
                }

                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed request only ends the spinner; the list and the offset stay as they
                // were.
                stopRefresh();
            }

            @Override
            public void onSessionTimeOut() {
                // restoreSession comes from the base class; onLoginSuccess below reissues initData
                // with the same offset.
                restoreSession();
            }
        });
    }

    private void initView() {
        adapter = new MyProductAdapter(getContext());
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int viewType) {
                // Stored so that a later edit or deletion can find this product's index in
                // products.
                clickPosition = position;

                Intent intent = new Intent(getContext(), MyProductDetailActivity.class);
                intent.putExtra("myProduct", (Parcelable) products.get(position));
                startActivityForResult(intent, 0);
            }
        });

        productList.setAdapter(adapter);
        productList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Converts 1 dp to pixels for the screen density (3 px at a density of 3.0),
                // giving each cell that gap on its left and right and none above or below.
                int spacingInPixels = (int) TypedValue.applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                outRect.set(spacingInPixels, 0, spacingInPixels, 0);
            }
        });
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.canScrollVertically(rv, 1);
                }
            }
        });

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Shows the refreshing indicator as soon as the view is built.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Clears whichever indicator is active; the null check covers calls made after unbind has
     * nulled the view.
     */
    private void stopRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled before the views are unbound.
        if (productListHttpCall != null) {
            productListHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_add_new_product)
    void addNewProduct() {
        UserDetailInfo detailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // With no stored user details, the login screen opens with the flags that start it in a
        // new task and clear the existing one.
        if (detailInfo == null) {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            String isApproved = detailInfo.getIsApproved();
            // Only the exact string "1" counts as approved; null, empty or any other value shows
            // the toast instead.
            if (!TextUtils.isEmpty(isApproved) && isApproved.equals("1")) {
                // Uses request code 0, the same code used to open a product's details.
                startActivityForResult(new Intent(getActivity(), AddNewProduct.class), 0);
            } else {
                Toast.makeText(getContext(), "未通过实名认证不能上传商品", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static MyProductListFragment newInstance() {
        Bundle args = new Bundle();
        MyProductListFragment fragment = new MyProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // The indicators are stopped before the next request is issued.
        stopRefresh();
        // The offset advances by the number of products currently held.
        start += products == null ? 0 : products.size();
        // With 100 products held at start 0, the next request asks for offset 100 with count 100.
        initData();
    }

    @Override
    public void onRefresh() {
        stopRefresh();
        // Steps back one page: from 200 the request goes to 100, and from 50 the clamp below
        // brings it to 0.
        start -= count;
        if (start < 0) start = 0;
        initData();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Closing the loading dialog is passed on to the current request, if one has been made.
        if (productListHttpCall != null) {
            productListHttpCall.loadingViewBackCancel();
        }
    }

    @Override
    public void onLoginSuccess() {
        initData();
    }

    @Override
    public void onLoginFail() {
        // A failed login only stops the indicators; no request is made.
        stopRefresh();
    }

    public void editProduct(MyProduct product) {
        // Replaces the product at the stored click index and redraws only that row.
        products.set(clickPosition, product);
        adapter.notifyItemChanged(clickPosition);
    }

    public void addProduct(MyProduct product) {
        // A new product goes to index 0 without changing start.
        products.add(0, product);
        adapter.notifyItemInserted(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the opened product was deleted
        if (resultCode == 7503) {
            // Removal uses clickPosition, so it applies to the product last opened from the list.
            products.remove(clickPosition);
            adapter.notifyItemRemoved(clickPosition);
        }
    }
}
