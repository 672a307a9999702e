/*
 * Login screen that offers password login, SMS code login and WeChat authorisation, all ending in
 * the same chain. A button press is checked by isAllRight. Login then sends one of two requests,
 * depending on which panel is visible, and stores the returned session cookie and user record
 * through PersistenceUtil. GetDetail then loads the detail record and picks the next screen: the
 * business card page when tip is set, otherwise back to the caller with LoginSuccess. WeChat codes
 * arrive from outside through onGetWxLoginCode and join the same chain.
 */
package info.valmelin.dzmp.page.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import info.valmelin.dzmp.MyCountDownTimer;
import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.ExitAlertDialogFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.UserInfo;
import info.valmelin.dzmp.model.WxLogin;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.view.LoadingView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnClickListener so the binder can send all five annotated views to one onClick, and
 * OnDismissListener so closing the loading view can reach the pending requests.
 */
public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnDismissListener {
    @Bind(R.id.et_p)
    EditText et_p;
    @Bind(R.id.et_pw)
    EditText et_pw;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.btn_register)
    Button btn_register;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.get_code_btn)
    Button get_code_btn;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_sm)
    TextView tv_sm;
    @Bind(R.id.ll_password_login)
    LinearLayout ll_password_login;
    @Bind(R.id.ll_code_login)
    LinearLayout ll_code_login;
    @Bind(R.id.tv_switch_to_code_login)
    TextView tv_switch_to_code_login;
    @Bind(R.id.tv_switch_password_login)
    TextView tv_switch_password_login;


    /**
     * Tracked requests: httpCall is the password login, userDetailCall the detail fetch and
     * wxLogin the WeChat exchange. Only these three are told about dismissal in onDismiss.
     */
    private HttpCall httpCall;
    private HttpCall userDetailCall;
    private HttpCall wxLogin;
    /**
     * True means the screen acts as a gate: no back arrow, back shows an exit dialog, and success
     * opens the business card page. False means it returns to its caller.
     */
    private boolean tip;
    /**
     * Result codes for setResult. LoginFail is set on every back press and LoginSuccess when a
     * non-tip login finishes; callers receive them with request code 0.
     */
    public static final int LoginFail=10098;
    public static final int LoginSuccess=10099;
    /**
     * Optional Intent read from the "intent" extra. After a successful non-tip login it is started
     * just before this screen finishes.
     */
    private Intent origanIntent;

    /**
     * Uses plain startActivity, so no result comes back. Java picks the Activity overload instead
     * whenever the argument's static type is Activity, and that overload returns a result with
     * request code 0.
     */
    public static void startIntent(Context fragment, boolean tip) {
        Intent intent = new Intent(fragment, UserLoginActivity.class);
        intent.putExtra("tip", tip);
        fragment.startActivity(intent);
    }

    public static void startIntent(Activity fragment, boolean tip) {
        Intent intent = new Intent(fragment, UserLoginActivity.class);
        intent.putExtra("tip", tip);
        fragment.startActivityForResult(intent, 0);
    }

    public static void startIntent(Fragment fragment, boolean tip) {
        Intent intent = new Intent(fragment.getContext(), UserLoginActivity.class);
        intent.putExtra("tip", tip);
        fragment.startActivityForResult(intent, 0);
    }

    public static void startIntent(Context context, boolean tip,Intent intent) {
        Intent i = new Intent(context, UserLoginActivity.class);
        i.putExtra("tip", tip);
        i.putExtra("intent", intent);
        context.startActivity(i);
    }

    public static void startIntent(Activity activity, boolean tip,Intent intent) {
        Intent i = new Intent(activity, UserLoginActivity.class);
        i.putExtra("tip", tip);
        i.putExtra("intent", intent);
        activity.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBooleanExtra defaults to true, so a launch without the extra behaves like the gated
        // case.
        tip = getIntent().getBooleanExtra("tip", true);
        origanIntent= (Intent) getIntent().getParcelableExtra("intent");
        setContentView(R.layout.activity_user_login);
        // Must follow setContentView: the generated binder looks the views up in the activity's
        // layout and fails on any id it cannot find.
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        // Only the non-tip screen gets a toolbar back arrow, and onOptionsItemSelected handles
        // home only in that case.
        if (!tip) initActionBar();
        // Published in a public static field, so code outside this class can reach the live
        // screen, for example to call onGetWxLoginCode. onDestroy clears it only if it still
        // points here, so destroying an older instance does not wipe a newer one.
        instance=this;
        // The two switch links toggle between the password panel and the code panel. Which panel
        // is VISIBLE is the one state that isAllRight and Login later read to choose their branch.
        tv_switch_to_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_code_login.setVisibility(View.VISIBLE);
                ll_password_login.setVisibility(View.GONE);
                tv_switch_to_code_login.setVisibility(View.INVISIBLE);
                tv_switch_password_login.setVisibility(View.VISIBLE);
            }
        });

        tv_switch_password_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_password_login.setVisibility(View.VISIBLE);
                ll_code_login.setVisibility(View.GONE);
                tv_switch_password_login.setVisibility(View.INVISIBLE);
                tv_switch_to_code_login.setVisibility(View.VISIBLE);
            }
        });

        // Runs 60*1000 ms in total with 1000 ms ticks, so get_code_btn counts through 60
        // one-second steps. The timer is created once and reused on every press.
        final MyCountDownTimer myCountDownTimer=new MyCountDownTimer(60*1000,1000,get_code_btn);
        get_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p=et_phone.getText().toString();
                if(p.isEmpty()){
                    Toast.makeText(UserLoginActivity.this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is built, whatever the request's
                // outcome; only an empty phone field stops it.
                myCountDownTimer.start();
                Map<String, String> map = new HashMap<>();
                map.put("Mobile",p);
                // Sends the current session cookie, and any Set-Cookie in the reply replaces the
                // stored one. The code login request later reads that stored session back.
                HttpCall getCodeHttpCall=new HttpCall(PersistenceUtil.getSession(UserLoginActivity.this),"User.GetCode",map,"Get");
                getCodeHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
                    @Override
                    public void onSuccess(Call<String> call, Response<String> response) {
                        String body=response.body();
                        String newSession = response.headers().get("Set-Cookie");
                        if (!TextUtils.isEmpty(newSession)) {
                            PersistenceUtil.setSession(UserLoginActivity.this,newSession);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (call.isCanceled()) return;
                        Toast.makeText(UserLoginActivity.this,"发送验证码失败", Toast.LENGTH_SHORT).show();
                        LoadingViewDismiss();
                    }

                    @Override
                    public void onSessionTimeOut() {

                    }
                });
            }
        });

        // Prefills the password panel only when the stored record has remember set. The password
        // branch of Login sets it after a reply that carries a non-empty S.
        final UserInfo userInfo = PersistenceUtil.getCookie(this);
        if (userInfo != null && userInfo.isRemember()) {
            et_p.setText(userInfo.getPhone());
            et_pw.setText(userInfo.getPassword());
        }
        // setFlags replaces all of the paint's flags with the underline flag, which is why
        // anti-aliasing has to be switched back on in the next line.
        tv_sm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_sm.getPaint().setAntiAlias(true);
    }

    private void initActionBar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With tip true there is no back arrow, so home is handled only when tip is false. It goes
        // through onBackPressed so that LoginFail is set as the result.
        if (!tip) {
            int i = item.getItemId();
            if (i == android.R.id.home) {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request kept in a field; handlers that check call.isCanceled() then return
        // without a toast. The get-code, code-login and token requests are held only in locals and
        // are not cancelled here.
        if (httpCall != null) {
            httpCall.cancel();
        }
        if (wxLogin != null) {
            wxLogin.cancel();
        }
        if(restoreSessionHttpCall!=null) restoreSessionHttpCall.cancel();
        if(getBusinessCardInfoHttpCall!=null) getBusinessCardInfoHttpCall.cancel();
        if (userDetailCall != null) {
            userDetailCall.cancel();
        }
        if (instance == this) instance = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_register, R.id.btn_login, R.id.ll_wxlogin, R.id.tv_forget_password,R.id.tv_sm})
    @Override
    public void onClick(View v) {
        // Dispatches by view id for the five views the binder wires up. btn_login goes through
        // isAllRight first, and this is the only call site of Login, so Login only sees input that
        // passed the check.
        switch (v.getId()) {
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                if (isAllRight()) {
                    Login();
                }
                break;
            case R.id.ll_wxlogin:
                loginToWeiXin();
                break;
            case R.id.tv_forget_password:
                forgetPassword();
                break;
            case R.id.tv_sm:
                StatementActivity.startIntent(this,10);
                break;
        }
    }

    private void loginToWeiXin() {

        // The same app id is given to createWXAPI and registerApp. The true argument asks the SDK
        // to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // An authorisation request, with scope snsapi_userinfo and a fixed state string, is sent
        // only when the WeChat app is installed. The resulting code does not return through this
        // method; it arrives later, separately.
        if(api.isWXAppInstalled()){
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "dzmp_wx_login";
            api.sendReq(req);
            Log.i("view","testtestSenReq1");
        }else{
            Toast.makeText(this,"用户未安装微信",Toast.LENGTH_SHORT).show();
        }
    }

    private void forgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    /**
     * Checks only the visible panel. Password mode needs a phone of exactly 11 characters and a
     * password of at least 6, so "1380013800" (10 characters) or the password "12345" (5) is
     * rejected with a toast. Code mode only needs a non-empty code, and the phone field is not
     * checked there.
     */
    private boolean isAllRight() {
        if(ll_password_login.getVisibility()==View.VISIBLE){
            String phone = et_p.getText().toString();
            String pw = et_pw.getText().toString();

            if (phone.length() != 11) {
                Toast.makeText(this, R.string.page_register_phone_error, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (pw.length() < 6) {
                Toast.makeText(this, R.string.invalid_password_alert, Toast.LENGTH_SHORT).show();
                return false;
            }
        }else{
            String code=et_code.getText().toString();
            if(TextUtils.isEmpty(code)){
                Toast.makeText(this,"请输入手机验证码",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the device type and the push registration id under the stored session. It is called
     * after a login reply has been parsed, so it uses the session saved from that reply. Success
     * is ignored, and failure shows a toast and dismisses the loading view.
     */
    private void updateToken(){
        PersistenceUtil.getRegID(UserLoginActivity.this);

        Map<String,String>param=new HashMap<>();
        param.put("deviceType","Android");
        param.put("deviceToken", PersistenceUtil.getRegID(UserLoginActivity.this));

        HttpCall httpCall=new HttpCall(PersistenceUtil.getSession(this),"User.UpdateDeviceToken",param,"Post");
        httpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(UserLoginActivity.this,"更新推送信息失败",Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    private void Login() {
        if(ll_password_login.getVisibility()==View.VISIBLE) {
            LoadingViewShow();
            Map<String, String> map = new HashMap<>();
            map.put("phone", et_p.getText().toString());
            map.put("password", et_pw.getText().toString());
            // Unlike the other requests, this one is built without a session argument; its session
            // comes only from the reply's Set-Cookie.
            httpCall = new HttpCall("User.Login", map, "Get");
            httpCall.setOnHttpCallListener(new HttpCallListener<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    Log.i("view", "testtestlogin");
                    String body = response.body();
                    String newSession = response.headers().get("Set-Cookie");
                    if (!TextUtils.isEmpty(newSession)) {
                        PersistenceUtil.setSession(UserLoginActivity.this, newSession);
                    }
                    Gson gson = new Gson();
                    // When getDataObject yields null, the reply's status code is shown instead,
                    // with PASSWORD_ERROR replaced by a readable message.
                    JsonElement jsonElement = GsonUtil.getDataObject(body);
                    if (jsonElement == null) {
                        String code = GsonUtil.getStatus(body);
                        if (code.equals("PASSWORD_ERROR")) code = "登录密码错误";
                        Toast.makeText(UserLoginActivity.this, code, Toast.LENGTH_SHORT).show();
                        LoadingViewDismiss();
                    } else {
                        UserInfo userInfo = gson.fromJson(jsonElement, UserInfo.class);
                        if (userInfo != null) {
                            // Phone, password and remember are saved only when the reply has a
                            // non-empty S; onCreate prefills from this record. MainConfig.userID
                            // is set either way, and the UID must be a decimal number or parseLong
                            // throws.
                            if (!TextUtils.isEmpty(userInfo.getS())) {
                                userInfo.setPhone(et_p.getText().toString());
                                userInfo.setPassword(et_pw.getText().toString());
                                userInfo.setRemember(true);
                                PersistenceUtil.setCookie(UserLoginActivity.this, userInfo);
                            }
                            MainConfig.userID = Long.parseLong(userInfo.getUID());
                            GetDetail(userInfo.getUID());
                            updateToken();

                        } else {
                            String code = GsonUtil.getStatus(body);
                            if (code.equals("PASSWORD_ERROR")) code = "登录密码错误";
                            Toast.makeText(UserLoginActivity.this, code, Toast.LENGTH_SHORT).show();
                            LoadingViewDismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.i("view", "testtestfail");
                    if (call.isCanceled()) return;
                    Toast.makeText(UserLoginActivity.this, R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                }

                @Override
                public void onSessionTimeOut() {

                }
            });
        }else{
            // Code login sends the code, device type and push id in one POST under the session
            // stored by the get-code request. No phone number goes with it.
            LoadingViewShow();
            Map<String, String> map = new HashMap<>();
            map.put("code",et_code.getText().toString());
            map.put("deviceType","Android");
            map.put("deviceToken",PersistenceUtil.getRegID(this));
            HttpCall codeLoginHttpCall=new HttpCall(PersistenceUtil.getSession(this),"User.LoginOrRegisterWithCode",map,"Post");
            codeLoginHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    String body = response.body();
                    String newSession = response.headers().get("Set-Cookie");
                    if (!TextUtils.isEmpty(newSession)) {
                        PersistenceUtil.setSession(UserLoginActivity.this,newSession);
                    }
                  Gson gson = new Gson();
                  JsonElement jsonElement = GsonUtil.getDataObject(body);
                  if (jsonElement == null) {
                    Toast.makeText(UserLoginActivity.this, R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                     } else {
                    UserInfo userInfo = gson.fromJson(jsonElement, UserInfo.class);
                    if (userInfo != null) {
                        MainConfig.userID = Long.parseLong(userInfo.getUID());
                        PersistenceUtil.setCookie(UserLoginActivity.this, userInfo);
                        GetDetail(userInfo.getUID());

                    } else {
                        Toast.makeText(UserLoginActivity.this, R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                        LoadingViewDismiss();
                    }
                    updateToken();
                }
            }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (call.isCanceled()) return;
                    Toast.makeText(UserLoginActivity.this,R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                    LoadingViewDismiss();
                }
                @Override
                public void onSessionTimeOut() {

                }
            });
     }
 }

    /**
     * Fetches the detail record using the stored session and completes the login. It dismisses the
     * loading view first, then saves the record as JSON, sets MainConfig's id and portrait, and
     * sets the logged-in flag.
     */
    private void GetDetail(String uid) {
        Map<String, String> map = new HashMap<>();
        String session=PersistenceUtil.getSession(this);
        userDetailCall = new HttpCall(session,"User.GetUserInfo", map, "Get");
        userDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestUserInfo=" + response.body());
                LoadingViewDismiss();
                String rs = response.body();
                if (!TextUtils.isEmpty(rs)) {
                    JsonElement jsonElement = GsonUtil.getDataObject(rs);
                    UserDetailInfo userDetailInfo = new Gson().fromJson(jsonElement, UserDetailInfo.class);
                    if (userDetailInfo == null) {
                        Toast.makeText(UserLoginActivity.this, R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The detail record's ID overwrites the userID taken from the login reply, and
                    // it too must parse as a long.
                    MainConfig.userID = Long.parseLong(userDetailInfo.getID());
                    MainConfig.userPortrait = userDetailInfo.getPortrait();
                    String json = new Gson().toJson(userDetailInfo);
                    PersistenceUtil.saveUserDetailInfo(UserLoginActivity.this, json);
                    Toast.makeText(UserLoginActivity.this, R.string.page_login_success_alert, Toast.LENGTH_SHORT).show();
                    PersistenceUtil.setIsLogin(true, UserLoginActivity.this);
                    // When tip is true, the screen stays until the business card loads, and that
                    // load finishes it. When tip is false, it returns to the caller straight away.
                    if(UserLoginActivity.this.tip) {
                        getBusinessCardInfo();
                    }else{
                        if(UserLoginActivity.this.origanIntent!=null) {
                            startActivity(UserLoginActivity.this.origanIntent);
                        }
                        setResult(LoginSuccess);
                        finish();
                    }
                } else {
                    Toast.makeText(UserLoginActivity.this, R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(UserLoginActivity.this, R.string.page_login_fail_alert, Toast.LENGTH_SHORT).show();
                LoadingViewDismiss();
            }
            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                Toast.makeText(UserLoginActivity.this,"WeChatLoginonSessionTimeOutFail",Toast.LENGTH_SHORT).show();
            }
        });
    }
    private HttpCall getBusinessCardInfoHttpCall;
    /**
     * Reads back the detail record GetDetail just saved and puts its BusinessCardID into the
     * request path. The screen finishes only when the status passes Utils.checkStatus and the data
     * parses. A bad status or a failed request shows a retry toast, and a null parse does nothing.
     */
    private void getBusinessCardInfo(){
        final UserDetailInfo userDetailInfo= PersistenceUtil.getUserDetailInfo(UserLoginActivity.this);
        HashMap<String,String> map =new HashMap<>();
        getBusinessCardInfoHttpCall=new HttpCall(PersistenceUtil.getSession(UserLoginActivity.this),"BusinessCard/GetBusinessCard/"+userDetailInfo.getBusinessCardID(),map,"Get");
        getBusinessCardInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if(!Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(UserLoginActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson=new Gson();
                BusinessCardInfo businessCardInfo = gson.fromJson(GsonUtil.getDataObject(response.body()), BusinessCardInfo.class);
                if(businessCardInfo!=null) {
                    BusinessCardActivity.startIntent(UserLoginActivity.this, businessCardInfo, userDetailInfo.getBusinessCardClipID());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(UserLoginActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    /**
     * Wipes persisted data and relaunches this screen as the root of a new task. NEW_TASK with
     * CLEAR_TASK removes the other activities of that task, and finish closes this instance.
     */
    private void startLoginActivitySessionTimeOut() {
        PersistenceUtil.clear(this);
        Intent i = new Intent(this, UserLoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    private LoadingView loadingView;

    /**
     * The null and isFinishing checks guard only creation; show is called on the existing view on
     * every call.
     */
    private void LoadingViewShow() {
        if (loadingView == null && !isFinishing()) {
            loadingView = new LoadingView(this);
            loadingView.setMessage(getString(R.string.page_login_on_login_notify));
            loadingView.setOnDismissListener(this);
        }
        loadingView.show();
    }

    /**
     * Dismisses only a view that is showing in a running activity, so calling it twice, or after
     * finish, has no effect.
     */
    private void LoadingViewDismiss() {
        if (loadingView != null && loadingView.isShowing() && !isFinishing()) {
            loadingView.dismiss();
        }
    }

    /**
     * Called by the loading view when it is dismissed. It passes loadingViewBackCancel to the
     * three tracked calls only, so the code-login, get-code and token requests are not reached.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (httpCall != null) {
            httpCall.loadingViewBackCancel();
        }
        if (userDetailCall != null) {
            userDetailCall.loadingViewBackCancel();
        }
        if (wxLogin != null) {
            wxLogin.loadingViewBackCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // LoginFail is set first, and a later successful non-tip login overwrites it with
        // LoginSuccess. In tip mode back never closes the screen directly but shows the exit
        // dialog.
        setResult(LoginFail);
        if (tip) {
            ExitAlertDialogFragment.newInstance().show(getSupportFragmentManager().beginTransaction(), null);
        } else
            super.onBackPressed();
    }
    public static UserLoginActivity instance;
    /**
     * Exchanges a WeChat authorisation code for a login: the code and weChatApp=1 travel in the
     * query string of a POST with an empty body map. On a passing status it stores the reply's
     * session. It then builds and saves a UserInfo from the WxLogin data, with empty phone and
     * password and remember off, and GetDetail completes the login. Otherwise it closes the
     * loading view and shows a failure toast.
     */
    public void onGetWxLoginCode(String wxCode) {
        Map<String, String> paramMap = new HashMap<>();

        LoadingViewShow();
        wxLogin = new HttpCall("WeChatLogin/AppWeChatLogin?code=" + wxCode+"&weChatApp=1", paramMap, "Post");
        wxLogin.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestWeChatLogin");
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement jsonElement = GsonUtil.getDataObject(response.body());
                    Gson gson = new Gson();
                    WxLogin wxLogin = gson.fromJson(jsonElement, WxLogin.class);
                    UserInfo userInfo = new UserInfo();

                    // The session is stored before GetDetail runs, because GetDetail reads it back
                    // for its own request.
                    String newSession = response.headers().get("Set-Cookie");
                    if (!TextUtils.isEmpty(newSession)) {
                        PersistenceUtil.setSession(UserLoginActivity.this,newSession);
                    }

                    userInfo.setUID(wxLogin.getUID());
                    userInfo.setPhone("");
                    userInfo.setPassword("");
                    userInfo.setRemember(false);
                    userInfo.setS(wxLogin.getS());
                    userInfo.setAccid(wxLogin.getAccid());
                    userInfo.setToken(wxLogin.getToken());
                    PersistenceUtil.setCookie(UserLoginActivity.this, userInfo);
                    GetDetail(wxLogin.getUID());
                } else {
                    LoadingViewDismiss();
                    Toast.makeText(UserLoginActivity.this,"授权失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                Toast.makeText(UserLoginActivity.this, getString(R.string.page_login_fail_alert), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }
    private HttpCall restoreSessionHttpCall;
    /**
     * Re-establishes a server session from the stored user record by posting its UID and S. On
     * status OK, it takes the data as the new session value, stores it and runs GetDetail. Without
     * a stored record it returns at once, and a non-OK status or a failed request triggers no
     * action.
     */
    public void restoreSession(){
        UserInfo userInfo= PersistenceUtil.getCookie(this);
        if (userInfo==null) {
            return;
        }
        HashMap<String,String> param=new HashMap<>();
        Toast.makeText(this,"User/RestoreSession?userId="+userInfo.getUID()+"&session="+userInfo.getS(),Toast.LENGTH_SHORT).show();
        restoreSessionHttpCall=new HttpCall(PersistenceUtil.getSession(this),"User/RestoreSession?userId="+userInfo.getUID()+"&session="+userInfo.getS(),param,"Post");
        restoreSessionHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if(GsonUtil.getStatus(response.body()).equals("OK")){
                    JsonElement jsonElement= GsonUtil.getDataObject(response.body());
                    if(jsonElement!=null){
                        String newSession=jsonElement.getAsString();
                        // Wraps the bare value as a cookie string named S, with path and HttpOnly
                        // attributes, in place of a Set-Cookie header value.
                        PersistenceUtil.setSession(UserLoginActivity.this,"S="+newSession+"; path=/; HttpOnly");
                        GetDetail(null);
                    }
                    else{
                        Toast.makeText(UserLoginActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }
}
