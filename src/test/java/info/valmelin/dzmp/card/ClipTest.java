/*
 * Tests the card clip, which is opened from the first account's card home, and checks both the
 * screens and the clipCards data in the backend. The clips helper signs in and opens the clip. The
 * sortBy helper opens the sort menu and picks a row. Most tests sort by time first, so that rows
 * are found in a known order. The tests cover browsing, opening a card or group, searching,
 * managing groups, and remarking, moving and deleting cards. A final test checks each refusal the
 * clip gives, through its toast text.
 */
package info.valmelin.dzmp.card;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.BusinessCardDetailActivity;
import info.valmelin.dzmp.page.member.BusinessCardMoreInfoActivity;
import info.valmelin.dzmp.page.member.CardClipActivity;
import info.valmelin.dzmp.page.member.ClipsActivity;
import info.valmelin.dzmp.page.member.ClipsGroupManagerActivity;
import info.valmelin.dzmp.page.member.SearchBusinessCardActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My card clip, opened from my card. */
public class ClipTest extends CardTestBase {

    private Activity clips() throws Exception {
        cardHome("13800000001", "123456");
        return click(R.id.ll_card_clip);
    }

    /**
     * The sort menu has to be opened on each call, because choosing a row closes it.
     */
    private void sortBy(int row) throws Exception {
        click(R.id.tv_group_array);
        click(row);
    }

    @Test
    public void browseClip() throws Exception {
        assertTrue(clips() instanceof ClipsActivity);
        // The default sort is by group, so the group names appear as section headers.
        assertTrue(texts().containsAll(Arrays.asList("按分组排序", "默认分组", "客户")));
        sortBy(R.id.ll_time);
        List<String> t = texts();
        assertTrue(t.indexOf("王强") < t.indexOf("李娜")); // joined later, shown first
        sortBy(R.id.ll_name);
        // A name sort shows initial-letter headers in place of group headers.
        assertTrue(texts().containsAll(Arrays.asList("按姓名排序", "W", "L")));
        sortBy(R.id.ll_company);
        assertTrue(texts().containsAll(Arrays.asList("按公司排序", "东山机械厂", "海滨贸易公司")));
    }

    @Test
    public void lookAtCard() throws Exception {
        clips();
        sortBy(R.id.ll_time);
        // Passing 0 as the child id taps the row itself, which opens the card detail and not the
        // more-info page.
        assertTrue(click(inRow(R.id.rv_clips, "李娜", 0)) instanceof BusinessCardDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("李娜", "海滨贸易公司", "加入名片夹", "精彩头条", "夏季采购计划")));
    }

    @Test
    public void openGroup() throws Exception {
        clips();
        assertTrue(clickText("客户") instanceof CardClipActivity);
        assertTrue(texts().contains("李娜"));
        // A group page lists only that group's cards.
        assertFalse(texts().contains("王强"));
    }

    @Test
    public void searchCards() throws Exception {
        clips();
        assertTrue(click(R.id.tv_search) instanceof SearchBusinessCardActivity);
        type(R.id.et_search, "机械");
        ((TextView) view(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts().contains("王强"));
        assertFalse(texts().contains("李娜"));
    }

    @Test
    public void manageGroups() throws Exception {
        clips();
        assertTrue(menu(R.id.menu_group) instanceof ClipsGroupManagerActivity);
        click(R.id.tv_add_group);
        type(R.id.et_content, "供应商");
        click(R.id.tv_confirm);
        // Tapping the group row itself opens the rename dialog, which uses the same content box
        // and confirm button as the add dialog.
        click(inRow(R.id.rv_groups, "客户", 0));
        type(R.id.et_content, "老客户");
        click(R.id.tv_confirm);
        click(inRow(R.id.rv_groups, "供应商", R.id.fl_delete));
        // After the add, rename and delete, the two entries from the default group onward are the
        // default group and the renamed one. This shows that the rename kept its place and the
        // deleted group is gone.
        assertEquals(Arrays.asList("默认分组", "老客户"), texts().subList(texts().indexOf("默认分组"), texts().indexOf("默认分组") + 2));
        host.top().onBackPressed();
        // Going back must land on the clip list, which shows the changed group names.
        assertTrue(settle() instanceof ClipsActivity);
        assertTrue(texts().contains("老客户"));
        assertFalse(texts().contains("供应商"));
    }

    @Test
    public void remarkMoveAndRemoveCard() throws Exception {
        clips();
        sortBy(R.id.ll_time);
        assertTrue(click(inRow(R.id.rv_clips, "王强", R.id.tv_more)) instanceof BusinessCardMoreInfoActivity);
        click(R.id.ll_remark);
        type(R.id.et_content, "老朋友");
        click(R.id.tv_confirm);
        assertEquals("备注成功", toast());
        // On the more-info page the group list moves the card. Tapping a group moves it and goes
        // back to the clip list.
        assertTrue(click(inRow(R.id.rv_groups, "客户", 0)) instanceof ClipsActivity);
        // Group id 303 is checked on the same stored entry that holds the remark, so the move and
        // the remark both apply to one record.
        assertEquals("303", find("clipCards", "BusinessCardID", "231").get("BusinessCardClipID").getAsString());
        assertEquals("老朋友", find("clipCards", "BusinessCardID", "231").get("Remark").getAsString());
        click(inRow(R.id.rv_clips, "王强", R.id.tv_more));
        assertTrue(click(R.id.tv_delete) instanceof ClipsActivity);
        // Deleting removes the stored entry, so the lookup by card id finds nothing.
        assertNull(find("clipCards", "BusinessCardID", "231"));
        assertFalse(texts().contains("王强"));
        sortBy(R.id.ll_company); // removed while sorted by company, it leaves that list too
        click(inRow(R.id.rv_clips, "李娜", R.id.tv_more));
        click(R.id.tv_delete);
        assertFalse(texts().contains("李娜"));
    }

    @Test
    public void clipMistakes() throws Exception {
        clips();
        menu(R.id.menu_group);
        click(R.id.tv_add_group);
        click(R.id.tv_confirm);
        assertEquals("请填写分组名称", toast());
        click(inRow(R.id.rv_groups, "默认分组", R.id.fl_delete)); // the group new cards go into stays
        // Deleting the default group is refused, and the toast shows the code the refusal carries.
        assertEquals("DEFAULT_CLIP", toast());
        host.top().onBackPressed();
        settle();
        sortBy(R.id.ll_time);
        click(inRow(R.id.rv_clips, "李娜", 0));
        click(R.id.tv_add_to_clip);
        // Adding a card that is already in the clip is refused with its own code.
        assertEquals("ALREADY_IN_CLIP", toast());
        click(R.id.ll_card_clip);
        assertEquals("你无权查看", toast());
        // When the account opens the clip row from someone else's card detail, it is refused and
        // stays on that card.
        assertTrue(host.top() instanceof BusinessCardDetailActivity);
    }
}
