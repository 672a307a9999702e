/*
 * First step of linking a WeChat login to a phone account: the user types a phone number, which is
 * checked on the device and then sent to the server to request a verification code. If the server
 * reports a good status, the screen opens WxGetCodeActivity with the number in the "phone" extra
 * and closes itself; otherwise it shows the server's status text. The pending request is kept in
 * codeHttpCall, so closing the loading dialog and onDestroy can both reach it.
 */
package info.valmelin.dzmp.page.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 输入绑定的手机号
 */

public class WxBindPhoneActivity extends LoadingViewBaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_phone)
    EditText tv_phone;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the latest verification-code request; a new one replaces it on every accepted click,
     * and it stays null until the first.
     */
    private HttpCall codeHttpCall;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxbindphone);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; initActionBar then needs toolbar to be set.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels a request that may still be running before the views are unbound and the screen
        // goes away.
        if (codeHttpCall != null) {
            codeHttpCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }


    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {
        // Closing the loading dialog is passed on to the pending request, if one was started.
        if (codeHttpCall != null) {
            codeHttpCall.loadingViewBackCancel();
        }
    }

    @OnClick({R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                final String phone = tv_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The number must be exactly 11 characters long; a 10-character entry, for
                // example, gets an error toast and no request is sent.
                if (phone.length() != 11) {
                    Toast.makeText(this, "手机号码输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                LoadingViewShow();
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                // Sends the number as a GET parameter; phone is final so the listener below can
                // pass it to the next screen.
                codeHttpCall = new HttpCall("WeChatLogin/GetPhoneVerificationCode", params, "Get");
                codeHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
                    @Override
                    public void onSuccess(Call<String> call, Response<String> response) {
                        Log.i("view", "testtestGetPhoneVerificationCode=" + response.body());
                        LoadingViewDismiss();
                        boolean success = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                        if (success) {
                            Intent intent = new Intent(WxBindPhoneActivity.this, WxGetCodeActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            // Finishing here means that pressing back on the code screen does not
                            // return to this one.
                            finish();
                        } else {
                            Toast.makeText(WxBindPhoneActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LoadingViewDismiss();
                    }

                    @Override
                    public void onSessionTimeOut() {
                        restoreSession();
                    }
                });
                break;
        }

    }
}
