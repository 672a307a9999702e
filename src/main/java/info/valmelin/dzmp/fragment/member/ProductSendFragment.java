/*
 * Shows a pull-to-refresh, load-more list of products, filtered by a type label and an optional
 * keyword taken from the fragment arguments. onCreateView first requests a global config; only
 * when that succeeds does it build the adapter, set up the RecyclerView, register this fragment as
 * refresh and load-more listener and start refreshing. onRefresh and onLoadMore drive
 * productSearch, whose results are appended to the shared myProducts list behind the adapter; if
 * the list is still empty after a successful search, getDefaultProducts fills it with a fixed
 * fallback query. Tapping an item fetches that product again and opens one of two detail screens
 * depending on whether the current user is its seller. All three HTTP calls are kept in fields so
 * onDestroyView can cancel them before unbinding views.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.mall.myMall.MyProductDetailActivity;
import info.valmelin.dzmp.view.adapter.mall.ProductListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both swipe listeners itself; they are attached to the layout only after the config
 * request succeeds.
 */
public class ProductSendFragment extends LoadingViewBaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreateView and set to null again by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Handed to the adapter via setData; each successful response appends here and then notifies
     * the adapter of the inserted range.
     */
    private List<MyProduct> myProducts = new ArrayList<>();
    /**
     * Stays null until the global config request succeeds.
     */
    private ProductListAdapter adapter;
    /**
     * Filter label read from the arguments in onCreate; productSearch maps it to query parameters.
     */
    private String type;
    /**
     * Cursor sent as the start parameter: reset to 0 on refresh, raised by one per load-more,
     * lowered by one after a failed search. E.g. after two load-mores it is 2; if that second
     * request fails it returns to 1.
     */
    private int start = 0;
    /**
     * Replaced in onCreate by the argument, which is null when the one-argument newInstance was
     * used; TextUtils.isEmpty treats null and "" the same.
     */
    private String keyword = "";

    /**
     * Puts the label in the arguments Bundle, where onCreate reads it back, including when the
     * fragment is recreated.
     */
    public static ProductSendFragment newInstance(String type) {
        ProductSendFragment f = new ProductSendFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as the one-argument factory but also stores a search keyword.
     */
    public static ProductSendFragment newInstance(String type, String keyword) {
        ProductSendFragment f = new ProductSendFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // one of the newInstance factories.
        type = getArguments().getString("type");
        keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.swiperecyclerview, container, false);
        ButterKnife.bind(this, v);
        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
        // The list is set up only in this success branch; onFail and onSessionTimeOut leave it
        // with no adapter and no swipe listeners.
        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail globalConfigDetail) {
                // Skips the setup when the activity is gone or finishing by the time the config
                // response arrives.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    adapter = new ProductListAdapter(getContext(), globalConfigDetail);
                    adapter.setOnProductItemClick(new ProductListAdapter.OnProductItemClick() {
                        @Override
                        public void onItemClick(MyProduct myProduct) {
                            // Opens the detail screen from a fresh Product/GetDetail response
                            // rather than from the list item itself.
                            getProductDetail(myProduct.getID());
                        }
                    });
                    adapter.setData(myProducts);
                    // Resolved once outside the decoration so every getItemOffsets call reuses the
                    // same pixel value.
                    final int bottom = getResources().getDimensionPixelSize(R.dimen.dp_8);
                    swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.bottom = bottom;
                        }
                    });
                    swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
                    swipe_target.setAdapter(adapter);
                    // Registering the listeners here means onRefresh and onLoadMore cannot run
                    // before adapter exists.
                    swipeToLoadLayout.setOnLoadMoreListener(ProductSendFragment.this);
                    swipeToLoadLayout.setOnRefreshListener(ProductSendFragment.this);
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
        globalConfigDetail.getDetail(getContext());
        return v;
    }

    private HttpCall productSearch;

    /**
     * Builds query parameters from type, keyword and start, sends Product.Search and appends the
     * returned products to myProducts.
     */
    private void productSearch() {
        final UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // Without a stored user no request is sent.
        if (userDetailInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", userDetailInfo.getID());
        // Each recognized label adds one of a sort field, a product type or a sold-out flag; the
        // first label checked and any unrecognized label add no filter.
        if (!type.equals("全部")) {
            if (type.equals("价格")) {
                params.put("orderByName", "price");
            } else if (type.equals("销量")) {
                params.put("orderByName", "orderCount ");
            } else if (type.equals("精选")) {
                params.put("type", "精选商品");
            } else if (type.equals("海量")) {
                params.put("type", "海量商品");
            } else if (type.equals("特卖")) {
                params.put("type", "换货商品");
            } else if (type.equals("上架")) {
                params.put("isSoldOut", "false");
            } else if (type.equals("下架")) {
                params.put("isSoldOut", "true");
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        params.put("start", String.valueOf(start));
        // start is sent unchanged next to a fixed count of 30.
        params.put("count", "30");

        // Reassigning the field means onDestroyView only cancels the most recent search.
        productSearch = new HttpCall("Product.Search", params, "Get");
        productSearch.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Stops the spinner before the status check, so it also stops when the server
                // reports an error status.
                Utils.stopRefresh(swipeToLoadLayout);
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    // The data element is parsed as a JSON array into a list of products.
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> products = gson.fromJson(dataObject, type);
                    if (products != null && products.size() > 0) {
                        // Only the new range is announced, keeping existing rows: with 30 rows and
                        // 30 new products, positions 30 to 59 are notified.
                        int positionStart = myProducts.size();
                        myProducts.addAll(products);
                        adapter.notifyItemRangeInserted(positionStart, products.size());
                        // Hosts implementing OnProductNumChange receive the new total list size.
                        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductNumChange) {
                            ((OnProductNumChange) getActivity()).onNumChange(myProducts.size());
                        }
                    } else {
                        // An empty result with an empty list triggers the fallback query; an empty
                        // later page leaves the list as it is.
                        if (myProducts.size() == 0) {
                            getDefaultProducts();
                        }
                        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductNumChange) {
                            ((OnProductNumChange) getActivity()).onNumChange(myProducts.size());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);
                // Undoes the increment from onLoadMore so a retry asks for the same start; after a
                // failed refresh start is 0 and stays 0.
                if (start > 0)
                    start--;
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    private HttpCall defaultProductSearch;

    /**
     * Fallback query with fixed filters plus the keyword, shown behind the loading view; its
     * results are appended to the same myProducts list.
     */
    private void getDefaultProducts() {
        // The loading view is shown before the user check below.
        LoadingViewShow();
        final UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        if (userDetailInfo == null) {
            return;
        }
        Map<String, String> product_default = new HashMap<>();

        product_default.put("type", "精选商品");
        product_default.put("isSoldOut", "false");
        // Always starts at 0 and never touches the start field, so later load-mores continue the
        // original search, not this fallback.
        product_default.put("start", "0");
        product_default.put("count", "20");
        if (!TextUtils.isEmpty(keyword)) {
            product_default.put("keyword", keyword);
        }
        defaultProductSearch = new HttpCall("Product.Search", product_default, "Get");
        defaultProductSearch.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The loading view is dismissed on both success and failure.
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> products = gson.fromJson(dataObject, type);
                    if (products != null && products.size() > 0) {
                        int positionStart = myProducts.size();
                        myProducts.addAll(products);
                        adapter.notifyItemRangeInserted(positionStart, products.size());
                        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductNumChange) {
                            ((OnProductNumChange) getActivity()).onNumChange(myProducts.size());
                        }
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnProductNumChange) {
                            ((OnProductNumChange) getActivity()).onNumChange(myProducts.size());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    private HttpCall getProductCall;

    /**
     * Fetches one product by ID and opens the matching detail screen.
     */
    private void getProductDetail(String productID) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", productID);
        getProductCall = new HttpCall("Product/GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestProductGetDetail" + response.body());
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Gson gson = new Gson();
                    MyProduct myProduct = gson.fromJson(GsonUtil.getDataObject(response.body()), MyProduct.class);
                    if (myProduct != null) {
                        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
                        if (userDetailInfo != null) {
                            // When the seller ID equals the stored user ID,
                            // MyProductDetailActivity gets the product under "myProduct";
                            // otherwise ProductDetailActivity gets it under "product".
                            if (myProduct.getSellerID().equals(userDetailInfo.getID())) {
                                Intent intent = new Intent(getContext(), MyProductDetailActivity.class);
                                intent.putExtra("myProduct", myProduct);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                                intent.putExtra("product", myProduct);
                                startActivity(intent);
                            }
                        }
                    }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before ButterKnife.unbind nulls the views their callbacks
        // use.
        if (productSearch != null) {
            productSearch.cancel();
        }
        if (getProductCall != null) {
            getProductCall.cancel();
        }
        if (defaultProductSearch != null) {
            defaultProductSearch.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Optional host callback, called with the total list size after each search or fallback
     * response that passes the status check, including empty ones.
     */
    public interface OnProductNumChange {
        void onNumChange(int num);
    }

    @Override
    public void onLoadMore() {
        // start grows by one per load-more while each request asks for 30 items; onFailure undoes
        // the step.
        start++;
        productSearch();
    }

    @Override
    public void onRefresh() {
        // Resets the cursor, empties the list and tells the adapter before searching again, so new
        // results are appended from position 0.
        start = 0;
        myProducts.clear();
        adapter.notifyDataSetChanged();
        productSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 7503 starts a refresh; all other result codes are ignored.
        if (resultCode == 7503) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Base-class hooks left empty: this fragment takes no action on login results or when the
     * loading dialog closes.
     */
    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
