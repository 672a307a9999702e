package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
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
import info.valmelin.dzmp.model.CardDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.RemarkBusinessCard;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.service.MainService;
import info.valmelin.dzmp.view.adapter.member.ClipsGroupManagerAdapter;
import info.valmelin.dzmp.view.widget.EditDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 名片更多: one card of my clip. ll_remark sets its remark, tapping a group moves it there and
 * tv_delete removes it from the clip. A removal finishes with result 1110 and extra
 * "removeBusinessCardId", a move with RESULT_OK; both are passed on to MainService's ClipsCallbacks.
 */
public class BusinessCardMoreInfoActivity extends LoadingViewBaseActivity implements View.OnClickListener,
    EditDialogFragment.EditConfirmInterface {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.tv_name) TextView tv_name;
  @Bind(R.id.tv_company) TextView tv_company;
  @Bind(R.id.rv_groups) RecyclerView rv_groups;

  private String businessCardId;
  /**
   * This card as my clip holds it (with its group); null until GetAllCards answers, and every
   * action waits for it.
   */
  private CardDetail card;
  private final ArrayList<BusinessCardClip> businessCardClips = new ArrayList<>();
  private ClipsGroupManagerAdapter adapter;
  private HttpCall getAllCardsHttpCall;
  private HttpCall getClipsHttpCall;
  private HttpCall editHttpCall;
  private MainService mainService;
  private final ServiceConnection connection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      mainService = ((MainService.MainBinder) service).getMainService();
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      mainService = null;
    }
  };

  public static void startIntent(Activity activity, String businessCardId) {
    Intent intent = new Intent(activity, BusinessCardMoreInfoActivity.class);
    intent.putExtra("businessCardId", businessCardId);
    activity.startActivityForResult(intent, 0);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    businessCardId = getIntent().getStringExtra("businessCardId");
    setContentView(R.layout.activity_business_card_more_info);
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);
    initActionBar(toolbar);
    adapter = new ClipsGroupManagerAdapter(this, 1);
    adapter.setOnClipsGroupManagerListener(new ClipsGroupManagerAdapter.OnClipsGroupManagerListener() {
      @Override public void onItemClick(int position) {
        if (card == null || position < 0) return;
        moveTo(businessCardClips.get(position).getID());
      }

      @Override public void onDelete(int position) {
      }
    });
    adapter.setData(businessCardClips);
    rv_groups.setLayoutManager(new LinearLayoutManager(this));
    rv_groups.setAdapter(adapter);
    bindService(new Intent(this, MainService.class), connection, Context.BIND_AUTO_CREATE);
    getCard();
    getClips();
  }

  private void getCard() {
    getAllCardsHttpCall = new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/GetAllCards",
        new HashMap<String, String>(), "Get");
    getAllCardsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          List<CardDetail> cards = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
              new TypeToken<List<CardDetail>>() {
              }.getType());
          for (CardDetail cardDetail : cards) {
            if (cardDetail.getBusinessCardID().equals(businessCardId)) {
              card = cardDetail;
              tv_name.setText(card.getName());
              tv_company.setText(card.getCompany());
            }
          }
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
      }

      @Override public void onSessionTimeOut() {
        restoreSession();
      }
    });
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
      }
    });
  }

  @OnClick({R.id.ll_remark, R.id.tv_delete}) @Override public void onClick(View v) {
    if (card == null) return;
    switch (v.getId()) {
      case R.id.ll_remark:
        EditDialogFragment.newInstance("请填写备注", "remark").show(getSupportFragmentManager(), null);
        break;
      case R.id.tv_delete:
        send(new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/RemoveBusinessCard/" + businessCardId,
            new HashMap<String, String>(), "Delete"), new Runnable() {
          @Override public void run() {
            if (mainService != null) mainService.onDeleteCard(businessCardId);
            setResult(1110, new Intent().putExtra("removeBusinessCardId", businessCardId));
            finish();
          }
        });
        break;
    }
  }

  @Override public void onEditConfirm(String content, String type) {
    if (card == null) return;
    RemarkBusinessCard remark = new RemarkBusinessCard();
    remark.setRemark(content);
    remark.setBusinessCardClipId(card.getBusinessCardClipID());
    remark.setBusinessCardId(businessCardId);
    RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(remark, RemarkBusinessCard.class));
    send(new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/RemarkBusinessCard", body, "put"), new Runnable() {
      @Override public void run() {
        Toast.makeText(BusinessCardMoreInfoActivity.this, "备注成功", Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void moveTo(final String businessCardClipId) {
    JsonObject move = new JsonObject();
    move.addProperty("BusinessCardId", businessCardId);
    move.addProperty("BusinessCardClipId", businessCardClipId);
    RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), move.toString());
    send(new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/MoveBusinessCard", body, "put"), new Runnable() {
      @Override public void run() {
        if (mainService != null) mainService.onChangeGroup(businessCardId, card.getBusinessCardClipID(), businessCardClipId);
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  /**
   * Runs onOk when the server accepts; otherwise shows the status text.
   */
  private void send(HttpCall httpCall, final Runnable onOk) {
    LoadingViewShow();
    editHttpCall = httpCall;
    editHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        LoadingViewDismiss();
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          onOk.run();
        } else {
          Toast.makeText(BusinessCardMoreInfoActivity.this, GsonUtil.getStatus(response.body()), Toast.LENGTH_SHORT).show();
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
    getCard();
    getClips();
  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (getAllCardsHttpCall != null) getAllCardsHttpCall.cancel();
    if (getClipsHttpCall != null) getClipsHttpCall.cancel();
    if (editHttpCall != null) editHttpCall.cancel();
    unbindService(connection);
    ButterKnife.unbind(this);
  }
}
