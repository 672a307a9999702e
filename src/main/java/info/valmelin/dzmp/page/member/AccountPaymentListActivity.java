/*
 * Shows one of three paged record lists, payments, top-ups or withdrawals, chosen by the int
 * intent extra under TYPE. The swipe layout's refresh and load-more callbacks set the offset in
 * start and call the matching get*List method. That method builds an HttpCall asking for 10
 * records from start and registers a listener. The listener stops the running indicator, parses
 * the JSON data into model objects, appends and sorts them newest first, and notifies the adapter.
 * listHttpCall holds the latest request so onDestroy can cancel it. Session timeouts go to
 * restoreSession, whose outcome arrives in onLoginSuccess or onLoginFail.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.widget.TopBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Charge;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.Payment;
import info.valmelin.dzmp.model.Withdraw;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.AccountPaymentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AccountPaymentListActivity extends LoadingViewBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Intent extra key for the list type. A missing extra reads as -1, which leaves the title
     * unset, makes onRefresh fetch nothing and makes onLoadMore reset start to 0.
     */
    public static final String TYPE = "type";

    // 0 = transactions, 1 = top-ups, 2 = withdrawals
    private int type;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Only the most recent request is kept; each fetch overwrites it, so onDestroy can cancel just
     * that one.
     */
    private HttpCall listHttpCall;
    /**
     * Offset sent as the "start" parameter. onRefresh resets it to 0, and onLoadMore sets it to
     * the size of the current list.
     */
    private int start = 0;

    /**
     * All three lists are created, but only the one matching type is ever filled or cleared.
     */
    private List<Withdraw> withdraws;
    private List<Charge> charges;
    private List<Payment> payments;
    private AccountPaymentAdapter adapter;

    @Bind(R.id.topBar)
    TopBar topBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(TYPE, -1);
        setContentView(R.layout.activity_account_payment_list);
        ButterKnife.bind(this);
        adapter = new AccountPaymentAdapter(this);
        switch (type) {
            case 0:
                // Only the payment list (type 0) sets this adapter flag.
                adapter.setJY(true);
                topBar.setTitle("交易记录");
                break;
            case 1:
                topBar.setTitle("充值记录");
                break;
            case 2:
                topBar.setTitle("提现记录");
                break;
        }
        withdraws = new ArrayList<>();
        charges = new ArrayList<>();
        payments = new ArrayList<>();
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        // The value from Utils.getDensity is applied below as a bottom offset under every row.
        final int bottom = Utils.getDensity(this);
        swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = bottom;
            }
        });
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // No request is sent directly here. With the refresh listener set just above, this
        // refreshing state leads the layout to call onRefresh, which loads the first page.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Requests one page of withdrawal records: count is fixed at 10, from offset start.
     */
    private void getWithdrawList() {
        Map<String, String> data = new HashMap<>();
        data.put("start", String.valueOf(start));
        data.put("count", String.valueOf(10));
        listHttpCall = new HttpCall(PersistenceUtil.getSession(AccountPaymentListActivity.this), "User.GetWithdrawList", data, "Get");
        listHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Refresh is checked first, so only one indicator is cleared even if both report
                // active.
                if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
                else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
                // When the status check fails, nothing besides stopping the indicator happens and
                // no message is shown.
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    List<Withdraw> list = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<Withdraw>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        // The old size marks where the new rows begin. With 10 loaded and 10
                        // returned, s is 10 and rows 10 to 19 are reported as inserted.
                        int s = withdraws.size();
                        withdraws.addAll(list);
                        // The whole merged list is re-sorted newest first by requestDate parsed as
                        // a long. For 1500 against 1200, compare returns -1, so 1500 comes first.
                        // A null or non-numeric date makes Long.parseLong throw
                        // NumberFormatException during the sort.
                        Collections.sort(withdraws, new Comparator<Withdraw>() {
                            @Override
                            public int compare(Withdraw lhs, Withdraw rhs) {
                                long d1 = Long.parseLong(lhs.getRequestDate());
                                long d2 = Long.parseLong(rhs.getRequestDate());
                                if (d1 > d2) return -1;
                                else if (d1 < d2) return 1;
                                return 0;
                            }
                        });
                        adapter.setWithdrawData(withdraws);
                        adapter.notifyItemRangeInserted(s, list.size());
                    } else {
                        // An empty page shows the empty text only when nothing has been loaded at
                        // all. An empty page during load-more leaves the list as it is.
                        if (withdraws.size() == 0) {
                            adapter.setEmpty("暂无提现记录");
                        }
                    }
                }
            }

            // A failure leaves the list untouched, so a later load-more asks again from the same
            // offset, because start is recomputed from the list size.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // onFailure clears whichever indicator is running.
                if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
                else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Same flow as getWithdrawList, but for top-up records under "User.GetPrepaidRecordList",
     * sorted by paid date.
     */
    private void getChargeList() {

        Map<String, String> data = new HashMap<>();
        data.put("start", String.valueOf(start));
        data.put("count", String.valueOf(10));
        listHttpCall = new HttpCall(PersistenceUtil.getSession(AccountPaymentListActivity.this), "User.GetPrepaidRecordList", data, "Get");
        listHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
                else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    List<Charge> list = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<Charge>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        int s = charges.size();
                        charges.addAll(list);
                        Collections.sort(charges, new Comparator<Charge>() {
                            @Override
                            public int compare(Charge lhs, Charge rhs) {
                                // Newest first by paidDate; a non-numeric value throws
                                // NumberFormatException just as in the withdrawal sort.
                                long d1 = Long.parseLong(lhs.getPaidDate());
                                long d2 = Long.parseLong(rhs.getPaidDate());
                                if (d1 > d2) return -1;
                                else if (d1 < d2) return 1;
                                return 0;
                            }
                        });
                        adapter.setChargeData(charges);
                        adapter.notifyItemRangeInserted(s, list.size());
                    } else {
                        // Empty text only when no top-up record has been loaded at all.
                        if (charges.size() ==0) {
                            adapter.setEmpty("暂无充值记录");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
                else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Same flow for payment records under "User.GetPaymentList", ordered by creation date.
     */
    private void getPaymentList() {

        Map<String, String> data = new HashMap<>();
        data.put("start", String.valueOf(start));
        data.put("count", String.valueOf(10));
        listHttpCall = new HttpCall(PersistenceUtil.getSession(AccountPaymentListActivity.this), "User.GetPaymentList", data, "Get");
        listHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
                else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    // Writes the whole raw response body to the log before parsing.
                    Log.i("view","testtest="+response.body());
                    List<Payment> list = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<Payment>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        int s = payments.size();
                        payments.addAll(list);
                        Collections.sort(payments, new Comparator<Payment>() {
                            @Override
                            public int compare(Payment lhs, Payment rhs) {
                                // Newest first by createDate parsed as a long.
                                long d1 = Long.parseLong(lhs.getCreateDate());
                                long d2 = Long.parseLong(rhs.getCreateDate());
                                if (d1 > d2) return -1;
                                else if (d1 < d2) return 1;
                                return 0;
                            }
                        });
                        adapter.setPaymentData(payments);
                        adapter.notifyItemRangeInserted(s, list.size());
                    } else {
                        if (payments.size() ==0) {
                            adapter.setEmpty("暂无交易记录");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
                else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The latest request is cancelled before ButterKnife.unbind nulls the bound views, which
        // every listener callback reads.
        if (listHttpCall != null) listHttpCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onLoginSuccess() {
        if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
        else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
        Toast.makeText(AccountPaymentListActivity.this, R.string.retry, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginFail() {
        if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
        else if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        switch (type) {
            case 0:
                start = payments.size();
                break;
            case 1:
                start = charges.size();
                break;
            case 2:
                start = withdraws.size();
                break;
            default:
                start = 0;
                break;
        }

        switch (type) {
            case 0:
                getPaymentList();
                break;
            case 1:
                getChargeList();
                break;
            case 2:
                getWithdrawList();
                break;
        }
    }

    @Override
    public void onRefresh() {
        start = 0;
        switch (type) {
            case 0:
                payments.clear();
                adapter.notifyDataSetChanged();
                getPaymentList();
                break;
            case 1:
                charges.clear();
                adapter.notifyDataSetChanged();
                getChargeList();
                break;
            case 2:
                withdraws.clear();
                adapter.notifyDataSetChanged();
                getWithdrawList();
                break;
        }
    }
}
