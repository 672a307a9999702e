/*
 * Lets the user change a shop's background image, display name and portrait, each saved through a
 * server call before the screen is updated. onCreate fills in the name and portrait from the
 * locally stored user info and asks the server for the background, falling back to the first mall
 * slideshow ad image. Taps go to onClick, which opens an image picker for the background (5:3) or
 * the portrait (1:1), or opens EditInputActivity for the name. Picked files return through
 * onImagePicked and the edited name through onActivityResult. Each request is kept in a field so
 * onDestroy can cancel any that is still running.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.ImgBase64;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShopSettingActivity extends LoadingViewBaseActivity implements View.OnClickListener, ImagePickerFragment.OnResultListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_portrait)
    RoundedImageView iv_portrait;
    @Bind(R.id.iv_background)
    ImageView iv_background;

    /**
     * Request codes handed to ImagePickerFragment and matched in onImagePicked to tell a
     * background pick from a portrait pick.
     */
    private final int PickBackGround = 1001;
    private final int PickPortrait = 1002;
    /**
     * One field per kind of request; each is replaced when a new request of that kind starts and
     * is cancelled in onDestroy if it was ever created.
     */
    private HttpCall getBackgroundHttpCall;
    private HttpCall uploadBackGroundImageHttpCall;
    private HttpCall uploadPortraitHttpCall;
    private HttpCall editUserNameHttpCall;
    private HttpCall mallSlideAdHttpCall;

    public static void startIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ShopSettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        // initViews sizes the background view before getBackground requests its image.
        initViews();
        getBackground();
    }

    /**
     * Sizes the background to the screen width and shows the cached name and portrait; with no
     * stored user info, the text and portrait keep their layout defaults.
     */
    private void initViews() {
        // On a screen 1080 px wide the background height is 1080 * 3 / 5 = 648 px; integer
        // division drops any fraction.
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        //ImageView-背景宽高比：5:3
        iv_background.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowWidth * 3 / 5));
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if (userDetailInfo == null) return;
        tv_name.setText(userDetailInfo.getName());
        // The stored portrait value is appended to MainConfig.BaseAddress to form the image URL.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + userDetailInfo.getPortrait(), iv_portrait);
    }

    /**
     * Fetches the store's background path by the user's ID. A success status with data loads that
     * image. A failing status or null data falls back to getMallSlideShowAd, while a transport
     * failure or a session timeout leaves the background as it is.
     */
    private void getBackground() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if (userDetailInfo == null) return;
        Map<String, String> map = new HashMap<>();
        // The query map is empty because the user ID travels in the path, e.g.
        // Store/GetBackground/42.
        getBackgroundHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Store/GetBackground/" + userDetailInfo.getID(), map, "Get");
        getBackgroundHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetBackground=" + response.body());
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    if (dataObject != null) {
                        // The data field is read as a plain string path, not as an object.
                        String imgUrl = dataObject.getAsString();
                        ImageLoader.with(ShopSettingActivity.this).loadImage(MainConfig.BaseAddress + imgUrl, iv_background);
                    } else {
                        getMallSlideShowAd();
                    }
                } else {
                    getMallSlideShowAd();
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

    /**
     * Fallback background: requests slideshow ads starting at index 0 with count 1, so at most the
     * first ad is wanted, and shows its image. This call carries no session, unlike the other
     * calls here.
     */
    private void getMallSlideShowAd() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("count", "1");
        mallSlideAdHttpCall = new HttpCall("MallSlideShowAD.GetDetailList", map, "Get");
        mallSlideAdHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    // The anonymous TypeToken subclass keeps the generic List<MallSlideShow> type,
                    // so Gson can build typed elements.
                    Type type = new TypeToken<List<MallSlideShow>>(){}.getType();
                    List<MallSlideShow> mallSlideShows = new Gson().fromJson(dataObject, type);
                    // A null or empty list leaves the background unchanged.
                    if(mallSlideShows!=null&&mallSlideShows.size()>0){
                        ImageLoader.with(ShopSettingActivity.this).loadImage(MainConfig.BaseAddress + mallSlideShows.get(0).getImageURL(), iv_background);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                // Only this fallback call, the portrait upload and its user-info refresh react to
                // a session timeout by calling restoreSession.
                ShopSettingActivity.this.restoreSession();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; the item is still passed to the base class
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each call field is null until its request has been started, hence the checks before
        // cancel.
        if (getBackgroundHttpCall != null) {
            getBackgroundHttpCall.cancel();
        }
        if (uploadBackGroundImageHttpCall != null) {
            uploadBackGroundImageHttpCall.cancel();
        }
        if (uploadPortraitHttpCall != null) {
            uploadPortraitHttpCall.cancel();
        }
        if (editUserNameHttpCall != null) {
            editUserNameHttpCall.cancel();
        }
        if (mallSlideAdHttpCall != null) {
            mallSlideAdHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * One handler for the three bound click targets, chosen by view ID. Both pickers crop to a
     * fixed ratio and output images 600 px wide: the background at 600 by 600 * 3 / 5 = 360 px to
     * match its 5:3 view, and the portrait at 600 by 600.
     */
    @OnClick({R.id.iv_background, R.id.ll_name, R.id.ll_portrait})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_background:
                ImagePickerFragment bgPicker = new ImagePickerFragment.Builder(PickBackGround)
                        .doCrop(5, 3)
                        .setOutputSize(600, 600 * 3 / 5,true,true)
                        .build();
                // The picker is added as a fragment with no container under the tag "picker"; this
                // activity implements its OnResultListener, whose callbacks are onImagePicked and
                // onImagePickError.
                getSupportFragmentManager().beginTransaction().add(bgPicker, "picker").commit();
                break;
            case R.id.ll_name:
                // Opens the name editor with 80 and the current name; onActivityResult accepts the
                // new name only when the result code is 80.
                EditInputActivity.startIntent(this, 80, tv_name.getText().toString());
                break;
            case R.id.ll_portrait:
                ImagePickerFragment pickPortrait = new ImagePickerFragment.Builder(PickPortrait)
                        .doCrop(1, 1)
                        .setOutputSize(600, 600,true,true)
                        .build();
                getSupportFragmentManager().beginTransaction().add(pickPortrait, "picker").commit();
                break;
        }
    }

    /**
     * Uploads only the first picked file, sent down the path chosen by the request code set in
     * onClick; other codes are ignored.
     */
    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {
        switch (requestCode) {
            case PickBackGround:
                uploadBackGroundImage(imageFiles[0]);
                break;
            case PickPortrait:
                uploadPortraitImage(imageFiles[0]);
                break;
        }
    }

    /**
     * Sends the picked portrait as a raw octet-stream part. On a success status with data, the
     * returned path is kept and the user info is reloaded through justGetUserInfo. Only when that
     * also succeeds is the portrait view loaded from MainConfig.BaseAddress plus the path.
     */
    private void uploadPortraitImage(final File image) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), image);
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes the quoted part name and adds a filename attribute, so a header built as
        // name="key" reads name="upfile"; filename="photo.jpg" for a file named photo.jpg.
        map.put("upfile\"; filename=\"" + image.getName(), requestFile);
        uploadPortraitHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User.ChangeMyPortrait", map);
        uploadPortraitHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement linkData = GsonUtil.getDataObject(response.body());
                    if (linkData != null) {
                        final String portrait = linkData.getAsString();
                        justGetUserInfo(new HttpCallListener<String>() {
                            @Override
                            public void onSuccess(Call<String> call, Response<String> response) {
                                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                                    ImageLoader.with(ShopSettingActivity.this).loadImage(MainConfig.BaseAddress + portrait, iv_portrait);
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }

                            @Override
                            public void onSessionTimeOut() {
                                ShopSettingActivity.this.restoreSession();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                ShopSettingActivity.this.restoreSession();
            }
        });
    }

    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error error) {

    }

    /**
     * Sends the background as JSON with a single base64 field rather than as a file part, unlike
     * the portrait upload. On a success status the view is loaded from the local file just picked,
     * so no server path is read back.
     */
    private void uploadBackGroundImage(final File image) {
        ImgBase64 imgBase64 = new ImgBase64();
        String imgStr = Utils.fileToBase64(image);
        imgBase64.setImgBase64(imgStr);
        RequestBody requestBody = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(imgBase64, ImgBase64.class));
        uploadBackGroundImageHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Store/ModifyBackground", requestBody,false);
        uploadBackGroundImageHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    ImageLoader.with(ShopSettingActivity.this).loadImage(image, iv_background);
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
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name editor's result is recognised by resultCode 80, not by requestCode, and needs a
        // non-null Intent that carries the new name under "info".
        if (resultCode == 80 && data != null) {
            editUserName(data.getStringExtra("info"));
        }
    }

    /**
     * Saves the new name as a query parameter on a GET call, then reloads the user info. tv_name
     * shows the new value only when both calls report a success status; any failure or timeout
     * leaves the old name on screen.
     */
    private void editUserName(final String value) {
        Map<String, String> map = new HashMap<>();
        map.put("name", value);
        editUserNameHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User/ChangeMyName", map, "Get");
        editUserNameHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    justGetUserInfo(new HttpCallListener<String>() {
                        @Override
                        public void onSuccess(Call<String> call, Response<String> response) {
                            if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                                tv_name.setText(value);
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
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
