package info.valmelin.dzmp.mall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.page.mall.MallHome2Activity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.member.MessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall home (IndexActivity's 商城 button): its home and category tabs. */
public class MallHomeTest extends MallTestBase {

    /** Category shortcuts, banner, recommendation grid and the rank-1 feed with prices in yuan. */
    @Test
    public void homeShowsShortcutsAndFeed() throws Exception {
        open(MallHome2Activity.class);
        assertTrue(texts().containsAll(java.util.Arrays.asList("精选专区", "海量专区", "特价专区", "换货专区", "全部分类")));
        RecyclerView rv = (RecyclerView) view(R.id.swipe_target);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        run();
        // the feed holds the rank-1 goods that are not sold out: the phone, not the sold-out earphones
        assertTrue(texts().containsAll(java.util.Arrays.asList("华为智能手机", "1999.00", "店长推荐")));
        assertFalse(texts().contains("蓝牙耳机"));
        assertTrue(tap("消息") instanceof MessageActivity); // the top bar's message centre
    }

    /** A tap on the first banner opens the product it advertises. */
    @Test
    public void bannerOpensItsProduct() throws Exception {
        open(MallHome2Activity.class);
        Activity a = click(page(R.id.vp_event));
        assertTrue(a instanceof ProductDetailActivity);
        assertTrue(texts().contains("华为智能手机"));
    }

    /** The category tab lists the mall's categories (not ID 4) and opens a sub-category's goods. */
    @Test
    public void categoryTabOpensSubCategory() throws Exception {
        open(MallHome2Activity.class);
        host.rotate(); // the phone is turned: the home tab alone comes back
        run();
        tap("分类");
        assertTrue(texts().containsAll(java.util.Arrays.asList("数码家电", "服饰鞋包", "茶食专柜", "手机", "电脑")));
        assertFalse(texts().contains("精选专区"));
        assertFalse(texts().contains("注册购买"));
        Activity a = tap("手机");
        assertTrue(a instanceof CategoryDetailActivity);
        assertTrue(texts().contains("华为智能手机"));
        assertFalse(texts().contains("轻薄笔记本电脑"));
    }

    /** 特价专区 lists the special offers; the 价格 tab sorts them by price, highest first. */
    @Test
    public void zoneSortsByPrice() throws Exception {
        open(MallHome2Activity.class);
        Activity a = tap("特价专区");
        assertTrue(a instanceof CategoryDetailActivity);
        assertTrue(texts().containsAll(java.util.Arrays.asList("真丝连衣裙", "坚果礼盒")));
        assertFalse(texts().contains("华为智能手机"));
        tap("价格");
        java.util.List<String> t = texts(page(R.id.viewPager));
        assertTrue(t.toString(), t.indexOf("真丝连衣裙") < t.indexOf("坚果礼盒"));
        assertTrue(t.toString(), t.contains("299.00"));
    }
}
