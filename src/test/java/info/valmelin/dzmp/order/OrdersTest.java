/*
 * Checks the member section's buyer and seller order screens against the in-process backend. Each
 * test opens the member home through member(entry) and switches list tabs with tab(). It then acts
 * on an order and checks the toast, the screen and the stored order, comment or after-sales rows.
 * The fixture orders are set per state: 5001 awaits payment, 5002 awaits receipt, 5003 awaits a
 * review, 5004 awaits shipping, and 5005 is the order behind after-sales request 6001.
 */
package info.valmelin.dzmp.order;

import android.view.ViewGroup;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.AfterSalesDetailActivity;
import info.valmelin.dzmp.page.mall.EditFeedbackActivity;
import info.valmelin.dzmp.page.mall.MyBuyProductsActivity;
import info.valmelin.dzmp.page.mall.MySellProductsActivity;
import info.valmelin.dzmp.page.mall.myMall.MyOrderDetailActivity;
import info.valmelin.dzmp.page.member.ExpressInfo2Activity;
import info.valmelin.dzmp.page.member.ExpressInfoActivity;
import info.valmelin.dzmp.page.member.MemberHome3Activity;
import info.valmelin.dzmp.page.member.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The member section's order lists (new and older ones), shipping, parcel traces, reviews and after-sales. */
public class OrdersTest extends OrderTestBase {

    /**
     * Reads the status stored in the backend, so the checks see what the server holds rather than
     * what a list shows.
     */
    private String status(String orderId) {
        return order(orderId).get("status").getAsString();
    }

    /**
     * Opens the member home, logging in the default user first if needed, and taps one entry:
     * ll_orders and ll_sell_orders lead to the newer buyer and seller lists, ll_order_list and
     * ll_order_manage to the older ones.
     */
    private void member(int entry) throws Exception {
        open(MemberHome3Activity.class);
        click(entry);
    }

    @Test
    public void myPurchases() throws Exception {
        member(R.id.ll_orders);
        tab("待付款");
        tap("取消订单");
        tap("确定");
        assertEquals("已取消", status("5001"));
        tab("待评价");
        assertTrue(tap("评价") instanceof EditFeedbackActivity);
        // Child 4 of the star bar is the fifth star; a review without a star is refused, as
        // orderMistakes shows.
        click(((ViewGroup) view(R.id.star)).getChildAt(4));
        type(R.id.et_content, "面料很好");
        assertTrue(click(R.id.btn_submit) instanceof MyBuyProductsActivity);
        assertEquals("评价成功", toast());
        // The comment row is looked up by orderID because its own ID is given by the backend.
        assertEquals("面料很好", backend.find("comments", "orderID", "5003").get("content").getAsString());
        assertFalse(texts().contains("评价"));
    }

    @Test
    public void trackParcel() throws Exception {
        member(R.id.ll_orders);
        tab("待收货");
        // ExpressInfo2Activity is the newer trace screen; the older order detail opens
        // ExpressInfoActivity instead, as trackShipment shows.
        assertTrue(tap("查看物流") instanceof ExpressInfo2Activity);
        assertTrue(texts().containsAll(java.util.Arrays.asList("SF", "SF1000000001")));
        // The Beijing arrival must be listed above the Shanghai pickup, so the later trace step
        // comes first.
        assertTrue(texts().indexOf("【北京】快件已到达 北京朝阳集散中心") < texts().indexOf("【上海】顺丰速运 已收取快件"));
    }

    @Test
    public void shipByCourier() throws Exception {
        member(R.id.ll_sell_orders);
        tab("待发货");
        // near finds the ship button in the row that shows this product, which is order 5004's
        // row.
        click(near("华为智能手机", R.id.tv_fahuo));
        tap("快递");
        tap("确定");
        tap("顺丰速运");
        type(R.id.et_express_no, "SF2000000002");
        assertTrue(click(R.id.btn_confirm) instanceof MySellProductsActivity);
        assertEquals("发货成功", toast());
        assertEquals("待收货", status("5004"));
        assertEquals("SF2000000002", order("5004").get("shipNo").getAsString());
    }

    @Test
    public void afterSales() throws Exception {
        member(R.id.ll_orders);
        tab("待发货");
        tap("西湖龙井茶");
        tap("申请售后");
        type(R.id.tv_shuoming, "不想要了");
        tap("申请");
        // Applying from 待发货 stores request 6002, because 6001 already exists in the fixtures.
        assertEquals("退款", backend.find("afterSales", "ID", "6002").get("afterSalesType").getAsString());
        // Finishing the detail screen returns to the buyer list, whose options menu holds the
        // after-sales entry.
        host.top().finish();
        run();
        menu(R.id.menu_after_sales);
        assertTrue(tap("查看详情") instanceof AfterSalesDetailActivity);
        assertTrue(texts().contains("已申请"));
        tap("取消申请");
        assertEquals("取消申请成功", toast());
        // Cancelling deletes the request row rather than marking it.
        assertNull(backend.find("afterSales", "ID", "6002"));
    }

    /** A page of the after-sales list that failed (the session ran out) comes with the next load-more. */
    @Test
    public void afterSalesPageAgain() throws Exception {
        com.google.gson.JsonArray all = backend.data.getAsJsonArray("afterSales");
        for (int i = 0; i < 30; i++) { // 31 requests of the seller: a second page of one
            // Each copy is a deep copy of the first request with a new ID, so all of them share
            // its seller.
            com.google.gson.JsonObject a = all.get(0).getAsJsonObject().deepCopy();
            a.addProperty("ID", String.valueOf(7000 + i));
            all.add(a);
        }
        member(R.id.ll_sell_orders);
        menu(R.id.menu_after_sales);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view(R.id.swipe_target);
        // The first page fills up with 30 requests, which leaves one for page two.
        assertEquals(30, list.getAdapter().getItemCount());
        // Expiring the sessions makes the next load-more fail; the second load-more must ask for
        // the same page again, so the count ends at 31, not stuck at 30 and not doubled.
        backend.expireSessions();
        for (int i = 0; i < 2; i++) {
            ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setLoadingMore(true);
            run();
        }
        assertEquals(31, list.getAdapter().getItemCount());
    }

    /** The older list: by status, then one order's detail with its last parcel trace. */
    @Test
    public void olderOrderList() throws Exception {
        member(R.id.ll_order_list);
        tab("待收货");
        assertTrue(tap("坚果礼盒") instanceof OrderDetailActivity);
        assertTrue(texts().contains("收件人:张伟"));
        // The detail shows the latest trace line, the Beijing arrival.
        assertTrue(texts().contains("【北京】快件已到达 北京朝阳集散中心"));
    }

    /** Receipt confirmed in the older order detail; the lists follow without a reload. */
    @Test
    public void confirmReceipt() throws Exception {
        member(R.id.ll_order_list);
        tab("待收货");
        tap("坚果礼盒");
        tap("确认收货");
        assertEquals("收货成功", toast());
        assertEquals("交易完成", status("5002"));
        // The order leaves the 待收货 list at once and appears under 交易完成 on a tab switch, with no
        // reload.
        assertFalse(texts().contains("坚果礼盒"));
        tab("交易完成");
        assertTrue(texts().contains("坚果礼盒"));
    }

    @Test
    public void trackShipment() throws Exception {
        member(R.id.ll_order_list);
        tab("待收货");
        tap("坚果礼盒");
        assertTrue(click(R.id.rl_transport_info) instanceof ExpressInfoActivity);
        assertTrue(texts().indexOf("【北京】快件已到达 北京朝阳集散中心") < texts().indexOf("【上海】顺丰速运 已收取快件"));
    }

    /** The older seller detail ships with a carrier and a number. */
    @Test
    public void shipWithCarrier() throws Exception {
        member(R.id.ll_order_manage);
        tab("待发货");
        assertTrue(tap("华为智能手机") instanceof MyOrderDetailActivity);
        // The older detail asks three times: the 发货 confirmation, the carrier choice and the
        // number dialog; orderMistakes leaves the number empty in the last one.
        tap("发货");
        tap("确定");
        tap("中通快递");
        tap("确定");
        type(R.id.et_express_no, "ZTO3000000003");
        tap("确定");
        assertEquals("发货成功", toast());
        assertEquals("中通快递", order("5004").get("shipType").getAsString());
        assertEquals("待收货", status("5004"));
        assertFalse(texts().contains("华为智能手机"));
        tab("待收货");
        assertTrue(texts().contains("华为智能手机"));
    }

    /** The seller agrees to a refund: the unshipped order is cancelled and the buyer gets the money back. */
    @Test
    public void sellerAgreesRefund() throws Exception {
        member(R.id.ll_sell_orders);
        menu(R.id.menu_after_sales);
        tap("查看详情");
        tap("同意");
        assertTrue(dialogTexts().contains("同意后,会退款给买家!是否确定?"));
        tap("确定");
        assertEquals("处理成功", toast());
        assertEquals("同意", backend.find("afterSales", "ID", "6001").get("handleResult").getAsString());
        assertEquals("已取消", status("5005"));
        // The buyer of 5005 is user 10002, whose balance receives the refund.
        assertEquals("47950", user("10002").get("balance").getAsString());
    }

    /** Self-pickup ships after a confirmation and has no parcel to trace. */
    @Test
    public void shipForSelfPickup() throws Exception {
        member(R.id.ll_sell_orders);
        tab("待发货");
        click(near("华为智能手机", R.id.tv_fahuo));
        // Self-pickup needs no carrier or number, only the extra 确定发货吗? confirmation.
        tap("自提");
        tap("确定");
        assertTrue(dialogTexts().contains("确定发货吗?"));
        tap("确定");
        assertEquals("待收货", status("5004"));
        tab("待收货");
        // The trace screen of a self-pickup order shows 无需物流 and 自提 instead of a carrier.
        assertTrue(click(near("华为智能手机", R.id.tv_look_wuliu)) instanceof ExpressInfo2Activity);
        assertTrue(texts().containsAll(java.util.Arrays.asList("无需物流", "自提")));
    }

    /** The server keeps one open request per order. */
    @Test
    public void oneAfterSalesAtATime() throws Exception {
        member(R.id.ll_orders);
        tab("待发货");
        tap("西湖龙井茶");
        tap("申请售后");
        tap("申请");
        tap("申请售后");
        // The screen lets the second application through, and the backend refuses it.
        tap("申请");
        assertEquals("该订单已申请售后", toast());
    }

    @Test
    public void orderMistakes() throws Exception {
        member(R.id.ll_orders);
        tab("待评价");
        tap("评价");
        type(R.id.et_content, "不错");
        // Without a star rating, the submit is refused and 5003 stays unreviewed.
        click(R.id.btn_submit);
        assertEquals("请给商品评分", toast());
        assertEquals("false", order("5003").get("isComment").getAsString());
        // Reopening the member home puts a new screen on top, so the older seller list can be
        // entered without going back.
        open(MemberHome3Activity.class);
        click(R.id.ll_order_manage);
        tab("待发货");
        tap("华为智能手机");
        tap("发货");
        tap("确定");
        tap("中通快递");
        tap("确定");
        // The third 确定 submits the number dialog with its field left empty.
        tap("确定");
        assertEquals("订单编号不能为空", toast());
        assertEquals("待发货", status("5004"));
    }
}
