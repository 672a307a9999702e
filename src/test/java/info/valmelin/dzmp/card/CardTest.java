/*
 * Checks my card as the app shows it after launch with a kept login: its fields, headlines and
 * flipping activities, switching between the simple and advanced layouts, line and mobile calls to
 * the owner, the company intro dialog and the enlarged mini-program code. openMyCard runs before
 * each test and leaves BusinessCardActivity on top. Each test then clicks views or dialog texts
 * and reads the texts, the backend's records or the started intents.
 */
package info.valmelin.dzmp.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.ImageViewTouchActivity;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.start.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** My card after start-up, its two layouts, calling its owner, the company intro and the mini-program code. */
public class CardTest extends AppTest {

    @Before
    public void openMyCard() throws Exception {
        // Every test starts from my card; if launching with this login opens another screen, the
        // test fails here.
        assertTrue(launch("13800000001", "123456") instanceof BusinessCardActivity);
    }

    @Test
    public void myCardAfterStart() throws Exception {
        assertShown("张伟", "销售经理", "13800000001", "瓦尔梅林科技有限公司", "zhangwei@example.com",
                "新品发布会圆满结束", "公司乔迁新址", "您已经超过7天没有发布头条了");
        // the newest activities take turns in the flipper
        assertEquals(2, ((ViewFlipper) view(R.id.viewFlipper)).getChildCount());
        // Only the flipper's current child is visible, so either activity's title may be on
        // screen.
        assertTrue(texts().contains("周末品鉴会") || texts().contains("客户答谢晚宴"));
    }

    private void assertShown(String... expected) {
        // Passes the missing text as the failure message.
        for (String s : expected) assertTrue(s, texts().contains(s));
    }

    @Test
    public void switchSimpleAndAdvanced() throws Exception {
        click(R.id.tv_simple_type);
        // In the simple layout the toggle offers the advanced mode, and the headline list is
        // hidden.
        assertTrue(texts().contains("高级模式"));
        assertEquals(View.VISIBLE, view(R.id.tv_name_simple).getVisibility());
        assertFalse(texts().contains("新品发布会圆满结束"));
        click(R.id.tv_simple_type);
        assertTrue(texts().contains("简约模式"));
        assertTrue(texts().contains("新品发布会圆满结束"));
    }

    @Test
    public void lineCall() throws Exception {
        click(R.id.ll_phone);
        assertTrue(clickText("专线拨打") instanceof SinglePhoneActivity);
        assertTrue(texts().contains("通话成功,正在等待对方接通"));
        // The line call is recorded in phoneCalls with the card owner's phone as callee.
        assertEquals("13800000001", backend.data.getAsJsonArray("phoneCalls").get(0).getAsJsonObject().get("callee").getAsString());
        assertTrue(clickText("确定") instanceof BusinessCardActivity);
    }

    @Test
    public void mobileCall() throws Exception {
        click(R.id.ll_phone);
        clickText("手机拨打");
        assertTrue(texts().contains("13800000001"));
        // button1 is the dialog's positive button, which places the call.
        Host.tap(view(android.R.id.button1));
        ShadowLooper.idleMainLooper();
        // Reads the call intent without taking it from the queue of started activities.
        Intent dial = shadowOf(host.top()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void companyIntroAndCode() throws Exception {
        click(R.id.ll_company);
        assertTrue(texts().contains("专注企业名片与商城服务。"));
        clickText("确定");
        assertTrue(click(R.id.iv_small_qrcode) instanceof ImageViewTouchActivity);
        // The enlarged image URL ends with the mini-program path, with card ID 201 and referrer
        // 10001, as Utils.transference encodes it.
        assertTrue(host.top().getIntent().getStringExtra("TAG_Image_URL").endsWith(Utils.transference("pages/index/index?ID=201&refID=10001&width=100")));
        ImageView code = (ImageView) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        // The enlarged screen's first content child is the image, and it holds a loaded picture.
        assertNotNull(code.getDrawable());
    }
}
