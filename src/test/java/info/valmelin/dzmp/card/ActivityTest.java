/*
 * Checks the owner's activities on the card: writing a new one with a searched place and a
 * product, reading an existing one's detail and map, editing it, and refusing a save without a
 * title. searchPlace types a keyword into the address field and fires the keyboard's search
 * action. The test then reads the result rows and picks one by the text it shows. Saved activities
 * are checked on screen and in the backend's activities and activityDetails tables.
 */
package info.valmelin.dzmp.card;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.ActiveDetailActivity;
import info.valmelin.dzmp.page.member.AddOrEditActiveActivity;
import info.valmelin.dzmp.page.member.AdvertisementActivity;
import info.valmelin.dzmp.page.member.MapNavActivity;
import info.valmelin.dzmp.page.member.WonderfulActiveActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The owner writes activities (place, products) and reads one's detail and map. */
public class ActivityTest extends CardTestBase {

    /**
     * Returns the screen on top once the search results have settled.
     */
    private Object searchPlace(String keyword) throws Exception {
        type(R.id.et_address, keyword);
        ((TextView) view(R.id.et_address)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return settle();
    }

    @Test
    public void createWithPlaceAndProduct() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.ll_wonderful_activity);
        assertTrue(click(R.id.tv_add) instanceof AddOrEditActiveActivity);
        type(R.id.et_title, "夏季新品沙龙");
        type(R.id.et_time, "2024-07-06 15:00");
        searchPlace("滨江");
        // Each place gives two texts, its address and its name, so two places fill four entries.
        assertEquals(Arrays.asList("杭州市滨江区滨江路1号", "滨江会展中心", "杭州市滨江区滨江路88号", "滨江大酒店"), rows(R.id.rv_address));
        // Picking the row of the second place chooses the address ending in 88号.
        click(inRow(R.id.rv_address, "滨江大酒店", 0));
        click(inRow(R.id.rv_active, 0, 0)); // the add row
        assertTrue(click(R.id.tv_ad) instanceof AdvertisementActivity);
        // Choosing a product in the advertisement list returns to the form and adds it as a row.
        assertTrue(click(inRow(R.id.swipe_target, "华为智能手机", 0)) instanceof AddOrEditActiveActivity);
        assertTrue(rows(R.id.rv_active).contains("华为智能手机"));
        assertTrue(menu(R.id.menu_save) instanceof WonderfulActiveActivity);
        // The new activity is listed first.
        assertEquals("夏季新品沙龙", rows(R.id.rv_active).get(0));
        assertTrue(click(inRow(R.id.rv_active, "夏季新品沙龙", 0)) instanceof ActiveDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("2024-07-06 15:00", "杭州市滨江区滨江路88号", "华为智能手机")));
        // The saved activity 603 stores Point as a list of two strings, longitude and then
        // latitude, from the chosen place.
        assertEquals("[\"120.2151\",\"30.2102\"]", backend.data.getAsJsonObject("activityDetails").getAsJsonObject("603").get("Point").toString());
    }

    @Test
    public void detailAndMapFromTheFlipper() throws Exception {
        cardHome("13800000001", "123456");
        // Tapping the flipper on the card opens the activity list.
        assertTrue(click(R.id.viewFlipper) instanceof WonderfulActiveActivity);
        assertTrue(click(inRow(R.id.rv_active, "周末品鉴会", 0)) instanceof ActiveDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("周末品鉴会", "2024-06-01 14:00", "滨江路1号", "周末品鉴新品，欢迎报名。")));
        click(R.id.tv_address);
        // The map opens only after the location permission is granted.
        assertTrue(answerPermission(true) instanceof MapNavActivity);
    }

    @Test
    public void editFromDetail() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.ll_wonderful_activity);
        click(inRow(R.id.rv_active, "周末品鉴会", 0));
        synchronized (backend) { // a slow network: saving before the activity has come is refused
            assertTrue(click(R.id.tv_edit) instanceof AddOrEditActiveActivity);
            type(R.id.et_title, "周末品鉴会（改期）");
            menu(R.id.menu_save);
            assertEquals("请等待界面加载完成后再试", toast());
        }
        // With the lock released, settle lets the load arrive, and the form shows the stored
        // address.
        settle();
        assertEquals("滨江路1号", ((TextView) view(R.id.tv_address)).getText().toString());
        // The title is typed again once the loaded activity has filled the form.
        type(R.id.et_title, "周末品鉴会（改期）");
        assertTrue(menu(R.id.menu_save) instanceof ActiveDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("周末品鉴会（改期）", "滨江路1号")));
        host.top().finish();
        // Closing the detail returns to the list, which shows the new title.
        assertTrue(settle() instanceof WonderfulActiveActivity);
        assertTrue(rows(R.id.rv_active).contains("周末品鉴会（改期）"));
    }

    @Test
    public void saveNeedsTitle() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.ll_wonderful_activity);
        click(R.id.tv_add);
        type(R.id.et_content, "内容");
        assertTrue(menu(R.id.menu_save) instanceof AddOrEditActiveActivity);
        assertEquals("请输入标题", toast());
        // The refused save adds nothing, so the activity count stays at 2.
        assertEquals(2, backend.data.getAsJsonArray("activities").size());
    }
}
