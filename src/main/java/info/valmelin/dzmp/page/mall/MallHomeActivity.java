/*
 * Shows the mall home screen, which has three buttons that open product lists, up to four shop
 * tiles filled from a server request, and a label with the stored user's phone. onCreate binds the
 * views, starts the shop request, then reads the saved user info and login flag to fill or hide
 * the label. A successful response stores the shoppes list and initShoppeView fills the tiles in
 * order. onClick later reads that same list by tile index, so a tile becomes clickable only once
 * its entry exists. onDestroy cancels the request before unbinding the views.
 */
package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.Shoppe;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.common.CategoryHomeActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商城首页, 三个按钮和更多商铺的页面
 *
 * */
public class MallHomeActivity extends LoadingViewBaseActivity implements View.OnClickListener {
    /**
     * iv_n, tv_n and ll_n with the same n form one shop tile (icon, name and clickable container),
     * filled from shoppes entry n-1.
     */
    @Bind(R.id.iv_1) ImageView iv_1;
    @Bind(R.id.iv_2) ImageView iv_2;
    @Bind(R.id.iv_3) ImageView iv_3;
    @Bind(R.id.iv_4) ImageView iv_4;
    @Bind(R.id.tv_1) TextView tv_1;
    @Bind(R.id.tv_2) TextView tv_2;
    @Bind(R.id.tv_3) TextView tv_3;
    @Bind(R.id.tv_4) TextView tv_4;
    @Bind(R.id.ll_1) LinearLayout ll_1;
    @Bind(R.id.ll_2) LinearLayout ll_2;
    @Bind(R.id.ll_3) LinearLayout ll_3;
    @Bind(R.id.ll_4) LinearLayout ll_4;

    /**
     * Read once in onCreate from persisted storage and may be null; onButtonClick then appends an
     * empty suffix to the title.
     */
    private UserDetailInfo userDetailInfo;

    @Bind(R.id.tv_mall3)
    TextView tv_mall3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_page_home);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        // Started after ButterKnife.bind, because the success callback writes to the tile fields
        // that bind assigns.
        getShoppe();
        userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        boolean isLogin = PersistenceUtil.getIsLogin(this);
        // A logged-in user with no stored detail keeps tv_mall3 visible with its layout text; only
        // the logged-out case hides it.
        if (isLogin) {
            if (userDetailInfo != null) {
                tv_mall3.setText("检索号:" + userDetailInfo.getPhone());
            }
        } else {
            tv_mall3.setVisibility(View.GONE);
        }
    }

    /**
     * btn_1 and btn_2 both open MallActivity and differ only in the mall_type extra; btn_3 goes
     * through the login check first.
     */
    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                Intent intent = new Intent(this, MallActivity.class);
                intent.putExtra("mall_type", "精选商品");
                startActivity(intent);
                break;
            case R.id.btn_2:
                Intent intent2 = new Intent(this, MallActivity.class);
                intent2.putExtra("mall_type", "海量商品");
                startActivity(intent2);
                break;
            case R.id.btn_3:
                // The product list opens only when this call returns false; the call receives this
                // activity and its class.
                if (!startLoginActivityIsNotLoginWithNotFinish(this, getClass())) {
                    Intent intent3 = new Intent(this, ProductListActivity.class);
                    // The title is the literal followed by the phone, e.g. phone "123" gives the
                    // literal plus "123"; with no user detail nothing is appended.
                    intent3.putExtra("title", "我的特卖"+(userDetailInfo!=null?userDetailInfo.getPhone() :""));
                    intent3.putExtra("mall_type", "我的专卖");
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    private HttpCall shoppeHttpCall;

    /**
     * Null until a successful response is parsed; onClick indexes into it directly.
     */
    private List<Shoppe> shoppes;

    /**
     * Builds a "Get" call for "Shoppe.GetDetailList" with an empty parameter map and the saved
     * session, and registers the listener, which is the only place shoppes gets set.
     */
    private void getShoppe() {
        String session = PersistenceUtil.getSession(this);
        HashMap<String, String> showdata = new HashMap<>();
        shoppeHttpCall = new HttpCall(session, "Shoppe.GetDetailList", showdata, "Get");
        shoppeHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // The status match is case-insensitive through upper-casing, so "ok" also passes;
                // any other status leaves shoppes and the tiles unchanged.
                if (status.toUpperCase().equals("OK")) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds Shoppe objects
                    // rather than untyped maps.
                    Type groupType2 = new TypeToken<List<Shoppe>>() {
                    }.getType();
                    shoppes = gson.fromJson(jsonElement, groupType2);
                    // Gson returns null for a null or JSON-null element, and in that case no tile
                    // is filled.
                    if (shoppes != null) {
                        initShoppeView();
                    }
                }

            }

            @Override
            public void onSessionTimeOut() {
                // Session expiry is handed to the base class's restoreSession; the shop list is
                // not requested again here.
                MallHomeActivity.this.restoreSession();
            }

            // On failure the tiles keep their layout state and get no click listeners.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the tiles in list order using cumulative size checks. A list of 2 fills tiles 1 and 2
     * and leaves ll_3 and ll_4 without a listener, so onClick never indexes past the list. Each
     * icon URL is MainConfig.BaseAddress joined to the shop's icon path by plain concatenation.
     */
    private void initShoppeView() {
        ImageLoader imageLoader = ImageLoader.with(this);
        if (shoppes.size() >= 1) {
            Shoppe shoppe = shoppes.get(0);
            imageLoader.loadImage(MainConfig.BaseAddress + shoppe.getIcon(), iv_1);
            tv_1.setText(shoppe.getName());
            ll_1.setOnClickListener(this);
        }
        if (shoppes.size() >= 2) {
            Shoppe shoppe = shoppes.get(1);
            imageLoader.loadImage(MainConfig.BaseAddress + shoppe.getIcon(), iv_2);
            tv_2.setText(shoppe.getName());
            ll_2.setOnClickListener(this);
        }
        if (shoppes.size() >= 3) {
            Shoppe shoppe = shoppes.get(2);
            imageLoader.loadImage(MainConfig.BaseAddress + shoppe.getIcon(), iv_3);
            tv_3.setText(shoppe.getName());
            ll_3.setOnClickListener(this);
        }
        if (shoppes.size() >= 4) {
            Shoppe shoppe = shoppes.get(3);
            imageLoader.loadImage(MainConfig.BaseAddress + shoppe.getIcon(), iv_4);
            tv_4.setText(shoppe.getName());
            ll_4.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbinding, since onSuccess writes to view fields that
        // ButterKnife.unbind sets to null.
        if (shoppeHttpCall != null) shoppeHttpCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * This screen does not use the base-class login and loading callbacks.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Receives clicks only from the shop tiles, which are the only views given this listener. Tile
     * ll_n maps to shoppes index n-1 and opens CategoryHomeActivity with that shop's name as the
     * title and its category id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                Shoppe shoppe = shoppes.get(0);
                Intent intent1 = new Intent(this, CategoryHomeActivity.class);
                intent1.putExtra("title", shoppe.getName());
                intent1.putExtra("categoryID", shoppe.getCategoryID());
                startActivity(intent1);
                break;
            case R.id.ll_2:
                Shoppe shoppe2 = shoppes.get(1);
                Intent intent2 = new Intent(this, CategoryHomeActivity.class);
                intent2.putExtra("title", shoppe2.getName());
                intent2.putExtra("categoryID", shoppe2.getCategoryID());
                startActivity(intent2);
                break;
            case R.id.ll_3:
                Shoppe shoppe3 = shoppes.get(2);
                Intent intent3 = new Intent(this, CategoryHomeActivity.class);
                intent3.putExtra("title", shoppe3.getName());
                intent3.putExtra("categoryID", shoppe3.getCategoryID());
                startActivity(intent3);
                break;
            case R.id.ll_4:
                Shoppe shoppe4 = shoppes.get(3);
                Intent intent4 = new Intent(this, CategoryHomeActivity.class);
                intent4.putExtra("title", shoppe4.getName());
                intent4.putExtra("categoryID", shoppe4.getCategoryID());
                startActivity(intent4);
                break;
        }
    }
}
