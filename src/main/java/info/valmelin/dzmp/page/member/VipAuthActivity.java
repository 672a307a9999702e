/*
 * Lets a user pick one membership level and route to the next step. Tapping a row sets the select
 * key and swaps check icons; tapping tv_next maps that key to a rank int. The Real choice goes to
 * RealNameAuthentication, after a confirm dialog if the stored user is approved or awaiting
 * approval. Higher choices are compared with the stored rank. An unverified user who picks a
 * higher rank goes to RealNameAuthentication; an approved or waiting user gets a cost HttpCall
 * whose success handler opens PayActivity for the matching level.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AuthenticationCosts;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.ConfirmDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class VipAuthActivity extends LoadingViewBaseActivity implements View.OnClickListener {

    /**
     * Rank numbers ordered from lowest to highest; chooseVipType compares them with the stored
     * user rank, so only a strictly larger value counts as an upgrade.
     */
    public static final int PuTongInt = 0;
    public static final int FenXiangInt = 1;
    public static final int FuDaoInt = 2;
    public static final int XueYuanInt = 3;
    public static final int JingXiaoShangInt = 4;
    /**
     * Display names, used both as the text in tv_vip_type and as the keys getTypeRank turns back
     * into rank numbers; callers must pass these exact strings.
     */
    public static final String PuTong = "普通会员";
    public static final String FenXiang = "分享会员";
    public static final String FuDao = "辅导会员";
    public static final String XueYuan = "学员";
    public static final String JingXiaoShang = "经销商";


    /**
     * Selection keys held in select and passed to VipAuthDetailActivity, which switches on the
     * same constants.
     */
    public static final String Real = "real";
    public static final String Share = "share";
    public static final String Fudao = "fudao";
    public static final String Xueyuan = "xueyuan";
    public static final String Jxs = "jxs";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * onClick sets gx on the chosen row's icon, and removeSelectImage resets the previously chosen
     * one to gx1.
     */
    @Bind(R.id.iv_select_real)
    ImageView iv_select_real;
    @Bind(R.id.iv_select_share)
    ImageView iv_select_share;
    @Bind(R.id.iv_select_xueyuan)
    ImageView iv_select_xueyuan;
    @Bind(R.id.iv_select_fudao)
    ImageView iv_select_fudao;
    @Bind(R.id.iv_select_jxs)
    ImageView iv_select_jxs;
    @Bind(R.id.tv_vip_type)
    TextView tv_vip_type;

    /**
     * Key of the chosen row, one of the five selection constants. It starts empty rather than null
     * because a switch on a null String throws, and next() refuses the empty value.
     */
    private String select = "";

    /**
     * Values copied from the launch intent in onCreate; each is null when the screen was opened
     * through the no-argument startIntent.
     */
    private String filePath, realName, cardName, cardNo, cardType, area;

    private HttpCall confimHttpCall;

    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Each value goes under its own extra key and is read back under the same key in onCreate.
     */
    public static void startIntent(Activity activity, String filePath, String realName, String cardName, String cardNo, String cardType, String area) {
        Intent intent = new Intent(activity, VipAuthActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("realName", realName);
        intent.putExtra("cardName", cardName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardType", cardType);
        intent.putExtra("area", area);
        activity.startActivity(intent);
    }

    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, VipAuthActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Extras are read first. setContentView must come before ButterKnife.bind so the views exist,
     * and bind must come before initActionBar and initViews, which use toolbar and tv_vip_type.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        realName = intent.getStringExtra("realName");
        cardName = intent.getStringExtra("cardName");
        cardNo = intent.getStringExtra("cardNo");
        cardType = intent.getStringExtra("cardType");
        area = intent.getStringExtra("area");
        setContentView(R.layout.activity_vip_auth);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The stored rank is parsed as a decimal int, so a non-numeric value throws
        // NumberFormatException; a null or empty rank skips the label.
        String rank = PersistenceUtil.getUserDetailInfo(this).getRank();
        if (!TextUtils.isEmpty(rank)) {
            int rankInt = Integer.parseInt(rank);
            // Values of zero or below show PuTong; values above JingXiaoShangInt match no branch
            // and leave the label as the layout set it. For example, rank "3" shows XueYuan.
            if (rankInt <= PuTongInt) {
                tv_vip_type.setText(getString(R.string.vip_type, PuTong));
            } else if (rankInt == FenXiangInt) {
                tv_vip_type.setText(getString(R.string.vip_type, FenXiang));
            } else if (rankInt == FuDaoInt) {
                tv_vip_type.setText(getString(R.string.vip_type, FuDao));
            } else if (rankInt == XueYuanInt) {
                tv_vip_type.setText(getString(R.string.vip_type, XueYuan));
            } else if (rankInt == JingXiaoShangInt) {
                tv_vip_type.setText(getString(R.string.vip_type, JingXiaoShang));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Each is null-checked because it may never have been created. Dismissing a still-showing
        // dialog here keeps it from outliving the activity's window.
        super.onDestroy();
        if (confimHttpCall != null) {
            confimHttpCall.cancel();
        }

        if (chooseVipType != null) {
            chooseVipType.cancel();
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // Clears the view fields through the binder once the screen is going away.
        ButterKnife.unbind(this);
    }

    /**
     * Callbacks from the base class; this screen takes no action on login results.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFail() {
    }

    /**
     * The rows act as a single choice. Tapping the row already chosen does nothing; otherwise the
     * old icon is reset, the new one is set and select is updated. The detail links only open a
     * page and leave select unchanged, and ll_huiyuan has no detail link.
     */
    @Override
    @OnClick({R.id.ll_huiyuan, R.id.tv_next, R.id.ll_share, R.id.tv_detail_share,
            R.id.ll_fudao, R.id.tv_detail_fudao, R.id.ll_xueyuan,
            R.id.tv_detail_xueyuan, R.id.ll_jxs, R.id.tv_detail_jxs})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next: {
                next();
                break;
            }
            case R.id.ll_huiyuan: {
                // Order matters: removeSelectImage reads the old select, so it must run before
                // select is overwritten.
                if (!select.equals(Real)) {
                    removeSelectImage();
                    iv_select_real.setImageResource(R.drawable.gx);
                    select = Real;
                }
                break;
            }
            case R.id.ll_share: {
                if (!select.equals(Share)) {
                    removeSelectImage();
                    iv_select_share.setImageResource(R.drawable.gx);
                    select = Share;
                }
                break;
            }
            case R.id.ll_fudao: {
                if (!select.equals(Fudao)) {
                    removeSelectImage();
                    iv_select_fudao.setImageResource(R.drawable.gx);
                    select = Fudao;
                }
                break;
            }
            case R.id.ll_xueyuan: {
                if (!select.equals(Xueyuan)) {
                    removeSelectImage();
                    iv_select_xueyuan.setImageResource(R.drawable.gx);
                    select = Xueyuan;
                }
                break;
            }
            case R.id.ll_jxs: {
                if (!select.equals(Jxs)) {
                    removeSelectImage();
                    iv_select_jxs.setImageResource(R.drawable.gx);
                    select = Jxs;
                }
                break;
            }
            // Passes the selection key, not the display name, because VipAuthDetailActivity
            // switches on the key constants.
            case R.id.tv_detail_share: {
                VipAuthDetailActivity.startIntent(this, Share);
                break;
            }
            case R.id.tv_detail_fudao: {
                VipAuthDetailActivity.startIntent(this, Fudao);
                break;
            }
            case R.id.tv_detail_xueyuan: {
                VipAuthDetailActivity.startIntent(this, Xueyuan);
                break;
            }
            case R.id.tv_detail_jxs: {
                VipAuthDetailActivity.startIntent(this, Jxs);
                break;
            }

        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; null or any other text
     * counts as not approved.
     */
    private boolean isApproved() {
        String ret = PersistenceUtil.getUserDetailInfo(this).getIsApproved();
        return Boolean.parseBoolean(ret);
    }

    private boolean isWaitApprove() {
        String ret = PersistenceUtil.getUserDetailInfo(this).getIsWaitingForApprove();
        return Boolean.parseBoolean(ret);
    }

    /**
     * 清除选中的图标
     */
    private void removeSelectImage() {
        // Resets the icon of the row currently named by select to gx1; when select is empty no
        // case matches and nothing changes.
        switch (select) {
            case Real: {
                iv_select_real.setImageResource(R.drawable.gx1);
                break;
            }
            case Share: {
                iv_select_share.setImageResource(R.drawable.gx1);
                break;
            }
            case Fudao: {
                iv_select_fudao.setImageResource(R.drawable.gx1);
                break;
            }
            case Xueyuan: {
                iv_select_xueyuan.setImageResource(R.drawable.gx1);
                break;
            }
            case Jxs: {
                iv_select_jxs.setImageResource(R.drawable.gx1);
                break;
            }
        }
    }


    private RequestBody toRequestBody(String content) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), content);
        return requestBody;
    }

    /**
     * Turns the selection key into a rank int and acts on it. For Real, an approved or waiting
     * user must confirm before RealNameAuthentication opens, and others go straight there. The
     * other four pass their display name to chooseVipType. For example, select = Jxs gives 4 and
     * calls chooseVipType(JingXiaoShang). The default -1 matches no case below, so nothing
     * happens.
     */
    private void next() {
        if (TextUtils.isEmpty(select)) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }

        int type;

        switch (select) {
            case Real: {
                type = PuTongInt;
                break;
            }
            case Share: {
                type = FenXiangInt;
                break;
            }
            case Fudao: {
                type = FuDaoInt;
                break;
            }
            case Xueyuan: {
                type = XueYuanInt;
                break;
            }
            case Jxs: {
                type = JingXiaoShangInt;
                break;
            }
            default:
                type = -1;
        }

        switch (type) {
            case PuTongInt: {
                // Approval is checked before waiting status, so a user with both flags set sees
                // the approved message.
                if (isApproved()) {
                    // The dialog is created only on first need; its listener opens
                    // RealNameAuthentication and then closes the dialog.
                    if (confirmDialog == null)
                        confirmDialog = new ConfirmDialog(this, "已通过审核,是否重新提交?", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog, int which) {
                                startActivity(new Intent(VipAuthActivity.this, RealNameAuthentication.class));
                                confirmDialog.dismiss();
                            }
                        });
                    confirmDialog.show();
                } else if (isWaitApprove()) {
                    if (confirmDialog == null)
                        confirmDialog = new ConfirmDialog(this, "已在审核中,是否要继续提交?", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog, int which) {
                                startActivity(new Intent(VipAuthActivity.this, RealNameAuthentication.class));
                                confirmDialog.dismiss();
                            }
                        });
                    confirmDialog.show();
                } else
                    startActivity(new Intent(this, RealNameAuthentication.class));
                break;
            }
            case FenXiangInt: {
                chooseVipType(FenXiang);
                break;
            }
            case FuDaoInt: {
                chooseVipType(FuDao);
                break;
            }
            case XueYuanInt: {
                chooseVipType(XueYuan);
                break;
            }
            case JingXiaoShangInt: {
                chooseVipType(JingXiaoShang);
                break;
            }
        }
    }

    /**
     * Most recent cost request, kept so onDestroy can cancel it; each call of
     * getAuhenticationCosts replaces it.
     */
    private HttpCall chooseVipType;

    /**
     * 选择vip类型
     */
    private void chooseVipType(String type) {


        // An empty stored rank counts as PuTongInt. Only a strictly higher target proceeds: with
        // rank "2", XueYuan (3) continues, while FenXiang (1) or FuDao (2) shows the toast.
        String rankStr = PersistenceUtil.getUserDetailInfo(this).getRank();
        int rank = TextUtils.isEmpty(rankStr) ? PuTongInt : Integer.parseInt(rankStr);
        if (getTypeRank(type) > rank) {
            // An approved or waiting user moves on to the cost lookup. Anyone else is sent to
            // RealNameAuthentication with the chosen display name, and this screen closes.
            if (isApproved() || isWaitApprove()) {
                getAuhenticationCosts(type);
            } else {
                RealNameAuthentication.startIntent(this, type);
                finish();
            }
        } else {
            Toast.makeText(this, "请选择更高等级的会员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inverse of the display-name constants. Any other string maps to PuTongInt, which never
     * exceeds a stored rank of zero or more, so chooseVipType rejects it.
     */
    private int getTypeRank(String type) {
        switch (type) {
            case PuTong:
                return PuTongInt;
            case FenXiang:
                return FenXiangInt;
            case FuDao:
                return FuDaoInt;
            case XueYuan:
                return XueYuanInt;
            case JingXiaoShang:
                return JingXiaoShangInt;
            default:
                return PuTongInt;
        }
    }


    /**
     * Last cost list parsed from the server response.
     */
    private List<AuthenticationCosts> authenticationCostses;

    /**
     * Builds a Get HttpCall to SellerAuhentication/GetAuhenticationCosts with the saved session
     * and no parameters, stores it in chooseVipType and registers the handler below. The timeout
     * and failure handlers are empty, so those cases show nothing to the user.
     */
    private void getAuhenticationCosts(String type) {
        HashMap<String, String> params = new HashMap<>();
        chooseVipType = new HttpCall(PersistenceUtil.getSession(this), "SellerAuhentication/GetAuhenticationCosts", params, "Get");
        chooseVipType.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // The body must carry a status that Utils.checkStatus accepts; otherwise the
                // response is ignored.
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Log.i("view", "testtestGetAuhenticationCosts=" + response.body());
                    Log.i("view", "testtestGetAuhenticationCostsType=" + type);
                    JsonElement dataObject = GsonUtil.getDataObject(response.body());
                    // TypeToken keeps the generic element type so Gson builds AuthenticationCosts
                    // objects instead of plain maps.
                    Type autheType = new TypeToken<ArrayList<AuthenticationCosts>>() {
                    }.getType();
                    authenticationCostses = new Gson().fromJson(dataObject, autheType);
                    if (authenticationCostses != null && 0 < authenticationCostses.size()) {
                        for (AuthenticationCosts authenticationCosts : authenticationCostses) {
                            // Each entry's level is parsed as an int and matched against the
                            // chosen rank. For FuDao that rank is 2, so an entry with level "2"
                            // opens PayActivity with its level and money, and this screen closes.
                            // A non-numeric level throws NumberFormatException.
                            if (Integer.parseInt(authenticationCosts.getLevel()) == getTypeRank(type)) {
                                PayActivity.startIntent(VipAuthActivity.this, authenticationCosts.getLevel(), authenticationCosts.getMoney());
                                finish();
                            }
                        }
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Base-class callback; nothing to do when the loading view closes.
     */
    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }
}
