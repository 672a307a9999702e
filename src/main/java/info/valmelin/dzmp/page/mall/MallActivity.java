package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.MallAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商城店铺首页 of one mall type ("mall_type": 精选商品 or 海量商品): a banner of that type's ads
 * above a grid of categories; a category opens its product list in that type.
 */
public class MallActivity extends LoadingViewBaseActivity implements MallAdapter.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private String type;
    private MallAdapter adapter;
    private HttpCall slideShowCall, categoryCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("mall_type");
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        title.setText(type);
        adapter = new MallAdapter(this, getSupportFragmentManager(), type);
        adapter.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // The banner (position 0) takes the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);

        // The same ad ranges CategoryDetailActivity shows for these two types.
        Map<String, String> params = new HashMap<>();
        params.put("start", "精选商品".equals(type) ? "12" : "41");
        params.put("count", "3");
        slideShowCall = new HttpCall("MallSlideShowAD.GetDetailList", params, "Get");
        slideShowCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    List<MallSlideShow> slideShows = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
                            new TypeToken<List<MallSlideShow>>() {
                            }.getType());
                    adapter.setMallSlideShows(slideShows);
                    adapter.notifyCircleAdViews();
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
        categoryCall = new HttpCall("Category.GetDetailList", new HashMap<String, String>(), "Get");
        categoryCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    List<Category> categories = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
                            new TypeToken<List<Category>>() {
                            }.getType());
                    adapter.setCategories(categories);
                    adapter.notifyGridChanged();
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
    public void onGridItemClick(Category category) {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("title", category.getName());
        intent.putExtra("category", category);
        intent.putExtra("mall_type", type);
        startActivity(intent);
    }

    @Override
    public void onCircleItemClick(MyProduct product) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product", product);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyOnResume();
    }

    @Override
    protected void onPause() {
        adapter.notifyOnPause();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (slideShowCall != null) slideShowCall.cancel();
        if (categoryCall != null) categoryCall.cancel();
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
