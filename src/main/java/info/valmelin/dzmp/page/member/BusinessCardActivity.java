package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.BusinessCardFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

/**
 * 名片页: 登录后进入, 也用来查看别人的名片; 内容为BusinessCardFragment
 */
public class BusinessCardActivity extends LoadingViewBaseActivity {

    public static void startIntent(Context context, BusinessCardInfo info, String businessCardClipID) {
        Intent intent = new Intent(context, BusinessCardActivity.class);
        intent.putExtra("businessCardInfo", info);
        intent.putExtra("businessCardClipID", businessCardClipID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        StatusBarUtils.tintStatusBar(this);
        if (savedInstanceState == null) {
            BusinessCardInfo info = getIntent().getParcelableExtra("businessCardInfo");
            replaceFragment(BusinessCardFragment.newInstance(info));
        }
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
