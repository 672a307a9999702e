/*
 * Shows a square, auto-scrolling image carousel with an optional amount label. The factories store
 * the image path list, and optionally money, in arguments; onCreate copies them to fields, and
 * onCreateView binds the views before initViews builds an endless pager of EventFragment pages,
 * one per path. The host drives scrolling through notifyOnPause and notifyOnResume. isPause
 * remembers the last request, so a rebuilt view does not restart scrolling until it is resumed.
 */
package info.valmelin.dzmp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.widget.AutoScrollViewPager;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.page.mall.ImageCircleActivity;
import info.valmelin.dzmp.view.adapter.InfiniteViewPagerAdapter;
import info.valmelin.dzmp.view.widget.ViewPagerIndicator;

import java.util.ArrayList;

public class CircleFragment extends Fragment {
    /**
     * Argument key shared with EventFragment, which reads the same key for its list.
     */
    private static final String LIST = "list";
    /**
     * Milliseconds between automatic page changes: 5000 ms, so a new image every five seconds.
     */
    private static final int IMAGE_SCROLL_INTERVAL = 5000;
    private PagerAdapter mAdapter;
    private ArrayList<String> list;
    private String money;
    @Bind(R.id.vp_event)
    AutoScrollViewPager mVpEvent;
    @Bind(R.id.indicator)
    ViewPagerIndicator mIndicator;
    @Bind(R.id.pfl_container)
    PercentFrameLayout pfl_container;
    @Bind(R.id.tv_yqls)
    TextView tv_yqls;

    public static CircleFragment newInstance(ArrayList<String> list) {
        CircleFragment fragment = new CircleFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(LIST, list);
        fragment.setArguments(args);
        return fragment;
    }

    public static CircleFragment newInstance(ArrayList<String> list, String money) {
        CircleFragment fragment = new CircleFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(LIST, list);
        // Without this key money stays null and initViews leaves the label untouched.
        args.putString("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = getArguments().getStringArrayList(LIST);
            money = getArguments().getString("money");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private boolean isPause = false;

    private void initViews() {
        // getUniqueItemCount and getUniqueItem supply the real page data; each page is built from
        // one path and carries the whole list, so a tap can open the full gallery.
        mAdapter = new InfiniteViewPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getUniqueItemCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public Fragment getUniqueItem(int position) {
                // Out-of-range positions or a missing list return null rather than throwing.
                return list != null && position >= 0 && position < list.size() ? EventFragment.newInstance(list.get(position), list) : null;
            }
        };
        mVpEvent.setAdapter(mAdapter);
        mVpEvent.setInterval(IMAGE_SCROLL_INTERVAL);
        mVpEvent.setAutoScrollDurationFactor(3);
        mVpEvent.setCycle(true);
        // Skipped when notifyOnPause ran on an earlier view, so a recreated view stays still until
        // notifyOnResume.
        if (!isPause)
            mVpEvent.startAutoScroll();
        // With no images the indicator is left unattached.
        if (list != null && list.size() > 0)
            mIndicator.setupWithViewPager(mVpEvent);
        // Both container and pager are sized to the screen width in both directions; on a
        // 1080-pixel-wide screen each becomes 1080 by 1080.
        int windowW=getResources().getDisplayMetrics().widthPixels;
        pfl_container.setLayoutParams(new PercentFrameLayout.LayoutParams(windowW,windowW));
        mVpEvent.setLayoutParams(new PercentFrameLayout.LayoutParams(windowW,windowW));

        if (!TextUtils.isEmpty(money)) {
            tv_yqls.setVisibility(View.VISIBLE);
            tv_yqls.setText(money);
        }
    }

    public void notifyOnPause() {
        // Calls made before the view is bound or after unbind are ignored, leaving isPause
        // unchanged.
        if (mVpEvent != null) {
            isPause = true;
            mVpEvent.stopAutoScroll();
        }
    }

    public void notifyOnResume() {
        if (mVpEvent != null) {
            isPause = false;
            mVpEvent.startAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs while mVpEvent is still bound, so scrolling stops and isPause becomes true before
        // unbind clears the fields.
        notifyOnPause();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * One carousel page: a stretched image that opens ImageCircleActivity with the whole path list
     * on tap.
     */
    public static class EventFragment extends Fragment {
        private static final String TAG_IMAGE_URL = "imageUrl";
        private String mImageUrl;
        private ArrayList<String> list;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires arguments set by a newInstance factory; pages from the single-argument
            // factory get a null list.
            Bundle args = getArguments();
            mImageUrl = args.getString(TAG_IMAGE_URL);
            list = args.getStringArrayList(LIST);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The stored path is appended to MainConfig.BaseAddress to form the address loaded.
            ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + mImageUrl, imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageCircleActivity.startIntent(getContext(), list);
                }
            });

            return imageView;
        }

        public static EventFragment newInstance(String imageUrl) {
            Bundle args = new Bundle();
            args.putString(TAG_IMAGE_URL, imageUrl);
            EventFragment fragment = new EventFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public static EventFragment newInstance(String imageUrl, ArrayList<String> list) {
            Bundle args = new Bundle();
            args.putString(TAG_IMAGE_URL, imageUrl);
            // The literal matches LIST, the key onCreate reads.
            args.putStringArrayList("list", list);
            EventFragment fragment = new EventFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
