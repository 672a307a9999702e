/*
 * Shows the user's orders for a single status, taken from the fragment arguments, loaded from the
 * User.GetOrderList request in batches of 30 into a RecyclerView inside a swipe-to-load container.
 * Pull-to-refresh clears the list and requests from offset 0; load-more requests from the current
 * list size and appends the result. initView sets the container refreshing, and the request itself
 * is issued only from onRefresh, onLoadMore and onLoginSuccess. The parent fragment calls the two
 * sendGoodSuccess methods to drop the clicked order or to start a refresh.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.status.MyOrderStatus;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.mall.myMall.MyOrderDetailActivity;
import info.valmelin.dzmp.view.adapter.member.OrdersListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的订单管理内嵌页Fragment
 */
public class MyOrderManagementPagerFragment extends LoadingViewBaseFragment implements OnRefreshListener,
        OnLoadMoreListener {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView orderList;
    /**
     * Read from the "status" argument in onCreate, which newInstance puts there, so the fragment
     * has to be created through newInstance.
     */
    private MyOrderStatus orderStatus;
    private OrdersListAdapter adapter;
    private HttpCall orderHttpCall;
    private List<MyOrder> orders;
    /**
     * Offset sent as "start": 0 after a refresh, and the current list size before a load-more.
     */
    private int start = 0;
    /**
     * Adapter position of the last opened order, -1 until one is clicked;
     * sendGoodSuccessWaitDelivery removes the order at this index.
     */
    private int clickPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStatus = (MyOrderStatus) getArguments().getSerializable("status");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manger_pager, container, false);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        // A new list is made each time the view is created; the adapter is given this same list
        // object, and later replies are added to it in place.
        orders = new ArrayList<>();

        adapter = new OrdersListAdapter(getContext());
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int viewType) {
                // Clicks are ignored while no orders are loaded.
                if (orders.size() > 0) {
                    clickPosition = position;

                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                    intent.putExtra("order", (Parcelable) orders.get(position));
                    startActivityForResult(intent, 0);
                }
            }
        });

        adapter.setData(orders);
        orderList.setAdapter(adapter);
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initData() {
        String session = PersistenceUtil.getSession(getContext());
        Map<String, String> bodyParam = new HashMap<>();
        // The server receives the status label rather than the enum constant, and a fixed count of
        // 30 per request.
        bodyParam.put("status", MyOrderStatus.getLabel(orderStatus));
        bodyParam.put("start", String.valueOf(start));
        bodyParam.put("count", "30");
        // Each call replaces orderHttpCall, so onDestroyView cancels only the most recent request.
        orderHttpCall = new HttpCall(session, "User.GetOrderList", bodyParam, "Get");
        orderHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status is upper-cased before comparing, so "ok" also counts; any other
                // status leaves the list unchanged but still ends the spinner.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement element = GsonUtil.getDataObject(response.body());
                    Type collectionType = new TypeToken<List<MyOrder>>() {
                    }.getType();
                    List<MyOrder> orderss = new Gson().fromJson(
                            element,
                            collectionType);

                    if (orderss != null) {
                        if (orderss.size() > 0) {
                            // New orders go at the end. After a first batch of 30, a load-more
                            // with start 30 appends items 30 onward after index 29.
                            orders.addAll(orders.size(), orderss);
                        }
                        // An empty batch on load-more keeps the existing orders shown; only a list
                        // that is still empty switches the adapter to its empty state.
                        if (orders.size() > 0) {
                            adapter.setData(orders);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setEmpty();
                        }
                    }
                }
                stopRefresh();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // When the host activity is gone or finishing, neither the indicators nor the
                // toast are touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    stopRefresh();
                    Toast.makeText(getContext(), R.string.get_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        initData();
    }

    @Override
    public void onLoginFail() {

    }

    private void stopRefresh() {
        // Each indicator is cleared only when it is set; the null check covers callbacks arriving
        // after unbind has nulled the view.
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
        if (orderHttpCall != null) {
            orderHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    public static MyOrderManagementPagerFragment newInstance(MyOrderStatus orderStatus) {
        Bundle args = new Bundle();
        args.putSerializable("status", orderStatus);
        MyOrderManagementPagerFragment fragment = new MyOrderManagementPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Using the list size as the offset means a list of 45 orders asks for orders from 45
        // onward next.
        start = orders.size();
        initData();
    }

    @Override
    public void onRefresh() {
        // Clearing first makes the reload start from an empty list at offset 0, so the new results
        // are not appended after the old ones.
        orders.clear();
        adapter.notifyDataSetChanged();
        start = 0;

        initData();
    }

    public void sendGoodSuccessWaitDelivery() {
        // Removes the order at the last clicked position and redraws the whole list.
        orders.remove(clickPosition);
        adapter.notifyDataSetChanged();
    }

    public void sendGoodSuccessWaitReceipt() {
        // The guard leaves a refresh that is already in progress untouched.
        if (!swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
