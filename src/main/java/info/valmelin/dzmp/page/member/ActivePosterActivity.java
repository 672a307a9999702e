/*
 * Shows a poster for one activity and lets the user save it as an image. startIntent passes an
 * activity id and a business card through the intent, and onCreate reads them before binding
 * views. onCreate then requests the activity detail from the server. On a successful response,
 * initData fills in the cover, title and a QR code whose link carries the card owner's user id.
 * Tapping save checks the storage permission, snapshots the card layout through its drawing cache
 * and writes it as a JPEG.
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
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.NewsActivityDetail;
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

public class ActivePosterActivity extends LoadingViewBaseActivity implements View.OnClickListener{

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
     * Comes from the launching intent and supplies the refID in the QR code link, so initData
     * needs it to be non-null.
     */
    private BusinessCardInfo businessCardInfo;
    private String newActiveId;
    private NewsActivityDetail newsActivityDetail;
    /**
     * Kept so that onDestroy can cancel a request that is still in flight.
     */
    private HttpCall getDetailHttpCall;

    /**
     * The extra keys here must match the ones onCreate reads back, and businessCardInfo must be
     * Parcelable to travel in the intent.
     */
    public static void startIntent(Context S, String newActiveId,BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(S, ActivePosterActivity.class);
        intent.putExtra("newActiveId", newActiveId);
        intent.putExtra("businessCardInfo", businessCardInfo);
        S.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
      
        super.onCreate(savedInstanceState);
        newActiveId = getIntent().getStringExtra("newActiveId");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        
        setContentView(R.layout.activity_active_poster);
        // Binding must come before initActionBar, which is handed the toolbar field and would
        // otherwise receive null.
        ButterKnife.bind(this);
        initActionBar(toolbar);
        initViews();
        getActiveDetail();
    }

    /**
     * Sends a GET to Activity/GetDetail with the single parameter id. initData runs only when the
     * status check passes and the data object parses to a non-null detail, so otherwise the poster
     * stays empty.
     */
    private void getActiveDetail() {
        final Map<String, String> map = new HashMap<>();
        map.put("id", newActiveId);
        getDetailHttpCall = new HttpCall("Activity/GetDetail", map, "Get");
        getDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(final Call<String> call, Response<String> response) {
                String json = response.body();
                Log.i("view", "testtestGetDetail=" + json);
                // GsonUtil reads the status from the JSON envelope, and only the data object is
                // mapped to NewsActivityDetail.
                if (Utils.checkStatus(GsonUtil.getStatus(json))) {
                    Gson gson = new Gson();
                    newsActivityDetail = gson.fromJson(GsonUtil.getDataObject(json), NewsActivityDetail.class);
                    if (newsActivityDetail != null) {
                        initData();
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Deferring the cover work with post lets it run after layout, when getWidth returns the real
     * width. The height is half the width, so a width of 1080 gives a 540-pixel cover.
     */
    private void initData() {
        iv_img.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.
                        MATCH_PARENT,iv_img.getWidth()/2);
                iv_img.setLayoutParams(linearParams);
                ImageLoader.with(ActivePosterActivity.this)
                        .loadImage(MainConfig.BaseAddress+newsActivityDetail.getCover(),iv_img);
            }
        });
        tv_name.setText(newsActivityDetail.getTitle());
        // Everything from the page path through &width=100 goes through Utils.transference as one
        // string, which makes width part of the path value rather than a separate query parameter.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress+"API/QRCode/GetSmallProgram_BusinessCardQRCode"+"?path="+
                Utils.transference("pages/latestActivitiesDetail/latestActivitiesDetail?ID="+newsActivityDetail.getId()+
                        "&refID="+businessCardInfo.getUserID()+"&width=100"),iv_small_qrcode);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelling the call stops a late response from reaching initData after unbind has set the
     * views to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getDetailHttpCall != null) {
            getDetailHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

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

    /**
     * Request code 101 must match the case handled in onRequestPermissionsResult, where a grant
     * resumes the save. Before API 23 the permission is granted at install time, so the save
     * starts directly.
     */
    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        saveBitmap();
                    }
                } else {
                    saveBitmap();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                //如果允许
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap();
                } else {
                    //提示用户
                    Toast.makeText(ActivePosterActivity.this, "缺少保存图片的权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The drawing cache holds ll_card exactly as it is drawn right now. A cover or QR code that
     * has not finished loading is therefore missing from the saved image.
     */
    private void saveBitmap() {
        ll_card.setDrawingCacheEnabled(true);
        ll_card.buildDrawingCache();
        Bitmap bmp = ll_card.getDrawingCache();
        //保存图片.
        if (bmp != null) {
            saveImage(bmp);
        }
    }

    /**
     * Writes to the zlsq folder under external storage, named by the current milliseconds, for
     * example 1500000000000.jpg. The activity finishes only after a successful write. An
     * IOException prints a trace, shows a failure toast, and the screen stays open.
     */
    public void saveImage(Bitmap bmp) {
        //生成路径
        File dir = new File(Environment.getExternalStorageDirectory(), "zlsq");
        // The result of mkdir is not checked. If the folder cannot be created, the
        // FileOutputStream below throws FileNotFoundException and lands in the failure branch.
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws. The
                // exception still propagates to the toast handlers below.
                out.close();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The media scanner broadcast makes the new JPEG visible to gallery apps without
            // waiting for a full rescan.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(ActivePosterActivity.this, "保存名片海报成功", Toast.LENGTH_SHORT).show();
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ActivePosterActivity.this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ActivePosterActivity.this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        }
    }

}
