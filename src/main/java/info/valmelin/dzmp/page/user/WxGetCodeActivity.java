/*
 * Second step of linking a WeChat login to a phone account: it finds which accounts match the
 * phone number and the stored WeChat unionId, gets one chosen, binds it, then logs in. onCreate
 * starts the CheckAccount lookup; its result fills checkAccounts and may set chooseCheckAccount,
 * or it opens a dialog that reports the user's pick through onChooseCheckUserId. The next button
 * checks the code and password and posts BindWeChat; on success this leads to login and then
 * GetDetail, which saves the user data and closes the screen. Each request is kept in a field so
 * onDestroy can cancel it.
 */
package info.valmelin.dzmp.page.user;

import android.content.DialogInterface;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BindWeChatApi;
import info.valmelin.dzmp.model.CheckAccount;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.UserInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.widget.CheckWechatAccountDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手机号码验证
 */

public class WxGetCodeActivity extends LoadingViewBaseActivity implements View.OnClickListener, CheckWechatAccountDialog.OnChooseCheckUserId {


    @Bind(R.id.tv_phone)
    EditText tv_phone;

    @Bind(R.id.et_password)
    EditText et_password;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Accounts returned by the lookup; this stays null until a successful response is parsed, and
     * the next button treats null as data not ready yet.
     */
    private ArrayList<CheckAccount> checkAccounts;


    /**
     * Pending lookup request, kept so onDestroy can cancel it; it has the same name as the
     * checkAccount method.
     */
    private HttpCall checkAccount;
    /**
     * Set when the lookup fails, so the next click starts a new lookup instead of asking the user
     * to wait.
     */
    private boolean checkAccountFailed;


    /**
     * Number entered on the previous screen, used for the lookup, the bind request and the login.
     */
    private String phone;

    private HttpCall loginHttpCall;
    private HttpCall userDetailCall;
    private HttpCall bindWeChat;

    /**
     * The account to bind; it is set automatically for a lone account without a phone or by the
     * dialog, and it must be set before binding.
     */
    private CheckAccount chooseCheckAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before checkAccount runs below, which puts it into the request URL.
        phone = this.getIntent().getStringExtra("phone");
        setContentView(R.layout.activity_wxgetcode);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        // The lookup starts as soon as the screen is created, after the views are bound.
        checkAccount(phone);
    }


    /**
     * Sends phone and unionId in the query string with an empty parameter map, using the stored
     * session; the parsed result decides which account can be bound.
     */
    private void checkAccount(String phone) {
        UserDetailInfo info = PersistenceUtil.getUserDetailInfo(this);
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        Log.i("view", "testtestUnionId=" + info.getUnionID());
        checkAccount = new HttpCall(PersistenceUtil.getSession(this),
                "WeChatLogin/CheckAccount?phone=" + phone + "&unionId=" + info.getUnionID(), params, "Post");
        checkAccount.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                boolean success = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                if (success) {
                    Log.i("view", "testtestCheckAccount=" + response.body());
                    JsonElement arrElem = GsonUtil.getDataObject(response.body());
                    Type resultType = new TypeToken<ArrayList<CheckAccount>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The data element of the response is parsed as a list of CheckAccount.
                    checkAccounts = gson.fromJson(arrElem, resultType);

                    if (checkAccounts != null && checkAccounts.size() > 0) {
                        // With exactly two accounts the dialog asks the user to pick one; a single
                        // account is handled below; any other size sets no choice, so the next
                        // button will ask for one.
                        if (checkAccounts.size() == 2) {
                            //选择UserId的dialog
                            CheckWechatAccountDialog dialog = CheckWechatAccountDialog.newInstance(checkAccounts);
                            dialog.show(getSupportFragmentManager(), null);
                        } else if (checkAccounts.size() == 1) {
                            //只有1个, 手机字段为空时直接选中, 不用再选
                            CheckAccount info = checkAccounts.get(0);
                            // A lone account is chosen only if its phone is empty; if it already
                            // has a phone, nothing is chosen and no dialog opens, so the next
                            // button keeps showing the choose-account toast.
                            if (TextUtils.isEmpty(info.getPhone())) {
                                chooseCheckAccount = info;
                            }
                        }
                    }

                } else {
                    // A failed status marks the lookup for a retry on the next click and shows the
                    // server's status text.
                    checkAccountFailed = true;
                    Toast.makeText(WxGetCodeActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                checkAccountFailed = true;
                // A cancelled call, such as one stopped in onDestroy, ends without a toast.
                if (!call.isCanceled()) {
                    Toast.makeText(WxGetCodeActivity.this, "获取账号信息失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels each request this screen may have started; each is null-checked because each is
        // created only on its own path.
        if (bindWeChat != null) {
            bindWeChat.cancel();
        }
        if (userDetailCall != null) {
            userDetailCall.cancel();
        }
        if (checkAccount != null) {
            checkAccount.cancel();
        }
        if (loginHttpCall != null) {
            loginHttpCall.cancel();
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


    @OnClick({R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:

                // With no lookup result yet, a failed lookup is retried, with the flag cleared
                // first so a second failure sets it again; otherwise the lookup is still running
                // and the user is told to wait.
                if (checkAccounts == null) {
                    if (checkAccountFailed) {
                        checkAccountFailed = false;
                        checkAccount(phone);
                        return;
                    }
                    Toast.makeText(this, "正在获取数据，请稍候重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                // On this screen the field bound to tv_phone holds the verification code.
                final String code = tv_phone.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(chooseCheckAccount == null) {
                    Toast.makeText(this, "请选择绑定的账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The password must be non-empty and at least 6 characters: "abc12" (5 characters)
                // is rejected, while "abc123" passes.
                final String password = et_password.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    if (password.length() < 6) {
                        Toast.makeText(this, "密码长度最少6位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "请设置密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The stored user detail supplies the WeChat unionId for the bind request.
                UserDetailInfo info = PersistenceUtil.getUserDetailInfo(this);
                BindWeChatApi api = new BindWeChatApi();
                api.setPhone(phone);
                api.setVerificationCode(code);
                api.setPassword(password);
                api.setUserID(chooseCheckAccount.getID());

                if (chooseCheckAccount != null) {
                    //找出未选中的id
                    CheckAccount removeAccount = null;
                    // The account to remove is the first listed one whose ID differs from the
                    // chosen one. With accounts A and B and A chosen, B is removed; with a single
                    // account no ID differs, so an empty ID is sent.
                    for (CheckAccount checkAccount : checkAccounts) {
                        if (!checkAccount.getID().equals(chooseCheckAccount.getID())) {
                            removeAccount = checkAccount;
                            break;
                        }
                    }
                    if (removeAccount != null) {
                        api.setRemoveUserID(removeAccount.getID());
                    } else {
                        api.setRemoveUserID("");
                    }
                    api.setUnionId(info.getUnionID());
                } else {
                    api.setRemoveUserID("");
                    api.setUnionId(info.getUnionID());
                }

                Gson gson = new Gson();
                // The request object is sent as a UTF-8 JSON body rather than as parameters.
                String json = gson.toJson( api, BindWeChatApi.class);
                RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), json);
                bindWeChat = new HttpCall(PersistenceUtil.getSession(this),
                        "WeChatLogin/BindWeChat", body, false);
                bindWeChat.setOnHttpCallListener(new HttpCallListener<String>() {
                    @Override
                    public void onSuccess(Call<String> call, Response<String> response) {
                        Log.i("view", "testtestResult=" + response.body());
                        boolean success = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                        // The loading view is not dismissed here; login keeps it shown, and
                        // GetDetail closes it.
                        if (success) {
                            Toast.makeText(WxGetCodeActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            login(password);
                        } else {
                            LoadingViewDismiss();
                            Toast.makeText(WxGetCodeActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LoadingViewDismiss();
                    }

                    @Override
                    public void onSessionTimeOut() {
                        LoadingViewDismiss();
                        restoreSession();
                    }
                });
                break;

        }
    }

    /**
     * Logs in with GET, passing the phone and the password just set as parameters. On a good
     * status it saves the returned user info and continues with GetDetail; otherwise it only hides
     * the loading view.
     */
    private void login(final String password) {
        LoadingViewShow();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        loginHttpCall = new HttpCall("User.Login", params, "Get");
        loginHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                boolean success = Utils.checkStatus(GsonUtil.getStatus(response.body()));
                if (success) {
                    UserInfo userInfo = new Gson().fromJson(GsonUtil.getDataObject(response.body()), UserInfo.class);
                    // Phone and password come from this screen, not from the response, and
                    // remember is set to true before setCookie saves the info.
                    userInfo.setPhone(phone);
                    userInfo.setPassword(password); //绑定帐号后更新密码
                    userInfo.setRemember(true);
                    PersistenceUtil.setCookie(WxGetCodeActivity.this, userInfo);
                    GetDetail(userInfo.getUID());

                } else {
                    LoadingViewDismiss();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });

    }


    /**
     * Reads the session at call time, after login has saved the new user info, and fetches the
     * user detail. A non-empty body is parsed and saved, the login flag is set, and the screen
     * closes.
     */
    private void GetDetail(String uid) {
        HashMap<String, String> postParams = new HashMap<>();
        final String session = PersistenceUtil.getSession(this);
        userDetailCall = new HttpCall(session, "User.GetUserInfo", postParams, "Get");
        userDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                String data = response.body();
                // An empty body only hides the loading view and leaves the screen open.
                if (!TextUtils.isEmpty(data)) {
                    JsonElement arrElem = GsonUtil.getDataObject(data);
                    Gson gson = new Gson();
                    UserDetailInfo detailInfo = gson.fromJson(arrElem, UserDetailInfo.class);
                    // Passing the data through UserDetailInfo means only the fields that class
                    // maps are stored, in Gson's JSON form.
                    String json = gson.toJson(detailInfo);
                    PersistenceUtil.saveUserDetailInfo(WxGetCodeActivity.this, json);
                    PersistenceUtil.setIsLogin(true, WxGetCodeActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }


    /**
     * Dismissing the loading dialog on this screen does not affect any pending request.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    /**
     * Called by the account-choice dialog; the pick is used when next is pressed, both for the
     * bind and to find the account to remove.
     */
    @Override
    public void onChooseCheckUserId(CheckAccount checkAccount) {
        chooseCheckAccount = checkAccount;
    }
}
