/*
 * Lets the user pick a product subcategory and returns it to the activity that started this one
 * for a result. The full category tree is fetched once when the screen opens and appended to the
 * categories list. Tapping a category on the left marks it selected and shows its subcategories on
 * the right. Tapping a subcategory sends back its id plus both names and closes the screen, and
 * lastClickPosition links the two lists by recording which category's subcategories are on
 * display.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择类别
 */
public class ChooseCategoryActivity extends LoadingViewBaseActivity {
    /**
     * The network callback fills this list, and both click handlers index into it; initViews hands
     * it to categoryAdapter.
     */
    private List<Category> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private CategoryAdapter subCategoryAdapter;
    private HttpCall categoryHttpCall;
    /**
     * Index in categories of the category whose subcategories are shown; it starts at 0 before any
     * tap.
     */
    private int lastClickPosition = 0;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rv_category)
    RecyclerView rv_category;
    @Bind(R.id.rv_subcategory)
    RecyclerView rv_subcategory;

    /**
     * The caller receives the choice in onActivityResult under its requestCode.
     */
    public static void startIntentForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseCategoryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_category);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        chooseProductCategory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going back sets no result intent, so the caller gets no category extras.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        subCategoryAdapter = new CategoryAdapter(ChooseCategoryActivity.this);
        subCategoryAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int id) {
                // Subcategories reach this adapter only through the category click handler, so
                // lastClickPosition names their parent here and position indexes that parent's
                // subcategory list.
                String categotyName;
                String subCategotyName;
                Category category = categories.get(lastClickPosition);
                categotyName = category.getName();
                Category.SubCategoryListBean subCategoryListBean = category.getSubCategoryList().get(position);
                subCategotyName = subCategoryListBean.getName();
                Intent intent = new Intent();
                intent.putExtra("categoryID", subCategoryListBean.getID());
                intent.putExtra("categoryName", categotyName);
                intent.putExtra("subCategoryName", subCategotyName);
                // Result code 0 is sent with the extras categoryID (the subcategory's id),
                // categoryName and subCategoryName; finish then returns them to the caller.
                setResult(0, intent);
                finish();
            }
        });
        rv_subcategory.setLayoutManager(new LinearLayoutManager(ChooseCategoryActivity.this));
        rv_subcategory.setAdapter(subCategoryAdapter);

        categoryAdapter = new CategoryAdapter(ChooseCategoryActivity.this);
        categoryAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int id) {
                // Trace: with category 0 selected, tapping position 2 selects 2, loads its
                // subcategories, clears 0 and stores 2; tapping 2 again skips the clearing step.
                categories.get(position).setSelected(true);
                categoryAdapter.notifyItemChanged(position);
                subCategoryAdapter.setSubData(categories.get(position).getSubCategoryList());
                subCategoryAdapter.notifyDataSetChanged();
                // Clicking the already selected category must keep it selected
                if (lastClickPosition != position) {
                    categories.get(lastClickPosition).setSelected(false);
                    categoryAdapter.notifyItemChanged(lastClickPosition);
                }
                lastClickPosition = position;
            }
        });
        // The list is still empty here; the request started afterwards in onCreate appends to it
        // and notifies the adapter.
        categoryAdapter.setData(categories);
        rv_category.setLayoutManager(new LinearLayoutManager(ChooseCategoryActivity.this));
        rv_category.setAdapter(categoryAdapter);
    }

    private void chooseProductCategory() {
        LoadingViewShow();
        HashMap<String, String> params = new HashMap<>();
        // Unlike the requests in ChatPeopleInfoActivity, this one is built without a session.
        categoryHttpCall = new HttpCall("Category.GetDetailList", params, "Get");
        categoryHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status must equal the literal "OK"; any other status leaves the lists empty,
                // but the loading view is dismissed either way.
                synchronized (ChooseCategoryActivity.this) {
                    if (GsonUtil.getStatus(response.body()).equals("OK")) {
                        JsonElement jsonObject = GsonUtil.getDataObject(response.body());
                        // A TypeToken supplies the generic List<Category> type that Gson needs,
                        // which a plain class literal cannot express.
                        Type type = new TypeToken<List<Category>>() {
                        }.getType();
                        List<Category> categories = new Gson().fromJson(jsonObject, type);
                        if (categories != null) {
                            // The local categories shadows the field, so the qualified name is
                            // needed to append to the field list.
                            ChooseCategoryActivity.this.categories.addAll(categories);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                    LoadingViewDismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the loading view closes with no message, and the list stays empty.
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is cancelled if the screen closes before the response arrives.
        if (categoryHttpCall != null) {
            categoryHttpCall.cancel();
        }
        ButterKnife.unbind(this);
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
