/*
 * Shows the enterprise area home screen: a banner carousel half as tall as the screen is wide, a
 * four-column grid of server links and a my-mall entry. onCreate binds views, sizes the banner,
 * requests banner data, builds the grid adapter and then requests the link list. Banner results go
 * into linkCircles, which the pager adapter reads on demand. onStart and onStop toggle isPause and
 * the pager's auto-scroll. onDestroy cancels each request that was created and then unbinds the
 * views.
 */
package info.valmelin.dzmp.page.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.jalvato.common.widget.AutoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.Link;
import info.valmelin.dzmp.model.LinkCircle;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.model.TwoFactorAuthentication;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.common.SubCategoryActivity;
import info.valmelin.dzmp.page.convenience.ConvenienceWebActivity;
import info.valmelin.dzmp.page.mall.myMall.MyMallActivity;
import info.valmelin.dzmp.view.adapter.InfiniteViewPagerAdapter;
import info.valmelin.dzmp.view.adapter.finance.LinkAdapter;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 企业专区
 */
public class CompanyHomeActivity extends LoadingViewBaseActivity implements TwoFactorAuthentication.OnResultListener, View.OnClickListener {


    /**
     * Link name checked in the grid click handler; a link with exactly this name opens
     * IndustrySearchActivity instead of a web page.
     */
    public static final String Industry = "工业搜索";

    /**
     * Passed to the banner pager's setInterval in initCircleView.
     */
    private static final int IMAGE_SCROLL_INTERVAL = 5000;
    /**
     * The four bound fields are filled by the generated ViewBinder in onCreate and nulled again by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.vp_event)
    AutoScrollViewPager mVpEvent;
    @Bind(R.id.percentFrameLayout)
    PercentFrameLayout percentFrameLayout;
    @Bind(R.id.indicator)
    ViewPagerIndicator mIndicator;
    @Bind(R.id.rv_company_link)
    RecyclerView rv_company_link;

    /**
     * Created only when a banner response with status OK arrives; stays null until then.
     */
    private InfiniteViewPagerAdapter mAdapter;

    /**
     * True between onStop and onStart; initCircleView checks it so that a late banner response
     * does not start scrolling while the screen is stopped.
     */
    private boolean isPause;
    /**
     * Null until getCategoryDetail runs; read by onLoadingViewDismiss and onDestroy to cancel the
     * request.
     */
    private HttpCall categoryDetailHttpCall;

    /**
     * Banner entries from the last OK response; null before that, and the pager adapter treats
     * null as zero pages.
     */
    private List<LinkCircle> linkCircles;
    private HttpCall convenienceHttpCall;
    private HttpCall circleHttpCall;
    /**
     * The filtered, sorted links shown in the grid; the click handler indexes into this same list
     * by adapter position, so it must stay the list handed to adapter.setData.
     */
    private ArrayList<Link> links;
    private LinkAdapter adapter;
    private Link link;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.App_Theme_Red);
        setContentView(R.layout.enterprise_page_home);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        // The banner height is half the screen width in pixels, e.g. a screen 1080 px wide gives a
        // 540 px tall banner at full width.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widthPixels / 2);
        percentFrameLayout.setLayoutParams(layoutParams);
        // initLinkView must come before getConvenienceLink, because that request's success
        // callback appends to links and calls adapter, both of which initLinkView creates.
        getCircle();
        initLinkView();
        getConvenienceLink();
    }


    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (categoryDetailHttpCall != null) {
            categoryDetailHttpCall.loadingViewBackCancel();
        }
    }

    /**
     * 初始化便民服务链接
     */
    private void initLinkView() {
        // Creates the backing list and the adapter before any link response can try to fill them.
        links = new ArrayList<>();
        adapter = new LinkAdapter(this);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id) {
                // The position maps straight into links because the adapter was given this same
                // list.
                Link link = links.get(position);

                // Routing order: the industry-search name opens IndustrySearchActivity; any other
                // link with a non-empty URL opens ConvenienceWebActivity with its name as the
                // title; a null or empty URL opens CompanyEmptyActivity with the name.
                if (link.getName().equals(Industry)) {
                    IndustrySearchActivity.startIntent(CompanyHomeActivity.this);
                } else {
                    if (!TextUtils.isEmpty(link.getUrl())) {
                        Intent intent = new Intent(CompanyHomeActivity.this, ConvenienceWebActivity.class);
                        intent.putExtra("name", link.getName());
                        intent.putExtra("url", link.getUrl());
                        intent.putExtra("title", link.getName());
                        startActivity(intent);
                    } else {
                        CompanyEmptyActivity.startIntent(CompanyHomeActivity.this, link.getName());
                    }
                }
            }
        });

        // Density is truncated to an int, e.g. 1.5 becomes 1 and 2.75 becomes 2, and is then used
        // directly as a pixel offset.
        final int density = (int) getResources().getDisplayMetrics().density;
        rv_company_link.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets that many pixels below and to its right, which leaves thin gaps
                // between neighbouring cells and rows.
                outRect.bottom = density;
                outRect.right = density;
            }
        });

        rv_company_link.setLayoutManager(new GridLayoutManager(this, 4));
        rv_company_link.setAdapter(adapter);

    }

    /**
     * Shows the loading view, then requests Category.GetDetail for the given ID. When the status
     * is OK and the data parses to a Category, it opens SubCategoryActivity with that category.
     */
    private void getCategoryDetail(String categoryID) {
        // 得到用户登录状态码
        LoadingViewShow();
        String callSession = PersistenceUtil.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("ID", categoryID);
        categoryDetailHttpCall = new HttpCall(callSession, "Category.GetDetail", params, "Get");
        categoryDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Upper-casing makes the status check ignore case, e.g. "ok" and "Ok" both count
                // as OK.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    Category category = gson.fromJson(data, Category.class);
                    if (category != null) {
                        Intent intent = new Intent(CompanyHomeActivity.this, SubCategoryActivity.class);
                        intent.putExtra("category", category);
                        startActivity(intent);
                    }
                }
                // The loading view is dismissed whether or not the status was OK or a category was
                // parsed.
                LoadingViewDismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                // On session timeout it calls restoreSession and does not dismiss the loading view
                // here.
                restoreSession();
            }
        });
    }

    private void getConvenienceLink() {
        String callSession = PersistenceUtil.getSession(this);
        HashMap<String, String> params = new HashMap<>();
        // Requests the full link list with no parameters, sending the saved session.
        convenienceHttpCall = new HttpCall(callSession, "Link.GetDetailList", params, "Get");
        convenienceHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Link>>() {
                    }.getType();
                    // This local list shadows the field; the field is reached through
                    // CompanyHomeActivity.this.links below.
                    ArrayList<Link> links = gson.fromJson(data, type);
                    if (links != null && links.size() > 0) {
                        for (Link link : links) {
                            // Keeps only links whose parent link ID is the string "2" and appends
                            // them to the field list.
                            if (link.getParentLinkID().equals("2")) {
                                CompanyHomeActivity.this.links.add(link);
                            }
                        }

                        // Sorts by numeric ID rather than string order, e.g. IDs "9" and "10" end
                        // up as 9 then 10, where string order would put "10" first.
                        Collections.sort(CompanyHomeActivity.this.links, new Comparator<Link>() {
                            @Override
                            public int compare(Link lhs, Link rhs) {
                                return Integer.parseInt(lhs.getID()) - Integer.parseInt(rhs.getID());
                            }
                        });
                        adapter.setData(CompanyHomeActivity.this.links);
                        adapter.notifyDataSetChanged();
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

    private void getCircle() {
        HashMap<String, String> params = new HashMap<>();
        // The banner request uses the HttpCall constructor that takes no session argument.
        circleHttpCall = new HttpCall("LinkSlideShowAD.GetDetailList", params, "Get");
        circleHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<LinkCircle>>() {
                    }.getType();
                    // The parse may give null when the data is missing; initCircleView and the
                    // pager adapter handle null.
                    linkCircles = gson.fromJson(data, type);
                    initCircleView();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the banner request reports failure to the user, with a short toast.
                Toast.makeText(CompanyHomeActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initCircleView() {
        // The adapter reads linkCircles on every call, so it follows whatever that field holds at
        // the time.
        mAdapter = new InfiniteViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getUniqueItemCount() {
                return linkCircles == null ? 0 : linkCircles.size();
            }

            @Override
            public Fragment getUniqueItem(int position) {
                // Out-of-range or missing data gives null instead of a fragment; valid positions
                // get a new EventFragment for that banner.
                return linkCircles == null || position < 0 || position >= linkCircles.size() ?
                        null : EventFragment.newInstance(linkCircles.get(position));
            }
        };
        mVpEvent.setAdapter(mAdapter);
        mVpEvent.setInterval(IMAGE_SCROLL_INTERVAL);
        mVpEvent.setAutoScrollDurationFactor(3);
        mVpEvent.setCycle(true);
        // The response can arrive after onStop, so auto-scroll starts only when the screen is not
        // stopped.
        if (!isPause) mVpEvent.startAutoScroll();
        // The indicator is attached only when there is at least one banner.
        if (linkCircles != null && linkCircles.size() > 0) {
            mIndicator.setupWithViewPager(mVpEvent);
        }


    }

    /**
     * Called from onStop; sets the flag and halts the carousel.
     */
    public void notifyOnPause() {
        isPause = true;
        mVpEvent.stopAutoScroll();
    }

    /**
     * Called from onStart, which also runs before any banner data exists; clears the flag and
     * starts the carousel.
     */
    public void notifyOnResume() {
        isPause = false;
        mVpEvent.startAutoScroll();
    }

    /**
     * One banner page: an image that opens CompanyWebActivity with the banner's link when tapped.
     * It must be created through newInstance, because onCreate reads both strings from
     * getArguments().
     */
    public static class EventFragment extends Fragment {

        private static final String TAG_IMAGE_URL = "imageUrl";
        private static final String TAG_LINK = "link";
        private String mImageUrl;
        private String link;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            // The keys match the ones newInstance writes.
            mImageUrl = bundle.getString(TAG_IMAGE_URL);
            link = bundle.getString(TAG_LINK);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            // FIT_XY stretches the image to fill the page exactly, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CompanyWebActivity.class);
                    intent.putExtra("title", "企业专区");
                    // The banner's link string is passed to CompanyWebActivity as the url extra.
                    intent.putExtra("url", link);
                    startActivity(intent);

                }
            });

            // The image path is relative; it is prefixed with MainConfig.BaseAddress before
            // loading.
            ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + mImageUrl, imageView);
            return imageView;
        }

        public static EventFragment newInstance(LinkCircle linkCircle) {

            Bundle args = new Bundle();
            args.putString(TAG_IMAGE_URL, linkCircle.getImageURL());
            args.putString(TAG_LINK, linkCircle.getLink());
            EventFragment fragment = new EventFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onResult(TwoFactorAuthentication.Result result) {
        // DENY shows a toast and keeps the screen open; CANCEL closes the activity; any other
        // result does nothing here.
        switch (result) {
            case DENY:
                Toast.makeText(this, "二次密码验证失败", Toast.LENGTH_SHORT).show();
                break;
            case CANCEL:
                finish();
                break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @OnClick({R.id.rl_my_mall})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_mall:
                // When the base-class check returns true, the handler returns without opening
                // MyMallActivity.
                if (startLoginActivityIsNotLoginWithNotFinish(this, getClass())) return;
                startActivity(new Intent(this, MyMallActivity.class));
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the carousel each time the screen leaves view.
        notifyOnPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the carousel each time the screen comes into view.
        notifyOnResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels each request that was created, then clears the bound views and calls the
        // superclass.
        if (convenienceHttpCall != null) convenienceHttpCall.cancel();
        if (circleHttpCall != null) circleHttpCall.cancel();
        if (categoryDetailHttpCall != null) categoryDetailHttpCall.cancel();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
