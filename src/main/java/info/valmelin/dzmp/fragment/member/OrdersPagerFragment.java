/*
 * Shows one page of the user's orders filtered by an order status, with pull-to-refresh and
 * load-more from SwipeToLoadLayout around an OrderRecyclerView. newInstance passes in the status
 * and a header string used for the request, and initViews wires the adapter and enters the
 * refreshing state. Refresh and load-more both set the paging offset and call initData, whose
 * listener appends parsed orders to the orders list the adapter shows and then ends the spinner
 * through stopRefresh. A session timeout goes through restoreSession, and onLoginSuccess repeats
 * the request. paySuccess and receive update the list after an order changes, either removing the
 * clicked order or reloading.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.status.MyOrderStatus;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.OrderDetailActivity;
import info.valmelin.dzmp.view.adapter.member.MyOrderListAdapter;
import info.valmelin.dzmp.view.recyclerview.OrderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrdersPagerFragment extends LoadingViewBaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle keys shared by newInstance and onCreate; if they differ, the status reads back as
     * null and the header as empty.
     */
    public static final String STATUS = "status";
    public static final String HEADER = "header";
    @Bind(R.id.swipe_target)
    OrderRecyclerView orderRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private MyOrderStatus status;
    private String header;

    /**
     * Offset of the first order to request: 0 for a refresh, the current list size for load-more.
     */
    private int start = 0;
    private HttpCall orderHttpCall;
    private List<MyOrder> orders;
    MyOrderListAdapter adapter;

    /**
     * Adapter position of the last order opened in detail; it stays -1 until an item is clicked,
     * and paySuccess and receive remove the order at this index.
     */
    private int clickPosition = -1;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = (MyOrderStatus) getArguments().getSerializable(STATUS);
        // A missing header falls back to an empty string rather than null.
        header = getArguments().getString(HEADER, "");
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.myorder_adapter, container, false);
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {
        orders = new ArrayList<>();
        adapter = new MyOrderListAdapter(getContext());
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override public void onItemClickListener(View view, int position, int viewType) {
                // The guard keeps clicks on an empty list from indexing into orders, and the
                // stored position lets a later paySuccess or receive remove that row.
                if (orders.size() > 0) {
                    clickPosition = position;
                    Intent it = new Intent(getActivity(), OrderDetailActivity.class);
                    // The order is cast to Parcelable for the extra, so MyOrder must implement
                    // Parcelable or the cast throws ClassCastException.
                    it.putExtra("order", (Parcelable) orders.get(position));
                    startActivityForResult(it, 0);
                }
            }

        });
        adapter.setData(orders);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        orderRecyclerView.setLayoutManager(manager);
        orderRecyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Entering the refreshing state makes SwipeToLoadLayout call onRefresh, which issues the
        // first request.
        swipeToLoadLayout.setRefreshing(true);
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当停止滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.canScrollVertically(recyclerView, 1);
                }
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Query parameters are the status label, the offset and a fixed page size of 30; for
        // example, a load-more after 30 orders sends start=30 and count=30.
        map.put("status", MyOrderStatus.getLabel(status));
        map.put("start", String.valueOf(start));
        map.put("count", "30");
        orderHttpCall = new HttpCall(header, "User.GetMyOrderList", map, "Get");
        orderHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override public void onSuccess(Call<String> call, Response<String> response) {
                // Orders are parsed only when the response's status passes Utils.checkStatus;
                // otherwise the list is left as it is and only the spinner stops.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    final Gson gson = new Gson();
                    JsonElement data = null;
                    try {
                        data = GsonUtil.getDataObject(response.body());
                    } catch (NullPointerException e) {
                        stopRefresh();
                        return;
                    }
                    // The data element is read as a JSON array of MyOrder; a null result leaves
                    // the adapter untouched.
                    List<MyOrder> res = gson.fromJson(data, new TypeToken<List<MyOrder>>() {
                    }.getType());
                    if (res != null) {
                        if (res.size() > 0) {
                            // New orders go at the end, so a load-more keeps earlier pages in
                            // place.
                            orders.addAll(orders.size(), res);
                        }
                        if (orders.size() > 0) {
                            adapter.setData(orders);
                            adapter.notifyDataSetChanged();
                        } else {
                            // When nothing is loaded at all, the adapter switches to its empty
                            // state instead of showing a blank list.
                            adapter.setEmpty();
                        }
                    }
                }
                // Reached whether or not orders were added, including after a failed status check,
                // so the refresh or load-more indicator ends.
                stopRefresh();
            }

            @Override public void onFailure(Call<String> call, Throwable t) {
                stopRefresh();
            }


            @Override public void onSessionTimeOut() {
                // Session expiry hands over to restoreSession; onLoginSuccess then builds the
                // request again with the same offset.
                restoreSession();
            }
        });

    }

    @Override public void onClick(View v) {

    }

    /**
     * Ends whichever indicator is active; the null check covers a callback arriving after
     * onDestroyView has unbound the views.
     */
    private void stopRefresh() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override public void onLoginSuccess() {
        initData();
    }

    @Override public void onLoginFail() {
        stopRefresh();
    }

    @Override public void onDestroyView() {
        // Cancels the last built request before the views are unbound.
        if (orderHttpCall != null) orderHttpCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public static OrdersPagerFragment newInstance(MyOrderStatus status, String header) {
        final Bundle args = new Bundle();
        args.putSerializable(STATUS, status);
        args.putString(HEADER, header);
        final OrdersPagerFragment fragment = new OrdersPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override public void onLoadMore() {
        // The next page starts where the loaded list ends: with 60 orders loaded, start becomes
        // 60.
        start = orders.size();
        initData();
    }

    @Override public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so old rows disappear
        // while the first page loads again.
        orders.clear();
        adapter.notifyDataSetChanged();
        start = 0;
        initData();

    }

    public void paySuccess() {
        // On the Wait_For_Payment tab the clicked row is removed in place; on Wait_For_Delivery
        // the refresh state is switched off and on again to reload the list.
        if (status == MyOrderStatus.Wait_For_Payment) {
            orders.remove(clickPosition);
            adapter.notifyItemRemoved(clickPosition);
        } else if (status == MyOrderStatus.Wait_For_Delivery) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void receive() {
        // On the Wait_For_Receipt tab the clicked order is dropped and the whole list rebound; on
        // Transaction_Complete a refresh starts only if none is running, reloading from offset 0.
        if (status == MyOrderStatus.Wait_For_Receipt) {
            orders.remove(clickPosition);
            adapter.setData(orders);
            adapter.notifyDataSetChanged();
        } else if (status == MyOrderStatus.Transaction_Complete) {
            if (!swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }
}
