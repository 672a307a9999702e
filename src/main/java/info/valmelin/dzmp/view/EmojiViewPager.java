/*
 * A ViewPager that splits the emoji image resource ids from EmojiImage into pages of at most 24,
 * each shown by an EmojiFragment as an 8-column grid. The constructor loads the ids and registers
 * a page listener that reports the old and new page to OnShowPoint. setAda builds the fragments,
 * tells OnShowPoint the page count and installs the adapter. setOnShowPoint has to be called
 * before setAda and before any page change, because both call the listener directly. A tap in a
 * grid maps the resource id to a string and passes it to the host activity if it implements
 * EmojiRVAdapter.OnEmojiClick.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.util.EmojiImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmojiViewPager extends ViewPager {

    /**
     * Resource ids in the order returned by getEmojiArrList; each is later passed to
     * setImageResource.
     */
    private List<Integer> emList = new ArrayList<>();
    private OnShowPoint mOnShowPoint;
    /**
     * The last selected page, sent as oldPosition on the next page change.
     */
    private int currentPage = 0;

    public EmojiViewPager(Context context) {
        this(context, null);
    }

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        EmojiImage emojiImage = new EmojiImage();
        emList.addAll(emojiImage.getEmojiArrList());

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving from page 0 to page 2 calls onChangePoint(0, 2) and then sets currentPage
                // to 2.
                mOnShowPoint.onChangePoint(currentPage, position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setAda(FragmentManager fm){
        List<Fragment> listFragment = new ArrayList<>();
        // count is the number of ids in the current page; a new list starts whenever it is 0.
        int count = 0;
        ArrayList<Integer> emArr = null;
        for (int em : emList) {
            if (count == 0) emArr = new ArrayList<>();
            count++;
            emArr.add(em);
            if (count == 24) {
                listFragment.add(EmojiFragment.newInstance(emArr));
                count = 0;
            } else if (emList.get(emList.size() - 1) == em) {
                listFragment.add(EmojiFragment.newInstance(emArr));
            }
        }

        // An empty emList gives no pages, so this reports 0 before the adapter is set.
        mOnShowPoint.onShowPoint(listFragment.size());
        setAdapter(new EmojiVPAdapter(fm, listFragment));
    }

    public void setOnShowPoint(OnShowPoint onShowPoint){
        this.mOnShowPoint = onShowPoint;
    }

    public interface OnShowPoint{
        void onShowPoint(int length);
        void onChangePoint(int oldPosition, int newPosition);
    }
    /**
     * Serves the prebuilt fragments by index; the page count is the size of the list.
     */
    public static class EmojiVPAdapter extends FragmentPagerAdapter {

        private final FragmentManager fragmentManager;
        private final List<Fragment> fragments;

        public EmojiVPAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * One page of the pager, showing its ids in a grid.
     */
    public static class EmojiFragment extends Fragment {

        @Bind(R.id.rv_emoji) RecyclerView rv_emoji;

        private ArrayList<Integer> ems;
        private EmojiRVAdapter adapter;

        public EmojiFragment() {
        }

        /**
         * The ids travel in the arguments as an integer list and are read back in onCreate.
         */
        public static EmojiFragment newInstance(ArrayList<Integer> ems) {
            EmojiFragment fragment = new EmojiFragment();
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("ems", ems);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ems = getArguments().getIntegerArrayList("ems");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_emoji, container, false);
            ButterKnife.bind(this, view);

            adapter = new EmojiRVAdapter(getContext());
            adapter.setData(ems);
            adapter.setOnEmojiClick(new EmojiRVAdapter.OnEmojiClick() {
                @Override
                public void onEmojiClick(String emoji) {
                    // Ignores taps once the fragment is detached or the activity is finishing.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    if (getActivity() instanceof  EmojiRVAdapter.OnEmojiClick){
                        ((EmojiRVAdapter.OnEmojiClick) getActivity()).onEmojiClick(emoji);
                    }
                }
            });
            // Eight columns, so a full 24-id page shows three rows.
            rv_emoji.setLayoutManager(new GridLayoutManager(getContext(), 8));
            rv_emoji.setAdapter(adapter);

            return view;
        }

        @Override
        public void onDestroyView() {
            ButterKnife.unbind(this);
            super.onDestroyView();
        }
    }

    public static class EmojiRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Used only in the constructor to get the map from resource id to emoji string.
         */
        EmojiImage emojiImage = new EmojiImage();

        private final LayoutInflater mInflater;
        private final ImageLoader mImageLoader;
        private final Map<Integer, String> integerStringMap;
        private ArrayList<Integer> ems;
        private OnEmojiClick mOnEmojiClick;

        public interface OnEmojiClick{
            void onEmojiClick(String emoji);
        }

        public EmojiRVAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mImageLoader = ImageLoader.with(context);

            // Tapping an emoji sends the string this map holds for its resource id.
            integerStringMap = emojiImage.setFanEmoji();
        }

        public class EmojiRVViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_emoji) ImageView iv_emoji;

            public EmojiRVViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Called on every bind. It replaces the click listener so a recycled holder reports
             * its current id. mOnEmojiClick must be set before a tap.
             */
            public void setContent(final int emoji) {
                iv_emoji.setImageResource(emoji);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Map.get returns null if the id has no entry in the map.
                        mOnEmojiClick.onEmojiClick(integerStringMap.get(emoji));
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiRVViewHolder(mInflater.inflate(R.layout.recyclerview_emoji, parent, false));
        }

        /**
         * The cast holds because onCreateViewHolder creates only EmojiRVViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EmojiRVViewHolder) holder).setContent(ems.get(position));
        }

        @Override
        public int getItemCount() {
            // Before setData is called, the grid has no items.
            return ems == null ? 0 : ems.size();
        }

        /**
         * Stores the list without notifying the adapter, so it is called before the adapter is
         * attached, as onCreateView does.
         */
        public void setData(ArrayList<Integer> ems) {
            this.ems = ems;
        }

        public void setOnEmojiClick(OnEmojiClick onEmojiClick){
            this.mOnEmojiClick = onEmojiClick;
        }
    }
}
