/*
 * Runs the mall home screen: it fills a two-column grid list from several server requests and
 * restyles the toolbar over the list as the list scrolls. onCreateView binds the views, builds the
 * adapter with its tap callbacks and then starts nine requests at once. Eight of the success
 * handlers give data to the adapter and call addHttpCount, and when that count reaches 8 the
 * adapter is redrawn and its timer started. Product pages accumulate in products as onLoadMore
 * advances start. onDestroyView cancels the requests, stops the adapter timer and unbinds the
 * views, after which the view fields are null.
 */
package info.valmelin.dzmp.fragment.mall;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MallIndexModel;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MessageNum;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.Shoppe;
import info.valmelin.dzmp.model.TeJia;
import info.valmelin.dzmp.model.util.CommonUtil;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.AllCategoryActivity;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.MallSearch2Activity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.mall.UnderLinePayActivity;
import info.valmelin.dzmp.page.member.MessageActivity;
import info.valmelin.dzmp.scan.activity.CaptureActivity;
import info.valmelin.dzmp.view.adapter.mall.MallHomeIndexAdapter;
import info.valmelin.dzmp.view.widget.ScrollRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own load-more, refresh and click listener; the generated ViewBinder wires onClick to
 * four toolbar ids.
 */
public class MallHomeIndexFragment extends LoadingViewBaseFragment implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {


    /**
     * The generated ViewBinder fills these fields in onCreateView, and ButterKnife.unbind sets
     * them back to null in onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ScrollRecyclerView swipe_target;
    @Bind(R.id.ll_sy)
    LinearLayout ll_sy;
    /**
     * Declared as a LinearLayout, so the view with this id in the layout must be a LinearLayout or
     * a subclass, or the binder's cast fails.
     */
    @Bind(R.id.fl_xiaoxi)
    LinearLayout fl_xiaoxi;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.iv_saoyisao)
    ImageView iv_saoyisao;
    @Bind(R.id.iv_xiaoxi)
    ImageView iv_xiaoxi;
    @Bind(R.id.v_bg)
    View v_bg;
    @Bind(R.id.ll_toolbarContent)
    LinearLayout ll_toolbarContent;
    @Bind(R.id.tv_message_num)
    TextView tv_message_num;
    @Bind(R.id.fl_backbg)
    FrameLayout fl_backbg;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.fl_saoyisaobg)
    FrameLayout fl_saoyisaobg;
    @Bind(R.id.fl_xiaoxibg)
    FrameLayout fl_xiaoxibg;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    //首页广告轮播HttpCall
    private HttpCall mallSlideAdHttpCall;
    //商品列表
    private HttpCall getProductHttpCall;
    //获取商品详情HttpCall
    private HttpCall getProductDetailHttpCall;
    //商品分组
    private HttpCall categoryHttpCall;
    //获取特价商品
    private HttpCall teJia;
    //获取推荐商品
    private HttpCall tuiJian;
    //获取首页活动
    private HttpCall mallActivity;
    //获取未读信息数量
    private HttpCall getNumOfUnreadMessage;
    //精选分类
    private HttpCall categoryHttpCall1;
    //店长推荐
    private HttpCall tuijianProductHttpCall;
    //新品首发
    private HttpCall newProductHttpCall;
    //特价商品
    private HttpCall tejiaProductHttpCall;
    //诚信商家
    private HttpCall chengxinProductHttpCall;

    /**
     * Created in onCreateView before any request starts; every success handler writes into it.
     */
    private MallHomeIndexAdapter mMallHomeIndexAdapter;
    /**
     * Sent as the start parameter by getProducts. It is 0 for the first load and rises by one per
     * onLoadMore, so after two load-mores the request carries start=2.
     */
    private int start = 0;
    /**
     * Shared by every getProducts response: each page is appended here, and the whole accumulated
     * list is handed to the adapter.
     */
    private List<MyProduct> products = new ArrayList<>();
    /**
     * Cached result of the first GlobalConfigDetail fetch in getProducts; once it is set, later
     * product pages skip that fetch.
     */
    private GlobalConfigDetail globalConfigDetail;

    //设置背景不透明
    boolean barIsGrey = false;

    /**
     * Passed to swipe_target in onCreateView. The two callbacks swap the toolbar between a white
     * style with grey icons and a transparent style with white icons. barIsGrey records the
     * current style, so the views are restyled only when the style actually changes, and repeated
     * callbacks in the same direction just reassign the flag.
     */
    private OnRvScrollToBarHeight OnRvScrollToBarHeight = new OnRvScrollToBarHeight() {
        @Override
        public void onScrollOverBarHeight() {
            // Runs only on the switch from transparent to white. The background drawables are
            // removed, the icon holders become dp_40 squares that the icons fill, and the status
            // bar is tinted white to match the toolbar.
            if (barIsGrey == false) {
                fl_backbg.setBackground(null);
                iv_search.setImageResource(R.drawable.search_grey);
                tv_search.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
                tv_search.setHintTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
                fl_saoyisaobg.setBackground(null);
                fl_xiaoxibg.setBackground(null);
                // Each new LayoutParams object replaces any gravity or margins set in the layout.
                // The params classes must match the parent types of these views: LinearLayout
                // params for the holders and FrameLayout params for the icons inside them.
                fl_xiaoxibg.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40)));
                iv_xiaoxi.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40)));
                fl_saoyisaobg.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40)));
                iv_saoyisao.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_40), getResources().getDimensionPixelSize(R.dimen.dp_40)));
                ll_toolbarContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                iv_back.setImageResource(R.drawable.backgray);
                ll_search.setBackgroundResource(R.drawable.mall_home_search_grey400_bg);
                iv_saoyisao.setImageResource(R.drawable.shouye_icon_scan_gray);
                iv_xiaoxi.setImageResource(R.drawable.mshop_message_gray_icon);
                StatusBarUtils.tintStatusBar(getActivity(), ContextCompat.getColor(getContext(), R.color.color_ffffff));
            }
            barIsGrey = true;
        }

        @Override
        public void onScrollTopBarHeight() {
            // Reverses the switch above. The round backgrounds return, the holders shrink to dp_37
            // with dp_34 icons centred inside them, and the toolbar, outer bar and status bar
            // become transparent. Centre gravity is needed because each icon is now smaller than
            // its holder.
            if (barIsGrey == true) {
                fl_backbg.setBackgroundResource(R.drawable.mall_home_back_bg);
                iv_search.setImageResource(R.drawable.search);
                tv_search.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                tv_search.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                fl_saoyisaobg.setBackgroundResource(R.drawable.mall_home_back_bg);
                fl_xiaoxibg.setBackgroundResource(R.drawable.mall_home_back_bg);
                fl_xiaoxibg.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_37), getResources().getDimensionPixelSize(R.dimen.dp_37)));
                FrameLayout.LayoutParams xiaoxiLayout = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_34), getResources().getDimensionPixelSize(R.dimen.dp_34));
                xiaoxiLayout.gravity = Gravity.CENTER;
                iv_xiaoxi.setLayoutParams(xiaoxiLayout);
                fl_saoyisaobg.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_37), getResources().getDimensionPixelSize(R.dimen.dp_37)));
                FrameLayout.LayoutParams saoyisaoLayout = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_34), getResources().getDimensionPixelSize(R.dimen.dp_34));
                saoyisaoLayout.gravity = Gravity.CENTER;
                iv_saoyisao.setLayoutParams(saoyisaoLayout);
                // ll_sy is reset only here; the opposite switch leaves its background untouched.
                ll_sy.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                ll_toolbarContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                iv_back.setImageResource(R.drawable.ic_chevron_left_white_24dp);
                ll_search.setBackgroundResource(R.drawable.mall_home_search_translate_bg);
                iv_saoyisao.setImageResource(R.drawable.shouye_icon_scan_white);
                iv_xiaoxi.setImageResource(R.drawable.mshop_message_white_icon);
                StatusBarUtils.transparentStatusBar(getActivity());
            }
            barIsGrey = false;
        }
    };

    /**
     * Counts the list requests that have succeeded. onCreateView resets it to 0; otherwise only the
     * synchronized addHttpCount changes it.
     */
    private int httpCount = 0;

    /**
     * Returns a new fragment with no arguments bundle, the same as calling the public constructor.
     */
    public static MallHomeIndexFragment newInstance() {
        MallHomeIndexFragment fragment = new MallHomeIndexFragment();
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so that the system can recreate them.
     */
    public MallHomeIndexFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("view", "testtestonAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("view", "testtestonCreate");
    }

    /**
     * Reports whether the scroll listener has currently applied the white toolbar style.
     */
    public boolean getBarIsGrey() {
        return barIsGrey;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("view", "testtestonCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_mall_home_index, container, false);
        // Must come before any use of the view fields below; it fills the @Bind fields and wires
        // onClick.
        ButterKnife.bind(this, view);
        // Gives the list the listener whose callbacks switch the toolbar style as the list
        // scrolls.
        swipe_target.setOnScrollBarHeight(OnRvScrollToBarHeight);
        // The toolbar container takes the full width and the height of its content, as a
        // FrameLayout child.
        FrameLayout.LayoutParams paramsToolBar = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_sy.setLayoutParams(paramsToolBar);
        // v_bg spans the full width at exactly the status bar height reported by
        // Utils.getStatusBarHeight.
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusBarHeight(getContext()));
        v_bg.setLayoutParams(statusBarParams);
        //初始化适配器
        mMallHomeIndexAdapter = new MallHomeIndexAdapter(getContext(), getFragmentManager(), new MallHomeIndexAdapter.OnShoppesItemClickListener() {
            @Override
            public void onShoppesItemClick(Shoppe shoppesModel) {

            }

            @Override
            public void onProductItemClick(MyProduct productsModel) {
                // A null product is ignored. Otherwise the full product is fetched by its ID
                // before the detail screen opens.
                if (productsModel != null)
                    getProductDetail(productsModel.getID());
            }

            @Override
            public void onCategoryItemClick(Category categoryModel) {
                // A category without an ID is one of the fixed zones, picked by its exact name,
                // and an ID-less category with any other name does nothing. A category with an ID
                // opens the detail screen by that ID.
                if (TextUtils.isEmpty(categoryModel.getID())) {
                    if (categoryModel.getName().equals("精选专区")) {
                        CategoryDetailActivity.startIntentType(getContext(), categoryModel.getName(), "精选商品", null);
                    } else if (categoryModel.getName().equals("特价专区")) {
                        CategoryDetailActivity.startIntentType(getContext(), categoryModel.getName(), "特价商品", null);
                    } else if (categoryModel.getName().equals("换货专区")) {
                        CategoryDetailActivity.startIntentType(getContext(), categoryModel.getName(), "换货商品", null);
                    }
                } else {
                    CategoryDetailActivity.startIntent(getContext(), categoryModel.getName(), categoryModel.getID(), false, null);
                }
            }

            @Override
            public void onTeJiaProductItemClick(TeJia teJia) {
                getProductDetail(teJia.getID());
            }

            @Override
            public void onGoodProductClick() {
                // Both of these entries open the ranked list: rank "1" for the good-products entry
                // and rank "4" for the ranking entry.
                CategoryDetailActivity.startIntentRank(getContext(), "有好货", "1");
            }

            @Override
            public void onActivityItemClick() {
                CategoryDetailActivity.startIntentRank(getContext(), "排行榜", "4");
            }

            @Override
            public void onCategoryClick(int id) {
                // id selects one of five fixed entries, the same values 0 to 4 that getCategory1
                // stores with setCategory; any other id does nothing.
                switch (id) {
                    case 0:
                        CategoryDetailActivity.startIntentType(getContext(), "精选商品", "精选商品");
                        break;
                    case 1:
                        CategoryDetailActivity.startIntentType(getContext(), "海量商品", "海量商品");
                        break;
                    case 2:
                        CategoryDetailActivity.startIntentType(getContext(), "特价商品", "特价商品");
                        break;
                    case 3:
                        CategoryDetailActivity.startIntentType(getContext(), "换货专区", "换货商品");
                        break;
                    case 4:
                        AllCategoryActivity.startIntent(getContext());
                        break;
                }
            }

        });
        // Two spans per row. getSpanSize gives positions 0 to 4 both spans, so each fills a whole
        // row, and every later position one span; for example, positions 5 and 6 share a row as
        // two product columns.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0)
                    return 2;
                else if (position == 1)
                    return 2;
                else if (position == 2)
                    return 2;
                else if (position == 3)
                    return 2;
                else if (position == 4)
                    return 2;
                else
                    return 1;
            }
        });
        dp8 = getResources().getDimensionPixelSize(R.dimen.dp_8);
        refreshItemDecoration();
        swipe_target.setLayoutManager(manager);
        swipe_target.setAdapter(mMallHomeIndexAdapter);
        // The fragment handles both swipe gestures itself; see onLoadMore and onRefresh.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // The loading view shown here is dismissed by the success or failure handler of the
        // slide-show request.
        LoadingViewShow();

        // Reset before the requests start so that a recreated view counts its own eight successes
        // from zero.
        httpCount = 0;
        // All nine requests start together and may finish in any order. getMessageNum is the only
        // one whose success does not count toward addHttpCount.
        getMallSlideShowAd();
        getCategory1();
        getMallActivity();
        getProducts();
        getMessageNum();
        getTuijianProduct();
        getNewProduct();
        getTejiaProduct();
        getChengxinProduct();
        return view;
    }

    /**
     * synchronized so that the increment and the check stay atomic if callbacks arrive on
     * different threads. The check is == 8, the number of counted requests started in
     * onCreateView, so the adapter is redrawn and its timer started once, and only when all eight
     * have succeeded. A failure or a skipped branch leaves the count below 8. Later increments,
     * such as those from onLoadMore pages, go past 8 and never match again.
     */
    private synchronized void addHttpCount() {
        httpCount++;
        Log.i("view", "testtestHttpCount=" + httpCount);
        if (httpCount == 8) {
            mMallHomeIndexAdapter.notifyDataSetChanged();
            mMallHomeIndexAdapter.setTimeCount();
        }
    }

    /**
     * 获取未读信息数量
     */
    private void getMessageNum() {
        Map<String, String> map = new HashMap<>();
        // Sent with the stored session. The result only drives the unread badge.
        getNumOfUnreadMessage = new HttpCall(PersistenceUtil.getSession(getContext()), "User/GetNumOfUnreadMessage", map, "Get");
        getNumOfUnreadMessage.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Gson gson = new Gson();
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    MessageNum messageNum = gson.fromJson(obj, MessageNum.class);
                    // tv_message_num is null once onDestroyView has unbound the views, so a late
                    // response is dropped. Num must parse as a decimal integer: "3" shows the
                    // badge with 3, "0" hides it, and a value that is not numeric makes parseInt
                    // throw NumberFormatException.
                    if (tv_message_num != null) {
                        if (messageNum != null && Integer.parseInt(messageNum.getNum()) > 0) {
                            tv_message_num.setText(messageNum.getNum());
                            tv_message_num.setVisibility(View.VISIBLE);
                        } else {
                            tv_message_num.setVisibility(View.GONE);
                        }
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
     * 获取商品详情Action
     *
     * @param productId
     */
    private void getProductDetail(String productId) {
        // The loading view stays up until one of the three outcomes below dismisses it.
        LoadingViewShow();
        Map<String, String> map = new HashMap<>();
        map.put("ID", productId);
        getProductDetailHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Product.GetDetail", map, "Get");
        getProductDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                // The status is matched against "OK" without regard to case, so "ok" also passes.
                // Any other status, or a missing data object, opens nothing.
                if (status.toUpperCase().equals("OK")) {
                    Log.i("view", "testtestProductDetail=" + response.body());
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    if (obj != null) {
                        Gson gson = new Gson();
                        MyProduct product = gson.fromJson(obj, MyProduct.class);
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        // The parsed product goes to the detail screen as the "product" extra, so
                        // MyProduct must be Serializable or Parcelable for this overload to
                        // compile.
                        intent.putExtra("product", product);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                // restoreSession is called, but the detail request is not sent again here.
                restoreSession();
            }

        });
    }

    /**
     * 获取首页活动
     */
    private void getMallActivity() {
        Map<String, String> map = new HashMap<>();
        // Same endpoint as getMallSlideShowAd and getCategory1, told apart only by start and
        // count: start 5 with count 1 here, start 0 with count 5 for the slide show, and start 36
        // with count 5 for the categories.
        map.put("start", "5");
        map.put("count", "1");
        mallActivity = new HttpCall("MallSlideShowAD.GetDetailList", map, "Get");
        mallActivity.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MallSlideShow>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MallSlideShow> slideShows = gson.fromJson(obj, type);
                    // Counted even when the list is null or empty, unlike getCategory1, which
                    // needs five entries.
                    mMallHomeIndexAdapter.setActivity(slideShows);
                    addHttpCount();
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
     * 获取特价商品Action
     */
    private void getTeJia() {
        Map<String, String> map = new HashMap<>();
        map.put("isSoldOut", "false");
        map.put("type", "特价商品");
        map.put("count", "12");
        teJia = new HttpCall("Product/Search", map, "Get");
        teJia.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<TeJia>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<TeJia> teJia = gson.fromJson(obj, type);
                    if (teJia != null && teJia.size() > 0) {
                        mMallHomeIndexAdapter.setTeJias(teJia);
                        addHttpCount();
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
     * 获取商城顶层轮播广告
     */
    private void getMallSlideShowAd() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("count", "5");
        mallSlideAdHttpCall = new HttpCall("MallSlideShowAD.GetDetailList", map, "Get");
        mallSlideAdHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MallSlideShow>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MallSlideShow> mallSlideShows = gson.fromJson(obj, type);
                    mMallHomeIndexAdapter.setMallSlideShows(mallSlideShows);
                    addHttpCount();
                }
                // Dismisses the loading view shown in onCreateView whatever the status; the
                // failure handler does the same.
                LoadingViewDismiss();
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

    /***
     * 获取精选分类
     */
    private void getCategory1() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "36");
        map.put("count", "5");
        categoryHttpCall1 = new HttpCall("MallSlideShowAD.GetDetailList", map, "Get");
        categoryHttpCall1.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // Only a status accepted by Utils.checkStatus is parsed; any other status ends the
                // handler with nothing stored or counted.
                if (Utils.checkStatus(status)) {
                    Type type = new TypeToken<List<MallIndexModel>>() {
                    }.getType();
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    List<MallIndexModel> mallIndexModels = gson.fromJson(obj, type);
                    // At least five entries are needed. The first five get fixed zone names and
                    // category numbers 0 to 4 (for example, entry 2 becomes the special-price zone
                    // with category 2), and entries past the fifth keep their server values. With
                    // fewer than five, the adapter gets nothing and the request is not counted.
                    if (mallIndexModels != null && mallIndexModels.size() >= 5) {
                        mallIndexModels.get(0).setName("精选专区");
                        mallIndexModels.get(0).setCategory(0);
                        mallIndexModels.get(1).setName("海量专区");
                        mallIndexModels.get(1).setCategory(1);
                        mallIndexModels.get(2).setName("特价专区");
                        mallIndexModels.get(2).setCategory(2);
                        mallIndexModels.get(3).setName("换货专区");
                        mallIndexModels.get(3).setCategory(3);
                        mallIndexModels.get(4).setName("全部分类");
                        mallIndexModels.get(4).setCategory(4);
                        mMallHomeIndexAdapter.setMallIndexModels(mallIndexModels);
                        addHttpCount();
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
     * 获取商品分类GetDetailListAction
     */
    private void getCategory() {
        HashMap<String, String> map = new HashMap<>();
        categoryHttpCall = new HttpCall("Category.GetDetailList", map, "Get");
        categoryHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<Category>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<Category> cs = gson.fromJson(obj, type);
                    if (cs != null && cs.size() > 0) {
                        int k = 0;
                        List<List<Category>> mCategory = new ArrayList<>();
                        List<Category> add = new ArrayList<>();
                        Category category = new Category();
                        category.setName("精选专区");
                        category.setIcon("upload/authentication/2017_12_2/017a7d335f8731e75734518485cdd801.jpg");
                        add.add(category);
                        Category category1 = new Category();
                        category1.setName("换货专区");
                        category1.setIcon("upload/authentication/2017_12_2/30fc2ae547f2b392a43da6985f67f2fb.jpg");
                        add.add(category1);
                        for (Category item : cs) {
                            if (item.getSection().equals("商城")) {
                                if (!item.getID().equals("4"))
                                    add.add(item);
                            } else if (item.getSection().equals("专柜")) {
                                if (!item.getID().equals("4"))
                                    add.add(item);
                            }
                        }
                        // 每两个分类组成一行
                        for (Category item : add) {
                            k++;
                            if (k % 2 == 0) {
                                mCategory.get(mCategory.size() - 1).add(item);
                            } else {
                                List<Category> row = new ArrayList<>();
                                row.add(item);
                                mCategory.add(row);
                            }
                        }
                        mMallHomeIndexAdapter.setCategories(mCategory);
                        addHttpCount();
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
     * 获取商品列表Action
     */
    private void getProducts() {
        Map<String, String> map = new HashMap<>();
        // start is sent unchanged (see onLoadMore for how it advances), with rank 1 and 20 items
        // per page.
        map.put("start", String.valueOf(start));
        map.put("rank", "1");
        map.put("count", "20");
        map.put("isSoldOut", "false");
        getProductHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "Product/Search", map, "Get");
        getProductHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Ends the swipe loading indicator on every outcome so that a load-more gesture
                // does not keep spinning.
                Utils.stopRefresh(swipeToLoadLayout);
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement obj = GsonUtil.getDataObject(response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> ps = gson.fromJson(obj, type);
                    // A null or empty page adds nothing, but the adapter is still handed the
                    // accumulated list below.
                    if (ps != null && ps.size() > 0)
                        products.addAll(ps);
                    // The global config is fetched only once. The first page calls
                    // GlobalConfigDetail.getDetail and gives products to the adapter from its
                    // callback, while later pages reuse the cached field. If that fetch fails,
                    // this page's products are not handed to the adapter and the request is not
                    // counted.
                    if (globalConfigDetail != null) {
                        mMallHomeIndexAdapter.setGlobalConfigDetail(globalConfigDetail);
                        mMallHomeIndexAdapter.setProducts(products);
                        addHttpCount();
                    } else {
                        // This local variable shadows the field, which is why the callback assigns
                        // the field through MallHomeIndexFragment.this.
                        GlobalConfigDetail globalConfigDetail = new GlobalConfigDetail();
                        globalConfigDetail.setOnGetDetail(new GlobalConfigDetail.OnGetDetail() {
                            @Override
                            public void onSuccess(GlobalConfigDetail configDetail) {
                                // Caching the config here lets the next page take the direct
                                // branch above.
                                MallHomeIndexFragment.this.globalConfigDetail = configDetail;
                                mMallHomeIndexAdapter.setGlobalConfigDetail(configDetail);
                                mMallHomeIndexAdapter.setProducts(products);
                                addHttpCount();
                            }

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onSessionTimeOut() {

                            }
                        });
                        globalConfigDetail.getDetail(getContext());
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.stopRefresh(swipeToLoadLayout);
            }

            @Override
            public void onSessionTimeOut() {
                Utils.stopRefresh(swipeToLoadLayout);
                restoreSession();
            }
        });
    }

    /***
     * 获取店长推荐商品
     */
    private void getTuijianProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("isSoldOut", "false");
        // rank picks the section: 2 here, 3 for new products and 5 for trusted merchants, while
        // the special-price section filters by type instead. Each section asks for six items.
        map.put("rank", "2");
        map.put("start", "0");
        map.put("count", "6");
        tuijianProductHttpCall = new HttpCall("Product.Search", map, "Get");
        tuijianProductHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Log.i("view", "testtest店长推荐=" + response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> myProducts = gson.fromJson(GsonUtil.getDataObject(response.body()), type);
                    // The second argument steps by six across the four sections (0, 6, 12, 18),
                    // matching the six items each one requests.
                    mMallHomeIndexAdapter.setTuiJianProduct(myProducts, 0);
                    addHttpCount();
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

    private void getNewProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("isSoldOut", "false");
        map.put("rank", "3");
        map.put("start", "0");
        map.put("count", "6");
        newProductHttpCall = new HttpCall("Product.Search", map, "Get");
        newProductHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Log.i("view", "testtest新品首发=" + response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> myProducts = gson.fromJson(GsonUtil.getDataObject(response.body()), type);
                    mMallHomeIndexAdapter.setTuiJianProduct(myProducts, 6);
                    addHttpCount();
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

    private void getTejiaProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("isSoldOut", "false");
        map.put("type", "特价商品");
        map.put("start", "0");
        map.put("count", "6");
        tejiaProductHttpCall = new HttpCall("Product.Search", map, "Get");
        tejiaProductHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Log.i("view", "testtest特价商品=" + response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> myProducts = gson.fromJson(GsonUtil.getDataObject(response.body()), type);
                    mMallHomeIndexAdapter.setTuiJianProduct(myProducts, 12);
                    addHttpCount();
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

    private void getChengxinProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("isSoldOut", "false");
        map.put("rank", "5");
        map.put("start", "0");
        map.put("count", "6");
        chengxinProductHttpCall = new HttpCall("Product.Search", map, "Get");
        chengxinProductHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Log.i("view", "testtest诚信商家=" + response.body());
                    Type type = new TypeToken<List<MyProduct>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MyProduct> myProducts = gson.fromJson(GsonUtil.getDataObject(response.body()), type);
                    mMallHomeIndexAdapter.setTuiJianProduct(myProducts, 18);
                    addHttpCount();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels each request field that was set; the null checks cover calls never created
        // during this view's lifetime.
        if (mallSlideAdHttpCall != null)
            mallSlideAdHttpCall.cancel();
        if (getProductHttpCall != null)
            getProductHttpCall.cancel();
        if (getProductDetailHttpCall != null)
            getProductDetailHttpCall.cancel();
        if (categoryHttpCall != null)
            categoryHttpCall.cancel();
        if (teJia != null)
            teJia.cancel();
        if (tuiJian != null)
            tuiJian.cancel();
        if (mallActivity != null)
            mallActivity.cancel();
        if (getNumOfUnreadMessage != null)
            getNumOfUnreadMessage.cancel();
        if (categoryHttpCall1 != null)
            categoryHttpCall1.cancel();
        if (tuijianProductHttpCall != null)
            tuijianProductHttpCall.cancel();
        if (newProductHttpCall != null)
            newProductHttpCall.cancel();
        if (tejiaProductHttpCall != null)
            tejiaProductHttpCall.cancel();
        if (chengxinProductHttpCall != null)
            chengxinProductHttpCall.cancel();
        // Stops the adapter timer that addHttpCount started.
        mMallHomeIndexAdapter.finishTimeCounter();
        // Sets every bound view field to null, so callbacks that run after this must check for
        // null, as getMessageNum does.
        ButterKnife.unbind(this);
        Log.i("view", "testtestonDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("view", "testtestonDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("view", "testtestonDestroy");
    }

    @Override
    public void onLoadMore() {
        // Advances the page value and fetches the next page, which is appended to products.
        start++;
        getProducts();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads nothing; the indicator is cleared at once.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @OnClick({R.id.fl_saoyisao, R.id.ll_search, R.id.fl_xiaoxi, R.id.fl_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_saoyisao:
                // If the camera is usable, the scanner starts with request code 0. Otherwise, on
                // API 23 and above, the camera permission is requested with code 101 if it is
                // missing (handled in onRequestPermissionsResult), or the scanner starts if it is
                // already granted. Below API 23, a toast only asks the user to enable the camera.
                if (CommonUtil.isCameraCanUse()) {
                    startActivityForResult(new Intent(getContext(),
                            CaptureActivity.class), 0);
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                        } else {
                            startActivityForResult(new Intent(getContext(),
                                    CaptureActivity.class), 0);
                        }
                    } else {
                        Toast.makeText(getContext(), "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_search:
                // Opens the search screen, passing 1.
                MallSearch2Activity.startIntent(getContext(), 1);
                break;
            case R.id.fl_xiaoxi:
                Intent intent = new Intent(getContext(), MessageActivity.class);
                // The message screen receives a theme resource id as the "theme" extra.
                intent.putExtra("theme", R.style.App_Theme_Red);
                startActivity(intent);
                break;
            case R.id.fl_back:
                // Finishes the host activity unless the fragment is detached or the activity is
                // already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only result code 161 with data carries a scan result,
        // which is read from "qr_scan_result" and passed to the pay screen.
        if (resultCode == 161 && data != null) {
            String resuLt = data.getStringExtra("qr_scan_result");
            UnderLinePayActivity.startInent(getContext(), resuLt);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // 0 is the value of PackageManager.PERMISSION_GRANTED. An empty result array, as when
            // the request is interrupted, is treated as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startActivityForResult(new Intent(getContext(),
                        CaptureActivity.class), 0);
            } else {
                Toast.makeText(getContext(), "打开摄像头失败，缺少权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    private int dp8;

    private void refreshItemDecoration() {
    }

    /**
     * Passed to swipe_target through setOnScrollBarHeight. Its two methods are the two directions
     * the fragment reacts to: scrolled past the toolbar height, and back above it.
     */
    public interface OnRvScrollToBarHeight {
        void onScrollOverBarHeight();

        void onScrollTopBarHeight();
    }
}
