/*
 * Shows the signed-in user's shopping cart grouped by seller and keeps a running total of the
 * selected lines. The user can change quantities or specifications, delete lines and go on to
 * checkout. All cart lines live in shopCartHashMap, keyed 0..n-1 by seller group, and
 * ShopCartAdapter renders one row per key; selection, edit and price steps mutate that same
 * structure and then notify the adapter by key. Loading always runs through the swipe layout's
 * refresh, where onRefresh clears the map and getShopCarts rebuilds it. Broadcasts, deletions and
 * a confirmed order re-enter that path by setting the layout refreshing. Checkout fetches global
 * configuration and starts ConfirmOrderActivity with the selected lines grouped by seller.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import info.valmelin.dzmp.model.AmountAndProductID;
import info.valmelin.dzmp.model.EditShopCartApi;
import info.valmelin.dzmp.model.EditShopCartNum;
import info.valmelin.dzmp.model.EditShopCartSpaceNum;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.IdAndProductID;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ProductList;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.model.ShopCartOrDirectProduct;
import info.valmelin.dzmp.model.SpecificationDetail;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.ConfirmOrderActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.view.adapter.mall.ShopCartAdapter;
import info.valmelin.dzmp.view.widget.ShopCartSelectView;
import info.valmelin.dzmp.view.widget.buy_pop_bottom_choose_dialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShopCartFragment extends LoadingViewBaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, SpecificationDialogFragment.OnChooseSpecification, buy_pop_bottom_choose_dialog.OnBuyChooseListener {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.ll_delete)
    LinearLayout ll_delete;
    @Bind(R.id.fl_selectAllShopCart)
    LinearLayout fl_selectAllShopCart;
    @Bind(R.id.tv_manager)
    TextView tv_manager;
    @Bind(R.id.selectAllShopCart)
    ShopCartSelectView selectAllShopCart;
    @Bind(R.id.ll_sy)
    LinearLayout ll_sy;
    /**
     * Each request handle is kept so onDestroyView can cancel it. A newer request of the same kind
     * overwrites the field, so only the latest handle of each kind is cancelled.
     */
    private HttpCall getShopCartsHttpCall, deleteShopCart, editShopCartHttpCall, editShopCartNum, onConfirmChangeSpace, getProductCall;
    private ShopCartAdapter adapter;
    //相同商户的商品放到一起
    private SparseArray<List<ShopCart>> shopCartHashMap = new SparseArray<>();
    /**
     * Local broadcast action; receiving it makes the fragment reload the cart through the refresh
     * path.
     */
    public final static String BroadcastShopCart = "zlsq_shopcart";
    private String price = "0.00";
    /**
     * Assigned in registerShopCartBroadcast and null before onCreateView runs, which is why
     * onDestroyView checks it before unregistering.
     */
    private LocalBroadcastManager manager = null;
    private HttpCall globalConfigCall;
    /**
     * Cached after the checkout button first fetches it, so later checkouts open the choice dialog
     * without another request.
     */
    private GlobalConfigDetail globalConfig;
    /**
     * Copied from globalConfigGetDetail's two flags when its request succeeds.
     */
    private boolean useOrGetCoupon;
    private boolean isSwitch;
    /**
     * Specification chosen per cart-line ID in onChangeSpecification. onCompleteEditShopCart needs
     * an entry here to send a specification change; otherwise it only leaves edit mode. Entries
     * are only ever added, so a later edit of the same line finds the last choice.
     */
    private Map<String, SpecificationDetail> specificationDetailMap = new HashMap<>();

    /**
     * Reacts only to BroadcastShopCart. Setting the layout refreshing is what leads into onRefresh
     * and thus a full reload.
     */
    private BroadcastReceiver receiverShopCart = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("view", "testtestBroadcast=" + intent.getAction());
            if (intent.getAction().equals(BroadcastShopCart)) {
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    };

    public static ShopCartFragment newInstance() {
        ShopCartFragment fragment = new ShopCartFragment();
        return fragment;
    }


    public ShopCartFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 注册广播
     */
    private void registerShopCartBroadcast() {
        // Uses the in-process broadcast manager, so only senders inside the app reach
        // receiverShopCart. Registration happens once per onCreateView and is undone in
        // onDestroyView.
        manager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastShopCart);
        manager.registerReceiver(receiverShopCart, filter);
    }

    /**
     * Binds the views, places the top bar below the status bar, wires the adapter callbacks to
     * shopCartHashMap and starts the first load.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        ButterKnife.bind(this, view);
        // The top bar gets a fixed dp_48 height plus a top margin equal to the status bar height,
        // so it is not drawn under the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_48));
        layoutParams.setMargins(0, Utils.getStatusBarHeight(getContext()), 0, 0);
        ll_sy.setLayoutParams(layoutParams);
        registerShopCartBroadcast();
        adapter = new ShopCartAdapter(getContext());
        adapter.setOnSelectCallback(new ShopCartAdapter.OnSelectCallback() {

            // Adjusts the displayed total incrementally instead of re-summing; the old selection
            // state decides whether price × num is added or subtracted. With tv_price showing
            // 10.00, a line at 2.50 with num 3 becoming selected gives 10.00 + 7.50 = 17.50.
            // Because the total is parsed back from tv_price, that text must stay a plain decimal
            // number.
            @Override
            public void onSingleSelect(int groupPosition, int position) {
                ShopCart shopCart = shopCartHashMap.get(groupPosition).get(position);
                boolean select = shopCart.isSelect();
                shopCart.setSelect(!select);
                // Adapter rows are seller groups, so the whole group row at groupPosition is
                // rebound, not a single line.
                adapter.notifyItemChanged(groupPosition);
                String priceString = Utils.parseMoney(shopCart.getPrice());
                String totalPrice = tv_price.getText().toString();
                if (!select) {
                    BigDecimal bigTotalPrice = new BigDecimal(totalPrice);
                    BigDecimal bigPrice = new BigDecimal(priceString);
                    bigTotalPrice = bigTotalPrice.add(bigPrice.multiply(new BigDecimal(shopCart.getNum())));
                    priceString = bigTotalPrice.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                } else {
                    BigDecimal bigTotalPrice = new BigDecimal(totalPrice);
                    BigDecimal bigPrice = new BigDecimal(priceString);
                    bigTotalPrice = bigTotalPrice.subtract(bigPrice.multiply(new BigDecimal(shopCart.getNum())));
                    priceString = bigTotalPrice.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                }
                tv_price.setText(priceString);

                // Recomputes the select-all indicator by scanning every line in every group. An
                // empty cart leaves b true and shows select-all as checked.
                boolean b = true;
                for (int i = 0; i < shopCartHashMap.size(); i++) {
                    List<ShopCart> shopCarts = shopCartHashMap.get(i);
                    for (ShopCart shopCart1 : shopCarts) {
                        if (!shopCart1.isSelect()) {
                            b = false;
                        }
                    }
                }
                if (b) {
                    selectAllShopCart.select(true);
                } else {
                    selectAllShopCart.select(false);
                }
            }

            // Example: a group holds A at 5.00 × 1, already selected, and B at 2.00 × 2,
            // unselected. Selecting the group adds only 4.00 to the displayed total, so A is not
            // counted twice. Deselecting subtracts the sum of the lines that had been selected.
            @Override
            public void onAllSelect(int groupPosition, boolean isSelect) {
                // Sets every item in the group to isSelect. The group sum covers only the items
                // whose state actually changes.
                List<ShopCart> shopCarts = shopCartHashMap.get(groupPosition);
                String totalPrice = "0";
                for (ShopCart shopCart : shopCarts) {
                    boolean changed = shopCart.isSelect() != isSelect;
                    shopCart.setSelect(isSelect);
                    if (!changed) {
                        continue;
                    }
                    // Each changed line contributes price × num, and the group sum is rounded to
                    // two places after every addition.
                    totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(shopCart.getPrice()).multiply(new BigDecimal(shopCart.getNum()))).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                }
                adapter.notifyItemChanged(groupPosition);
                String originPrice = tv_price.getText().toString();
                totalPrice = Utils.parseMoney(totalPrice);
                String priceString;
                if (isSelect) {
                    BigDecimal bigTotalPrice = new BigDecimal(originPrice);
                    BigDecimal bigPrice = new BigDecimal(totalPrice);
                    bigTotalPrice = bigTotalPrice.add(bigPrice);
                    priceString = bigTotalPrice.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                } else {
                    BigDecimal bigTotalPrice = new BigDecimal(originPrice);
                    BigDecimal bigPrice = new BigDecimal(totalPrice);
                    bigTotalPrice = bigTotalPrice.subtract(bigPrice);
                    priceString = bigTotalPrice.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                }
                tv_price.setText(priceString);
                boolean b = true;
                for (int i = 0; i < shopCartHashMap.size(); i++) {
                    List<ShopCart> shopCarts1 = shopCartHashMap.get(i);
                    for (ShopCart shopCart1 : shopCarts1) {
                        if (!shopCart1.isSelect()) {
                            b = false;
                        }
                    }
                }
                if (b) {
                    selectAllShopCart.select(true);
                } else {
                    selectAllShopCart.select(false);
                }
            }

            // adapterPosition selects the seller-group key and groupPosition the line inside that
            // group. Only the edit flag is set here; nothing is sent until onCompleteEditShopCart.
            @Override
            public void onEditShopCart(int adapterPosition, int groupPosition) {
                shopCartHashMap.get(adapterPosition).get(groupPosition).setOnEdit(true);
                adapter.notifyItemChanged(adapterPosition);

            }

            // Two paths. A line whose specification was not changed only sends the new quantity
            // through editShopCartNum. A line flagged editSpace by onChangeSpecification sends the
            // cached specification together with the quantity through onConfirmChangeSpace. With
            // no cached specification, the line just leaves edit mode and nothing is sent.
            @Override
            public void onCompleteEditShopCart(final int adapterPosition, int groupPosition, final int num, String numString) {
                final ShopCart shopCart = shopCartHashMap.get(adapterPosition).get(groupPosition);
                if (!shopCart.isEditSpace()) {
                    editShopCartNum(shopCart, String.valueOf(num), adapterPosition);
                } else {
                    if (specificationDetailMap.containsKey(shopCart.getID())) {
                        SpecificationDetail detail = specificationDetailMap.get(shopCart.getID());
                        onConfirmChangeSpace(num, shopCart.getID(), detail);
                    } else {
                        shopCart.setOnEdit(false);
                        adapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            // Builds a minimal MyProduct from the cart line (product ID, current specification
            // picture, amount, price) so the specification dialog opens in edit mode for this
            // cart-line ID. position is passed to the dialog unchanged.
            @Override
            public void onChooseSpace(int position, int adapterPosition, int groupPosition) {
                final ShopCart shopCart = shopCartHashMap.get(adapterPosition).get(groupPosition);
                MyProduct product = new MyProduct();
                product.setID(shopCart.getProductID());
                product.setPicture(shopCart.getProductSpace().getPicture());
                product.setAmount(shopCart.getAmount());
                product.setPrice(shopCart.getPrice());
                SpecificationDialogFragment fragment = SpecificationDialogFragment.newInstanceOnEdit(position, product, shopCart.getID());
                fragment.show(getChildFragmentManager(), null);
            }

            // Opening a product first fetches its full detail; the detail screen starts only after
            // that request succeeds.
            @Override
            public void onProductClick(int adapterPosition, int groupPosition) {
                ShopCart shopCart = shopCartHashMap.get(adapterPosition).get(groupPosition);
                ProductDetail(shopCart.getProductID());
            }

            @Override
            public void onShopClick(String sellerName, String sellerID) {
                CategoryDetailActivity.startIntentSeller(getContext(), sellerID, sellerName, true);
            }
        });
        // The adapter receives this same SparseArray instance, so the fragment's in-place
        // mutations show once it is notified. Assigning a new map to the field would detach it
        // from the adapter.
        adapter.setData(shopCartHashMap);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_16);
        // Adds a dp_16 gap under every row.
        swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dimensionPixelSize;
            }
        });
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Putting the layout into refreshing state leads into onRefresh, which performs the first
        // cart load.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    /**
     * Requests Product.GetDetail for the ID. On an OK status it parses the data object into
     * MyProduct and passes it to ProductDetailActivity as the "product" extra. Failure and session
     * timeout leave the user on the cart.
     */
    private void ProductDetail(String ID) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", ID);
        getProductCall = new HttpCall("Product.GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement result = GsonUtil.getDataObject(response.body());
                    MyProduct product = new Gson().fromJson(result, MyProduct.class);
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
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

    /**
     * Sends the new quantity for one cart line as a JSON PUT to ShopCart/ChangeShopCartNum. The
     * local line changes only after the server reports success: num is replaced, edit mode ends,
     * the group row is rebound and refreshPrice re-sums the total. A failed request therefore
     * leaves the old quantity and the line still in edit mode.
     */
    private void editShopCartNum(final ShopCart shopCart, final String num, final int adapterPosition) {
        LoadingViewShow();
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        EditShopCartNum editShopCart = new EditShopCartNum();
        editShopCart.setId(shopCart.getID());
        editShopCart.setUserId(userDetailInfo.getID());
        editShopCart.setNum(num);
        String editShopCartJson = new Gson().toJson(editShopCart, EditShopCartNum.class);
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), editShopCartJson);
        editShopCartNum = new HttpCall(PersistenceUtil.getSession(getContext()), "ShopCart/ChangeShopCartNum", body, "put");
        editShopCartNum.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    shopCart.setNum(String.valueOf(num));
                    shopCart.setOnEdit(false);
                    adapter.notifyItemChanged(adapterPosition);
                    refreshPrice();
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

    private void refreshPrice() {
        String totalPrice = "0.00";
        for (int i = 0; i < shopCartHashMap.size(); i++) {
            List<ShopCart> shopCarts = shopCartHashMap.get(i);
            for (ShopCart shopCart : shopCarts) {
                if (shopCart.isSelect()) {
                    totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(shopCart.getPrice()).multiply(new BigDecimal(shopCart.getNum()))).toPlainString();
                }
            }
        }
        tv_price.setText(Utils.parseMoney(totalPrice));
    }


    /**
     * 编辑购物车商品数量
     */
    private void editShopCart(final int adapterPosition, final int groupPosition, final String num, String shopCartID, String productID, String specSizeID) {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        if (userDetailInfo == null) {
            return;
        }
        LoadingViewShow();
        EditShopCartApi editShopCartApi = new EditShopCartApi();
        editShopCartApi.setUserId(userDetailInfo.getID());
        editShopCartApi.setNum(num);
        editShopCartApi.setId(shopCartID);
        editShopCartApi.setProductId(productID);
        editShopCartApi.setProductSpaceId(specSizeID);

        String editShopCartApiJson = new Gson().toJson(editShopCartApi, EditShopCartApi.class);
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), editShopCartApiJson);
        editShopCartHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "ShopCart/ChangeShopCart", body, false);
        editShopCartHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                Utils.checkStatus(GsonUtil.getStatus(response.body()));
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

    /**
     * Without a stored user, the refresh indicator is stopped and nothing loads. Otherwise it
     * fetches the user's cart lines and appends them to shopCartHashMap grouped by seller ID,
     * relying on onRefresh having cleared the map.
     */
    private void getShopCarts() {
        UserDetailInfo personal = PersistenceUtil.getUserDetailInfo(getContext());
        if (personal == null) {
            Utils.stopRefresh(swipeToLoadLayout);
            return;
        }
        Map<String, String> params = new HashMap<>();
        getShopCartsHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "ShopCart.GetShopCarts/" + personal.getID(), params, "Get");
        getShopCartsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Utils.stopRefresh(swipeToLoadLayout);
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    Type listType = new TypeToken<List<ShopCart>>() {
                    }.getType();
                    List<ShopCart> shopCarts = new Gson().fromJson(jsonElement, listType);
                    if (shopCarts != null) {
                        if (shopCarts.size() > 0) {
                            // Groups by seller in first-seen order. Lines from sellers S1, S2, S1
                            // end up as key 0 → [first, third] and key 1 → [second]. A new group
                            // always takes key size(), so keys stay 0..size-1, which the get(i)
                            // loops and the adapter's row positions rely on.
                            for (ShopCart myProduct : shopCarts) {
                                boolean b = false;
                                String shopCartId = myProduct.getSeller().getID();
                                int size = shopCartHashMap.size();
                                if (size == 0) {
                                    List<ShopCart> myProducts = new ArrayList<>();
                                    myProducts.add(myProduct);
                                    shopCartHashMap.put(0, myProducts);
                                } else {
                                    // b records whether the last compared group differed. A match
                                    // resets it and breaks, so after the loop b is true only when
                                    // no group's first line has this seller.
                                    for (int i = 0; i < shopCartHashMap.size(); i++) {
                                        List<ShopCart> shopCarts1 = shopCartHashMap.get(i);
                                        if (shopCarts1.get(0).getSeller().getID().equals(shopCartId)) {
                                            b = false;
                                            shopCarts1.add(myProduct);
                                            break;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        List<ShopCart> shopCarts1 = new ArrayList<>();
                                        shopCarts1.add(myProduct);
                                        shopCartHashMap.put(shopCartHashMap.size(), shopCarts1);
                                    }
                                }
                            }
                        }
                    }
                    // The displayed total is reset to 0.00 rather than recomputed from the parsed
                    // lines, and the adapter rebinds all groups.
                    tv_price.setText("0.00");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);
                restoreSession();
            }
        });
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Outstanding requests are cancelled before unbinding so their callbacks do not reach view
     * fields that ButterKnife.unbind nulls. The receiver registered in onCreateView is also
     * removed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getShopCartsHttpCall != null)
            getShopCartsHttpCall.cancel();
        if (deleteShopCart != null)
            deleteShopCart.cancel();
        if (globalConfigCall != null)
            globalConfigCall.cancel();
        if (manager != null) {
            manager.unregisterReceiver(receiverShopCart);
        }
        if (editShopCartHttpCall != null) {
            editShopCartHttpCall.cancel();
        }
        if (editShopCartNum != null){
            editShopCartNum.cancel();
        }
        if(onConfirmChangeSpace!=null){
            onConfirmChangeSpace.cancel();
        }
        if (getProductCall != null) {
            getProductCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Clearing first is required because getShopCarts appends to existing groups; without it, each
     * reload would duplicate every line.
     */
    @Override
    public void onRefresh() {
        shopCartHashMap.clear();
        getShopCarts();
    }

    /**
     * There is no paging, so a load-more gesture only stops the indicator.
     */
    @Override
    public void onLoadMore() {
        Utils.stopRefresh(swipeToLoadLayout);
    }

    public void completeCart() {
        ll_delete.setVisibility(View.GONE);
    }

    public void managerCart() {
        ll_delete.setVisibility(View.VISIBLE);
    }

    /**
     * True means the next tv_manager tap enters manage mode and shows ll_delete; the label and the
     * flag flip on each tap.
     */
    boolean isManager = true;

    /**
     * Dispatches the four clickable views wired in the view binder. Each case except tv_manager
     * walks the whole shopCartHashMap.
     */
    @Override
    @OnClick({R.id.tv_delete, R.id.btn_createorder, R.id.fl_selectAllShopCart, R.id.tv_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_manager:
                if (isManager) {
                    tv_manager.setText("完成");
                    managerCart();
                    isManager = false;
                } else {
                    tv_manager.setText("管理");
                    completeCart();
                    isManager = true;
                }
                break;

            case R.id.fl_selectAllShopCart:
                boolean selectedAll = selectAllShopCart.isAllSelect();
                String totalPrice = "0.00";
                for (int i = 0; i < shopCartHashMap.size(); i++) {
                    List<ShopCart> shopCarts = shopCartHashMap.get(i);
                    for (ShopCart shopCart : shopCarts) {
                        shopCart.setSelect(!selectedAll);
                        if (!selectedAll) {
                            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(shopCart.getPrice()).multiply(new BigDecimal(shopCart.getNum()))).toPlainString();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                selectAllShopCart.select(!selectedAll);
                if (!selectedAll) {
                    tv_price.setText(Utils.parseMoney(totalPrice));
                } else {
                    tv_price.setText("0.00");
                }
                break;
            case R.id.btn_createorder:
                // b stays true only if no line is selected; a toast then asks for a selection and
                // no dialog opens.
                boolean b = true;
                for (int i = 0; i < shopCartHashMap.size(); i++) {
                    List<ShopCart> shopCarts = shopCartHashMap.get(i);
                    for (ShopCart shopCart : shopCarts) {
                        if (shopCart.isSelect()) {
                            b = false;
                        }
                    }
                }
                if (b) {
                    Toast.makeText(getContext(), "请选择结算商品", Toast.LENGTH_SHORT).show();
                } else {
                    // The displayed total is reformatted with Utils.formatMoney and handed to
                    // buy_pop_bottom_choose_dialog together with the configuration.
                    final String totalPri = Utils.formatMoney(tv_price.getText().toString());
                    if (globalConfig != null) {
                        buy_pop_bottom_choose_dialog.newInstance(totalPri, globalConfig).show(getChildFragmentManager(), null);
                    } else {
                        // With no cached configuration, it is fetched first. The callback
                        // parameter shadows the field, hence the explicit ShopCartFragment.this
                        // assignment. The dialog is skipped if the result is null or the activity
                        // is gone or finishing.
                        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
                        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
                            @Override
                            public void onSuccess(GlobalConfigDetail globalConfig) {
                                if (globalConfig == null || getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                ShopCartFragment.this.globalConfig = globalConfig;
                                buy_pop_bottom_choose_dialog.newInstance(totalPri, ShopCartFragment.this.globalConfig).show(getChildFragmentManager(), null);
                            }

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onSessionTimeOut() {
                            }
                        });
                        globalConfigDetail.getDetail(getContext());
                    }
                }
                break;
            case R.id.tv_delete:
                // Collects the IDs of all selected lines; deleteShopCart returns without a request
                // when the list is empty.
                ArrayList<String> shopCartIDs = new ArrayList<>();

                for (int i = 0; i < shopCartHashMap.size(); i++) {
                    List<ShopCart> shopCarts = shopCartHashMap.get(i);
                    for (ShopCart shopCart : shopCarts) {
                        if (shopCart.isSelect()) {
                            shopCartIDs.add(shopCart.getID());
                        }
                    }
                }
                deleteShopCart(shopCartIDs);
                break;
        }
    }

    /**
     * Fetches GlobalConfig.GetDetail and, on success, starts ConfirmOrderActivity for a result
     * with the selected lines grouped by seller. b true selects the first "type" label whatever i
     * is; otherwise i picks between the other two. chooseUseCoupon passes (true, false) and
     * chooseGetCoupon passes (false, false).
     */
    private void globalConfigGetDetail(final boolean b, final boolean i) {
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        globalConfigCall = new HttpCall(PersistenceUtil.getSession(getContext()), "GlobalConfig.GetDetail", params, "Get");
        globalConfigCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    useOrGetCoupon = b;
                    isSwitch = i;
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    GlobalConfig globalConfig = new Gson().fromJson(jsonElement, GlobalConfig.class);
                    ArrayList<IdAndProductID> idAndProductIDs = new ArrayList();
                    amountAndProductIDs.clear();
                    List<ShopCart> dealProducts = new ArrayList<ShopCart>();

                    // Inside this callback the loop variable i shadows the i parameter; the if (i)
                    // after the loop reads the parameter again.
                    for (int i = 0; i < shopCartHashMap.size(); i++) {
                        List<ShopCart> shopCarts = shopCartHashMap.get(i);
                        for (ShopCart shopCart : shopCarts) {
                            if (shopCart.isSelect()) {
                                dealProducts.add(shopCart);
                            }
                        }
                    }

                    ArrayList<ShopCartOrDirectProduct> confirmOrderProducts = new ArrayList<>();
                    // Groups selected lines by seller ID into ShopCartOrDirectProduct entries in
                    // first-seen order. A new entry is created only when none matches, so each
                    // seller has one entry even though the inner loop does not break.
                    for (ShopCart dealProduct : dealProducts) {
                        if (confirmOrderProducts.size() == 0) {
                            ShopCartOrDirectProduct directProduct = new ShopCartOrDirectProduct();
                            directProduct.setSellerID(dealProduct.getSeller().getID());
                            directProduct.getShopCart().add(dealProduct);
                            confirmOrderProducts.add(directProduct);
                        } else {
                            boolean anEqual = false;
                            for (ShopCartOrDirectProduct confirmOrderProduct : confirmOrderProducts) {
                                if (confirmOrderProduct.getSellerID().equals(dealProduct.getSeller().getID())) {
                                    confirmOrderProduct.getShopCart().add(dealProduct);
                                    anEqual = true;
                                }
                            }
                            if (!anEqual) {
                                ShopCartOrDirectProduct directProduct = new ShopCartOrDirectProduct();
                                directProduct.setSellerID(dealProduct.getSeller().getID());
                                directProduct.getShopCart().add(dealProduct);
                                confirmOrderProducts.add(directProduct);
                            }
                        }
                    }
                    Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                    intent.putExtra("product", confirmOrderProducts);
                    intent.putExtra("productamount", amountAndProductIDs);
                    intent.putExtra("globalConfig", globalConfig);
                    if (b) {
                        intent.putExtra("type", "积分购买");
                    } else {
                        if (i) {
                            intent.putExtra("type", "积分换货");
                        } else {
                            intent.putExtra("type", "获取积分");
                        }
                    }

                    // Started with RequestConfirmOrder so onActivityResult can reload the cart
                    // when the order screen returns result code 10.
                    startActivityForResult(intent, RequestConfirmOrder);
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

    private void getProductList(ArrayList<IdAndProductID> idAndProductIDs) {
        count = idAndProductIDs.size();
        productLists = new ArrayList<>();

        for (IdAndProductID idAndProductID : idAndProductIDs) {
            if (productLists.size() == 0) {
                ProductList productList = new ProductList();
                productList.setId(idAndProductID.getId());
                productLists.add(productList);
            } else {
                boolean b = false;
                for (ProductList productList : productLists) {
                    if (productList.getId().equals(idAndProductID.getId())) {
                        b = true;
                    }
                }
                if (!b) {
                    ProductList productList = new ProductList();
                    productList.setId(idAndProductID.getId());
                    productLists.add(productList);
                }
            }
        }

        if (count > 0) {
            LoadingViewShow();
            for (IdAndProductID idAndProductID : idAndProductIDs) {
                getProductDetail(idAndProductID.getProductID());
            }
        }
    }

    private int count = 0;
    private ArrayList<ProductList> productLists;
    private void getProductDetail(String productID) {
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        params.put("ID", productID);
        HttpCall productDetail = new HttpCall(PersistenceUtil.getSession(getContext()), "Product.GetDetail", params, "Get");
        productDetail.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LoadingViewDismiss();
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    if (jsonElement != null) {
                        MyProduct myProduct = new Gson().fromJson(jsonElement, MyProduct.class);
                        addCount(myProduct);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    private synchronized void addCount(MyProduct myProduct) {
        count--;
        for (ProductList productList : productLists) {
            if (productList.getId().equals(myProduct.getSellerID())) {
                productList.getMyProducts().add(myProduct);
            }
        }
        if (count == 0) {
            LoadingViewDismiss();
            Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
            intent.putExtra("product", productLists);
            intent.putExtra("productamount", amountAndProductIDs);
            intent.putExtra("globalConfig", globalConfig);

            if (useOrGetCoupon) {
                intent.putExtra("type", "积分购买");
            } else {
                if (isSwitch) {
                    intent.putExtra("type", "积分换货");
                } else {
                    intent.putExtra("type", "获取积分");
                }
            }

            startActivity(intent);
        }
    }


    private static final int RequestConfirmOrder = 11;
    private ArrayList<AmountAndProductID> amountAndProductIDs = new ArrayList<>();

    /**
     * Joins the IDs with commas (a, b, c become a,b,c) and sends them as the IDs query parameter
     * of a DELETE on the user's cart. A missing user or an empty list ends without a request. On
     * success a toast is shown and the cart reloads through the refresh path.
     */
    private void deleteShopCart(ArrayList<String> shopCartIDs) {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        if (userDetailInfo == null) {
            return;
        }

        String ids = "";
        for (String shopCartID : shopCartIDs) {
            if (TextUtils.isEmpty(ids)) {
                ids = shopCartID;
            } else {
                ids = ids + "," + shopCartID;
            }
        }

        if (TextUtils.isEmpty(ids)) {
            return;
        }
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        deleteShopCart = new HttpCall(PersistenceUtil.getSession(getContext()), "ShopCart/RemoveShopCarts/" + userDetailInfo.getID() + "?IDs=" + ids, params, "Delete");
        deleteShopCart.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    if (!swipeToLoadLayout.isLoadingMore() || !swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(true);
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
                restoreSession();
            }
        });
    }

    /**
     * Sends the quantity plus the chosen specification's product ID and specification ID as a PUT
     * to ShopCart/ChangeShopCart. Only on success does refreshShopCartItem apply the
     * specification, clear editSpace and end edit mode. On failure the line keeps the values set
     * by onChangeSpecification.
     */
    private void onConfirmChangeSpace(final int num, final String shopCartId, final SpecificationDetail specificationDetail) {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        LoadingViewShow();
        EditShopCartSpaceNum shopCart = new EditShopCartSpaceNum();
        shopCart.setNum(String.valueOf(num));
        shopCart.setUserId(userDetailInfo.getID());
        shopCart.setId(shopCartId);
        shopCart.setProductId(specificationDetail.getProductID());
        shopCart.setProductSpaceId(specificationDetail.getID());
        String shopCartStr = new Gson().toJson(shopCart, EditShopCartSpaceNum.class);
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), shopCartStr);
        onConfirmChangeSpace = new HttpCall(PersistenceUtil.getSession(getContext()), "ShopCart/ChangeShopCart", body, "put");
        onConfirmChangeSpace.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    refreshShopCartItem(shopCartId, String.valueOf(num), specificationDetail, true);
                    Toast.makeText(getContext(), "更新规格成功", Toast.LENGTH_SHORT).show();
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

    /**
     * Only RequestConfirmOrder with result code 10 triggers a cart reload; any other request or
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestConfirmOrder:
                if (resultCode == 10) {
                    swipeToLoadLayout.setRefreshing(true);
                }
                break;
        }
    }

    /**
     * Records the chosen specification for the cart line and applies it locally at once. num,
     * picture, price, product ID and the productSpace fields are overwritten, and editSpace is set
     * so onCompleteEditShopCart will send it. refreshPrice then re-sums the total. The search
     * stops at the first line whose ID matches; an unknown ID only adds the map entry.
     */
    @Override
    public void onChangeSpecification(int num, String id, SpecificationDetail specificationDetail, int position) {
        specificationDetailMap.put(id, specificationDetail);
        for (int i = 0; i < shopCartHashMap.size(); i++) {
            boolean find = false;
            for (int i1 = 0; i1 < shopCartHashMap.get(i).size(); i1++) {
                if (shopCartHashMap.get(i).get(i1).getID().equals(id)) {
                    shopCartHashMap.get(i).get(i1).setNum(String.valueOf(num));
                    shopCartHashMap.get(i).get(i1).setPicture(specificationDetail.getPicture());
                    shopCartHashMap.get(i).get(i1).setPrice(specificationDetail.getPrice());
                    shopCartHashMap.get(i).get(i1).setProductID(specificationDetail.getProductID());
                    shopCartHashMap.get(i).get(i1).setEditSpace(true);

                    shopCartHashMap.get(i).get(i1).getProductSpace().setPicture(specificationDetail.getPicture());
                    shopCartHashMap.get(i).get(i1).getProductSpace().setStock(specificationDetail.getStock());
                    shopCartHashMap.get(i).get(i1).getProductSpace().setID(specificationDetail.getID());
                    shopCartHashMap.get(i).get(i1).getProductSpace().setName(specificationDetail.getSpace());

                    adapter.notifyItemChanged(i);
                    find = true;
                    refreshPrice();
                    break;
                }
            }
            if (find) {
                break;
            }
        }
    }

    /**
     * Makes the same field updates as onChangeSpecification but clears editSpace, marking the line
     * as matching the server again. b additionally ends edit mode and is true at the single call
     * in onConfirmChangeSpace.
     */
    private void refreshShopCartItem(String shopCartId, String num, SpecificationDetail specificationDetail,boolean b) {

        boolean find = false;
        for (int i1 = 0; i1 < shopCartHashMap.size(); i1++) {
            for (int i2 = 0; i2 < shopCartHashMap.get(i1).size(); i2++) {
                if (shopCartHashMap.get(i1).get(i2).getID().equals(shopCartId)) {
                    shopCartHashMap.get(i1).get(i2).setNum(String.valueOf(num));
                    shopCartHashMap.get(i1).get(i2).setPicture(specificationDetail.getPicture());
                    shopCartHashMap.get(i1).get(i2).setPrice(specificationDetail.getPrice());
                    shopCartHashMap.get(i1).get(i2).setProductID(specificationDetail.getProductID());
                    shopCartHashMap.get(i1).get(i2).setEditSpace(false);

                    shopCartHashMap.get(i1).get(i2).getProductSpace().setPicture(specificationDetail.getPicture());
                    shopCartHashMap.get(i1).get(i2).getProductSpace().setStock(specificationDetail.getStock());
                    shopCartHashMap.get(i1).get(i2).getProductSpace().setID(specificationDetail.getID());
                    shopCartHashMap.get(i1).get(i2).getProductSpace().setName(specificationDetail.getSpace());
                    if(b){
                        shopCartHashMap.get(i1).get(i2).setOnEdit(false);
                    }
                    adapter.notifyItemChanged(i1);
                    find = true;
                    refreshPrice();
                    break;
                }
            }
            if (find) {
                break;
            }
        }
    }

    /**
     * Guards against an empty selection with a toast, then starts checkout with flags (true,
     * false).
     */
    @Override
    public void chooseUseCoupon() {
        //获取选中的Product
        boolean b = true;
        for (int i = 0; i < shopCartHashMap.size(); i++) {
            List<ShopCart> shopCarts = shopCartHashMap.get(i);
            for (ShopCart shopCart : shopCarts) {
                if (shopCart.isSelect()) {
                    b = false;
                }
            }
        }
        if (b) {
            Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
        } else {
            globalConfigGetDetail(true, false);
        }
    }

    /**
     * Same guard as chooseUseCoupon, then starts checkout with (false, false), which selects the
     * last "type" label in globalConfigGetDetail.
     */
    @Override
    public void chooseGetCoupon() {
//获取选中的Product
        boolean b = true;
        for (int i = 0; i < shopCartHashMap.size(); i++) {
            List<ShopCart> shopCarts = shopCartHashMap.get(i);
            for (ShopCart shopCart : shopCarts) {
                if (shopCart.isSelect()) {
                    b = false;
                }
            }
        }
        if (b) {
            Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
        } else {
            globalConfigGetDetail(false, false);
        }
    }

    @Override
    public void onChooseSpecification(int num, String id, String typeOneName, String typeTwoId, String typeThreeId, String typeFourId, int position) {

    }

}
