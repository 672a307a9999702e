package info.valmelin.dzmp.mall;

import android.app.Activity;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.common.CategoryHomeActivity;
import info.valmelin.dzmp.page.mall.MallHomeActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old mall front page (nothing starts it; opened directly) and the category landing page its shops open. */
public class OldMallTest extends MallTestBase {

    /** MALL-21: the front page shows the shops (the 专柜 categories); a shop opens its landing page. */
    @Test
    public void frontPageShowsShops() throws Exception {
        open(MallHomeActivity.class);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("服饰鞋包", "茶食专柜")));
        assertFalse(texts().contains("数码家电"));
        Activity a = click(R.id.ll_2);
        assertTrue(a instanceof CategoryHomeActivity);
        assertTrue(texts().contains("茶食专柜"));
    }

    /** SERVICES-16: the landing page lists the sub-categories with their goods; a product opens its page. */
    @Test
    public void landingPageOpensProduct() throws Exception {
        open(MallHomeActivity.class);
        click(R.id.ll_2);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("茶叶", "零食", "西湖龙井茶", "坚果礼盒")));
        Activity a = tap("坚果礼盒");
        assertTrue(a instanceof ProductDetailActivity);
        assertTrue(texts().contains("每日坚果30包。"));
    }
}
