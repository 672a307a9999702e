package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.ScavengingSeller;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 我的收款码: 二维码内容为 "sellerId=<商家ID>", 扫码付款页取 "=" 后面的部分作为商家ID
 */
public class MyCodeActivity extends LoadingViewBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_portrait)
    RoundedImageView iv_portrait;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_code)
    ImageView iv_code;

    public static void startIntent(Context context, ScavengingSeller seller) {
        Intent intent = new Intent(context, MyCodeActivity.class);
        intent.putExtra("seller", seller);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        ScavengingSeller seller = getIntent().getParcelableExtra("seller");
        ImageLoader.with(this).loadPortrait(MainConfig.BaseAddress + seller.getPortrait(), iv_portrait);
        tv_name.setText(seller.getName());
        iv_code.setImageBitmap(createQrCode("sellerId=" + seller.getId(), 600));
    }

    private Bitmap createQrCode(String text, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
