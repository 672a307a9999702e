// Backend stand-in: mall handlers (products, categories, specifications, mall ads, reviews, seller's goods).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MallApi {

    static void register(final Backend b) {
        b.route("Product/GetDetail", r -> {
            JsonObject p = product(b, r.p("ID"));
            return p == null ? Backend.status("NOT_FOUND") : Backend.ok(p);
        });
        b.route("ProductSpace/GetSpaces", r -> Backend.ok(spaces(b, r.p("productId"))));
    }

    /** The product with this ID (the live state object: change amount/orderCount in place), or null. */
    public static JsonObject product(Backend b, String id) { return b.find("products", "ID", id); }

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
}
