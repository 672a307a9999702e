/*
 * Shows one category as a grid. A detail request for the category yields an ad strip and a
 * 4-column grid of its sub-categories, then one product search per sub-category supplies product
 * cells, and the RecyclerView is built only once every search has answered. All rows live in the
 * single mCategoryHomes list, whose item type (0 ad, 1 sub-category, 2 product) drives span size,
 * spacing and click handling. Load-more repeats the searches with each sub-category's next start
 * value and appends the results in place. The counters count, size and productAdd tie the replies
 * of one round together and are reset when the next round starts. EventFragment is an ad page that
 * fetches its product on the first tap.
 */
package info.valmelin.dzmp.page.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.CategoryHome;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.mall.ProductListActivity;
import info.valmelin.dzmp.page.mall.ProductSearchActivity;
import info.valmelin.dzmp.page.mall.myMall.MyMallActivity;
import info.valmelin.dzmp.view.adapter.CategoryHomeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryHomeActivity extends LoadingViewBaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView tv_title;
    /**
     * Title from the launching intent's "title" extra; it is written to the title TextView only
     * when it is non-empty.
     */
    private String title;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerview;
    private CategoryHomeAdapter mCategoryHomeAdapter;
    private HttpCall detailHttpCall;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The "mall_type" extra. When it is non-empty it is sent with each product search and used to
     * filter the results, and it is always passed on to the product list and search screens.
     */
    private String type;
    private String categoryID;
    /**
     * Detail parsed from Category.GetDetail; getSubCategoryProduct walks its sub-category list in
     * every round.
     */
    private Category category;
    /**
     * Every product received in the first round, in reply order, which addProducts turns into
     * rows; load-more replies are also appended here.
     */
    private List<MyProduct> products;
    /**
     * count, size and productAdd track one round of product requests. They are
     * reset in getSubCategoryProduct and read and updated under the activity's lock.
     */
    int count = 0;
    private int size;
    private int productAdd = 0;
    /**
     * Rows in display order: at most one type-0 ad row, then type-1 sub-category cells including
     * padding, then type-2 products. The adapter, span lookup, item decoration and click handlers
     * all index this same list by position.
     */
    private ArrayList<CategoryHome> mCategoryHomes = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.App_Theme_Red);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("mall_type");
        categoryID = getIntent().getStringExtra("categoryID");
        setContentView(R.layout.activity_category_home);
        // Binding must come before initActionBar and the title text, since both use the bound
        // views.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar();

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // products must exist before getCategoryDetail, because its reply path ends in addProducts
        // appending to it.
        products = new ArrayList<>();
        getCategoryDetail();
    }


    /**
     * Makes the toolbar the action bar with an empty title, because the bound TextView shows the
     * title, and adds a back chevron whose tap arrives in onOptionsItemSelected as
     * android.R.id.home.
     */
    private void initActionBar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }


    /**
     * Shows the loading view, then asks Category.GetDetail for categoryID. On success the listener
     * builds the ad and sub-category rows and starts the first product round; a bad status or a
     * failure hides the loading view and shows a toast.
     */
    private void getCategoryDetail() {
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        params.put("ID", categoryID);
        detailHttpCall = new HttpCall("Category.GetDetail", params, "Get");
        detailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status is upper-cased first, so "ok" and "OK" both pass.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    category = gson.fromJson(dataObject, Category.class);
                    if (category != null) {
                        // For a category with exactly this name no ad or sub-category rows are
                        // built, but the product searches below still run for its sub-categories.
                        if (!category.getName().equals("注册购买")) {
                            List<Category.SubCategoryListBean> subCategoryList = category.getSubCategoryList();
                            // Sub-category cells follow SubCategoryIDComparator order.
                            Collections.sort(subCategoryList, new Category.SubCategoryIDComparator());
                            // All ads go into one type-0 row, which the span lookup gives the full
                            // grid width.
                            if (category.getADList() != null && category.getADList().size() > 0) {
                                CategoryHome adHome = new CategoryHome();
                                adHome.setType(0);
                                for (Category.ADListBean bean : category.getADList()
                                        ) {
                                    adHome.getAdListBeans().add(bean);
                                }
                                mCategoryHomes.add(adHome);
                            }
                            if (subCategoryList.size() > 0) {
                                for (Category.SubCategoryListBean subCategoryListBean : subCategoryList) {
                                    CategoryHome categoryHome = new CategoryHome();
                                    categoryHome.setType(1);
                                    categoryHome.setSubCategoryListBean(subCategoryListBean);
                                    mCategoryHomes.add(categoryHome);
                                }
                                // pad the last row of the 4-column grid with empty cells
                                if (subCategoryList.size() % 4 != 0) {
                                    // Example: 6 sub-categories give i = 2, so 2 empty cells are
                                    // added and the grid holds 8 cells, two full rows; 8
                                    // sub-categories need no padding. Padding cells carry a null
                                    // bean, which onSubCategoryClick ignores.
                                    int i = subCategoryList.size() % 4;
                                    for (int j = 0; j < 4 - i; j++) {
                                        CategoryHome categoryHome = new CategoryHome();
                                        categoryHome.setType(1);
                                        categoryHome.setSubCategoryListBean(null);
                                        mCategoryHomes.add(categoryHome);
                                    }
                                }
                            }
                        }
                        // Runs even when the name check skipped the rows, and starts the first
                        // round, the one that is not load-more.
                        getSubCategoryProduct(false);
                    }
                } else {
                    Toast.makeText(CategoryHomeActivity.this, "加载分类失败", Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(CategoryHomeActivity.this, "加载分类失败", Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }


    /**
     * Builds the list UI once the first product round completes, or at once when there are no
     * sub-categories, so mCategoryHomeAdapter stays null until then.
     */
    private void initRecyclerView() {
        mCategoryHomeAdapter = new CategoryHomeAdapter(this, getSupportFragmentManager());
        mCategoryHomeAdapter.setOnCategoryHomeItemClickListener(new CategoryHomeAdapter.OnCategoryHomeItemClickListener() {

            @Override
            public void onSubCategoryClick(int position) {
                // The position indexes mCategoryHomes directly, so adapter positions must match
                // the list order.
                Category.SubCategoryListBean subCategoryListBean = mCategoryHomes.get(position).getSubCategoryListBean();
                if (subCategoryListBean == null)
                    return;
                Intent intent = new Intent(CategoryHomeActivity.this, ProductListActivity.class);
                // Only the ID goes into a fresh Category for the product list screen, together
                // with the sub-category name as title and the mall type.
                Category category = new Category();
                category.setID(subCategoryListBean.getID());
                intent.putExtra("title", subCategoryListBean.getName());
                intent.putExtra("category", category);
                intent.putExtra("mall_type", type);
                startActivity(intent);
            }

            @Override
            public void onProductClick(int position) {
                Intent intent = new Intent(CategoryHomeActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", mCategoryHomes.get(position).getMyProduct());
                startActivity(intent);
            }
        });
        mCategoryHomeAdapter.setData(mCategoryHomes);
        // Four columns: an ad row takes all 4 spans, a sub-category cell 1 and a product 2, so a
        // row holds four sub-categories or two products.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mCategoryHomes.get(position).getType()) {
                    case 0://AD
                        return 4;
                    case 1://category
                        return 1;
                    case 2://product
                        return 2;
                }
                return 0;
            }
        });
        // About 1dp in pixels, rounded: density 1.5 gives 2 px and density 3.0 gives 3 px.
        final int primary_margin = (int) (getResources().getDisplayMetrics().density + 0.5);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int po = parent.getChildAdapterPosition(view);
                // Only sub-category cells get right and bottom gaps, which separate the grid
                // cells; ad and product rows keep zero offsets.
                if (mCategoryHomes.get(po).getType() == 1) {
                    outRect.right = primary_margin;
                    outRect.bottom = primary_margin;
                }


            }
        });
        recyclerview.setAdapter(mCategoryHomeAdapter);
        // Both listeners are registered only here, after the first round has completed, so
        // onLoadMore is not reached while that round is still open.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Starts one round. It resets the counters and sends one productSearch per sub-category, then
     * leaves completion to addProducts or loadmoreProducts, which finish the round when count
     * reaches size.
     */
    private void getSubCategoryProduct(boolean more) {
        count = 0;
        productAdd = 0;
        size = category.getSubCategoryList().size();
        for (int i = 0; i < size; i++) {
            Category.SubCategoryListBean subCategoryListBean = category.getSubCategoryList().get(i);
            productSearch(subCategoryListBean, more);
        }
        // With no sub-categories no reply will arrive to finish the round, so it is finished here:
        // load-more only stops the spinner, and the first round builds the list from whatever rows
        // exist.
        if (size == 0) {
            if (more) {
                Utils.stopRefresh(swipeToLoadLayout);
            } else {
                LoadingViewDismiss();
                initRecyclerView();
            }
        }

    }

    /**
     * Called once per reply in the first round: with a list on success, or with null on failure or
     * an unparsable body. It holds the activity's lock so that concurrent replies are counted one
     * at a time.
     */
    private void addProducts(Category.SubCategoryListBean subCategoryListBean, List<MyProduct> products) {
        synchronized (this) {
            if (products != null) {
                // A non-null reply, even an empty one, advances this sub-category's start value,
                // so its next load-more asks with the following start.
                subCategoryListBean.setProductStart(subCategoryListBean.getProductStart() + 1);
                // Products collect in reply order, not in sub-category order.
                this.products.addAll(this.products.size(), products);
            }
            count++;
            // all sub-category requests have answered
            if (count == size) {
                // Example: 3 sub-categories answering with 3 products, null and 2 products bring
                // count to 3 on the last reply, and 5 product rows are appended after the
                // sub-category cells before the list is built.
                LoadingViewDismiss();
                for (MyProduct product : this.products) {
                    CategoryHome home = new CategoryHome();
                    home.setType(2);
                    home.setMyProduct(product);
                    mCategoryHomes.add(home);
                }
                initRecyclerView();
            }
        }
    }

    /**
     * Reads count under the same lock the reply handlers hold.
     */
    private int getCount() {
        synchronized (this) {
            return count;
        }
    }

    /**
     * Asks Product.Search for up to 3 products of one sub-category, starting at its productStart,
     * with isSoldOut false in the request. Success and failure each report once to addProducts or
     * loadmoreProducts unless the activity is finishing; the round's count depends on these
     * reports.
     */
    private void productSearch(final Category.SubCategoryListBean subCategoryListBean, final boolean loadmore) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryID", subCategoryListBean.getID());
        params.put("start", String.valueOf(subCategoryListBean.getProductStart()));
        params.put("count", "3");
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("isSoldOut", "false");
        // Unlike the category detail request, this one carries the stored session.
        HttpCall httpCall = new HttpCall(PersistenceUtil.getSession(this), "Product.Search", params, "Get");
        httpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestProduct=" + response.body());
                // Replies that arrive after finish has been called are dropped.
                if (!isFinishing()) {
                    JsonElement elements = GsonUtil.getDataObject(response.body());
                    // This local named type shadows the field, hence the qualified
                    // CategoryHomeActivity.this.type below.
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> products = gson.fromJson(elements, type);
                    if (products != null) {
                        // With a mall type set, products of another type, or whose isSoldOut
                        // parses as true, are removed. Boolean.parseBoolean returns true only for
                        // "true" in any letter case, so a null or any other value keeps the
                        // product.
                        if (!TextUtils.isEmpty(CategoryHomeActivity.this.type)) {
                            List<MyProduct> dels = new ArrayList<>();
                            for (MyProduct product : products
                                    ) {
                                if (!product.getType().equals(CategoryHomeActivity.this.type)) {
                                    dels.add(product);
                                } else if (Boolean.parseBoolean(product.getIsSoldOut())) {
                                    dels.add(product);
                                }
                            }
                            products.removeAll(dels);
                        }
                        if (!loadmore) {
                            addProducts(subCategoryListBean, products);
                        } else {
                            loadmoreProducts(subCategoryListBean, products);
                        }
                    } else {
                        if (!loadmore) {
                            addProducts(subCategoryListBean, null);
                        } else {
                            loadmoreProducts(subCategoryListBean, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isFinishing()) {
                    if (!loadmore) {
                        addProducts(subCategoryListBean, null);
                    } else {
                        loadmoreProducts(subCategoryListBean, null);
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Load-more counterpart of addProducts, locking the same monitor through synchronized. Each
     * non-empty reply advances the sub-category's start value and appends product rows straight to
     * mCategoryHomes, and productAdd records how many rows were added.
     */
    private synchronized void loadmoreProducts(Category.SubCategoryListBean subCategoryListBean, List<MyProduct> products) {
        if (products != null && products.size() > 0) {
            subCategoryListBean.setProductStart(subCategoryListBean.getProductStart() + 1);
            this.products.addAll(products);
            productAdd += products.size();
            for (MyProduct product : products) {
                CategoryHome home = new CategoryHome();
                home.setType(2);
                home.setMyProduct(product);
                mCategoryHomes.add(home);
            }
        }
        count++;
        if (count == size) {
            Log.i("view", "testtestproductAdd=" + productAdd);
            // All rows of this round sit at the end of the list, so the range starts at the list
            // size minus productAdd. Example: 20 rows before, then replies of 3, 0 and 2 give
            // productAdd 5 and 25 rows, so positions 20 to 24 are announced.
            mCategoryHomeAdapter.notifyItemRangeInserted(mCategoryHomes.size() - productAdd, productAdd);
            Utils.stopRefresh(swipeToLoadLayout);
        }
    }

    @OnClick({R.id.rl_my_mall})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_mall:
                Intent intent = new Intent(this, MyMallActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_search:
                Intent intent1 = new Intent(this, ProductSearchActivity.class);
                intent1.putExtra("mall_type", type);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Each swipe-up starts a new round with more set, so its replies go to loadmoreProducts.
        getSubCategoryProduct(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only clears the indicator; nothing is reloaded.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mall_search_menu, menu);
        // The search item's action view gets this activity as its click listener, so a tap lands
        // in onClick's menu_search case.
        menu.findItem(R.id.menu_search).getActionView().setOnClickListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back chevron from initActionBar, which finishes the activity through
            // onBackPressed.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * One ad page. newInstance stores the ad's image URL and product ID as arguments, onCreate
     * reads them back, and the view is an image stretched to its bounds. The first tap fetches the
     * product through Product.GetDetail, caches it and opens the detail screen, and later taps
     * reuse the cached product.
     */
    public static class EventFragment extends LoadingViewBaseFragment {
        private static final String TAG_IMAGE_URL = "imageUrl";
        private static final String TAG_PRODUCT_ID = "productID";
        private String mImageUrl;
        private String productID;
        private HttpCall getProductCall;
        private MyProduct myProduct;

        /**
         * myProduct is set, and the detail screen opened, only when Utils.checkStatus accepts the
         * status; in every case the loading view is hidden first.
         */
        private void getProductDetail() {
            LoadingViewShow();
            Map<String, String> params = new HashMap<>();
            params.put("ID", productID);
            getProductCall = new HttpCall("Product.GetDetail", params, "Get");
            getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    LoadingViewDismiss();
                    if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                        JsonElement element = GsonUtil.getDataObject(response.body());
                        Gson gson = new Gson();
                        myProduct = gson.fromJson(element, MyProduct.class);
                        enterProductDetailActivity();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LoadingViewDismiss();
                }

                @Override
                public void onSessionTimeOut() {
                    restoreSession();
                }
            });
        }

        private void enterProductDetailActivity() {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("product", myProduct);
            startActivity(intent);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            // getArguments is read without a null check, so the fragment must be created through
            // newInstance.
            mImageUrl = bundle.getString(TAG_IMAGE_URL);
            productID = bundle.getString(TAG_PRODUCT_ID);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myProduct == null) {
                        getProductDetail();
                    } else {
                        enterProductDetailActivity();
                    }
                }
            });
            // The image address is MainConfig.BaseAddress joined with the ad's image URL.
            ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + mImageUrl, imageView);
            return imageView;
        }

        public static EventFragment newInstance(Category.ADListBean adListBean) {
            Bundle bundle = new Bundle();
            bundle.putString(TAG_IMAGE_URL, adListBean.getImageURL());
            bundle.putString(TAG_PRODUCT_ID, adListBean.getProductID());
            EventFragment fragment = new EventFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onLoadingViewDismiss(DialogInterface dialog) {
            // Dismissing the loading view cancels a pending product fetch through
            // loadingViewBackCancel.
            if (getProductCall != null) {
                getProductCall.loadingViewBackCancel();
            }
        }

        @Override
        public void onDestroyView() {
            if (getProductCall != null) {
                // Cancels any product fetch once the fragment's view goes away.
                getProductCall.cancel();
            }
            super.onDestroyView();
        }

        @Override
        public void onLoginSuccess() {

        }

        @Override
        public void onLoginFail() {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter exists only after the first round, hence the null check; it is told of pause
        // and resume on stop and start.
        if (mCategoryHomeAdapter != null)
            mCategoryHomeAdapter.notifyOnPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mCategoryHomeAdapter != null)
            mCategoryHomeAdapter.notifyOnResume();
    }

    @Override
    protected void onDestroy() {
        // Only the detail call is held in a field. Product search calls are not cancelled here,
        // and their callbacks check isFinishing instead.
        if (detailHttpCall != null) {
            detailHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Dismissing the activity's loading view cancels the detail request; product searches are
        // not held in fields and keep running.
        if (detailHttpCall != null) {
            detailHttpCall.loadingViewBackCancel();
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
