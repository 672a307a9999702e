package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 隔空分享: 显示我的名片小程序码, 身边的人扫码即可打开我的名片
 */
public class SeptumShareActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_small_qrcode)
    ImageView iv_small_qrcode;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, SeptumShareActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_septum_share);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("隔空分享");
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        tv_name.setText(userDetailInfo.getName());
        // 与名片页的小程序码相同: 我的名片ID, refID为我自己
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + "API/QRCode/GetSmallProgram_BusinessCardQRCode?path=" + Utils.transference("pages/index/index?ID=" + userDetailInfo.getBusinessCardID() + "&refID=" + userDetailInfo.getID() + "&width=100"), iv_small_qrcode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
