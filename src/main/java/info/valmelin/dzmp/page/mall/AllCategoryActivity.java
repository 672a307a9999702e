package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.MallHomeCategoryRight2Adapter;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 全部分类: every category with its sub-categories. A tap opens CategoryDetailActivity, limited to
 * one seller's goods when started through startIntentMyMall.
 */
public class AllCategoryActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The seller whose goods the category pages show; null for the whole mall.
     */
    private String userID;
    private HttpCall categoryCall;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AllCategoryActivity.class));
    }

    public static void startIntentMyMall(Context context, String userID) {
        Intent intent = new Intent(context, AllCategoryActivity.class);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userID = getIntent().getStringExtra("userID");
        setContentView(R.layout.activity_all_category);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        title.setText("全部分类");
        final MallHomeCategoryRight2Adapter adapter = new MallHomeCategoryRight2Adapter(this);
        adapter.setOnCategoryClick(new MallHomeCategoryRight2Adapter.OnCategoryClick() {
            @Override
            public void onLookMore(Category mCategory) {
                CategoryDetailActivity.startIntent(AllCategoryActivity.this, mCategory.getName(), mCategory.getID(), true, userID);
            }

            @Override
            public void onSubCategoryClick(Category.SubCategoryListBean subCategory) {
                CategoryDetailActivity.startIntent(AllCategoryActivity.this, subCategory.getName(), subCategory.getID(), true, userID);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        LoadingViewShow();
        categoryCall = new HttpCall("Category.GetDetailList", new HashMap<String, String>(), "Get");
        categoryCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    List<Category> categories = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
                            new TypeToken<List<Category>>() {
                            }.getType());
                    adapter.setData(categories);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(AllCategoryActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                Toast.makeText(AllCategoryActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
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
        if (categoryCall != null) categoryCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (categoryCall != null) categoryCall.loadingViewBackCancel();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
