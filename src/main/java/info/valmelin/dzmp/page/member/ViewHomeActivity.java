/*
 * Shows the member home with a toolbar and two rows: one opens the VIP upgrade screen, the other
 * leads to real-name authentication. Before authentication the stored user details are checked: no
 * details send the user to login in a fresh task, no phone number sends them to bind a phone, and
 * otherwise realNameAuthentication uses the approval flags to decide whether to ask for
 * confirmation first. A single ConfirmDialog is kept in a field and reused, and onDestroy
 * dismisses it if it is still showing.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.view.ConfirmDialog;

public class ViewHomeActivity extends LoadingViewBaseActivity implements View.OnClickListener {


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ConfirmDialog confirmDialog;

    /**
     * Starts this screen from any context with no extras.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ViewHomeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewhome);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);

        initActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like back, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_update, R.id.rl_auth})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                UpgradeVipActivity.startIntent(this);
                break;
            case R.id.rl_auth:
                UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
                if(userDetailInfo ==null){
                    Intent intent = new Intent(this,UserLoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the task before login starts, so pressing
                    // back from login does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(userDetailInfo.getPhone())) {
                    realNameAuthentication();
                } else {
                    startActivity(new Intent(this, WxBindPhoneActivity.class));
                }
                break;
            default:
                break;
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

    void realNameAuthentication() {

        final UserDetailInfo detailInfo = PersistenceUtil.getUserDetailInfo(this);

        if (detailInfo == null) return;

        String isApprover = "已通过审核,是否重新提交?";
        String isWaitingForApprover = "已在审核中,是否要继续提交?";
        String is = null;

        // Approval wins over waiting: when both flags parse true, the approved message is used.
        // parseBoolean returns true only for "true" in any case and false for null or any other
        // text, so a missing flag counts as not set.
        if (Boolean.parseBoolean(detailInfo.getIsApproved())) {

            is = isApprover;
            // The dialog is built once, with the message and listener of whichever branch runs
            // first; later calls only show that same dialog again.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this, is, new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        startActivity(new Intent(ViewHomeActivity.this, RealNameAuthentication.class));
                        confirmDialog.dismiss();
                    }
                });
            } else {
                confirmDialog.show();
            }
        } else if (Boolean.parseBoolean(detailInfo.getIsWaitingForApprove())) {
            is = isWaitingForApprover;

            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this, is, new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        startActivity(new Intent(ViewHomeActivity.this, RealNameAuthentication.class));
                        confirmDialog.dismiss();
                    }
                });
            } else {
                confirmDialog.show();
            }
        } else {
            // Neither approved nor waiting, so the form opens without asking.
            startActivity(new Intent(this, RealNameAuthentication.class));
        }

    }

}
