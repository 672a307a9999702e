/*
 * Drives the login screen through its three ways in: phone and password, phone and SMS code, and
 * WeChat. A success ends on BusinessCardActivity showing that account's own data, and each mistake
 * is checked by the toast it shows. Every test starts with launch(null, null), which gives no
 * phone or password.
 */
package info.valmelin.dzmp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;

import org.junit.Test;

/** The logins of the login screen, each ending on the user's card. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLogin() throws Exception {
        launch(null, null);
        assertTrue(passwordLogin("13800000002", "654321") instanceof BusinessCardActivity);
        assertTrue(texts().contains("海滨贸易公司"));
    }

    @Test
    public void passwordLoginMistakes() throws Exception {
        launch(null, null);
        // A password of the right length but the wrong value stays on UserLoginActivity and shows
        // the wrong-password text.
        assertTrue(passwordLogin("13800000002", "000000") instanceof UserLoginActivity);
        assertEquals("登录密码错误", toast());
        // Ten digits, one fewer than the number above, gives the phone format message from the
        // string resources.
        passwordLogin("1380000000", "654321");
        assertEquals(str(R.string.page_register_phone_error), toast());
        passwordLogin("13800000002", "12345");
        assertEquals(str(R.string.invalid_password_alert), toast());
    }

    @Test
    public void codeLogin() throws Exception {
        launch(null, null);
        click(R.id.tv_switch_to_code_login);
        type(R.id.et_phone, "13800000001");
        click(R.id.get_code_btn);
        // The code is taken from the fake backend's last code for that phone, not from a message.
        type(R.id.et_code, backend.lastCode("13800000001"));
        assertTrue(click(R.id.btn_login) instanceof BusinessCardActivity);
        assertTrue(texts().contains("张伟"));
    }

    @Test
    public void codeLoginMistakes() throws Exception {
        launch(null, null);
        click(R.id.tv_switch_to_code_login);
        // The phone field is still empty here, and the code field is empty for the login tap
        // below.
        click(R.id.get_code_btn);
        assertEquals("请输入手机号码", toast());
        click(R.id.btn_login);
        assertEquals("请输入手机验证码", toast());
    }

    @Test
    public void weChatLogin() throws Exception {
        launch(null, null);
        click(R.id.ll_wxlogin);
        // WeChat is absent on the test device, so the tap only toasts. The callback is then fed a
        // code that the backend authorised for a known union ID.
        assertEquals("用户未安装微信", toast());
        assertTrue(weChatCallsBack(backend.weChatAuthorize("wx-union-lina")) instanceof BusinessCardActivity);
        assertTrue(texts().contains("李娜"));
    }

    @Test
    public void weChatCodeRefused() throws Exception {
        launch(null, null);
        // The backend never authorised this code, so it is refused and the user stays on the login
        // screen.
        assertTrue(weChatCallsBack("wx-stale") instanceof UserLoginActivity);
        assertEquals("授权失败", toast());
    }
}
