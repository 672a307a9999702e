/*
 * Collects the details for adding a bank card. The user picks a bank from a list fetched from the
 * server, picks a document type from three local strings, types the holder name, document number
 * and reserved phone, and uploads a photo. Both pickers use the same single-choose dialog, whose
 * onItemClick callback carries a type constant telling which list the position indexes. The photo
 * goes from ImagePickerFragment to onImagePicked to an upload that stores the returned server
 * path. The next button validates everything with isAllRight and hands the values to the host
 * AddBankCardActivity.
 */
package info.valmelin.dzmp.fragment.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.BankCard;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UploadFile;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.convenience.AddBankCardActivity;
import info.valmelin.dzmp.view.CornerEdgeSingleChooseDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加银行卡
 */
public class ChooseBankCardFragment extends LoadingViewBaseFragment implements View.OnClickListener, CornerEdgeSingleChooseDialogFragment.OnCornerEdgeItemClickListener, ImagePickerFragment.OnResultListener {
    @Bind(R.id.tv_card_name)
    TextView tv_card_name;
    @Bind(R.id.tv_ID_card)
    TextView tv_ID_card;
    @Bind(R.id.et_IDCardName)
    EditText et_IDCardName;
    @Bind(R.id.et_IDCard_num)
    EditText et_IDCard_num;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.iv_logo)
    RoundedImageView iv_logo;
    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Server path returned by the photo upload. It stays empty until an upload succeeds, and
     * isAllRight refuses to go on while it is empty.
     */
    private String uploadPath;
    /**
     * Passed to the choose dialog and returned in onItemClick, so one callback can tell the bank
     * list from the document list.
     */
    private static final int TYPE_BANK_CARD = 0;
    private static final int TYPE_ID_CARD = 1;

    /**
     * Kept so the bank-list request can be cancelled when the loading view is dismissed or the
     * view is destroyed.
     */
    private HttpCall getBankCardList;

    /**
     * Names in the same order as bankCards, so a dialog position indexes both lists. It is filled
     * only while empty, which keeps the two lists aligned.
     */
    private ArrayList<String> bankCardNameList = new ArrayList<>();
    /**
     * Document type labels, rebuilt in onCreateView; their order fixes the positions the dialog
     * reports.
     */
    private ArrayList<String> CardList = new ArrayList<>();
    private ArrayList<BankCard> bankCards;
    private BankCard selectBankCard;
    private String selectIDCard;

    /**
     * Shows the loading view and builds a GET call with no parameters; the listener below handles
     * its result.
     */
    private void getBankCardList() {
        LoadingViewShow();
        HashMap<String, String> map = new HashMap<>();
        getBankCardList = new HttpCall("CardType.GetDetailList", map, "Get");
        getBankCardList.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                // The body is parsed only when its status passes Utils.checkStatus; otherwise the
                // loading view just closes and nothing is shown.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    //如果是银行卡列表，缓存保存一下
                    bankCards = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<ArrayList<BankCard>>() {
                    }.getType());
                    // A null parse result leaves the lists empty with no message, so the next tap
                    // on the bank row fetches again.
                    if (bankCards != null) {
                        for (BankCard bc : bankCards) {
                            bankCardNameList.add(bc.getName());
                        }
                        // An empty server list shows a toast instead of the dialog; the name list
                        // stays empty, so the next tap also refetches.
                        if (bankCardNameList.size() > 0) {
                            showChooseBankCardDialog();
                        } else {
                            Toast.makeText(getContext(), "暂无银行卡可选择", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failure only hides the loading view; no message is shown and the cache stays
                // empty.
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                // On session timeout, restoreSession is called; the list is not requested again
                // here.
                restoreSession();
            }
        });
    }

    /**
     * Checks run in form order, and the first one that fails shows its toast and returns false.
     * For example, with a bank chosen but an empty holder name, only the name prompt appears. Only
     * emptiness is checked, not format.
     */
    private boolean isAllRight() {
        if (selectBankCard == null) {
            Toast.makeText(getContext(), "请选择银行卡", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_IDCardName.getText().toString())) {
            Toast.makeText(getContext(), "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(selectIDCard)) {
            Toast.makeText(getContext(), "请选择证件类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_IDCard_num.getText().toString())) {
            Toast.makeText(getContext(), "请输入证件号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(getContext(), "请输入银行预留手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(uploadPath)) {
            Toast.makeText(getContext(), "请上传身份证和银行卡合照", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The user's choice comes back through onItemClick with TYPE_BANK_CARD.
     */
    private void showChooseBankCardDialog() {
        CornerEdgeSingleChooseDialogFragment dialog = CornerEdgeSingleChooseDialogFragment.newInstance(bankCardNameList, TYPE_BANK_CARD);
        dialog.show(getChildFragmentManager(), null);
    }

    public static ChooseBankCardFragment newInstance() {
        return new ChooseBankCardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_bank_card, container, false);
        // Must run before CardList setup and any field use, since it fills the view fields.
        ButterKnife.bind(this, view);

        // The fragment can outlive its view, so clearing first stops a recreated view from adding
        // the three labels a second time.
        CardList.clear();
        CardList.add(getString(R.string.second_id_card));
        CardList.add(getString(R.string.driver_card));
        CardList.add(getString(R.string.stay_card));
        return view;
    }

    /**
     * Closing the loading view by hand cancels the pending bank-list request.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {
        if (getBankCardList != null) {
            getBankCardList.loadingViewBackCancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancel the in-flight request before unbinding, so it does not complete against a
        // torn-down view.
        if (getBankCardList != null) {
            getBankCardList.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick({R.id.ll_bank_card_type, R.id.ll_id_card, R.id.btn_next, R.id.ll_photos})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank_card_type:
                // The cached list is reused; the server is asked only while the name list is
                // empty.
                if (bankCardNameList != null && bankCardNameList.size() != 0) {
                    showChooseBankCardDialog();
                } else {
                    getBankCardList();
                }
                break;
            case R.id.ll_id_card:
                CornerEdgeSingleChooseDialogFragment dialog = CornerEdgeSingleChooseDialogFragment.newInstance(CardList, TYPE_ID_CARD);
                dialog.show(getChildFragmentManager(), null);
                break;
            case R.id.btn_next:
                // Skipped while the host is finishing. The cast requires the host to be an
                // AddBankCardActivity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (isAllRight()) {
                        ((AddBankCardActivity) getActivity()).onEnterPayPassword(selectBankCard.getID(), selectBankCard.getName(), et_IDCardName.getText().toString(),
                                selectIDCard, et_IDCard_num.getText().toString(), et_phone.getText().toString(), uploadPath);
                    }
                }
                break;
            case R.id.ll_photos:
                // Crops to 1:1 and saves at 600×600; the result returns through onImagePicked with
                // tag_picture_pick.
                ImagePickerFragment imagePickerFragment = new ImagePickerFragment.Builder(R.id.tag_picture_pick)
                        .doCrop(1, 1)               // 最后保存为相同比例图片
                        .setOutputSize(600, 600, true, true)
                        .build();
                // The picker has no UI of its own and is added to the child manager under the tag
                // "picker".
                getChildFragmentManager().beginTransaction().add(imagePickerFragment, "picker").commit();
                break;
        }
    }

    /**
     * For banks the position indexes bankCards; for documents it indexes CardList. Other type
     * values are ignored.
     */
    @Override
    public void onItemClick(int position, int type) {
        if (type == TYPE_BANK_CARD) {
            selectBankCard = bankCards.get(position);
            tv_card_name.setText(selectBankCard.getName());
        } else if (type == TYPE_ID_CARD) {
            selectIDCard = CardList.get(position);
            tv_ID_card.setText(selectIDCard);
        }
    }

    //上传图片
    @Override
    public void onImagePicked(int tag, File... imageFiles) {
        // Only the first picked file is uploaded.
        if (tag == R.id.tag_picture_pick) {
            LoadingViewShow();
            UploadFile.uploadFile(imageFiles[0], new UploadFile.OnUploadFileCallback() {
                @Override
                public void uploadSuccess(Object data) {
                    LoadingViewDismiss();
                    JsonElement dataObject = GsonUtil.getDataObject(data.toString());
                    // The iv_logo check skips the UI update if the view was unbound before the
                    // upload finished; uploadPath is then left unchanged.
                    if (dataObject != null && iv_logo != null) {
                        uploadPath = dataObject.getAsJsonObject().get("uploadPath").getAsString();
                        iv_logo.setVisibility(View.VISIBLE);
                        tv_tips.setVisibility(View.GONE);
                        // The preview URL is MainConfig.BaseAddress followed by the returned path.
                        ImageLoader.with(getActivity()).loadImage(MainConfig.BaseAddress + uploadPath, iv_logo);
                    }
                }

                @Override
                public void uploadFail(Object data) {
                    // On failure uploadPath keeps any earlier value, so a previous successful
                    // photo still counts.
                    Toast.makeText(getContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                }
            });
        }
    }

    @Override
    public void onImagePickError(int tag, ImagePickerFragment.Error error) {

    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFail() {

    }
}
