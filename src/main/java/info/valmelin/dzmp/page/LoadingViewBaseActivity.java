/*
 * Gives subclass activities shared helpers: toolbar setup, fragment switching inside one container
 * that tracks the visible fragment in showingFragment, a loading dialog, session restore and
 * redirects to the login screen. The loading dialog is created on first use, and each dismissal is
 * forwarded to the subclass through onLoadingViewDismiss. restoreSession reads the stored cookie,
 * asks the server for a new session and saves it; GetDetail then fetches and stores the user's
 * details and reports through onLoginSuccess or onLoginFail. Redirect helpers clear stored data
 * before opening UserLoginActivity with an intent for the destination, and onDestroy cancels the
 * tracked calls and closes the dialog.
 */
package info.valmelin.dzmp.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.LoginParams;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.UserInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.view.LoadingView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LoadingViewBaseActivity extends AppCompatActivity implements DialogInterface.OnDismissListener{
    /**
     * Created lazily by the first LoadingViewShow or LoadingViewShowMessage call and reused
     * afterwards.
     */
    private LoadingView loadingView;
    /**
     * The fragment most recently made visible by the helpers below; they hide it before showing
     * the next one.
     */
    protected Fragment showingFragment;
    protected int showingFragmentType;
    /**
     * Held in fields so LoadingViewDismiss and onDestroy can reach them.
     */
    private HttpCall sessionTimeOutHttpCall, userDetailCall;
    private HttpCall restoreSessionHttpCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void initActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the title and up indicator are left
        // unchanged.
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        }
    }

    /**
     * Expects a fragment to be showing already, since showingFragment goes to hide without a null
     * check. A fragment that is already added is only shown again; otherwise it is added to the
     * container with the given id.
     */
    public void showCurrentFragment(Fragment fragment, int id){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(showingFragment);
        if(fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(id, fragment);
        }
        // commit only schedules the transaction while showingFragment changes at once, so for a
        // moment it can name a fragment not yet on screen.
        transaction.commit();
        showingFragment = fragment;
    }

    public void addFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(showingFragment != null) {
            transaction.hide(showingFragment);
        }
        // Always uses fl_container, so the subclass layout must provide that id; the back stack
        // entry lets Back undo this add and show the hidden fragment again.
        transaction.add(R.id.fl_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        showingFragment = fragment;
    }

    /**
     * Only hides and shows, so the fragment must already have been added, for example by
     * addFragment or showCurrentFragment.
     */
    public void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(showingFragment != null) {
            transaction.hide(showingFragment);
        }
        transaction.show(fragment);
        transaction.commit();
        showingFragment = fragment;
    }

    /**
     * Leaves nothing tracked, so the next helper call has nothing to hide.
     */
    public void hideFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(showingFragment != null) {
            transaction.hide(showingFragment);
        }
        transaction.commit();
        showingFragment = null;
    }


    /**
     * Replaces every fragment in fl_container without a back stack entry, so Back does not bring
     * the earlier ones back.
     */
    public void replaceFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
        showingFragment = fragment;
    }

    public void LoadingViewShow(){
        // The message is set only when the dialog is first built, so a later call with different
        // text still shows the first message. Nothing is created or shown once the activity is
        // finishing.
        if(loadingView == null && !isFinishing()){
            loadingView = new LoadingView(this);
            loadingView.setMessage(getString(R.string.label_loading));
            loadingView.setOnDismissListener(this);
        }
        if(loadingView != null && !loadingView.isShowing() && !isFinishing()){
            loadingView.show();
        }

    }

    /**
     * Same as LoadingViewShow but with the caller's text, which applies only if this call creates
     * the dialog.
     */
    public void LoadingViewShowMessage(String updateInfo){
        if(loadingView == null && !isFinishing()){
            loadingView = new LoadingView(this);
            loadingView.setMessage(updateInfo);
            loadingView.setOnDismissListener(this);
        }
        if(loadingView != null && !loadingView.isShowing() && !isFinishing()){
            loadingView.show();
        }

    }
    public void LoadingViewDismiss(){
        // Calls loadingViewBackCancel on each tracked call that is non-null before closing the
        // dialog.
        if(sessionTimeOutHttpCall != null){
            sessionTimeOutHttpCall.loadingViewBackCancel();
        }
        if(userDetailCall != null){
            userDetailCall.loadingViewBackCancel();
        }
        if(loadingView != null && loadingView.isShowing() && !isFinishing()){
            loadingView.dismiss();
        }
    }

    /**
     * The activity registers itself as the dialog's dismiss listener, so every dismissal,
     * including one from LoadingViewDismiss, reaches the subclass here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        onLoadingViewDismiss(dialog);
    }

    public abstract void onLoadingViewDismiss(DialogInterface dialog);
    /**
     * Clears stored data through PersistenceUtil, then starts UserLoginActivity with the flag
     * false.
     */
    public void reLogin(Context context){
        PersistenceUtil.clear(this);
        UserLoginActivity.startIntent(context, false);
    }
    public abstract void onLoginSuccess();
    public abstract void onLoginFail();

    /**
     * Common failure path for GetDetail: shows a retry toast, closes the loading dialog, then lets
     * the subclass react through onLoginFail.
     */
    private void onLoginFailInner(){
        Toast.makeText(this, R.string.retry, Toast.LENGTH_SHORT).show();
        LoadingViewDismiss();
        onLoginFail();
    }
    /**
     * Stores user info after a session restore. A non-empty body with an OK status counts as
     * success, and the parsed object is written back as JSON.
     */
    private void GetDetail(String Ruserdetail){
        HashMap<String, String> params = new HashMap<>();
        // Reads the session that restoreSession has just saved, so this request must be made after
        // setSession.
        String session = PersistenceUtil.getSession(this);
        userDetailCall = new HttpCall(session, "User.GetUserInfo", params, "Get");
        userDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {


            @Override
            public void onSuccess(Call<String> call, Response<String> response) {

                if (!TextUtils.isEmpty(response.body()) && Utils.checkStatus(GsonUtil.getStatus(response.body()))){
                    JsonElement param = GsonUtil.getDataObject(response.body());
                    // Parsing into UserDetailInfo and serializing again keeps only the fields that
                    // class maps, because Gson skips unknown JSON keys.
                    UserDetailInfo mUserDetailInfo = new Gson().fromJson(param, UserDetailInfo.class);
                    String userDetail = new Gson().toJson(mUserDetailInfo);

                    PersistenceUtil.saveUserDetailInfo(LoadingViewBaseActivity.this,userDetail);
                    onLoginSuccess();

                }else{
                    // An empty body or failed status check, a network failure and a session
                    // timeout all end in onLoginFailInner.
                    onLoginFailInner();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onLoginFailInner();
            }

            @Override
            public void onSessionTimeOut() {
                onLoginFailInner();
            }
        });

    }

    public void restoreSession(){
        // Without a stored cookie there is nothing to restore, so the user goes straight to login.
        final UserInfo userInfo = PersistenceUtil.getCookie(this);
        if(userInfo == null){
            reLogin(this);
            return;
        }
        HashMap params = new HashMap<>();
        // The user id and old session value are appended as query parameters to the RestoreSession
        // method name, and the currently stored session is passed as the first argument.
        restoreSessionHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User.RestoreSession?userId=" + userInfo.getUID() + "&session=" + userInfo.getS(), params, "Post");
        restoreSessionHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {

                if (GsonUtil.getStatus(response.body()).equals("OK")) {
                    String data = null;
                    JsonElement param = GsonUtil.getDataObject(response.body());
                    if (param != null) {
                        data = param.getAsString();
                        // The returned value is stored in cookie form, so data abc becomes "S=abc;
                        // path=/; HttpOnly". GetDetail is called only after this, because it reads
                        // that session.
                        PersistenceUtil.setSession(LoadingViewBaseActivity.this, "S=" + data + "; path=/; HttpOnly");
                        GetDetail(null);
                    } else {
                        // A missing data object keeps the user here with a toast, while a non-OK
                        // status or a network failure sends them to login.
                        Toast.makeText(LoadingViewBaseActivity.this, "请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    reLogin(LoadingViewBaseActivity.this);
                }
            }

            // A session timeout on this call does nothing.
            @Override
            public void onSessionTimeOut() {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                reLogin(LoadingViewBaseActivity.this);
            }
        });
    }


    /**
     * Fetches user details for a caller-supplied listener. The call lives in a local variable, so
     * onDestroy does not cancel it.
     */
    public void justGetUserInfo(final HttpCallListener<String> httpCallListener){
        HashMap<String, String> params = new HashMap<>();
        String session = PersistenceUtil.getSession(this);
        HttpCall userDetailCall = new HttpCall(session, "User.GetUserInfo", params, "Get");
        userDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Details are saved only when the status check passes and the activity is not
                // finishing, but the caller's onSuccess runs in every case, so the caller must
                // check the status itself.
                if(Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    if (!isFinishing()){
                        JsonElement param = GsonUtil.getDataObject(response.body());
                        UserDetailInfo mUserDetailInfo = new Gson().fromJson(param, UserDetailInfo.class);
                        String userDetail = new Gson().toJson(mUserDetailInfo);
                        PersistenceUtil.saveUserDetailInfo(LoadingViewBaseActivity.this,userDetail);
                    }
                }

                httpCallListener.onSuccess(call,response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            httpCallListener.onFailure(call,t);
            }

            @Override
            public void onSessionTimeOut() {
                httpCallListener.onSessionTimeOut();
                // The caller hears about the timeout before the toast asking for a new login
                // appears.
                Toast.makeText(LoadingViewBaseActivity.this, R.string.retry_login, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Clears stored data, starts the login screen with NEW_TASK and CLEAR_TASK, which removes the
     * existing task's activities, and finishes this one.
     */
    public void startLoginActivity(Context context){
        PersistenceUtil.clear(this);
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Builds an intent for cls and passes it to UserLoginActivity.startIntent with the flag false,
     * then finishes this activity.
     */
    public void startLoginClearAllActivity(Context context, Class<?> cls){
        PersistenceUtil.clear(this);
        Intent intent = new Intent(context, cls);
        UserLoginActivity.startIntent(context, false, intent);
        finish();
    }

    /**
     * Returns true after redirecting when the user is not logged in, and false otherwise so the
     * caller can continue.
     */
    public boolean startLoginActivityIsNotLogin(Context context,Class<?> cls){
        if (!PersistenceUtil.getIsLogin(context)){
            startLoginClearAllActivity(context,cls);
            return true;
        }
        return false;
    }

    public boolean startLoginActivityIsNotLogin(Context context,Class<?> cls,HashMap<String, Object> params){
        if (!PersistenceUtil.getIsLogin(context)){
            startLoginClearAllActivity(context,cls,params);
            return true;
        }
        return false;
    }


    /**
     * These variants redirect in the same way but leave this activity running.
     */
    public boolean startLoginActivityIsNotLoginWithNotFinish(Context context,Class<?> cls){
        if (!PersistenceUtil.getIsLogin(context)){
            startLoginClearAllActivityNotFinish(context,cls);
            return true;
        }
        return false;
    }

    public boolean startLoginActivityIsNotLoginWithNotFinish(Context context,Class<?> cls,HashMap<String, Object> params){
        if (!PersistenceUtil.getIsLogin(context)){
            startLoginClearAllActivityNotFinish(context,cls,params);
            return true;
        }
        return false;
    }

    public boolean startLoginActivityIsNotLoginWithNotFinish(Context context,Class<?> cls,HashMap<String, Object> params,Parcelable parcelable){
        if (!PersistenceUtil.getIsLogin(context)){
            startLoginClearAllActivityNotFinish(context,cls,params,parcelable);
            return true;
        }
        return false;
    }


    public void startLoginClearAllActivityNotFinish(Context context, Class<?> cls){
        PersistenceUtil.clear(this);
        Intent intent = new Intent(context, cls);
        UserLoginActivity.startIntent(context, false, intent);
    }


    /**
     * The params map is wrapped in LoginParams and put under the params extra of the destination
     * intent.
     */
    public void startLoginClearAllActivityNotFinish(Context context, Class<?> cls,HashMap<String, Object> params){
        PersistenceUtil.clear(this);
        LoginParams loginParams = new LoginParams();
        loginParams.setParams(params);
        Intent intent = new Intent(this, cls);
        intent.putExtra("params",loginParams);
        UserLoginActivity.startIntent(context, false, intent);
    }


    public void startLoginClearAllActivityNotFinish(Context context, Class<?> cls,HashMap<String, Object> params,Parcelable parcelable){
        PersistenceUtil.clear(this);
        LoginParams loginParams = new LoginParams();
        loginParams.setParams(params);
        Intent intent = new Intent(this, cls);
        intent.putExtra("params",loginParams);
        // The extra Parcelable is stored under the key parcelable, next to params.
        intent.putExtra("parcelable",parcelable);
        UserLoginActivity.startIntent(context, false, intent);
    }
    /**
     * Private counterpart of the params overload that also finishes this activity.
     */
    private void startLoginClearAllActivity(Context context, Class<?> cls,HashMap<String, Object> params){
        PersistenceUtil.clear(this);
        LoginParams loginParams = new LoginParams();
        loginParams.setParams(params);
        Intent intent = new Intent(context, cls);
        intent.putExtra("params",loginParams);
        UserLoginActivity.startIntent(context, false, intent);
        finish();
    }

    @Override
    protected void onDestroy() {

        // Each tracked call that is non-null is cancelled, and a showing dialog is closed, before
        // super.onDestroy runs.
        if(sessionTimeOutHttpCall != null){
            sessionTimeOutHttpCall.cancel();
        }
        if(userDetailCall != null){
            userDetailCall.cancel();
        }
        if(restoreSessionHttpCall != null){
            restoreSessionHttpCall.cancel();
        }
        if(loadingView != null && loadingView.isShowing()){
            loadingView.dismiss();
        }
        super.onDestroy();
    }
}
