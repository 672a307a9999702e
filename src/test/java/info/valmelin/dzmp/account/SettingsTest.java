/*
 * Checks the settings screen reached from the member home: binding a phone, logging out, changing
 * the display name, changing the password with a texted code, contacting service, and the About
 * page. Each test signs in with home() and then asserts the toast, the screen left on top, and
 * what the backend or the app's preferences now hold.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.AboutActivity;
import info.valmelin.dzmp.page.member.BusinessCardSetActivity;
import info.valmelin.dzmp.page.member.ChangePasswordActivity;
import info.valmelin.dzmp.page.member.ChangeProfileActivity;
import info.valmelin.dzmp.page.member.ProfileActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The settings screen and what it opens, and the About page. */
public class SettingsTest extends AccountTestBase {

    @Test
    public void bindPhoneAndLogOut() throws Exception {
        home();
        assertTrue(click(R.id.ll_set) instanceof BusinessCardSetActivity);
        tap("绑定手机");
        // This account already has a bound phone, so binding is refused with a toast.
        assertEquals("已绑定过手机", toast());
        assertTrue(tap("退出登录") instanceof UserLoginActivity);
        assertTrue(backend.sessions.isEmpty());
        // Defaults to true, so the assertion also fails when logout removes nothing and leaves the
        // key unset.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("isl", 0).getBoolean("isl", true));
    }

    @Test
    public void changeDisplayName() throws Exception {
        home();
        click(R.id.ll_set);
        assertTrue(tap("个人资料") instanceof ProfileActivity);
        assertEquals("13800000001", text(R.id.tv_phone));
        assertTrue(click(R.id.ll_name) instanceof ChangeProfileActivity);
        type(R.id.et_name, "");
        // An empty name is refused before anything is saved.
        menu(R.id.menu_save);
        assertEquals("名称不能为空", toast());
        type(R.id.et_name, "张大伟");
        assertTrue(menu(R.id.menu_save) instanceof ProfileActivity);
        assertEquals("修改名称成功", toast());
        assertEquals("张大伟", text(R.id.tv_name));
        assertEquals("张大伟", user("10001").get("name").getAsString());
    }

    @Test
    public void changePasswordWithCode() throws Exception {
        home();
        click(R.id.ll_set);
        assertTrue(tap("修改密码") instanceof ChangePasswordActivity);
        type(R.id.et_old_password, "123456");
        type(R.id.et_password, "abcdef");
        type(R.id.et_repeat_password, "abcdef");
        type(R.id.et_code, "000000");
        click(R.id.btn_confirm);
        // A code typed before any was requested is refused as not sent.
        assertEquals(str(R.string.page_register_code_not_send), toast());
        click(R.id.btn_code);
        // backend.lastCode gives the code last sent to this phone.
        type(R.id.et_code, backend.lastCode("13800000001"));
        // A successful change goes to the login screen, and the record stores the new password as
        // typed.
        assertTrue(click(R.id.btn_confirm) instanceof UserLoginActivity);
        assertEquals(str(R.string.alert_change_password_success), toast());
        assertEquals("abcdef", user("10001").get("password").getAsString());
    }

    @Test
    public void passwordMistakes() throws Exception {
        home();
        click(R.id.ll_set);
        tap("修改密码");
        type(R.id.et_old_password, "123456");
        type(R.id.et_password, "abcdef");
        type(R.id.et_repeat_password, "abcdeg");
        // A mismatched repeat is caught when asking for the code, before any code is sent.
        click(R.id.btn_code);
        assertEquals(str(R.string.alert_password_not_same), toast());
        type(R.id.et_repeat_password, "abcdef");
        click(R.id.btn_code);
        type(R.id.et_code, "000000");
        // With a code sent, a code that does not match fails; the screen stays and the old
        // password 123456 remains.
        assertTrue(click(R.id.btn_confirm) instanceof ChangePasswordActivity);
        assertEquals(str(R.string.alert_change_password_fail), toast());
        assertEquals("123456", user("10001").get("password").getAsString());
    }

    @Test
    public void about() throws Exception {
        home();
        assertTrue(click(R.id.ll_about) instanceof AboutActivity);
        assertTrue(texts().contains("关于"));
        assertEquals("http://company.example", shadowOf(first(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void callService() throws Exception {
        // Granting CALL_PHONE first lets the dial button start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home();
        click(R.id.ll_set);
        tap("联系我们");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("4000000000"));
        tapOnly("拨打");
        // Idles the main looper so the work queued by the tap runs before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
