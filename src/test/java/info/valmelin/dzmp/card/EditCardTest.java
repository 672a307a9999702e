/*
 * Drives the business-card editor through its screens, then checks the toast, the screen text and
 * the cards stored in the backend after saving. Each field goes through the one-field editor and
 * back. A final save in the card editor sends the whole card, or is refused when a required field
 * is blank.
 */
package info.valmelin.dzmp.card;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.member.EditBusinessCardActivity;
import info.valmelin.dzmp.page.member.EditBusinessCardContainerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing my card, making my first card, and the fields the editor checks. */
public class EditCardTest extends CardTestBase {

    /** Opens the one-field editor of a row, types the text and saves it back into the card editor. */
    private void field(int row, String text) throws Exception {
        // Each assert pins the screen order: the row opens the one-field editor, and its save
        // returns to the card editor so the next field can be tapped.
        assertTrue(click(row) instanceof EditBusinessCardActivity);
        type(R.id.et_input, text);
        assertTrue(menu(R.id.menu_save) instanceof EditBusinessCardContainerActivity);
    }

    @Test
    public void editMyCard() throws Exception {
        cardHome("13800000001", "123456");
        assertTrue(click(R.id.ll_edit) instanceof EditBusinessCardContainerActivity);
        field(R.id.ll_company, "新世纪科技有限公司");
        assertTrue(menu(R.id.menu_save) instanceof BusinessCardActivity);
        assertEquals("编辑成功", toast());
        assertEquals("新世纪科技有限公司", find("cards", "ID", "201").get("Company").getAsString());
        assertTrue(texts().contains("新世纪科技有限公司"));
    }

    @Test
    public void makeFirstCard() throws Exception {
        cardHome("13800000031", "313131");
        // With card 231 removed from the backend data, this user has no card, so the editor starts
        // blank.
        backend.data.getAsJsonArray("cards").remove(find("cards", "ID", "231")); // the server no longer has my card
        click(R.id.ll_edit);
        assertEquals("", ((android.widget.TextView) view(R.id.tv_name)).getText().toString());
        String[] values = {"王强", "13800000031", "东山机械有限公司", "wq@example.com", "总经理", "机械零件加工与装配。"};
        int[] rows = {R.id.ll_name, R.id.ll_phone, R.id.ll_company, R.id.ll_email, R.id.ll_introduce, R.id.ll_company_introduce};
        // values and rows are paired by index, so both arrays must keep the same order.
        for (int i = 0; i < rows.length; i++) field(rows[i], values[i]);
        assertTrue(menu(R.id.menu_save) instanceof BusinessCardActivity);
        // The new card's ID is not known beforehand, so it is read from the user's businessCardID.
        String id = find("users", "ID", "10031").get("businessCardID").getAsString();
        assertEquals("东山机械有限公司", find("cards", "ID", id).get("Company").getAsString());
        assertTrue(texts().contains("东山机械有限公司"));
    }

    @Test
    public void emptyFieldIsNotSent() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.ll_edit);
        field(R.id.ll_email, "");
        menu(R.id.menu_save);
        assertEquals("请填写邮箱", toast());
        // The test stays on the card editor and the old email is still stored, which shows that
        // nothing was sent.
        assertTrue(host.top() instanceof EditBusinessCardContainerActivity);
        assertEquals("zhangwei@example.com", find("cards", "ID", "201").get("Email").getAsString());
    }
}
