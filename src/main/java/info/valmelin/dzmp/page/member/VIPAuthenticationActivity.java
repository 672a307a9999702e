/*
 * Collects the user's real name, identity card type, number, name and a cropped card photo, checks
 * them, and posts them as one multipart request to the server's SVIP authentication call. Stored
 * user details prefill the name and number; with none stored, the user is sent to login. A photo
 * picked through a headless picker fragment comes back through onImagePicked, which keeps the file
 * in CardFile and shows it. confirm shows the loading view and the HTTP callbacks dismiss it; on a
 * session timeout restoreSession runs, and onLoginSuccess reruns confirm with the current inputs.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.SingleChooseDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class VIPAuthenticationActivity extends LoadingViewBaseActivity implements View.OnClickListener, ImagePickerFragment.OnResultListener {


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


    /**
     * Set only by uploadProductImage. It is null until a photo is picked, and enterRight refuses
     * to confirm while it is null.
     */
    private File CardFile;

    /**
     * Kept so onDestroy can cancel the request and a dismissed loading view can reach it; null
     * before the first confirm.
     */
    private HttpCall confimHttpCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_page_vip_authentication);

        // Binding must follow setContentView so the ids exist, and must come before initViews,
        // which writes to the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initViews();
    }

    private void initViews() {

        final UserDetailInfo info = PersistenceUtil.getUserDetailInfo(this);

        // No stored user details means the screen cannot prefill or submit. Stored data is
        // cleared, login opens and this screen finishes.
        if (info == null) {
            Toast.makeText(this, R.string.label_repeat_login, Toast.LENGTH_SHORT).show();
            startLoginActivitySessionTimeOut();
            return;
        }

        final String RealName = info.getRealName();

        et_real_name.setText(RealName);
        final String IDCardNumber = info.getIDCardNumber();

        et_IDCardNo.setText(IDCardNumber);


    }

    @OnClick({R.id.btn_confirm, R.id.tv_IDCardType, R.id.iv_card_photo})
    @Override
    public void onClick(View v) {
        // Routes the three bound clicks. Confirm submits only when enterRight passes; a missing
        // photo opens the picker instead of submitting.
        switch (v.getId()) {
            case R.id.tv_IDCardType: {
                chooseCardType();
            }
            break;
            case R.id.iv_card_photo:
                ImagePick(R.id.tag_picture_pick);
                break;
            case R.id.btn_confirm: {
                if (enterRight()) {
                    confirm();
                }
            }

            break;
        }

    }

    private void chooseCardType() {
        // The chosen text is sent as is in the type part of the request, so the server receives
        // one of these strings, or whatever the label holds if nothing was chosen.
        String[] data = {"身份证", "驾驶证", "居住证"};

        new SingleChooseDialog(this, data, new SingleChooseDialog.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // position indexes data, so it must lie in 0..2.
                tv_IDCardType.setText(data[position]);
            }
        });
    }

    private RequestBody toRequestBody(String value) {
        // Each text value becomes a text/plain part; an empty string gives an empty part, not a
        // missing one.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }

    private void confirm() {
        LoadingViewShow();

        String session = PersistenceUtil.getSession(this);


        final String RealName = et_real_name.getText().toString();

        final String IDCardNo = et_IDCardNo.getText().toString();

        final String IDCardName = et_IDCardName.getText().toString();

        final String IDCardType = tv_IDCardType.getText().toString();

        // Keys become part names, so each value is sent as its own form field.
        Map<String,RequestBody> params = new HashMap<>();

        params.put("realName",toRequestBody(RealName));

        params.put("name",toRequestBody(IDCardName));

        params.put("IDCardNo",toRequestBody(IDCardNo));

        params.put("type",toRequestBody(IDCardType));


        // The part key carries the file name so the photo is sent as a file part
        RequestBody photoBody = RequestBody.create(MediaType.parse("application/octet-stream"), CardFile);
        // For a picked file named card.jpg the key becomes photo"; filename="card.jpg. CardFile
        // must be non-null here; on the click path enterRight ensures that.
        params.put("photo\"; filename=\"" + CardFile.getName(), photoBody);


        confimHttpCall = new HttpCall(session, "User.SVIPAuthentication", params);

        confimHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String responseBody = response.body();


                // Only a status of OK counts as success and closes the screen; any other status
                // keeps the inputs so the user can retry.
                if (GsonUtil.getStatus(responseBody).equals("OK")) {
                    Toast.makeText(VIPAuthenticationActivity.this, R.string.alert_modify_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(VIPAuthenticationActivity.this, R.string.alert_modify_fail, Toast.LENGTH_SHORT).show();
                }
                LoadingViewDismiss();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(VIPAuthenticationActivity.this, R.string.alert_modify_fail, Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();

            }

            @Override
            public void onSessionTimeOut() {
                // A timed-out session is restored instead of being reported as a failure;
                // onLoginSuccess then calls confirm again, which rebuilds the request from the
                // current fields.
                restoreSession();
            }
        });


    }


    /**
     * This checks that the real name, the card name and the card number are not empty and that a
     * card photo is picked (else the picker opens). It does not validate the number format.
     */
    private boolean enterRight() {
        final String RealName = et_real_name.getText().toString();
        final String IDCardName = et_IDCardName.getText().toString();
        final String IDCardNo = et_IDCardNo.getText().toString();


        if (TextUtils.isEmpty(RealName) || TextUtils.isEmpty(IDCardName)) {
            Toast.makeText(this, R.string.alert_real_name_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(IDCardNo) || TextUtils.isEmpty(IDCardNo)) {
            Toast.makeText(this, R.string.alert_card_number_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (CardFile == null) {
            ImagePick(R.id.tag_picture_pick);
            return false;
        }


        return true;
    }


    @Override
    protected void onDestroy() {
        // Cancelling before unbind keeps late callbacks from reaching a screen that is being torn
        // down.
        if (confimHttpCall != null) {
            confimHttpCall.cancel();
        }

        ButterKnife.unbind(this);

        super.onDestroy();
    }

    private void startLoginActivitySessionTimeOut() {
        PersistenceUtil.clear(this);
        Intent intent = new Intent(this, UserLoginActivity.class);

        // NEW_TASK with CLEAR_TASK empties the task before login starts, so pressing back from
        // login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginSuccess() {
        confirm();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Dismissing the loading view is passed on to the request, if one was started.
        if (confimHttpCall != null) {
            confimHttpCall.loadingViewBackCancel();
        }
    }

    private void ImagePick(final int tag) {
        // Crops to a 1:1 aspect and asks for 600 by 600 output. The fragment has no UI and is
        // added under the tag picker; this activity implements its result listener.
        ImagePickerFragment imagePickerFragment = new ImagePickerFragment.Builder(tag).doCrop(1, 1)
                .setOutputSize(600, 600, true, true)
                .build();

        getSupportFragmentManager()
                .beginTransaction()
                .add(imagePickerFragment, "picker")
                .commit();
    }

    @Override
    public void onImagePicked(int tag, File... files) {
        // Only the tag that ImagePick uses is handled, and files[0] assumes at least one file came
        // back.
        switch (tag) {
            case R.id.tag_picture_pick:
                uploadProductImage(files[0]);
                break;
        }
    }

    private void uploadProductImage(final File file) {

        CardFile = file;

        btn_upload.setVisibility(View.GONE);

        // decodeFile returns null for a file it cannot decode, and setImageBitmap(null) then
        // clears the image view, while CardFile still points to the file.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        iv_card_photo.setImageBitmap(bitmap);

    }

    /**
     * Picker errors are ignored, so CardFile and the upload button keep their previous state.
     */
    @Override
    public void onImagePickError(int tag, ImagePickerFragment.Error error) {

    }
}
