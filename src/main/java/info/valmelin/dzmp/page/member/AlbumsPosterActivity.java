/*
 * Shows a poster for one album and saves the rendered card as a JPEG. The poster has the album
 * cover, the album name, and a small QR code pointing at the album page with the card owner's user
 * id as referrer. startIntent passes an Albums and a BusinessCardInfo as Parcelable extras, and
 * onCreate reads them before binding views and filling them in initData. Tapping save runs a
 * storage-permission check (request code 101), then saveBitmap captures ll_card's drawing cache
 * and saveImage writes it out. Both extras must be present, because initData dereferences them
 * directly.
 */
package info.valmelin.dzmp.page.member;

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

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Albums;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlbumsPosterActivity extends LoadingViewBaseActivity implements View.OnClickListener {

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


    private BusinessCardInfo businessCardInfo;

    private Albums albums;

    /**
     * The extra keys "albums" and "businessCardInfo" must match the ones onCreate reads back.
     */
    public static void startIntent(Context context, Albums albums, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, AlbumsPosterActivity.class);
        intent.putExtra("albums", albums);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are used in initData without null checks, so any caller must supply both
        // extras.
        albums = getIntent().getParcelableExtra("albums");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_albums_poster);
        // Binding must happen before initActionBar and initData, because both use the bound
        // fields.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
        initData();
    }

    private void initData() {
        // Posting defers the work until after layout, so iv_img.getWidth() returns the measured
        // width rather than 0. The height becomes half the width: a 720px-wide view gets 360px, a
        // 2:1 banner.
        iv_img.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, iv_img.getWidth() / 2);
                // The new params replace the ones from the layout XML, so any margins or weight
                // set there for iv_img no longer apply.
                iv_img.setLayoutParams(layoutParams);
                ImageLoader.with(AlbumsPosterActivity.this)
                        .loadImage(MainConfig.BaseAddress + albums.getCover(), iv_img);
            }
        });

        tv_name.setText(albums.getName());

        // The mini-program page path is run through Utils.transference and then appended as the
        // "path" query value. For example, album ID 7 and user 42 give
        // "pages/album/album?ID=7&refID=42&width=100" before that transform.
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress +
                "API/QRCode/GetSmallProgram_BusinessCardQRCode?path=" +
                Utils.transference("pages/album/album?ID=" + albums.getID() + "&refID=" + businessCardInfo.getUserID() + "&width=100"), iv_small_qrcode);
    }

    private void initViews() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen, but super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_save)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // Below API 23, storage permission is granted at install, so the save runs at once.
            // From API 23 on, a missing runtime grant triggers a request whose answer arrives in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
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
        // 101 matches the request code used in onClick. An empty grantResults array, such as from
        // a cancelled dialog, is treated as a denial and shows the missing-permission toast.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap();
            } else {
                Toast.makeText(this, "缺少保存图片的权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Enabling and building the drawing cache renders ll_card's current content, including
     * whatever images have loaded so far, into a bitmap. getDrawingCache can return null, for
     * example for a view with zero size, and then nothing is saved and no message is shown.
     */
    private void saveBitmap() {
        ll_card.setDrawingCacheEnabled(true);
        ll_card.buildDrawingCache();
        Bitmap bitmap = ll_card.getDrawingCache();
        if (bitmap != null) {
            saveImage(bitmap);
        }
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
     * Writes to <external storage>/zlsq/<current millis>.jpg. finish() is reached only after a
     * successful write. On an IO error the activity stays open and a failure toast is shown.
     */
    public void saveImage(Bitmap bmp) {
        // The result of mkdir is not checked. If the folder cannot be created, opening the stream
        // throws FileNotFoundException, which the first catch below handles.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zlsq");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // File names are the current epoch milliseconds, so each save creates a new file unless
        // two saves land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG quality setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws. An
                // IOException from close goes to the IOException handler.
                fos.close();
            }
            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(this, "保存名片海报成功", Toast.LENGTH_SHORT).show();
            finish();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first. Both
            // branches show the same failure toast and keep the activity open.
            e.printStackTrace();
            Toast.makeText(this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
