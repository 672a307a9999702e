/*
 * Shows a chat contact's portrait and name and offers shortcuts to that person's shop and business
 * card. The user id arrives as an intent extra, and onCreate binds the views and sends a detail
 * request. The parsed UserDetail is kept in a field that both fills the header and gates every row
 * click. The business card row sends a second request whose result opens BusinessCardActivity, and
 * onDestroy cancels whichever requests were created and unbinds the views.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.UserDetail;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChatPeopleInfoActivity extends LoadingViewBaseActivity implements View.OnClickListener {
    private HttpCall getUserInfoHttpCall;
    private HttpCall getBusinessCardInfoHttpCall;
    private UserDetail userDetail;
    private String userId;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.iv_portrait)
    RoundedImageView iv_portrait;

    @Bind(R.id.tv_name)
    TextView tv_name;

    /**
     * Callers should start the screen here so the "userId" extra that onCreate reads is set;
     * without it the id reaches the detail request as null.
     */
    public static void startIntent(Activity activity, String userId) {
        Intent intent = new Intent(activity, ChatPeopleInfoActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        // The layout must be set before ButterKnife.bind, and bind must run before initActionBar,
        // because the toolbar field is only filled by binding.
        setContentView(R.layout.activity_chat_people_info);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getUserInfo();
    }

    /**
     * Requests the contact's details with the stored session and the id from the intent. A
     * response whose status fails Utils.checkStatus, or whose data parses to null, leaves
     * userDetail null, so the header stays empty and all four row taps do nothing.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        getUserInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User/GetDetail", params, "Get");
        getUserInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    userDetail = new Gson().fromJson(data, UserDetail.class);
                    if (userDetail != null) {
                        initViews();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Calls cancelled in onDestroy are skipped, so no toast appears for a screen that
                // is already closing.
                if (!call.isCanceled()) {
                    Toast.makeText(ChatPeopleInfoActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                // An expired session is handed to the base activity's restoreSession instead of
                // being reported as a failure.
                restoreSession();
            }
        });
    }

    private void initViews() {
        // getPortrait is appended directly to MainConfig.BaseAddress to form the image URL, so it
        // must be a path relative to that base.
        ImageLoader.with(this).loadPortrait(MainConfig.BaseAddress + userDetail.getPortrait(), iv_portrait);
        tv_name.setText(userDetail.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request field stays null until its request is created, hence the checks; the
        // failure handlers test isCanceled so cancelled calls show no toast.
        if (getUserInfoHttpCall != null) {
            getUserInfoHttpCall.cancel();
        }
        if (getBusinessCardInfoHttpCall != null) {
            getBusinessCardInfoHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({
            R.id.ll_mall,
            R.id.ll_business_card,
            R.id.ll_msg_ban,
            R.id.ll_clear_msg
    })
    @Override
    public void onClick(View v) {
        // Every row needs userDetail from the detail request; the mall row passes the contact's
        // id, name and portrait path on to ShopPreviewActivity.
        switch (v.getId()) {
            case R.id.ll_mall:
                if (userDetail != null) {
                    ShopPreviewActivity.startIntent(this, userDetail.getID(), userDetail.getName(), userDetail.getPortrait());
                }
                break;

            case R.id.ll_business_card:
                if (userDetail != null) {
                    getBusinessCardInfo();
                }
                break;

            case R.id.ll_clear_msg:
                if (userDetail != null) {
                }
                break;

            case R.id.ll_msg_ban:
                if (userDetail != null) {
                }
                break;
        }
    }

    /**
     * The business card id goes into the URL path, and the parameter map is sent empty; for
     * example, id 42 gives "BusinessCard/GetBusinessCard/42".
     */
    private void getBusinessCardInfo() {
        HashMap<String, String> params = new HashMap<>();
        getBusinessCardInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "BusinessCard/GetBusinessCard/" + userDetail.getBusinessCardID(), params, "Get");
        getBusinessCardInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    BusinessCardInfo businessCardInfo = new Gson().fromJson(data, BusinessCardInfo.class);
                    if (businessCardInfo != null) {
                        // The clip id comes from the contact's UserDetail rather than from the
                        // card response, and it is passed along with the parsed card.
                        BusinessCardActivity.startIntent(ChatPeopleInfoActivity.this, businessCardInfo, userDetail.getBusinessCardClipID());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(ChatPeopleInfoActivity.this, R.string.get_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    /**
     * Login outcomes are ignored; this screen does not resend its requests after restoreSession.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
