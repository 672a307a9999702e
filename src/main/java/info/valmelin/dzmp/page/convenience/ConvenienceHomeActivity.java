/*
 * Builds a convenience-services home screen with a banner carousel at half the screen width in
 * height, above a four-column grid of service links. onCreate sets up two requests. The slideshow
 * response fills linkCircles and builds the pager, and the link response fills links and refreshes
 * the grid adapter. Tapping a grid link either fetches a category and opens SubCategoryActivity,
 * or opens the link's URL in ConvenienceWebActivity. Banner pages open their own link the same
 * way. onStart and onStop start and stop auto-scroll through isPause, and onDestroy cancels each
 * created request before unbinding the views.
 */
package info.valmelin.dzmp.page.convenience;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class ConvenienceHomeActivity extends LoadingViewBaseActivity implements TwoFactorAuthentication.OnResultListener,
        View.OnClickListener {
    @Bind(R.id.percentFrameLayout)
    PercentFrameLayout percentFrameLayout;
    @Bind(R.id.vp_event)
    AutoScrollViewPager mVpEvent;
    @Bind(R.id.indicator)
    ViewPagerIndicator mIndicator;
    /**
     * Set by notifyOnPause and cleared by notifyOnResume. initCircleView reads it, so a banner
     * response that arrives while the activity is stopped does not start auto-scroll.
     */
    private boolean isPause;
    /**
     * Passed to setInterval as the time between automatic carousel page turns.
     */
    private static final int IMAGE_SCROLL_INTERVAL = 5000;
    private InfiniteViewPagerAdapter mAdapter;
    /**
     * Null until the banner request succeeds, then replaced as a whole. The pager adapter reads it
     * lazily.
     */
    private List<LinkCircle> linkCircles;
    private HttpCall circleHttpCall;
    private HttpCall convenienceHttpCall;
    private HttpCall categoryDetailHttpCall;
    /**
     * Only the link response appends to this list, and nothing clears it. The grid adapter and the
     * item-click handler both index into it.
     */
    private ArrayList<Link> links;
    private LinkAdapter adapter;
    @Bind(R.id.rv_convenience_link)
    RecyclerView rv_convenience_link;
    private Link link;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.App_Theme_Red);
        setContentView(R.layout.finance_page_home);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        // Makes the banner half as tall as the screen is wide. For example, a screen 1080 px wide
        // gives a 540 px banner, a 2:1 frame.
        int height = getResources().getDisplayMetrics().widthPixels / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        percentFrameLayout.setLayoutParams(params);
        // initLinkView must run before getConvenienceLink, because that request's callback appends
        // to links and calls adapter, which initLinkView creates.
        getCircle();
        initLinkView();
        getConvenienceLink();
    }

    /**
     * Only getCategoryDetail shows the loading view, so dismissing it, for example with back,
     * cancels just that request.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (categoryDetailHttpCall != null) {
            categoryDetailHttpCall.loadingViewBackCancel();
        }
    }

    private void initLinkView() {
        links = new ArrayList<>();
        adapter = new LinkAdapter(this);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id) {
                // position indexes links, the same list given to adapter.setData, so the adapter
                // rows and this list line up.
                final Link link = links.get(position);
                // A positive CategoryID such as "12" leads to a category page. "0" or a negative
                // value opens the URL as a web page instead. A non-numeric or null ID makes
                // parseLong throw.
                if (Long.parseLong(link.getCategoryID()) > 0) {
                    getCategoryDetail(link.getCategoryID());
                } else {
                    // The link name is sent both as "name" and as "title".
                    Intent linkIntent = new Intent(ConvenienceHomeActivity.this, ConvenienceWebActivity.class);
                    linkIntent.putExtra("name", link.getName());
                    linkIntent.putExtra("url", link.getUrl());
                    linkIntent.putExtra("title", link.getName());
                    startActivity(linkIntent);
                }
            }
        });
        // Screen density truncated to whole pixels. Density 2.0 gives a 2 px gap and 1.5 gives 1
        // px, roughly one dp.
        final int offset = (int) getResources().getDisplayMetrics().density;

        // Gives every cell a gap on its right and bottom edges, which draws the grid lines between
        // cells. Cells in the last column and last row get the gap too.
        rv_convenience_link.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = offset;
                outRect.right = offset;
            }
        });
        rv_convenience_link.setLayoutManager(new GridLayoutManager(this, 4));
        rv_convenience_link.setAdapter(adapter);
    }

    /**
     * 获取便民服务链接（上级链接 ID 为 1）
     **/
    private void getConvenienceLink() {
        String session = PersistenceUtil.getSession(this);
        HashMap<String, String> paramMap = new HashMap<>();
        convenienceHttpCall = new HttpCall(session, "Link.GetDetailList", paramMap, "Get");
        convenienceHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The status is compared in upper case, so "ok" also counts. Any other status
                // leaves the grid as it was.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    ArrayList<Link> linkList = new Gson().fromJson(data, new TypeToken<ArrayList<Link>>() {
                    }.getType());
                    if (linkList != null && linkList.size() > 0) {
                        for (Link link : linkList) {
                            if (link.getParentLinkID().equals("1")) {
                                links.add(link);
                            }
                        }
                        // IDs are compared as integers, so "9" sorts before "10". A plain string
                        // comparison would put "10" first. An ID that is not a number makes
                        // parseInt throw inside the callback.
                        Collections.sort(links, new Comparator<Link>() {
                            @Override
                            public int compare(Link lhs, Link rhs) {
                                return Integer.parseInt(lhs.getID()) - Integer.parseInt(rhs.getID());
                            }
                        });
                        adapter.setData(links);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed link request is silent: no toast, and the grid stays empty.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                // Delegates session expiry to restoreSession from the base activity, as the other
                // two requests do.
                restoreSession();
            }
        });
    }

    private void getCategoryDetail(String id) {
        // The loading view is shown before the request and dismissed in both onSuccess and
        // onFailure. On success it is dismissed after any navigation has started.
        LoadingViewShow();
        String session = PersistenceUtil.getSession(this);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ID", id);
        categoryDetailHttpCall = new HttpCall(session, "Category.GetDetail", paramMap, "Get");
        categoryDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestCategory.GetDetail=" + response.body());
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    Category category = new Gson().fromJson(dataObject, Category.class);
                    if (category != null) {
                        Intent intent = new Intent(ConvenienceHomeActivity.this, SubCategoryActivity.class);
                        // The whole Category object travels as an extra, so SubCategoryActivity
                        // reads it back under the "category" key.
                        intent.putExtra("category", category);
                        startActivity(intent);
                    }
                }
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

    /**
     * 获取轮播图
     ***/
    private void getCircle() {
        HashMap<String, String> paramMap = new HashMap<>();
        // This is the only request built without a session argument.
        circleHttpCall = new HttpCall("LinkSlideShowAD.GetDetailList", paramMap, "Get");
        circleHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    Type myLotteryType = new TypeToken<ArrayList<LinkCircle>>() {
                    }.getType();
                    // Gson returns null when data is null. getUniqueItemCount then reports 0
                    // rather than failing.
                    linkCircles = new Gson().fromJson(data, myLotteryType);
                    // Each successful banner response builds a new adapter and replaces the
                    // pager's previous one.
                    initCircleView();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the banner request reports a failure to the user.
                Toast.makeText(ConvenienceHomeActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private void initCircleView() {
        // The two overrides read linkCircles each time they are called, not a copy. getUniqueItem
        // returns null for any position outside 0 to size - 1.
        mAdapter = new InfiniteViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getUniqueItemCount() {
                return linkCircles == null ? 0 : linkCircles.size();
            }

            @Override
            public Fragment getUniqueItem(int uniqueItemPosition) {
                if (linkCircles != null && uniqueItemPosition >= 0 && uniqueItemPosition < linkCircles.size()) {
                    return EventFragment.newInstance(linkCircles.get(uniqueItemPosition));
                }
                return null;
            }
        };
        mVpEvent.setAdapter(mAdapter);
        mVpEvent.setInterval(IMAGE_SCROLL_INTERVAL);
        mVpEvent.setAutoScrollDurationFactor(3.0D);
        mVpEvent.setCycle(true);
        // Skips auto-scroll if onStop has already run. notifyOnResume in onStart will start it
        // later.
        if (!isPause) {
            mVpEvent.startAutoScroll();
        }
        // With no banner items, the indicator is never attached to the pager.
        if (linkCircles != null && linkCircles.size() > 0) {
            mIndicator.setupWithViewPager(mVpEvent);
        }
    }

    /**
     * Called from onStop, so the carousel stops turning while the screen is hidden.
     */
    public void notifyOnPause() {
        isPause = true;
        mVpEvent.stopAutoScroll();
    }

    /**
     * Called from onStart, which can run before the banner response has set an adapter on
     * mVpEvent.
     */
    public void notifyOnResume() {
        isPause = false;
        mVpEvent.startAutoScroll();
    }

    /**
     * Shows one banner image as a full-page ImageView and opens its link when tapped. The image
     * path and link travel in the arguments bundle because the fragment manager recreates
     * fragments with the empty constructor and restores only their arguments.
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
            // getArguments is non-null only when the fragment was built through newInstance.
            // Creating it directly would throw here.
            mImageUrl = bundle.getString(TAG_IMAGE_URL);
            link = bundle.getString(TAG_LINK);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            // FIT_XY stretches the image to fill the whole banner frame, ignoring its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ConvenienceWebActivity.class);
                    intent.putExtra("title", "便民服务");
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
            });
            // The image path from the server is relative and gets the base address prefixed. For
            // example, "/ad/1.png" becomes BaseAddress followed by "/ad/1.png".
            ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + mImageUrl, imageView);
            return imageView;
        }

        /**
         * Copies the banner's image URL and link into the arguments bundle. This is the only way
         * the fields read in onCreate get values.
         */
        public static EventFragment newInstance(LinkCircle circle) {
            Bundle bundle = new Bundle();
            bundle.putString(TAG_IMAGE_URL, circle.getImageURL());
            bundle.putString(TAG_LINK, circle.getLink());
            EventFragment fragment = new EventFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected void onStop() {
        // notifyOnPause runs after super.onStop, mirroring onStart, so auto-scroll runs only
        // between onStart and onStop.
        super.onStop();
        notifyOnPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        notifyOnResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels each request that has been created, then releases the bound views before calling
        // super.
        if (circleHttpCall != null) {
            circleHttpCall.cancel();
        }
        if(convenienceHttpCall !=null){
            convenienceHttpCall.cancel();
        }
        if (categoryDetailHttpCall != null) {
            categoryDetailHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onResult(TwoFactorAuthentication.Result result) {
        // DENY shows a toast and stays on the screen, CANCEL closes the screen, and any other
        // result is ignored.
        switch (result) {
            case DENY:
                Toast.makeText(ConvenienceHomeActivity.this, "二次密码验证失败", Toast.LENGTH_SHORT).show();
                break;
            case CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFail() {
    }

    /**
     * The ViewBinder routes rl_my_mall taps here. Only that id is handled, so other views passed
     * in do nothing.
     */
    @OnClick(R.id.rl_my_mall)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_mall:
                // MyMallActivity opens only when the base-class login check returns false.
                // Otherwise this handler does nothing more.
                if (!startLoginActivityIsNotLoginWithNotFinish(ConvenienceHomeActivity.this, this.getClass())) {
                    Intent intent = new Intent(ConvenienceHomeActivity.this, MyMallActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
