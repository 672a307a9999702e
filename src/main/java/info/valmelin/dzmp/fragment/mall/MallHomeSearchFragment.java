/*
 * Search screen that shows a strip of five category tabs above a list of past search keywords read
 * from SearchDao. A factory method stores productType, categoryID and/or userid as arguments, and
 * onCreate copies them into fields. Tapping a keyword launches a shop or product result screen,
 * chosen from the selected tab and those fields. Tab changes are also passed to the host activity
 * when it implements OnTabSelect. The list's first row is a fixed header label, drawn in lighter
 * grey and never clickable.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.page.mall.SearchResultActivity;
import info.valmelin.dzmp.page.mall.SearchShopResultActivity;
import info.valmelin.dzmp.sql.SearchDao;

import java.util.ArrayList;

/**
 * 首页搜索
 */
public class MallHomeSearchFragment extends LoadingViewBaseFragment {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.rv_history)
    RecyclerView rv_history;

    /**
     * Read only in the last branch of the keyword click handler, when neither categoryID nor
     * userid is set.
     */
    private String productType;

    private SearchHistory searchHistory;

    private String categoryID;

    private String userid;


    /**
     * Sets no arguments, so all three fields stay null and a tapped keyword uses the productType
     * branch with a null productType.
     */
    public static MallHomeSearchFragment newInstance() {
        return new MallHomeSearchFragment();
    }

    public static Fragment newInstance(String productType) {
        MallHomeSearchFragment fragment = new MallHomeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productType", productType);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static Fragment newInstanceCategoryID(String categoryID) {
        MallHomeSearchFragment fragment = new MallHomeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryID", categoryID);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * With both keys set, a tapped keyword takes the category-inside-a-shop branch.
     */
    public static Fragment newInstanceUserAndCategoryID(String userid,String categoryID) {
        MallHomeSearchFragment fragment = new MallHomeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("categoryID", categoryID);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * With only userid set, a tapped keyword calls startIntentUser, which is not given the
     * selected tab.
     */
    public static Fragment newInstanceUser(String userid) {
        MallHomeSearchFragment fragment = new MallHomeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance() sets no arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys that a factory did not store are read as null.
            productType = arguments.getString("productType");
            categoryID = arguments.getString("categoryID");
            userid = arguments.getString("userid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mall_home_search, container, false);
        // Must run before tabLayout or rv_history is used; onDestroyView undoes it.
        ButterKnife.bind(this, v);

        // The order of these tabs must match the positions in getSelectTab's switch.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("店铺"));
        tabLayout.addTab(tabLayout.newTab().setText("精选"));
        tabLayout.addTab(tabLayout.newTab().setText("特价"));
        tabLayout.addTab(tabLayout.newTab().setText("换货"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips the callback when the fragment is detached or its activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The listener is optional, and it receives the name from getSelectTab, which
                    // is not always the tab's visible text.
                    if (getActivity() instanceof OnTabSelect) {
                        OnTabSelect listener = (OnTabSelect) getActivity();
                        listener.onTabSelect(getSelectTab());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ArrayList<String> list = new SearchDao(getContext()).query("0", "30");
        // Index 0 is reserved for the header label, because the adapter treats position 0 as a
        // non-clickable header.
        list.add(0, "历史记录");

        searchHistory = new SearchHistory(getContext());
        searchHistory.setData(list);
        searchHistory.setOnSearchResultClick(new SearchHistory.OnSearchResultClick() {
            @Override
            public void onResultItemClick(String keyword) {
                // The shop tab overrides every argument, and only the keyword is passed on.
                if (getSelectTab().equals("店铺")) {
                    SearchShopResultActivity.startIntent(getContext(), keyword);
                    return;
                }
                // Priority is categoryID (with or without userid), then userid, then productType;
                // for example, newInstanceUser("u1") leaves categoryID null, so the click reaches
                // startIntentUser("u1").
                if (!TextUtils.isEmpty(categoryID)) {
                    //如果是二级分类
                    if(!TextUtils.isEmpty(userid)){
                        //如果是店铺里的二级分类
                        SearchResultActivity.startIntentUserAndCategoryID(getContext(), getSelectTab(), keyword, userid,categoryID);
                    }else {
                        //如果不是店铺里的二级分类
                        SearchResultActivity.startIntentCategoryID(getContext(), getSelectTab(), keyword, categoryID);
                    }
                } else if(!TextUtils.isEmpty(userid)){
                    SearchResultActivity.startIntentUser(getContext(),  keyword,userid);
                }else {
                    SearchResultActivity.startIntent(getContext(), getSelectTab(), keyword, productType);
                }
            }
        });
        rv_history.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_history.setAdapter(searchHistory);
        return v;
    }

    /**
     * Maps the selected position to a name; positions 2 to 4 return longer names than their tab
     * texts (position 2 gives "精选商品", not "精选"), and -1 (no selection) falls through to the empty
     * string.
     */
    public String getSelectTab() {
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                return "全部";
            case 1:
                return "店铺";
            case 2:
                return "精选商品";
            case 3:
                return "特价商品";
            case 4:
                return "换货商品";
            default:
                return "";
        }
    }

    public interface OnTabSelect{
        public void onTabSelect(String tabName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment does not keep views after its view hierarchy
        // is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Adapter with one view type; it shows the strings in result in order, and row 0 is treated as
     * a header.
     */
    public static class SearchHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LayoutInflater mInflater;

        /**
         * Held by reference, so changes the caller makes to the list show on the next bind.
         */
        private ArrayList<String> result;

        private OnSearchResultClick mOnSearchResultClick;

        public SearchHistory(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchViewHolder(mInflater.inflate(R.layout.rv_search_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((SearchViewHolder) holder).setContent(result.get(position));
            // The header row gets no click listener, so its label is never sent as a keyword.
            if (holder.getAdapterPosition() != 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // a row that has moved since binding still sends its current keyword;
                        // NO_POSITION means the row is no longer in the adapter.
                        int pos = holder.getAdapterPosition();
                        if (mOnSearchResultClick != null && pos != RecyclerView.NO_POSITION) {
                            mOnSearchResultClick.onResultItemClick(result.get(pos));
                        }
                    }
                });
            } else {
                // the header row may reuse a view that still has a listener
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // Stays empty until setData is called.
            return result == null ? 0 : result.size();
        }

        /**
         * Calls no notify method, so it has to be called before the adapter is attached (as
         * onCreateView does); otherwise the caller must notify the adapter itself.
         */
        public void setData(ArrayList<String> result) {
            this.result = result;
        }

        public void setOnSearchResultClick(OnSearchResultClick onSearchResultClick) {
            mOnSearchResultClick = onSearchResultClick;
        }

        public interface OnSearchResultClick {
            public void onResultItemClick(String keyword);
        }

        /**
         * Inner, non-static class, so each holder keeps a reference to its adapter.
         */
        class SearchViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_name)
            TextView tv_name;

            public SearchViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setContent(String s) {

                // Both branches set a color, so a recycled view never keeps the header's grey in a
                // normal row or the reverse.
                if (getAdapterPosition() == 0) {
                    tv_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_400));
                } else {
                    tv_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_800));
                }
                tv_name.setText(s);
            }
        }

    }


}
