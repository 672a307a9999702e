/*
 * Shows a business card poster built from a BusinessCardInfo passed in the intent, and saves a
 * snapshot of the card layout as a JPEG on external storage. startIntent stores the info under the
 * "businessCardInfo" key, which onCreate reads back before binding views and filling them in
 * initViews. Tapping save checks the storage write permission on API 23 and up. If it is missing,
 * the screen asks for it with request code 101, and onRequestPermissionsResult continues the save
 * once it is granted. saveBitmap captures ll_card's drawing cache, and saveImage writes it, tells
 * the media scanner and closes the screen.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BusinessCardPosterActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent extra. initViews dereferences it, so a launch without
     * the extra fails with a NullPointerException.
     */
    private BusinessCardInfo businessCardInfo;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_portrait)
    ImageView iv_portrait;
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.ll_card)
    LinearLayout ll_card;

    /**
     * The base class's login and loading-dialog callbacks need no action on this screen.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface di) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one used in startIntent.
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_business_card_poster);
        // Binding must follow setContentView, because the binder looks views up in the inflated
        // layout and throws when one is absent.
        ButterKnife.bind(this);

        initActionBar(toolbar);
        initViews();
    }

    /**
     * Callers should open the screen through this method, so that the extra onCreate expects is
     * always present.
     */
    public static void startIntent(Context context, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(context, BusinessCardPosterActivity.class);
        intent.putExtra("businessCardInfo", businessCardInfo);
        context.startActivity(intent);
    }

    private void initViews() {
        // Make the portrait square once its width is known
        iv_portrait.post(new Runnable() {
            @Override
            public void run() {
                // post defers this until after layout, when getWidth holds the real width. The new
                // params carry only width and height, so any margin or weight set in the layout is
                // replaced.
                int w = iv_portrait.getWidth();
                iv_portrait.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            }
        });
        // The portrait value is appended to the base address, so it is used as a path relative to
        // that address.
        ImageLoader.with(this)
                .loadPortrait(MainConfig.BaseAddress + businessCardInfo.getPortrait(), iv_portrait);
        // For example, ID 12 and user ID 34 give "pages/index/index?ID=12&refID=34&width=100".
        // That string passes through Utils.transference before becoming the path query value.
        String str = "pages/index/index?ID=" + businessCardInfo.getID() + "&refID=" + businessCardInfo.getUserID() + "&width=100";
        String parma = Utils.transference(str);
        String url = MainConfig.BaseAddress + "API/QRCode/GetSmallProgram_BusinessCardQRCode?path=" + parma;
        ImageLoader.with(this).loadImage(url, iv_small_qrcode);
        tv_name.setText(businessCardInfo.getName());
        // The position line shows the card's user profile field.
        tv_position.setText(businessCardInfo.getUserProfile());
        tv_phone.setText(businessCardInfo.getPhone());
        tv_company.setText(businessCardInfo.getCompany());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The binder wires only tv_save to this method, so the default branch is reached only if other
     * code calls it with another view.
     */
    @OnClick(R.id.tv_save)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Runtime permission checks apply only from API 23. Below that, the save goes
                // ahead directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The result arrives later in onRequestPermissionsResult. Request code 101
                        // there must match this one, or the save never runs after the grant.
                        ActivityCompat.requestPermissions(
                                BusinessCardPosterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);
                    } else {
                        saveBitmap();
                    }
                } else {
                    saveBitmap();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only one permission is requested, so only the first result is checked. An empty
                // array, as with a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap();
                } else {
                    Toast.makeText(BusinessCardPosterActivity.this, "缺少保存图片的权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void saveBitmap() {
        // Building the drawing cache renders ll_card's current contents into a bitmap. When
        // getDrawingCache returns null, nothing is saved and no message is shown.
        ll_card.setDrawingCacheEnabled(true);
        ll_card.buildDrawingCache();
        Bitmap bitmap = ll_card.getDrawingCache();
        if (bitmap != null) {
            saveImage(bitmap);
        }
    }

    public void saveImage(Bitmap bmp) {
        // Images go into a "zlsq" folder at the external storage root. mkdir creates only that one
        // level, and if the folder still does not exist, FileOutputStream throws
        // FileNotFoundException, which the first catch handles.
        String qualifiedPath = Environment.getExternalStorageDirectory() + "/zlsq";
        File appDir = new File(qualifiedPath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so a time of 1234567 gives
        // "1234567.jpg". Two saves in the same millisecond would write to the same file.
        String filepath = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, filepath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(this, "保存名片海报成功", Toast.LENGTH_SHORT).show();
            // The activity closes only after a successful write. On an exception the trace is
            // printed and the screen stays open with a failure message.
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存名片海报失败", Toast.LENGTH_SHORT).show();
        } finally {
            // Closes the stream when compress or flush threw before the close in the try block
            // ran.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
