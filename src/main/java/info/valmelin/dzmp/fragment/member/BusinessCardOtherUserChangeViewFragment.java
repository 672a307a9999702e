package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Gives a viewer of a card three actions: switching the parent card fragment between two display
 * modes, sharing the card through a dialog, and saving it into the viewer's card clip over HTTP.
 * The card arrives through newInstance arguments, and onClick picks the action by view id. The
 * mode toggle keeps its state in type and tells the parent only when the parent is a
 * BusinessCardFragment. Saving builds a SaveBusinessCard from the stored user's clip ID and the
 * card's ID, sends it as JSON and shows the outcome in a toast. onDestroy cancels the last save
 * call and unbinds.
 */
public class BusinessCardOtherUserChangeViewFragment extends LoadingViewBaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate; its ID becomes the card saved to the clip, and the
     * whole card goes to the share dialog.
     */
    private BusinessCardInfo businessCardInfo;

    @Bind(R.id.tv_simple_type)
    TextView tv_simple_type;
    /**
     * Holds 0 or 1 and starts at 1; each accepted tap flips it and passes the new value to the
     * parent's changePageTypes.
     */
    private int type = 1;
    /**
     * Each save tap replaces this reference, so only the most recent call is cancelled in
     * onDestroy.
     */
    private HttpCall saveBusinessCardHttpCall;

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    public static BusinessCardOtherUserChangeViewFragment newInstance(BusinessCardInfo businessCardInfo) {
        BusinessCardOtherUserChangeViewFragment fragment = new BusinessCardOtherUserChangeViewFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_business_card_other_user_change_view, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveBusinessCardHttpCall != null) {
            saveBusinessCardHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_simple_type, R.id.tv_add_to_clip, R.id.tv_share_card})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_to_clip:
                addBusinessCardClip();
                break;
            case R.id.tv_share_card:
                shareBusinessCard();
                break;
            // Tapping the mode label is the only action that talks to the parent fragment.
            case R.id.tv_simple_type:
                // When the fragment is not hosted inside a BusinessCardFragment the tap does
                // nothing, and type and the label stay as they were.
                if (getParentFragment() != null && getParentFragment() instanceof BusinessCardFragment) {
                    // With type 1 (the start value) a tap sets type to 0, shows "高级模式" and passes
                    // 0 to the parent; the next tap goes back to 1.
                    if (type == 0) {
                        // 简约模式
                        type = 1;
                        tv_simple_type.setText("简约模式");
                        ((BusinessCardFragment) getParentFragment()).changePageTypes(1);
                    } else {
                        // 高级模式
                        type = 0;
                        tv_simple_type.setText("高级模式");
                        ((BusinessCardFragment) getParentFragment()).changePageTypes(0);
                    }
                }
                break;
        }
    }

    /**
     * The dialog is shown through the child fragment manager with no tag, so it belongs to this
     * fragment.
     */
    private void shareBusinessCard() {
        // 分享当前名片
        ShareBusinessCardDialogFragment shareBusinessCardDialogFragment = ShareBusinessCardDialogFragment.newInstance(businessCardInfo);
        shareBusinessCardDialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Needs a stored user, because the user's card-clip ID is read without a null check.
     */
    private void addBusinessCardClip() {
        // 添加此名片到自己的名片夹
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(getContext());

        SaveBusinessCard saveBusinessCard = new SaveBusinessCard();
        saveBusinessCard.setBusinessCardClipID(userDetailInfo.getBusinessCardClipID());
        saveBusinessCard.setBusinessCardID(businessCardInfo.getID());
        // The remark is always sent as an empty string.
        saveBusinessCard.setRemark("");

        Gson gson = new Gson();
        // The request is serialised with SaveBusinessCard as the declared type and sent as a UTF-8
        // body.
        RequestBody requestBody = RequestBody.create(Utils.createUtf8MediaType(), gson.toJson(saveBusinessCard, SaveBusinessCard.class));
        // The stored session is passed with the call so the server can identify the user who owns
        // the clip.
        saveBusinessCardHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "BusinessCardClip/SaveBusinessCard", requestBody, false);

        saveBusinessCardHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSessionTimeOut() {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestSaveBusinessCard=" + response.body());
                // A status that Utils.checkStatus accepts counts as success; any other status is
                // shown to the user as it is.
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Toast.makeText(getContext(), "加入名片夹成功", Toast.LENGTH_SHORT).show();

                } else {
                    // The toast text is the status string the server returned, read again from the
                    // body.
                    Toast.makeText(getContext(), GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure shows no message, and the card is not added.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
