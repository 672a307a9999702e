/*
 * Tests the chat pages by driving the UI from two accounts, then checking both the screens and the
 * JSON data held in backend.data. A chat is reached in one of two ways: through the message button
 * on a row of the card clip, or through the shop visitors list in the member section. The send
 * helper types into the chat box and taps send, and peopleInfo opens the partner-info page from
 * the options menu. Each test checks visible texts or the order of rows, and reads the stored
 * messages back through messages to confirm sender, receiver and content. The static find helper
 * returns the first view of a given type inside a pager, which the emoji tests need.
 */
package info.valmelin.dzmp.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.page.im.InstanceMessageListActivity;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.member.ChatActivity;
import info.valmelin.dzmp.page.member.ChatPeopleInfoActivity;
import info.valmelin.dzmp.page.member.MessageActivity;
import info.valmelin.dzmp.page.member.MessageDetailActivity;
import info.valmelin.dzmp.page.member.ShopPreviewActivity;
import info.valmelin.dzmp.page.member.StoreBrowsesActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chats, a chat partner's info, card and shop, shop visitors, system messages and emoji. */
public class ChatTest extends CardTestBase {

    /** My card clip, sorted by time, and the chat with this card's owner (the row's message button). */
    private Activity chatFromClip(String name) throws Exception {
        // Signs in with the first account, whose messages are stored with senderID 10001. The list
        // is sorted by time before any row is looked up.
        cardHome("13800000001", "123456");
        click(R.id.ll_card_clip);
        click(R.id.tv_group_array);
        click(R.id.ll_time);
        // The click goes to the row's message button, not the row itself, so it lands in the chat
        // and not on the card detail.
        return click(inRow(R.id.rv_clips, name, R.id.fl_msg));
    }

    /** The member section's shop visitors, and the chat with one of them. */
    private Activity chatWithVisitor(String phone, String password, String name) throws Exception {
        // Section 0 is the member section. Its visitors page must be open before a visitor's name
        // can be tapped, and the assert fails early if that page did not open.
        section(phone, password, 0);
        assertTrue(click(R.id.ll_visitors) instanceof StoreBrowsesActivity);
        return clickText(name);
    }

    /**
     * Typing and tapping send are done together. A success leaves the message list on top, while
     * an empty text keeps the chat open, as the later tests check.
     */
    private Activity send(String text) throws Exception {
        type(R.id.et_input, text);
        return click(R.id.tv_txt_send);
    }

    private Activity peopleInfo() throws Exception {
        // getOptionsMenu has items only after the top activity has built its menu. The click goes
        // to the item's action view, not to the menu item.
        return click(shadowOf(host.top()).getOptionsMenu().findItem(R.id.menu_people_info).getActionView());
    }

    /**
     * Keeps the stored messages from one sender, in the order they appear in the data array. Every
     * entry must carry a senderID, or getAsString throws. A sender with no messages gives an empty
     * list.
     */
    private List<JsonObject> messages(String from) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : backend.data.getAsJsonArray("instanceMessages"))
            if (from.equals(e.getAsJsonObject().get("senderID").getAsString())) out.add(e.getAsJsonObject());
        return out;
    }

    @Test
    public void chatWithCardOwner() throws Exception {
        assertTrue(chatFromClip("李娜") instanceof ChatActivity);
        assertTrue(texts().containsAll(Arrays.asList("李娜", "海滨贸易公司", "加入名片夹")));
        assertTrue(send("你好") instanceof InstanceMessageListActivity);
        List<String> t = rows(R.id.swipe_target);
        // The row already in the conversation must be listed above the new message, so the list is
        // oldest first.
        assertTrue(t.indexOf("收到了，质量不错。") < t.indexOf("你好"));
        // Index 1 is used because the test takes this sender's first stored message to be one that
        // was in the data before the test began.
        JsonObject sent = messages("10001").get(1);
        assertEquals("你好", sent.get("messageContent").getAsString());
        assertEquals("10002", sent.get("resiverID").getAsString());
    }

    @Test
    public void partnerInfoCardAndShop() throws Exception {
        chatFromClip("李娜");
        assertTrue(peopleInfo() instanceof ChatPeopleInfoActivity);
        assertTrue(texts().contains("李娜"));
        assertTrue(click(R.id.ll_business_card) instanceof BusinessCardActivity);
        assertTrue(texts().containsAll(Arrays.asList("李娜", "海滨贸易公司", "加入名片夹")));
        // Closing the card page and settling returns to the partner-info page, where the shop row
        // is tapped next.
        host.top().finish();
        settle();
        assertTrue(click(R.id.ll_mall) instanceof ShopPreviewActivity);
        assertTrue(texts().contains("李娜"));
    }

    @Test
    public void addChatPartnersCardToClip() throws Exception {
        chatWithVisitor("13800000002", "654321", "张伟");
        peopleInfo();
        click(R.id.ll_business_card);
        assertTrue(texts().contains("瓦尔梅林科技有限公司"));
        click(R.id.tv_add_to_clip);
        assertEquals("加入名片夹成功", toast());
        boolean saved = false;
        // The |= keeps the flag true once any clip entry carries group id 302. A list with no
        // match leaves it false.
        for (com.google.gson.JsonElement e : backend.data.getAsJsonArray("clipCards"))
            saved |= e.getAsJsonObject().get("BusinessCardClipID").getAsString().equals("302");
        assertTrue(saved);
    }

    @Test
    public void browseShopAndAskTheSeller() throws Exception {
        chatFromClip("李娜");
        peopleInfo();
        assertTrue(click(R.id.ll_mall) instanceof ShopPreviewActivity);
        assertTrue(texts().containsAll(Arrays.asList("李娜", "客服")));
        assertTrue(click(R.id.fl_kefu) instanceof ChatActivity);
        assertEquals("李娜", ((TextView) view(R.id.title)).getText().toString());
    }

    @Test
    public void shopVisitors() throws Exception {
        assertTrue(chatWithVisitor("13800000001", "123456", "王强") instanceof ChatActivity);
        assertEquals("王强", ((TextView) view(R.id.title)).getText().toString());
        send("欢迎再来");
        // After the visitor's chat, the receiver is the visitor's id and not the other seeded
        // account.
        assertEquals("10031", messages("10001").get(1).get("resiverID").getAsString());
    }

    @Test
    public void systemMessages() throws Exception {
        cardHome("13800000001", "123456");
        // The message page is started directly, carrying the red theme extra, and settle lets it
        // load before its rows are read.
        host.start(new Intent(host.top(), MessageActivity.class).putExtra("theme", R.style.App_Theme_Red), -1); // the mall home's message icon
        settle();
        List<String> t = rows(R.id.swipe_target);
        // Order messages must be listed above system notices.
        assertTrue(t.indexOf("订单消息") < t.indexOf("系统通知"));
        assertTrue(clickText("您的名片已通过审核。") instanceof MessageDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("系统通知", "您的名片已通过审核。")));
    }

    @Test
    public void conversationBothWays() throws Exception {
        chatWithVisitor("13800000002", "654321", "张伟");
        send("张经理好");
        // input_text is a different box from et_input. Its IME send action, fired by hand on the
        // next line, is a second way to send.
        type(R.id.input_text, "明天见");
        ((TextView) view(R.id.input_text)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        click(R.id.emotion);
        GridView faces = find(view(R.id.vp_face), GridView.class);
        // Tapping the first face in the grid sends it at once as a token, which is stored as the
        // third message checked below.
        Host.tap(faces.getChildAt(0));
        settle();
        // Indices 1 to 3 are this test's three sends in order: the button, the IME action and the
        // face. Index 0 is a message from 10002 that was already in the data.
        assertEquals(Arrays.asList("张经理好", "明天见", "[em_1]"), Arrays.asList(messages("10002").get(1).get("messageContent").getAsString(),
                messages("10002").get(2).get("messageContent").getAsString(), messages("10002").get(3).get("messageContent").getAsString()));
        chatFromClip("李娜"); // 张伟 signs in and answers
        send("好的");
        assertTrue(rows(R.id.swipe_target).containsAll(Arrays.asList("张经理好", "明天见", "好的")));
    }

    @Test
    public void emojiInChat() throws Exception {
        chatFromClip("李娜");
        click(R.id.iv_emoji);
        RecyclerView page = find(view(R.id.vp_emoji), RecyclerView.class);
        click(page.getChildAt(0));
        String typed = ((TextView) view(R.id.et_input)).getText().toString();
        // The first emoji page's first cell puts a token of the form [em_N] into the box instead
        // of sending it. The token text is the assertion message if the check fails.
        assertTrue(typed, typed.matches("\\[em_\\d+\\]"));
        click(R.id.iv_del);
        // A single tap on delete empties the box, so delete removes the whole token and not one
        // character of it.
        assertEquals("", ((TextView) view(R.id.et_input)).getText().toString());
    }

    @Test
    public void chatMistakes() throws Exception {
        chatFromClip("李娜");
        send("");
        assertEquals("请输入消息内容", toast());
        // Because the send was refused, the chat is still on top and no message list opened.
        assertTrue(host.top() instanceof ChatActivity);
    }

    /**
     * Searches depth first in pre-order, checking v itself before its children, and returns the
     * first match or null. For a pager this is the grid or list of its first page that has been
     * built.
     */
    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        return null;
    }
}
