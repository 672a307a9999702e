/*
 * A dialog offering two ways to share a business card. The card comes from the arguments set by
 * newInstance. ButterKnife binds the click handler in onCreateView and releases it in
 * onDestroyView. onClick picks the share path by view id and then closes the dialog.
 */
package info.valmelin.dzmp.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.util.ShareUtil;
import info.valmelin.dzmp.page.member.BusinessCardPosterActivity;

/**
 * 分享名片: 微信好友 sends the card as a mini-program card, 朋友圈 opens the card poster to save
 * it as an image. Both carry the card owner's user id as refID.
 */
public class ShareBusinessCardDialogFragment extends DialogFragment implements View.OnClickListener {

    private BusinessCardInfo businessCardInfo;

    public static ShareBusinessCardDialogFragment newInstance(BusinessCardInfo businessCardInfo) {
        ShareBusinessCardDialogFragment fragment = new ShareBusinessCardDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("businessCardInfo", businessCardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessCardInfo = getArguments().getParcelable("businessCardInfo");
        // This is set in onCreate because the style has to be in place before the dialog is built;
        // theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_business_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_share_to_haoyou, R.id.tv_share_to_pyq})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_to_haoyou:
                // The web link and the mini-program path both carry the card ID and the owner's
                // user ID as refID. The portrait, the name and ShareUtil's mini-program card
                // constant are passed along with them.
                String url = "http://app.example/weixin/index.html?businessCardID=" + businessCardInfo.getID() + "&refID=" + businessCardInfo.getUserID();
                String minPath = "pages/index/index?ID=" + businessCardInfo.getID() + "&refID=" + businessCardInfo.getUserID();
                ShareUtil.shareBusinessCardToHaoYou(getActivity(), businessCardInfo.getPortrait(), url, minPath, businessCardInfo.getName(), ShareUtil.smallProgramCardID);
                break;
            case R.id.tv_share_to_pyq:
                // The whole card object is handed to the poster screen.
                BusinessCardPosterActivity.startIntent(getActivity(), businessCardInfo);
                break;
        }
        // The dialog is dismissed after either choice, and also for any other view id.
        dismiss();
    }
}
