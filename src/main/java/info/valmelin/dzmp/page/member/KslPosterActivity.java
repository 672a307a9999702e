/*
 * Shows a poster for a shared video and lets the user save it as an image. onCreate reads the
 * share id and card info that startIntent put into the intent, binds views, and sets up a detail
 * call. A successful response is parsed into VideoShareDetail, and initData then fills in the
 * cover, the title and a QR code that carries the video ID and the card owner's user ID. The save
 * button checks the storage permission and then captures ll_card as a bitmap. saveImage writes
 * that bitmap as a JPEG, notifies the media scanner and closes the screen. onDestroy cancels the
 * call and unbinds the views.
 */
package info.valmelin.dzmp.page.member;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.VideoShareDetail;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class KslPosterActivity extends LoadingViewBaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ll_card)
    LinearLayout ll_card;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;

    /**
     * Kept so onDestroy can cancel the detail request.
     */
    private HttpCall getDetailHttpCall;

    /**
     * Both this id and businessCardInfo come from the extras written by startIntent;
     * businessCardInfo supplies the user ID placed in the QR path.
     */
    private String videoShareId;
    /**
     * Set only when a detail response passes the status check and parses to a non-null object;
     * initData reads it.
     */
    private VideoShareDetail videoShareDetail;
    private BusinessCardInfo businessCardInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoShareId = getIntent().getStringExtra("videoShareId");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_ksl_poster);
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        getKslDetail();
    }

    /**
     * Builds the detail call with the share id in the path, an empty parameter map and the Get
     * method, and registers a listener that fills the screen from the response.
     */
    private void getKslDetail() {
        HashMap<String, String> params = new HashMap<>();
        getDetailHttpCall = new HttpCall("VideoShare/GetVideoShare/" + videoShareId, params, "Get");
        getDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetDetail=" + response.body());
                // The body's status is checked before its data object is parsed, so an error
                // response leaves the screen empty.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    videoShareDetail = new Gson().fromJson(GsonUtil.getDataObject(response.body())
                            , VideoShareDetail.class);
                    if (videoShareDetail != null) {
                        initData();
                    }
                }
            }

            // Network failures are ignored, and the views keep their empty layout.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }

            @Override
            public void onSessionTimeOut() {
                // restoreSession is inherited from the base activity.
                restoreSession();
            }
        });
    }


    private void initData() {
        // Posted so that getWidth returns the laid-out width instead of 0. The height is then half
        // of the width: a width of 1080 gives a 1080 by 540 cover slot. The cover is then loaded
        // from BaseAddress plus the relative cover path.
        iv_img.post(new Runnable() {
            @Override
            public void run() {
                iv_img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , iv_img.getWidth() / 2));
                ImageLoader.with(KslPosterActivity.this).loadImage(MainConfig.BaseAddress + videoShareDetail.getCover()
                        , iv_img);
            }
        });
        tv_name.setText(videoShareDetail.getTitle());
        // The QR path combines the video ID, the card owner's user ID as refID, and width 100. It
        // is passed through Utils.transference before being appended, and the result is loaded
        // relative to BaseAddress.
        String url = "API/QRCode/GetSmallProgram_BusinessCardQRCode?path="
                + Utils.transference("pages/videoDetail/videoDetail?ID=" + videoShareDetail.getId()
                + "&refID=" + businessCardInfo.getUserID() + "&width=100");
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + url, iv_small_qrcode);
    }

    /**
     * 初始化界面
     */
    private void initViews() {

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen but still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending detail call before unbind clears the views that initData writes to.
        if (getDetailHttpCall != null) {
            getDetailHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 创建跳转intent
     *
     * @param context
     */
    public static void startIntent(Context context, String videoShareId, BusinessCardInfo businessCardInfo) {
        // These extra keys must match the ones read in onCreate.
        Intent intent = new Intent(context, KslPosterActivity.class);
        intent.putExtra("videoShareId", videoShareId);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    /**
     * Links the storage request made in onClick to its answer in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_WRITE = 101;

    @Override
    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // Below Android M, storage permission is granted at install time, so the image is
            // saved at once. From M on, a missing permission is requested first, and the save
            // continues in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE);
                } else {
                    saveBitmap();
                }
            } else {
                saveBitmap();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE) {
            // Only one permission is requested, so the first result decides. An empty array, as on
            // a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap();
            } else {
                Toast.makeText(this, "缺少保存图片的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void saveBitmap() {
        // Renders the card layout through its drawing cache, so the saved image is the card as it
        // is shown, with cover, title and QR code. A null cache skips the save without any
        // message.
        ll_card.setDrawingCacheEnabled(true);
        ll_card.buildDrawingCache();
        Bitmap bitmap = ll_card.getDrawingCache();
        if (bitmap != null) {
            saveImage(bitmap);
        }
    }

    public void saveImage(Bitmap bmp) {
        // Writes to a zlsq folder at the root of external storage, created when missing. The file
        // name is the current time in milliseconds plus .jpg.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zlsq");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Saves as JPEG at quality 100. The finally block closes the stream even when
                // compress or flush throws, and the exception then reaches the failure toasts
                // below.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(this, "保存名片海报成功", Toast.LENGTH_SHORT).show();
            // The screen closes only after a successful write. On an IO error it stays open and
            // a failure message is shown.
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        }
    }
}
