package info.valmelin.dzmp.page.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;

import info.valmelin.dzmp.model.Category;

/**
 * Products of one category and mall type (extras "category", "mall_type", "title"): the category
 * search list, given the category's ID under its key and the title in the bar.
 */
public class ProductListActivity extends ProductSearchResultActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Category category = getIntent().getParcelableExtra("category");
        if (category != null) {
            getIntent().putExtra(CATEGORYID, category.getID());
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
    }
}
