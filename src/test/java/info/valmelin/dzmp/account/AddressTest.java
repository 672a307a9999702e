/*
 * Drives the address screens from the member home through the shared test helpers. It checks both
 * the text on screen and the records the test backend stores.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.AddMyAddressActivity;
import info.valmelin.dzmp.page.member.MyAddressActivity;

import org.junit.Test;

/** Add or edit a shipping address. */
public class AddressTest extends AccountTestBase {

    @Test
    public void addAndEditAddress() throws Exception {
        home();
        assertTrue(click(R.id.ll_address) instanceof MyAddressActivity);
        assertTrue(click(R.id.btn_add) instanceof AddMyAddressActivity);
        type(R.id.et_name, "王芳");
        type(R.id.et_phone, "13900000003");
        type(R.id.et_address, "王府井大街1号");
        // The region picker is tapped through province, city and district in turn. The first name
        // appears twice because it is both the province and the city.
        click(R.id.ll_choose);
        tap("上海市");
        tap("上海市");
        tap("浦东新区");
        assertEquals("上海市上海市浦东新区", text(R.id.tv_address));
        assertTrue(menu(R.id.menu_save) instanceof MyAddressActivity);
        assertEquals("添加成功", toast());
        // The list joins the region parts and the street with spaces, while the picker label above
        // runs them together.
        assertTrue(texts().toString(), texts().contains("上海市 上海市 浦东新区 王府井大街1号"));
        JsonObject added = backend.find("addresses", "name", "王芳");
        assertEquals("浦东新区", added.get("area").getAsString());

        // view() returns the first shown view with this id, so this taps the first row's edit
        // control.
        click(view(R.id.ll_edit));
        type(R.id.et_address, "建国路99号");
        assertTrue(menu(R.id.menu_save) instanceof MyAddressActivity);
        assertEquals("编辑成功", toast());
        // Checks that the edit reached the stored record, not just the screen.
        assertEquals("建国路99号", backend.find("addresses", "ID", "401").get("address").getAsString());
    }

    @Test
    public void addressMistakes() throws Exception {
        home();
        click(R.id.ll_address);
        click(R.id.btn_add);
        // With every field empty, the name message comes first, so the name is checked before the
        // phone.
        menu(R.id.menu_save);
        assertEquals("请输入姓名", toast());
        type(R.id.et_name, "王芳");
        // Ten digits, one short, are enough to get the phone-number message.
        type(R.id.et_phone, "1390000000");
        menu(R.id.menu_save);
        assertEquals("手机号码输入不正确", toast());
        type(R.id.et_phone, "13900000003");
        type(R.id.et_address, "王府井大街1号");
        // With name, phone and street valid but no region chosen, the screen stays open.
        assertTrue(menu(R.id.menu_save) instanceof AddMyAddressActivity);
        assertEquals("请选择省市区", toast());
        // The failed saves added nothing, so only the record already stored is there.
        assertEquals(1, backend.data.getAsJsonArray("addresses").size());
    }
}
