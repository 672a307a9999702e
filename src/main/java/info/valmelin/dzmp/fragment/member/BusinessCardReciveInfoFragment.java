/*
 * Shows the received-info panel of a business card and guards its hot entry. The card passed to
 * newInstance is kept in the arguments and restored in onCreate. Each click checks the card
 * against the stored logged-in user, so only the card's owner reaches HotActivity.
 */
package info.valmelin.dzmp.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.member.HotActivity;

/**
 * 名片收到的信息(人气): 自己的名片点击查看近30天的访问记录, 简约模式下隐藏
 */
public class BusinessCardReciveInfoFragment extends Fragment implements View.OnClickListener {

    private BusinessCardInfo businessCardInfo;

    public static BusinessCardReciveInfoFragment newInstance(BusinessCardInfo businessCardInfo) {
        // Keeping the card in the arguments lets it survive when the system recreates the
        // fragment, so the fragment must be created through this factory.
        BusinessCardReciveInfoFragment fragment = new BusinessCardReciveInfoFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_business_card_recive_info, container, false);
        rootView.findViewById(R.id.tv_hot).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // Access depends on the logged-in user's ID being equal to the card's user ID; with no
        // stored user, or a different one, the toast is shown instead.
        if (userDetailInfo != null && userDetailInfo.getID().equals(businessCardInfo.getUserID())) {
            // HotActivity receives the card's own ID, not the user ID.
            HotActivity.startIntent(getContext(), businessCardInfo.getID());
        } else {
            Toast.makeText(getContext(), "你无权查看", Toast.LENGTH_SHORT).show();
        }
    }
}
