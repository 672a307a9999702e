/*
 * Shows a shop's storefront: a two-column product grid under two full-width header rows, a toolbar
 * whose style follows the scroll position, and actions to search, share, chat with the seller or
 * manage products. onCreate reads the shop from the intent, then mergeHttpCall builds three
 * requests (products, category tiles, background image) and registers them with a MergeHttpCall
 * under string keys. Each listener reports back under its key, and onCallEnd stops the refresh
 * animation and redraws the grid. Later pages come from onLoadMore, which advances start before
 * calling loadMoreProducts. Owner and visitor get different controls, chosen by comparing the
 * logged-in user's ID with shopID.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.mall.MallHomeIndexFragment;
import info.valmelin.dzmp.model.AddConversion;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MallIndexModel;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ShopInfo;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.MergeHttpCall;
import info.valmelin.dzmp.model.util.MergeHttpCallEndListener;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.mall.AllCategoryActivity;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.MallSearch2Activity;
import info.valmelin.dzmp.page.mall.MyMallSearchActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.mall.myMall.EditProductActivity;
import info.valmelin.dzmp.share.Share;
import info.valmelin.dzmp.view.adapter.member.ShopPreviewAdapter;
import info.valmelin.dzmp.view.widget.ScrollRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopPreviewActivity extends LoadingViewBaseActivity implements OnLoadMoreListener, OnRefreshListener, MallHomeIndexFragment.OnRvScrollToBarHeight, MergeHttpCallEndListener, View.OnClickListener {
    /**
     * Static handle to the live screen, through which refreshProduct can be called from elsewhere.
     * It is set in onCreate and cleared in onDestroy only while it still refers to this instance.
     */
    public static ShopPreviewActivity instance;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ScrollRecyclerView swipe_target;
    @Bind(R.id.fl_backbg)
    FrameLayout fl_backbg;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.fl_share)
    LinearLayout fl_share;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    @Bind(R.id.ll_sy)
    LinearLayout ll_sy;
    @Bind(R.id.ll_toolbarContent)
    LinearLayout ll_toolbarContent;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.v_bg)
    View v_bg;
    @Bind(R.id.tv_spgl)
    TextView tv_spgl;
    @Bind(R.id.fl_kefu)
    FrameLayout fl_kefu;


    private ShopPreviewAdapter adapter;
    private HttpCall getFansNumberHttpCall;
    private HttpCall getBackgroundImageHttpCall;
    private HttpCall categoryHttpCall1;
    private HttpCall getMyProductListHttpCall;
    private HttpCall loadMoreMyProductListHttpCall;
    private HttpCall mallSlideAdHttpCall;
    private HttpCall messageHttpCall;
    private MergeHttpCall mergeHttpCall;

    /**
     * Records which toolbar style is showing: true after the opaque white style from
     * onScrollOverBarHeight, false for the translucent style over the header. Both scroll
     * callbacks check it, so views are restyled only when the style actually changes.
     */
    boolean barIsGrey = false;

    private String shopID;
    private String shopName;
    private String shopPortrait;
    private Share share;
    /**
     * Holds the background URL that shareShop uses as the share icon. It stays empty until the
     * background request or the slideshow fallback returns, and while it is empty shareShop
     * refuses to share.
     */
    private String ivBackground;
    private HttpCall getProductCall;
    /**
     * Paging value sent as the start parameter. It is 0 for the first request, incremented by
     * onLoadMore, and decremented again when that page fails.
     */
    private int start = 0;
    /**
     * A single list shared with the adapter: appending here changes what the grid shows, and
     * onRefresh clears it in place.
     */
    private List<MyProduct> myProductList = new ArrayList<>();
    private UserDetailInfo userDetailInfo;
    private HttpCall defaultProductSearch;

    /**
     * The extra keys must match those read in onCreate. shopID also serves as the owner's user ID,
     * since every ownership check compares it with the logged-in user's ID.
     */
    public static void startIntent(Context context, String shopID, String shopName, String shopPortrait) {
        Intent intent = new Intent(context, ShopPreviewActivity.class);
        intent.putExtra("shopID", shopID);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopPortrait", shopPortrait);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopID = getIntent().getStringExtra("shopID");
        shopName = getIntent().getStringExtra("shopName");
        shopPortrait = getIntent().getStringExtra("shopPortrait");
        setContentView(R.layout.activity_shop_preview);
        ButterKnife.bind(this);
        StatusBarUtils.transparentStatusBar(this);
        instance = this;
        // ll_sy wraps its content height, and v_bg is given exactly the status bar height. With
        // the status bar made transparent above, this keeps the toolbar content below the status
        // bar rather than under it.
        FrameLayout.LayoutParams vBgLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ll_sy.setLayoutParams(vBgLp);
        LinearLayout.LayoutParams vBgLp1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getStatusBarHeight(this));
        v_bg.setLayoutParams(vBgLp1);

        userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        // The ownership checks below need the stored user, so without one the screen closes before
        // any request is built.
        if (userDetailInfo == null) {
            finish();
            return;
        }

        // A visitor gets no product management button and instead a floating chat button. It is
        // dp_40 square, pinned bottom-right, with a dp_8 right margin and a bottom margin of a
        // quarter of the screen height. On a 2000 px tall display it sits 500 px above the bottom
        // edge.
        if (!userDetailInfo.getID().equals(shopID)) {
            tv_spgl.setVisibility(View.GONE);
            int size = getResources().getDimensionPixelSize(R.dimen.dp_40);
            int margin = getResources().getDimensionPixelSize(R.dimen.dp_8);
            int screenH = getResources().getDisplayMetrics().heightPixels;
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(size, size);
            lp1.setMargins(0, 0, margin, screenH / 4);
            lp1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            fl_kefu.setLayoutParams(lp1);
            fl_kefu.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before the requests are built, because their listeners write into
        // it.
        initScrollRecyclerView();
        mergeHttpCall();
        getFansNumber();
    }

    /**
     * Uses the background image as the share icon and the shop name as both title and description.
     * The web link carries shopID as both shop and referrer, while the mini-program path uses the
     * current user's ID as referrer. Without a stored user, reLogin is called instead of opening
     * the share dialog.
     */
    private void shareShop() {
        // The toast asks the user to wait until the page has finished loading and try again.
        if (TextUtils.isEmpty(ivBackground)) {
            Toast.makeText(this, "请等待界面加载完成后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        share = new Share(this);
        String icon = ivBackground;
        String title = shopName;
        String description = shopName;
        String webUrl = "http://mall.example/weixin/index.html" + "?shopID=" + shopID + "&refID=" + shopID;
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if(userDetailInfo != null){
            String miniUrl = "pages/shop/shop?shopID=" + shopID + "&refID=" + userDetailInfo.getID();
            share.shareDialog(icon, title, description, webUrl, miniUrl);
        }else {
            reLogin(this);
        }
    }

    /**
     * Builds the three first-screen requests and registers them with a new MergeHttpCall. The map
     * keys are the names each listener later passes to callSuccess or callFail, so they must match
     * exactly. onRefresh calls this again, which replaces every call and the MergeHttpCall itself.
     */
    private void mergeHttpCall() {

        Map<String, String> params = new HashMap<>();
        params.put("uid", shopID);
        // start is 0 here whether this runs from onCreate or from onRefresh.
        params.put("start", String.valueOf(start));
        params.put("count", "30");
        params.put("isSoldOut", "false");
        getMyProductListHttpCall = new HttpCall("Product.Search", params, "Get");

        Map<String, String> params1 = new HashMap<>();
        // Five slideshow entries from a fixed start position supply the five category tiles that
        // getShopCategory renames.
        params1.put("start", "36");
        params1.put("count", "5");
        categoryHttpCall1 = new HttpCall("MallSlideShowAD.GetDetailList", params1, "Get");

        Map<String, String> params4 = new HashMap<>();
        // The background path embeds shopID and is sent with the session, unlike the two
        // method-named calls above.
        getBackgroundImageHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Store/GetBackground/" + shopID, params4, "Get");

        Map<String, HttpCall> map = new HashMap<>();
        map.put("getMyProductList", getMyProductListHttpCall);
        map.put("category", categoryHttpCall1);
        map.put("getBackgroundImage", getBackgroundImageHttpCall);
        mergeHttpCall = new MergeHttpCall(this, map);

        // The listeners are attached after the calls have been placed in the map.
        getBackgroundImage();
        getShopCategory();
        getProducts();
    }

    /**
     * Attaches the first-page listener. Results are appended to myProductList, and an empty page
     * with nothing shown falls back to featured products. The key is reported as success for any
     * response that reaches onSuccess, including one whose status check fails. Only transport
     * failures and session timeouts count as failures.
     */
    private void getProducts() {
        getMyProductListHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Log.i("view", "testtestGetMyProductList=" + response.body());
                    Type getMyProductList = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> tempList = new Gson().fromJson(GsonUtil.getDataObject(response.body()), getMyProductList);
                    if (tempList != null) {
                        if (tempList.size() > 0) {
                            // Inserting at the current size appends to the end of the shared list.
                            int positionStart = myProductList.size();
                            myProductList.addAll(positionStart, tempList);
                            adapter.setProducts(myProductList);
                        } else if (myProductList.size() == 0) {
                            // the shop has no products: show the featured ones instead
                            getDefaultProducts();
                        }
                    }
                }
                mergeHttpCall.callSuccess("getMyProductList");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mergeHttpCall.callFail("getMyProductList");
            }

            @Override
            public void onSessionTimeOut() {
                mergeHttpCall.callFail("getMyProductList");
            }
        });
    }

    /**
     * Fetches up to 20 unsold products of the type given by the literal value, from offset 0, and
     * appends them. This call is not registered with MergeHttpCall, so it can finish after
     * onCallEnd, which is why it notifies the adapter itself. It returns without a request when no
     * user is stored.
     */
    private void getDefaultProducts() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if (userDetailInfo == null)
            return;

        Map<String, String> params = new HashMap<>();
        params.put("type", "精选商品");
        params.put("isSoldOut", "false");
        params.put("start", "0");
        params.put("count", "20");
        defaultProductSearch = new HttpCall("Product.Search", params, "Get");
        defaultProductSearch.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement result = GsonUtil.getDataObject(response.body());
                    Type getMyProductList = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> tempList = new Gson().fromJson(result, getMyProductList);
                    if (tempList != null && tempList.size() > 0) {
                        int positionStart = myProductList.size();
                        myProductList.addAll(positionStart, tempList);
                        adapter.setProducts(myProductList);
                        adapter.notifyDataSetChanged();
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

    /**
     * Appends the next page and inserts only the new range. For example, 30 items arriving after
     * 30 existing ones are list indices 30 to 59, adapter positions 32 to 61 after the two header
     * rows.
     */
    private void loadMoreProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", shopID);
        params.put("start", String.valueOf(start));
        params.put("count", "30");
        params.put("isSoldOut", "false");
        // Unlike the first page, this request carries the session and uses the path form of the
        // product search.
        loadMoreMyProductListHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Product/Search", params, "Get");
        loadMoreMyProductListHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Type getMyProductList = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> tempList = new Gson().fromJson(GsonUtil.getDataObject(response.body()), getMyProductList);
                    if (tempList != null && tempList.size() > 0) {
                        int positionStart = myProductList.size();
                        myProductList.addAll(positionStart, tempList);
                        adapter.setProducts(myProductList);
                        adapter.notifyItemRangeInserted(positionStart + 2, tempList.size());
                    }
                }
                // The load-more indicator is cleared on every success outcome, including an empty
                // page or a failed status check.
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Undoes the increment from onLoadMore, so the next pull asks for the same page
                // again.
                start--;
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSessionTimeOut() {
                start--;
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Fills the category tiles, but only when at least five models arrive. The first five then get
     * fixed display names and are handed to the adapter; with fewer, the adapter keeps what it
     * already had. The fifth name is the string onCategoryItemClick matches to open the
     * all-categories page, so the two literals must stay identical.
     */
    private void getShopCategory() {
        categoryHttpCall1.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Type getAdList = new TypeToken<List<MallIndexModel>>() {
                    }.getType();
                    List<MallIndexModel> list = new Gson().fromJson(GsonUtil.getDataObject(response.body()), getAdList);
                    if (list != null && list.size() >= 5) {
                        list.get(0).setName("精选专区");
                        list.get(1).setName("海量专区");
                        list.get(2).setName("特价专区");
                        list.get(3).setName("换货专区");
                        list.get(4).setName("全部分类");
                        adapter.setMallIndexModels(list);
                    }
                }
                mergeHttpCall.callSuccess("category");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mergeHttpCall.callFail("category");
            }

            @Override
            public void onSessionTimeOut() {
                mergeHttpCall.callFail("category");
            }
        });
    }

    /**
     * Builds the header's shop info from the intent's name and portrait, then picks a background.
     * It uses the shop's own image when the response holds a non-empty string, and otherwise the
     * first slideshow ad via getMallSlideShowAd. The key is reported as success before that
     * fallback returns, so the fallback redraws the header on its own.
     */
    private void getBackgroundImage() {
        getBackgroundImageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setShopName(shopName);
                shopInfo.setShopPortrait(shopPortrait);
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement result = GsonUtil.getDataObject(response.body());
                    if (result != null) {
                        ivBackground = result.getAsString();
                        if (!TextUtils.isEmpty(ivBackground)) {
                            shopInfo.setBgImg(ivBackground);
                            adapter.setShopInfo(shopInfo);
                        } else {
                            getMallSlideShowAd(shopInfo);
                        }
                    } else {
                        getMallSlideShowAd(shopInfo);
                    }
                } else {
                    getMallSlideShowAd(shopInfo);
                }
                mergeHttpCall.callSuccess("getBackgroundImage");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mergeHttpCall.callFail("getBackgroundImage");
            }

            @Override
            public void onSessionTimeOut() {
                // A session timeout calls restoreSession and is still reported as a failure to the
                // merge.
                restoreSession();
                mergeHttpCall.callFail("getBackgroundImage");
            }
        });
    }

    /**
     * Requests, with the session, the number of users whose referee is shopID. Failures and
     * timeouts do nothing.
     */
    private void getFansNumber() {
        Map<String, String> params3 = new HashMap<>();
        params3.put("refereeUserID", shopID);
        getFansNumberHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Referee/GetMyRefereeUsersCount", params3, "Get");
        getFansNumberHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement result = GsonUtil.getDataObject(response.body());
                    if (result != null) {
                        result.toString();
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

    /**
     * Sets up a two-column grid in which adapter positions 0 and 1 span both columns and each
     * product from position 2 onward takes one column. That is why product list index i sits at
     * adapter position i + 2. This activity serves as the refresh, load-more and bar-height scroll
     * listener.
     */
    private void initScrollRecyclerView() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < 2 ? 2 : 1;
            }
        });
        swipe_target.setLayoutManager(manager);
        swipe_target.setOnScrollBarHeight(this);
        adapter = new ShopPreviewAdapter(this);
        // The adapter receives the same list instance that later appends modify.
        adapter.setProducts(myProductList);
        adapter.setOnShopPreviewItemClickListener(new ShopPreviewAdapter.OnShopPreviewItemClickListener() {

            @Override
            public void onProductItemClick(String productID) {
                getProductDetail(productID);
            }

            @Override
            public void onCategoryItemClick(String categoryID, String categoryName) {
                // Matches the fixed name given to the fifth tile in getShopCategory.
                if (categoryName.equals("全部分类")) {
                    AllCategoryActivity.startIntentMyMall(ShopPreviewActivity.this,shopID);
                } else {
                    CategoryDetailActivity.startIntentType(ShopPreviewActivity.this, categoryID, categoryName,shopID);
                }
            }

            @Override
            public void onInfoItemClick(ShopInfo shopInfo) {
                // Only the owner opens shop settings from the header; a visitor's tap does
                // nothing.
                if (userDetailInfo.getID().equals(shopID)) {
                    ShopSettingActivity.startIntent(ShopPreviewActivity.this);
                }
            }
        });

        swipe_target.setAdapter(adapter);
    }

    /**
     * Fallback background: requests one slideshow entry and uses its image as both the header
     * background and the share icon. It then redraws only position 0, the shop info header. This
     * call is not part of the merge, and on failure the header stays without a background.
     */
    private void getMallSlideShowAd(ShopInfo shopInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("count", "1");
        mallSlideAdHttpCall = new HttpCall("MallSlideShowAD.GetDetailList", params, "Get");
        mallSlideAdHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement result = GsonUtil.getDataObject(response.body());
                    Type getAdList = new TypeToken<List<MallSlideShow>>() {
                    }.getType();
                    List<MallSlideShow> list = new Gson().fromJson(result, getAdList);
                    if (list != null && list.size() > 0) {
                        ivBackground = list.get(0).getImageURL();
                        shopInfo.setBgImg(list.get(0).getImageURL());
                        adapter.setShopInfo(shopInfo);
                        adapter.notifyItemChanged(0);
                    }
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

    /**
     * Loads the full product before opening it. The seller sees it in EditProductActivity under
     * the extra key myProduct; anyone else sees it in ProductDetailActivity under product. Nothing
     * opens on failure or a failed status check.
     */
    private void getProductDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", id);
        getProductCall = new HttpCall("Product.GetDetail", params, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    MyProduct myProduct = new Gson().fromJson(dataObject, MyProduct.class);
                    if (PersistenceUtil.getUserDetailInfo(ShopPreviewActivity.this).getID().equals(myProduct.getSellerID())) {
                        Intent intent = new Intent(ShopPreviewActivity.this, EditProductActivity.class);
                        intent.putExtra("myProduct", myProduct);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ShopPreviewActivity.this, ProductDetailActivity.class);
                        intent.putExtra("product", myProduct);
                        startActivity(intent);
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request field stays null if its feature was never used, hence the null check before
        // each cancel.
        if (getFansNumberHttpCall != null)
            getFansNumberHttpCall.cancel();
        if (getBackgroundImageHttpCall != null)
            getBackgroundImageHttpCall.cancel();

        if (categoryHttpCall1 != null)
            categoryHttpCall1.cancel();

        if (getMyProductListHttpCall != null)
            getMyProductListHttpCall.cancel();

        if (getProductCall != null)
            getProductCall.cancel();

        if (loadMoreMyProductListHttpCall != null)
            loadMoreMyProductListHttpCall.cancel();

        if (mallSlideAdHttpCall != null)
            mallSlideAdHttpCall.cancel();


        if (messageHttpCall != null)
            messageHttpCall.cancel();

        // A newer instance may already have replaced the static reference, so it is cleared only
        // while it still points here.
        if (instance == this)
            instance = null;

        if (share != null) {
            share.dismissDialog();
        }
        if (defaultProductSearch != null)
            defaultProductSearch.cancel();
        // Unbinding nulls the view fields, which is why refreshProduct and onCallEnd check
        // swipeToLoadLayout for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoadMore() {
        // start goes up before the request is built. For example, after the first page at 0, this
        // request sends start 1.
        start++;
        loadMoreProducts();
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties the shared list in place, then rebuilds the first-screen
        // requests, so fresh results are not appended after stale ones.
        start = 0;
        myProductList.clear();
        adapter.notifyDataSetChanged();
        mergeHttpCall();
    }

    @Override
    public void onScrollOverBarHeight() {
        // Applies the opaque style once when scrolling past the bar height: white toolbar and
        // status bar, grey icons and text, and a 40 dp share button without its round background.
        if (!barIsGrey) {
            fl_backbg.setBackground(null);
            iv_search.setImageResource(R.drawable.search_grey);
            tv_search.setTextColor(ContextCompat.getColor(this, R.color.grey_800));
            tv_search.setHintTextColor(ContextCompat.getColor(this, R.color.grey_800));
            fl_share.setBackground(null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40));
            fl_share.setLayoutParams(lp);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40));
            iv_share.setLayoutParams(lp2);
            ll_toolbarContent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
            iv_back.setImageResource(R.drawable.backgray);
            ll_search.setBackgroundResource(R.drawable.mall_home_search_grey400_bg);
            iv_share.setImageResource(R.drawable.share_with_text);
            StatusBarUtils.tintStatusBar(this, ContextCompat.getColor(this, R.color.color_ffffff));
        }
        barIsGrey = true;
    }

    @Override
    public void onScrollTopBarHeight() {
        // Restores the translucent style over the header. That means white icons and text, round
        // backgrounds, a 37 dp share container with a centered 34 dp icon, transparent ll_sy and
        // toolbar, and a transparent status bar.
        if (barIsGrey) {
            fl_backbg.setBackgroundResource(R.drawable.mall_home_back_bg);
            iv_search.setImageResource(R.drawable.search);
            tv_search.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            tv_search.setHintTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            fl_share.setBackgroundResource(R.drawable.mall_home_back_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_37), getResources().getDimensionPixelSize(R.dimen.dp_37));
            fl_share.setLayoutParams(lp);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_34), getResources().getDimensionPixelSize(R.dimen.dp_34));
            lp2.gravity = Gravity.CENTER;
            iv_share.setLayoutParams(lp2);
            ll_sy.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            ll_toolbarContent.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            iv_back.setImageResource(R.drawable.ic_chevron_left_white_24dp);
            ll_search.setBackgroundResource(R.drawable.mall_home_search_translate_bg);
            iv_share.setImageResource(R.drawable.share_with_text_white);
            StatusBarUtils.transparentStatusBar(this);
        }
        barIsGrey = false;
    }

    /**
     * Public entry, reached through instance, that starts the layout's refresh unless one is
     * already running. The view may be null once onDestroy has unbound it.
     */
    public void refreshProduct() {
        if (swipeToLoadLayout != null && !swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    public void onCallEnd() {
        // End callback of the MergeHttpCall. It stops the refresh animation if running and redraws
        // the whole grid with whatever the three requests put into the adapter.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override

    @OnClick({R.id.fl_backbg, R.id.fl_share, R.id.ll_search, R.id.tv_spgl,R.id.fl_kefu})
    public void onClick(View v) {
        // Dispatches by view ID across the five views whose clicks the binder routes here.
        switch (v.getId()) {
            case R.id.fl_backbg:
                finish();
                break;
            case R.id.ll_search:
                // The owner searches their own mall; a visitor searches within this shop, passing
                // 1 and shopID.
                if (userDetailInfo.getID().equals(shopID)) {
                    MyMallSearchActivity.startIntent(this);
                } else {
                    MallSearch2Activity.startIntentUser(this, 1, shopID);
                }
                break;
            case R.id.fl_share:
                shareShop();
                break;
            case R.id.tv_spgl:
                ProductSendActivity.startIntent(this);
                break;
            case R.id.fl_kefu:
                contact();
                break;
        }
    }

    /**
     * Asks, with the session, for a conversation with the shop owner, using the parameter key as
     * written. When the response parses, it starts ChatActivity with the returned conversation ID
     * and the shop's name and portrait. Failures do nothing.
     */
    private void contact() {
        Map<String, String> params = new HashMap<>();
        params.put("resiverID", shopID);
        messageHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User.AddConversation", params, "Get");
        messageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement result = GsonUtil.getDataObject(response.body());
                    Type addConversion = new TypeToken<AddConversion>() {
                    }.getType();
                    AddConversion addConversion1 = new Gson().fromJson(result, addConversion);
                    if (addConversion1 != null) {
                        ChatActivity.startIntent(ShopPreviewActivity.this, R.style.App_Theme_Red, shopName, addConversion1.ID, shopPortrait, shopID);
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void search(String query) {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginSuccess() {

    }
}
