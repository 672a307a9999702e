/*
 * Lets a user buy one of two VIP products by tapping ll_vip1 or ll_vip2. Each tap fetches that
 * product's detail with Product.GetDetail. getGlobalConfig then loads the global settings, and
 * once both succeed it opens ConfirmOrderActivity with a one-item order built from the product.
 * vip1 and vip2 keep the latest request for each button, so a repeat tap cancels the earlier one,
 * and onDestroy cancels both. Failures and session timeouts on the product requests are ignored.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AmountAndProductID;
import info.valmelin.dzmp.model.GlobalConfig;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ProductList;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.model.ShopCartOrDirectProduct;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UpgradeVipActivity extends LoadingViewBaseActivity implements View.OnClickListener {


    /**
     * Uses a plain startActivity, so no result is expected back.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, UpgradeVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_vip);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);

        // initActionBar needs toolbar, so it must run after ButterKnife.bind.
        initActionBar(toolbar);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like back. super still runs for every item, including
        // home, and its value is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Latest detail request for each button, kept so it can be cancelled on a repeat tap or in
     * onDestroy.
     */
    private HttpCall vip1;
    private HttpCall vip2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vip1 != null) {
            vip1.cancel();
        }
        if (vip2 != null) {
            vip2.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_vip1, R.id.ll_vip2})
    @Override
    public void onClick(View view) {
        // Both layouts share this handler. The id decides which product is requested, and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.ll_vip1:
                getVip1();
                break;
            case R.id.ll_vip2:
                getVip2();
                break;
        }
    }

    private void getVip1() {
        Map<String, String> map = new HashMap<>();
        // The product ID is fixed for each button. getVip2 differs only in its ID and in the field
        // that holds the call.
        map.put("ID", String.valueOf(623));
        // The earlier request for this button is cancelled before it is replaced, so the field
        // always holds the newest one.
        if (vip1 != null) {
            vip1.cancel();
        }
        vip1 = new HttpCall("Product.GetDetail", map, "Get");
        vip1.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // Only an accepted status that also yields a non-null product moves on to the
                // order step. Any other outcome leaves the screen unchanged.
                if (Utils.checkStatus(status)) {
                    JsonElement object = GsonUtil.getDataObject(response.body());
                    MyProduct product = new Gson().fromJson(object, MyProduct.class);
                    if (product != null) {
                        getGlobalConfig(product);
                    }
                }
            }

            // Network failure and session timeout are ignored here, so the tap has no visible
            // effect.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    private void getVip2() {
        Map<String, String> map = new HashMap<>();
        // Same flow as getVip1, with the other fixed product ID.
        map.put("ID", String.valueOf(712));
        if (vip2 != null) {
            vip2.cancel();
        }
        vip2 = new HttpCall("Product.GetDetail", map, "Get");
        vip2.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement object = GsonUtil.getDataObject(response.body());
                    MyProduct product = new Gson().fromJson(object, MyProduct.class);
                    if (product != null) {
                        getGlobalConfig(product);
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

    private void getGlobalConfig(MyProduct product) {
        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
        // The listener is set before getDetail is called, so the result has somewhere to go.
        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
            @Override
            public void onSuccess(GlobalConfigDetail global) {
                // Skips navigation if the activity is already finishing when the config arrives.
                if (!isFinishing()) {
                    Log.i("view", "testtestGlobalConfig=" + global.getID());
                    Intent intent1 = new Intent(UpgradeVipActivity.this, ConfirmOrderActivity.class);
                    // ConfirmOrderActivity gets four extras: type, productamount, product and
                    // globalConfig.
                    intent1.putExtra("type", "特价购买");
                    //商品 数量
                    ArrayList<AmountAndProductID> productamount = new ArrayList<>();
                    AmountAndProductID amountAndProductID1 = new AmountAndProductID();
                    // The quantity is fixed at 1 for the VIP product.
                    amountAndProductID1.setAmount("1");
                    amountAndProductID1.setProductId(product.getID());
                    productamount.add(amountAndProductID1);
                    intent1.putExtra("productamount", productamount);

                    // The single product is wrapped in a ProductList keyed by its seller ID.
                    ProductList products = new ProductList();
                    //商户ID
                    products.setId(product.getSellerID());
                    //将此商户所选产品加入list
                    products.getMyProducts().add(product);

                    //购买商品清单
                    ArrayList<ProductList> productLists = new ArrayList<>();
                    productLists.add(products);

                    //商品清单转换为可用传递参数模型
                    ArrayList<ShopCartOrDirectProduct> shopCartOrDirectProductList = new ArrayList<>();
                    // The nested loops work for any number of sellers and products. Here each runs
                    // once, because there is one list holding one product.
                    for (int j = 0; j < productLists.size(); j++) {
                        //同一商户订单
                        ShopCartOrDirectProduct shopCartOrDirectProduct = new ShopCartOrDirectProduct();
                        //设置商户ID
                        shopCartOrDirectProduct.setSellerID(productLists.get(j).getId());

                        //同一商户产品列表
                        ArrayList<ShopCart> shopCartList = new ArrayList<>();
                        for (int k = 0; k < productLists.get(j).getMyProducts().size(); k++) {
                            ShopCart shopCart = new ShopCart();
                            //设置数量、图片、价格、产品ID、规格、商户信息、标题
                            shopCart.setAmount(productLists.get(j).getMyProducts().get(k).getAmount());
                            shopCart.setNum("1");
                            shopCart.setID("0");
                            shopCart.setPicture(productLists.get(j).getMyProducts().get(k).getPicture());
                            shopCart.setPrice(productLists.get(j).getMyProducts().get(k).getPrice());
                            shopCart.setProductID(productLists.get(j).getMyProducts().get(k).getID());
                            shopCart.setProductSpace(null);
                            //商户信息
                            ShopCart.SellerBean sellerBean = new ShopCart.SellerBean();
                            sellerBean.setID(productLists.get(j).getMyProducts().get(k).getSellerID());
                            sellerBean.setName(productLists.get(j).getMyProducts().get(k).getSellerName());
                            sellerBean.setPortrait(productLists.get(j).getMyProducts().get(k).getSellerPortrait());
                            shopCart.setSeller(sellerBean);
                            shopCart.setTitle(productLists.get(j).getMyProducts().get(k).getName());
                            shopCartList.add(shopCart);
                        }
                        shopCartOrDirectProduct.setShopCart(shopCartList);
                        shopCartOrDirectProductList.add(shopCartOrDirectProduct);
                    }
                    //商品信息
                    intent1.putExtra("product", shopCartOrDirectProductList);

                    //全局参数
                    GlobalConfig globalConfig = new GlobalConfig(global);
                    // The fetched detail is wrapped in a GlobalConfig before it is put in the
                    // intent.
                    intent1.putExtra("globalConfig", globalConfig);

                    startActivity(intent1);
                }
            }

            @Override
            public void onSessionTimeOut() {
                // A session timeout on the config request calls restoreSession. onFail does
                // nothing, so the order screen is not opened.
                restoreSession();
            }

            @Override
            public void onFail() {

            }
        });
        globalConfigDetail.getDetail(this);
    }
}
