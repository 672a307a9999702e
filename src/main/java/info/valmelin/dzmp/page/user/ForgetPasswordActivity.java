/*
 * Resets a password in two server calls. The code button validates the form and posts the phone
 * number to User.GetCode; an OK reply marks a code as sent, stores a session string and starts a
 * 60-second countdown on the button. The confirm button validates again, requires that sent code,
 * and posts the new password and code to User.ChangePassword under that session, finishing the
 * screen on an OK status. A session timeout in either call records which call to repeat in
 * CallType, and onLoginSuccess replays it.
 */
package info.valmelin.dzmp.page.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPasswordActivity extends LoadingViewBaseActivity implements View.OnClickListener {

	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.et_password)
	EditText et_password;
	@Bind(R.id.et_repeat_password)
	EditText et_repeat_password;
	@Bind(R.id.et_code)
	EditText et_code;
	@Bind(R.id.btn_code)
	Button btn_code;

	/**
	 * Countdown length and tick interval in milliseconds: 60 ticks of one second each.
	 */
	private static final long TIMECOUNT = 60000;
	private static final long TIMEINTERVAL = 1000;
	/**
	 * Set only after a GetCode reply with status OK; isEnterCode refuses confirmation until then.
	 */
	private boolean isSend = false;
	/**
	 * Which call to replay after a session timeout: 0 for getCode, 1 for confirm, and -1 before
	 * any timeout, which makes onLoginSuccess do nothing.
	 */
	private int CallType = -1;
	private CountDownTimer mCountDownTimer;
	private HttpCall changePasswordCodeCall, changePasswordCall;
	/**
	 * Data string from the GetCode reply, sent back as the S= argument of the ChangePassword call.
	 */
	private String session;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled here so no onTick writes to btn_code after unbind nulls it.
		if (changePasswordCodeCall != null) {
			changePasswordCodeCall.cancel();
		}
		if (changePasswordCall != null) {
			changePasswordCall.cancel();
		}
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	private boolean isEnterCode() {
		if (TextUtils.isEmpty(et_code.getText().toString())) {
			Toast.makeText(this, R.string.input_verify_code_hint, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!isSend) {
			Toast.makeText(this, R.string.page_register_code_not_send, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onLoadingViewDismiss(DialogInterface dialogInterface) {
		// Runs when the loading dialog is dismissed; every call that was created, finished or not,
		// gets loadingViewBackCancel.
		if (changePasswordCodeCall != null)
			changePasswordCodeCall.loadingViewBackCancel();
		if (changePasswordCall != null)
			changePasswordCall.loadingViewBackCancel();
	}

	@Override
	public void onLoginSuccess() {
		// Replays the request that hit a session timeout, using the value its onSessionTimeOut
		// stored.
		if (CallType == 1) {
			confirm();
		} else if (CallType == 0) {
			getCode();
		}
	}

	@Override
	public void onLoginFail() {

	}

	/**
	 * Shared by both buttons, so the password fields must already be filled and matching before a
	 * code can be requested.
	 */
	private boolean enterRight() {
		if (TextUtils.isEmpty(et_phone.getText().toString())) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(et_password.getText().toString())) {
			Toast.makeText(ForgetPasswordActivity.this, R.string.alert_password_is_empty, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(et_repeat_password.getText().toString())) {
			Toast.makeText(ForgetPasswordActivity.this, R.string.alert_password_is_empty, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!et_repeat_password.getText().toString().equals(et_password.getText().toString())) {
			Toast.makeText(ForgetPasswordActivity.this, R.string.alert_password_not_same, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		LoadingViewShow();
		Map<String, String> data = new HashMap<>();
		data.put("Mobile", et_phone.getText().toString());
		// Replacing the field drops any earlier code call, so onDestroy and the dismiss handler
		// reach only the latest one.
		changePasswordCodeCall = new HttpCall("User.GetCode", data, "Post");
		changePasswordCodeCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Toast.makeText(ForgetPasswordActivity.this, R.string.page_register_send_code_fail_notify, Toast.LENGTH_SHORT).show();
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {
				// Record getCode so onLoginSuccess re-runs it, which reads the phone field again.
				CallType = 0;
				restoreSession();
			}
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				String status = GsonUtil.getStatus(response.body());
				if (status.equals("OK")) {
					isSend = true;
					JsonElement element = GsonUtil.getDataObject(response.body());
					// A null data element leaves any earlier session value in place.
					if (element != null) session = element.getAsString();
					Toast.makeText(ForgetPasswordActivity.this, R.string.page_register_send_code_success_notify, Toast.LENGTH_SHORT).show();
					LoadingViewDismiss();
					// The countdown starts only on OK, so a failed send leaves the button enabled
					// for another try.
					startCountTime();
				} else {
					Toast.makeText(ForgetPasswordActivity.this, R.string.page_register_send_code_fail_notify, Toast.LENGTH_SHORT).show();
					LoadingViewDismiss();
				}
			}


		});
	}

	/**
	 * 开始倒计时
	 */
	private void startCountTime() {
		setButtonPressed();
		mCountDownTimer = new CountDownTimer(TIMECOUNT, TIMEINTERVAL) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates the seconds shown: 59400 ms left displays 59.
				btn_code.setText(getString(R.string.label_code_count, millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				// Re-enables the button after 60 seconds so another code can be requested.
				setButtonNormal();
			}
		}.start();
	}

	/**
	 * 设置按钮未标记的背景颜色
	 */
	private void setButtonNormal() {
		btn_code.setText(R.string.page_register_btn_get_code_text);
		btn_code.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_code_shape));
		btn_code.setTextColor(ContextCompat.getColor(this, R.color.primary));
		btn_code.setEnabled(true);
	}

	/**
	 * 设置已标记的背景颜色
	 */
	private void setButtonPressed() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		btn_code.setEnabled(false);
		btn_code.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_code_clicked_shape));
		btn_code.setTextColor(ContextCompat.getColor(this, R.color.grey_400));
	}

	@OnClick({R.id.btn_code, R.id.btn_confirm})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_code:
				if (enterRight())
					getCode();
				break;
			case R.id.btn_confirm:
				// The form is checked first, so the code messages appear only once the form
				// passes.
				if (enterRight() && isEnterCode())
					confirm();
				break;
		}

	}

	private void confirm() {
		// Field values are read at call time, so a replay after a timeout sends whatever the
		// fields hold then.
		LoadingViewShow();
		PersistenceUtil.getSession(this);
		Map<String, String> map = new HashMap<>();
		map.put("password", et_password.getText().toString());
		map.put("Code", et_code.getText().toString());
		changePasswordCall = new HttpCall("S=" + session, "User.ChangePassword", map, "Post");
		changePasswordCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Toast.makeText(ForgetPasswordActivity.this, R.string.alert_change_password_fail, Toast.LENGTH_SHORT).show();
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {
				// Record confirm so onLoginSuccess resends the change with the current fields.
				CallType = 1;
				restoreSession();
			}

			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				// The dialog is dismissed before the status check, so it closes for OK and error
				// replies alike.
				LoadingViewDismiss();
				String status = GsonUtil.getStatus(response.body());
				if (status.equals("OK")) {
					Toast.makeText(ForgetPasswordActivity.this, R.string.alert_change_password_success, Toast.LENGTH_SHORT).show();
					// The screen finishes only on OK; any other status keeps the form for another
					// attempt.
					finish();
				} else {
					Toast.makeText(ForgetPasswordActivity.this, R.string.alert_change_password_fail, Toast.LENGTH_SHORT).show();
				}
			}


		});
	}
}
