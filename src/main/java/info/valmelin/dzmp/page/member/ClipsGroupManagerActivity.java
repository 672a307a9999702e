package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.BusinessCardClip;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.ClipsGroupManagerAdapter;
import info.valmelin.dzmp.view.widget.EditDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 分组管理: my clip groups. tv_add_group adds one, tapping a group renames it and its delete button
 * removes it. After a change the result is 101, so ClipsActivity reloads its groups.
 */
public class ClipsGroupManagerActivity extends LoadingViewBaseActivity implements View.OnClickListener,
    EditDialogFragment.EditConfirmInterface {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.rv_groups) RecyclerView rv_groups;

  private final ArrayList<BusinessCardClip> businessCardClips = new ArrayList<>();
  private ClipsGroupManagerAdapter adapter;
  /**
   * The group whose new name the edit dialog asks for.
   */
  private BusinessCardClip modifyClip;
  private HttpCall getClipsHttpCall;
  private HttpCall editClipHttpCall;

  public static void startIntent(Activity activity) {
    activity.startActivityForResult(new Intent(activity, ClipsGroupManagerActivity.class), 0);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clips_group_manager);
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);
    initActionBar(toolbar);
    adapter = new ClipsGroupManagerAdapter(this, 0);
    adapter.setOnClipsGroupManagerListener(new ClipsGroupManagerAdapter.OnClipsGroupManagerListener() {
      @Override public void onItemClick(int position) {
        if (position < 0) return;
        modifyClip = businessCardClips.get(position);
        EditDialogFragment.newInstance("请填写分组名称", "modify").show(getSupportFragmentManager(), null);
      }

      @Override public void onDelete(int position) {
        if (position < 0) return;
        send(new HttpCall(PersistenceUtil.getSession(ClipsGroupManagerActivity.this),
            "BusinessCardClip/Remove/" + businessCardClips.get(position).getID(), new HashMap<String, String>(), "Delete"));
      }
    });
    adapter.setData(businessCardClips);
    rv_groups.setLayoutManager(new LinearLayoutManager(this));
    rv_groups.setAdapter(adapter);
    getClips();
  }

  private void getClips() {
    HashMap<String, String> params = new HashMap<>();
    params.put("parentId", "0");
    getClipsHttpCall = new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/GetBusinessCardClips", params, "Get");
    getClipsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          List<BusinessCardClip> list = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
              new TypeToken<List<BusinessCardClip>>() {
              }.getType());
          businessCardClips.clear();
          businessCardClips.addAll(list);
          adapter.notifyDataSetChanged();
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
      }

      @Override public void onSessionTimeOut() {
        restoreSession();
      }
    });
  }

  @OnClick(R.id.tv_add_group) @Override public void onClick(View v) {
    EditDialogFragment.newInstance("请填写分组名称", "add").show(getSupportFragmentManager(), null);
  }

  @Override public void onEditConfirm(String content, String type) {
    if (TextUtils.isEmpty(content)) {
      Toast.makeText(this, "请填写分组名称", Toast.LENGTH_SHORT).show();
      return;
    }
    JsonObject clip = new JsonObject();
    clip.addProperty("Name", content);
    String session = PersistenceUtil.getSession(this);
    if ("add".equals(type)) {
      send(new HttpCall(session, "BusinessCardClip/Save", RequestBody.create(Utils.createUtf8MediaType(), clip.toString()), false));
    } else {
      clip.addProperty("ID", modifyClip.getID());
      send(new HttpCall(session, "BusinessCardClip/Modify", RequestBody.create(Utils.createUtf8MediaType(), clip.toString()), "put"));
    }
  }

  /**
   * Sends an add, rename or delete; on success the groups are reloaded, otherwise the status text
   * is shown.
   */
  private void send(HttpCall httpCall) {
    LoadingViewShow();
    editClipHttpCall = httpCall;
    editClipHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        LoadingViewDismiss();
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          setResult(101);
          getClips();
        } else {
          Toast.makeText(ClipsGroupManagerActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
        LoadingViewDismiss();
      }

      @Override public void onSessionTimeOut() {
        LoadingViewDismiss();
        restoreSession();
      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onLoginSuccess() {
    getClips();
  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (getClipsHttpCall != null) getClipsHttpCall.cancel();
    if (editClipHttpCall != null) editClipHttpCall.cancel();
    ButterKnife.unbind(this);
  }
}
