/*
 * Checks the account overview of the default sign-in and the money screens it opens: voucher
 * exchange, top-up, withdrawal, bank cards and the record lists. Stored amounts are hundredths of
 * the shown ones, so balance 125000 shows as 1250.00 and coupon 3000 as 30.00. Most tests assert
 * the formatted text on screen and also the raw value in the user record, so that a display bug
 * and a storage bug are told apart.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.convenience.AddBankCardActivity;
import info.valmelin.dzmp.page.member.AccountPaymentListActivity;
import info.valmelin.dzmp.page.member.ChargeActivity;
import info.valmelin.dzmp.page.member.MemberHome3Activity;
import info.valmelin.dzmp.page.member.MyAccountActivity;
import info.valmelin.dzmp.page.member.MyBankCardActivity;

import org.junit.Test;

/** The account overview and its money screens. */
public class MoneyTest extends AccountTestBase {

    @Test
    public void overview() throws Exception {
        home();
        assertTrue(click(R.id.ll_account) instanceof MyAccountActivity);
        assertEquals("张伟", text(R.id.txt_name));
        assertEquals("50.00", text(R.id.tv_coupon));
        // Balance and withdrawal amounts go through R.string.money, and phone minutes through
        // R.string.minute, so the expected texts are built from the same format strings.
        assertEquals(str(R.string.money, "1250.00"), text(R.id.tv_balance));
        assertEquals(str(R.string.minute, "30.00"), text(R.id.tv_phone));
        assertEquals(str(R.string.money, "20.00"), text(R.id.tv_wait));
    }

    @Test
    public void exchangeVouchersForMinutes() throws Exception {
        home();
        click(R.id.ll_account);
        click(R.id.tv_charge);
        // The exchange screen states the full voucher amount, 50.00, as the most that can be
        // exchanged.
        assertEquals("可兑换数额:50.00", text(R.id.tv_shue));
        type(R.id.et_shue, "20");
        tap("兑换");
        assertEquals("兑换成功", toast());
        assertEquals("30.00", text(R.id.tv_coupon));
        // 20.00 of vouchers adds 200.00 minutes, 30.00 to 230.00; the overview refreshes after the
        // exchange.
        assertEquals(str(R.string.minute, "230.00"), text(R.id.tv_phone));
        assertEquals("3000", user("10001").get("coupon").getAsString());
        // remaining is stored as a decimal string, 230.00, unlike coupon, which is in hundredths.
        assertEquals("230.00", user("10001").get("remaining").getAsString());
    }

    @Test
    public void exchangeMistakes() throws Exception {
        home();
        click(R.id.ll_account);
        click(R.id.tv_charge);
        click(R.id.tv_confirm);
        // Empty input and non-numeric input get the same refusal.
        assertEquals("请输入正确的兑换金额", toast());
        type(R.id.et_shue, "abc");
        click(R.id.tv_confirm);
        assertEquals("请输入正确的兑换金额", toast());
        type(R.id.et_shue, "80");
        click(R.id.tv_confirm);
        // 80 is more than the 50.00 held, so it is refused and the coupon is unchanged.
        assertEquals("代金券不足", toast());
        assertEquals("50.00", text(R.id.tv_coupon));
    }

    @Test
    public void topUpStaysUnpaid() throws Exception {
        home();
        click(R.id.ll_account);
        click(R.id.tv_recharge);
        type(R.id.et_charge_money, "100");
        assertTrue(click(R.id.btn_confirm) instanceof ChargeActivity);
        // The entered 100 is carried to ChargeActivity and shown as 100.00.
        assertEquals(str(R.string.money, "100.00"), text(R.id.tv_money));
        click(R.id.btn_confirm);
        // With the default payment method the payment cannot be started; ll_tl switches to the
        // other channel.
        assertEquals("发起支付失败", toast());
        click(R.id.ll_tl);
        click(R.id.btn_confirm);
        JsonObject order = backend.find("prepaids", "type", "tonglianpay");
        // The prepaid order records 100.00 as 10000 hundredths and stays unpaid, so the balance
        // keeps 125000.
        assertEquals("10000", order.get("amount").getAsString());
        assertEquals(false, order.get("paid").getAsBoolean());
        assertTrue(host.top() instanceof ChargeActivity);
        assertEquals("125000", user("10001").get("balance").getAsString());
        while (!(host.top() instanceof MemberHome3Activity)) back();
        click(R.id.ll_account); // the unpaid top-up leaves the record groups readable
        assertTrue(texts().toString(), texts().contains("充值记录"));
    }

    @Test
    public void withdraw() throws Exception {
        home();
        click(R.id.ll_account);
        assertTrue(click(R.id.tv_withdraw) instanceof MyBankCardActivity);
        type(R.id.et_money, "100");
        // Tapping the card row submits the withdrawal and returns to the overview.
        assertTrue(tap("工商银行") instanceof MyAccountActivity);
        assertEquals("提现金额将在几个工作日内转到您的银行卡上", toast());
        assertEquals(str(R.string.money, "1150.00"), text(R.id.tv_balance));
        // 1250.00 - 100 = 1150.00 in balance, and the amount waiting grows from 20.00 to 120.00.
        assertEquals(str(R.string.money, "120.00"), text(R.id.tv_wait));
    }

    @Test
    public void withdrawMistakes() throws Exception {
        home();
        click(R.id.ll_account);
        click(R.id.tv_withdraw);
        tap("工商银行");
        // Choosing a card with no amount entered is refused.
        assertEquals("请输入提现金额", toast());
        // 1250.01 is one hundredth more than the 1250.00 balance, the smallest amount that must be
        // refused.
        type(R.id.et_money, "1250.01");
        assertTrue(tap("工商银行") instanceof MyBankCardActivity);
        assertEquals("余额不足", toast());
        assertEquals("125000", user("10001").get("balance").getAsString());
    }

    @Test
    public void bankCards() throws Exception {
        home();
        click(R.id.ll_account);
        assertTrue(click(R.id.ll_bank) instanceof MyBankCardActivity);
        assertTrue(texts().contains("工商银行"));
        // The stored card is listed under its bank name with R.string.card_num formatted with
        // 6222.
        assertTrue(texts().contains(str(R.string.card_num, "6222")));
    }

    @Test
    public void addBankCard() throws Exception {
        home();
        click(R.id.ll_account);
        click(R.id.ll_bank);
        assertTrue(click(R.id.btn_add_bank_card) instanceof AddBankCardActivity);
        type(R.id.edt_card_number, "6225880011223344");
        // The add-card flow has three btn_next steps: card number, then holder, ID, phone and
        // photo, then the pay password.
        click(R.id.btn_next);
        click(R.id.ll_bank_card_type);
        tap("招商银行");
        type(R.id.et_IDCardName, "张伟");
        click(R.id.ll_id_card);
        tap(str(R.string.second_id_card));
        type(R.id.et_IDCard_num, "110101198001010011");
        type(R.id.et_phone, "13800000001");
        click(R.id.ll_photos);
        pickPhoto();
        click(R.id.btn_next);
        type(R.id.et_password, "246810");
        type(R.id.et_repeat_password, "246810");
        assertTrue(click(R.id.btn_next) instanceof MyBankCardActivity);
        assertEquals(str(R.string.add_success), toast());
        assertTrue(texts().contains("招商银行"));
        // The new card is stored at index 1, after the card the account already had.
        assertEquals("6225880011223344", user("10001").getAsJsonArray("bankCardList").get(1).getAsJsonObject().get("cardNumber").getAsString());
    }

    @Test
    public void records() throws Exception {
        home();
        click(R.id.ll_account);
        assertTrue(click(R.id.ll_jiaoyi) instanceof AccountPaymentListActivity);
        // The transaction list shows incoming money with a plus sign.
        assertTrue(texts().toString(), texts().contains("收入: +15.00"));
        host.top().onBackPressed();
        run();
        click(R.id.ll_tixian);
        // The withdrawal list marks the 20.00 still waiting as under review, which matches tv_wait
        // in the overview.
        assertTrue(texts().toString(), texts().contains("20.00(审核中)"));
    }

    @Test
    public void recordSummaryOpensTopUps() throws Exception {
        home();
        click(R.id.ll_account);
        // The overview's top-up group opens the list of top-ups.
        assertTrue(tap("充值记录") instanceof AccountPaymentListActivity);
        assertTrue(texts().toString(), texts().contains("100.00"));
        back();
        // Back on the overview, the group summary line starts with the top-up amount 100.00.
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.startsWith("充值: 100.00 ")));
    }
}
