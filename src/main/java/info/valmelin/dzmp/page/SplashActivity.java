/*
 * Launch screen that checks for an app update and then signs the user back in from locally saved
 * data, ending on their business card page. Control moves through a chain of asynchronous
 * requests: getVersion, then login, then RestoreSession or a password Login, then GetDetail, then
 * getBusinessCardInfo. Each step starts the next only on success. Most failures end on the login
 * screen, but a failed update check still goes on to sign-in, and a failed session restore retries
 * with a password login. Each pending request is kept in a field so that onDestroy can cancel it.
 */
package info.valmelin.dzmp.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.tracetool.TTrace;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MainManager;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.UserInfo;
import info.valmelin.dzmp.model.Version;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

	// 消息进度
	public static final String MESSAGE_PROGRESS = "message_progress";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		String socketHost = "192.168.0.153";
		// The options are set before clearAll, so the clear and all later traces use this host and
		// send mode.
		TTrace.options.socketHost = socketHost;
		TTrace.options.sendMode = 1;
		TTrace.clearAll();

		// The update check starts the whole sign-in chain, and login is reached only through its
		// callbacks.
		getVersion();

		// Runs on its own, outside the sign-in chain, and its result code is only logged.
		HMSAgent.connect(this, new ConnectHandler() {
			@Override
			public void onConnect(int rst) {
				Log.i("view","testtestHMSAgentConnected");

			}
		});
	}

	/**
	 * 根据本地保存的登录信息自动登录
	 */
	private void login(){
		// 判断是否已登录，已登录则恢复会话
		if(PersistenceUtil.getIsLogin(this)){
			// 调用cookie请求登录方法
			UserInfo userInfo = PersistenceUtil.getCookie(this);
			// The login flag alone is not enough, because a saved UserInfo is needed to restore
			// the session; without one the user signs in by hand.
			if(userInfo != null) {
				RestoreSession(userInfo);
			}else{
				startUserLoginActivity();
			}
		}else {
			startUserLoginActivity();
		}
	}



	/**
	 * Passes the download URL to DownloadActivity under the "url" extra; this screen is not
	 * finished here.
	 */
	private void retrofitDownload(String path){
		Intent intent = new Intent(SplashActivity.this,DownloadActivity.class);
		intent.putExtra("url",path);
		startActivity(intent);
	}

	/**
	 * Kept so that onDestroy can cancel the version request.
	 */
	private Call<String> call;

	private void getVersion(){

		Map<String, String> params = new HashMap<>();

		String updateURL = MainConfig.BaseAddress + "app/version.js";
		call = MainManager.getMainInterface().get(updateURL, params);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {

				Log.i("view","testtestupdate"+response.body());

				String status = GsonUtil.getStatus(response.body());
				// A status other than "OK", a null Version or a failed request all fall through to
				// login, so an unusable update check does not block sign-in.
				if(status.equals("OK")){

					// 比较app版本号来判断是否需要下载新版本

					JsonElement jsonElement = GsonUtil.getDataObject(response.body());
					Gson gson = new Gson();
					// getID is compared with the installed versionCode; for example, code 5
					// against ID 6 fails the >= test and shows the dialog, while 6 against 6 goes
					// straight to login.
					final Version version = gson.fromJson(jsonElement,Version.class);
					if(version != null){

						// 比对如果当前版本号不低于服务器版本号，继续自动登录
						if(getPackVersionCode() >= version.getID() ){
							login();

						}else{

							// 比对如果版本号不一致，提示有新版本更新，用户点确定，开始下载新版本，点取消，继续按原自动登录
							new ConfirmDialog(SplashActivity.this, "有新版本是否下载",
									new ConfirmDialog.OnConfirmOrDismissListener() {

										@Override
										public void onConfirm(DialogInterface popup, int which) {
											// Confirming only starts the download, and the sign-in
											// chain is not resumed on this path.
											retrofitDownload(version.getAndroidDownloadURL());
										}

										@Override
										public void onDismiss(DialogInterface popup, int which) {
											login();

										}
									});

						}
					}else{
						login();
					}
				}else{
					login();
				}
			}
			@Override
			public void onFailure(Call<String> call, Throwable throwable) {
				// A cancelled call means onDestroy has run, so the activity must not navigate.
				if(!call.isCanceled()) {
					login();
				}
			}
		});

	}

	/**
	 * 返回当前程序版本号

	 */
	private int getPackVersionCode() {
		// Stays 0 if the package lookup throws, so any server ID above 0 looks newer and brings up
		// the update prompt.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest的xml文件版本
			String packageName = getPackageName();
			String versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
			versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;

		} catch (Exception e) {
		}
		return versionCode;
	}

	// 恢复会话并查询用户信息
	private HttpCall httpCall;
	/**
	 * Asks the server to revive the stored session, passing the saved user ID and S token in the
	 * URL; a blank user ID goes straight to the login screen.
	 */
	private void RestoreSession(UserInfo userInfo) {
		String session = PersistenceUtil.getSession(this);
		Map<String, String> map = new HashMap<>();

		if(userInfo != null){
			if(!TextUtils.isEmpty(userInfo.getUID())){
				String url = "User.RestoreSession?userId=" +userInfo.getUID()+"&session="+userInfo.getS();
				// The previously stored session string is sent with the restore request.
				httpCall = new HttpCall(session, url, map, "Post");
				httpCall.setOnHttpCallListener(new HttpCallListener<String>() {
					@Override
					public void onSuccess(Call<String> call, Response<String> response) {
						//恢复会话成功 开始获取个人信息

						Log.i("view", "testtest" + response.body());
						String status = GsonUtil.getStatus(response.body());
						if (status.equals("OK")) {
							JsonElement jsonElement = GsonUtil.getDataObject(response.body());
							if (jsonElement != null) {
								String s = jsonElement.getAsString();

								//persistent session
								//后端约定好s返回值  前端直接存
								String session = "S=" + s + ";" + " path=/; HttpOnly";
								PersistenceUtil.setSession(SplashActivity.this, session);
								// A null id is passed, so GetDetail identifies the user from the
								// session just stored.
								GetDetail(null);

							} else {
								Login(userInfo);
							}
						} else {
							Login(userInfo);
						}

					}

					@Override
					public void onFailure(Call<String> call, Throwable t) {
						// On any failure, cancelled or not, this falls back to a password login
						// with the same saved credentials.
						Login(userInfo);
					}

					@Override
					public void onSessionTimeOut() {
					}
				});
			}else{
				startUserLoginActivity();
			}
		}else {
			startUserLoginActivity();
		}
	}

	private HttpCall loginCall;
	/**
	 * Signs in with the saved phone and password plus this device's registration ID; callers must
	 * pass a non-null userInfo.
	 */
	private void Login(UserInfo userInfo){
		Map<String,String> map = new HashMap<>();
		map.put("phone",userInfo.getPhone());
		map.put("password",userInfo.getPassword());
		// Android或iOS
		map.put("deviceType","Android");
		map.put("deviceToken", PersistenceUtil.getRegID(this));
		loginCall = new HttpCall("User.Login", map, "Post");
		loginCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override public void onSuccess(Call<String> call, Response<String> response) {
				//登录成功 开始获取个人信息
				String body=response.body();
				//persistent session
				String header=response.headers().get("Set-Cookie");

				// The raw Set-Cookie header replaces the stored session only when present;
				// otherwise the earlier session string stays.
				if(!TextUtils.isEmpty(header)) {
					PersistenceUtil.setSession(SplashActivity.this, header);
				}

				Gson gson=new Gson();
				JsonElement jsonElement = GsonUtil.getDataObject(body);
				if(jsonElement==null){
					startUserLoginActivity();
					return;
				}
				UserInfo userData=gson.fromJson(jsonElement,UserInfo.class);
				if (userData != null) {
					// The saved credentials are copied onto the new data before it is stored, so a
					// later launch can again fall back to a password login; a reply without S
					// leaves the old cookie as it was.
					if(!TextUtils.isEmpty(userData.getS())){
						userData.setPhone(userInfo.getPhone());
						userData.setPassword(userInfo.getPassword());
						userData.setRemember(userInfo.isRemember());
						PersistenceUtil.setCookie(SplashActivity.this,userData);

					}
					//获取个人信息
					GetDetail(userData.getUID());
				} else {
					startUserLoginActivity();
				}
			}

			@Override
			public void onFailure(Call<String> call,Throwable throwable){
				//请求已取消时不再跳转
				if(!call.isCanceled()) {
					startUserLoginActivity();
				}
			}

			@Override
			public void onSessionTimeOut() {}
		});
	}


	private HttpCall userDetailCall;
	/**
	 * Loads the profile using only the stored session; the request carries no user ID.
	 */
	private void GetDetail(String id) {
		Map<String, String> map = new HashMap<>();

		String session = PersistenceUtil.getSession(this);
		userDetailCall = new HttpCall(session, "User.GetUserInfo", map, "Get");

		userDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				String body = response.body();

				Log.i("view", "testtestGetUserInfo="+body);

				if(!TextUtils.isEmpty(body)){
					JsonElement data = GsonUtil.getDataObject(body);
					Gson gson = new Gson();
					UserDetailInfo data2 = gson.fromJson(data, UserDetailInfo.class);
					if(data2 == null){
						startUserLoginActivity();
						return;
					}
					// Long.parseLong needs a numeric ID string; the ID and portrait go into
					// MainConfig's static fields.
					MainConfig.userID = Long.parseLong(data2.getID());
					MainConfig.userPortrait = data2.getPortrait();

					String result = new Gson().toJson(data2);
					// The profile is saved because getBusinessCardInfo reads it back from storage
					// rather than taking it as an argument.
					PersistenceUtil.saveUserDetailInfo(SplashActivity.this, result);

					getBusinessCardInfo();

				}else{
					startUserLoginActivity();
				}

			}
			@Override public void onFailure(Call<String> call,Throwable throwable){
				if(!call.isCanceled()) {
					startUserLoginActivity();
				}
			}

			@Override
			public void onSessionTimeOut() {
				// A timeout clears stored data before returning to the login page.
				startLoginActivitySessionTimeOut();
			}
		});
	}

	private HttpCall getBusinessCardInfoHttpCall;

	/**
	 * Relies on the profile saved by GetDetail: its business card ID forms the URL path, so ID 42
	 * gives BusinessCard/GetBusinessCard/42.
	 */
	private void getBusinessCardInfo(){
		final UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);

		Map<String, String> map = new HashMap<>();
		String url = "BusinessCard/GetBusinessCard/"+userDetailInfo.getBusinessCardID();
		getBusinessCardInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this), url, map, "Get");
		getBusinessCardInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				String status = GsonUtil.getStatus(response.body());
				if(Utils.checkStatus(status)){
					Gson gson = new Gson();
					JsonElement obj = GsonUtil.getDataObject(response.body());
					BusinessCardInfo info = gson.fromJson(obj, BusinessCardInfo.class);

					// 打开名片页
					if(info != null){
						// The return keeps the fall-through below from also opening the login
						// screen.
						BusinessCardActivity.startIntent(SplashActivity.this, info, userDetailInfo.getBusinessCardClipID());
						finish();
						return;
					}
				}
				// Reached on a bad status or when no card could be parsed.
				startUserLoginActivity();
			}

			@Override
			public void onFailure(Call<String> call, Throwable throwable) {
				if(!call.isCanceled()) {
					startUserLoginActivity();
				}
			}

			@Override
			public void onSessionTimeOut() {
				startLoginActivitySessionTimeOut();
			}
		});
	}


	//跳转首页
	private void startIndexActivity(){
		startActivity(new Intent(this,IndexActivity.class));
		finish();
	}

	//跳转登陆页
	private void startUserLoginActivity(){
		startActivity(new Intent(this,UserLoginActivity.class));
		finish();
	}

	//session超时跳转登陆页
	private void startLoginActivitySessionTimeOut() {
		// Unlike startUserLoginActivity, this clears stored data first and starts the login page
		// in a fresh task that replaces the existing one.
		PersistenceUtil.clear(this);
		Intent intent = new Intent(SplashActivity.this, UserLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	@Override protected void onStop(){
		super.onStop();
	}

	/**
	 * Cancels whichever requests were started; most failure handlers check isCanceled and then do
	 * nothing.
	 */
	@Override protected void onDestroy(){
		if(httpCall!=null){
			httpCall.cancel();
		}
		if(loginCall!=null){
			loginCall.cancel();
		}
		if(userDetailCall != null){
			userDetailCall.cancel();
		}
		if(call != null){
			call.cancel();
		}
		if(getBusinessCardInfoHttpCall != null){
			getBusinessCardInfoHttpCall.cancel();
		}
		super.onDestroy();
	}
}
