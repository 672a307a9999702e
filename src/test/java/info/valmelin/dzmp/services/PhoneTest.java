package info.valmelin.dzmp.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.page.company.CompanyWebActivity;
import info.valmelin.dzmp.page.phone.ContactActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneTest extends ServicesTestBase {

    private void type(String keys) throws Exception {
        for (char k : keys.toCharArray()) Host.tap(item(String.valueOf(k)));
        run();
    }

    private JsonObject lastCall() {
        return backend.data.getAsJsonArray("phoneCalls").get(backend.data.getAsJsonArray("phoneCalls").size() - 1).getAsJsonObject();
    }

    /** Key taps build the number, the delete key drops the last digit. */
    @Test
    public void keypadBuildsTheNumber() throws Exception {
        section(PHONE);
        type("100866");
        click(R.id.btn_delete);
        assertEquals("10086", shown(R.id.tv_phone_number));
    }

    /** 专线拨打 asks the server to connect the user's phone with the number. */
    @Test
    public void dedicatedLineCallGoesThroughTheServer() throws Exception {
        section(PHONE);
        type("10086");
        assertTrue(click(R.id.fl_phone_single_call) instanceof SinglePhoneActivity);
        assertTrue(dialog().contains("通话成功,正在等待对方接通"));
        assertEquals("13800000001", lastCall().get("caller").getAsString());
        assertEquals("10086", lastCall().get("callee").getAsString());
    }

    /** An empty entry is refused by the server; without a stored user the login screen opens instead. */
    @Test
    public void dedicatedLineCallNeedsANumberAndAUser() throws Exception {
        section(PHONE);
        click(R.id.btn_delete);
        assertEquals("", shown(R.id.tv_phone_number));
        click(R.id.fl_phone_single_call);
        assertEquals("发起专线电话失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.data.getAsJsonArray("phoneCalls").size());

        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        back();
        back();
        arc(PHONE);
        type("10086");
        assertTrue(click(R.id.fl_phone_single_call) instanceof UserLoginActivity);
    }

    /** A banner ad opens its link as a web page. */
    @Test
    public void bannerAdOpensItsPage() throws Exception {
        section(PHONE);
        click(views(host.top().findViewById(R.id.vp_event), ImageView.class, new ArrayList<View>()).get(0));
        assertTrue(host.top() instanceof CompanyWebActivity);
        assertEquals("网页", shown(R.id.title));
        assertEquals("https://example.com/ad/call-plan", webPage());
    }

    /** The device's contacts, by pinyin initial; a contact's card places a 专线 call. */
    @Test
    public void contactsAreListedAndCalled() throws Exception {
        contact("王强", "139 0000 0003");
        contact("艾米", "13900000004");
        section(PHONE);
        click(R.id.tab_contacts);
        assertEquals(Arrays.asList("A", "艾米", "13900000004", "W", "王强", "139 0000 0003", "拨号", "联系人", "通话记录"), texts());
        assertTrue(click(item("王强").findViewById(R.id.ll_contact_content)) instanceof ContactActivity);
        assertTrue(click(R.id.ll_singlephone) instanceof SinglePhoneActivity);
        assertEquals("13900000003", lastCall().get("callee").getAsString());
    }

    /** Without the contacts permission the list stays empty until it is granted. */
    @Test
    public void contactsWaitForThePermission() throws Exception {
        contact("王强", "13900000003");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        section(PHONE);
        click(R.id.tab_contacts);
        assertEquals(Arrays.asList("拨号", "联系人", "通话记录"), texts());
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // the user allows it in the system's dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        run();
        assertTrue(texts().contains("王强"));
    }

    /** The call log, newest first; a call is returned over the 专线. */
    @Test
    public void callHistoryCallsBack() throws Exception {
        call("10086", 1700000000000L, 65);
        call("13900000004", 1700000600000L, 5);
        section(PHONE);
        click(R.id.tab_history);
        assertEquals(Arrays.asList("13900000004", "10086"), Arrays.asList(texts().get(0), texts().get(3)));
        assertTrue(texts().contains("65秒"));
        click(item("10086"));
        assertTrue(answer("专线拨打") instanceof SinglePhoneActivity);
        assertEquals("10086", lastCall().get("callee").getAsString());
    }

    /** A contact's card dials the number from the phone after a confirmation. */
    @Test
    public void contactCardDialsThePhone() throws Exception {
        contact("王强", "139-0000-0003");
        section(PHONE);
        click(R.id.tab_contacts);
        click(item("王强").findViewById(R.id.ll_contact_content));
        assertEquals(Arrays.asList("王强", "139-0000-0003", "手机拨打", "专线拨打"), texts());
        click(R.id.ll_phone);
        // the call goes to the phone's dialer, which isn't here: caught before the host follows it
        Host.tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(host.top()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
    }
}
