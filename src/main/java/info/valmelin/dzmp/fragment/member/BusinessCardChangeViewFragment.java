/*
 * Shows the controls around one business card passed in through the arguments: the card's owner
 * sees the edit controls, while anyone else sees an add-to-card-clip button. Taps toggle the
 * parent page's layout style, open the card editor, open a share dialog or post the card to the
 * signed-in user's card clip. The card is read once in onCreate, and the toggle state lives in a
 * field. A pending save request is cancelled when the view is destroyed. Edit results come back
 * through onActivityResult and go on to the parent fragment.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.SaveBusinessCard;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.EditBusinessCardContainerActivity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessCardChangeViewFragment extends LoadingViewBaseFragment implements View.OnClickListener {
    @Bind(R.id.ll_edit_container)
    LinearLayout ll_edit_container;
    @Bind(R.id.tv_simple_type)
    TextView tv_simple_type;
    @Bind(R.id.tv_add_mp)
    TextView tv_add_mp;

    private BusinessCardInfo businessCardInfo;

    private HttpCall saveBusinessCardHttpCall;

    /**
     * Toggle state, only ever 0 or 1. It starts at 1, so the first tap sets it to 0, shows the
     * second label and passes 0 to the parent; the next tap goes back to 1.
     */
    private int type = 1;

    /**
     * The card is stored under "businessCardInfo", the key onCreate reads. A fragment built
     * without these arguments fails in onCreate because getArguments() returns null.
     */
    public static BusinessCardChangeViewFragment newInstance(BusinessCardInfo businessCardInfo) {
        BusinessCardChangeViewFragment businessCardView = new BusinessCardChangeViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("businessCardInfo", businessCardInfo);
        businessCardView.setArguments(args);
        return businessCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessCardInfo = getArguments().getParcelable("businessCardInfo");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_card_change_view, container, false);
        ButterKnife.bind(this, view);
        // The stored user decides what is shown. With no stored user, or a user whose ID differs
        // from the card's UserID, the view falls to the add-to-clip branch.
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());

        if (userDetailInfo != null && userDetailInfo.getID().equals(businessCardInfo.getUserID())) {
            ll_edit_container.setVisibility(View.VISIBLE);
            tv_add_mp.setVisibility(View.GONE);
        } else {
            ll_edit_container.setVisibility(View.GONE);
            tv_add_mp.setVisibility(View.VISIBLE);
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a save still in flight, so its listener does not show a toast for a view that is
        // gone. This runs before unbind clears the bound fields.
        if (saveBusinessCardHttpCall != null) {
            saveBusinessCardHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_simple_type, R.id.tv_add_mp, R.id.ll_edit, R.id.tv_share_card})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_simple_type: {
                // The toggle only works when the parent is a BusinessCardFragment. Otherwise the
                // tap does nothing and type keeps its value.
                if (getParentFragment() != null && getParentFragment() instanceof BusinessCardFragment) {
                    if (type == 0) {
                        type = 1;
                        tv_simple_type.setText("简约模式");
                        ((BusinessCardFragment) getParentFragment()).changePageTypes(1);

                    } else {
                        type = 0;
                        tv_simple_type.setText("高级模式");
                        ((BusinessCardFragment) getParentFragment()).changePageTypes(0);
                    }
                }
            }
            break;
            case R.id.tv_add_mp: {
                addBusinessCardClip();
            }
            break;
            case R.id.ll_edit: {
                //编辑模式
                EditBusinessCardContainerActivity.startIntent(this);

            }
            break;
            case R.id.tv_share_card: {
                ShareBusinessCardDialogFragment shareBusinessCardDialogFragment
                        = ShareBusinessCardDialogFragment.newInstance(businessCardInfo);
                // Shown with the child fragment manager, so the dialog belongs to this fragment
                // rather than to the activity.
                shareBusinessCardDialogFragment.show(getChildFragmentManager(), null);
            }
            break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    private void addBusinessCardClip() {


        // Re-reads the stored user on each tap instead of keeping the one read in onCreateView, so
        // a user stored since then is used.
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());
        // no stored user, so there is no card clip to add to
        if (userDetailInfo == null) {
            return;
        }
        // The body carries the user's clip ID, this card's ID and an empty remark. Gson serializes
        // it to JSON, which is sent as UTF-8 to BusinessCardClip/SaveBusinessCard.
        SaveBusinessCard saveBusinessCard = new SaveBusinessCard();
        saveBusinessCard.setBusinessCardClipID(userDetailInfo.getBusinessCardClipID());
        saveBusinessCard.setBusinessCardID(businessCardInfo.getID());
        saveBusinessCard.setRemark("");

        Gson gson = new Gson();
        String json = gson.toJson(saveBusinessCard, SaveBusinessCard.class);
        RequestBody requestBody =
                RequestBody.create(Utils.createUtf8MediaType(), json);
        // Kept in a field so onDestroyView can cancel it; each tap replaces it with a new call.
        saveBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "BusinessCardClip/SaveBusinessCard", requestBody, false);

        saveBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestSaveBusinessCard=" + response.body());
                // The status is pulled out of the response body. When the check passes, a fixed
                // success toast is shown; otherwise the status text itself becomes the toast
                // message.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(getContext(), "加入名片夹成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: the card was edited, let the parent reload it
        if (resultCode == 101) {
            // The request code is not checked, so any result with code 101 reaches the parent. The
            // parent is told only when it implements OnEditBusinessCard.
            if (getParentFragment() instanceof BusinessCardEditFragment.OnEditBusinessCard) {
                ((BusinessCardEditFragment.OnEditBusinessCard) getParentFragment()).onEditBusinessCardSuccess();
            }
        }
    }
}
