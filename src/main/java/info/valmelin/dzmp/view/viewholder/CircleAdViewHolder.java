/*
 * Shows a slideshow of mall ads as one row of a RecyclerView. The constructor inflates the row,
 * binds its views and sets up an auto-scrolling pager, and setContent later supplies the slide
 * list that the pager's adapter reads. Each slide is an EventFragment built from the slide's image
 * path and product id. Tapping a slide fetches that product's detail and opens the product detail
 * screen with it. The owner calls notifyOnPause and notifyOnResume to stop and restart the
 * auto-scroll.
 */
package info.valmelin.dzmp.view.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.widget.AutoScrollViewPager;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.view.adapter.InfiniteViewPagerAdapter;
import info.valmelin.dzmp.view.adapter.mall.MallAdapter;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 轮播广告的ViewHolder
 */
public class CircleAdViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.vp_event)
    AutoScrollViewPager mVpEvent;
    @Bind(R.id.indicator)
    ViewPagerIndicator mIndicator;
    @Bind(R.id.percentFrameLayout)
    PercentFrameLayout percentFrameLayout;

    /**
     * Delay between automatic page turns, handed to setInterval.
     */
    private static final int IMAGE_SCROLL_INTERVAL = 5000;

    /**
     * Owns the fragments the pager adapter creates, one per slide.
     */
    private final FragmentManager mFragmentManager;
    private PagerAdapter mAdapter;
    private final Context mContext;
    private final ImageLoader mImageLoader;
    /**
     * Null until setContent runs. The adapter reads this field at call time, so whatever list
     * setContent stores decides what the pager shows.
     */
    private List<MallSlideShow> pictures;

    public MallAdapter.OnItemClickListener onItemClickListener;
    /**
     * Records whether the host is paused. initViews checks it before starting auto-scroll.
     */
    private boolean isPause = false;

    public CircleAdViewHolder(Context context, ViewGroup parent, FragmentManager fm, MallAdapter.OnItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.mall_circle_ad, parent, false));
        mContext = context;
        mFragmentManager = fm;
        onItemClickListener = listener;

        mImageLoader = ImageLoader.with(mContext);
        // Binding has to happen before initViews, which uses the bound pager and frame layout.
        ButterKnife.bind(this, itemView);
        initViews();
    }

    /**
     * Replaces the slide list and tells the adapter to refresh. The indicator is attached to the
     * pager only for a non-empty list, so a null or empty list never reaches setupWithViewPager.
     */
    public void setContent(List<MallSlideShow> pictures) {
        this.pictures = pictures;
        mAdapter.notifyDataSetChanged();
        if (this.pictures != null && this.pictures.size() > 0) {
            mIndicator.setupWithViewPager(mVpEvent);
        }
    }

    public void initViews() {
        int width =  itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Sizes the slideshow to the full screen width at a 5:3 width-to-height ratio. On a
        // 1080-pixel-wide screen, 1080 * 3 / 5 gives a height of 648 pixels; integer division
        // drops any remainder.
        percentFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(width, width * 3 / 5));
        // The adapter is asked only for the unique count and the unique items, and both read
        // pictures when called. That is why setContent followed by notifyDataSetChanged is enough
        // to update the pager.
        mAdapter = new InfiniteViewPagerAdapter(mFragmentManager) {

            @Override
            public int getUniqueItemCount() {
                return pictures == null ? 0 : pictures.size();
            }

            @Override
            public Fragment getUniqueItem(int position) {
                // A missing list or an out-of-range position yields null instead of throwing.
                if (pictures != null && position >= 0 && position < pictures.size()) {
                    return EventFragment.newInstance(pictures.get(position));
                }
                return null;
            }
        };
        mVpEvent.setAdapter(mAdapter);
        mVpEvent.setInterval(IMAGE_SCROLL_INTERVAL);
        mVpEvent.setAutoScrollDurationFactor(3.0);
        mVpEvent.setCycle(true);
        // isPause is still false during construction, so auto-scroll starts right away.
        if (!isPause) mVpEvent.startAutoScroll();
    }

    /**
     * Stops auto-scroll and records the paused state; notifyOnResume undoes both.
     */
    public void notifyOnPause() {
        isPause = true;
        mVpEvent.stopAutoScroll();
    }

    public void notifyOnResume() {
        isPause = false;
        mVpEvent.startAutoScroll();
    }

    /**
     * A single slide that shows the ad image and, when tapped, loads and opens the linked product.
     * It must be created through newInstance, because onCreate reads the arguments without
     * checking for them.
     */
    public static class EventFragment extends LoadingViewBaseFragment {
        private static final String TAG_PRODUCT_ID = "productID";
        private static final String TAG_IMAGE_URL = "imageUrl";
        private String mProductID;
        private String mImageUrl;
        /**
         * Kept so that a dismissed loading dialog or a destroyed view can cancel the pending
         * request.
         */
        private HttpCall getProductCall;
        /**
         * Cached product detail. Once it is set, later taps open the detail screen without a new
         * request.
         */
        private MyProduct myProduct;

        @Override
        public void onLoginSuccess() {

        }

        @Override
        public void onLoginFail() {

        }

        /**
         * Shows the loading view and builds a GET call to Product.GetDetail with the slide's
         * product id as ID. The loading view is dismissed on any reply. Only a successful status
         * parses the JSON data object into myProduct and opens the detail screen. A session
         * timeout calls restoreSession and does not retry.
         */
        private void getProductDetail() {
            LoadingViewShow();
            Map<String, String> params = new HashMap<>();
            params.put("ID", mProductID);
            getProductCall = new HttpCall("Product.GetDetail", params, "Get");
            getProductCall.setOnHttpCallListener(new HttpCallListener<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    LoadingViewDismiss();
                    String msg = response.body();
                    String status = GsonUtil.getStatus(msg);
                    if (Utils.checkStatus(status)) {
                        Gson gson = new Gson();
                        myProduct = gson.fromJson(GsonUtil.getDataObject(msg), MyProduct.class);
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

        /**
         * The product goes in as the "product" extra, so MyProduct must be a type that an Intent
         * can carry.
         */
        private void enterProductDetailActivity() {
            Intent i = new Intent(getContext(), ProductDetailActivity.class);
            i.putExtra("product", myProduct);
            startActivity(i);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            // The bundle comes from newInstance; a fragment created any other way has no arguments
            // to read here.
            mImageUrl = bundle.getString(TAG_IMAGE_URL);
            mProductID = bundle.getString(TAG_PRODUCT_ID);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // FIT_XY stretches the image to fill the slide and ignores the image's aspect ratio.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap fetches the product; later taps reuse the cached one.
                    if (myProduct == null) getProductDetail();
                    else {
                        enterProductDetailActivity();
                    }
                }
            });
            // The slide's image path is appended to MainConfig.BaseAddress to form the address
            // that is loaded.
            ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + mImageUrl, imageView);
            return imageView;
        }

        public static EventFragment newInstance(MallSlideShow ad) {
            Bundle bundle = new Bundle();
            bundle.putString(TAG_IMAGE_URL, ad.getImageURL());
            bundle.putString(TAG_PRODUCT_ID, ad.getProductID());
            EventFragment f = new EventFragment();
            f.setArguments(bundle);
            return f;
        }

        @Override
        public void onLoadingViewDismiss(DialogInterface dialog) {
            // Backing out of the loading dialog passes the cancellation to the call when one
            // exists.
            if (getProductCall != null) {
                getProductCall.loadingViewBackCancel();
            }
        }

        @Override
        public void onDestroyView() {
            // Cancels any outstanding detail request before the view is torn down, so it is not
            // left running for a slide whose view is gone.
            if (getProductCall != null) {
                getProductCall.cancel();
            }
            super.onDestroyView();
        }
    }

}
