/*
 * Shows the user's card clips as a list and lets the user switch to flat card lists ordered by
 * time, name or company. onCreate binds the views, fills the clip list from GetBusinessCardClips
 * and binds MainService so clipsCallback can be registered; onDestroy cancels pending calls,
 * removes that callback and unbinds. Choosing an order sets selectGroup; for modes 2 to 4 it
 * either fetches all cards through getAllCards or builds an adapter from cached cardDetails. Built
 * adapters are cached: getAllCards drops all three, and a removal result drops the name and
 * company ones. Card rows open the card detail, more info, chat, or a call chooser whose choice
 * arrives in onSingleCall or onMainCall.
 */
package info.valmelin.dzmp.page.member;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.event.ClipsCallback;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.fragment.member.GroupArrayDialogFragment;
import info.valmelin.dzmp.model.BusinessCardClip;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.CardDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.OnClipsItemClickListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.service.MainService;
import info.valmelin.dzmp.view.ChooseDialogFragment;
import info.valmelin.dzmp.view.adapter.ClipsTimeAdapter;
import info.valmelin.dzmp.view.adapter.member.ClipsAdapter;
import info.valmelin.dzmp.view.adapter.member.ClipsCompanyAdapter;
import info.valmelin.dzmp.view.adapter.member.ClipsNameAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ClipsActivity extends LoadingViewBaseActivity implements View.OnClickListener,
    GroupArrayDialogFragment.GroupArraySelectListener, ChooseDialogFragment.OnChoosePhoneTypeClickListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.tv_group_array) TextView tv_group_array;
  @Bind(R.id.tv_search) TextView tv_search;
  @Bind(R.id.rv_clips) RecyclerView rv_clips;

  /**
   * Current order mode, starting at 0 before any choice, then 1 to 4 as set by onGroupArraySelect.
   * At 0 a getAllCards success matches no branch, so it only refreshes cardDetails and shows no
   * card adapter.
   */
  private int selectGroup = 0;
  private HttpCall getBusinessCardClipHttpCall;
  private ClipsAdapter adapter;
  private ClipsTimeAdapter timeAdapter;
  private ClipsCompanyAdapter companyAdapter;
  private ClipsNameAdapter nameAdapter;
  private HttpCall getAllCardsHttpCall;
  private HttpCall getBusinessCardInfoHttpCall;
  private ChooseDialogFragment dialogFragment;
  /**
   * Card whose phone item was last tapped; the chooser dialog answers later through onSingleCall
   * or onMainCall, which read it.
   */
  private CardDetail clickCard;
  private ClipsCallback clipsCallback;
  private MainService mainService;
  /**
   * One connection instance, so the same object is passed to bindService and later to
   * unbindService.
   */
  private MyConnectService myConnectService=new MyConnectService();

  /**
   * Given to the clip adapter in initViews; getClips clears and refills this same list instead of
   * replacing it, and row clicks index into it.
   */
  private List<BusinessCardClip> businessCardClips = new ArrayList<>();
  /**
   * Stays null until the first successful GetAllCards response; modes 2 to 4 treat null as the
   * sign that a fetch is needed.
   */
  private List<CardDetail> cardDetails;

  public static void startIntent(Context context) {
    Intent intent = new Intent(context, ClipsActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clips);
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);
    initActionBar(toolbar);
    // Created before bindService so it already exists when onServiceConnected registers it. In
    // group mode (1) the list is left as is; otherwise all cards are fetched again and the current
    // mode is re-applied.
    clipsCallback=new ClipsCallback() {
      @Override public void onDeleteCard(String cardId) {
        if(selectGroup!=1){
          getAllCards();
        }
      }

      @Override public void onChangeGroup(String cardId, String newGroup, String oldGroup) {
        if(selectGroup!=1){
          getAllCards();
        }

      }
    };
    // initViews runs before getClips so the adapter that getClips notifies already exists when its
    // response arrives.
    initViews();
    getClips();
    Intent intent=new Intent(this,MainService.class);
    // BIND_AUTO_CREATE creates the service if needed; the callback is registered only once
    // onServiceConnected runs.
    bindService(intent,myConnectService, Context.BIND_AUTO_CREATE);
  }

  private void initViews() {
    adapter=new ClipsAdapter(this);
    adapter.setOnClipsItemClick(new ClipsAdapter.OnClipsItemClick() {
      @Override public void onClipsItemClick(int position) {
        // The row position indexes businessCardClips, so the clip shown in that row supplies its
        // ID.
        CardClipActivity.startIntent(ClipsActivity.this,businessCardClips.get(position).getID());
      }
    });
    adapter.setData(businessCardClips);
    rv_clips.setLayoutManager(new LinearLayoutManager(this));
    rv_clips.setAdapter(adapter);
  }

  private void getClips() {
    Map<String, String> params = new HashMap<>();
    params.put("parentId", "0");
    getBusinessCardClipHttpCall = new HttpCall(PersistenceUtil.getSession(ClipsActivity.this),
        "BusinessCardClip/GetBusinessCardClips", params, "Get");
    getBusinessCardClipHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        Log.i("view","testtestGetBusinessCardClips="+response.body());
        // Only a passing status replaces the list; on a failed status, failure or session timeout
        // the current clips stay shown.
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          List<BusinessCardClip> businessCardClipList = new Gson().fromJson(
              GsonUtil.getDataObject(response.body()), new TypeToken<List<BusinessCardClip>>() {
              }.getType());
          // The adapter is notified once for the emptied list and again after the new clips are
          // added, so it ends showing only this response's clips.
          businessCardClips.clear();
          adapter.notifyDataSetChanged();
          businessCardClips.addAll(businessCardClipList);
          adapter.notifyDataSetChanged();

        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
      }

      @Override public void onSessionTimeOut() {

      }
    });
  }

  private void cardPhoneClick() {
    // Created on the first phone tap and reused for later ones.
    if (dialogFragment == null) dialogFragment = ChooseDialogFragment.newInstance();
    dialogFragment.show(getSupportFragmentManager(), null);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_group, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case android.R.id.home:
        finish();
        break;
      case R.id.menu_group:
        ClipsGroupManagerActivity.startIntent(this);
        break;
    }
    // Both handled items still fall through to super, as do all other items.
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Each call field holds only the latest request of its kind, since every fetch replaces it;
    // that latest one is cancelled if it was ever created.
    if (getBusinessCardClipHttpCall != null) getBusinessCardClipHttpCall.cancel();
    if (getAllCardsHttpCall != null) getAllCardsHttpCall.cancel();
    if (getBusinessCardInfoHttpCall != null) getBusinessCardInfoHttpCall.cancel();
    if (dialogFragment != null && dialogFragment.isVisible()) dialogFragment.dismiss();
    // mainService stays null if the service never connected; the key matches the one used in
    // addCallBack.
    if(mainService!=null)mainService.removeCallback("ClipsCallback",clipsCallback);
    unbindService(myConnectService);
    ButterKnife.unbind(this);
  }

  @OnClick({R.id.tv_group_array, R.id.tv_search}) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_group_array:
        // With no clips loaded, tapping the order text does nothing.
        if (businessCardClips != null && businessCardClips.size() > 0) {
          // The dialog receives the current mode.
          GroupArrayDialogFragment.newInstance(selectGroup)
              .show(getSupportFragmentManager(), null);
        }
        break;
      case R.id.tv_search:
        SearchBusinessCardActivity.startIntent(this);
        break;
    }
  }

  /**
   * Fetches every card with no parameters. On a passing status it replaces cardDetails, drops all
   * three cached card adapters and re-applies the current mode, so modes 2 to 4 build fresh
   * adapters from the new data. For example, after a delete callback in mode 3, nameAdapter is
   * null and setNameAdapter regroups the new list; in mode 1 the clip adapter is just shown again.
   */
  private void getAllCards() {
    HashMap<String, String> params = new HashMap<>();
    getAllCardsHttpCall =
        new HttpCall(PersistenceUtil.getSession(ClipsActivity.this), "BusinessCardClip/GetAllCards",
            params, "Get");
    getAllCardsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        Log.i("view","testtestGetAllCard="+response.body());
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          cardDetails = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
              new TypeToken<List<CardDetail>>() {
              }.getType());
          timeAdapter=null; nameAdapter=null; companyAdapter=null;
          if(selectGroup==1){
            rv_clips.setAdapter(adapter);
            adapter.notifyDataSetChanged();
          }else if(selectGroup==2){
            setTimeAdapter();
          }else if(selectGroup==4){
            setCompanyAdapter();
          }else if(selectGroup==3){
            setNameAdapter();
          }
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {

      }

      @Override public void onSessionTimeOut() {

      }
    });
  }

  // 1: by group, 2: by time, 3: by name, 4: by company
  @Override public void onGroupArraySelect(int select) {
    // Set before any fetch so that the getAllCards success branch applies the newly chosen mode.
    selectGroup = select;
    if (select == 1) {
      // Mode 1 shows the clip list again without any request.
      rv_clips.setAdapter(adapter);
      tv_group_array.setText("按分组排序");
    } else if (select == 2) {
      // The first time a card mode is chosen there are no cards yet, so the adapter is attached
      // only when the getAllCards response arrives.
      if (cardDetails == null) {
        getAllCards();
      } else {
        setTimeAdapter();
      }
      tv_group_array.setText("按时间排序");
    } else if (select == 4) {
      if (cardDetails == null) {
        getAllCards();
      } else {
        setCompanyAdapter();
      }
      tv_group_array.setText("按公司排序");
    } else if (select == 3) {
      if (cardDetails == null) {
        getAllCards();
      } else {
        setNameAdapter();
      }
      tv_group_array.setText("按姓名排序");
    }
  }

  /**
   * Builds or reuses the company-ordered card adapter.
   */
  private void setCompanyAdapter() {
    // A built adapter is reused as is; getAllCards and a removal drop it first, so changed
    // cardDetails are regrouped.
    if(companyAdapter!=null){
      rv_clips.setAdapter(companyAdapter);
      companyAdapter.notifyDataSetChanged();
      return;
    }
    // Without cards there is nothing to build; the adapter stays null until data arrives.
    if(cardDetails==null)return;
    // collect cards grouped by company, each company once
    List<CardDetail>details=new ArrayList<>();
    // For each card whose company is not yet in details, all cards with that company are appended
    // in their original order. Example: companies A, B, A, C give j=0 adding cards 0 and 2, j=1
    // adding card 1, j=2 skipped, j=3 adding card 3, so the order is 0, 2, 1, 3. TextUtils.equals
    // treats two null companies as equal, so cards without a company form one group.
    for(int j=0;j<cardDetails.size();j++){
      String company=cardDetails.get(j).getCompany();
      boolean isContain=false;
      for(CardDetail cardDetail:details){
        if(TextUtils.equals(cardDetail.getCompany(),company))isContain=true;
      }
      if(!isContain){
        for(int k=0;k<cardDetails.size();k++){
          if(TextUtils.equals(company,cardDetails.get(k).getCompany())){
            details.add(cardDetails.get(k));
          }
        }
      }
    }
    Log.i("view","testtestCompanyDetailSize="+details.size());
    // The row actions are the same in all three card adapters: container opens the fetched card
    // detail, more opens more info, phone stores clickCard and shows the chooser, message opens
    // chat.
    companyAdapter=new ClipsCompanyAdapter(this);
    companyAdapter.setOnClipsItemClickListener(new OnClipsItemClickListener() {
      @Override public void onItemContainerClick(int position,CardDetail cardDetail) {
        getBusinessCardDetail(cardDetail);
      }

      @Override public void onItemMoreClick(int position,CardDetail cardDetail) {
        BusinessCardMoreInfoActivity.startIntent(ClipsActivity.this,cardDetail.getBusinessCardID());
      }

      @Override public void onItemPhoneClick(int position,CardDetail cardDetail) {
        clickCard = cardDetail;
        cardPhoneClick();
      }

      @Override public void onItemMsgClick(int position,CardDetail cardDetail) {
        ChatActivity.startIntentCard(ClipsActivity.this, R.style.App_Theme_Red,
            cardDetail.getName(), null, cardDetail.getPortrait(), cardDetail.getUserID(), cardDetail,cardDetail.getBusinessCardClipID());
      }
    });
    companyAdapter.setData(details);
    rv_clips.setAdapter(companyAdapter);
  }

  /**
   * Requests the full card by appending the card's BusinessCardID to the path. On a passing status
   * it parses the data into BusinessCardInfo and opens the detail screen only when that parse
   * gives a non-null object. Of the requests here, only this one calls restoreSession on session
   * timeout.
   */
  private void getBusinessCardDetail(CardDetail cardDetail) {
      HashMap<String, String> params = new HashMap<>();
      getBusinessCardInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this),
          "BusinessCard/GetBusinessCard/"+cardDetail.getBusinessCardID(), params,
          "Get");
      getBusinessCardInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
        @Override public void onSuccess(Call<String> call, Response<String> response) {
          if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
            String dataJson = GsonUtil.getDataObject(response.body()).toString();
            BusinessCardInfo businessCardInfo =
                new Gson().fromJson(dataJson, BusinessCardInfo.class);
            if (businessCardInfo != null) {
              BusinessCardDetailActivity.startIntent(ClipsActivity.this, businessCardInfo);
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

  /**
   * Same grouping as setCompanyAdapter, but the key is the upper-cased result of
   * Utils.getFirstSpell on the first character of the name. If cards 0, 1 and 2 give keys L, W and
   * L, the order becomes 0, 2, 1, and letter groups follow their first appearance.
   */
  private void setNameAdapter() {
    if(nameAdapter!=null){
      rv_clips.setAdapter(nameAdapter);
      nameAdapter.notifyDataSetChanged();
      return;
    }
    if(cardDetails==null)return;
    // collect cards grouped by the first letter of the name's spelling
    List<CardDetail>details=new ArrayList<>();
    for(int j=0;j<cardDetails.size();j++){
      String name=Utils.getFirstSpell(cardDetails.get(j).getName().substring(0, 1)).toUpperCase();
      boolean isContain=false;
      for(CardDetail cardDetail:details){
        if(Utils.getFirstSpell(cardDetail.getName().substring(0, 1)).toUpperCase().equals(name))isContain=true;
      }
      if(!isContain){
        for(int k=0;k<cardDetails.size();k++){
          if(name.equals(Utils.getFirstSpell(cardDetails.get(k).getName().substring(0, 1)).toUpperCase())){
            details.add(cardDetails.get(k));
          }
        }
      }
    }
    nameAdapter=new ClipsNameAdapter(this);
    nameAdapter.setOnClipsItemClickListener(new OnClipsItemClickListener() {
      @Override public void onItemContainerClick(int position,CardDetail cardDetail) {
        getBusinessCardDetail(cardDetail);
      }

      @Override public void onItemMoreClick(int position,CardDetail cardDetail) {
        BusinessCardMoreInfoActivity.startIntent(ClipsActivity.this,cardDetail.getBusinessCardID());
      }

      @Override public void onItemPhoneClick(int position,CardDetail cardDetail) {
        clickCard = cardDetail;
        cardPhoneClick();
      }

      @Override public void onItemMsgClick(int position,CardDetail cardDetail) {
        ChatActivity.startIntentCard(ClipsActivity.this, R.style.App_Theme_Red,
            cardDetail.getName(), null, cardDetail.getPortrait(), cardDetail.getUserID(), cardDetail,cardDetail.getBusinessCardClipID());
      }
    });
    nameAdapter.setData(details);
    rv_clips.setAdapter(nameAdapter);
  }

  /**
   * Unlike the name and company modes, cards are passed in the order the server returned, without
   * regrouping.
   */
  private void setTimeAdapter() {
    if(timeAdapter!=null){
      rv_clips.setAdapter(timeAdapter);
      timeAdapter.notifyDataSetChanged();
      return;
    }
    timeAdapter=new ClipsTimeAdapter(this);
    timeAdapter.setOnClipsItemClickListener(new OnClipsItemClickListener() {
      @Override public void onItemContainerClick(int position,CardDetail cardDetail) {
        getBusinessCardDetail(cardDetail);
      }

      @Override public void onItemMoreClick(int position,CardDetail cardDetail) {
        BusinessCardMoreInfoActivity.startIntent(ClipsActivity.this,cardDetail.getBusinessCardID());
      }

      @Override public void onItemPhoneClick(int position,CardDetail cardDetail) {
        clickCard = cardDetail;
        cardPhoneClick();
      }

      @Override public void onItemMsgClick(int position,CardDetail cardDetail) {
        ChatActivity.startIntentCard(ClipsActivity.this, R.style.App_Theme_Red,
            cardDetail.getName(), null, cardDetail.getPortrait(), cardDetail.getUserID(), cardDetail,cardDetail.getBusinessCardClipID());
      }
    });
    timeAdapter.setData(cardDetails);
    rv_clips.setAdapter(timeAdapter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 101 reloads the clips; 1110 carries the id of a card removed on another screen.
    if(resultCode==101){
      getClips();
    }else if(resultCode==1110){
      String removeBusinessCardId=data.getStringExtra("removeBusinessCardId");
      // Walks backwards so that removing an entry does not shift the indexes still to be visited;
      // every entry with a matching id is removed.
      for(int i=cardDetails.size()-1;i>=0;i--){
        if(cardDetails.get(i).getBusinessCardID().equals(removeBusinessCardId)){
          cardDetails.remove(i);
          rv_clips.getAdapter().notifyDataSetChanged();
        }
      }
      // The name and company adapters are dropped so re-applying the mode regroups the shortened
      // list. The time adapter is kept and only notified. cardDetails is non-null here, so
      // onGroupArraySelect does not fetch again.
      nameAdapter=null; companyAdapter=null;
      onGroupArraySelect(selectGroup);
    }
  }

  /**
   * Returns without action when no user detail is stored. A user with no phone on their own
   * account is sent to bind one first; otherwise the clicked card's phone goes to
   * SinglePhoneActivity in the "phone" extra.
   */
  @Override public void onSingleCall() {
    UserDetailInfo userDetailInfo=PersistenceUtil.getUserDetailInfo(this);
    if(userDetailInfo==null)return;
    if(TextUtils.isEmpty(userDetailInfo.getPhone())){
      startActivity(new Intent(this,WxBindPhoneActivity.class));
    }else{
      Intent intent = new Intent(this, SinglePhoneActivity.class);
      intent.putExtra("phone", clickCard.getPhone());
      startActivity(intent);
    }
  }

  @Override public void onMainCall() {
    // A card with an empty phone opens no dialog.
    String phone = clickCard.getPhone();
    if (!TextUtils.isEmpty(phone)) {
      MakePhoneCallDialogFragment.newInstance("", phone).show(getSupportFragmentManager(), null);
    }
  }

  /**
   * The login and loading-dialog hooks take no action on this screen.
   */
  @Override public void onLoginSuccess() {

  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }

  private class MyConnectService implements ServiceConnection{
    /**
     * Casts the binder to MainService.MainBinder, keeps the service for onDestroy, and registers
     * clipsCallback under the key "ClipsCallback". On disconnect nothing happens, so mainService
     * keeps its last reference.
     */
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      mainService=((MainService.MainBinder)service).getMainService();
      mainService.addCallBack("ClipsCallback",clipsCallback);
    }

    @Override public void onServiceDisconnected(ComponentName name) {

    }
  }
}
