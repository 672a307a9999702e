// Backend stand-in: member account handlers (money in fen: vouchers, call minutes, top-up orders, withdraw, bank cards,
// records, scan-to-pay code, real-name and membership, profile, shop settings, addresses, pay password).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static info.valmelin.dzmp.backend.UserApi.str;

class AccountApi {

    interface UserHandler { MockResponse handle(Backend.Req r, JsonObject me) throws Exception; }

    static void register(final Backend b) {
        // vouchers (coupon, fen) for call minutes: minutes = fen / phoneExchange
        user(b, "User/TelephoneFareExchange", (r, me) -> {
            BigDecimal fen = money(r.p("telephoneFare")), coupon = new BigDecimal(str(me, "coupon"));
            if (fen == null) return Backend.status("金额有误");
            if (fen.compareTo(coupon) > 0) return Backend.status("代金券不足");
            BigDecimal rate = new BigDecimal(str(b.data.getAsJsonObject("globalConfig"), "phoneExchange"));
            me.addProperty("coupon", coupon.subtract(fen).toPlainString());
            me.addProperty("remaining", new BigDecimal(str(me, "remaining")).add(fen.divide(rate, 2, RoundingMode.HALF_EVEN)).toPlainString());
            return Backend.ok(null);
        });
        b.route("GlobalConfig/GetDetail", r -> Backend.ok(b.data.get("globalConfig")));
        // the VIP packages (bought to upgrade); other products are the mall's (register this after MallApi)
        final Backend.Handler mall = b.routes.get("Product/GetDetail");
        b.route("Product/GetDetail", r -> {
            JsonObject p = b.find("vipProducts", "ID", r.p("ID"));
            return p != null ? Backend.ok(p) : mall != null ? mall.handle(r) : Backend.status("NOT_FOUND");
        });

        // a top-up order; WeChat and allinpay (billing services) pay it, their stand-ins never do
        user(b, "User/Prepaid", (r, me) -> {
            BigDecimal fen = money(r.p("amount"));
            String type = String.valueOf(r.p("type"));
            if (fen == null) return Backend.status("金额有误");
            if (!type.equals("weixinpay") && !type.equals("tonglianpay")) return Backend.status("不支持的支付方式");
            JsonObject order = order(b, "prepaids", me, type, fen);
            return Backend.ok(channel(type, order));
        });
        // the paid top-ups (the account screen's summary reads them as User.GetChargeList)
        for (String route : new String[]{"User/GetPrepaidRecordList", "User/GetChargeList"})
            user(b, route, (r, me) -> {
                List<JsonObject> list = mine(b, "prepaids", "userID", me, null);
                list.removeIf(o -> !o.get("paid").getAsBoolean()); // unpaid ones have no paidDate
                return Backend.ok(page(newest(list, "paidDate"), r));
            });
        user(b, "User/GetWithdrawList", (r, me) -> Backend.ok(page(mine(b, "withdrawals", "userID", me, "requestDate"), r)));
        user(b, "User/GetPaymentList", (r, me) -> {
            List<JsonObject> list = mine(b, "payments", "payerID", me, null);
            list.addAll(mine(b, "payments", "sellerID", me, null));
            list.replaceAll(o -> { // the app reads a row as 支出 when its ID is the user's: the row's ID is the payer's
                JsonObject row = o.deepCopy();
                row.addProperty("ID", str(o, "payerID"));
                return row;
            });
            return Backend.ok(page(newest(list, "createDate"), r));
        });
        // withdraw to one of my cards: the amount leaves the balance and waits (frozen) until it is paid out
        user(b, "User/Withdraw", (r, me) -> {
            BigDecimal fen = money(r.p("amount")), balance = new BigDecimal(str(me, "balance"));
            if (card(me, r.p("bankCardID")) == null) return Backend.status("银行卡不存在");
            if (fen == null) return Backend.status("金额有误");
            if (fen.compareTo(balance) > 0) return Backend.status("余额不足");
            me.addProperty("balance", balance.subtract(fen).toPlainString());
            me.addProperty("freezeMoney", new BigDecimal(str(me, "freezeMoney")).add(fen).toPlainString());
            JsonObject w = new JsonObject();
            w.addProperty("ID", b.newId("withdrawals"));
            w.addProperty("userID", str(me, "ID"));
            w.addProperty("bankCardID", r.p("bankCardID"));
            w.addProperty("amount", fen.toPlainString());
            w.addProperty("status", "审核中");
            w.addProperty("requestDate", String.valueOf(now()));
            b.data.getAsJsonArray("withdrawals").add(w);
            return Backend.ok(null);
        });

        // bank cards
        b.route("CardType/GetDetailList", r -> Backend.ok(b.data.get("cardTypes")));
        user(b, "User/AddBankCard", (r, me) -> {
            for (String f : new String[]{"cardNumber", "cardTypeID", "password", "name", "IDType", "IDNumber", "bankReservePhone", "photos"})
                if (r.p(f) == null || r.p(f).isEmpty()) return Backend.status("缺少" + f);
            if (!r.p("cardNumber").matches("\\d{15,19}")) return Backend.status("卡号有误");
            JsonObject type = b.find("cardTypes", "ID", r.p("cardTypeID"));
            if (type == null) return Backend.status("银行不存在");
            long max = 800;
            for (JsonElement u : b.data.getAsJsonArray("users"))
                for (JsonElement c : u.getAsJsonObject().getAsJsonArray("bankCardList") == null ? new JsonArray() : u.getAsJsonObject().getAsJsonArray("bankCardList"))
                    max = Math.max(max, Long.parseLong(str(c.getAsJsonObject(), "ID")));
            JsonObject card = new JsonObject();
            card.addProperty("ID", String.valueOf(max + 1));
            card.addProperty("cardName", str(type, "name"));
            card.addProperty("logo", "");
            card.addProperty("userID", str(me, "ID"));
            for (String f : new String[]{"cardNumber", "cardTypeID", "name", "IDType", "IDNumber", "bankReservePhone", "photos"})
                card.addProperty(f, r.p(f));
            if (!me.has("bankCardList")) me.add("bankCardList", new JsonArray());
            me.getAsJsonArray("bankCardList").add(card);
            b.data.getAsJsonObject("payPasswords").addProperty(str(me, "ID"), r.p("password"));
            return Backend.ok(new JsonPrimitive(str(card, "ID")));
        });
        // the pay password (set with a bank card)
        user(b, "User/SecondaryLogin", (r, me) -> {
            JsonElement pin = b.data.getAsJsonObject("payPasswords").get(str(me, "ID"));
            return pin != null && pin.getAsString().equals(r.p("secondary")) ? Backend.ok(null) : Backend.status("PASSWORD_ERROR");
        });
        b.route("File/Upload", r -> {
            String path = store(b, "Upload/file/", r.files.get("upfile"));
            if (path == null) return Backend.status("NO_FILE");
            JsonObject d = new JsonObject();
            d.addProperty("uploadPath", path);
            return Backend.ok(d);
        });

        // scan-to-pay: an approved seller has a code; an application waits for approval
        user(b, "ScavengingPayment/GetSeller", (r, me) -> {
            JsonObject seller = b.find("scanPaySellers", "Id", r.p("sellerId"));
            if (seller != null) return Backend.ok(seller);
            if (b.find("scanPayApplies", "userID", r.p("sellerId")) != null) return Backend.status("扫码支付申请审核中");
            return Backend.status("商家未开通扫码支付");
        });
        user(b, "ScanPaySetting/SaveBusinessLicense", (r, me) -> {
            String path = r.json == null ? null : store(b, "Upload/license/", str(r.json, "ImgBase64"));
            return path == null ? Backend.status("NO_FILE") : Backend.ok(new JsonPrimitive(path));
        });
        user(b, "ScanPaySetting/OpenApply", (r, me) -> {
            JsonObject a = r.json;
            for (String f : new String[]{"Contact", "Phone", "Address", "BusinessLicense", "HygieneLicense"})
                if (a == null || str(a, f).isEmpty()) return Backend.status("缺少" + f);
            JsonObject old = b.find("scanPayApplies", "userID", str(me, "ID"));
            if (old != null) b.data.getAsJsonArray("scanPayApplies").remove(old);
            a.addProperty("userID", str(me, "ID"));
            b.data.getAsJsonArray("scanPayApplies").add(a);
            return Backend.ok(null);
        });

        // real-name (waits for approval) and membership levels (bought)
        user(b, "User/Authentication", (r, me) -> authenticate(b, r, me, "upfile"));
        user(b, "User/SVIPAuthentication", (r, me) -> authenticate(b, r, me, "photo"));
        user(b, "SellerAuhentication/GetAuhenticationCosts", (r, me) -> Backend.ok(b.data.get("authCosts")));
        user(b, "SellerAuhentication/Pay", (r, me) -> {
            JsonObject cost = b.find("authCosts", "level", r.p("level"));
            if (cost == null) return Backend.status("会员等级不存在");
            if (Integer.parseInt(r.p("level")) <= Integer.parseInt(str(me, "rank"))) return Backend.status("请选择更高等级的会员");
            if (!"true".equals(str(me, "isApproved")) && !"true".equals(str(me, "isWaitingForApprove"))) return Backend.status("请先实名认证");
            BigDecimal fen = new BigDecimal(str(cost, "money"));
            String type = String.valueOf(r.p("payType"));
            if (!type.equals("balance")) {
                if (!type.equals("weixinpay") && !type.equals("alipay") && !type.equals("tonglianpay")) return Backend.status("不支持的支付方式");
                JsonObject order = order(b, "prepaids", me, type, fen);
                order.addProperty("level", r.p("level"));
                return Backend.ok(channel(type, order));
            }
            BigDecimal balance = new BigDecimal(str(me, "balance"));
            if (fen.compareTo(balance) > 0) return Backend.status("余额不足");
            me.addProperty("balance", balance.subtract(fen).toPlainString());
            me.addProperty("rank", r.p("level"));
            payment(b, me, "0", fen.toPlainString(), fen.toPlainString());
            return Backend.ok(null);
        });

        // profile, log-out, shop settings
        user(b, "User/Logout", (r, me) -> {
            b.sessions.remove(r.token);
            return Backend.ok(null);
        });
        user(b, "User/ChangeProfile", (r, me) -> rename(me, r.p("name")));
        user(b, "User/ChangeMyName", (r, me) -> rename(me, r.p("name")));
        user(b, "User/ChangeMyPortrait", (r, me) -> {
            String path = store(b, "Upload/portrait/", r.files.get("upfile"));
            if (path == null) return Backend.status("NO_FILE");
            me.addProperty("portrait", path);
            return Backend.ok(new JsonPrimitive(path));
        });
        user(b, "Store/GetBackground", (r, me) -> {
            JsonElement bg = b.data.getAsJsonObject("storeBackgrounds").get(r.rest);
            return bg == null ? Backend.status("NOT_FOUND") : Backend.ok(bg);
        });
        user(b, "Store/ModifyBackground", (r, me) -> {
            String path = r.json == null ? null : store(b, "Upload/store/", str(r.json, "ImgBase64"));
            if (path == null) return Backend.status("NO_FILE");
            b.data.getAsJsonObject("storeBackgrounds").addProperty(str(me, "ID"), path);
            return Backend.ok(new JsonPrimitive(path));
        });

        // shipping addresses
        user(b, "Address/GetDetailList", (r, me) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : mine(b, "addresses", "userID", me, null)) list.add(a);
            return Backend.ok(list);
        });
        user(b, "Address/AddAddress", (r, me) -> {
            JsonObject a = new JsonObject();
            a.addProperty("ID", b.newId("addresses"));
            a.addProperty("userID", str(me, "ID"));
            a.addProperty("isDefault", mine(b, "addresses", "userID", me, null).isEmpty() ? "true" : "false");
            MockResponse bad = fillAddress(r, a);
            if (bad != null) return bad;
            b.data.getAsJsonArray("addresses").add(a);
            return Backend.ok(new JsonPrimitive(str(a, "ID")));
        });
        user(b, "Address/UpdateAddress", (r, me) -> {
            JsonObject a = b.find("addresses", "ID", r.p("ID"));
            if (a == null || !str(a, "userID").equals(str(me, "ID"))) return Backend.status("地址不存在");
            JsonObject changed = a.deepCopy();
            MockResponse bad = fillAddress(r, changed);
            if (bad != null) return bad;
            if ("true".equals(r.p("IsDefault")))
                for (JsonObject o : mine(b, "addresses", "userID", me, null)) o.addProperty("isDefault", "false");
            for (String f : new String[]{"name", "phone", "province", "city", "area", "address"}) a.add(f, changed.get(f));
            a.addProperty("isDefault", "true".equals(r.p("IsDefault")) ? "true" : "false");
            return Backend.ok(null);
        });
        user(b, "Address/DeleteAddress", (r, me) -> {
            JsonObject a = b.find("addresses", "ID", r.p("ID"));
            if (a == null || !str(a, "userID").equals(str(me, "ID"))) return Backend.status("地址不存在");
            b.data.getAsJsonArray("addresses").remove(a);
            return Backend.ok(null);
        });
    }

    /** A route for logged-in users only (SESSION_TIMEOUT otherwise). */
    static void user(Backend b, String route, UserHandler h) {
        b.route(route, r -> {
            JsonObject me = b.me(r);
            return me == null ? Backend.status("SESSION_TIMEOUT") : h.handle(r, me);
        });
    }

    /** A positive whole amount in fen, or null. */
    static BigDecimal money(String s) {
        try {
            BigDecimal v = new BigDecimal(s);
            return v.signum() > 0 && v.stripTrailingZeros().scale() <= 0 ? v.setScale(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static JsonObject card(JsonObject me, String id) {
        if (id == null || !me.has("bankCardList")) return null;
        for (JsonElement c : me.getAsJsonArray("bankCardList")) if (id.equals(str(c.getAsJsonObject(), "ID"))) return c.getAsJsonObject();
        return null;
    }

    /** An unpaid order in list, to be paid through a billing channel. */
    static JsonObject order(Backend b, String list, JsonObject me, String type, BigDecimal fen) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", b.newId(list));
        o.addProperty("userID", str(me, "ID"));
        o.addProperty("type", type);
        o.addProperty("amount", fen.toPlainString());
        o.addProperty("paid", false);
        o.addProperty("createDate", String.valueOf(now()));
        b.data.getAsJsonArray(list).add(o);
        return o;
    }

    /** What the app hands the channel's SDK for an order: WxPay, TongLianPay or Alipay's {request}. */
    static JsonObject channel(String type, JsonObject order) {
        JsonObject d = new JsonObject();
        String no = "DZ" + str(order, "ID");
        if (type.equals("weixinpay")) {
            // The prepayid and sign here are only built from the order number, and the sign is the
            // hex of a Java hashCode. In WeChat Pay, by contrast, the prepayid comes from WeChat's
            // unified order call and the sign is a digest computed over the sorted parameters with
            // the merchant key, so WeChat would not accept these values for a payment.
            String[][] f = {{"appid", "wx-stand-in"}, {"partnerid", "1900000001"}, {"prepayid", "wxprepay" + no}, {"noncestr", no},
                    {"timestamp", str(order, "createDate")}, {"package", "Sign=WXPay"}, {"sign", Integer.toHexString(no.hashCode())}};
            for (String[] kv : f) d.addProperty(kv[0], kv[1]);
        } else if (type.equals("tonglianpay")) {
            String[][] f = {{"inputCharset", "1"}, {"receiveUrl", "http://127.0.0.1/notify"}, {"version", "v1.0"}, {"language", "1"},
                    {"signType", "0"}, {"merchantId", "100020091218001"}, {"orderNo", no}, {"orderAmount", str(order, "amount")},
                    {"orderCurrency", "0"}, {"orderDatetime", str(order, "createDate")}, {"orderExpireDatetime", "60"},
                    {"productName", "账户充值"}, {"ext1", str(order, "userID")}, {"payType", "27"}};
            for (String[] kv : f) d.addProperty(kv[0], kv[1]);
        } else {
            d.addProperty("request", "out_trade_no=" + no + "&total_fee=" + str(order, "amount"));
        }
        return d;
    }

    /** The user's entries of a list (field = the user's ID), newest first by dateField (unsorted if null). */
    static List<JsonObject> mine(Backend b, String list, String field, JsonObject me, String dateField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(list))
            if (str(me, "ID").equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        return dateField == null ? out : newest(out, dateField);
    }

    /** The list sorted newest first by dateField (seconds). */
    static List<JsonObject> newest(List<JsonObject> list, String dateField) {
        list.sort((x, y) -> Long.compare(Long.parseLong(str(y, dateField)), Long.parseLong(str(x, dateField))));
        return list;
    }

    /** A 交易记录 row for a payment from the balance (amounts in fen; no fee, no vouchers unless set after). */
    static JsonObject payment(Backend b, JsonObject me, String sellerID, String price, String payMoney) {
        JsonObject p = new JsonObject();
        p.addProperty("ID", b.newId("payments"));
        p.addProperty("payerID", str(me, "ID"));
        p.addProperty("sellerID", sellerID);
        p.addProperty("price", price);
        p.addProperty("payMoney", payMoney);
        for (String f : new String[]{"fee", "point", "getPoint"}) p.addProperty(f, "0");
        p.addProperty("createDate", String.valueOf(now()));
        p.addProperty("isPaid", "1");
        b.data.getAsJsonArray("payments").add(p);
        return p;
    }

    /** Rows start..start+count-1 (start = rows the app holds). */
    static JsonArray page(List<JsonObject> list, Backend.Req r) {
        int start = CardApi.num(r.p("start"), 0), count = CardApi.num(r.p("count"), 10);
        JsonArray out = new JsonArray();
        for (int i = start; i < list.size() && i < start + count; i++) out.add(list.get(i));
        return out;
    }

    /** Keeps an uploaded picture (Base64) under the path it answers, served back as it came (Backend.files). */
    static String store(Backend b, String dir, String content) {
        if (content == null || content.isEmpty()) return null;
        JsonObject uploads = b.data.getAsJsonObject("uploads");
        String path = dir + (uploads.size() + 1) + ".jpg";
        uploads.addProperty(path, content);
        return path;
    }

    static MockResponse rename(JsonObject me, String name) {
        if (name == null || name.trim().isEmpty()) return Backend.status("名称不能为空");
        me.addProperty("name", name);
        return Backend.ok(null);
    }

    static MockResponse authenticate(Backend b, Backend.Req r, JsonObject me, String filePart) {
        if (r.p("name") == null || r.p("name").isEmpty() || r.p("IDCardNo") == null || r.p("IDCardNo").isEmpty())
            return Backend.status("缺少证件信息");
        String photo = store(b, "Upload/idcard/", r.files.get(filePart));
        if (photo == null) return Backend.status("NO_FILE");
        me.addProperty("realName", r.p("realName"));
        me.addProperty("IDCardType", r.p("type"));
        me.addProperty("IDCardNumber", r.p("IDCardNo"));
        me.addProperty("IDCardPhoto", photo);
        if (r.p("zone") != null) me.addProperty("zone", r.p("zone"));
        me.addProperty("isApproved", "false");
        me.addProperty("isWaitingForApprove", "true");
        return Backend.ok(null);
    }

    /** Address fields from the form (Province, City, Area, Address, Name, Phone), checked. */
    static MockResponse fillAddress(Backend.Req r, JsonObject a) {
        String[][] f = {{"Name", "name"}, {"Phone", "phone"}, {"Province", "province"}, {"City", "city"}, {"Area", "area"}, {"Address", "address"}};
        for (String[] kv : f) {
            if (r.p(kv[0]) == null || r.p(kv[0]).isEmpty()) return Backend.status("缺少" + kv[0]);
            a.addProperty(kv[1], r.p(kv[0]));
        }
        return r.p("Phone").matches("\\d{11}") ? null : Backend.status("手机号码有误");
    }
}
