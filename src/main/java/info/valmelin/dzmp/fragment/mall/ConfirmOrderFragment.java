/*
 * Shows an order confirmation screen for the products passed in, computes the amount to show,
 * loads a default address and submits the order. newInstance packs products, amounts, config and
 * purchase type into arguments and onCreate reads them back. onCreateView must run before any
 * network reply or address result arrives, because those write into the adapter. The address comes
 * from the default-address request or from the address picker and is kept in both myAddress and
 * the adapter. The confirm button places the order only once myAddress is set, posting one entry
 * per cart item and then opening payment or closing the screen.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.AmountAndProductID;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyAddress;
import info.valmelin.dzmp.model.PlaceOrder;
import info.valmelin.dzmp.model.PlaceOrderRs;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.model.ShopCartOrDirectProduct;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.MyAddressActivity;
import info.valmelin.dzmp.page.member.PayActivity;
import info.valmelin.dzmp.view.adapter.mall.ConfirmOrderAdapter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmOrderFragment extends LoadingViewBaseFragment implements View.OnClickListener {
    @Bind(R.id.rv_confirm_order)
    RecyclerView rv_confirm_order;
    @Bind(R.id.txt_total_amount)
    TextView txt_total_amount;

    /**
     * Both calls are kept as fields so onDestroyView can cancel whichever exists.
     */
    private HttpCall addressHttpCall;
    private HttpCall placeOrder;

    private ArrayList<ShopCartOrDirectProduct> mProduct;
    private String type;
    private ArrayList<AmountAndProductID> amountAndProductIDs;
    private ConfirmOrderAdapter adapter;
    /**
     * Running sum of price times quantity, held as a plain decimal string so the BigDecimal
     * arithmetic avoids floating-point error; it is accumulated in onCreateView.
     */
    private String allPrice = "0";
    private GlobalConfig globalConfig;
    /**
     * Null until an address is loaded or picked; onClick checks it before ordering.
     */
    private MyAddress myAddress;


    /**
     * All four values travel in the arguments bundle so they are available again when the fragment
     * is recreated; the lists and the config must be Parcelable.
     */
    public static ConfirmOrderFragment newInstance(ArrayList<ShopCartOrDirectProduct> products, ArrayList<AmountAndProductID> amountAndProductList,GlobalConfig globalConfig,String type) {
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mProduct",products);
        bundle.putParcelableArrayList("amountAndProductIDs",amountAndProductList);
        bundle.putParcelable("globalConfig",globalConfig);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be non-null, which holds when the fragment is built through
        // newInstance.
        mProduct = getArguments().getParcelableArrayList("mProduct");
        amountAndProductIDs = getArguments().getParcelableArrayList("amountAndProductIDs");
        globalConfig = getArguments().getParcelable("globalConfig");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rv_confirm_order, container, false);
        ButterKnife.bind(this, view);
        // Example: items at 12.50 x 2 and 3.00 x 1 make allPrice 25.00, then 28.00. A price or num
        // that is not a decimal number makes new BigDecimal throw.
        for (ShopCartOrDirectProduct shopCartOrDirectProduct : mProduct) {
            List<ShopCart> shopCarts = shopCartOrDirectProduct.getShopCart();
            for (ShopCart shopCart : shopCarts) {
                String price = shopCart.getPrice();
                String num = shopCart.getNum();
                allPrice = new BigDecimal(allPrice).add(new BigDecimal(price).multiply(new BigDecimal(num))).toPlainString();
            }
        }
        // The amount shown depends on the purchase type and the configured percentages
        String totalPrice;
        // The payable part is the sum reduced by the payment percent: with allPrice 28.00 and
        // percent 30, 28.00 x 70 = 1960.00, and dividing by 100 gives 19.60. divide keeps the
        // scale of the product, so a whole-number sum such as 28 rounds 19.6 to 20 before setScale
        // turns it into 20.00.
        if (type.equals("积分购买")) {
            totalPrice = new BigDecimal(allPrice).multiply(new BigDecimal(100).subtract(new BigDecimal(globalConfig.getPaymentPercent())))
                    .divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
        } else if (type.equals("积分换货")) {
            // The amount is the fee percent plus the payment percent of the sum: 28.00 with 5 and
            // 20 gives 140.00 + 560.00 = 700.00, which is 7.00 after dividing by 100.
            totalPrice = new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getSwicthFeePercent()))
                    .add(new BigDecimal(allPrice).multiply(new BigDecimal(globalConfig.getSwitchPaymentPercent())))
                    .divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
        } else {
            // Any other type, including the immediate-purchase value that placeOrder checks, shows
            // the raw sum.
            totalPrice = allPrice;
        }

        txt_total_amount.setText(Utils.parseMoney(totalPrice));

        // The adapter receives the raw sum rather than totalPrice, along with type and config.
        adapter = new ConfirmOrderAdapter(getContext());
        adapter.setProducts(mProduct,amountAndProductIDs);
        adapter.setGlobalConfig(globalConfig);
        adapter.setType(type);
        adapter.setAllPrice(allPrice);
        rv_confirm_order.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a gap of the dp_16 dimension below every row.
        rv_confirm_order.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_16);
            }
        });
        adapter.setOnChooseAddress(new ConfirmOrderAdapter.OnChooseAddress() {
            @Override
            public void onChooseAddress() {
                // Request code 10 links the picker's result to onActivityResult, which reads the
                // chosen address back.
                Intent intent = new Intent(getContext(), MyAddressActivity.class);
                intent.putExtra("type",true);
                startActivityForResult(intent,10);
            }
        });
        rv_confirm_order.setAdapter(adapter);

        // Started after the adapter is attached, because the success callback writes the address
        // into adapter.
        getDefaultAddress();


        return view;
    }

    /**
     * Builds a GET request for the default address with no parameters. On a success status, the
     * data object is parsed into myAddress and the whole list is redrawn. Failure and session
     * timeout leave myAddress null, so the user must pick an address before confirming.
     */
    private void getDefaultAddress() {
        HashMap<String, String> map = new HashMap<>();
        addressHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Address/GetDefaultAddress", map, "Get");
        addressHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    myAddress = new Gson().fromJson(jsonElement,MyAddress.class);
                    adapter.setAddress(myAddress);
                    adapter.notifyDataSetChanged();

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
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    /**
     * Pending calls are cancelled here because their callbacks use adapter, getActivity and views
     * tied to this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (addressHttpCall!=null) {
            addressHttpCall.cancel();
        }
        if (placeOrder != null) {
            placeOrder.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Wired up by the ViewBinder's debouncing listener; without an address, it only shows a toast.
     */
    @OnClick({R.id.btn_confirm_order})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_order:
                if (myAddress == null) {
                    Toast.makeText(getContext(), "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    placeOrder();
                }
                break;
        }
    }

    /**
     * Turns every cart item of every product group into a PlaceOrder entry, serializes the list as
     * JSON and posts it with the address id in the query. The loading view is shown first and
     * dismissed in each of the three callbacks.
     */
    private void placeOrder() {
        LoadingViewShow();
        ArrayList<PlaceOrder> placeOrders = new ArrayList<>();
        for (ShopCartOrDirectProduct shopCartOrDirectProduct : mProduct) {
            List<ShopCart> shopCarts = shopCartOrDirectProduct.getShopCart();
            for (ShopCart shopCart : shopCarts) {
                PlaceOrder placeOrder = new PlaceOrder();
                placeOrder.setAmount(shopCart.getNum());
                placeOrder.setShopCartID(shopCart.getID());
                placeOrder.setProductID(shopCart.getProductID());
                // The immediate-purchase type is sent as an empty purchase type; any other type
                // string is sent unchanged.
                if (type.equals("立即购买")) {
                    placeOrder.setPurchaseType("");
                } else {
                    placeOrder.setPurchaseType(type);
                }
                placeOrder.setRefID("0");
                // Items without a product space send "0" as the space id.
                if (shopCart.getProductSpace() != null) {
                    placeOrder.setProductSpaceID(shopCart.getProductSpace().getID());
                } else {
                    placeOrder.setProductSpaceID("0");
                }
                placeOrders.add(placeOrder);
            }
        }
        // The TypeToken keeps the generic element type so Gson writes each entry as a PlaceOrder.
        Type listType = new TypeToken<ArrayList<PlaceOrder>>() {
        }.getType();
        String json = new Gson().toJson(placeOrders, listType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        placeOrder = new HttpCall(PersistenceUtil.getSession(getContext()), "Order/PlaceOrder?addressId=" + myAddress.getID(), body, false);
        placeOrder.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    PlaceOrderRs placeOrderRs = new Gson().fromJson(jsonElement, PlaceOrderRs.class);
                    if (placeOrderRs != null) {
                        // A pay amount of zero or less means nothing is left to pay, so the screen
                        // closes. Otherwise PayActivity receives the pay code and amount.
                        // getPayMoney must parse as a number or parseDouble throws.
                        if (Double.parseDouble(placeOrderRs.getPayMoney()) <= 0) {
                            Toast.makeText(getContext(), "恭喜你,下单成功", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getContext(),
                                    PayActivity.class);
                            intent.putExtra("status", R.style.App_Theme_Red);
                            intent.putExtra("payCode", placeOrderRs.getPayCode());
                            intent.putExtra("price",placeOrderRs.getPayMoney());
                            startActivity(intent);
                        }
                    }
                    // Result code 10 is set on the host activity before it finishes in both
                    // branches, and also when the parsed result is null.
                    getActivity().setResult(10);
                    getActivity().finish();

                } else {
                    // On a non-success status, the status text itself becomes the message. One
                    // exact value and one contained phrase get fixed toasts; any other non-empty
                    // text is shown as it is.
                    String message = GsonUtil.getStatus(response.body());
                    if (!TextUtils.isEmpty(message)) {
                        if (message.equals("库存不足")) {
                            Toast.makeText(getContext(), "对不起，你购买的商品已被抢光，请选择其他商品!", Toast.LENGTH_SHORT).show();
                        } else if (message.contains("积分不够")) {
                            Toast.makeText(getContext(), "代金券不足!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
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
                // restoreSession is inherited; the order is not resent here, so the user has to
                // confirm again.
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 10 that carry data are used. The local variable shadows the
        // field, so the field is assigned explicitly. Only position 0 of the list is redrawn.
        if (requestCode == 10 && data != null) {
            MyAddress myAddress = data.getParcelableExtra("MyAddress");
            adapter.setAddress(myAddress);
            this.myAddress = myAddress;
            adapter.notifyItemChanged(0);
        }
    }
}
