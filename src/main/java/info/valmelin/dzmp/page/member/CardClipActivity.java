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
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.MakePhoneCallDialogFragment;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.CardDetail;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;
import info.valmelin.dzmp.view.ChooseDialogFragment;
import info.valmelin.dzmp.view.adapter.member.CardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 分组名片: the cards of one clip group, picked from GetAllCards by their BusinessCardClipID. A row
 * opens the card, a chat, a call (line or mobile) or the card's "more" screen, as in ClipsActivity;
 * any result from "more" (card removed or moved) reloads the list.
 */
public class CardClipActivity extends LoadingViewBaseActivity implements ChooseDialogFragment.OnChoosePhoneTypeClickListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.et_search) EditText et_search;
  @Bind(R.id.rv_cards) RecyclerView rv_cards;

  /**
   * The rows shown: the loaded cards that accept lets through. The adapter holds this list.
   */
  protected final List<CardDetail> cards = new ArrayList<>();
  private List<CardDetail> allCards;
  private CardDetail clickCard;
  private ChooseDialogFragment dialogFragment;
  private HttpCall getAllCardsHttpCall;
  private HttpCall getBusinessCardInfoHttpCall;

  public static void startIntent(Activity activity, String businessCardClipId) {
    Intent intent = new Intent(activity, CardClipActivity.class);
    intent.putExtra("businessCardClipId", businessCardClipId);
    activity.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card_clip);
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);
    initActionBar(toolbar);
    rv_cards.setLayoutManager(new LinearLayoutManager(this));
    rv_cards.setAdapter(createAdapter());
    getAllCards();
  }

  protected RecyclerView.Adapter createAdapter() {
    CardAdapter adapter = new CardAdapter(this);
    adapter.setOnCardItemClick(new CardAdapter.OnCardItemClick() {
      @Override public void onCardItemClick(CardDetail card) {
        showBusinessCard(card);
      }

      @Override public void onCardMsgClick(CardDetail card) {
        chat(card);
      }

      @Override public void onCardPhoneClick(CardDetail card) {
        call(card);
      }

      @Override public void onCardMoreClick(CardDetail card) {
        BusinessCardMoreInfoActivity.startIntent(CardClipActivity.this, card.getBusinessCardID());
      }
    });
    adapter.setData(cards);
    return adapter;
  }

  /**
   * Whether a card of my clip is shown here: here, the cards of this group.
   */
  protected boolean accept(CardDetail card) {
    return TextUtils.equals(card.getBusinessCardClipID(), getIntent().getStringExtra("businessCardClipId"));
  }

  protected void showCards() {
    cards.clear();
    if (allCards != null) {
      for (CardDetail card : allCards) {
        if (accept(card)) cards.add(card);
      }
    }
    rv_cards.getAdapter().notifyDataSetChanged();
  }

  private void getAllCards() {
    getAllCardsHttpCall = new HttpCall(PersistenceUtil.getSession(this), "BusinessCardClip/GetAllCards",
        new HashMap<String, String>(), "Get");
    getAllCardsHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          allCards = new Gson().fromJson(GsonUtil.getDataObject(response.body()),
              new TypeToken<List<CardDetail>>() {
              }.getType());
          showCards();
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
      }

      @Override public void onSessionTimeOut() {
        restoreSession();
      }
    });
  }

  protected void showBusinessCard(CardDetail cardDetail) {
    getBusinessCardInfoHttpCall = new HttpCall(PersistenceUtil.getSession(this),
        "BusinessCard/GetBusinessCard/" + cardDetail.getBusinessCardID(), new HashMap<String, String>(), "Get");
    getBusinessCardInfoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          BusinessCardInfo businessCardInfo =
              new Gson().fromJson(GsonUtil.getDataObject(response.body()), BusinessCardInfo.class);
          if (businessCardInfo != null) {
            BusinessCardDetailActivity.startIntent(CardClipActivity.this, businessCardInfo);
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

  protected void chat(CardDetail cardDetail) {
    ChatActivity.startIntentCard(this, R.style.App_Theme_Red, cardDetail.getName(), null,
        cardDetail.getPortrait(), cardDetail.getUserID(), cardDetail, cardDetail.getBusinessCardClipID());
  }

  protected void call(CardDetail cardDetail) {
    clickCard = cardDetail;
    if (dialogFragment == null) dialogFragment = ChooseDialogFragment.newInstance();
    dialogFragment.show(getSupportFragmentManager(), null);
  }

  @Override public void onSingleCall() {
    UserDetailInfo userDetailInfo = PersistenceUtil.getUserDetailInfo(this);
    if (userDetailInfo == null) return;
    if (TextUtils.isEmpty(userDetailInfo.getPhone())) {
      startActivity(new Intent(this, WxBindPhoneActivity.class));
    } else {
      Intent intent = new Intent(this, SinglePhoneActivity.class);
      intent.putExtra("phone", clickCard.getPhone());
      startActivity(intent);
    }
  }

  @Override public void onMainCall() {
    if (!TextUtils.isEmpty(clickCard.getPhone())) {
      MakePhoneCallDialogFragment.newInstance("", clickCard.getPhone()).show(getSupportFragmentManager(), null);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_CANCELED) {
      getAllCards();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onLoginSuccess() {
    getAllCards();
  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (getAllCardsHttpCall != null) getAllCardsHttpCall.cancel();
    if (getBusinessCardInfoHttpCall != null) getBusinessCardInfoHttpCall.cancel();
    ButterKnife.unbind(this);
  }
}
