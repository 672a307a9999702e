// Backend stand-in: mall handlers (products, search, categories, specifications, mall ads, reviews, seller's goods).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static info.valmelin.dzmp.backend.UserApi.str;

public class MallApi {

    interface UserHandler { MockResponse handle(Backend.Req r, JsonObject me) throws Exception; }

    static void register(final Backend b) {
        b.route("Product/GetDetail", r -> {
            JsonObject p = product(b, r.p("ID"));
            return p == null ? Backend.status("NOT_FOUND") : Backend.ok(p);
        });
        b.route("ProductSpace/GetSpaces", r -> Backend.ok(spaces(b, r.p("productId"))));
        b.route("GlobalConfig/GetDetail", r -> Backend.ok(b.data.get("globalConfig")));
        // the ads at positions start .. start+count-1
        b.route("MallSlideShowAD/GetDetailList", r -> {
            int start = CardApi.num(r.p("start"), 0), count = CardApi.num(r.p("count"), 5);
            List<JsonObject> ads = list(b, "mallAds");
            ads.removeIf(a -> a.get("position").getAsInt() < start || a.get("position").getAsInt() >= start + count);
            ads.sort(Comparator.comparingInt(a -> a.get("position").getAsInt()));
            return Backend.ok(array(ads));
        });
        b.route("Category/GetDetailList", r -> Backend.ok(b.data.get("categories")));
        // a category, or a sub-category (with no subs of its own)
        b.route("Category/GetDetail", r -> {
            JsonObject c = b.find("categories", "ID", r.p("ID"));
            for (JsonElement e : b.data.getAsJsonArray("categories"))
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subCategoryList"))
                    if (c == null && str(s.getAsJsonObject(), "ID").equals(r.p("ID"))) c = s.getAsJsonObject();
            return c == null ? Backend.status("NOT_FOUND") : Backend.ok(c);
        });
        b.route("Shoppe/GetDetailList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : list(b, "categories")) {
                if (!str(c, "section").equals("专柜")) continue;
                JsonObject s = new JsonObject();
                s.addProperty("name", str(c, "name"));
                s.addProperty("icon", str(c, "icon"));
                s.addProperty("categoryID", str(c, "ID"));
                a.add(s);
            }
            return Backend.ok(a);
        });
        // products by category (top or sub), type, rank, seller, sold-out state and keyword; or shops (searchType 2);
        // start is a page index
        b.route("Product/Search", r -> {
            int count = CardApi.num(r.p("count"), 20), skip = CardApi.num(r.p("start"), 0) * count;
            String keyword = r.p("keyword") == null ? "" : r.p("keyword");
            if ("2".equals(r.p("searchType"))) {
                List<JsonObject> shops = new ArrayList<>();
                for (JsonObject s : list(b, "shops")) {
                    if (!str(s, "storeName").contains(keyword)) continue;
                    JsonObject o = s.deepCopy();
                    List<JsonObject> goods = list(b, "products");
                    goods.removeIf(p -> !str(p, "sellerID").equals(str(s, "ID")) || str(p, "isSoldOut").equals("true"));
                    o.addProperty("productCount", String.valueOf(goods.size()));
                    shops.add(o);
                }
                return Backend.ok(page(shops, skip, count));
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : list(b, "products")) {
                if (has(r, "categoryID") && !r.p("categoryID").equals(str(p, "categoryID")) && !r.p("categoryID").equals(parent(b, str(p, "categoryID")))) continue;
                if (has(r, "type") && !r.p("type").equals(str(p, "type"))) continue;
                if (has(r, "rank") && !Arrays.asList(str(p, "ranks").split(",")).contains(r.p("rank"))) continue;
                if (has(r, "uid") && !r.p("uid").equals(str(p, "sellerID"))) continue;
                if (has(r, "isSoldOut") && !r.p("isSoldOut").equals(str(p, "isSoldOut"))) continue;
                if (!str(p, "name").contains(keyword)) continue;
                found.add(p);
            }
            return Backend.ok(page(sorted(found, r), skip, count));
        });
        // a product's reviews, newest first; page counts from 0
        b.route("ProductComment/GetComments", r -> {
            List<JsonObject> found = list(b, "comments");
            found.removeIf(c -> !str(c, "productID").equals(r.rest));
            found.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : found) {
                JsonObject u = b.find("users", "ID", str(c, "userID")), f = new JsonObject();
                f.addProperty("commentUserName", u == null ? "" : str(u, "name"));
                f.addProperty("commentUserPortrait", u == null ? "" : str(u, "portrait"));
                f.addProperty("content", str(c, "content"));
                f.addProperty("score", str(c, "score"));
                out.add(f);
            }
            int rows = CardApi.num(r.p("rows"), 30);
            return Backend.ok(page(out, CardApi.num(r.p("page"), 0) * rows, rows));
        });

        // ---- the seller's own goods (start is an offset) ----
        user(b, "User/GetMyProductList", (r, me) -> {
            List<JsonObject> mine = list(b, "products");
            mine.removeIf(p -> !str(p, "sellerID").equals(str(me, "ID")));
            Collections.reverse(mine);
            return Backend.ok(page(mine, CardApi.num(r.p("start"), 0), CardApi.num(r.p("count"), 30)));
        });
        user(b, "Product/GetOwnPurchaseProducts", (r, me) -> {
            List<JsonObject> mine = list(b, "products");
            mine.removeIf(p -> !str(p, "sellerID").equals(str(me, "ID")) || !str(p, "type").equals("自贸商品")
                    || has(r, "isSoldOut") && !r.p("isSoldOut").equals(str(p, "isSoldOut")));
            return Backend.ok(page(sorted(mine, r), CardApi.num(r.p("start"), 0), CardApi.num(r.p("count"), 30)));
        });
        // the platform's own goods (自营商品) copied into the user's shop as productType, once each
        user(b, "Product/CopyProducts", (r, me) -> {
            if (!has(r, "productType")) return Backend.status("productType is required");
            for (JsonObject p : list(b, "products")) {
                if (!str(p, "type").equals("自营商品") || str(p, "isSoldOut").equals("true")) continue;
                boolean copied = false;
                for (JsonObject q : list(b, "products"))
                    copied |= str(q, "sellerID").equals(str(me, "ID")) && str(q, "sourceID").equals(str(p, "ID"));
                if (copied) continue;
                JsonObject c = p.deepCopy();
                c.addProperty("ID", b.newId("products"));
                c.addProperty("sourceID", str(p, "ID"));
                c.addProperty("type", r.p("productType"));
                c.addProperty("orderCount", "0");
                seller(c, me);
                b.data.getAsJsonArray("products").add(c);
            }
            return Backend.ok(null);
        });
        // a new product (approved sellers with a rank only) or a change to one's own
        user(b, "Product/Add", (r, me) -> {
            if (!"true".equals(str(me, "isApproved")) || CardApi.num(str(me, "rank"), 0) <= 0) return Backend.status("未通过实名认证不能上传商品");
            JsonObject p = new JsonObject();
            p.addProperty("ID", b.newId("products"));
            p.addProperty("type", "海量商品"); // a seller's own posting; the platform sets other types and ranks
            p.addProperty("ranks", "");
            p.addProperty("orderCount", "0");
            p.addProperty("isSoldOut", "false");
            p.addProperty("shareRewardPercent", "0");
            seller(p, me);
            MockResponse bad = fill(b, p, r);
            if (bad != null) return bad;
            b.data.getAsJsonArray("products").add(p);
            return Backend.ok(p);
        });
        user(b, "Product/Modify", (r, me) -> {
            JsonObject p = product(b, r.p("ID"));
            if (p == null || !str(p, "sellerID").equals(str(me, "ID"))) return Backend.status("NOT_FOUND");
            JsonObject changed = p.deepCopy();
            MockResponse bad = fill(b, changed, r);
            if (bad != null) return bad;
            for (String f : changed.keySet()) p.add(f, changed.get(f));
            return Backend.ok(p);
        });
    }

    /** The product (or VIP package) with this ID (the live state object: change amount/orderCount in place), or null. */
    public static JsonObject product(Backend b, String id) {
        JsonObject p = b.find("products", "ID", id);
        return p != null ? p : b.find("vipProducts", "ID", id);
    }

    /** The specification (SpecificationDetail) with this ID, or null. */
    public static JsonObject space(Backend b, String id) { return b.find("productSpaces", "ID", id); }

    /** A product's specifications, in seed order. */
    public static JsonArray spaces(Backend b, String productId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("productSpaces"))
            if (e.getAsJsonObject().get("productID").getAsString().equals(productId)) a.add(e);
        return a;
    }

    /** The shop (ID = seller's user ID) with storeName, portrait, bgImg, or null. */
    public static JsonObject shop(Backend b, String sellerId) { return b.find("shops", "ID", sellerId); }

    static void user(Backend b, String route, UserHandler h) {
        b.route(route, r -> {
            JsonObject me = b.me(r);
            return me == null ? Backend.status("SESSION_TIMEOUT") : h.handle(r, me);
        });
    }

    /** The form fields of Product.Add / Product.Modify (prices in fen); the specification groups become its specifications. */
    static MockResponse fill(Backend b, JsonObject p, Backend.Req r) {
        for (String f : new String[]{"name", "price", "originalPrice", "amount", "description", "categoryID", "picture"})
            if (r.p(f) != null) p.addProperty(f, r.p(f).trim());
        if (str(p, "name").isEmpty() || !str(p, "price").matches("\\d+") || !str(p, "amount").matches("\\d+")) return Backend.status("请填写完整的商品信息");
        if (parent(b, str(p, "categoryID")) == null) return Backend.status("请选择商品分类");
        if (r.p("detailPicture") != null) {
            JsonArray pics = new JsonArray();
            for (String s : r.p("detailPicture").split(",")) if (!s.isEmpty()) pics.add(s);
            p.add("detailPicture", pics);
        }
        p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        if (r.p("spaces") == null) return null; // no groups sent: the specifications stay
        JsonArray groups = new JsonParser().parse(r.p("spaces")).getAsJsonArray();
        // every combination of one value per group, e.g. 颜色-红,尺码-M
        List<String[]> combos = new ArrayList<>();
        combos.add(new String[]{"", ""});
        for (JsonElement g : groups) {
            List<String[]> next = new ArrayList<>();
            for (String[] c : combos)
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subSpace")) {
                    String name = str(g.getAsJsonObject(), "name") + "-" + str(s.getAsJsonObject(), "name");
                    String pic = c[1].isEmpty() ? str(s.getAsJsonObject(), "picture") : c[1];
                    next.add(new String[]{c[0].isEmpty() ? name : c[0] + "," + name, pic});
                }
            combos = next;
        }
        JsonArray all = b.data.getAsJsonArray("productSpaces");
        for (JsonElement e : spaces(b, str(p, "ID"))) all.remove(e);
        if (groups.size() == 0) return null; // an empty list of groups leaves none
        for (String[] c : combos) {
            JsonObject s = new JsonObject();
            s.addProperty("ID", b.newId("productSpaces"));
            s.addProperty("productID", str(p, "ID"));
            s.addProperty("space", c[0]);
            s.addProperty("price", str(p, "price"));
            s.addProperty("stock", str(p, "amount"));
            s.addProperty("picture", c[1]);
            all.add(s);
        }
        return null;
    }

    static void seller(JsonObject p, JsonObject me) {
        p.addProperty("sellerID", str(me, "ID"));
        p.addProperty("sellerName", str(me, "name"));
        p.addProperty("sellerPortrait", str(me, "portrait"));
    }

    /** The ID of the category a sub-category belongs to, or null. */
    static String parent(Backend b, String subId) {
        for (JsonObject c : list(b, "categories"))
            for (JsonElement s : c.getAsJsonArray("subCategoryList"))
                if (str(s.getAsJsonObject(), "ID").equals(subId)) return str(c, "ID");
        return null;
    }

    /** Sorted by orderByName (price or orderCount), descending when orderBy is "desc"; else as stored. */
    static List<JsonObject> sorted(List<JsonObject> list, Backend.Req r) {
        String by = r.p("orderByName") == null ? "" : r.p("orderByName").trim();
        if (by.equals("price") || by.equals("orderCount")) {
            list.sort(Comparator.comparingLong(p -> Long.parseLong(str(p, by))));
            if ("desc".equals(r.p("orderBy"))) Collections.reverse(list);
        }
        return list;
    }

    static boolean has(Backend.Req r, String name) { return r.p(name) != null && !r.p(name).isEmpty(); }

    static List<JsonObject> list(Backend b, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray page(List<JsonObject> list, int skip, int count) {
        return array(list.subList(Math.min(Math.max(skip, 0), list.size()), Math.min(Math.max(skip, 0) + Math.max(count, 0), list.size())));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
