/*
 * Shows a two-pane category browser with a search box, opening ProductSearchResultActivity with a
 * keyword or a sub-category id and forwarding the "mall_type" extra. onCreate binds the views and
 * wires the search action. It then runs initViews, which builds both adapters, before
 * initCategory, whose success handler pushes the parsed categories into categoryAdapter. The two
 * click handlers share categories and lastPosition: the highlighted top-level index decides which
 * sub-list the right pane shows and where a sub-category id is read from. onDestroy cancels the
 * category call before unbinding the views.
 */
package info.valmelin.dzmp.page.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.CategoryAdapter;
import info.valmelin.dzmp.view.adapter.mall.SubCategoryAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 搜索商品的界面
 */

public class ProductSearchActivity extends LoadingViewBaseActivity {

    /**
     * Mall type from the "mall_type" extra, or null if the caller set none. It is passed on
     * unchanged to every result screen opened here.
     */
    private String type;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_left)
    RecyclerView rv_left;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.rv_right)
    RecyclerView rv_right;

    private CategoryAdapter categoryAdapter;//左边分类
    private List<Category> categories;//分类数据源
    private SubCategoryAdapter subCategoryAdapter;//右边分类
    /**
     * Index of the highlighted top-level category. It starts at 0, so the first tap clears the
     * highlight on row 0, and both click handlers read it.
     */
    private int lastPosition = 0;

    /**
     * Kept so onDestroy and the loading-view dismissal can cancel it.
     */
    private HttpCall categoryCall;

    /**
     * Login outcomes are overridden from the base activity with no action on either.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("mall_type");
        setContentView(R.layout.activity_product_search);
        // Must run before initActionBar and the listener setup, which read toolbar and et_name;
        // those fields are null until bound.
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(this);
        initActionBar();
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed by returning true. Any
                // other action returns false, so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(ProductSearchActivity.this, ProductSearchResultActivity.class);
                    // The text is sent as typed, even when it is empty.
                    intent.putExtra(ProductSearchResultActivity.KEYWORD, v.getText().toString());
                    intent.putExtra(ProductSearchResultActivity.EMPTY_TIP, "搜索无结果");

                    intent.putExtra("mall_type", type);

                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        initViews();
        initCategory();
    }

    private void initViews() {
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int type) {
                // First the old row is deselected, then the new one is selected, refreshing just
                // those two rows. For example, with lastPosition 0 and a tap on row 3, row 0 is
                // cleared, row 3 is marked and lastPosition becomes 3. Tapping the current row
                // clears and re-sets it, so it stays selected.
                categories.get(lastPosition).setSelected(false);
                categoryAdapter.notifyItemChanged(lastPosition);
                categories.get(position).setSelected(true);
                categoryAdapter.notifyItemChanged(position);

                lastPosition = position;

                Category category = categories.get(position);
                // The right pane is replaced with the tapped category's sub-categories.
                subCategoryAdapter.setData(category.getSubCategoryList());
                subCategoryAdapter.notifyDataSetChanged();
            }
        });
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_left.setHasFixedSize(true);
        rv_left.setAdapter(categoryAdapter);

        subCategoryAdapter = new SubCategoryAdapter(this);
        subCategoryAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int type) {
                // The parent category comes from lastPosition, because the right adapter was last
                // given that category's sub-list, so position indexes into the same list.
                Category category = categories.get(lastPosition);
                List<Category.SubCategoryListBean> list = category.getSubCategoryList();
                String id = list.get(position).getID();

                Intent intent = new Intent(ProductSearchActivity.this, ProductSearchResultActivity.class);
                // Only a category id is sent, not KEYWORD, so the result screen searches with an
                // empty keyword.
                intent.putExtra(ProductSearchResultActivity.CATEGORYID, id);

                intent.putExtra("mall_type", ProductSearchActivity.this.type);

                intent.putExtra(ProductSearchResultActivity.EMPTY_TIP, "此分类暂无商品");
                startActivity(intent);
            }
        });
        rv_right.setLayoutManager(new LinearLayoutManager(this));
        rv_right.setHasFixedSize(true);
        rv_right.setAdapter(subCategoryAdapter);
    }

    private void initCategory() {
        // Both branches of onSuccess and onFailure dismiss this loading view.
        LoadingViewShow();

        // Empty map: the category request carries no parameters and, unlike the product search, no
        // session.
        Map<String, String> params = new HashMap<>();
        categoryCall = new HttpCall("Category.GetDetailList", params, "Get");
        categoryCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // The comparison is exact and case-sensitive here, while the result screen
                // upper-cases the status first.
                if (!status.equals("OK")) {
                    LoadingViewDismiss();
                    Toast.makeText(ProductSearchActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
                } else {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    // The TypeToken keeps the generic List<Category> type so Gson can build a
                    // typed list.
                    Type categoryList = new TypeToken<List<Category>>() {
                    }.getType();

                    LoadingViewDismiss();

                    if (data != null) {
                        // Replaces the shared list that both click handlers index. If data is
                        // null, categories keeps its previous value and only a toast is shown.
                        categories = new Gson().fromJson(data, categoryList);
                        categoryAdapter.setData(categories);
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ProductSearchActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the loading view is only dismissed; no message is shown.
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }


    private void initActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is blanked, and the up arrow is enabled with a custom chevron.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // The category call is cancelled only if it was created, and before the views are unbound.
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Dismissing the loading view is reported to the category call through
        // loadingViewBackCancel.
        if (categoryCall != null) {
            categoryCall.loadingViewBackCancel();
        }
    }
}
