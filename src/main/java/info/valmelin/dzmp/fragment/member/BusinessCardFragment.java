/*
 * Shows a business card screen for the BusinessCardInfo passed in through the arguments. onCreate
 * reads the card, and onCreateView binds the layout views and runs initViews, which adds the child
 * fragments to frame containers and requests the owner's headlines. The headline reply is appended
 * to the shared headLines list, which feeds a non-scrolling RecyclerView inside a
 * NestedScrollView, and may reveal a stale-headline tip. A successful edit reported through
 * OnEditBusinessCard fetches the card again and pushes it into the base-info child.
 * changePageTypes switches between a compact layout and a full one, and onDestroyView cancels both
 * requests before unbinding.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.Headline;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.HeadLineDetailActivity;
import info.valmelin.dzmp.view.adapter.member.BusinessCardBottomAdapter;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnEditBusinessCard so that a successful edit triggers getMyBusinessCard. The other
 * overridden callbacks have empty bodies.
 */
public class BusinessCardFragment extends LoadingViewBaseFragment
        implements BusinessCardEditFragment.OnEditBusinessCard {
    /**
     * These are the only values changePageTypes acts on; any other int is ignored there.
     */
    public static final int SimpleType = 0;
    public static final int HighLevelType = 1;

    /**
     * These are the tags under which children are added, so they can be found again through the
     * child FragmentManager. The base-info tag also serves as the marker that the children already
     * exist.
     */
    private final String businessCardBaseInfoFragment = "BusinessCardBaseInfoFragment";
    private final String businessCardChangeViewFragment = "BusinessCardChangeViewFragment";
    private final String businessCardMyTabLineFragment = "BusinessCardMyTabLineFragment";
    private final String businessCardOtherTabLineFragment = "BusinessCardOtherTabLineFragment";
    private final String businessCardReciveInfoFragment = "BusinessCardReciveInfoFragment";
    private final String businessCardNewsActive = "BusinessCardNewsActive";

    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.space8)
    Space space8;
    @Bind(R.id.fl_businesscard_recive_info)
    FrameLayout fl_businesscard_recive_info;
    @Bind(R.id.fl_businesscard_change_view)
    FrameLayout fl_businesscard_change_view;
    @Bind(R.id.fl_businesscard_news_active)
    FrameLayout fl_businesscard_news_active;
    @Bind(R.id.fl_businesscard_tabline)
    FrameLayout fl_businesscard_tabline;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Set from the arguments in onCreate and replaced by the server copy after a successful
     * getMyBusinessCard. Children receive it only when they are created, apart from the base-info
     * child, which is refreshed explicitly.
     */
    private BusinessCardInfo businessCardInfo;

    /**
     * The base-info child, found or created in initViews. changePageTypes does nothing while it is
     * null.
     */
    private BusinessCardBaseInfoFragment bcbi;

    private BusinessCardBottomAdapter adapter;
    /**
     * Backs the headline rows. Click positions index into it, and each headline reply is appended
     * to its end.
     */
    private List<Headline> headLines = new ArrayList<>();

    private boolean isLoading = false;
    /**
     * Request handles kept so onDestroyView can cancel them.
     */
    private HttpCall getMyBusinessCardHttpCall;
    private HttpCall getUserHeadLinesHttpCall;
    /**
     * Sent as the start query value of the headline request; the page size is fixed at 30.
     */
    private int start = 0;

    public BusinessCardFragment() {
    }

    /**
     * Stores the card under the key businessCardInfo, which onCreate reads back. Keeping it in the
     * arguments lets a recreated fragment get the same card.
     */
    public static BusinessCardFragment newInstance(BusinessCardInfo info) {
        BusinessCardFragment fragment = new BusinessCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("businessCardInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance. A fragment built with the bare constructor has
        // null arguments, so this line throws.
        this.businessCardInfo = getArguments().getParcelable("businessCardInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_business_card, container, false);
        // Binding must come before initViews, because initViews uses swipe_target,
        // nestedScrollView and the other bound views.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    /**
     * Runs on every view creation. Child fragments are added only when none were kept; headlines
     * are cleared and requested again.
     */
    private void initViews() {
        // A new adapter is made on each view creation. Its click listener opens the detail screen
        // for the headline at the clicked position, and is skipped when the activity is gone or
        // finishing.
        adapter = new BusinessCardBottomAdapter(getContext());
        adapter.setOnBusinessCardButtonListener(new BusinessCardBottomAdapter.OnBusinessCardButtonListener() {
            @Override
            public void onBusinessButtonClick(int position) {
                if (getActivity() != null && !getActivity().isFinishing())
                    HeadLineDetailActivity.startIntent(getActivity(), headLines.get(position).getId(), businessCardInfo);
            }
        });
        // The fragment instance and this list can outlive a destroyed view, and getHeadLines
        // appends to the end. Clearing first keeps a recreated view from showing every headline
        // twice.
        headLines.clear();
        adapter.setData(headLines);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Each row gets a bottom offset of dp_1 converted to pixels, which shows as a gap between
        // rows.
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
        swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dividerHeight;
            }
        });
        swipe_target.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the outer NestedScrollView scrolls the whole page, list
        // included.
        swipe_target.setNestedScrollingEnabled(false);
        swipe_target.setAdapter(adapter);

        // The bottom test compares scrollY with content height minus viewport height. For example,
        // with content of 2400px and a viewport of 1600px, only scrollY 800 logs. Reaching the
        // bottom triggers nothing beyond the log line.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom of the scroll content
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.i("view", "testtest" + "底部");
                }
            }
        });

        // After recreation the child FragmentManager restores the children with their tags.
        // Finding the base-info child therefore means they were restored, and none are added a
        // second time.
        bcbi = (BusinessCardBaseInfoFragment) getChildFragmentManager().findFragmentByTag(businessCardBaseInfoFragment);
        if (bcbi == null) {
        bcbi = BusinessCardBaseInfoFragment.newInstance(businessCardInfo);
        getChildFragmentManager().beginTransaction().add(R.id.fl_bs_card_info, bcbi, businessCardBaseInfoFragment).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fl_businesscard_recive_info, BusinessCardReciveInfoFragment.newInstance(businessCardInfo),
                businessCardReciveInfoFragment).commit();

        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // Compares the card's ID with the signed-in user's stored business card ID. The result
        // chooses the own-card or the other-user change-view child, and both go into the same
        // container under the same tag.
        if (businessCardInfo.getID().equals(userDetailInfo.getBusinessCardID())) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_businesscard_change_view, BusinessCardChangeViewFragment.newInstance(businessCardInfo),
                    businessCardChangeViewFragment).commit();
            getChildFragmentManager().beginTransaction().add(R.id.fl_businesscard_tabline, BusinessCardMyTabLineFragment.newInstance(businessCardInfo),
                    businessCardMyTabLineFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.fl_businesscard_change_view, BusinessCardOtherUserChangeViewFragment.newInstance(businessCardInfo),
                    businessCardChangeViewFragment).commit();
            getChildFragmentManager().beginTransaction().add(R.id.fl_businesscard_tabline, BusinessCardMyTabLineFragment.newInstance(businessCardInfo),
                    businessCardMyTabLineFragment).commit();
        }

        // The news child is added without a tag, so it cannot be looked up later with
        // findFragmentByTag.
        getChildFragmentManager().beginTransaction().add(R.id.fl_businesscard_news_active, BusinessCardNewsActiveFragment.newInstance(businessCardInfo))
                .commit();
        }

        getHeadLines();
    }

    /**
     * Builds a GET to the card owner's headline endpoint, with start and count as query values,
     * and the listener handles the reply. isLoading is set here and cleared in all three
     * callbacks, whether the call succeeds or not.
     */
    private void getHeadLines() {
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(start));
        map.put("count", "30");
        getUserHeadLinesHttpCall = new HttpCall("HeadLine/GetUserHeadLines/" +
                businessCardInfo.getUserID(), map, "Get");
        getUserHeadLinesHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetHeadLines=" + response.body());
                // The reply is parsed only when Utils.checkStatus accepts its status. Otherwise
                // the list and the tip stay as they were.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Type itemsType = new TypeToken<List<Headline>>() {
                    }.getType();
                    // The TypeToken keeps the generic element type, so Gson builds Headline
                    // objects rather than generic maps.
                    List<Headline> items = new Gson().fromJson(GsonUtil.getDataObject(response.body()), itemsType);

                    if (items != null && items.size() > 0) {
                        UserDetailInfo me = PersistenceUtil.getUserDetailInfo(getContext());
                        // The tip applies only to one's own card: the signed-in user's ID must
                        // equal the card's user ID.
                        if (me.getID().equals(businessCardInfo.getUserID())) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // The first item's time is checked. A time that does not match
                                // yyyy-MM-dd HH:mm raises ParseException, which is only printed,
                                // so the tip stays hidden. The week threshold works out to
                                // 604,800,000 ms, which still fits in an int.
                                long t = sdf.parse(items.get(0).getHeadLineTime())
                                        .getTime();
                                // latest headline older than a week: show the tip
                                if (System.currentTimeMillis() - t >= 7 * 24 * 60 * 60 * 1000) {
                                    tv_tips.setVisibility(View.VISIBLE);
                                    space8.setVisibility(View.GONE);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Inserting at the old size and notifying that range updates only the new
                        // rows. For example, with 12 existing rows and 30 new items, positions 12
                        // to 41 are reported as inserted.
                        int start_index = headLines.size();
                        headLines.addAll(start_index, items);
                        adapter.notifyItemRangeInserted(start_index, items.size());
                        // Scrolls the page back to the top after 100 ms, after the new rows have
                        // had time to lay out. The null check covers a view that was unbound in
                        // the meantime.
                        nestedScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (nestedScrollView != null)
                                    nestedScrollView.scrollTo(0, 0);
                            }
                        }, 100);
                    }
                }
                isLoading = false;
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                isLoading = false;
            }

            @Override
            public void onSessionTimeOut() {
                isLoading = false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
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
     * A successful edit fetches the card from the server again instead of patching the local copy.
     */
    @Override
    public void onEditBusinessCardSuccess() {
        getMyBusinessCard();
    }

    @Override
    public void onEditBusinessCardFail() {
    }

    @Override
    public void onSaveBusinessCardSuccess() {
    }

    @Override
    public void onSaveBusinessCardFail() {
    }

    private void getMyBusinessCard() {
        HashMap<String, String> map = new HashMap<>();
        // Unlike the headline request, this one passes the stored session. The map is empty, so no
        // query values are sent.
        getMyBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()),
                "BusinessCard/GetMyBusinessCard", map, "Get");
        getMyBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    // Replacing the field means changePageTypes and later lookups use the fresh
                    // card. The card is then pushed into the base-info child, if the child manager
                    // still holds that child under its tag.
                    businessCardInfo = new Gson().fromJson(GsonUtil.getDataObject(response.body()), BusinessCardInfo.class);
                    BusinessCardBaseInfoFragment bcbi = (BusinessCardBaseInfoFragment) getChildFragmentManager().findFragmentByTag(businessCardBaseInfoFragment);
                    if (bcbi != null) {
                        bcbi.refreshBusinessCardInfo(businessCardInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }

            @Override
            public void onSessionTimeOut() {
                // On a session timeout it calls restoreSession; the card is not requested again
                // here.
                restoreSession();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any outstanding requests for this view are cancelled first. unbind then sets every bound
        // view field back to null.
        if (getMyBusinessCardHttpCall != null) {
            getMyBusinessCardHttpCall.cancel();
        }
        if (getUserHeadLinesHttpCall != null) {
            getUserHeadLinesHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Does nothing until initViews has set the base-info child (created or found). SimpleType hides every panel,
     * the tip and the list.
     */
    public void changePageTypes(int type) {
        if (type == SimpleType) {
            if (bcbi != null) {
                bcbi.simpleType();
                fl_businesscard_recive_info.setVisibility(View.GONE);
                fl_businesscard_news_active.setVisibility(View.GONE);
                fl_businesscard_tabline.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                space8.setVisibility(View.GONE);
                swipe_target.setVisibility(View.GONE);
            }
        } else if (type == HighLevelType) {
            // HighLevelType shows the panels and the list again. The tip check from getHeadLines
            // is repeated on the headlines already loaded.
            if (bcbi != null) {
                bcbi.HighLevelType();
                fl_businesscard_recive_info.setVisibility(View.VISIBLE);
                fl_businesscard_news_active.setVisibility(View.VISIBLE);
                fl_businesscard_tabline.setVisibility(View.VISIBLE);
                // With no headlines, space8 is shown. With headlines, the tip and the spacer
                // change only when the first headline is a week old or more; otherwise both stay
                // as a previous SimpleType call left them.
                if (headLines != null && headLines.size() > 0) {
                    UserDetailInfo me = PersistenceUtil.getUserDetailInfo(getContext());
                    if (me.getID().equals(businessCardInfo.getUserID())) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            long t = sdf.parse(headLines.get(0).getHeadLineTime())
                                    .getTime();
                            if (System.currentTimeMillis() - t >= 7 * 24 * 60 * 60 * 1000) {
                                tv_tips.setVisibility(View.VISIBLE);
                                space8.setVisibility(View.GONE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else
                    space8.setVisibility(View.VISIBLE);
                swipe_target.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getMallSlideShowAd() {

    }

    /**
     * Nested fragment that shows one image. newInstance stores a relative path, which onCreateView
     * appends to MainConfig.BaseAddress before loading it with FIT_XY, so the image fills the view
     * whatever its aspect ratio.
     */
    public static class BusinessCardViewPagerFragment extends Fragment {
        private String imageUrl;

        public static BusinessCardViewPagerFragment newInstance(String imageUrl) {
            BusinessCardViewPagerFragment fragment = new BusinessCardViewPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", imageUrl);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Like the outer fragment, this needs arguments from newInstance, or getArguments
            // returns null here.
            this.imageUrl = getArguments().getString("imageUrl");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + imageUrl, imageView);
            return imageView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }


    }
}
