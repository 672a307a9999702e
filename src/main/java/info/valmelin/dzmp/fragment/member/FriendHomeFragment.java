/*
 * Shows another user's shop page: a pull-to-refresh grid whose first two rows are the shop header
 * and the category tiles, then the shop's products, under a toolbar that restyles as the list
 * scrolls. The shop owner arrives as a BusinessCardInfo argument, and onCreateView fetches that
 * user's detail. On success, initViews builds the adapter and three requests (products, background
 * image, category tiles) grouped in a MergeHttpCall. Each of those listeners reports to the merge
 * under its map key, and this fragment is the merge's end listener. Load-more pages bypass the
 * merge and update the adapter themselves, and onDestroyView cancels each request it holds before
 * unbinding the views.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.fragment.mall.MallHomeIndexFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MallIndexModel;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ShopInfo;
import info.valmelin.dzmp.model.UserDetail;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.MergeHttpCall;
import info.valmelin.dzmp.model.util.MergeHttpCallEndListener;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.AllCategoryActivity;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.MallSearch2Activity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.member.VipAuthActivity;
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

public class FriendHomeFragment extends LoadingViewBaseFragment implements MergeHttpCallEndListener,
        OnLoadMoreListener, OnRefreshListener, MallHomeIndexFragment.OnRvScrollToBarHeight, View.OnClickListener {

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
    @Bind(R.id.fl_share_bg)
    FrameLayout fl_share_bg;
    @Bind(R.id.fl_hashome)
    FrameLayout fl_hashome;
    @Bind(R.id.fl_hasnothome)
    FrameLayout fl_hasnothome;
    /**
     * Created only by shareShop and dismissed in onDestroyView; it stays null until the first
     * share.
     */
    private Share share;

    /**
     * Shop owner taken from the arguments; only its user ID is read, as the id for User/GetDetail.
     */
    private BusinessCardInfo businessCardInfo;

    public FriendHomeFragment() {
    }

    /**
     * The card travels in the arguments bundle so that it is restored when the system recreates
     * the fragment. onCreate reads it back under the same key.
     */
    public static FriendHomeFragment newInstance(BusinessCardInfo businessCardInfo) {
        FriendHomeFragment fragment = new FriendHomeFragment();
        Bundle args = new Bundle();
        args.putParcelable("businessCardInfo", businessCardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This key must match the one newInstance writes.
        businessCardInfo = getArguments().getParcelable("businessCardInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_home, container, false);
        ButterKnife.bind(this, view);

        UserDetailInfo detailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // An empty rank counts as 0. A rank of 0 or below swaps the home panel for
        // fl_hasnothome, whose click opens VipAuthActivity.
        if (detailInfo != null) {
            int rank = TextUtils.isEmpty(detailInfo.getRank()) ? 0 : Integer.parseInt(detailInfo.getRank());
            if (rank <= 0) {
                fl_hashome.setVisibility(View.GONE);
                fl_hasnothome.setVisibility(View.VISIBLE);
            }
        }

        // ll_sy gets FrameLayout params with full width and wrap-content height, replacing what
        // the layout file set.
        FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_sy.setLayoutParams(laParams);

        // The v_bg spacer is made exactly as tall as the status bar, so the toolbar content sits
        // below the status bar area when the scroll callbacks make that bar transparent or tint
        // it.
        LinearLayout.LayoutParams bl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusBarHeight(getContext()));
        v_bg.setLayoutParams(bl);

        // The rest of the page waits for this request, because initViews, which builds the adapter
        // and the other requests, runs only from its success path.
        getUserInfo();
        return view;
    }

    /**
     * Kept in a field so onDestroyView can cancel it.
     */
    private HttpCall getUserInfoHttpCall;

    /**
     * Fetches the shop owner's detail with the stored session. On a success status it stores
     * userDetail and builds the page through initViews; on a non-success status it does nothing.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", businessCardInfo.getUserID());
        getUserInfoHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "User/GetDetail", params, "Get");
        getUserInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    userDetail = new Gson().fromJson(GsonUtil.getDataObject(response.body()), UserDetail.class);
                    initViews(userDetail);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // Stops a pull-to-refresh started in onRefresh. The null check covers a callback
                // arriving after the views are unbound, and the toast is skipped when the fragment
                // is detached or the call was cancelled in onDestroyView.
                if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);
                if (getContext() != null && !call.isCanceled()) {
                    Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Set only by getUserInfo's success and null until then; shareShop and the search click both
     * check it.
     */
    private UserDetail userDetail;
    private HttpCall mallSlideAdHttpCall;
    private ShopPreviewAdapter adapter;
    /**
     * Value sent as the products request's start parameter. onRefresh resets it to 0, each
     * load-more adds 1, and a failed load-more takes the 1 back.
     */
    private int start = 0;
    /**
     * Handed to the adapter in initViews. Product responses append to it and onRefresh clears it,
     * each followed by a notify call.
     */
    private List<MyProduct> myProducts = new ArrayList<>();
    private HttpCall getHomePageProductsHttpCall;
    private HttpCall getBackgroundImageHttpCall;
    private HttpCall categoryHttpCall1;
    private MergeHttpCall mergeHttpCall;
    /**
     * Header image URL, taken from the shop background or from the slide-show fallback. shareShop
     * refuses to share while it is empty.
     */
    private String ivBackground;


    /**
     * Runs after every successful detail load, including after a refresh, so each run creates a
     * fresh adapter and fresh requests. The grid has two spans and products take one each, so they
     * fill two per row.
     */
    private void initViews(UserDetail userDetail) {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getContext(), 2);
        staggeredGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first two items (shop header and categories) take the full row
                if (position < 2)
                    return 2;
                return 1;
            }
        });
        swipe_target.setLayoutManager(staggeredGridLayoutManager);
        swipe_target.setOnScrollBarHeight(this);
        adapter = new ShopPreviewAdapter(getContext());
        adapter.setProducts(myProducts);
        adapter.setOnShopPreviewItemClickListener(new ShopPreviewAdapter.OnShopPreviewItemClickListener() {
            @Override
            public void onProductItemClick(String id) {
                getProductDetail(id);
            }

            @Override
            public void onCategoryItemClick(String categoryID, String categoryName) {
                if (categoryName.equals("全部分类")) {
                    // The label compared here is the one getShopCategory assigns to the fifth
                    // tile. That tile opens the full category list, and any other tile opens its
                    // own category; both are scoped to this owner's ID.
                    AllCategoryActivity.startIntentMyMall(getContext(), userDetail.getID());
                } else
                    CategoryDetailActivity.startIntentType(getContext(), categoryID, categoryName, userDetail.getID());
            }

            @Override
            public void onInfoItemClick(ShopInfo shopInfo) {

            }
        });
        swipe_target.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();

        // The background is addressed by owner ID in the path, with an empty parameter map.
        getBackgroundImageHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Store/GetBackground/" + userDetail.getID(), params, "Get");

        Map<String, String> params2 = new HashMap<>();
        // Requests five slide-show entries; getShopCategory uses them only when at least five come
        // back.
        params2.put("start", "36");
        params2.put("count", "5");
        categoryHttpCall1 = new HttpCall("MallSlideShowAD.GetDetailList", params2, "Get");

        Map<String, String> params3 = new HashMap<>();
        params3.put("uid", userDetail.getID());
        // The first products request carries the current start, which onRefresh sets back to 0
        // before it reloads.
        params3.put("start", String.valueOf(start));
        params3.put("count", "30");
        params3.put("isSoldOut", "false");
        getHomePageProductsHttpCall = new HttpCall("Product.Search", params3, "Get");

        // These keys must match the strings each listener passes to callSuccess or callFail.
        Map<String, HttpCall> params4 = new HashMap<>();
        params4.put("getHomePageProductsHttpCall", getHomePageProductsHttpCall);
        params4.put("getBackgroundImageHttpCall", getBackgroundImageHttpCall);
        params4.put("categoryHttpCall1", categoryHttpCall1);
        mergeHttpCall = new MergeHttpCall(this, params4);


        // With false, getPageHomeProducts keeps the request built above and only attaches its
        // listener; the other two calls likewise attach listeners to the requests built here.
        getPageHomeProducts(false);
        getBackgroundImage(userDetail);
        getShopCategory();

    }

    private HttpCall getProductCall;

    /**
     * Fetches the full product for a tapped grid item and opens ProductDetailActivity with it
     * under the "product" extra. On a failure status nothing opens.
     */
    private void getProductDetail(String data) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", data);
        getProductCall = new HttpCall("Product.GetDetail", map, "Get");
        getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    MyProduct myProduct = new Gson().fromJson(GsonUtil.getDataObject(response.body()), MyProduct.class);
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("product", myProduct);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                if (getContext() != null && !call.isCanceled()) {
                    Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                // Besides restoring the session it also shows the failure toast, since the tap
                // opened nothing.
                restoreSession();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * With isLoadMore false it uses the request made in initViews and reports to the merge. With
     * true it builds a new request for the current start and updates the adapter and spinner
     * directly, since the merge covers only the initial three requests.
     */
    private void getPageHomeProducts(boolean isLoadMore) {
        if (isLoadMore) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", userDetail.getID());
            params.put("start", String.valueOf(start));
            params.put("count", "30");
            params.put("isSoldOut", "false");
            getHomePageProductsHttpCall = new HttpCall("Product.Search", params, "Get");
        }

        getHomePageProductsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataO = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    List<MyProduct> list = new Gson().fromJson(dataO, type);
                    // A null list adds nothing, but the call still counts as finished below.
                    if (list != null) {
                        myProducts.addAll(list);
                    }

                }
                if (!isLoadMore) {
                    mergeHttpCall.callSuccess("getHomePageProductsHttpCall");
                } else {
                    adapter.notifyDataSetChanged();
                    Utils.stopRefresh(swipeToLoadLayout);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                if (!isLoadMore) {
                    mergeHttpCall.callFail("getHomePageProductsHttpCall");
                } else {
                    // Undo the increment from onLoadMore so the next pull asks for the same start.
                    // Example: start 0, pull makes it 1, failure puts it back to 0.
                    start--;
                    Utils.stopRefresh(swipeToLoadLayout);
                }
            }

            @Override
            public void onSessionTimeOut() {
                // A timeout on this request is handled exactly like a failure; restoreSession is
                // not called here.
                if (!isLoadMore) {
                    mergeHttpCall.callFail("getHomePageProductsHttpCall");
                } else {
                    start--;
                    Utils.stopRefresh(swipeToLoadLayout);
                }
            }
        });

    }


    /**
     * Builds the header ShopInfo from the owner's name and portrait. A non-empty background string
     * is used directly, while a failure status, null data or an empty string falls back to the
     * first slide-show image. The merge is told success in every one of these cases, even while
     * the fallback is still pending, so the fallback redraws the header row itself.
     */
    private void getBackgroundImage(UserDetail userDetail) {
        getBackgroundImageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                final ShopInfo shopInfo = new ShopInfo();
                shopInfo.setShopName(userDetail.getName());
                shopInfo.setShopPortrait(userDetail.getPortrait());
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataO = GsonUtil.getDataObject(response.body());
                    if (dataO != null) {
                        ivBackground = dataO.getAsString();
                        if (!TextUtils.isEmpty(ivBackground)) {
                            shopInfo.setBgImg(ivBackground);
                            adapter.setShopInfo(shopInfo);
                        } else {
                            getMallSlideShowAd(shopInfo);
                        }

                    } else
                        getMallSlideShowAd(shopInfo);
                } else {
                    getMallSlideShowAd(shopInfo);
                }
                mergeHttpCall.callSuccess("getBackgroundImageHttpCall");
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                mergeHttpCall.callFail("getBackgroundImageHttpCall");
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
                mergeHttpCall.callFail("getBackgroundImageHttpCall");
            }
        });
    }

    /**
     * Fallback header image: asks for one slide-show entry from position 0. If one comes back, its
     * image becomes both the header background and the share image, and item 0 is redrawn. On
     * failure the header keeps no background image.
     */
    private void getMallSlideShowAd(final ShopInfo shopInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("count", "1");
        mallSlideAdHttpCall = new HttpCall("MallSlideShowAD.GetDetailList", params, "Get");
        mallSlideAdHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MallSlideShow>>() {
                    }.getType();
                    List<MallSlideShow> list = new Gson().fromJson(data, type);
                    if (list != null && list.size() > 0) {
                        ivBackground = list.get(0).getImageURL();
                        shopInfo.setBgImg(list.get(0).getImageURL());
                        adapter.setShopInfo(shopInfo);
                        adapter.notifyItemChanged(0);
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
            }
        });
    }

    /**
     * Needs at least five entries. The first five get fixed tile labels, and the fifth gets the
     * label that onCategoryItemClick checks; with fewer than five this response sets no
     * categories. Every outcome still reports to the merge.
     */
    private void getShopCategory() {
        categoryHttpCall1.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MallIndexModel>>() {
                    }.getType();
                    List<MallIndexModel> list = new Gson().fromJson(data, type);
                    if (list != null && list.size() >= 5) {
                        list.get(0).setName("精选专区");
                        list.get(1).setName("海量专区");
                        list.get(2).setName("特价专区");
                        list.get(3).setName("换货专区");
                        list.get(4).setName("全部分类");
                        adapter.setMallIndexModels(list);
                    }
                }
                mergeHttpCall.callSuccess("categoryHttpCall1");
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                mergeHttpCall.callFail("categoryHttpCall1");
            }

            @Override
            public void onSessionTimeOut() {
                mergeHttpCall.callFail("categoryHttpCall1");
            }
        });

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

    /**
     * Cancelling first lets the listeners that check call.isCanceled() skip their toasts.
     * Unbinding comes last, and after it every bound view field is null, which is why callbacks
     * null-check swipeToLoadLayout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getUserInfoHttpCall != null) {
            getUserInfoHttpCall.cancel();
        }
        if (getHomePageProductsHttpCall != null) {
            getHomePageProductsHttpCall.cancel();
        }
        if (getBackgroundImageHttpCall != null) {
            getBackgroundImageHttpCall.cancel();
        }
        if (mallSlideAdHttpCall != null) {
            mallSlideAdHttpCall.cancel();
        }
        if (categoryHttpCall1 != null) {
            categoryHttpCall1.cancel();
        }
        if (getProductCall != null) {
            getProductCall.cancel();
        }
        if (share != null) {
            share.dismissDialog();
        }
        ButterKnife.unbind(this);
    }

    /**
     * End-listener callback of the MergeHttpCall: stops the pull-to-refresh and redraws everything
     * the initial responses put into the adapter.
     */
    @Override
    public void onCallEnd() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // start is advanced before the request is built so that the request carries the new value;
        // the failure paths take it back.
        start++;
        getPageHomeProducts(true);

    }

    @Override
    public void onRefresh() {
        // Resetting start, emptying the list and redrawing before the reload keeps stale products
        // off the grid while the user detail is fetched again; initViews then rebuilds the
        // adapter.
        start = 0;
        myProducts.clear();
        adapter.notifyDataSetChanged();
        getUserInfo();

    }

    /**
     * Records which toolbar style is showing, so that each scroll callback restyles only when the
     * style changes and not on every scroll event.
     */
    boolean barIsGrey = false;

    @Override
    public void onScrollOverBarHeight() {
        // Switches to the solid white toolbar with grey icons and a white-tinted status bar. The
        // flag below is set even when the activity is finishing and nothing was restyled.
        if (!barIsGrey && getActivity() != null && !getActivity().isFinishing()) {
            //当变为灰色的时候
            fl_backbg.setBackground(null);
            iv_search.setImageResource(R.drawable.search_grey);
            tv_search.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
            tv_search.setHintTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));

            fl_share.setBackground(null);
            // The share button and icon get the same sizes in both styles; only their backgrounds
            // and images change.
            LinearLayout.LayoutParams textPa = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40),
                    getResources().getDimensionPixelSize(R.dimen.dp_40));
            fl_share.setLayoutParams(textPa);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_30),
                    getResources().getDimensionPixelSize(R.dimen.dp_30));
            lp.gravity = Gravity.CENTER;
            iv_share.setLayoutParams(lp);

            ll_toolbarContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            iv_back.setImageResource(R.drawable.backgray);
            ll_search.setBackgroundResource(R.drawable.mall_home_search_grey400_bg);
            iv_share.setImageResource(R.drawable.share_with_text);
            StatusBarUtils.tintStatusBar(getActivity(), ContextCompat.getColor(getContext(), R.color.color_ffffff));
        }
        barIsGrey = true;
    }

    @Override
    public void onScrollTopBarHeight() {
        // Reverse of onScrollOverBarHeight: transparent backgrounds, white icons and a transparent
        // status bar. This method also clears ll_sy's background.
        if (barIsGrey && getActivity() != null && !getActivity().isFinishing()) {
            //当变为透明背景的时候
            fl_backbg.setBackgroundResource(R.drawable.mall_home_back_bg);
            iv_search.setImageResource(R.drawable.search);
            tv_search.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            tv_search.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));

            fl_share.setBackgroundResource(R.drawable.mall_home_back_bg);
            LinearLayout.LayoutParams textPa = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40),
                    getResources().getDimensionPixelSize(R.dimen.dp_40));
            fl_share.setLayoutParams(textPa);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_30),
                    getResources().getDimensionPixelSize(R.dimen.dp_30));
            lp.gravity = Gravity.CENTER;
            iv_share.setLayoutParams(lp);

            ll_sy.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            ll_toolbarContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            iv_back.setImageResource(R.drawable.ic_chevron_left_white_24dp);
            ll_search.setBackgroundResource(R.drawable.mall_home_search_translate_bg);
            iv_share.setImageResource(R.drawable.share_with_text_white);
            StatusBarUtils.transparentStatusBar(getActivity());
        }
        barIsGrey = false;
    }


    /**
     * Needs both the header image and the owner detail, so a share before loading finishes only
     * shows a wait toast. The web URL uses the owner's ID as both shopID and refID, while the path
     * string uses the signed-in user's ID as refID. Without stored user info it calls reLogin
     * instead of sharing.
     */
    private void shareShop() {
        if (TextUtils.isEmpty(ivBackground) || userDetail == null) {
            Toast.makeText(getContext(), "请等待界面加载完成后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        share = new Share(getContext());
        String bitmap = ivBackground;
        String title = userDetail.getName();
        String content = userDetail.getName();
        String url = "http://shop.example/weixin/index.html?shopID=" + userDetail.getID() + "&refID=" + userDetail.getID();
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        if (userDetailInfo != null) {
            String path = "pages/shop/shop?shopID=" + userDetail.getID() + "&refID=" + userDetailInfo.getID();
            share.shareDialog(bitmap, title, content, url, path);
        } else {
            reLogin(getContext());
        }
    }

    /**
     * One handler for the four views the binder wires. Search is ignored until userDetail loads.
     * fl_hasnothome is only made visible for a rank of 0 or below, and it leads to
     * VipAuthActivity.
     */
    @OnClick({R.id.fl_share, R.id.ll_search, R.id.fl_backbg, R.id.fl_hasnothome})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_share:
                shareShop();
                break;
            case R.id.ll_search:
                if (userDetail != null) {
                    MallSearch2Activity.startIntentUser(getContext(), 1, userDetail.getID());
                }
                break;
            case R.id.fl_backbg:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.fl_hasnothome:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    VipAuthActivity.startIntent(getActivity());
                }
                break;
        }
    }
}
