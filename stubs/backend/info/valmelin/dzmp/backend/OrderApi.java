// Backend stand-in: mall buying and order handlers (cart, placing and paying orders, paying a shop by its code, buyer and
// seller orders, shipping and parcel traces, reviews, after-sales). Money in fen. WeChat, Alipay and allinpay are billing
// services: their stand-ins get the order handed over and never report it paid; the balance is paid here.
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static info.valmelin.dzmp.backend.UserApi.str;

class OrderApi {

    interface UserHandler { MockResponse handle(Backend.Req r, JsonObject me) throws Exception; }

    static void register(final Backend b) {
        // also served by the account handlers: these stand only where no other area registered them
        shared(b, "GlobalConfig/GetDetail", r -> Backend.ok(b.data.get("globalConfig")));
        shared(b, "ScavengingPayment/GetSeller", user(b, (r, me) -> {
            JsonObject seller = b.find("scanPaySellers", "Id", r.p("sellerId"));
            return seller == null ? Backend.status("商家未开通扫码支付") : Backend.ok(seller);
        }));
        shared(b, "Address/GetDetailList", user(b, (r, me) -> Backend.ok(array(mine(b, "addresses", "userID", me)))));
        shared(b, "Address/UpdateAddress", user(b, (r, me) -> {
            JsonObject a = own(b, "addresses", r.p("ID"), "userID", me);
            if (a == null) return Backend.status("地址不存在");
            boolean isDefault = "true".equals(r.p("IsDefault"));
            if (isDefault) for (JsonObject o : mine(b, "addresses", "userID", me)) o.addProperty("isDefault", "false");
            String[][] f = {{"Name", "name"}, {"Phone", "phone"}, {"Province", "province"}, {"City", "city"}, {"Area", "area"}, {"Address", "address"}};
            for (String[] kv : f) if (r.p(kv[0]) != null) a.addProperty(kv[1], r.p(kv[0]));
            a.addProperty("isDefault", String.valueOf(isDefault));
            return Backend.ok(null);
        }));
        shared(b, "Address/DeleteAddress", user(b, (r, me) -> {
            JsonObject a = own(b, "addresses", r.p("ID"), "userID", me);
            if (a == null) return Backend.status("地址不存在");
            b.data.getAsJsonArray("addresses").remove(a);
            return Backend.ok(null);
        }));
        b.route("Address/GetDefaultAddress", user(b, (r, me) -> {
            List<JsonObject> list = mine(b, "addresses", "userID", me);
            for (JsonObject a : list) if ("true".equals(str(a, "isDefault"))) return Backend.ok(a);
            return list.isEmpty() ? Backend.status("NO_ADDRESS") : Backend.ok(list.get(0));
        }));

        // the cart: a row is (product, specification or "0", num)
        b.route("ShopCart/JoinShopCart", user(b, (r, me) -> {
            String pid = str(r.json, "ProductId"), sid = str(r.json, "ProductSpaceId").isEmpty() ? "0" : str(r.json, "ProductSpaceId");
            MockResponse bad = check(b, pid, sid, num(str(r.json, "Num")));
            if (bad != null) return bad;
            for (JsonObject c : mine(b, "carts", "userID", me))
                if (str(c, "productID").equals(pid) && str(c, "productSpaceID").equals(sid)) {
                    bad = check(b, pid, sid, num(str(c, "num")) + num(str(r.json, "Num")));
                    if (bad == null) c.addProperty("num", String.valueOf(num(str(c, "num")) + num(str(r.json, "Num"))));
                    return bad != null ? bad : Backend.ok(null);
                }
            JsonObject c = new JsonObject();
            c.addProperty("ID", b.newId("carts"));
            c.addProperty("userID", str(me, "ID"));
            c.addProperty("productID", pid);
            c.addProperty("productSpaceID", sid);
            c.addProperty("num", str(r.json, "Num"));
            b.data.getAsJsonArray("carts").add(c);
            return Backend.ok(null);
        }));
        b.route("ShopCart/GetShopCarts", user(b, (r, me) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : mine(b, "carts", "userID", me)) {
                JsonObject p = MallApi.product(b, str(c, "productID")), s = MallApi.space(b, str(c, "productSpaceID")), o = new JsonObject();
                if (p == null) continue;
                o.addProperty("ID", str(c, "ID"));
                o.addProperty("productID", str(p, "ID"));
                o.addProperty("num", str(c, "num"));
                o.addProperty("price", str(s != null ? s : p, "price"));
                o.addProperty("picture", str(p, "picture"));
                o.addProperty("title", str(p, "name"));
                o.addProperty("amount", s != null ? str(s, "stock") : str(p, "amount"));
                if (s != null) {
                    JsonObject ps = new JsonObject();
                    for (String[] kv : new String[][]{{"ID", "ID"}, {"name", "space"}, {"picture", "picture"}, {"stock", "stock"}}) ps.addProperty(kv[0], str(s, kv[1]));
                    o.add("productSpace", ps);
                }
                o.add("seller", person(b, str(p, "sellerID"), true));
                list.add(o);
            }
            return Backend.ok(list);
        }));
        UserHandler changeCart = (r, me) -> {
            JsonObject c = own(b, "carts", str(r.json, "Id"), "userID", me);
            if (c == null) return Backend.status("购物车不存在");
            String pid = r.json.has("ProductId") ? str(r.json, "ProductId") : str(c, "productID");
            String sid = r.json.has("ProductSpaceId") ? str(r.json, "ProductSpaceId") : str(c, "productSpaceID");
            MockResponse bad = check(b, pid, sid, num(str(r.json, "Num")));
            if (bad != null) return bad;
            c.addProperty("productID", pid);
            c.addProperty("productSpaceID", sid);
            c.addProperty("num", str(r.json, "Num"));
            return Backend.ok(null);
        };
        b.route("ShopCart/ChangeShopCartNum", user(b, changeCart));
        b.route("ShopCart/ChangeShopCart", user(b, changeCart));
        b.route("ShopCart/RemoveShopCarts", user(b, (r, me) -> {
            List<String> ids = java.util.Arrays.asList(String.valueOf(r.p("IDs")).split(","));
            for (JsonObject c : mine(b, "carts", "userID", me)) if (ids.contains(str(c, "ID"))) b.data.getAsJsonArray("carts").remove(c);
            return Backend.ok(null);
        }));

        // one order per seller; the cash part follows the purchase type, the rest is paid in vouchers (coupon)
        b.route("Order/PlaceOrder", user(b, (r, me) -> {
            JsonObject address = own(b, "addresses", r.p("addressId"), "userID", me);
            JsonArray lines = r.json == null ? null : r.json.getAsJsonArray("list");
            if (address == null) return Backend.status("地址不存在");
            if (lines == null || lines.size() == 0) return Backend.status("请选择商品");
            JsonObject config = b.data.getAsJsonObject("globalConfig");
            List<JsonObject> orders = new ArrayList<>();
            long coupon = 0, pay = 0;
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject(), p = MallApi.product(b, str(l, "productID")), s = MallApi.space(b, str(l, "productSpaceID"));
                MockResponse bad = check(b, str(l, "productID"), str(l, "productSpaceID"), num(str(l, "amount")));
                if (bad != null) return bad;
                JsonObject order = null;
                for (JsonObject o : orders) if (str(o, "sellerID").equals(str(p, "sellerID"))) order = o;
                if (order == null) {
                    order = new JsonObject();
                    order.addProperty("sellerID", str(p, "sellerID"));
                    order.addProperty("purchaseType", str(l, "purchaseType"));
                    order.add("products", new JsonArray());
                    orders.add(order);
                }
                JsonObject line = new JsonObject();
                line.addProperty("productID", str(p, "ID"));
                line.addProperty("productSpaceID", s == null ? "0" : str(s, "ID"));
                line.addProperty("name", str(p, "name"));
                line.addProperty("picture", str(p, "picture"));
                line.addProperty("price", str(s != null ? s : p, "price"));
                line.addProperty("count", str(l, "amount"));
                line.addProperty("space", s == null ? "" : str(s, "space"));
                line.addProperty("shopCartID", str(l, "shopCartID"));
                order.getAsJsonArray("products").add(line);
            }
            for (JsonObject o : orders) {
                long total = 0;
                for (JsonElement e : o.getAsJsonArray("products"))
                    total += Long.parseLong(str(e.getAsJsonObject(), "price")) * num(str(e.getAsJsonObject(), "count"));
                String type = str(o, "purchaseType");
                BigDecimal percent = type.equals("积分购买") ? new BigDecimal(100).subtract(new BigDecimal(str(config, "paymentPercent")))
                        : type.equals("积分换货") ? new BigDecimal(str(config, "swicthFeePercent")).add(new BigDecimal(str(config, "switchPaymentPercent")))
                        : new BigDecimal(100);
                long cash = new BigDecimal(total).multiply(percent).divide(new BigDecimal(100), 0, RoundingMode.HALF_EVEN).longValue();
                o.addProperty("total", String.valueOf(total));
                o.addProperty("actualTotal", String.valueOf(cash));
                o.addProperty("coupon", String.valueOf(total - cash));
                coupon += total - cash;
                pay += cash;
            }
            if (coupon > Long.parseLong(str(me, "coupon"))) return Backend.status("积分不够");
            me.addProperty("coupon", String.valueOf(Long.parseLong(str(me, "coupon")) - coupon));
            String payCode = "PC" + b.newId("orders");
            for (JsonObject o : orders) {
                o.addProperty("ID", b.newId("orders"));
                o.addProperty("payCode", payCode);
                o.addProperty("buyerID", str(me, "ID"));
                o.addProperty("status", "0".equals(str(o, "actualTotal")) ? "待发货" : "待付款");
                o.addProperty("freight", "0");
                o.addProperty("time", now());
                for (String f : new String[]{"payType", "shipType", "shipNo", "shipCode", "afterSaleID"}) o.addProperty(f, "");
                o.addProperty("isComment", "false");
                o.add("traces", new JsonArray());
                JsonObject a = address.deepCopy();
                a.remove("userID");
                o.add("address", a);
                int i = 0;
                for (JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject line = e.getAsJsonObject();
                    line.addProperty("ID", str(o, "ID") + (++i));
                    stock(b, line, -num(str(line, "count")));
                    JsonObject cart = own(b, "carts", str(line, "shopCartID"), "userID", me);
                    if (cart != null) b.data.getAsJsonArray("carts").remove(cart);
                    line.remove("shopCartID");
                }
                b.data.getAsJsonArray("orders").add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("payMoney", String.valueOf(pay));
            d.addProperty("payCode", payCode);
            return Backend.ok(d);
        }));
        b.route("Order/Pay", user(b, (r, me) -> {
            List<JsonObject> orders = new ArrayList<>();
            long fen = 0;
            for (JsonObject o : mine(b, "orders", "buyerID", me))
                if (str(o, "payCode").equals(r.p("payCode")) && str(o, "status").equals("待付款")) {
                    orders.add(o);
                    fen += Long.parseLong(str(o, "actualTotal"));
                }
            if (orders.isEmpty()) return Backend.status("订单不存在或已支付");
            String type = String.valueOf(r.p("payType"));
            JsonObject sdk = channel(type, r.p("payCode"), fen, "商城订单");
            if (!type.equals("balance")) return sdk == null ? Backend.status("不支持的支付方式") : Backend.ok(sdk);
            long balance = Long.parseLong(str(me, "balance"));
            if (fen > balance) return Backend.status("余额不足");
            me.addProperty("balance", String.valueOf(balance - fen));
            BigDecimal acquire = new BigDecimal(str(b.data.getAsJsonObject("globalConfig"), "acquirePercent"));
            for (JsonObject o : orders) {
                o.addProperty("status", "待发货");
                o.addProperty("payType", "余额支付");
                for (JsonElement e : o.getAsJsonArray("products")) { // a VIP package raises the buyer's rank to its own
                    JsonObject vip = b.find("vipProducts", "ID", str(e.getAsJsonObject(), "productID"));
                    if (vip != null && num(str(vip, "vipRank")) > num(str(me, "rank"))) me.addProperty("rank", str(vip, "vipRank"));
                }
                JsonObject p = AccountApi.payment(b, me, str(o, "sellerID"), str(o, "total"), str(o, "actualTotal"));
                p.addProperty("point", str(o, "coupon")); // vouchers used
                if (str(o, "purchaseType").equals("获取积分")) { // vouchers given for a full-price purchase
                    BigDecimal given = new BigDecimal(str(o, "total")).multiply(acquire).divide(new BigDecimal(100), 0, RoundingMode.HALF_EVEN);
                    me.addProperty("coupon", new BigDecimal(str(me, "coupon")).add(given).toPlainString());
                    p.addProperty("getPoint", given.toPlainString());
                }
            }
            return Backend.ok(null);
        }));
        // paying a shop by its code: only through a billing service (OrderMoney includes the vouchers used)
        UserHandler scanPay = (r, me) -> {
            JsonObject j = r.json, seller = b.find("scanPaySellers", "Id", str(j, "SellerId"));
            if (seller == null) return Backend.status("商家未开通扫码支付");
            long money = num(str(j, "OrderMoney")), coupon = num(str(j, "Coupon"));
            if (money <= 0 || coupon < 0 || coupon > money) return Backend.status("金额有误");
            if (coupon > Long.parseLong(str(me, "coupon"))) return Backend.status("代金券不足");
            JsonObject p = new JsonObject();
            p.addProperty("ID", b.newId("scanPayments"));
            p.addProperty("payerID", str(me, "ID"));
            p.addProperty("sellerID", str(seller, "Id"));
            p.addProperty("orderMoney", String.valueOf(money));
            p.addProperty("coupon", String.valueOf(coupon));
            p.addProperty("paid", "false");
            b.data.getAsJsonArray("scanPayments").add(p);
            // WeChat has its own route; Alipay and allinpay share one, so its answer serves both SDKs
            String no = "SP" + str(p, "ID");
            if (r.route.endsWith("WeChatPayment")) return Backend.ok(channel("weixinpay", no, money - coupon, str(seller, "Name")));
            JsonObject d = channel("tonglianpay", no, money - coupon, str(seller, "Name"));
            d.add("request", channel("alipay", no, money - coupon, str(seller, "Name")).get("request"));
            return Backend.ok(d);
        };
        b.route("ScavengingPayment/WeChatPayment", user(b, scanPay));
        b.route("ScavengingPayment/Payment", user(b, scanPay));

        // the buyer's and the seller's orders, newest first, pages from pageIndex 1
        b.route("Order/GetMyOrders", user(b, (r, me) -> Backend.ok(pageOf(b, orders(b, me, "buyerID", r.p("status")), r, true))));
        b.route("Order/GetOrders", user(b, (r, me) -> Backend.ok(pageOf(b, orders(b, me, "sellerID", r.p("status")), r, false))));
        b.route("Order/GetOrderDetail", user(b, (r, me) -> {
            JsonObject o = b.find("orders", "ID", r.rest);
            if (o == null || !str(o, "buyerID").equals(str(me, "ID")) && !str(o, "sellerID").equals(str(me, "ID"))) return Backend.status("订单不存在");
            return Backend.ok(view(b, o, true));
        }));
        b.route("Order/CancelOrder", user(b, (r, me) -> {
            JsonObject o = own(b, "orders", r.rest, "buyerID", me);
            if (o == null || !str(o, "status").equals("待付款")) return Backend.status("订单不能取消");
            cancel(b, o, me);
            return Backend.ok(null);
        }));
        b.route("Order/Delete", user(b, (r, me) -> {
            JsonObject o = own(b, "orders", r.rest.replaceFirst(".*/", ""), "buyerID", me);
            if (o == null || !str(o, "status").equals("已取消") && !str(o, "status").equals("交易完成")) return Backend.status("订单不能删除");
            o.addProperty("deleted", "true");
            return Backend.ok(null);
        }));
        // the older lists: one product per row, start = rows held
        b.route("User/GetMyOrderList", user(b, (r, me) -> Backend.ok(oldPage(b, orders(b, me, "buyerID", r.p("status")), r))));
        b.route("User/GetOrderList", user(b, (r, me) -> Backend.ok(oldPage(b, orders(b, me, "sellerID", r.p("status")), r))));

        // shipping (by courier or self-pickup), the courier's trace, receipt
        b.route("ExpressTrace/GetExpressData", r -> Backend.ok(b.data.get("expresses")));
        b.route("User/SureOfShipping", user(b, (r, me) -> {
            JsonObject o = own(b, "orders", r.p("orderID"), "sellerID", me);
            if (o == null || !str(o, "status").equals("待发货")) return Backend.status("订单不能发货");
            boolean pickup = selfPickup(r.p("shipType"));
            if (String.valueOf(r.p("shipType")).isEmpty() || !pickup && String.valueOf(r.p("shipNo")).isEmpty()) return Backend.status("请填写快递单号");
            o.addProperty("status", "待收货");
            for (String f : new String[]{"shipType", "shipNo", "shipCode"}) o.addProperty(f, String.valueOf(r.p(f)));
            if (!pickup) trace(o, str(o, "shipType") + " 已揽收, 运单号 " + str(o, "shipNo"));
            return Backend.ok(null);
        }));
        b.route("User/CheckShipDetail", user(b, (r, me) -> {
            JsonObject o = b.find("orders", "ID", r.p("orderID")), d = new JsonObject();
            if (o == null || !str(o, "buyerID").equals(str(me, "ID")) && !str(o, "sellerID").equals(str(me, "ID"))) return Backend.status("订单不存在");
            boolean shipped = !str(o, "shipNo").isEmpty();
            d.addProperty("EBusinessID", "1000001");
            d.addProperty("ShipperCode", str(o, "shipCode"));
            d.addProperty("LogisticCode", str(o, "shipNo"));
            d.addProperty("Success", shipped);
            d.addProperty("State", str(o, "status").equals("交易完成") ? "3" : "2");
            if (!shipped) d.addProperty("Reason", "暂无物流信息");
            d.add("Traces", o.get("traces"));
            return Backend.ok(d);
        }));
        b.route("User/SureOfReceiving", user(b, (r, me) -> {
            JsonObject o = own(b, "orders", r.p("orderID"), "buyerID", me);
            if (o == null || !str(o, "status").equals("待收货")) return Backend.status("订单不能确认收货");
            o.addProperty("status", "交易完成");
            if (!str(o, "shipNo").isEmpty()) trace(o, "已签收, 签收人: " + str(o.getAsJsonObject("address"), "name"));
            return Backend.ok(null);
        }));
        // a review of a product of a finished order goes into the mall's comments
        b.route("ProductComment/AddComment", user(b, (r, me) -> {
            JsonObject o = own(b, "orders", str(r.json, "OrderId"), "buyerID", me);
            int score = num(str(r.json, "Score"));
            if (o == null || !str(o, "status").equals("交易完成")) return Backend.status("订单不能评价");
            if ("true".equals(str(o, "isComment"))) return Backend.status("已评价");
            if (score < 1 || score > 5 || str(r.json, "Content").trim().isEmpty()) return Backend.status("请填写评分和内容");
            JsonObject c = new JsonObject();
            c.addProperty("ID", b.newId("comments"));
            c.addProperty("productID", str(r.json, "ProductId"));
            c.addProperty("orderID", str(o, "ID"));
            c.addProperty("userID", str(me, "ID"));
            c.addProperty("score", String.valueOf(score));
            c.addProperty("content", str(r.json, "Content"));
            c.addProperty("time", now());
            b.data.getAsJsonArray("comments").add(c);
            o.addProperty("isComment", "true");
            return Backend.ok(null);
        }));

        // after-sales: applyType 2 退款 (before shipping), 1 退货 / 3 换货 (after); the seller agrees or rejects
        b.route("AfterSales/Apply", user(b, (r, me) -> {
            JsonObject o = own(b, "orders", str(r.json, "orderId"), "buyerID", me);
            String type = "2".equals(str(r.json, "applyType")) ? "退款" : "1".equals(str(r.json, "applyType")) ? "退货" : "3".equals(str(r.json, "applyType")) ? "换货" : null;
            if (o == null || type == null) return Backend.status("订单不存在");
            if (!(type.equals("退款") ? str(o, "status").equals("待发货") : str(o, "status").equals("待收货") || str(o, "status").equals("交易完成")))
                return Backend.status("该订单状态不能申请" + type);
            JsonObject open = b.find("afterSales", "ID", str(o, "afterSaleID"));
            if (open != null && !str(open, "status").equals("Complete")) return Backend.status("该订单已申请售后");
            JsonArray products = r.json.has("products") ? r.json.getAsJsonArray("products") : new JsonArray();
            if (products.size() == 0) return Backend.status("售后数量有误");
            for (JsonElement e : products) {
                JsonObject line = line(o, str(e.getAsJsonObject(), "orderSlaveId"));
                int n = num(str(e.getAsJsonObject(), "quantity"));
                if (line == null || n < 1 || n > num(str(line, "count"))) return Backend.status("售后数量有误");
            }
            JsonObject a = new JsonObject();
            a.addProperty("ID", b.newId("afterSales"));
            a.addProperty("orderID", str(o, "ID"));
            a.addProperty("code", "AS" + str(a, "ID"));
            a.addProperty("afterSalesType", type);
            a.addProperty("status", "Apply");
            a.addProperty("applyTime", now());
            a.addProperty("remark", str(r.json, "remark"));
            for (String f : new String[]{"handleResult", "handleRemark", "handleTime"}) a.addProperty(f, "");
            a.addProperty("buyerID", str(o, "buyerID"));
            a.addProperty("sellerID", str(o, "sellerID"));
            a.add("products", products);
            b.data.getAsJsonArray("afterSales").add(a);
            o.addProperty("afterSaleID", str(a, "ID"));
            return Backend.ok(null);
        }));
        b.route("AfterSales/GetAfterSales", user(b, (r, me) -> {
            JsonObject a = b.find("afterSales", "ID", r.rest);
            if (a == null || !str(a, "buyerID").equals(str(me, "ID")) && !str(a, "sellerID").equals(str(me, "ID"))) return Backend.status("售后不存在");
            return Backend.ok(afterSales(b, a));
        }));
        b.route("AfterSales/GetAfterSalesRecords", user(b, (r, me) -> {
            List<JsonObject> list = mine(b, "afterSales", "true".equals(r.p("isSeller")) ? "sellerID" : "buyerID", me);
            list.sort((x, y) -> Long.compare(Long.parseLong(str(y, "ID")), Long.parseLong(str(x, "ID"))));
            JsonArray out = new JsonArray();
            for (JsonObject a : page(list, r)) out.add(afterSales(b, a));
            return Backend.ok(out);
        }));
        b.route("AfterSales/HandleAfterSales", user(b, (r, me) -> {
            JsonObject a = own(b, "afterSales", str(r.json, "AfterSalesId"), "sellerID", me), o = a == null ? null : b.find("orders", "ID", str(a, "orderID"));
            if (a == null || o == null) return Backend.status("售后不存在");
            if (str(a, "status").equals("Complete")) return Backend.status("售后已处理");
            boolean agree = "1".equals(str(r.json, "Result"));
            if (!agree && !"2".equals(str(r.json, "Result"))) return Backend.status("处理结果有误");
            a.addProperty("status", "Complete");
            a.addProperty("handleResult", agree ? "同意" : "拒绝");
            a.addProperty("handleRemark", str(r.json, "Remark"));
            a.addProperty("handleTime", now());
            // an agreed refund cancels the unshipped order and gives the money and vouchers back
            if (agree && str(a, "afterSalesType").equals("退款")) cancel(b, o, b.find("users", "ID", str(o, "buyerID")));
            return Backend.ok(null);
        }));
        b.route("AfterSales/CancelAfterSales", user(b, (r, me) -> {
            JsonObject a = own(b, "afterSales", r.rest, "buyerID", me);
            if (a == null || !str(a, "status").equals("Apply")) return Backend.status("售后不能取消");
            b.data.getAsJsonArray("afterSales").remove(a);
            b.find("orders", "ID", str(a, "orderID")).addProperty("afterSaleID", "");
            return Backend.ok(null);
        }));
    }

    /** A route for logged-in users only (SESSION_TIMEOUT otherwise). */
    static Backend.Handler user(Backend b, UserHandler h) {
        return r -> {
            JsonObject me = b.me(r);
            return me == null ? Backend.status("SESSION_TIMEOUT") : h.handle(r, me);
        };
    }

    /** Registers a route that another area may serve as well; the other area's handler wins. */
    static void shared(Backend b, String route, Backend.Handler h) {
        if (!b.routes.containsKey(route)) b.route(route, h);
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    static List<JsonObject> mine(Backend b, String list, String field, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(list))
            if (str(me, "ID").equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        return out;
    }

    /** The entry with this ID if its field names the user, else null. */
    static JsonObject own(Backend b, String list, String id, String field, JsonObject me) {
        JsonObject o = b.find(list, "ID", id);
        return o != null && str(o, field).equals(str(me, "ID")) ? o : null;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** null when num of the product (or of its specification; "0" = none) can be bought, else the refusal. */
    static MockResponse check(Backend b, String productId, String spaceId, int num) {
        JsonObject p = MallApi.product(b, productId), s = MallApi.space(b, spaceId);
        if (p == null) return Backend.status("商品不存在");
        if (s == null && MallApi.spaces(b, productId).size() > 0 || s != null && !str(s, "productID").equals(productId)) return Backend.status("请选择规格");
        if (num < 1) return Backend.status("数量有误");
        return num > num(str(s != null ? s : p, s != null ? "stock" : "amount")) || "true".equals(str(p, "isSoldOut")) ? Backend.status("库存不足") : null;
    }

    /** Moves an order line's count into (+) or out of (-) stock; sales count the other way. */
    static void stock(Backend b, JsonObject line, int n) {
        JsonObject p = MallApi.product(b, str(line, "productID")), s = MallApi.space(b, str(line, "productSpaceID"));
        if (p == null) return;
        p.addProperty("amount", String.valueOf(num(str(p, "amount")) + n));
        p.addProperty("orderCount", String.valueOf(num(str(p, "orderCount")) - n));
        if (s != null) s.addProperty("stock", String.valueOf(num(str(s, "stock")) + n));
    }

    /** Cancels an order: stock and vouchers back, and the cash back to the balance when it was paid. */
    static void cancel(Backend b, JsonObject o, JsonObject buyer) {
        for (JsonElement e : o.getAsJsonArray("products")) stock(b, e.getAsJsonObject(), num(str(e.getAsJsonObject(), "count")));
        buyer.addProperty("coupon", String.valueOf(Long.parseLong(str(buyer, "coupon")) + Long.parseLong(str(o, "coupon"))));
        if (!str(o, "status").equals("待付款"))
            buyer.addProperty("balance", String.valueOf(Long.parseLong(str(buyer, "balance")) + Long.parseLong(str(o, "actualTotal"))));
        o.addProperty("status", "已取消");
    }

    /** {ID, name, portrait} of a user (a seller by the shop's name). */
    static JsonObject person(Backend b, String id, boolean seller) {
        JsonObject u = b.find("users", "ID", id), shop = MallApi.shop(b, id), d = new JsonObject();
        d.addProperty("ID", id);
        d.addProperty("name", seller && shop != null ? str(shop, "storeName") : str(u, "name"));
        d.addProperty("portrait", str(u, "portrait"));
        return d;
    }

    static boolean selfPickup(String shipType) { return "同城自提".equals(shipType) || "自提".equals(shipType); }

    static void trace(JsonObject o, String station) {
        JsonObject t = new JsonObject();
        t.addProperty("AcceptTime", now());
        t.addProperty("AcceptStation", station);
        o.getAsJsonArray("traces").add(t);
    }

    static JsonObject line(JsonObject o, String id) {
        for (JsonElement e : o.getAsJsonArray("products")) if (str(e.getAsJsonObject(), "ID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The user's orders (field buyerID or sellerID) with a status label (待评价 = finished, not reviewed; 综合 or none = all), newest first. */
    static List<JsonObject> orders(Backend b, JsonObject me, String field, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(b, "orders", field, me)) {
            String s = str(o, "status");
            if (field.equals("buyerID") && "true".equals(str(o, "deleted"))) continue;
            if (status == null || status.equals("综合") || s.equals(status)
                    || status.equals("待评价") && s.equals("交易完成") && !"true".equals(str(o, "isComment"))) out.add(o);
        }
        out.sort((x, y) -> Long.compare(Long.parseLong(str(y, "ID")), Long.parseLong(str(x, "ID"))));
        return out;
    }

    /** The orders as the new lists read them: the other party, the after-sales state. */
    static JsonArray pageOf(Backend b, List<JsonObject> list, Backend.Req r, boolean buyer) {
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list, r)) out.add(view(b, o, buyer));
        return out;
    }

    static JsonObject view(Backend b, JsonObject o, boolean buyer) {
        JsonObject v = o.deepCopy(), a = b.find("afterSales", "ID", str(o, "afterSaleID"));
        v.add(buyer ? "seller" : "buyer", person(b, str(o, buyer ? "sellerID" : "buyerID"), buyer));
        v.addProperty("afterSaleState", a == null ? "" : str(a, "ID"));
        v.addProperty("afterSaleStateName", a == null ? "" : str(a, "status"));
        if (a == null) v.addProperty("afterSaleID", "0");
        return v;
    }

    /** Rows of the page pageIndex (from 1) of pageSize. */
    static List<JsonObject> page(List<JsonObject> list, Backend.Req r) {
        int size = Math.max(1, num(r.p("pageSize"))), from = (Math.max(1, num(r.p("pageIndex"))) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    /** The older MyOrder rows: the first product, the payment, the address in two lines. */
    static JsonArray oldPage(Backend b, List<JsonObject> list, Backend.Req r) {
        JsonArray out = new JsonArray();
        int start = num(r.p("start")), count = r.p("count") == null ? 30 : num(r.p("count"));
        for (int i = start; i < list.size() && i < start + count; i++) {
            JsonObject o = list.get(i), d = new JsonObject(), pay = new JsonObject(), addr = new JsonObject(), a = o.getAsJsonObject("address");
            for (String f : new String[]{"ID", "status", "freight", "time", "shipType", "shipNo"}) d.addProperty(f, str(o, f));
            pay.addProperty("orderID", str(o, "ID"));
            pay.addProperty("type", str(o, "payType"));
            pay.addProperty("price", str(o, "actualTotal"));
            d.add("payment", pay);
            d.add("product", o.getAsJsonArray("products").get(0));
            for (String f : new String[]{"name", "phone", "address"}) addr.addProperty(f, str(a, f));
            addr.addProperty("area", str(a, "province") + str(a, "city") + str(a, "area"));
            d.add("address", addr);
            out.add(d);
        }
        return out;
    }

    /** A request as AfterSalesDetailActivity and the records list read it, with the products it names. */
    static JsonObject afterSales(Backend b, JsonObject a) {
        JsonObject d = a.deepCopy(), o = b.find("orders", "ID", str(a, "orderID"));
        JsonArray products = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("products")) {
            JsonObject line = line(o, str(e.getAsJsonObject(), "orderSlaveId")), p = new JsonObject();
            p.addProperty("productImg", str(line, "picture"));
            p.addProperty("productName", str(line, "name"));
            p.addProperty("quantity", str(e.getAsJsonObject(), "quantity"));
            p.addProperty("productSpaceName", str(line, "space"));
            p.addProperty("productPrice", str(line, "price"));
            products.add(p);
        }
        d.add("afterSalesProducts", products);
        return d;
    }

    /**
     * Hands a payment to a billing service: what the app passes to its SDK (WxPay, Alipay's {request}, the allinpay
     * order). The services' stand-ins never pay, so nothing here is marked paid.
     */
    static JsonObject channel(String type, String no, long fen, String title) {
        JsonObject d = new JsonObject();
        if (type.equals("weixinpay")) {
            // The sign is the hex of the order number's Java hashCode. WeChat Pay checks an APP
            // payment sign as a digest over the sorted parameters and the merchant's key, so it
            // would not accept this one.
            String[][] f = {{"appid", "wx-stand-in"}, {"partnerid", "1900000001"}, {"prepayid", "wxprepay" + no}, {"noncestr", no},
                    {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}, {"package", "Sign=WXPay"}, {"sign", Integer.toHexString(no.hashCode())}};
            for (String[] kv : f) d.addProperty(kv[0], kv[1]);
        } else if (type.equals("tonglianpay")) {
            String[][] f = {{"inputCharset", "1"}, {"receiveUrl", "http://127.0.0.1/notify"}, {"version", "v1.0"}, {"language", "1"},
                    {"signType", "0"}, {"merchantId", "100020091218001"}, {"orderNo", no}, {"orderAmount", String.valueOf(fen)}, {"orderCurrency", "0"},
                    {"orderDatetime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())}, {"orderExpireDatetime", "60"},
                    {"productName", title}, {"ext1", no}, {"payType", "27"}};
            for (String[] kv : f) d.addProperty(kv[0], kv[1]);
        } else if (type.equals("alipay")) {
            // The order string carries only the trade number, subject and amount, with no sign or
            // sign type. Alipay expects an app payment order string signed with the merchant's
            // key.
            d.addProperty("request", "out_trade_no=" + no + "&subject=" + title + "&total_fee=" + fen);
        } else {
            return null;
        }
        return d;
    }
}
