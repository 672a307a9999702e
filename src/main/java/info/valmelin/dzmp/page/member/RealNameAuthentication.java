/*
 * Screen where a member enters real-name identity details, picks a document type and a membership
 * level from choice dialogs, and picks a cropped photo of the document. All of it is then sent in
 * one multipart request. initViews fills the form from the cached user details, or sends the user
 * to login when nothing is cached. After a successful submit, if the screen was started with a
 * vipType extra, payType fetches the cost list again and opens PayActivity for the matching level.
 * Otherwise the cached user is marked as awaiting approval and the screen closes. onDestroy
 * cancels all four HttpCall fields.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AuthenticationCosts;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.CornerEdgeSingleChooseDialogFragment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class RealNameAuthentication extends LoadingViewBaseActivity implements View.OnClickListener, ImagePickerFragment.OnResultListener, CornerEdgeSingleChooseDialogFragment.OnCornerEdgeItemNoTypeClickListener, CornerEdgeSingleChooseDialogFragment.OnCornerEdgeItemClickListener {

    @Bind(R.id.et_real_name)
    EditText et_real_name;
    @Bind(R.id.tv_IDCardType)
    TextView tv_IDCardType;
    @Bind(R.id.et_IDCardNo)
    EditText et_IDCardNo;
    @Bind(R.id.et_IDCardName)
    EditText et_IDCardName;
    @Bind(R.id.btn_upload)
    TextView btn_upload;
    @Bind(R.id.iv_card_photo)
    ImageView iv_card_photo;
    @Bind(R.id.et_manager)
    EditText et_manager;
    @Bind(R.id.et_area)
    EditText et_area;
    @Bind(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Built on first use in chooseCardType. The card-type dialog reports positions into this list.
     */
    private ArrayList<String> IDCardList;
    /**
     * Filled by chooseVipType. onItemClick with index 1 reads it by position, so it must be loaded
     * before a choice in the membership dialog can be handled.
     */
    private ArrayList<AuthenticationCosts> authenticationCostses;
    private String cardPhoto;

    /**
     * Set only by uploadProductImage. enterRight refuses to submit while it is null, and confirm
     * sends it as the file part.
     */
    private File CardFile;

    private HttpCall confimHttpCall;
    private HttpCall chooseVipType;
    private HttpCall payVipType;
    private HttpCall refreshUserDetailCall;

    /**
     * Null or empty when the caller gave no level. This decides whether a successful submit leads
     * on to payment.
     */
    private String vipType;

    /**
     * Only the vipType extra is passed. Everything else on the screen comes from the cached user
     * details.
     */
    public static void startIntent(Activity fromActivity, String vipType) {
        Intent intent = new Intent(fromActivity, RealNameAuthentication.class);
        intent.putExtra("vipType", vipType);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, because initViews does not depend on it. It is null when
        // the extra is absent.
        vipType = getIntent().getStringExtra("vipType");

        setContentView(R.layout.member_page_real_name_authentication);
        // Must follow setContentView so the generated binder can find the view ids.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);

        initViews();
    }

    /**
     * Fills the form from the locally cached user details rather than from a network request.
     */
    private void initViews() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        // Returns early, since startLoginActivitySessionTimeOut finishes this activity and the
        // fields would not be filled.
        if (userDetailInfo == null) {
            Toast.makeText(this, R.string.label_repeat_login, Toast.LENGTH_SHORT).show();
            startLoginActivitySessionTimeOut();
            return;
        }

        et_real_name.setText(userDetailInfo.getRealName());

        String IDCardType = userDetailInfo.getIDCardType();
        if (!TextUtils.isEmpty(IDCardType))
            tv_IDCardType.setText(IDCardType);

        String IDCardNumber = userDetailInfo.getIDCardNumber();
        et_IDCardNo.setText(IDCardNumber);

        String idCardPhoto = userDetailInfo.getIDCardPhoto();
        // A photo already stored on the server is shown from MainConfig.BaseAddress plus its
        // relative path. CardFile stays null, so enterRight still asks for a freshly picked file.
        if (!TextUtils.isEmpty(idCardPhoto) ) {
            btn_upload.setVisibility(View.GONE);
            ImageLoader.with(this).loadImage(MainConfig.BaseAddress + idCardPhoto, iv_card_photo);
        }
    }

    @Override
    protected void onDestroy() {
        // Each request is cancelled so that no callback touches the unbound views after the screen
        // is gone.
        if (confimHttpCall != null) {
            confimHttpCall.cancel();
        }
        if (chooseVipType != null) {
            chooseVipType.cancel();
        }
        if (payVipType != null) {
            payVipType.cancel();
        }
        if (refreshUserDetailCall != null) {
            refreshUserDetailCall.cancel();
        }
        // The fields are unbound before super.onDestroy runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void startLoginActivitySessionTimeOut() {
        PersistenceUtil.clear(this);
        Intent logoutIntent = new Intent(this, UserLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so after the cache is cleared
        // the login screen is the only one left.
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(logoutIntent);
        this.finish();

    }

    /**
     * One handler serves the four bound views. The view id selects the action.
     */
    @OnClick({R.id.iv_card_photo, R.id.tv_vip, R.id.btn_confirm, R.id.tv_IDCardType})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_IDCardType:
                chooseCardType();
                break;
            case R.id.iv_card_photo:
                ImagePick(R.id.tag_picture_pick);
                break;
            case R.id.tv_vip:
                chooseVipType();
                break;
            case R.id.btn_confirm:
                // confirm runs only after enterRight accepts the name on the card, the card number
                // and a picked file.
                if (enterRight()) {
                    confirm();
                }
                break;
        }
    }

    /**
     * Fetches the cost list, labels its entries by position and shows them in a choice dialog
     * tagged 1. The chosen position is later read back from the same list in onItemClick.
     */
    private void chooseVipType() {
        Map<String, String> params = new HashMap<>();
        // The field is replaced on every tap, so onDestroy cancels only the most recent request.
        chooseVipType = new HttpCall(PersistenceUtil.getSession(this), "SellerAuhentication/GetAuhenticationCosts", params, "Get");
        chooseVipType.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSessionTimeOut() {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    JsonElement dataElement = GsonUtil.getDataObject(response.body());
                    Type authenticationCostsType = new TypeToken<ArrayList<AuthenticationCosts>>() {
                    }.getType();
                    authenticationCostses = new Gson().fromJson(dataElement, authenticationCostsType);
                    // Only the first four entries get a label and a dialog row, so dialog
                    // positions match list indices. For example, with three entries the rows are
                    // 个人, 企业 and 学员, and position 2 picks the third entry.
                    if (authenticationCostses != null && authenticationCostses.size() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < authenticationCostses.size(); i++) {
                            if (i == 0) {
                                authenticationCostses.get(i).setLevelName("个人");
                                list.add("个人");
                            } else if (i == 1) {
                                authenticationCostses.get(i).setLevelName("企业");
                                list.add("企业");
                            } else if (i == 2) {
                                authenticationCostses.get(i).setLevelName("学员");
                                list.add("学员");
                            } else if (i == 3) {
                                authenticationCostses.get(i).setLevelName("经销商");
                                list.add("经销商");
                            }
                        }
                        // The 1 is echoed back as the index argument of onItemClick, which marks
                        // this as the membership dialog.
                        CornerEdgeSingleChooseDialogFragment.newInstance(list, 1).show(getSupportFragmentManager(), null);
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches the cost list again and looks for the entry whose numeric level equals
     * getTypeRank(type). That entry's level and money are passed to PayActivity, and this screen
     * finishes.
     */
    private void payType(final String type) {
        Map<String, String> params = new HashMap<>();
        payVipType = new HttpCall(PersistenceUtil.getSession(this), "SellerAuhentication/GetAuhenticationCosts", params, "Get");
        payVipType.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSessionTimeOut() {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Log.i("view", "testtestGetAuhenticationCosts=" + response.body());
                    Log.i("view", "testtestGetAuhenticationCostsType=" + type);

                    JsonElement dataElement = GsonUtil.getDataObject(response.body());
                    Type authenticationCostsType = new TypeToken<ArrayList<AuthenticationCosts>>() {
                    }.getType();
                    ArrayList<AuthenticationCosts> data = new Gson().fromJson(dataElement, authenticationCostsType);
                    if (data != null && data.size() > 0) {
                        for (AuthenticationCosts authenticationCosts : data) {
                            // getLevel must hold a decimal integer string, since Integer.parseInt
                            // throws on anything else.
                            if (Integer.parseInt(authenticationCosts.getLevel()) == getTypeRank(type)) {
                                PayActivity.startIntent(RealNameAuthentication.this, authenticationCosts.getLevel(), authenticationCosts.getMoney());
                                finish();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Maps the four membership labels to the ranks 1 to 4, and anything else to 0. For example, 学员
     * gives 3, which matches a cost entry whose level is "3". payType is only reached with a
     * non-empty type, so the switch never sees null.
     */
    private int getTypeRank(String type) {
        switch (type) {
            case "分享会员":
                return 1;
            case "辅导会员":
                return 2;
            case "学员":
                return 3;
            case "经销商":
                return 4;
        }
        return 0;
    }

    /**
     * The two card-type options come from string resources. The dialog is tagged 0 so that
     * onItemClick writes the choice into tv_IDCardType.
     */
    private void chooseCardType() {
        if (IDCardList == null) {
            IDCardList = new ArrayList<>();
            IDCardList.add(getString(R.string.second_id_card));
            IDCardList.add(getString(R.string.Business_license));
        }

        CornerEdgeSingleChooseDialogFragment.newInstance(IDCardList, 0).show(getSupportFragmentManager(), null);
    }


    /**
     * Asks for a square crop with a 600 by 600 output. The picker is added as a fragment without a
     * view under the tag "picker", and it reports back through onImagePicked with the same tag as
     * requestCode.
     */
    private void ImagePick(int tag) {
        ImagePickerFragment pickerFragment =
                new ImagePickerFragment.Builder(tag)
                        .doCrop(1, 1)//裁剪宽高比
                        .setOutputSize(600, 600, true, true)//输出大小
                        .build();
        getSupportFragmentManager().beginTransaction().add(pickerFragment, "picker").commit();
    }

    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {
        switch (requestCode) {
            case R.id.tag_picture_pick:
                uploadProductImage(imageFiles[0]);
                break;
        }
    }


    /**
     * Keeps the file for the later upload and shows it as the preview, hiding the upload button.
     */
    private void uploadProductImage(File file) {
        CardFile = file;
        btn_upload.setVisibility(View.GONE);
        iv_card_photo.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    /**
     * 转化字符串为RequestBody对象
     *
     * @param caption 待转化的字符串
     * @return RequestBody
     */
    private RequestBody toRequestBody(String caption) {
        // Wraps a string as a text/plain part for the multipart map.
        return RequestBody.create(MediaType.parse("text/plain"), caption);
    }

    /**
     * Reads the form at call time, shows the loading view and builds the multipart map keyed by
     * form field name. onLoginSuccess calls this method again, which rebuilds the request from the
     * current form.
     */
    private void confirm() {
        String real_name = et_real_name.getText().toString();
        String IDCardNo = et_IDCardNo.getText().toString();
        String IDCardName = et_IDCardName.getText().toString();
        // The type sent is whatever text tv_IDCardType shows at that moment.
        String cardType = tv_IDCardType.getText().toString();
        String area = et_area.getText().toString();
        LoadingViewShow();

        String session = PersistenceUtil.getSession(this);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("realName", toRequestBody(real_name));
        params.put("name", toRequestBody(IDCardName));
        params.put("IDCardNo", toRequestBody(IDCardNo));
        params.put("type", toRequestBody(cardType));
        params.put("zone", toRequestBody(area));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), CardFile);
        // The key closes the name quote and opens a filename attribute. For example, a file called
        // a.jpg produces the header name="upfile"; filename="a.jpg".
        params.put("upfile\"; filename=\"" + CardFile.getName(), requestBody);
        confimHttpCall = new HttpCall(session, "User.Authentication", params);
        confimHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSessionTimeOut() {
                // After restoreSession, onLoginSuccess runs confirm again.
                restoreSession();
            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    // A non-empty vipType means payment follows. Otherwise the submission only
                    // waits for approval.
                    if (!TextUtils.isEmpty(vipType)) {
                        //请求支付方式
                        payType(vipType);
                    } else {
                        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(RealNameAuthentication.this);
                        // The flag is stored as the string "true", and the whole user object is
                        // saved back to the cache as JSON.
                        userDetailInfo.setIsWaitingForApprove("true");
                        PersistenceUtil.saveUserDetailInfo(RealNameAuthentication.this,new Gson().toJson(userDetailInfo));
                        Toast.makeText(RealNameAuthentication.this, R.string.alert_auth_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(RealNameAuthentication.this, R.string.alert_auth_fail, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(RealNameAuthentication.this, R.string.alert_auth_fail, Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }
        });

    }

    /**
     * Checks, in this order, the name on the card, the card number and the picked file. It shows
     * the message for the first one that fails. The real-name field is not checked.
     */
    private boolean enterRight() {
        String IDCardNo = et_IDCardNo.getText().toString();
        String IDCardName = et_IDCardName.getText().toString();
        if (TextUtils.isEmpty(IDCardName)) {
            Toast.makeText(this, R.string.alert_real_name_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(IDCardNo) || TextUtils.isEmpty(IDCardNo)) {
            Toast.makeText(this, R.string.alert_card_number_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CardFile == null) {
            Toast.makeText(this, R.string.alert_card_file_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * When the loading view is dismissed, the pending submit request is told through
     * loadingViewBackCancel.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        if (confimHttpCall != null) {
            confimHttpCall.loadingViewBackCancel();
        }
    }

    /**
     * Left empty because both dialogs report through the two-argument variant.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * index is the tag given to newInstance: 1 for the membership dialog and 0 for the card-type
     * dialog. position is then an index into the matching list.
     */
    @Override
    public void onItemClick(int position, int index) {
        if (index == 1) {
            AuthenticationCosts authenticationCosts = authenticationCostses.get(position);
            tv_vip.setText(authenticationCosts.getLevelName());

        } else if (index == 0) {
            tv_IDCardType.setText(IDCardList.get(position));
        }
    }

    /**
     * Reloads the user details after a payment, replaces the cached copy and closes the screen.
     */
    public void refreshUserInfo() {
        LoadingViewShowMessage("支付成功,正在升级会员");
        Map<String, String> params = new HashMap<>();
        String session = PersistenceUtil.getSession(this);
        refreshUserDetailCall = new HttpCall(session, "User.GetUserInfo", params, "Get");
        refreshUserDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String result = response.body();
                // An empty body only dismisses the loading view and leaves the screen open.
                if (!TextUtils.isEmpty(result)) {
                    JsonElement dataElement = GsonUtil.getDataObject(result);
                    UserDetailInfo userDetailInfo = new Gson().fromJson(dataElement, UserDetailInfo.class);
                    String userDetailInfoJson = new Gson().toJson(userDetailInfo);
                    PersistenceUtil.saveUserDetailInfo(RealNameAuthentication.this, userDetailInfoJson);
                    Toast.makeText(RealNameAuthentication.this, "升级成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }
        });
    }

    /**
     * Repeats the submit once a session has been restored.
     */
    @Override
    public void onLoginSuccess() {
        confirm();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4200 from a started activity triggers the user-info refresh. The
        // request code is not checked.
        if (resultCode == 4200) {
            refreshUserInfo();
        }
    }

    /**
     * Picker errors are ignored, so the upload button stays visible and CardFile stays unchanged.
     */
    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }
}
