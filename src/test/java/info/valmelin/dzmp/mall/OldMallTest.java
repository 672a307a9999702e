package info.valmelin.dzmp.mall;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.page.common.CategoryHomeActivity;
import info.valmelin.dzmp.page.mall.MallActivity;
import info.valmelin.dzmp.page.mall.MallHomeActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.mall.ProductListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old mall front page (the launcher's third entry) and the category landing page its shops open. */
public class OldMallTest extends MallTestBase {

    /** The splash restores the stored login; then the launcher's third entry starts as -Dlaunch has the host start it. */
    private Activity front() throws Exception {
        Host.storeLogin(backend, "13800000001", "123456");
        host = new Host(Boolean.getBoolean("print"));
        host.launch();
        run();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        System.setProperty("launch", app.getPackageManager().queryIntentActivities(main, 0).get(2).activityInfo.name);
        try {
            host.launch();
        } finally {
            System.clearProperty("launch");
        }
        return run();
    }

    /** The front page shows the four shops (the 专柜 categories); a shop opens its landing page; 我的特卖 lists the 我的专卖 goods. */
    @Test
    public void frontPageShowsShops() throws Exception {
        assertTrue(front() instanceof MallHomeActivity);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("服饰鞋包", "茶食专柜", "美妆专柜", "家居专柜")));
        assertFalse(texts().contains("数码家电"));
        Activity a = tap("茶食专柜"); // the shop's tile takes the tap
        assertTrue(a instanceof CategoryHomeActivity);
        assertTrue(texts().contains("茶食专柜"));
        back();
        assertTrue(tap("我的特卖") instanceof ProductListActivity);
        assertTrue(texts().toString(), texts().contains("玫瑰精华面膜"));
        assertFalse(texts().contains("真丝连衣裙"));
    }

    /** The landing page lists the sub-categories with their goods; a product opens its page. */
    @Test
    public void landingPageOpensProduct() throws Exception {
        front();
        click(R.id.ll_2);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("茶叶", "零食", "西湖龙井茶", "坚果礼盒")));
        Activity a = tap("坚果礼盒");
        assertTrue(a instanceof ProductDetailActivity);
        assertTrue(texts().contains("每日坚果30包。"));
        back();
        assertTrue(tap("零食") instanceof ProductListActivity); // a sub-category lists its goods
        assertTrue(texts().toString(), texts().contains("坚果礼盒"));
    }

    /** 精选商品 opens the zone's page; a page closed before one opened again keeps its banner still. */
    @Test
    public void zonePageOpenedAgain() throws Exception {
        front();
        assertTrue(click(R.id.btn_1) instanceof MallActivity);
        android.support.v4.view.ViewPager closed = (android.support.v4.view.ViewPager) view(R.id.vp_event);
        int shown = closed.getCurrentItem();
        back();
        assertTrue(click(R.id.btn_1) instanceof MallActivity);
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(12, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(shown, closed.getCurrentItem());
    }
}
