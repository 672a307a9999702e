/*
 * Exercises the share sheet of the card screen. A poster is saved to external storage once the
 * storage permission is granted, and is refused with a toast when it is denied. A WeChat friend
 * share is turned down by the SDK on this machine, which the test finds in Robolectric's captured
 * log.
 */
package info.valmelin.dzmp.card;

import android.os.Environment;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.member.BusinessCardPosterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Share my card as a poster image, or to a WeChat friend as a mini-program. */
public class ShareCardTest extends CardTestBase {

    @Test
    public void savePoster() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.tv_share_card);
        assertTrue(click(R.id.tv_share_to_pyq) instanceof BusinessCardPosterActivity);
        assertTrue(texts().containsAll(java.util.Arrays.asList("张伟", "销售经理", "13800000001", "瓦尔梅林科技有限公司")));
        click(R.id.tv_save);
        // Granting the permission lets the save finish and return to the card screen; the zlsq
        // folder must then hold exactly one file.
        assertTrue(answerPermission(true) instanceof BusinessCardActivity);
        assertEquals("保存名片海报成功", toast());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "zlsq").listFiles().length);
    }

    @Test
    public void posterNeedsStoragePermission() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.tv_share_card);
        click(R.id.tv_share_to_pyq);
        click(R.id.tv_save);
        // A denied permission keeps the poster screen open and shows the toast below.
        assertTrue(answerPermission(false) instanceof BusinessCardPosterActivity);
        assertEquals("缺少保存图片的权限", toast());
    }

    /** WeChat is not on this machine: the SDK's own check refuses the request and nothing is sent. */
    @Test
    public void shareToWeChatFriend() throws Exception {
        cardHome("13800000001", "123456");
        click(R.id.tv_share_card);
        assertTrue(click(R.id.tv_share_to_haoyou) instanceof BusinessCardActivity);
        boolean refused = false;
        // The refusal brings no screen change, so the test scans ShadowLog for this exact message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            refused |= item.msg.equals("sendReq failed for wechat app signature check failed");
        assertTrue(refused);
    }
}
