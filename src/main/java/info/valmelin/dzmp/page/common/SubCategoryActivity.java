/*
 * Shows the subcategories of the Category passed as the "category" extra in a four-column grid and
 * opens a product list for the tapped one. onCreate reads the extra, inflates the layout, binds
 * views with ButterKnife and titles the screen with the category name. The adapter gets the same
 * subcategory list that the click handler indexes, so adapter positions match list positions. The
 * base class's login and loading-view callbacks do nothing here.
 */
package info.valmelin.dzmp.page.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.ProductListActivity;
import info.valmelin.dzmp.view.adapter.finance.LinkAdapter;

/**
 * 子分类: "category" 的子分类网格(每行 4 个), 点击打开该子分类的商品列表
 */
public class SubCategoryActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rv_sub_category)
    RecyclerView rv_sub_category;

    /**
     * Must not be null, since onCreate calls methods on it without a check.
     */
    private Category category;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getParcelableExtra("category");
        setContentView(R.layout.activity_sub_category);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // fields stay null until this call.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        title.setText(category.getName());

        LinkAdapter adapter = new LinkAdapter(this);
        adapter.setCategoryData(category.getSubCategoryList());
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id) {
                // position indexes the same list that was handed to the adapter.
                Category.SubCategoryListBean subCategory = category.getSubCategoryList().get(position);
                // Only the ID is copied into a fresh Category. ProductListActivity gets the name
                // separately through "title", and the new object's other fields keep their
                // defaults.
                Category sub = new Category();
                sub.setID(subCategory.getID());
                Intent intent = new Intent(SubCategoryActivity.this, ProductListActivity.class);
                intent.putExtra("title", subCategory.getName());
                intent.putExtra("category", sub);
                startActivity(intent);
            }
        });
        // Four columns per row; the adapter supplies one cell per subcategory.
        rv_sub_category.setLayoutManager(new GridLayoutManager(this, 4));
        rv_sub_category.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the call to super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has torn down.
        ButterKnife.unbind(this);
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
}
