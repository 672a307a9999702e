// Backend stand-in: services handlers (dedicated-line calls, phone-page and link banners, convenience/company links, a category, the enterprise directory).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ServicesApi {

    static void register(final Backend b) {
        // 专线: the server rings the caller's bound phone, then the callee; the call is kept in "phoneCalls"
        b.route("User/MakePhoneCall", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            String phone = UserApi.str(u, "phone"), callee = String.valueOf(r.p("callee")).replaceAll("[ -]", "");
            if (phone.isEmpty() || !phone.equals(r.p("caller")) || !phone.equals(r.p("callerAcc"))) return Backend.status("CALLER_ERROR");
            if (!callee.matches("\\d{3,20}")) return Backend.status("CALLEE_ERROR");
            JsonObject call = new JsonObject();
            call.addProperty("ID", b.newId("phoneCalls"));
            call.addProperty("userID", UserApi.str(u, "ID"));
            call.addProperty("caller", phone);
            call.addProperty("callee", callee);
            call.addProperty("state", "RINGING");
            b.data.getAsJsonArray("phoneCalls").add(call);
            return Backend.ok(null);
        });
        b.route("PhoneSlideShowAD/GetDetailList", r -> Backend.ok(b.data.get("phoneSlides")));
        b.route("LinkSlideShowAD/GetDetailList", r -> Backend.ok(b.data.get("linkSlides")));
        b.route("Link/GetDetailList", r -> Backend.ok(b.data.get("links")));
        // the convenience links' goods categories; another area's categories answer the IDs not found here
        final Backend.Handler other = b.routes.get("Category/GetDetail");
        b.route("Category/GetDetail", r -> {
            JsonObject c = b.find("serviceCategories", "ID", r.p("ID"));
            if (c != null) return Backend.ok(c);
            return other != null ? other.handle(r) : Backend.status("NOT_FOUND");
        });
        b.route("EnterpriseWebsiteInfo/GetEnterpriseInfos", r -> {
            JsonArray all = b.data.getAsJsonArray("enterprises"), page = new JsonArray();
            int start = CardApi.num(r.p("start"), 0), count = CardApi.num(r.p("count"), 30);
            for (int i = start; i < all.size() && i < start + count; i++) page.add(all.get(i));
            return Backend.ok(page);
        });
        b.route("EnterpriseWebsiteInfo/GetEnterpriseInfo", r -> {
            JsonElement e = b.find("enterprises", "Id", r.rest);
            return e == null ? Backend.status("NOT_FOUND") : Backend.ok(e);
        });
    }
}
