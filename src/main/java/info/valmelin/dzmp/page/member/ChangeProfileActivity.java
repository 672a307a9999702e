/*
 * Edits the user's display name. startIntent opens the screen for a result with the current name
 * in the "name" extra, and onCreate puts it in the text field. The save menu item posts the name
 * to User/ChangeProfile. On success, the stored profile gets the new name, ChangeName is set as
 * the result code, and the screen closes. A session timeout only restores the session; the save is
 * not repeated.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeProfileActivity extends LoadingViewBaseActivity {
    /**
     * Used as the result code passed to setResult, not as a request code, so the caller checks
     * resultCode == 11.
     */
    public static final int ChangeName = 11;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText et_name;
    private HttpCall changeNickName;

    public static void startIntent(Activity activity, String name) {
        Intent intent = new Intent(activity, ChangeProfileActivity.class);
        intent.putExtra("name", name);
        // Request code 0 is what the calling activity receives back in onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_change_profile);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        et_name.setText(name);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as Back and save starts the request; both still fall through to super and
        // return its value.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.menu_save:
                changeName();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void changeName() {
        final String name = et_name.getText().toString();
        // An empty name is rejected here without any request.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show();

            return;

        }
        LoadingViewShow();
        Map<String, String> body = new HashMap<>();
        body.put("name", name);
        String session = PersistenceUtil.getSession(this);
        changeNickName = new HttpCall(session, "User/ChangeProfile", body, "Post");
        changeNickName.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                LoadingViewDismiss();
                // Utils.checkStatus decides success from the status parsed out of the body.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Toast.makeText(ChangeProfileActivity.this, "修改名称成功", Toast.LENGTH_SHORT).show();
                    // The stored profile is reread, renamed and saved back as JSON, so screens
                    // reading PersistenceUtil see the new name. With no stored profile, the save
                    // is skipped but the result is still set.
                    UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(ChangeProfileActivity.this);
                    if (userDetailInfo != null) {
                        userDetailInfo.setName(name);
                        PersistenceUtil.saveUserDetailInfo(ChangeProfileActivity.this, new Gson().toJson(userDetailInfo, UserDetailInfo.class));
                    }
                    setResult(ChangeName);
                    finish();
                } else {
                    // On a rejected status, the raw status string is shown as the toast text.
                    Toast.makeText(ChangeProfileActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingViewDismiss();
                // A call cancelled in onDestroy ends here silently, without a failure toast.
                if (!call.isCanceled()) {
                    Toast.makeText(ChangeProfileActivity.this, "修改名称失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                // The loading view is hidden before the session is restored; since onLoginSuccess
                // is empty, the user must save again.
                LoadingViewDismiss();
                restoreSession();
            }
        });

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending call here makes its onFailure see isCanceled and skip the toast.
        if (changeNickName != null) {
            changeNickName.cancel();
        }
        ButterKnife.unbind(this);
    }
}
