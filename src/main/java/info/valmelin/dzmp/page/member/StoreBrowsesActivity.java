/*
 * Lists the users who browsed the current user's store and opens a chat with one when tapped.
 * onCreate binds the views and requests the browse records. On a success status with at least one
 * user, the list gets a vertical layout and a StoreBrowsesAdapter whose item clicks call
 * startChat. startChat asks the server to add a conversation with that user and, when a
 * conversation comes back, opens ChatActivity; onDestroy cancels both requests if they were
 * started.
 */
package info.valmelin.dzmp.page.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AddConversion;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.StoreBrowses;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.StoreBrowsesAdapter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class StoreBrowsesActivity extends LoadingViewBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_store_browses)
    RecyclerView rv_store_browses;
    /**
     * Request fields are kept so onDestroy can cancel them; addConversationHttpCall is replaced on
     * each tap.
     */
    private HttpCall getStoreBrowsesHttpCall;
    private StoreBrowsesAdapter adapter;
    private HttpCall addConversationHttpCall;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, StoreBrowsesActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_browses);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getStoreBrowses();
    }

    private void getStoreBrowses() {
        UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
        Map<String, String> map = new HashMap<>();
        // The stored user's ID is sent as the storeId parameter.
        map.put("storeId", userDetailInfo.getID());
        getStoreBrowsesHttpCall = new HttpCall(PersistenceUtil.getSession(this), "StoreBrowseRecord/GetStoreBrowses", map, "Get");
        getStoreBrowsesHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    StoreBrowses storeBrowses = new Gson().fromJson(dataObject, StoreBrowses.class);
                    // With a null result, a null user list or zero users, nothing is attached and
                    // the list stays empty; a transport failure or a timeout likewise leaves it as
                    // it is.
                    if (storeBrowses != null && storeBrowses.getUsers() != null && storeBrowses.getUsers().size() > 0) {
                        // A new adapter is built for each successful response and set along with
                        // its layout manager.
                        adapter = new StoreBrowsesAdapter(StoreBrowsesActivity.this);
                        adapter.setData(storeBrowses.getUsers());
                        adapter.setOnStoreBrowsesItemClick(new StoreBrowsesAdapter.OnStoreBrowsesItemClick() {
                            @Override
                            public void onStoreBrowsesItemClick(StoreBrowses.UsersBean usersBean) {
                                startChat(usersBean);
                            }
                        });
                        rv_store_browses.setLayoutManager(new LinearLayoutManager(StoreBrowsesActivity.this));
                        rv_store_browses.setAdapter(adapter);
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

    /**
     * Each tap starts a fresh AddConversation call, with resiverID set to the tapped user's ID;
     * the previous call object is handed to Utils.checkHttpCall before the field is overwritten.
     */
    private void startChat(final StoreBrowses.UsersBean usersBean) {
        Map<String, String> map = new HashMap<>();
        map.put("resiverID", usersBean.getUserID());
        Utils.checkHttpCall(addConversationHttpCall);
        addConversationHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User/AddConversation", map, "Get");
        addConversationHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    JsonElement linkData = GsonUtil.getDataObject(response.body());
                    // The returned conversation's ID is passed to ChatActivity with the red theme
                    // and the tapped user's name, portrait and ID; a null result opens nothing.
                    AddConversion addConversion = new Gson().fromJson(linkData, AddConversion.class);
                    if (addConversion != null) {
                        ChatActivity.startIntent(StoreBrowsesActivity.this, R.style.App_Theme_Red, usersBean.getUserName(), addConversion.ID, usersBean.getPortrait(),usersBean.getUserID());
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item still goes to the base class afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either field is null until its request has been started.
        if (getStoreBrowsesHttpCall != null) {
            getStoreBrowsesHttpCall.cancel();
        }
        if (addConversationHttpCall != null) {
            addConversationHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }
}
