/*
 * A settings screen whose rows open profile editing, password change, phone binding, a
 * call-support dialog, or log out. Callers open it for a result through startIntent. Logout posts
 * "User.Logout" with the stored session. On an "OK" status it clears the stored login state,
 * returns the result code Logout (1001) and finishes. The request is kept in logoutCall so
 * onDestroy can cancel it.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessCardSetActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    /**
     * The result code passed to setResult after a successful logout. The caller compares its
     * resultCode against this value.
     */
    public static int Logout = 1001;
    /**
     * Stays null until the first logout tap and is replaced on each tap, so onDestroy cancels only
     * the latest request.
     */
    private HttpCall logoutCall;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface di) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesscard_set);
        StatusBarUtils.tintStatusBar(this);
        ButterKnife.bind(this);

        initActionBar(toolbar);
    }

    /**
     * Uses request code 0. The caller's onActivityResult receives Logout when logout succeeds.
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, BusinessCardSetActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing, the event still goes to super, and its return value is passed back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any logout request started on this screen when the screen is destroyed.
        if (logoutCall != null) logoutCall.cancel();

        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.ll_info, R.id.ll_changepassword, R.id.ll_bangdingphone, R.id.ll_contactus, R.id.ll_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                startActivityForResult(new Intent(this, ProfileActivity.class), 0);
                break;
            case R.id.ll_changepassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_bangdingphone:
                // With no stored user details, this tap does nothing. An empty phone number opens
                // the binding screen, and any other value shows an "already bound" toast.
                UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
                if (userDetailInfo != null) {
                    if (TextUtils.isEmpty(userDetailInfo.getPhone())) {
                        startActivity(new Intent(this, WxBindPhoneActivity.class));
                    } else {
                        Toast.makeText(this, "已绑定过手机", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.ll_contactus:
                // Shows a confirmation dialog with a prompt and a number. It is added without a
                // tag.
                MakePhoneCallDialogFragment dialogFragment = (MakePhoneCallDialogFragment) MakePhoneCallDialogFragment.newInstance("是否拨打客服电话", "4000000000");
                dialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_logout:
                Logout();
                break;
        }
    }

    private void Logout() {
        // Every listener callback dismisses this loading view, whatever the outcome.
        LoadingViewShow();
        String session = PersistenceUtil.getSession(this);
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map, so the only request input besides the method name is the
        // session.
        logoutCall = new HttpCall(session, "User.Logout", params, "Post");
        logoutCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (status.equals("OK")) {
                    // Login state is cleared and the result is set before finish, so the caller
                    // sees Logout only after the local data is gone.
                    PersistenceUtil.setIsLogin(false, BusinessCardSetActivity.this);
                    PersistenceUtil.clear(BusinessCardSetActivity.this);
                    setResult(Logout);
                    finish();
                } else {
                    Toast.makeText(BusinessCardSetActivity.this, R.string.btn_logout_error, Toast.LENGTH_SHORT).show();
                }
                LoadingViewDismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                LoadingViewDismiss();
                Toast.makeText(BusinessCardSetActivity.this, R.string.btn_logout_error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSessionTimeOut() {
                LoadingViewDismiss();
                restoreSession();
            }
        });
    }

}
