/*
 * Payment screen opened with scanned text. The part after the first '=' is taken as the seller's
 * user id. onCreate starts three independent requests: the seller's profile for the header, the
 * seller's coupon settings, and the logged-in user's details that hold the coupon balance. Edits
 * to the amount field recompute the coupon label, which stays blank until both the seller settings
 * and the user details have arrived. Confirm hands the seller id and the formatted amount to the
 * member payment screen, and onDestroy cancels all three requests.
 */
package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.ScavengingSeller;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UnderLinePayActivity extends LoadingViewBaseActivity implements View.OnClickListener {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.iv_portrait) ImageView iv_portrait;
  @Bind(R.id.tv_name) TextView tv_name;
  @Bind(R.id.et_money) EditText et_money;
  @Bind(R.id.tv_confirm) TextView tv_confirm;
  @Bind(R.id.iv_switch) ImageView iv_switch;
  @Bind(R.id.tv_useCoupon) TextView tv_useCoupon;

  /**
   * Profile of the scanned seller. It is used only to fill the portrait and the name.
   */
  private UserDetailInfo udi;
  private String code;
  private String userId;
  /**
   * True only while the amount field is non-empty. It gates the confirm tap and decides the
   * button's colour.
   */
  private boolean canSubmit = false;
  private HttpCall getDetailHttpCall;
  private HttpCall getSellerHttpCall;
  private HttpCall getUserInfoDetailHttpCall;
  private ScavengingSeller scavengingSeller;
  /**
   * The logged-in user's details. setCoupon reads the coupon balance from it.
   */
  private UserDetailInfo currentUserDetailInfo;
  /**
   * Coupon switch state. It starts on and can change only when the seller allows coupons.
   */
  private boolean isOpen = true;

  public static void startInent(Context context, String code) {
    Intent intent = new Intent(context, UnderLinePayActivity.class);
    intent.putExtra("code", code);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    code = getIntent().getStringExtra("code");
    setContentView(R.layout.activity_under_line_pay);
    ButterKnife.bind(this);
    StatusBarUtils.tintStatusBar(this);
    initActionBar(toolbar);


    try {
      // For "a=123" this gives "123", and for "a=1=2" it gives "1". If there is no '=' the index
      // is out of range, and a null code throws as well; both are caught below and close the
      // screen.
      userId = code.split("=")[1];
      getUserDetail(userId);

      // An empty amount turns the button grey and blocks submit. Any other text turns it red and
      // recomputes the coupon label.
      et_money.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
          if (TextUtils.isEmpty(s.toString())) {
            canSubmit = false;
            tv_confirm.setBackgroundResource(R.drawable.btn_corner_4dp_grey_bg);
          } else {
            canSubmit = true;
            tv_confirm.setBackgroundResource(R.drawable.btn_corner_4dp_red_bg);

            // The return value is discarded, so only the label is updated here.
            setCoupon(s.toString());
          }
        }
      });
      // The three requests can finish in any order. setCoupon checks for both of the two it
      // depends on.
      isCanUseCoupon();

      getUserInfoDetail();
    } catch (Exception e) {
      Toast.makeText(this, "二维码无效", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * Returns the coupon to apply as a 2-decimal string. It returns "0" without touching the label
   * when seller or user info is missing or the amount is not a number, and clears the label and
   * returns "0" when the switch is off or the seller does not allow coupons.
   */
  private String setCoupon(String money) {
    if (scavengingSeller == null || currentUserDetailInfo == null) {
      return "0";
    }
    if (!isOpen || !Boolean.parseBoolean(scavengingSeller.getAllowUseCoupon())) {
      tv_useCoupon.setText("");
      return "0";
    }

    double currentMoney;
    try {
      currentMoney = Double.parseDouble(money);
    } catch (NumberFormatException e) {
      return "0";
    }
    String currentPercent = scavengingSeller.getUseCouponPercent();
    // The balance is divided by 100 and rounded to two places. For example, 12345 becomes
    // "123.45".
    String currentCanUseCoupon = new BigDecimal(currentUserDetailInfo.getCoupon()).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toPlainString();

    Log.i("view", "testtestPercent=" + currentPercent);
    Log.i("view", "testtestcurrentCanUseCoupon=" + currentCanUseCoupon);

    //可以使用的代金券总额
    //金额 使用代金券的百分比
    String coupon = new BigDecimal(currentMoney).multiply((new BigDecimal(currentPercent).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN))).toPlainString();
    // The coupon is capped at the available balance. In the example, a balance of 5.00 makes the
    // coupon "5.00".
    if (Double.parseDouble(coupon) > Double.parseDouble(currentCanUseCoupon)) {
      coupon = currentCanUseCoupon;
    }
    // Final rounding is HALF_EVEN, so 2.125 becomes 2.12. This also trims the long binary
    // expansion that new BigDecimal(double) produces for amounts such as 0.1.
    String tempcoupon = new BigDecimal(coupon).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    tv_useCoupon.setText("可用" + tempcoupon + "代金券抵扣" + tempcoupon + "元");

    return tempcoupon;
  }

  /**
   * 获取个人用户详情信息
   */
  private void getUserInfoDetail() {
    HashMap<String, String> map = new HashMap<>();
    // The request sends the stored session and no parameters, so the server answers with the
    // logged-in user's details.
    getUserInfoDetailHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User/GetUserInfo", map, "Get");
    getUserInfoDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        Log.i("view", "getUserDetail=" + response.body());
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          JsonElement jsonElement = GsonUtil.getDataObject(response.body());
          // The details are only stored. The label updates on the next amount edit, not when this
          // arrives.
          currentUserDetailInfo = new Gson().fromJson(jsonElement, UserDetailInfo.class);
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {

      }

      @Override public void onSessionTimeOut() {

      }


    });
  }

  /**
   * Fetches the seller's coupon settings and sets the switch image from the allow flag. isOpen is
   * not touched.
   */
  private void isCanUseCoupon() {
    Map<String, String> map = new HashMap<>();
    map.put("sellerId", userId);
    getSellerHttpCall = new HttpCall(PersistenceUtil.getSession(this), "ScavengingPayment/GetSeller", map, "Get");
    getSellerHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        Log.i("view", "testtestGetSeller=" + response.body());
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          JsonElement jsonElement = GsonUtil.getDataObject(response.body());
          scavengingSeller = new Gson().fromJson(jsonElement, ScavengingSeller.class);

          if (scavengingSeller != null) {
            // parseBoolean is true only for "true" in any case; null or any other text counts as
            // not allowed.
            if (Boolean.parseBoolean(scavengingSeller.getAllowUseCoupon())) {
              iv_switch.setImageResource(R.drawable.button_open);
            } else {
              iv_switch.setImageResource(R.drawable.button_close);
            }
          }
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {

      }

      @Override public void onSessionTimeOut() {

      }
    });
  }

  private void getUserDetail(String userId) {
    Map<String, String> map = new HashMap<>();
    map.put("ID", userId);
    // Fetches the scanned seller's profile by ID, using the stored session.
    getDetailHttpCall = new HttpCall(PersistenceUtil.getSession(this), "User/GetDetail", map, "Get");
    getDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
      @Override public void onSuccess(Call<String> call, Response<String> response) {
        Log.i("view", "testtestGetDetail=" + response.body());
        if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
          JsonElement jsonElement = GsonUtil.getDataObject(response.body());
          udi = new Gson().fromJson(jsonElement, UserDetailInfo.class);

          // The portrait path from the response is appended to the base address before loading.
          ImageLoader.with(UnderLinePayActivity.this).loadPortrait(MainConfig.BaseAddress + udi.getPortrait(), iv_portrait);
          tv_name.setText(udi.getName());
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {

      }

      @Override public void onSessionTimeOut() {

      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Each pending request is cancelled so a late callback does not write to views after unbind.
    if (getDetailHttpCall != null) {
      getDetailHttpCall.cancel();
    }

    if (getSellerHttpCall != null) {
      getSellerHttpCall.cancel();
    }

    if (getUserInfoDetailHttpCall != null) {
      getUserInfoDetailHttpCall.cancel();
    }
    ButterKnife.unbind(this);
  }

  @OnClick({ R.id.iv_switch, R.id.tv_confirm }) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_switch:
        // Taps are ignored until the seller settings have loaded and allow coupons.
        if (scavengingSeller == null || !Boolean.parseBoolean(scavengingSeller.getAllowUseCoupon())) {
          return;
        }
        // Only the image and the flag change. The coupon label is recomputed on the next amount
        // edit.
        if (isOpen) {
          iv_switch.setImageResource(R.drawable.button_close);
          isOpen = false;
        } else {
          iv_switch.setImageResource(R.drawable.button_open);
          isOpen = true;
        }
        break;
      case R.id.tv_confirm:
        // This does nothing while the amount is empty. If formatting throws, the exception is
        // swallowed and the tap has no effect.
        if (canSubmit) {
          try {
            String formatMoney = Utils.formatMoney(et_money.getText().toString());
            // The target is the activity of the same name in the member package. It receives the
            // seller id, "0" and the formatted amount.
            info.valmelin.dzmp.page.member.UnderLinePayActivity.startIntent(this, userId, "0", formatMoney);
          } catch (Exception e) {
          }
        }
        break;
    }
  }

  /**
   * These base-class callbacks have no work to do here.
   */
  @Override public void onLoginSuccess() {

  }

  @Override public void onLoginFail() {

  }

  @Override public void onLoadingViewDismiss(DialogInterface dialog) {

  }
}
