/*
 * Base fragment that gives subclasses one reusable loading dialog and a session-restore flow.
 * restoreSession reads the saved cookie, asks User.RestoreSession for a new session, stores it and
 * then calls GetDetail, whose reply ends in the subclass hooks onLoginSuccess or onLoginFail. A
 * missing cookie or a rejected restore sends the user to the login screen. Every dismissal of the
 * dialog is forwarded to onLoadingViewDismiss, and onDestroyView cancels the calls and closes the
 * dialog.
 */
package info.valmelin.dzmp.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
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

public abstract class LoadingViewBaseFragment extends Fragment implements DialogInterface.OnDismissListener {
    private LoadingView loadingView;
    private HttpCall sessionTimeOutHttpCall;
    private HttpCall userDetailCall;
    private HttpCall restoreSessionHttpCall;

    public void LoadingViewShow() {
        // The dialog is built once, only while the activity is not finishing, and then reused; its
        // message is fixed at creation, so later calls to either show method keep the first
        // message.
        if (loadingView == null && !getActivity().isFinishing()) {
            loadingView = new LoadingView(getContext());
            loadingView.setMessage(getString(R.string.label_loading));
            loadingView.setOnDismissListener(this);
        }
        // A dialog already on screen is not shown again, so repeated calls do not stack.
        if (loadingView != null && !loadingView.isShowing()) {
            loadingView.show();
        }
    }

    public void LoadingViewShowWithMessage(String message) {
        if (loadingView == null && !getActivity().isFinishing()) {
            loadingView = new LoadingView(getContext());
            loadingView.setMessage(message);
            loadingView.setOnDismissListener(this);
        }
        if (loadingView != null && !loadingView.isShowing()) {
            loadingView.show();
        }
    }

    public abstract void onLoadingViewDismiss(DialogInterface dialog);

    public abstract void onLoginSuccess();

    public abstract void onLoginFail();

    public void LoadingViewDismiss() {
        if (sessionTimeOutHttpCall != null) {
            sessionTimeOutHttpCall.loadingViewBackCancel();
        }

        if (userDetailCall != null) {
            userDetailCall.loadingViewBackCancel();
        }

        // Closing also fires onDismiss, and so onLoadingViewDismiss in the subclass.
        if (loadingView != null && loadingView.isShowing() && !getActivity().isFinishing()) {
            loadingView.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires for any dismissal, including one from onDestroyView, so subclasses see every
        // close.
        onLoadingViewDismiss(dialog);
    }

    public void reLogin(Context context) {
        UserLoginActivity.startIntent(context, false);
    }

    /**
     * The dialog is closed before onLoginFail runs, so the subclass hook sees no loading view.
     */
    private void onLoginFailInner() {
        Toast.makeText(getContext(), R.string.empty_data, Toast.LENGTH_SHORT).show();
        LoadingViewDismiss();
        onLoginFail();
    }

    /**
     * On an OK reply its data is stored as user details. An empty body, a failure or a session
     * timeout all end in onLoginFail.
     */
    private void GetDetail(final String userId) {
        HashMap<String, String> hashMap = new HashMap<>();
        String session = PersistenceUtil.getSession(getContext());
        userDetailCall = new HttpCall(session, "User.GetUserInfo", hashMap, "Get");
        userDetailCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String json = response.body();
                // An OK reply needs both a non-empty body and a status accepted by
                // Utils.checkStatus; otherwise it counts as failure.
                if (!TextUtils.isEmpty(json) && Utils.checkStatus(GsonUtil.getStatus(json))) {
                    JsonElement dataObject = GsonUtil.getDataObject(json);
                    // Parsing into UserDetailInfo and writing back out keeps only the fields that
                    // class maps, so the stored JSON drops any others.
                    UserDetailInfo userDetailInfo = new Gson().fromJson(dataObject, UserDetailInfo.class);
                    String detailInfoJson = new Gson().toJson(userDetailInfo);
                    PersistenceUtil.saveUserDetailInfo(getContext(), detailInfoJson);
                    onLoginSuccess();
                } else {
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

    /**
     * restoreSession，返回Session
     */
    public void restoreSession() {
        UserInfo userInfo = PersistenceUtil.getCookie(getContext());
        // With no saved cookie there is nothing to restore, so the user goes straight to login.
        if (userInfo == null) {
            reLogin(getContext());
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id and old session travel in the query string; the form map stays empty.
        restoreSessionHttpCall = new HttpCall(PersistenceUtil.getSession(getContext()), "User.RestoreSession?" + "userId=" + userInfo.getUID() + "&session=" + userInfo.getS(), hashMap, "Post");
        restoreSessionHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (GsonUtil.getStatus(response.body()).equals("OK")) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    if (dataObject != null) {
                        String s = dataObject.getAsString();
                        // Stored in cookie form: a returned value abc is saved as S=abc; path=/;
                        // HttpOnly.
                        PersistenceUtil.setSession(getContext(), "S=" + s + "; path=/; HttpOnly");

                        //重载用户详细信息
                        GetDetail(null);
                    } else {
                        // An OK reply without data keeps the user on this screen with a retry
                        // hint.
                        Toast.makeText(getContext(), "请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    reLogin(getContext());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                reLogin(getContext());
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    @Override
    public void onDestroyView() {

        // Each call made so far is cancelled and a showing dialog closed before
        // super.onDestroyView.
        if (sessionTimeOutHttpCall != null) {
            sessionTimeOutHttpCall.cancel();
        }

        if (userDetailCall != null) {
            userDetailCall.cancel();
        }

        if (restoreSessionHttpCall != null) {
            restoreSessionHttpCall.cancel();
        }

        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }

        super.onDestroyView();
    }

    public void startLoginActivity(Context context) {
        // Stored data is cleared before the login screen opens on top of the current one.
        PersistenceUtil.clear(context);
        startActivity(new Intent(context, UserLoginActivity.class));
    }

    public void startLoginClearAllActivity(Context context) {
        PersistenceUtil.clear(context);
        Intent intent = new Intent(context, UserLoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task before login starts, and
        // finishing the host covers its own activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}
