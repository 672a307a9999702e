/*
 * Runs registration as the host of RegisterPasswordFragment. The fragment asks getCode to post a
 * phone number to User.GetCode, whose reply marks a code as sent and stores a session string; it
 * then passes code and password to registerNext, which refuses until a code was sent and otherwise
 * calls register to post them to User.Register under that session. Both requests share one loading
 * dialog, and dismissing it calls loadingViewBackCancel on both calls. An OK register status
 * finishes the screen; onDestroy cancels both calls and closes the dialog.
 */
package info.valmelin.dzmp.page.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.user.RegisterAgreementDialogFragment;
import info.valmelin.dzmp.fragment.user.RegisterPasswordFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.view.LoadingView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registration screen. It hosts RegisterPasswordFragment, which calls getCode and registerNext,
 * and shows the agreement dialog when first created.
 */
public class RegisterActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Bind(R.id.title)
	TextView title;


	/**
	 * Incremented once per fragment shown. onCreate shows one (new or restored), so it is 1 after onCreate.
	 */
	int fragmentCount = 0;
	private HttpCall registerCall;
	private HttpCall codeCall;
	RegisterPasswordFragment registerPasswordFragment;
	private boolean isSend = false;
	private String session;
	/**
	 * Stored by registerNext and read by register when it builds the request body.
	 */
	private String code;
	private String password;
	private LoadingView loadingView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		StatusBarUtils.tintStatusBar(this);
		initActionBar();
		// Only a fresh start adds the fragment and shows the agreement dialog; after recreation
		// the fragment manager restores the fragment into fl_content, so it is only looked up
		// there and counted.
		if (savedInstanceState == null) {
			initFragment();
			RegisterAgreementDialogFragment.newInstance().show(getSupportFragmentManager(), null);
		} else {
			registerPasswordFragment = (RegisterPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
			showFragment();
		}
	}

	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		registerPasswordFragment = new RegisterPasswordFragment();
		// With the fragment on the back stack, a default back press would pop it and leave
		// fl_content empty; onBackPressed below finishes the activity instead.
		ft.addToBackStack(null);
		ft.add(R.id.fl_content, registerPasswordFragment);
		showFragment();
		ft.commit();
	}

	private void showFragment() {
		synchronized (this) {
			fragmentCount++;
		}
	}

	private void initActionBar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle("");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
		}

	}

	/**
	 * 处理toolbar的返回按钮
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * 下一步动作frgment回调
	 */
	public void registerNext(String code, String password) {
		// Blocks registering before any GetCode reply arrived; isSend is only ever set to true, so
		// one code request suffices for later attempts.
		if (!isSend) {
			Toast.makeText(this, R.string.page_register_code_not_send, Toast.LENGTH_SHORT).show();
			return;
		}
		this.code = code;
		this.password = password;
		register();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onDestroy() {
		if (registerCall != null) {
			registerCall.cancel();
		}
		if (codeCall != null) {
			codeCall.cancel();
		}
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// closed first.
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/**
	 * 获取验证码
	 */
	public void getCode(String phone) {
		LoadingViewShow();
		Map<String, String> data = new HashMap<>();
		data.put("Mobile", phone);
		codeCall = new HttpCall("User.GetCode", data, "Post");
		codeCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Toast.makeText(RegisterActivity.this, R.string.page_register_send_code_fail_notify, Toast.LENGTH_SHORT).show();
				// On failure the fragment's code button is reset so the user can ask again.
				if (registerPasswordFragment != null) {
					registerPasswordFragment.resetCodeButton();
				}
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {

			}

			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				// Any reply delivered here marks the code as sent and, when the data element is
				// present, stores the session used by register.
				isSend = true;
				JsonElement element = GsonUtil.getDataObject(response.body());
				if (element != null)
					session = element.getAsString();
				Toast.makeText(RegisterActivity.this, R.string.page_register_send_code_success_notify, Toast.LENGTH_SHORT).show();
				LoadingViewDismiss();
			}


		});
	}

	/**
	 * 注册
	 */
	public void register() {
		LoadingViewShow();
		Map<String, String> data = new HashMap<>();
		data.put("Code", code);
		data.put("password", password);
		registerCall = new HttpCall("S=" + session, "User.Register", data, "Post");
		registerCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// A cancelled call returns here without a toast or dialog change.
				if(call.isCanceled()) return;
				Toast.makeText(RegisterActivity.this, R.string.register_fail_alert, Toast.LENGTH_SHORT).show();
				LoadingViewDismiss();
			}

			@Override
			public void onSessionTimeOut() {
			}

			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				String status = GsonUtil.getStatus(response.body());
				// Case-insensitive: both "OK" and "ok" count as success.
				if (status.toUpperCase().equals("OK")) {
					Toast.makeText(RegisterActivity.this, R.string.register_success_notify, Toast.LENGTH_SHORT).show();
					LoadingViewDismiss();
					finish();
				} else {
					// Statuses mentioning code get the wrong-code message; any other failure gets
					// the generic one.
					if (status.contains("code")) {
						Toast.makeText(RegisterActivity.this, R.string.register_error_code, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(RegisterActivity.this, R.string.register_fail_alert, Toast.LENGTH_SHORT).show();
					}
					LoadingViewDismiss();
				}
			}


		});
	}

	private void LoadingViewShow() {
		// The dialog is created once and reused; its dismiss listener is this activity, so
		// onDismiss runs on every dismissal.
		if (loadingView == null && !isFinishing()) {
			loadingView = new LoadingView(this);
			loadingView.setMessage(getString(R.string.label_loading));
			loadingView.setOnDismissListener(this);
		}
		loadingView.show();
	}

	private void LoadingViewDismiss() {
		// Skipped while finishing, leaving the dialog for onDestroy to close.
		if (loadingView != null && loadingView.isShowing() && !isFinishing())
			loadingView.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Runs for back-key dismissals and for those from LoadingViewDismiss alike, so it also
		// reaches calls that already completed.
		if (registerCall != null)
			registerCall.loadingViewBackCancel();
		if (codeCall != null)
			codeCall.loadingViewBackCancel();
	}
}
