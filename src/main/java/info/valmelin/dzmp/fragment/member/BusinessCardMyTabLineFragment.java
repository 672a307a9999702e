/*
 * Shows a card's grid of entry rows and opens a matching screen for each tap, depending on whether
 * the viewer owns the card. newInstance stores the card as a parcelable argument, onCreate reads
 * it back, and onCreateView inflates and binds the layout and relabels four rows for anyone who is
 * not the owner. Every tap reaches onClick, where four rows open only when isSelf finds that the
 * stored user's ID equals the card's user ID and otherwise show a toast. The other four rows
 * always open and receive the card. Ownership is read again from storage on each check.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.member.ClipsActivity;
import info.valmelin.dzmp.page.member.GroupNotifyActivity;
import info.valmelin.dzmp.page.member.KslActivity;
import info.valmelin.dzmp.page.member.RadarActivity;
import info.valmelin.dzmp.page.member.SeptumShareActivity;
import info.valmelin.dzmp.page.member.WonderfulActiveActivity;
import info.valmelin.dzmp.page.member.WonderfulHeadlineActivity;
import info.valmelin.dzmp.page.member.WonderfulPhotoActivity;

/**
 * BusinessCardMyTabLineFragment （tab 模块）
 */

public class BusinessCardMyTabLineFragment extends LoadingViewBaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate; onCreateView and isSelf call getUserID on it without a
     * null check, so newInstance must be given a card.
     */
    private BusinessCardInfo businessCardInfo;

    /**
     * Filled by the generated ViewBinder and usable only between onCreateView and onDestroyView.
     */
    @Bind(R.id.tv_sendHeadLineTip)
        TextView tv_sendHeadLineTip;
    @Bind(R.id.tv_madePhoto)
        TextView tv_madePhoto;
    @Bind(R.id.tv_startActive)
        TextView tv_startActive;
    @Bind(R.id.tv_recordeVideo)
        TextView tv_recordeVideo;
    @Bind(R.id.tv_hyfs)
        TextView tv_hyfs;
    @Bind(R.id.tv_mpj)
        TextView tv_mpj;
    @Bind(R.id.tv_xld)
        TextView tv_xld;
    @Bind(R.id.tv_gkfx)
        TextView tv_gkfx;

    /**
     * The base class's login callbacks are left empty, so labels and access checks are not
     * refreshed when the login state changes.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * The key "businessCardInfo" must match the one read in onCreate; keeping the card in the
     * arguments lets the system recreate the fragment with the same card.
     */
    public static BusinessCardMyTabLineFragment newInstance(BusinessCardInfo businessCardInfo) {
        BusinessCardMyTabLineFragment fragment = new BusinessCardMyTabLineFragment();
        Bundle args = new Bundle();
        args.putParcelable("businessCardInfo", businessCardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set only by newInstance, so creating the fragment any other way leaves
        // no arguments to read from.
        businessCardInfo = getArguments().getParcelable("businessCardInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_business_card_my_tab_line, container, false);
        // Binding must happen before the ownership check below writes to the text-view fields.
        ButterKnife.bind(this, rootView);

        UserDetailInfo user = PersistenceUtil.getUserDetailInfo(getContext());
        // If no user is stored or the logged-in user's ID differs from the card owner's, four labels
        // switch to viewer wording. The owner's own card keeps the layout text.
        if (user == null || !user.getID().equals(businessCardInfo.getUserID())) {
            tv_sendHeadLineTip.setText("精彩头条");
            tv_madePhoto.setText("精美相册");
            tv_startActive.setText("最新活动");
            tv_recordeVideo.setText("酷视乐");
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the text-view fields so they do not outlive the destroyed
        // view tree.
        ButterKnife.unbind(this);
    }

    /**
     * The id list matches the eight rows the generated binder wires; a row added to the layout
     * needs its id both here and in a case below.
     */
    @OnClick({R.id.ll_card_clip, R.id.ll_headline, R.id.ll_wonderful_activity, R.id.ll_wonderful_photo, R.id.ll_group_notice, R.id.ll_septum, R.id.ll_ksl, R.id.ll_radar})
    @Override
    public void onClick(View v) {
        // An id with no case below falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.ll_card_clip:
                // The card clip, septum, group-notice and radar rows are owner-only; the other
                // four rows skip this check.
                if (isSelf()) {
                    ClipsActivity.startIntent(getContext());
                } else {
                    // Non-owners get only a short toast and stay on the card.
                    Toast.makeText(getContext(), "你无权查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_septum:
                if (isSelf()) {
                    SeptumShareActivity.startIntent(getContext());
                } else {
                    Toast.makeText(getContext(), "你无权查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_headline:
                // Opens for any viewer, and the card is passed so the screen shows that card's
                // content.
                WonderfulHeadlineActivity.startIntent(getContext(), businessCardInfo);
                break;
            case R.id.ll_wonderful_photo:
                WonderfulPhotoActivity.startIntent(getContext(), businessCardInfo);
                break;
            case R.id.ll_group_notice:
                if (isSelf()) {
                    GroupNotifyActivity.startIntent(getContext(), businessCardInfo);
                } else {
                    Toast.makeText(getContext(), "你无权查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_wonderful_activity:
                // This entry passes false; the news-activity fragment opens the same screen with
                // true when its flipper is tapped.
                WonderfulActiveActivity.startIntent(getContext(), businessCardInfo, false);
                break;
            case R.id.ll_ksl:
                KslActivity.startIntent(getContext(), businessCardInfo);
                break;
            case R.id.ll_radar:
                if (isSelf()) {
                    RadarActivity.startIntent(getContext());
                } else {
                    Toast.makeText(getContext(), "你无权查看", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Gives false when no user is stored; for example, a stored ID "A" and a card user ID "B" also
     * give false, and only matching IDs give true.
     */
    private boolean isSelf() {
        // 查看自己的名片
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());

        // The && short-circuits, so getID is never called on a missing user.
        return userDetailInfo != null && userDetailInfo.getID().equals(businessCardInfo.getUserID());
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
