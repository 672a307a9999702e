package info.valmelin.dzmp.mall;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.page.mall.FeedbackActivity;
import info.valmelin.dzmp.page.mall.ImageCircleActivity;
import info.valmelin.dzmp.page.mall.MallHome2Activity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.member.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product's page, reached from the mall home. */
public class ProductTest extends MallTestBase {

    /** The phone from the home feed. */
    private Activity phone() throws Exception {
        open(MallHome2Activity.class);
        RecyclerView rv = (RecyclerView) view(R.id.swipe_target);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        run();
        return tap("华为智能手机");
    }

    /** A special offer's page shows its name, price in yuan, seller and description; 咨询 opens the chat with the seller. */
    @Test
    public void detailShowsProduct() throws Exception {
        open(MallHome2Activity.class);
        tap("特价专区");
        Activity a = tap("真丝连衣裙");
        assertTrue(a instanceof ProductDetailActivity);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("真丝连衣裙", "299.00", "李娜", "夏季新款。")));
        assertTrue(tap("在线咨询") instanceof ChatActivity); // chat with the seller
    }

    /** A user with no rank yet who taps 积分换货 on an exchange product is told the rank is too low. */
    @Test
    public void exchangeWithoutRank() throws Exception {
        backend.find("users", "ID", "10002").addProperty("rank", "");
        open(MallHome2Activity.class, "13800000002", "654321");
        tap("换货专区");
        tap("跑步运动鞋");
        tap("积分换货");
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("会员权限不足!"));
    }

    /** The user leaves the app as an exchange product's page opens; its replies come meanwhile, and back in the app it shows its photos. */
    @Test
    public void repliesWhileAway() throws Exception {
        open(MallHome2Activity.class);
        MyProduct shoes = new com.google.gson.Gson().fromJson(backend.find("products", "ID", "1004"), MyProduct.class);
        org.robolectric.android.controller.ActivityController<?> page;
        synchronized (backend) { // the stand-in answers only after the user has left
            host.start(new android.content.Intent(host.top(), ProductDetailActivity.class).putExtra(ProductDetailActivity.TAG_PRODUCT, shoes), -1);
            page = host.stack.get(host.stack.size() - 1);
            page.pause().saveInstanceState(new android.os.Bundle()).stop(); // the home key
        }
        run();
        page.restart().resume();
        run();
        assertTrue(view(R.id.vp_event).isShown());
    }

    /** The reviews row lists the product's reviews with their writers. */
    @Test
    public void reviewsListed() throws Exception {
        phone();
        Activity a = tap("评价");
        assertTrue(a instanceof FeedbackActivity);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("李娜", "手机很好用，物流快。", "张伟", "性价比高。")));
        assertTrue(!texts().contains("茶香浓郁。"));
    }

    /** Loading more reviews asks for the next page: the two reviews are not shown twice. */
    @Test
    public void moreReviewsAreTheNextPage() throws Exception {
        phone();
        tap("评价");
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setLoadingMore(true);
        run();
        java.util.List<String> t = texts();
        assertEquals(t.indexOf("性价比高。"), t.lastIndexOf("性价比高。"));
        assertEquals(2, ((RecyclerView) view(R.id.swipe_target)).getAdapter().getItemCount());
    }

    /** The photo carousel swipes to the next photo; a tap on it opens the photos full-screen. */
    @Test
    public void photosOpenFullScreen() throws Exception {
        phone();
        ViewPager photos = (ViewPager) view(R.id.vp_event);
        int first = photos.getCurrentItem();
        swipe(photos);
        assertEquals(first + 1, photos.getCurrentItem());
        Activity a = click(page(R.id.vp_event));
        assertTrue(a instanceof ImageCircleActivity);
        ViewPager pager = null;
        for (android.view.View v : all(a.getWindow().getDecorView(), new java.util.ArrayList<>()))
            if (v instanceof ViewPager) pager = (ViewPager) v;
        assertEquals(2, pager.getAdapter().getCount());
    }
}
