/*
 * Drives the member screens through the helpers of AccountTestBase and checks both what the
 * screens show and the user records the backend stores. Each test signs in with home() for the
 * account read back as user 10001, or with the phone and password of user 10002, then walks
 * screens by ids and visible texts. The screen that click and tap return is checked with
 * instanceof. Money in user records is kept in hundredths, so paying 299.00 from a balance of
 * 125000 (1250.00) leaves 95100.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.ConfirmOrderActivity;
import info.valmelin.dzmp.page.member.MemberHome3Activity;
import info.valmelin.dzmp.page.member.PayActivity;
import info.valmelin.dzmp.page.member.PayResultActivity;
import info.valmelin.dzmp.page.member.RealNameAuthentication;
import info.valmelin.dzmp.page.member.UpgradeVipActivity;
import info.valmelin.dzmp.page.member.VIPAuthenticationActivity;
import info.valmelin.dzmp.page.member.VipAuthActivity;
import info.valmelin.dzmp.page.member.VipAuthDetailActivity;
import info.valmelin.dzmp.page.member.ViewHomeActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** Membership levels, real-name and SVIP authentication. */
public class MemberTest extends AccountTestBase {

    @Test
    public void memberHomeUpgradeAndAuth() throws Exception {
        home();
        assertTrue(click(R.id.ll_vip_home) instanceof ViewHomeActivity);
        assertTrue(click(R.id.rl_update) instanceof UpgradeVipActivity);
        // Goes back from the upgrade screen to the one holding rl_auth; run() lets the return
        // finish before the next click.
        host.top().onBackPressed();
        run();
        click(R.id.rl_auth);
        // The confirm dialog leads to real-name authentication, and the form comes filled with the
        // ID number already stored for this account.
        assertTrue(tap("确定") instanceof RealNameAuthentication);
        assertEquals("110101198001010011", text(R.id.et_IDCardNo));
    }

    @Test
    public void realNameAuthentication() throws Exception {
        // User 10002 starts with isWaitingForApprove false and rank 0, as realNameMistakes and
        // levelAfterRealNameGoesToPayment read back.
        home("13800000002", "654321");
        click(R.id.ll_vip_home);
        assertTrue(click(R.id.rl_auth) instanceof RealNameAuthentication);
        type(R.id.et_real_name, "李娜");
        type(R.id.et_IDCardName, "李丽娜"); // the card bears her full name
        // The ID type is picked from the list that tv_IDCardType opens, and it is stored as the
        // shown text of R.string.second_id_card.
        click(R.id.tv_IDCardType);
        tap(str(R.string.second_id_card));
        type(R.id.et_IDCardNo, "310101199002020022");
        type(R.id.et_area, "上海");
        click(R.id.iv_card_photo);
        pickPhoto();
        // A complete form returns to ViewHomeActivity rather than staying on the form.
        assertTrue(click(R.id.btn_confirm) instanceof ViewHomeActivity);
        assertEquals(str(R.string.alert_auth_success), toast());
        assertEquals("true", user("10002").get("isWaitingForApprove").getAsString());
        assertEquals("310101199002020022", user("10002").get("IDCardNumber").getAsString());
        // realName is stored from et_real_name, not from et_IDCardName, which holds a different
        // name here.
        assertEquals("李娜", user("10002").get("realName").getAsString());
        assertEquals(str(R.string.second_id_card), user("10002").get("IDCardType").getAsString());
    }

    @Test
    public void realNameMistakes() throws Exception {
        home("13800000002", "654321");
        click(R.id.ll_vip_home);
        click(R.id.rl_auth);
        click(R.id.btn_confirm);
        assertEquals(str(R.string.alert_real_name_is_empty), toast());
        // Filling et_IDCardName alone gets past the empty-name check; the next refusal is about
        // the card number.
        type(R.id.et_IDCardName, "李娜");
        click(R.id.btn_confirm);
        assertEquals(str(R.string.alert_card_number_is_empty), toast());
        type(R.id.et_IDCardNo, "310101199002020022");
        // Without a card photo the form stays open, and nothing is sent: the record still reads
        // false.
        assertTrue(click(R.id.btn_confirm) instanceof RealNameAuthentication);
        assertEquals(str(R.string.alert_card_file_is_empty), toast());
        assertEquals("false", user("10002").get("isWaitingForApprove").getAsString());
    }

    @Test
    public void payLevelFeeFromBalance() throws Exception {
        home();
        assertTrue(click(R.id.ll_vip_auth) instanceof VipAuthActivity);
        tap("辅导会员");
        assertTrue(tap("下一步") instanceof PayActivity);
        // The fee shown for this level is 299.00, which is charged to the stored balance.
        assertEquals("299.00", text(R.id.txt_price));
        click(R.id.rb_balance);
        assertTrue(click(R.id.btn_pay) instanceof PayResultActivity);
        assertTrue(texts().contains("支付成功"));
        assertEquals("2", user("10001").get("rank").getAsString());
        // 125000 - 29900 = 95100, the balance in hundredths after the fee.
        assertEquals("95100", user("10001").get("balance").getAsString());
    }

    @Test
    public void levelMistakes() throws Exception {
        home();
        click(R.id.ll_vip_auth);
        tap("下一步");
        // Going on without choosing a level only shows a toast.
        assertEquals("请选择类型", toast());
        tap("分享会员");
        // The share level is refused for this account with a toast asking for a higher level, and
        // the chooser stays on top.
        assertTrue(tap("下一步") instanceof VipAuthActivity);
        assertEquals("请选择更高等级的会员", toast());
    }

    @Test
    public void levelAfterRealNameGoesToPayment() throws Exception {
        home("13800000002", "654321");
        click(R.id.ll_vip_auth);
        click(R.id.ll_share);
        // For user 10002 the level choice first leads to real-name authentication.
        assertTrue(click(R.id.tv_next) instanceof RealNameAuthentication);
        type(R.id.et_real_name, "李娜");
        type(R.id.et_IDCardName, "李娜");
        type(R.id.et_IDCardNo, "310101199002020022");
        click(R.id.iv_card_photo);
        pickPhoto();
        // Once real-name authentication is confirmed, the flow goes on to paying for the chosen
        // level, 99.00.
        assertTrue(click(R.id.btn_confirm) instanceof PayActivity);
        assertEquals("99.00", text(R.id.txt_price));
        click(R.id.rb_wxpay);
        click(R.id.btn_pay);
        // WeChat payment cannot be started here, so the screen stays on PayActivity and rank
        // remains 0.
        assertEquals("发起支付失败", toast());
        assertTrue(host.top() instanceof PayActivity);
        assertEquals("0", user("10002").get("rank").getAsString());
    }

    /** A login whose stored details carry no rank picks a level and goes on to real-name authentication. */
    @Test
    public void levelWithoutRank() throws Exception {
        user("10002").remove("rank");
        home("13800000002", "654321");
        click(R.id.ll_vip_auth);
        click(R.id.ll_share);
        // With no rank stored, the same route to real-name authentication is taken as with rank 0.
        assertTrue(click(R.id.tv_next) instanceof RealNameAuthentication);
    }

    @Test
    public void levelDetails() throws Exception {
        home();
        click(R.id.ll_vip_auth);
        assertTrue(click(R.id.tv_detail_share) instanceof VipAuthDetailActivity);
        assertEquals("分享会员", text(R.id.title));
        // The details page loads the level's page from this address into its WebView.
        assertEquals("http://www.vipsite.example/vip/vip1.html", shadowOf(first(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void upgradeByVipPackage() throws Exception {
        home();
        click(R.id.ll_vip_home);
        click(R.id.rl_update);
        // The upgrade package goes through the mall's order confirmation, priced 399.00, instead
        // of the level fee.
        assertTrue(click(R.id.ll_vip1) instanceof ConfirmOrderActivity);
        assertTrue(texts().toString(), texts().contains("399.00"));
        assertTrue(click(R.id.btn_confirm_order) instanceof PayActivity);
        click(R.id.rb_balance);
        assertTrue(click(R.id.btn_pay) instanceof PayResultActivity);
        assertEquals("2", user("10001").get("rank").getAsString());
        // 125000 - 39900 = 85100; the package gives rank 2, the same as paying the level fee.
        assertEquals("85100", user("10001").get("balance").getAsString());
        while (!(host.top() instanceof MemberHome3Activity)) back();
        click(R.id.ll_account);
        click(R.id.ll_jiaoyi); // the payment from the balance is a record
        // The transaction list shows the balance payment as an expense of 399.00.
        assertTrue(texts().toString(), texts().contains("支出: -399.00"));
    }

    @Test
    public void svipAuthentication() throws Exception {
        home("13800000002", "654321");
        assertTrue(click(R.id.ll_svip) instanceof VIPAuthenticationActivity);
        type(R.id.et_real_name, "李娜");
        click(R.id.btn_confirm);
        // Only et_real_name is filled so far, and that is still refused as an empty real name; the
        // check reads et_IDCardName.
        assertEquals(str(R.string.alert_real_name_is_empty), toast());
        type(R.id.et_IDCardName, "李娜");
        type(R.id.et_IDCardNo, "310101199002020022");
        click(R.id.tv_IDCardType);
        tap("居住证");
        click(R.id.iv_card_photo);
        pickPhoto();
        // SVIP confirmation returns to the member home with a modify-success toast, and the chosen
        // ID type is stored as its shown text.
        assertTrue(click(R.id.btn_confirm) instanceof MemberHome3Activity);
        assertEquals(str(R.string.alert_modify_success), toast());
        assertEquals("居住证", user("10002").get("IDCardType").getAsString());
    }
}
