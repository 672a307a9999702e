/*
 * Shows one tab of the user's bought orders, filtered by the MyOrderStatus given to newInstance,
 * and loads them 30 per page from Order/GetMyOrders through pull-to-refresh and load-more. Buttons
 * on each row, reported by the adapter as positions, open detail, pay, shipping, feedback and shop
 * screens, or send cancel, delete and receipt-confirm requests. Cancel, receipt, pay and feedback
 * results are handed to MyBuyProductsActivity.instance. The public methods keyed by order ID then
 * change this list by its status filter: they rewrite a row's status text, remove the row, or
 * start a refresh. myBuyProductsModels is shared by the adapter and every handler, so each change
 * is followed by an adapter notify call.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import info.valmelin.dzmp.model.MyBuyProductsModel;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.status.MyOrderStatus;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.EditFeedbackActivity;
import info.valmelin.dzmp.page.mall.MyBuyProductsActivity;
import info.valmelin.dzmp.page.mall.OrderDetail2Activity;
import info.valmelin.dzmp.page.member.ExpressInfo2Activity;
import info.valmelin.dzmp.page.member.PayActivity;
import info.valmelin.dzmp.view.ConfirmDialog;
import info.valmelin.dzmp.view.adapter.mall.MyBuyProductsAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

//买入的商品
public class MyBuyProductsFragment extends LoadingViewBaseFragment implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * payment result from the feedback result.
     */
    private static final int RequestPayOrder = 12;
    private static final int RequestFeedback = 13;


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;

    private MyBuyProductsAdapter adapter;

    /**
     * Status filter for this tab, read from the arguments in onAttach. It decides whether a status
     * query parameter is sent and how each order-change method edits the list.
     */
    private MyOrderStatus orderStatuse;

    /**
     * Next page index, sent as pageIndex and counted from 1. onRefresh resets it, onLoadMore
     * advances it and a failed load may step it back.
     */
    private int start = 1;

    /**
     * Backing list handed to the adapter in onCreateView. Rows are addressed by their index here,
     * so each edit must be matched by the notify call for that index.
     */
    private List<MyBuyProductsModel> myBuyProductsModels = new ArrayList<>();

    /**
     * Kept so that onDestroyView can cancel them; each field holds only the latest call of its
     * kind.
     */
    private HttpCall getOrdersHttpCall;
    private HttpCall cancelOrderHttpCall;
    private HttpCall deleteOrderHttpCall;
    private HttpCall confirmShouHuo;

    /**
     * Stores the status under the "orderStatuse" key that onAttach reads back. Fragment arguments
     * are kept when the system re-creates the fragment.
     */
    public static MyBuyProductsFragment newInstance(MyOrderStatus orderStatuse) {
        MyBuyProductsFragment fragment = new MyBuyProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderStatuse", orderStatuse);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Relies on the arguments bundle set by newInstance.
        orderStatuse = (MyOrderStatus) getArguments().getSerializable("orderStatuse");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the order being paid, so a payment result that arrives after the fragment was
        // re-created can still name its order.
        if (savedInstanceState != null) {
            payOrderId = savedInstanceState.getString("payOrderId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves payOrderId so it survives re-creation while PayActivity is open; onCreate reads it
        // back.
        outState.putString("payOrderId", payOrderId);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_sell_products, container, false);
        // The inflated layout must hold both swipeToLoadLayout and swipe_target, since the
        // generated binder requires each id.
        ButterKnife.bind(this, rootView);
        adapter = new MyBuyProductsAdapter(getContext());
        adapter.setData(myBuyProductsModels);
        // Each handler gets an adapter position and reads the order at that index in
        // myBuyProductsModels.
        adapter.setOnMyBuyButtonClick(new MyBuyProductsAdapter.OnMyBuyButtonClick() {
            @Override
            public void onItemClick(int position) {
                OrderDetail2Activity.startIntentBuy(MyBuyProductsFragment.this, myBuyProductsModels.get(position).getID(), "buy");

            }

            @Override
            public void onCancelOrder(final int position) {
                final MyBuyProductsModel mm = myBuyProductsModels.get(position);
                // The cancel request is sent only from the dialog's confirm callback. The order ID
                // is captured now and passed with the position.
                ConfirmDialog confirmDialog = new ConfirmDialog(MyBuyProductsFragment.this.getContext(), "是否取消订单", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        cancelOrder(position, mm.getID());
                    }
                });
            }

            @Override
            public void onDeleteOrder(int position) {
                deleteOrder(position);
            }

            @Override
            public void onPayOrder(int position) {
                // onActivityResult only gets the request code back. The order ID is kept so the
                // paid order is known when the result arrives.
                payPosition = position;
                payOrderId = myBuyProductsModels.get(position).getID();
                payOrder(position);
            }

            @Override
            public void onLookWuliu(int position) {
                // Passes the first product's picture, or an empty string when the product list is
                // null, along with the order ID and ship type.
                ExpressInfo2Activity.startIntentForResult(MyBuyProductsFragment.this.getContext(), myBuyProductsModels.get(position).getProducts() != null ? myBuyProductsModels.get(position).getProducts().get(0).getPicture() : "", myBuyProductsModels.get(position).getID(), myBuyProductsModels.get(position).getShipType());
            }

            @Override
            public void onQueRenShouHuo(final int position) {
                new ConfirmDialog(MyBuyProductsFragment.this.getContext(), "是否确认收货?", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        confirmShouHuo(position);
                    }
                });
            }

            @Override
            public void onFeedback(int position) {
                // The picture and product ID come from the first product, each falling back to an
                // empty string when the product list is null. The result comes back under
                // RequestFeedback.
                EditFeedbackActivity.startIntentFragment(MyBuyProductsFragment.this, myBuyProductsModels.get(position).getProducts() != null ? myBuyProductsModels.get(position).getProducts().get(0).getPicture() : "", myBuyProductsModels.get(position).getProducts() != null ? myBuyProductsModels.get(position).getProducts().get(0).getProductID() : "", myBuyProductsModels.get(position).getID(), RequestFeedback);
            }

            @Override
            public void onShopClick(int position) {
                MyBuyProductsModel model = myBuyProductsModels.get(position);
                // Opens the seller's page using the seller's name and ID from the order.
                CategoryDetailActivity.startIntentSeller(MyBuyProductsFragment.this.getContext(), model.getSeller().getName(), model.getSeller().getID(), true);
            }
        });

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        // Puts a gap of R.dimen.dp_16 under every row. The size is read once here and captured by
        // the decoration.
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_16);
        swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dimensionPixelSize;
            }
        });
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // getOrders is reached only from onRefresh and onLoadMore, so switching on the refreshing
        // state here is what starts the first page load.
        swipeToLoadLayout.setRefreshing(true);
        return rootView;
    }

    /**
     * Confirms receipt by posting the order ID to User/SureOfReceiving. On a good status it shows
     * a toast and passes the ID to MyBuyProductsActivity.instance.onQueRenShouHuo rather than
     * editing this list. On a bad status it shows the status text.
     */
    private void confirmShouHuo(final int position) {
        LoadingViewShow();
        Map<String, String> data = new HashMap<>();
        // The ID is taken before the request, so the callback names the same order even if rows
        // move in the meantime.
        final String orderId = myBuyProductsModels.get(position).getID();
        data.put("orderID", orderId);
        confirmShouHuo = new HttpCall(PersistenceUtil.getSession(getContext()), "User/SureOfReceiving", data, "Post");
        confirmShouHuo.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(MyBuyProductsFragment.this.getContext(), "收货成功", Toast.LENGTH_SHORT)
                            .show();
                    if (MyBuyProductsActivity.instance != null) {
                        MyBuyProductsActivity.instance.onQueRenShouHuo(orderId);
                    }
                } else {
                    Toast.makeText(MyBuyProductsFragment.this.getContext(), GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                // A session restore needs a live host activity. The host is cast to
                // MyBuyProductsActivity, so this path needs the fragment to sit in that activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MyBuyProductsActivity activity = (MyBuyProductsActivity) getActivity();
                    activity.restoreSession();
                }
            }
        });
    }

    private int payPosition;
    private String payOrderId;

    /**
     * Starts PayActivity with the order's pay code, its actual total and a red theme id under
     * "status". The outcome returns to onActivityResult under RequestPayOrder.
     */
    private void payOrder(int position) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("status", R.style.App_Theme_Red);
        intent.putExtra("payCode", myBuyProductsModels.get(position).getPayCode());
        intent.putExtra("price", myBuyProductsModels.get(position).getActualTotal());
        startActivityForResult(intent, RequestPayOrder);
    }

    /**
     * Deletes an order with a Delete request to Order/Delete/{user ID}/{order ID} and an empty
     * body. Unlike cancel and receipt, success edits this fragment's list directly. A bad status
     * only hides the loading view.
     */
    private void deleteOrder(final int position) {
        LoadingViewShow();
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        final String orderId = myBuyProductsModels.get(position).getID();
        Map<String, String> data = new HashMap<>();
        deleteOrderHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Order/Delete/" + userDetailInfo.getID() + "/" + orderId, data, "Delete");
        deleteOrderHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    // The row is looked up again by ID, since the list may have changed meanwhile.
                    for (int i = 0; i < myBuyProductsModels.size(); i++) {
                        if (myBuyProductsModels.get(i).getID().equals(orderId)) {
                            myBuyProductsModels.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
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
                LoadingViewDismiss();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MyBuyProductsActivity activity = (MyBuyProductsActivity) getActivity();
                    activity.restoreSession();
                }
            }
        });
    }

    /**
     * Posts to Order/CancelOrder/{orderId} and hands a good status to
     * MyBuyProductsActivity.instance.CancelOrder. A bad status, a network failure or a session
     * timeout only hides the loading view, with no message and no session restore.
     */
    private void cancelOrder(final int position, final String orderId) {
        LoadingViewShow();

        Map<String, String> data = new HashMap<>();
        cancelOrderHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Order/CancelOrder/" + orderId, data, "Post");
        cancelOrderHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {


            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                boolean checkStatus = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                if (checkStatus) {
                    if (MyBuyProductsActivity.instance != null) {
                        MyBuyProductsActivity.instance.CancelOrder(orderId);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
            }
        });
    }


    /**
     * Requests one page of 30 orders with orderBy=desc. The status parameter is sent only for tabs
     * other than All.
     */
    private void getOrders() {
        Map<String, String> data = new HashMap<>();
        if (orderStatuse != MyOrderStatus.All) {
            data.put("status", MyOrderStatus.getLabel(orderStatuse));
        }
        data.put("orderBy", "desc");
        data.put("pageIndex", String.valueOf(start));
        // Records which page this request is for. onFailure compares it with start to see whether
        // start has moved since.
        final int page = start;
        data.put("pageSize", "30");
        getOrdersHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Order/GetMyOrders", data, "Get");
        getOrdersHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Log.i("view", "testtestMyBuyProductModel" + "=" + response.body());
                    JsonElement myStore = GsonUtil.getDataObject(response.body());
                    Type listType = new TypeToken<List<MyBuyProductsModel>>() {
                    }.getType();
                    List<MyBuyProductsModel> myBuyProductsModel = new Gson().fromJson(myStore, listType);

                    // New rows go after the current end. For example, with 30 rows and 12 new ones
                    // the call is notifyItemRangeInserted(30, 12). A null or empty page adds
                    // nothing.
                    if (myBuyProductsModel != null && myBuyProductsModel.size() > 0) {
                        int oldSize = myBuyProductsModels.size();
                        myBuyProductsModels.addAll(myBuyProductsModel);
                        adapter.notifyItemRangeInserted(oldSize, myBuyProductsModel.size());
                    }
                }
                // The refresh or load-more indicator is stopped whether the status was good or
                // not.
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Steps start back only if no refresh or load-more has changed it since, and never
                // below 1. A failed page 3 sets start to 2, while a failed page 1 leaves it at 1.
                if (start == page && page > 1) {
                    start--;
                }
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MyBuyProductsActivity activity = (MyBuyProductsActivity) getActivity();
                    activity.restoreSession();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Cancels the latest request of each kind, then ButterKnife.unbind nulls swipeToLoadLayout
        // and swipe_target.
        super.onDestroyView();
        if (getOrdersHttpCall != null) {
            getOrdersHttpCall.cancel();
        }
        if (cancelOrderHttpCall != null) {
            cancelOrderHttpCall.cancel();
        }
        if (deleteOrderHttpCall != null) {
            deleteOrderHttpCall.cancel();
        }
        if (confirmShouHuo != null) {
            confirmShouHuo.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request. A failed page is retried by the next
        // load-more.
        start++;
        getOrders();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the list before loading, so the new first page replaces the
        // old rows instead of being appended.
        start = 1;
        myBuyProductsModels.clear();
        adapter.notifyDataSetChanged();
        getOrders();
    }

    @Override
    public void onLoginSuccess() {
    }

    /**
     * Finds the row by order ID and applies the cancel rule. The All tab keeps the row with a
     * cancelled status text, the Wait_For_Payment tab drops it, and other tabs leave it alone.
     * Only the first match is changed.
     */
    public void removeOrder(String orderId) {
        for (int i = 0; i < myBuyProductsModels.size(); i++) {
            if (myBuyProductsModels.get(i).getID().equals(orderId)) {

                if (orderStatuse == MyOrderStatus.All) {
                    myBuyProductsModels.get(i).setStatus("已取消");
                    adapter.notifyItemChanged(i);
                } else if (orderStatuse == MyOrderStatus.Wait_For_Payment) {
                    myBuyProductsModels.remove(i);
                    adapter.notifyItemRemoved(i);
                }
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes fall through untouched.
        switch (requestCode) {
            case RequestPayOrder:
                // Only result code 4200 is handled. The order is found through payOrderId, which
                // was set when payment was started.
                if (resultCode == 4200) {
                    if (MyBuyProductsActivity.instance != null) {
                        MyBuyProductsActivity.instance.onPayResult(payOrderId);
                    }
                }
                break;
            case RequestFeedback:
                // Result code 201 is the only feedback result acted on, and it is forwarded to the
                // activity.
                if (resultCode == 201) {
                    if (MyBuyProductsActivity.instance != null) {
                        MyBuyProductsActivity.instance.onFeedbackSuccess();
                    }
                }
                break;
        }
    }

    @Override
    public void onLoginFail() {

    }


    /**
     * Callback shape for reporting a paid order by its ID.
     */
    public interface OnPayResult {
        void onPayResult(String orderId);
    }

    /**
     * Shows a paid order on this tab. All rewrites the row's status text, Wait_For_Payment removes
     * the row, Wait_For_Delivery reloads the whole page, and other tabs ignore it.
     */
    public void onPaySuccess(String orderId) {
        if (orderStatuse == MyOrderStatus.All) {
            for (int i = 0; i < myBuyProductsModels.size(); i++) {
                if (myBuyProductsModels.get(i).getID().equals(orderId)) {
                    myBuyProductsModels.get(i).setStatus("待发货");
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (orderStatuse == MyOrderStatus.Wait_For_Payment) {

            for (int i = 0; i < myBuyProductsModels.size(); i++) {
                if (myBuyProductsModels.get(i).getID().equals(orderId)) {
                    myBuyProductsModels.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        } else if (orderStatuse == MyOrderStatus.Wait_For_Delivery) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Applies the same per-tab rule as removeOrder, with an extra null check on the list.
     */
    public void onCancelOrder(String orderId) {
        if (myBuyProductsModels != null) {
            for (int i = 0; i < myBuyProductsModels.size(); i++) {
                if (myBuyProductsModels.get(i).getID().equals(orderId)) {
                    if (orderStatuse == MyOrderStatus.All) {
                        myBuyProductsModels.get(i).setStatus("已取消");
                        adapter.notifyItemChanged(i);
                    } else if (orderStatuse == MyOrderStatus.Wait_For_Payment) {
                        myBuyProductsModels.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Unlike cancel, every tab other than All removes the row. All keeps it and sets the same
     * status text that a cancel sets.
     */
    public void onDeleteOrder(String orderId) {
        if (myBuyProductsModels != null) {
            for (int i = 0; i < myBuyProductsModels.size(); i++) {
                if (myBuyProductsModels.get(i).getID().equals(orderId)) {
                    if (orderStatuse == MyOrderStatus.All) {
                        myBuyProductsModels.get(i).setStatus("已取消");
                        adapter.notifyItemChanged(i);
                    } else {
                        myBuyProductsModels.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Wait_For_Receipt removes the row, while All rewrites its status text and redraws the whole
     * list. Wait_Appraise reloads whether or not the ID was found, because that check sits outside
     * the loop.
     */
    public void onQueRenShouHuo(String orderId) {
        for (int i = 0; i < myBuyProductsModels.size(); i++) {
            if (orderId.equals(myBuyProductsModels.get(i).getID())) {
                if (orderStatuse == MyOrderStatus.Wait_For_Receipt) {
                    myBuyProductsModels.remove(i);
                    adapter.notifyItemRemoved(i);
                } else if (orderStatuse == MyOrderStatus.All) {
                    myBuyProductsModels.get(i).setStatus("交易完成");
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
        if (orderStatuse == MyOrderStatus.Wait_Appraise) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Only the All and Wait_For_Delivery tabs reload; the others stay as they are.
     */
    public void onCancelAfterSales() {
        if (orderStatuse == MyOrderStatus.All) {
            swipeToLoadLayout.setRefreshing(true);
        } else if (orderStatuse == MyOrderStatus.Wait_For_Delivery) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void applyAfterSales() {
        // every list except the unpaid one is reloaded
        if (orderStatuse != MyOrderStatus.Wait_For_Payment) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Only the All and Wait_Appraise tabs reload after feedback is sent.
     */
    public void onFeedbackSuccess() {
        if (orderStatuse == MyOrderStatus.All) {
            swipeToLoadLayout.setRefreshing(true);
        } else if (orderStatuse == MyOrderStatus.Wait_Appraise) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
