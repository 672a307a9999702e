/*
 * Checks the shop settings reached from my shop's preview: renaming the shop through
 * EditInputActivity and uploading a portrait and a background. The new name is stored as the
 * user's name, and the two pictures are stored under different upload folders in different backend
 * tables.
 */
package info.valmelin.dzmp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.EditInputActivity;
import info.valmelin.dzmp.page.member.ShopPreviewActivity;
import info.valmelin.dzmp.page.member.ShopSettingActivity;

import org.junit.Test;

/** My shop's settings, from my shop's page. */
public class ShopTest extends AccountTestBase {

    @Test
    public void shopSettings() throws Exception {
        home();
        assertTrue(click(R.id.ll_shop) instanceof ShopPreviewActivity);
        // The preview shows the owner's name, 张伟, and tapping it opens the settings.
        assertTrue(tap("张伟") instanceof ShopSettingActivity);
        assertTrue(tap("名称") instanceof EditInputActivity);
        type(R.id.et_input, "张伟的小店");
        assertTrue(menu(R.id.menu_save) instanceof ShopSettingActivity);
        assertEquals("张伟的小店", text(R.id.tv_name));
        assertEquals("张伟的小店", user("10001").get("name").getAsString());
        tap("头像");
        pickPhoto();
        assertTrue(user("10001").get("portrait").getAsString().startsWith("Upload/portrait/"));
        click(R.id.iv_background);
        pickPhoto();
        // The background is stored in storeBackgrounds keyed by user id, not in the user record
        // like the portrait.
        assertTrue(backend.data.getAsJsonObject("storeBackgrounds").get("10001").getAsString().startsWith("Upload/store/"));
    }
}
