/*
 * Receives WeChat payment results and passes them to the rest of the app. onCreate stops at once
 * if Constant.APPID is empty; otherwise it builds the API and hands it the launching intent, as
 * onNewIntent does for later ones. The API calls back onResp, which shows a toast for a cancelled
 * or failed payment, broadcasts the error code under PAY_RESULT_ACTION with extra ERR_CODE, and
 * closes the activity.
 */
package info.valmelin.dzmp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import info.valmelin.dzmp.model.Constant;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String PAY_RESULT_ACTION = "info.valmelin.dzmp.PayResult";
    private IWXAPI api;
    public static final String ERR_CODE = "errCode";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        if(TextUtils.isEmpty(Constant.APPID)){
            Log.i("view","testtestAPPID不能为空");
            finish();
            // Returning skips createWXAPI, so no API is built with an empty app id.
            return;
        }
        api = WXAPIFactory.createWXAPI(this, Constant.APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("view","testtestonReq"+req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses get a toast: -2 shows the cancel message, -1 the error message, and
        // any other code, success included, shows none.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if(resp.errCode == -2)
                Toast.makeText(WXPayEntryActivity.this,"取消支付",Toast.LENGTH_SHORT).show();
            else if(resp.errCode == -1 ){
                Toast.makeText(WXPayEntryActivity.this,"异常错误",Toast.LENGTH_SHORT).show();
            }
        }
        // Sent for every response, not only payments, so receivers must check ERR_CODE. It goes
        // through LocalBroadcastManager, so it stays in this app and no other app can send it.
        Intent intent = new Intent(PAY_RESULT_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra(ERR_CODE,resp.errCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Closes only after the broadcast is sent.
        finish();
    }


}
