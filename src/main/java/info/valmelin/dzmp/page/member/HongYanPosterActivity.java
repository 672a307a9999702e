/*
 * Builds a shareable poster for one notice and saves it as a JPEG. onCreate reads the notice id
 * and a BusinessCardInfo from the intent, then requests GroupNotice/GetGroupNotice. On a good
 * reply, initData fills in the cover, the title and a QR code whose link joins the notice id with
 * the card's user id. Tapping save checks storage write permission on API 23 and up, going through
 * onRequestPermissionsResult when it must ask. It then snapshots ll_card and writes it to external
 * storage before closing the screen.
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
import info.valmelin.dzmp.model.GroupNotifyDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HongYanPosterActivity extends LoadingViewBaseActivity implements View.OnClickListener {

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

    private HttpCall getDetailHttpCall;
    private String hongyanId;
    /**
     * Set only by a successful reply, and initData reads it, so initData must not run before it is
     * set.
     */
    private GroupNotifyDetail groupNotifyDetail;
    /**
     * Parcelable passed in by startIntent. Its user id goes into the QR code link, so initData
     * needs it to be non-null.
     */
    private BusinessCardInfo businessCardInfo;

    public static void startIntent(Context context, String hongyanId, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, HongYanPosterActivity.class);
        intent.putExtra("hongyanId", hongyanId);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hongyanId = getIntent().getStringExtra("hongyanId");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_hongyan_poster);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        getHongYanDetail();
    }

    private void getHongYanDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", hongyanId);
        // Built without a session argument, unlike the list screens.
        getDetailHttpCall = new HttpCall("GroupNotice/GetGroupNotice", params, "Get");
        getDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetDetail=" + response.body());
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    groupNotifyDetail = new Gson().fromJson(GsonUtil.getDataObject(response.body()), GroupNotifyDetail.class);
                    // If decoding yields null, the views stay unfilled.
                    if (groupNotifyDetail != null) {
                        initData();

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private void initData() {
        // Deferred with post so iv_img has been laid out and getWidth returns its real width. For
        // example, a width of 720px gives a height of 360px, a 2:1 box, before the cover loads.
        iv_img.post(new Runnable() {
            @Override
            public void run() {
                iv_img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iv_img.getWidth() / 2));
                // The cover path from the reply is appended to MainConfig.BaseAddress.
                ImageLoader.with(HongYanPosterActivity.this).loadImage(MainConfig.BaseAddress + groupNotifyDetail.getCover(), iv_img);
            }
        });
        tv_name.setText(groupNotifyDetail.getTitle());
        // The whole mini-program path, with the notice id, the card owner's user id and width=100,
        // is passed through Utils.transference before it becomes the value of the path parameter.
        ImageLoader.with(HongYanPosterActivity.this).loadImage(MainConfig.BaseAddress + "API/QRCode/GetSmallProgram_BusinessCardQRCode?path="+ Utils.transference
                ("pages/noticeDetail/noticeDetail?ID="+groupNotifyDetail.getId()+"&refID="+businessCardInfo.getUserID()+"&width=100"), iv_small_qrcode);

    }

    private void initViews() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getDetailHttpCall != null)
            getDetailHttpCall.cancel();
        ButterKnife.unbind(this);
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
    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        // The only view wired to this listener is tv_save.
        if (v.getId() == R.id.tv_save) {
            // Runtime permission checks apply from API 23, and older versions save right away.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 must match the check in onRequestPermissionsResult, where
                    // the save resumes once permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else
                    saveBitmap();
            } else {
                saveBitmap();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty result array, as when the request is interrupted, counts as denied and
            // shows the missing-permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap();
            } else {
                Toast.makeText(this, "缺少保存图片的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void saveBitmap() {
        // The drawing cache gives a bitmap of ll_card as it is drawn, so the saved poster is what
        // the card area shows. A null cache saves nothing and shows no message.
        ll_card.setDrawingCacheEnabled(true);
        ll_card.buildDrawingCache();
        Bitmap bitmap = ll_card.getDrawingCache();
        if (bitmap != null) {
            saveImage(bitmap);//保存到本地
        }
    }

    /**
     * 保存名片海报
     */
    public void saveImage(Bitmap bmp) {
        // Files go to a zlsq folder at the external storage root. If the folder cannot be created,
        // opening the file below throws FileNotFoundException and the failure toast shows.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zlsq");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds gives each save its own file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting. The finally block closes the stream
                // even if compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //通知系统相册刷新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));

            // The toast and finish happen only after a successful write. On an exception the
            // screen stays open with a failure message.
            Toast.makeText(this, "保存名片海报成功", Toast.LENGTH_SHORT).show();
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
