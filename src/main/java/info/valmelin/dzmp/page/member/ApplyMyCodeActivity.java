/*
 * Collects a merchant's scan-to-pay application: contact, phone and address text, plus two license
 * photos (business license and hygiene permit). Tapping a photo view opens an ImagePickerFragment
 * tagged with a request code, and onImagePicked routes the first returned file to an upload. The
 * upload base64-encodes the file, posts it, and on success stores the returned server path in
 * yyzzImg or wsxkzImg and displays it. Confirm checks all five values, then posts an OpenApply
 * JSON with commissions fixed at zero, and a successful reply finishes the screen. Each request is
 * kept in a field so onDestroy can cancel it.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.ImgBase64;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.OpenApply;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyMyCodeActivity extends LoadingViewBaseActivity implements View.OnClickListener, ImagePickerFragment.OnResultListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.et_contact)
    EditText et_contact;

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.et_address)
    EditText et_address;

    //营业执照
    @Bind(R.id.iv_yyzz)
    ImageView iv_yyzz;

    //卫生许可证
    @Bind(R.id.iv_wsxkz)
    ImageView iv_wsxkz;

    /**
     * This field also acts as an in-flight guard: non-null means a submission is pending. Each of
     * its callbacks sets it back to null.
     */
    private HttpCall openApplyHttpCall;
    private HttpCall uploadImageHttpCall;
    private HttpCall uploadWsxkzImageHttpCall;

    /**
     * These hold server-returned image paths and stay null until an upload succeeds. openApply
     * will not submit until both are set.
     */
    private String yyzzImg;
    private String wsxkzImg;

    /**
     * The picker returns these request codes to onImagePicked to say which license was picked, so
     * the two values must differ.
     */
    private int yyzz = 101;
    private int wsxkz = 102;

    /**
     * This flag is set from the "reApply" extra and stays false when the one-argument startIntent
     * is used.
     */
    private boolean reApply = false;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ApplyMyCodeActivity.class);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, boolean reApply) {
        Intent intent = new Intent(context, ApplyMyCodeActivity.class);
        intent.putExtra("reApply", reApply);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("reApply")) {
            reApply = intent.getBooleanExtra("reApply", false);
        }
        setContentView(R.layout.activity_apply_mycode);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled calls reach onFailure with isCanceled() true, and every listener in this class
        // skips its error toast in that case.
        if (openApplyHttpCall != null) {
            openApplyHttpCall.cancel();
        }
        if (uploadImageHttpCall != null) {
            uploadImageHttpCall.cancel();
        }
        if (uploadWsxkzImageHttpCall != null) {
            uploadWsxkzImageHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_confirm, R.id.iv_yyzz, R.id.iv_wsxkz})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            //提交申请
            case R.id.tv_confirm:
                openApply();
                break;
            //营业执照
            case R.id.iv_yyzz:
                // The picker crops to 1:1 and outputs 600×600, and is added without a container
                // using the tag "picker". Results come back through the OnResultListener methods
                // this activity implements.
                ImagePickerFragment imagePickerFragmentYyzz = new ImagePickerFragment.Builder(yyzz)
                        .doCrop(1, 1)
                        .setOutputSize(600, 600, true, true)
                        .build();
                getSupportFragmentManager().beginTransaction().add(imagePickerFragmentYyzz, "picker").commit();
                break;
            //卫生许可证
            case R.id.iv_wsxkz:
                ImagePickerFragment imagePickerFragmentWsxkz = new ImagePickerFragment.Builder(wsxkz)
                        .doCrop(1, 1)
                        .setOutputSize(600, 600, true, true)
                        .build();
                getSupportFragmentManager().beginTransaction().add(imagePickerFragmentWsxkz, "picker").commit();
                break;
        }
    }

    /**
     * 开通申请
     */
    private void openApply() {

        // Checks run in field order, and the first empty value shows one toast and stops.
        // TextUtils.isEmpty treats null and "" as empty, so an image that was never uploaded
        // fails; a whitespace-only entry passes.
        String contact = et_contact.getText().toString();
        String phone = et_phone.getText().toString();
        String address = et_address.getText().toString();

        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this, "请输入联系地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(yyzzImg)) {
            Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(wsxkzImg)) {
            Toast.makeText(this, "请上传卫生许可证", Toast.LENGTH_SHORT).show();
            return;
        }

        OpenApply openApply = new OpenApply();
        openApply.setAddress(address);
        openApply.setContact(contact);
        openApply.setPhone(phone);
        // These fixed values are sent as strings: coupons are not allowed, and all percentages are
        // "0".
        openApply.setAllowUseCoupon("false");
        openApply.setBusinessLicense(yyzzImg);
        openApply.setHygieneLicense(wsxkzImg);
        openApply.setPaymentCommissionPercent("0");
        openApply.setPlatformCommissionPercent("0");
        openApply.setCouponUsePercent("0");

        // The guard sits after validation, so a second tap while a submission is pending does
        // nothing and shows no toast.
        if (openApplyHttpCall != null) {
            return;
        }
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(openApply, OpenApply.class));
        // A new call is made only when none is in flight; the field is cleared when the call
        // completes, so onDestroy cancels the pending one.
        openApplyHttpCall = new HttpCall(PersistenceUtil.getSession(this), "ScanPaySetting/OpenApply", body, false);
        openApplyHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestOpenApply=" + response.body());
                // The field is cleared before the status check, so a rejected application can be
                // submitted again.
                openApplyHttpCall = null;
                // Success means the status passes Utils.checkStatus. Otherwise the status string
                // itself is shown as the message.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(ApplyMyCodeActivity.this, "扫码支付申请成功,请耐心等候!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ApplyMyCodeActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                openApplyHttpCall = null;
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                openApplyHttpCall = null;
                // A cancellation from onDestroy lands here and shows no message.
                if (!call.isCanceled()) {
                    Toast.makeText(ApplyMyCodeActivity.this, "申请提交失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Pick errors are ignored, so the image stays unset and openApply later asks for it.
     */
    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }

    @Override
    public void onImagePicked(int requestCode, File... files) {
        // Only the first file is used, and the code relies on the picker returning at least one.
        if (yyzz == requestCode) {
            uploadYYZZImage(files[0]);
        } else if (wsxkz == requestCode) {
            uploadWsxkzImage(files[0]);
        }
    }

    /**
     * 上传营业执照图片
     */
    private void uploadYYZZImage(File file) {
        ImgBase64 uploadImg = new ImgBase64();
        // The whole file is encoded in memory. The picker's output is at most 600×600.
        String base64 = Utils.fileToBase64(file);
        uploadImg.setImgBase64(base64);
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(uploadImg, ImgBase64.class));
        // Each new pick replaces this reference, so onDestroy cancels only the most recent
        // business-license upload.
        uploadImageHttpCall = new HttpCall(PersistenceUtil.getSession(this), "ScanPaySetting/SaveBusinessLicense", body, false);
        uploadImageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestUploadYYZZ=" + response.body());
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement element = GsonUtil.getDataObject(response.body());
                    if (element != null) {
                        // The response's data is expected to be a JSON string holding a path
                        // relative to MainConfig.BaseAddress. A null element leaves yyzzImg
                        // unchanged.
                        yyzzImg = element.getAsString();
                        ImageLoader.with(ApplyMyCodeActivity.this).loadImage(MainConfig.BaseAddress + yyzzImg, iv_yyzz);
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                // This listener never clears uploadImageHttpCall, so a new upload is not blocked
                // by an earlier one.
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(ApplyMyCodeActivity.this, "营业执照上传失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 上传卫生许可证图片
     */
    private void uploadWsxkzImage(File file) {
        ImgBase64 uploadImg = new ImgBase64();
        String base64 = Utils.fileToBase64(file);
        uploadImg.setImgBase64(base64);
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(uploadImg, ImgBase64.class));
        // This posts to the same endpoint as the business-license upload. Which license an image
        // belongs to is decided only here, by storing the result in wsxkzImg.
        uploadWsxkzImageHttpCall = new HttpCall(PersistenceUtil.getSession(this), "ScanPaySetting/SaveBusinessLicense", body, false);
        uploadWsxkzImageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestUploadWsxkz=" + response.body());
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement element = GsonUtil.getDataObject(response.body());
                    if (element != null) {
                        // The path is stored and then loaded into iv_wsxkz, so the user can see
                        // which image will be submitted.
                        wsxkzImg = element.getAsString();
                        ImageLoader.with(ApplyMyCodeActivity.this).loadImage(MainConfig.BaseAddress + wsxkzImg, iv_wsxkz);
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(ApplyMyCodeActivity.this, "卫生许可证上传失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Login results need no handling on this screen.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Dismissing the loading view needs no action here.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
