package info.valmelin.dzmp.order;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.mall.ConfirmOrderActivity;
import info.valmelin.dzmp.page.mall.UnderLinePayActivity;
import info.valmelin.dzmp.page.member.PayActivity;
import info.valmelin.dzmp.page.member.PayResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the product page (or a shop's pay code) to a placed and paid order. */
public class BuyTest extends OrderTestBase {

    @Test
    public void pickSpecification() throws Exception {
        // tv_space joins the chosen options as group-choice pairs separated by commas.
        product("1001");
        tap("规格");
        tap("白色");
        tap("256G");
        tap("确定");
        assertEquals("颜色-白色,内存-256G", text(R.id.tv_space));
    }

    /** Two groups offer 白色: a new choice in the second group takes the highlight off its own earlier choice. */
    @Test
    public void pickInGroupsSharingAText() throws Exception {
        // Adds two variants of product 1002 whose two groups both offer 白色, so the dialog shows
        // the same option text in both groups; each variant gets a fresh ID from backend.newId.
        for (String space : new String[]{"机身-黑色,表带-白色", "机身-白色,表带-黑色"}) {
            com.google.gson.JsonObject s = new com.google.gson.JsonObject();
            s.addProperty("ID", backend.newId("productSpaces"));
            s.addProperty("productID", "1002");
            s.addProperty("space", space);
            s.addProperty("price", "459900");
            s.addProperty("stock", "5");
            backend.data.getAsJsonArray("productSpaces").add(s);
        }
        product("1002");
        tap("规格");
        android.view.ViewGroup group = (android.view.ViewGroup) view(R.id.specificationDetailItemGroup);
        java.util.List<android.widget.TextView> options = new java.util.ArrayList<>(); // 黑色 白色 | 白色 黑色
        for (int i = 0; i < group.getChildCount(); i++)
            if (group.getChildAt(i).getTag() != null) options.add((android.widget.TextView) group.getChildAt(i));
        // Index 2 is the second group's 白色 and index 3 its 黑色; the first group's 白色 at index 0 has
        // the same text, so the test picks the options by position, not by text.
        click(options.get(2));
        click(options.get(3));
        // grey_800 is the colour of an unselected option; the second group's 白色 must return to it
        // once 黑色 is chosen in the same group.
        int plain = android.support.v4.content.ContextCompat.getColor(options.get(2).getContext(), R.color.grey_800);
        assertEquals(plain, options.get(2).getCurrentTextColor());
    }

    /** A colour and memory that no variant of the phone has puts nothing in the cart; the specification is asked for again. */
    @Test
    public void pickMissingSpecification() throws Exception {
        product("1001");
        tap("加入购物车");
        tap("白色");
        tap("256G");
        // 128G replaces 256G in the same group, leaving 白色 with 128G, the pair that no variant
        // has.
        tap("128G");
        tap("确定");
        // No toast and an unchanged count of two cart rows show that nothing was added.
        assertEquals(null, toast());
        assertEquals(2, backend.data.getAsJsonArray("carts").size());
        // Opening the dialog again shows that the earlier choice is kept.
        tap("加入购物车");
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(java.util.Arrays.asList("白色", "128G", "确定")));
    }

    @Test
    public void addToCart() throws Exception {
        product("1005");
        tap("加入购物车");
        assertEquals("加入购物车成功", toast());
        // Row 701 is the cart entry of 西湖龙井茶, product 1005 (manageCart deletes it along with that
        // item), so this reads its stored quantity after the add.
        assertEquals("3", backend.find("carts", "ID", "701").get("num").getAsString());
    }

    @Test
    public void manageCart() throws Exception {
        product("1005");
        tap("购物车");
        click(near("西湖龙井茶", R.id.fl_productSelect));
        assertEquals("336.00", ((android.widget.TextView) near("结算", R.id.tv_price)).getText().toString());
        // tv_manager switches the cart into its delete mode, where tv_delete removes the ticked
        // tea and its stored row 701.
        click(R.id.tv_manager);
        click(R.id.tv_delete);
        assertEquals("删除成功", toast());
        assertEquals(null, backend.find("carts", "ID", "701"));
        assertTrue(!texts().contains("西湖龙井茶") && texts().contains("真丝连衣裙"));
        // With the tea gone, select-all ticks only 真丝连衣裙, so the confirmed order totals that
        // item's 299.00.
        click(R.id.fl_selectAllShopCart);
        click(R.id.btn_createorder);
        assertTrue(tap("确定") instanceof ConfirmOrderActivity);
        assertEquals("299.00", text(R.id.txt_total_amount));
    }

    /** Ticking a shop after one of its items counts each of the shop's items once. */
    @Test
    public void selectShopAfterItem() throws Exception {
        product("1005");
        tap("购物车");
        click(near("西湖龙井茶", R.id.fl_productSelect));
        click(near("西湖龙井茶", R.id.fl_allSelect));
        // Worked example: the tea alone is 336.00 and the dress alone is 299.00 (see manageCart),
        // so ticking the tea's shop must give 336.00 + 299.00 = 635.00; counting the tea twice
        // would give more.
        assertEquals("635.00", ((android.widget.TextView) near("结算", R.id.tv_price)).getText().toString());
    }

    @Test
    public void chooseHowToPay() throws Exception {
        product("1005");
        tap("积分购买");
        tap("获得代金券");
        assertTrue(tap("确定") instanceof ConfirmOrderActivity);
        assertEquals("168.00", text(R.id.txt_total_amount));
    }

    /** An order placed with the user's second address (added earlier). */
    @Test
    public void placeOrder() throws Exception {
        // Address 402 belongs to user 10001 but is not the default, so the order screen first
        // shows the default Beijing address and the test must pick 402 from the list.
        backend.data.getAsJsonArray("addresses").add(new com.google.gson.JsonParser().parse("{\"ID\": \"402\", \"userID\": \"10001\", "
                + "\"name\": \"张伟\", \"phone\": \"13800000001\", \"province\": \"上海市\", \"city\": \"上海市\", \"area\": \"黄浦区\", "
                + "\"address\": \"南京东路1号\", \"isDefault\": \"false\"}"));
        product("1007");
        tap("立即购买");
        assertTrue(texts().contains("收货地址:北京市 北京市 朝阳区 建国路88号"));
        // Tapping the receiver line opens the address list; the row's myAddressSelectView selects
        // the Shanghai address.
        tap("收货人:张伟");
        click(near("上海市 上海市 黄浦区 南京东路1号", R.id.myAddressSelectView));
        assertTrue(texts().contains("收货地址:上海市 上海市 黄浦区 南京东路1号"));
        assertTrue(click(R.id.btn_confirm_order) instanceof PayActivity);
        assertEquals("398.00", text(R.id.txt_price));
        assertEquals("待付款", order("5007").get("status").getAsString());
        assertEquals("402", order("5007").getAsJsonObject("address").get("ID").getAsString());
        // amount is the product's stock (buyingMistakes sets it to 0 to get the sold-out toast);
        // placing the order lowers it before any payment.
        assertEquals("998", backend.find("products", "ID", "1007").get("amount").getAsString());
    }

    @Test
    public void payFromBalance() throws Exception {
        product("1007");
        tap("立即购买");
        click(R.id.btn_confirm_order);
        click(R.id.rb_balance);
        assertTrue(click(R.id.btn_pay) instanceof PayResultActivity);
        assertEquals("支付成功", text(R.id.tv_result));
        // Worked example: the balance starts at 125000 (underLinePay leaves it untouched), and
        // 125000 − 85200 = 39800, the 398.00 order counted in hundredths.
        assertEquals("85200", user("10001").get("balance").getAsString());
        assertEquals("待发货", order("5007").get("status").getAsString());
    }

    /** WeChat answers the pay request it was handed; here the user cancelled there. */
    @Test
    public void weChatPayResult() throws Exception {
        product("1007");
        tap("立即购买");
        click(R.id.btn_confirm_order);
        click(R.id.rb_wxpay);
        click(R.id.btn_pay);
        // The WeChat SDK cannot start a payment here, hence the toast; weChatAnswers then delivers
        // a cancel as WeChat's answer.
        assertEquals("发起支付失败", toast());
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL) instanceof PayResultActivity);
        assertEquals("支付失败", text(R.id.tv_result));
        assertEquals("待付款", order("5007").get("status").getAsString());
    }

    /** Alipay answers on its own thread; its stand-in never pays. */
    @Test
    public void alipayPayResult() throws Exception {
        product("1007");
        tap("立即购买");
        click(R.id.btn_confirm_order);
        click(R.id.rb_alipay);
        assertTrue(click(R.id.btn_pay) instanceof PayResultActivity);
        assertEquals("支付失败", text(R.id.tv_result));
        // A failed result leaves the order unpaid.
        assertEquals("待付款", order("5007").get("status").getAsString());
    }

    /** The amount for the shop whose code was scanned. */
    @Test
    public void payShopByCode() throws Exception {
        // The code's sellerId picks the shop, whose seller 李娜 is shown; payingMistakes shows that
        // a code without sellerId= is refused.
        open(new Intent(RuntimeEnvironment.getApplication(), UnderLinePayActivity.class).putExtra("code", "sellerId=10002"));
        assertTrue(texts().contains("李娜"));
        type(R.id.et_money, "25.5");
        // The next screen is the member section's UnderLinePayActivity, a different class with the
        // same simple name as the imported mall one, hence the qualified name.
        assertTrue(click(R.id.tv_confirm) instanceof info.valmelin.dzmp.page.member.UnderLinePayActivity);
        assertEquals("25.50", text(R.id.txt_price));
    }

    /** The channel takes over the scan payment; its stand-in never pays it. */
    @Test
    public void underLinePay() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), UnderLinePayActivity.class).putExtra("code", "sellerId=10002"));
        type(R.id.et_money, "25.5");
        click(R.id.tv_confirm);
        click(R.id.rb_wxpay);
        click(R.id.btn_pay);
        // split("") yields one string per character, so each of the six digit keys is tapped in
        // turn.
        for (String d : "135790".split("")) tap(d);
        assertEquals("发起支付失败", toast());
        // The typed 25.5 is stored as 2550, in hundredths, and stays unpaid; the balance keeps its
        // starting 125000.
        assertEquals("2550", backend.find("scanPayments", "ID", "1").get("orderMoney").getAsString());
        assertEquals("false", backend.find("scanPayments", "ID", "1").get("paid").getAsString());
        assertEquals("125000", user("10001").get("balance").getAsString());
    }

    @Test
    public void buyingMistakes() throws Exception {
        product("1005");
        tap("购物车");
        click(R.id.btn_createorder);
        assertEquals("请选择结算商品", toast());
        // Finishing the cart screen returns to the product page underneath, where the next taps
        // start an order.
        host.top().finish();
        run();
        tap("积分购买");
        tap("确定");
        // Stock drops to 0 only after the confirmation screen has opened, so the check happens
        // when the order is confirmed, and no order 5007 is created.
        backend.find("products", "ID", "1005").addProperty("amount", "0");
        click(R.id.btn_confirm_order);
        assertEquals("对不起，你购买的商品已被抢光，请选择其他商品!", toast());
        assertEquals(null, order("5007"));
    }

    @Test
    public void payingMistakes() throws Exception {
        // With the second user logged in, the order has no address filled in, so confirming it is
        // refused.
        login("13800000002", "654321");
        product("1007");
        tap("立即购买");
        click(R.id.btn_confirm_order);
        assertEquals("请选择地址", toast());
        // PayActivity is opened directly with a pay code and a price, and paying without ticking a
        // method is refused.
        open(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("payCode", "PC5004").putExtra("price", "199900"));
        click(R.id.btn_pay);
        assertEquals("选择支付方式", toast());
        open(new Intent(RuntimeEnvironment.getApplication(), UnderLinePayActivity.class).putExtra("code", "10002"));
        assertEquals("二维码无效", toast());
    }

    /** WeChat (a device app) opens the app's pay entry with its answer, as its SDK builds it. */
    private android.app.Activity weChatAnswers(int errCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Args carry the target entry screen, the content URI, the token and the PayResp
        // packed into a Bundle, as WeChat sends them.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=wx-stand-in";
        args.token = "com.tencent.mm.openapi.token";
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Under Robolectric the started intent is only recorded; getNextStartedActivity takes it
        // back so that open can run the entry screen, with the token also added under
        // wx_token_key.
        MMessageActV2.send(app, args);
        return open(shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token));
    }
}
