/*
 * Walks the account screens from a launch with no stored login, using AppTest's helpers. Each test
 * checks the activity left on top, the toast shown and the user record the backend holds.
 * Verification codes come from backend.lastCode after the code button is tapped, and wrongCode
 * returns one that differs from it, so each failure path is certain.
 */
package info.valmelin.dzmp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.user.ForgetPasswordActivity;
import info.valmelin.dzmp.page.user.RegisterActivity;
import info.valmelin.dzmp.page.user.StatementActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;
import info.valmelin.dzmp.page.user.WxBindPhoneActivity;

import org.junit.Test;

/** Register, reset password, legal texts, bind a phone to a WeChat account. */
public class AccountTest extends AppTest {

    /** From the login screen to the register form, the agreement accepted. */
    private void openRegister() throws Exception {
        // No phone means no stored login, so the app settles on the login screen.
        launch(null, null);
        assertTrue(click(R.id.btn_register) instanceof RegisterActivity);
        click(R.id.tv_agree);
    }

    private void fillRegister(String phone, String pw, String rpw) {
        type(R.id.et_phone, phone);
        type(R.id.et_pw, pw);
        type(R.id.et_rpw, rpw);
    }

    @Test
    public void register() throws Exception {
        openRegister();
        fillRegister("13900000009", "abcdef", "abcdef");
        // The code must be requested before it can be read from the backend; lastCode returns the
        // one just sent.
        click(R.id.btn_code);
        type(R.id.et_code, backend.lastCode("13900000009"));
        assertTrue(click(R.id.btn_register) instanceof UserLoginActivity);
        assertEquals(str(R.string.register_success_notify), toast());
        // The new account signs in with the chosen password, and its phone shows on the card
        // screen.
        assertTrue(passwordLogin("13900000009", "abcdef") instanceof BusinessCardActivity);
        assertTrue(texts().contains("13900000009"));
    }

    @Test
    public void registerMistakes() throws Exception {
        openRegister();
        fillRegister("13900000009", "abcdef", "abcdeg");
        // This code is typed before any was requested: registration must first fail on the
        // password mismatch, then on the unsent code.
        type(R.id.et_code, "123456");
        click(R.id.btn_register);
        assertEquals(str(R.string.invalid_password_not_same_alert), toast());
        type(R.id.et_rpw, "abcdef");
        click(R.id.btn_register);
        assertEquals(str(R.string.page_register_code_not_send), toast());
        click(R.id.btn_code);
        type(R.id.et_code, wrongCode("13900000009"));
        assertTrue(click(R.id.btn_register) instanceof RegisterActivity);
        assertEquals(str(R.string.register_error_code), toast());
    }

    @Test
    public void resetPassword() throws Exception {
        launch(null, null);
        assertTrue(click(R.id.tv_forget_password) instanceof ForgetPasswordActivity);
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "newpass");
        type(R.id.et_repeat_password, "newpass");
        click(R.id.btn_code);
        type(R.id.et_code, backend.lastCode("13800000001"));
        assertTrue(click(R.id.btn_confirm) instanceof UserLoginActivity);
        assertEquals(str(R.string.alert_change_password_success), toast());
        assertTrue(passwordLogin("13800000001", "newpass") instanceof BusinessCardActivity);
    }

    @Test
    public void resetPasswordMistakes() throws Exception {
        launch(null, null);
        click(R.id.tv_forget_password);
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "newpass");
        type(R.id.et_repeat_password, "newpas");
        // The password mismatch is caught when the code is requested, before any code goes out.
        click(R.id.btn_code);
        assertEquals(str(R.string.alert_password_not_same), toast());
        type(R.id.et_repeat_password, "newpass");
        click(R.id.btn_code);
        type(R.id.et_code, wrongCode("13800000001"));
        assertTrue(click(R.id.btn_confirm) instanceof ForgetPasswordActivity);
        assertEquals(str(R.string.alert_change_password_fail), toast());
        // The backend record keeps its old password after the failed reset.
        assertEquals("123456", user("13800000001").get("password").getAsString());
    }

    @Test
    public void legalTexts() throws Exception {
        launch(null, null);
        assertTrue(click(R.id.tv_sm) instanceof StatementActivity);
        assertTrue(texts().contains(str(R.string.privacy)));
        // Finishing the statement and settling returns to the login screen, where the register
        // button is.
        host.top().finish();
        settle();
        click(R.id.btn_register);
        assertTrue(click(R.id.tv_manager) instanceof StatementActivity);
        assertTrue(texts().contains(str(R.string.manager)));
    }

    @Test
    public void bindPhoneToWeChatAccount() throws Exception {
        launch(null, null);
        // weChatCallsBack hands the code from weChatAuthorize to WXEntryActivity, which must leave
        // the card screen on top.
        assertTrue(weChatCallsBack(backend.weChatAuthorize("wx-union-wang")) instanceof BusinessCardActivity);
        click(R.id.ll_phone);
        // This account has no phone yet, so the 专线 call leads to binding one.
        assertTrue(clickText("专线拨打") instanceof WxBindPhoneActivity);
        // Ten digits are refused with the toast checked below.
        type(R.id.tv_phone, "1390000000");
        click(R.id.btn_next);
        assertEquals("手机号码输入错误", toast());
        type(R.id.tv_phone, "13900000007");
        click(R.id.btn_next);
        // After the first next, the field with the same tv_phone id takes the code, along with the
        // new password.
        type(R.id.tv_phone, backend.lastCode("13900000007"));
        type(R.id.et_password, "wang123");
        assertTrue(click(R.id.btn_next) instanceof BusinessCardActivity);
        // Binding sets the WeChat union ID on the user record found by the new phone, and the
        // stored user detail carries that phone.
        assertEquals("wx-union-wang", user("13900000007").get("unionID").getAsString());
        assertEquals("13900000007", PersistenceUtil.getUserDetailInfo(host.top()).getPhone());
    }
}
