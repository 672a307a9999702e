/*
 * Lets a logged-in user change their password. The screen takes the old password, the new password
 * twice, and a verification code. The code button checks the password fields, asks the server to
 * text a code to the stored phone number, and on success starts a 60-second countdown on the
 * button. The confirm button also needs a code and a successful send, then posts the new password
 * and code. On success, stored data is cleared and the login screen opens. On a session timeout,
 * each request records itself in CallType before restoreSession, and onLoginSuccess replays that
 * request.
 */
package info.valmelin.dzmp.page.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.LoadingView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends LoadingViewBaseActivity implements View.OnClickListener {
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_repeat_password)
    EditText et_repeat_password;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.btn_confirm)
    TextView btn_confirm;
    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms, so the button label counts down about
     * 60 whole seconds.
     */
    private static final long TIMECOUNT = 60000;
    private static final long TIMEINTERVAL = 1000;
    private CountDownTimer mCountDownTimer;
    private HttpCall changePasswordCall;
    private HttpCall changePasswordCodeCall;
    private LoadingView loadingView;
    /**
     * Becomes true only after a code request returns OK, and nothing resets it afterwards.
     */
    private boolean isSend = false;
    // Call to repeat after the session is restored: 0 = get code, 1 = change password
    private int CallType = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_page_change_password);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before unbind nulls btn_code, so no later onTick or onFinish
        // touches a released view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (changePasswordCall != null) {
            changePasswordCall.cancel();
        }
        if (changePasswordCodeCall != null) {
            changePasswordCodeCall.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_code, R.id.btn_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Requesting a code also requires valid password fields, so a code is never sent
                // for input that confirm would reject.
                if (enterRight())
                    getCode();
                break;
            case R.id.btn_confirm:
                // Confirm needs both valid passwords and a non-empty code whose send succeeded.
                if (enterRight() && isEnterCode())
                    changePassword();
                break;
        }
    }

    private boolean isEnterCode() {
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            Toast.makeText(this, R.string.input_verify_code_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Blocks confirm until a code request has succeeded in this activity instance, even if the
        // user typed a code.
        if (!isSend) {
            Toast.makeText(this, R.string.page_register_code_not_send, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean enterRight() {
        String old = et_old_password.getText().toString();
        String password = et_password.getText().toString();
        String repeat = et_repeat_password.getText().toString();

        // Lengths must be 6 to 16 inclusive; a 5-character old password fails here with a toast
        // and false.
        if (old.length() > 16 || old.length() < 6) {
            Toast.makeText(this, "旧密码长度不能大于16位小于6位", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The new password and its repeat are each checked against the same 6 to 16 range before
        // they are compared.
        if (password.length() > 16 || password.length() < 6 || repeat.length() > 16 || repeat.length() < 6) {
            Toast.makeText(this, "新密码长度不能大于16位小于6位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(old)) {
            Toast.makeText(this, R.string.alert_old_password_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.alert_password_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(repeat)) {
            Toast.makeText(this, R.string.alert_password_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only an exact match passes; "abc123" and "abc124" fail here.
        if (!password.equals(repeat)) {
            Toast.makeText(this, R.string.alert_password_not_same, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * With no stored profile, this clears persisted data, opens login in a fresh task, finishes,
     * and returns null. Callers must stop on null.
     */
    private UserDetailInfo getUserDetailInfo() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        if (userDetailInfo == null) {
            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
            PersistenceUtil.clear(this);
            Intent intent = new Intent(this, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return null;
        } else
            return userDetailInfo;
    }

    private void getCode() {
        UserDetailInfo userDetailInfo = getUserDetailInfo();
        if (userDetailInfo == null) return;
        // The loading view stays up until a listener path dismisses it; onSessionTimeOut below
        // does not dismiss it.
        LoadingViewShow();
        String session = PersistenceUtil.getSession(this);
        Map<String, String> body = new HashMap<>();
        // The code goes to the phone number in the stored profile, not to anything typed on this
        // screen.
        body.put("Mobile", userDetailInfo.getPhone());
        changePasswordCodeCall = new HttpCall(session, "User.GetCode", body, "Post");
        changePasswordCodeCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Only the status "OK" counts as sent; any other status gives the failure toast
                // and no countdown.
                if (GsonUtil.getStatus(response.body()).equals("OK")) {
                    isSend = true;
                    Toast.makeText(ChangePasswordActivity.this, R.string.page_register_send_code_success_notify, Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                    startCountTime();
                } else {
                    Toast.makeText(ChangePasswordActivity.this, R.string.page_register_send_code_fail_notify, Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ChangePasswordActivity.this, R.string.page_register_send_code_fail_notify, Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                // Marks the code request for replay once the session is restored.
                CallType = 0;
                restoreSession();
            }
        });
    }

    private void startCountTime() {
        // setButtonPressed cancels any running timer first, so a second successful send does not
        // leave two timers writing the label.
        setButtonPressed();
        mCountDownTimer = new CountDownTimer(TIMECOUNT, TIMEINTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59400 ms left shows 59.
                btn_code.setText(getString(R.string.label_code_count, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled for another request.
                setButtonNormal();
            }
        }.start();
    }

    private void setButtonNormal() {
        btn_code.setText(R.string.page_register_btn_get_code_text);
        btn_code.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_code_shape));
        btn_code.setTextColor(ContextCompat.getColor(this, R.color.primary));
        btn_code.setEnabled(true);
    }

    /**
     * Disabling the button keeps another code request from starting while the countdown runs.
     */
    private void setButtonPressed() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        btn_code.setEnabled(false);
        btn_code.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_code_clicked_shape));
        btn_code.setTextColor(ContextCompat.getColor(this, R.color.grey_400));
    }

    private void changePassword() {
        UserDetailInfo userDetailInfo = getUserDetailInfo();
        if (userDetailInfo == null) return;
        LoadingViewShow();
        String session = PersistenceUtil.getSession(this);
        Map<String, String> body = new HashMap<>();
        // The body carries the new password, equal to the repeat after enterRight, and the typed
        // code.
        body.put("password", et_password.getText().toString());
        body.put("Code", et_code.getText().toString());
        changePasswordCall = new HttpCall(session, "User.ChangePassword", body, "Post");
        changePasswordCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                // Dismissed before the status check, so both OK and non-OK responses hide the
                // loading view.
                LoadingViewDismiss();
                if (status.equals("OK")) {
                    Toast.makeText(ChangePasswordActivity.this, R.string.alert_change_password_success, Toast.LENGTH_SHORT).show();
                    // After a successful change, stored data is cleared and the user must log in
                    // again.
                    startLoginActivitySessionTimeOut();
                } else {
                    Toast.makeText(ChangePasswordActivity.this, R.string.alert_change_password_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ChangePasswordActivity.this, R.string.alert_change_password_fail, Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                // Marks the password change for replay; it will reread the fields when it runs
                // again.
                CallType = 1;
                restoreSession();
            }
        });
    }

    private void startLoginActivitySessionTimeOut() {
        PersistenceUtil.clear(this);
        Intent intent = new Intent(this, UserLoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the back stack, so Back from login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {
        // Dismissing the loading view notifies whichever of the two calls has been created.
        if (changePasswordCall != null)
            changePasswordCall.loadingViewBackCancel();
        if (changePasswordCodeCall != null)
            changePasswordCodeCall.loadingViewBackCancel();
    }

    @Override
    public void onLoginSuccess() {
        // Replays the request recorded at the timeout; CallType keeps its value afterwards.
        if (CallType == 1) changePassword();
        else if (CallType == 0) getCode();
    }

    /**
     * A failed session restore replays nothing.
     */
    @Override
    public void onLoginFail() {

    }
}
