package info.valmelin.dzmp.page.mall.myMall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The seller's view of one of his products: extra "myProduct", or "myProductID" to load it by ID.
 * It shows the product's name and opens it in EditProductActivity (result 7503 = deleted).
 */
public class MyProductDetailActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    private HttpCall getProductCall;
    private MyProduct product;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getIntent().getParcelableExtra("myProduct");
        setContentView(R.layout.activity_my_product_detail);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        findViewById(R.id.tv_edit).setOnClickListener(v -> {
            if (product == null) return;
            // the edit screen answers the list that opened this one
            startActivity(new Intent(this, EditProductActivity.class).putExtra("myProduct", product).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        });
        if (product != null) {
            title.setText(product.getName());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ID", getIntent().getStringExtra("myProductID"));
        getProductCall = new HttpCall("Product.GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    product = new Gson().fromJson(GsonUtil.getDataObject(response.body()), MyProduct.class);
                    title.setText(product.getName());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (getProductCall != null) getProductCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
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
}
