/*
 * Places a dedicated-line call to the number passed as the "phone" extra. On a first start
 * onCreate shows the number and posts User.MakePhoneCall, with the stored user's phone as caller
 * and the extra as callee. An OK status brings up a confirmation whose OK closes the screen. Any
 * other reply or a network failure shows a toast and leaves the screen open. An expired session is
 * restored, and a successful login sends the request again.
 */
package info.valmelin.dzmp.page.phone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 专线拨打: 打开即以绑定的手机号向"phone"发起专线电话(User.MakePhoneCall)
 */
public class SinglePhoneActivity extends LoadingViewBaseActivity {

    private HttpCall singlePhoneCall;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_phone);
        StatusBarUtils.tintStatusBar(this);
        initActionBar((Toolbar) findViewById(R.id.toolbar));
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        // Skipped when restored from saved state, so rotating the screen does not place a second
        // call.
        if (savedInstanceState == null) {
            singlePhoneCall();
        }
    }

    /**
     * 单路电话
     */
    private void singlePhoneCall() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        // Without a stored user there is no caller number, so the user is sent to log in and this
        // screen closes.
        if (userDetailInfo == null) {
            reLogin(this);
            finish();
            return;
        }
        LoadingViewShow();
        Map<String, String> param = new HashMap<>();
        // The same bound phone number fills both callerAcc and caller.
        param.put("callerAcc", userDetailInfo.getPhone());
        param.put("caller", userDetailInfo.getPhone());
        param.put("callee", phone);
        singlePhoneCall = new HttpCall(PersistenceUtil.getSession(this), "User.MakePhoneCall", param, "Post");
        singlePhoneCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                // The status is compared with "OK" after upper-casing, so "ok" or "Ok" also count.
                if (GsonUtil.getStatus(response.body()).toUpperCase().equals("OK")) {
                    // ConfirmDialog shows itself from its constructor; its Cancel only closes the
                    // dialog and leaves this screen open.
                    new ConfirmDialog(SinglePhoneActivity.this, "通话成功,正在等待对方接通", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog, int button) {
                            finish();
                        }
                    });
                } else {
                    Toast.makeText(SinglePhoneActivity.this, "发起专线电话失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(SinglePhoneActivity.this, "发起专线电话失败", Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoginSuccess() {
        // Sends the call again once the login started by restoreSession succeeds.
        singlePhoneCall();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight when the screen goes away.
        if (singlePhoneCall != null) singlePhoneCall.cancel();
    }
}
