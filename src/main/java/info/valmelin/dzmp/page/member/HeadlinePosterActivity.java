/*
 * Displays a poster for one headline and saves it as an image. onCreate reads the headline id and
 * card info from the intent, binds the views, and requests the headline detail. A response with a
 * passing status is parsed and fills the cover image, the title and a QR code image built from the
 * headline id and the card owner's user id. The save button renders the card layout to a JPEG in
 * external storage, after a runtime write-permission check on Android M and later, which resumes
 * through the permission callback. onDestroy cancels the pending request and then unbinds the
 * views.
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
import info.valmelin.dzmp.model.HeadLineDetail;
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

public class HeadlinePosterActivity extends LoadingViewBaseActivity implements View.OnClickListener {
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


    private HeadLineDetail headlineDetail;
    private HttpCall getDetailHttpCall;
    private String headLineId;
    private BusinessCardInfo businessCardInfo;

    /**
     * The extra keys must match the ones onCreate reads. The card info is read back with
     * getParcelableExtra, so it travels as a Parcelable.
     */
    public static void startIntent(Context context, String headLineId, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, HeadlinePosterActivity.class);
        intent.putExtra("headLineId", headLineId);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the request starts because getHeadLine sends headLineId and
        // initData reads the user id from businessCardInfo.
        headLineId = getIntent().getStringExtra("headLineId");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_active_poster);
        // Binding has to follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        getHeadLine();
    }

    private void getHeadLine() {
        Map<String, String> map = new HashMap<>();
        map.put("id", headLineId);
        getDetailHttpCall = new HttpCall("HeadLine/GetDetail", map, "Get");
        getDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetDetail=" + response.body());
                // The body is parsed into a HeadLineDetail only when its status passes
                // Utils.checkStatus. Any other status leaves the views as they are.
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Gson gson = new Gson();
                    // Only the data object inside the body is parsed. The null check below keeps
                    // initData from running without a detail.
                    headlineDetail = gson.fromJson(GsonUtil.getDataObject(response.body()), HeadLineDetail.class);
                    if (headlineDetail != null) {
                        initData();
                    }
                }

            }

            @Override
            public void onSessionTimeOut() {
                // A session timeout is handed to the inherited restoreSession rather than treated
                // as a failure.
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    private void initData() {
        // Posting defers the resize until the view has been laid out, so getWidth returns its real
        // width. For example, a width of 1080 gives a height of 540. The cover is loaded only
        // after the resize.
        iv_img.post(new Runnable() {
            @Override
            public void run() {
                // Cover image height is half of its measured width
                iv_img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iv_img.getWidth() / 2));
                ImageLoader.with(HeadlinePosterActivity.this).loadImage(MainConfig.BaseAddress + headlineDetail.getCover(), iv_img);
            }
        });
        tv_name.setText(headlineDetail.getTitle());
        // The whole inner path, including its ID, refID and width=100 parameters, passes through
        // Utils.transference and is appended as the single path query value. The width=100 is
        // therefore part of that value, not a separate parameter of the QR request.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + "API/QRCode/GetSmallProgram_BusinessCardQRCode?path=" + Utils.transference("pages/headLineDetail/headLineDetail?ID=" + headlineDetail.getId() + "&refID=" + businessCardInfo.getUserID() + "&width=100"), iv_small_qrcode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and super still gets the item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before getHeadLine assigned the call. The
        // call is cancelled before unbind so a late response does not reach views whose fields are
        // being nulled.
        if (getDetailHttpCall != null) {
            getDetailHttpCall.cancel();
        }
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
    @OnClick({R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Below Android M the permission is granted at install, so the image is saved
                // right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Request code 101 must match the case in onRequestPermissionsResult,
                        // which saves the image once the permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    }else {
                        saveBitmap();
                    }
                }else {
                    saveBitmap();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // An empty grantResults array means the request was interrupted, and it is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap();
                } else {
                    Toast.makeText(this, "缺少保存图片的权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // Renders the card layout into a bitmap and saves it
    private void saveBitmap() {
        // The drawing cache has to be enabled and built before getDrawingCache returns a rendered
        // bitmap of the card.
        ll_card.setDrawingCacheEnabled(true);
        ll_card.buildDrawingCache();
        Bitmap bitmap = ll_card.getDrawingCache();
        // A null bitmap, such as one from a card that has not been laid out, skips the save
        // without any message.
        if (bitmap != null) {
            saveImage(bitmap);
        }
    }

    public void saveImage(Bitmap bmp) {
        // Images go into a zlsq folder at the root of external storage, which is created on first
        // use.
        File zlsq = new File(Environment.getExternalStorageDirectory(), "zlsq");
        if (!zlsq.exists()) {
            zlsq.mkdir();
        }
        // Naming files by current milliseconds gives each save its own file, unless two saves land
        // in the same millisecond.
        String imageName = System.currentTimeMillis() + ".jpg";
        File file = new File(zlsq, imageName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws. The
                // exception still reaches the catch blocks below.
                fos.close();
            }
            // The broadcast lets the gallery index the new file. The activity closes only on
            // success. On an exception it stays open and a failure message is shown.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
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
