/*
 * Checks the bank card chooser that quick transfer and credit card repayment open, and adding a
 * card from it. The chooser is opened on top of the screen that asked for it and returns to that
 * screen with the picked card's label. Adding a card from the chooser runs the three-step form,
 * with a refusal at each step, and then returns to the chooser.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.convenience.AddBankCardActivity;
import info.valmelin.dzmp.page.convenience.ChooseBankCardActivity;
import info.valmelin.dzmp.page.convenience.CreditCardRepaymentActivity;
import info.valmelin.dzmp.page.convenience.QuickTransferActivity;

import org.junit.Test;

/** The card chooser of quick transfer and repayment, and adding a card from it. */
public class TransferTest extends AccountTestBase {

    @Test
    public void chooseCardForTransferOrRepayment() throws Exception {
        home();
        assertTrue(click(R.id.ll_transfer) instanceof ChooseBankCardActivity);
        // The screen under the chooser is QuickTransferActivity, so the chooser was opened from it
        // and tapping a card returns there.
        assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof QuickTransferActivity);
        // The label joins the bank name, a space and the card number formatted by
        // R.string.card_num.
        String label = "工商银行 " + str(R.string.card_num, "6222");
        assertTrue(tap(label) instanceof QuickTransferActivity);
        assertEquals(label, text(R.id.txt_card_label));
        // The picked card's check mark is shown next to the label.
        assertEquals(View.VISIBLE, view(R.id.ic_card_selected).getVisibility());
        back();
        assertTrue(click(R.id.ll_repay) instanceof ChooseBankCardActivity);
        assertTrue(tap(label) instanceof CreditCardRepaymentActivity);
        assertEquals(label, text(R.id.txt_card_label));
    }

    @Test
    public void addCardFromChooserWithMistakes() throws Exception {
        home();
        click(R.id.ll_transfer);
        assertTrue(click(R.id.btn_add_bank_card) instanceof AddBankCardActivity);
        type(R.id.edt_card_number, "62258800112");
        click(R.id.btn_next);
        // An eleven-digit number is refused at the first step.
        assertEquals("请输入正确的卡号", toast());
        type(R.id.edt_card_number, "6225880011223344");
        click(R.id.btn_next);
        click(R.id.ll_bank_card_type);
        tap("建设银行");
        click(R.id.btn_next);
        assertEquals("请输入持卡人姓名", toast());
        type(R.id.et_IDCardName, "张伟");
        click(R.id.ll_id_card);
        // A driver's licence is accepted as the ID type here.
        tap(str(R.string.driver_card));
        type(R.id.et_IDCard_num, "110101198001010011");
        type(R.id.et_phone, "13800000001");
        click(R.id.btn_next);
        // Every field is filled but the photo is missing, and the step is refused.
        assertEquals("请上传身份证和银行卡合照", toast());
        click(R.id.ll_photos);
        pickPhoto();
        click(R.id.btn_next);
        type(R.id.et_password, "246810");
        type(R.id.et_repeat_password, "246811");
        click(R.id.btn_next);
        assertEquals("两次密码输入不一样", toast());
        type(R.id.et_repeat_password, "246810");
        assertTrue(click(R.id.btn_next) instanceof ChooseBankCardActivity);
        assertEquals(str(R.string.add_success), toast());
        assertEquals("建设银行", user("10001").getAsJsonArray("bankCardList").get(1).getAsJsonObject().get("cardName").getAsString());
        // The pay password is stored in payPasswords keyed by user id, apart from the user record.
        assertEquals("246810", backend.data.getAsJsonObject("payPasswords").get("10001").getAsString());
    }
}
