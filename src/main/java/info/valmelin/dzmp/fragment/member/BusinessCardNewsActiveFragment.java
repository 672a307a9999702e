/*
 * Loads the card owner's activities from the server and fills a ViewFlipper with one
 * title-and-cover page per activity; tapping the flipper opens the activity list screen.
 * onCreateView binds the views, creates the image loader and starts the request. The success
 * callback checks the reply status, parses the data list and, when it is not empty, calls
 * startActivityAnim to add the pages. onDestroyView cancels the stored call before unbinding.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.NewsActivity;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.WonderfulActiveActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * BusinessCardNewsActiveFragment 精彩活动轮转飘动框
 */

public class BusinessCardNewsActiveFragment extends LoadingViewBaseFragment implements View.OnClickListener {

    private BusinessCardInfo businessCardInfo;
    /**
     * Null until a successful reply is parsed, and replaced by each later one.
     */
    private List<NewsActivity> newsActivities;
    private CountDownTimer countDownTimer;
    private ImageLoader mImageLoader;
    private boolean isFirst = true;
    private int animCount = 0;
    private HttpCall getUserActivitysHttpCall;
    @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    public static BusinessCardNewsActiveFragment newInstance(BusinessCardInfo businessCardInfo) {
        BusinessCardNewsActiveFragment fragment = new BusinessCardNewsActiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("businessCardInfo", businessCardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessCardInfo = getArguments().getParcelable("businessCardInfo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_business_card_news_active, container, false);
        ButterKnife.bind(this, rootView);
        // Created before the request starts, because startActivityAnim uses it when the reply
        // arrives.
        mImageLoader = ImageLoader.with(getContext());

        // A request is started every time the view is created, so a recreated view fills its new
        // flipper from a fresh reply.
        getActivitys();

        return rootView;
    }

    private void getActivitys() {
        HashMap params = new HashMap<>();
        // The card owner's user ID is appended to the path, so user ID "42" requests
        // "Activity/GetFiveActivitys/42" with an empty parameter map.
        getUserActivitysHttpCall = new HttpCall("Activity/GetFiveActivitys/" + businessCardInfo.getUserID(), params, "Get");
        getUserActivitysHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSessionTimeOut() {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetUserActivitys=" + response.body());
                // The data is parsed only when Utils.checkStatus accepts the status; any other
                // status leaves the flipper unchanged.
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    // The anonymous TypeToken subclass keeps the generic List<NewsActivity> type,
                    // so Gson builds NewsActivity elements instead of untyped maps.
                    Type type = new TypeToken<List<NewsActivity>>() {
                    }.getType();
                    newsActivities = new Gson().fromJson(GsonUtil.getDataObject(response.body()), type);

                    // A missing or empty list leaves the flipper with no pages.
                    if (newsActivities == null || newsActivities.size() <= 0) {
                        return;
                    }

                    startActivityAnim();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void startActivityAnim() {

        // One page is added per activity, in the order the server returned them.
        for (NewsActivity newsActivity : newsActivities) {
            // The page is inflated without a parent; the flipper gives it layout params when it is
            // added.
            View view = View.inflate(getContext(), R.layout.layout_news_activity, null);
            LinearLayout ll_news_activity = (LinearLayout) view.findViewById(R.id.ll_news_activity);
            TextView tv_news_title = (TextView) view.findViewById(R.id.tv_news_title);
            ImageView iv_news_image = (ImageView) view.findViewById(R.id.iv_news_image);
            tv_news_title.setText(newsActivity.getTitle());
            // Titles are capped at two lines so long ones do not grow the page.
            tv_news_title.setMaxLines(2);
            // The cover string is appended to MainConfig.BaseAddress to form the full image
            // address.
            mImageLoader.loadImage(MainConfig.BaseAddress + newsActivity.getCover(), iv_news_image);
            viewFlipper.addView(view);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The call is cancelled before unbinding because its success path adds pages to
        // viewFlipper, which unbind clears.
        if (getUserActivitysHttpCall != null) {
            getUserActivitysHttpCall.cancel();
        }

        ButterKnife.unbind(this);
    }

    @OnClick({R.id.viewFlipper})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewFlipper:
                // Passes true here, while the tab-line fragment opens the same screen with false.
                WonderfulActiveActivity.startIntent(getContext(), businessCardInfo, true);
                break;
        }
    }


    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
