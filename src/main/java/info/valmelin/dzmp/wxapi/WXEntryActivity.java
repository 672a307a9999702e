/*
 * Handles the WeChat SDK callbacks for login and sharing. onCreate, and onNewIntent for later
 * intents, pass the incoming intent to the WeChat API, which calls back onReq or onResp. On
 * success, onResp gives the login authorization code to the static UserLoginActivity.instance, or
 * shows a toast for a finished share. The activity closes after each response, and at once if the
 * first intent is not handled.
 */
package info.valmelin.dzmp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import info.valmelin.dzmp.page.user.UserLoginActivity;

/**
 * 微信开放平台登录
 * 登录和分享的回调都在这里处理
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "填写自己的AppSecret";
    private IWXAPI mWeixinAPI;//微信api接口，用于登录、分享到朋友圈等操作

    private static String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取微信api
        mWeixinAPI = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, true);
        // handleIntent reports whether it recognised and dispatched the intent; when it returns
        // false, no callback will come, so the activity finishes rather than staying open empty.
        boolean eventHandle = mWeixinAPI.handleIntent(getIntent(), this);
        Log.i("view", "testtest=onCreate");
        if (!eventHandle) {
            Log.i("view", "testtest=onCreateFinish");
            finish();
        }
    }

    /**
     * Reuses the API built in onCreate; setIntent makes later getIntent calls see this intent
     * instead of the launching one.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
        Log.i("view", "testtest=onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("view", "testtest=onReq");
    }

    @Override
    public void onResp(BaseResp resp) {

        Log.i("view", "testtestWXerrCode=" + resp.errCode);

        // Denied and cancelled results do nothing here, but the activity still finishes below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意授权
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    Log.i("view", "testtestWXCode received");
                    Log.i("view", "testtestSenReq2");
                    // When no login screen instance exists, the code is dropped and the login does
                    // not continue.
                    if (UserLoginActivity.instance != null) {
                        UserLoginActivity.instance.onGetWxLoginCode(code);
                        Log.i("view", "testtestSenReq3");
                    }
                } else if (resp instanceof SendMessageToWX.Resp) {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Runs for every error code, so this activity never stays visible after a response.
        finish();
    }

    private void getAccess_token(String code) {
        //拼接URL
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + WEIXIN_APP_ID
                + "&secret=" + APP_SECRET
                + "&code="
                + code
                + "&grant_type=authorization_code";
    }

    private void getUserMesg(String accecc_token, String openid) {
        //拼接URL
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token="
                + accecc_token + "&openid=" + openid;
    }
}
