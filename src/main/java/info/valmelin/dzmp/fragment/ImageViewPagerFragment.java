/*
 * Shows a swipeable gallery of images with a dot indicator. The factory stores the path list in
 * arguments and onCreate reads it. onCreateView inflates the layout and binds the pager and
 * indicator, then init attaches an adapter that creates one ImageFragment per path.
 */
package info.valmelin.dzmp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ImageViewPagerFragment extends Fragment {
    private static final String TAG_IMAGELIST = "imageList";
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    CircleIndicator indicator;
    private PagerAdapter adapter;
    private ArrayList<String> imageList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageList = bundle.getStringArrayList(TAG_IMAGELIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_fragment_image_viewpager, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static ImageViewPagerFragment newInstance(ArrayList<String> imageList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(TAG_IMAGELIST, imageList);
        ImageViewPagerFragment imageViewPagerFragment = new ImageViewPagerFragment();
        imageViewPagerFragment.setArguments(bundle);
        return imageViewPagerFragment;
    }

    private void init() {
        // Uses the child fragment manager, so page fragments live inside this fragment and follow
        // its lifecycle; the state adapter may destroy off-screen pages and recreate them later.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // imageList is non-null here, since a null list makes getCount 0 and the pager
                // then asks for no position.
                ImageFragment fragment = ImageFragment.newInstance(imageList.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return imageList == null ? 0 : imageList.size();
            }
        };
        viewPager.setAdapter(adapter);
        // Set after the adapter so the indicator can read the page count from the pager.
        indicator.setViewPager(viewPager);
    }
}
