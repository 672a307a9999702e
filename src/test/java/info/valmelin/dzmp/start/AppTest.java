package info.valmelin.dzmp.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Backend;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The app run from its launcher against the backend stand-in, with the user's actions on the top screen or its dialog. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    protected Host host;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        host = new Host(Boolean.getBoolean("print"));
    }

    /** Starts the app from the launcher, with a login kept from an earlier run when phone is given. */
    protected Activity launch(String phone, String password) throws Exception {
        if (phone != null) Host.storeLogin(backend, phone, password);
        host.launch();
        return settle();
    }

    protected Activity settle() throws Exception {
        return host.run(500, 20000);
    }

    /** The showing dialog's view with this id, else the top screen's. */
    protected View view(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        return v != null ? v : host.top().findViewById(id);
    }

    protected void type(int id, String text) {
        Host.type((TextView) view(id), text);
    }

    protected Activity click(int id) throws Exception {
        Host.tap(view(id));
        return settle();
    }

    /** Clicks the view showing this text in the showing dialog, else on the top screen. */
    protected Activity clickText(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : host.top().getWindow().getDecorView();
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts());
        Host.tap(v);
        return settle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Visible texts of the top screen and of the showing dialog. */
    protected List<String> texts() {
        List<String> out = Host.texts(host.top().getWindow().getDecorView(), new ArrayList<>());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) Host.texts(d.getWindow().getDecorView(), out);
        return out;
    }

    protected String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A code that is not the one last sent to the phone. */
    protected String wrongCode(String phone) {
        return "000000".equals(backend.lastCode(phone)) ? "111111" : "000000";
    }

    protected JsonObject user(String phone) {
        return backend.find("users", "phone", phone);
    }

    /** From the login screen: phone and password, then login. */
    protected Activity passwordLogin(String phone, String password) throws Exception {
        type(R.id.et_p, phone);
        type(R.id.et_pw, password);
        return click(R.id.btn_login);
    }

    /** WeChat calls the app back as after the user agreed to sign in: WXEntryActivity gets a SendAuth.Resp with the code. */
    protected Activity weChatCallsBack(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "dzmp_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp", wechat = "com.tencent.mm";
        int sdk = 638058496;
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, wechat));
        host.start(intent, -1);
        return settle();
    }
}
