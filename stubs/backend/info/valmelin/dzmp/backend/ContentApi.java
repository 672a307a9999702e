// Backend stand-in: the card's content (headline and activity details, writing headlines and activities, albums and photos, short videos, group notices, visitor records, the business school's courses and bookings).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static info.valmelin.dzmp.backend.UserApi.str;

class ContentApi {

    static void register(final Backend b) {
        // headlines and activities: the card list entry with its detail (content, images, products); each read counts
        b.route("HeadLine/GetDetail", r -> detail(b, "headlines", "headlineDetails", r.p("id")));
        b.route("Activity/GetDetail", r -> detail(b, "activities", "activityDetails", r.p("id")));
        // the owner writes a headline (the list entry and its detail) or edits his own
        b.route("HeadLine/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            if (str(r.json, "Title").trim().isEmpty()) return Backend.status("TITLE_EMPTY");
            JsonObject h = new JsonObject(), d = new JsonObject();
            h.addProperty("Id", b.newId("headlines"));
            h.addProperty("UserID", str(u, "ID"));
            h.addProperty("Publisher", str(u, "name"));
            h.addProperty("HeadLineTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            d.addProperty("ReleaseUserId", str(u, "ID"));
            d.addProperty("Clikes", "0");
            writeHeadline(b, h, d, r.json);
            b.data.getAsJsonArray("headlines").add(h);
            b.data.getAsJsonObject("headlineDetails").add(str(h, "Id"), d);
            return Backend.ok(null);
        });
        b.route("HeadLine/Modify", r -> {
            JsonObject h = mine(b, r, "headlines", "Id", str(r.json, "Id"), "UserID");
            if (h == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_HEADLINE");
            if (str(r.json, "Title").trim().isEmpty()) return Backend.status("TITLE_EMPTY");
            if (!b.data.getAsJsonObject("headlineDetails").has(str(h, "Id"))) b.data.getAsJsonObject("headlineDetails").add(str(h, "Id"), new JsonObject());
            writeHeadline(b, h, b.data.getAsJsonObject("headlineDetails").getAsJsonObject(str(h, "Id")), r.json);
            return Backend.ok(null);
        });
        b.route("Activity/GetUserActivitys", r ->
                Backend.ok(CardApi.newest(b, "activities", r.rest, CardApi.num(r.p("start"), 0), CardApi.num(r.p("count"), 20))));

        b.route("Album/GetUserAlbums", r -> Backend.ok(page(where(b, "albums", "UserID", r.rest), 0, Integer.MAX_VALUE)));
        b.route("Album/GetPhotos", r -> Backend.ok(page(where(b, "albumPhotos", "AlbumId", r.rest), 0, Integer.MAX_VALUE)));
        b.route("Album/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            if (str(r.json, "Name").trim().isEmpty()) return Backend.status("NAME_EMPTY");
            JsonObject a = new JsonObject();
            a.addProperty("ID", b.newId("albums"));
            a.addProperty("UserID", str(u, "ID"));
            a.addProperty("Name", str(r.json, "Name").trim());
            a.addProperty("Cover", str(r.json, "Cover"));
            b.data.getAsJsonArray("albums").add(a);
            return Backend.ok(null);
        });
        b.route("Album/ModifyName", r -> {
            JsonObject a = mine(b, r, "albums", "ID", str(r.json, "Id"), "UserID");
            if (a == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_ALBUM");
            if (str(r.json, "Name").trim().isEmpty()) return Backend.status("NAME_EMPTY");
            a.addProperty("Name", str(r.json, "Name").trim());
            return Backend.ok(null);
        });
        b.route("Album/ModifyCover", r -> {
            JsonObject a = mine(b, r, "albums", "ID", str(r.json, "Id"), "UserID");
            if (a == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_ALBUM");
            a.addProperty("Cover", str(r.json, "Cover"));
            return Backend.ok(null);
        });
        b.route("Album/Remove", r -> {
            JsonObject a = mine(b, r, "albums", "ID", r.rest, "UserID");
            if (a == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_ALBUM");
            b.data.getAsJsonArray("albums").remove(a);
            for (JsonObject p : where(b, "albumPhotos", "AlbumId", r.rest)) b.data.getAsJsonArray("albumPhotos").remove(p);
            return Backend.ok(null);
        });
        b.route("Album/SavePhoto", r -> {
            JsonObject a = mine(b, r, "albums", "ID", str(r.json, "AlbumId"), "UserID");
            if (a == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_ALBUM");
            if (str(r.json, "PhotoBase64").isEmpty()) return Backend.status("PHOTO_EMPTY");
            JsonObject p = new JsonObject();
            p.addProperty("Id", b.newId("albumPhotos"));
            p.addProperty("AlbumId", str(a, "ID"));
            p.addProperty("Photo", "Upload/album/" + str(p, "Id") + ".jpg");
            b.data.getAsJsonObject("uploads").addProperty(str(p, "Photo"), str(r.json, "PhotoBase64"));
            b.data.getAsJsonArray("albumPhotos").add(p);
            return Backend.ok(null);
        });
        b.route("Album/RemovePhoto", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject p = b.find("albumPhotos", "Id", r.rest);
            JsonObject a = p == null ? null : b.find("albums", "ID", str(p, "AlbumId"));
            if (a == null || !str(a, "UserID").equals(str(u, "ID"))) return Backend.status("NOT_YOUR_PHOTO");
            b.data.getAsJsonArray("albumPhotos").remove(p);
            return Backend.ok(null);
        });

        b.route("VideoShare/GetUserVideoShares", r -> {
            List<JsonObject> list = where(b, "videoShares", "ShareUserId", r.rest);
            list.sort((x, y) -> str(y, "VideoTime").compareTo(str(x, "VideoTime")));
            return Backend.ok(page(list, CardApi.num(r.p("start"), 0), CardApi.num(r.p("count"), 20)));
        });
        b.route("VideoShare/GetVideoShare", r -> {
            JsonObject v = b.find("videoShares", "Id", r.rest);
            return v == null ? Backend.status("NOT_FOUND") : Backend.ok(v);
        });
        b.route("VideoShare/Remove", r -> {
            JsonObject v = mine(b, r, "videoShares", "Id", r.rest, "ShareUserId");
            if (v == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_VIDEO");
            b.data.getAsJsonArray("videoShares").remove(v);
            return Backend.ok(null);
        });

        // the owner writes an activity (SaveActive / EditActive); lists and Activity/GetDetail read it back
        b.route("Activity/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject a = new JsonObject();
            a.addProperty("Id", b.newId("activities"));
            a.addProperty("UserID", str(u, "ID"));
            a.addProperty("HeadLineTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            MockResponse answer = writeActivity(b, a, r.json);
            if (answer == null) b.data.getAsJsonArray("activities").add(a);
            return answer != null ? answer : Backend.ok(null);
        });
        b.route("Activity/Modify", r -> {
            JsonObject a = mine(b, r, "activities", "Id", str(r.json, "Id"), "UserID");
            if (a == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_ACTIVITY");
            MockResponse answer = writeActivity(b, a, r.json);
            return answer != null ? answer : Backend.ok(null);
        });

        // the uploaded video is kept (its size stands for its bytes); no still is taken from it (no video engine here), so the cover is empty
        b.route("VideoShare/UploadVideo", r -> {
            if (b.me(r) == null) return Backend.status("SESSION_TIMEOUT");
            String video = r.files.get("upfile");
            if (video == null || video.isEmpty()) return Backend.status("NO_FILE");
            JsonObject files = b.data.getAsJsonObject("files"), d = new JsonObject();
            d.addProperty("Video", "Upload/video/u" + (files.size() + 1) + ".mp4");
            d.addProperty("Cover", "");
            files.addProperty(str(d, "Video"), Base64.getDecoder().decode(video).length);
            return Backend.ok(d);
        });
        b.route("VideoShare/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            if (str(r.json, "Title").trim().isEmpty()) return Backend.status("TITLE_EMPTY");
            if (!b.data.getAsJsonObject("files").has(str(r.json, "Video"))) return Backend.status("VIDEO_NOT_FOUND");
            JsonObject v = new JsonObject();
            v.addProperty("Id", b.newId("videoShares"));
            v.addProperty("ShareUserId", str(u, "ID"));
            v.addProperty("ShareUserName", str(u, "name"));
            for (String f : new String[]{"Title", "Cover", "Video"}) v.addProperty(f, str(r.json, f).trim());
            v.addProperty("VideoTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            v.addProperty("Clikes", "0");
            b.data.getAsJsonArray("videoShares").add(v);
            return Backend.ok(null);
        });

        // group notices go to the owners of the cards in the sender's clip; start is a page number
        b.route("GroupNotice/GetMyGroupNotices", r -> notices(b, r, true));
        b.route("GroupNotice/GetMyReceiveGroupNotices", r -> notices(b, r, false));
        // a signed-in reader other than the sender is recorded as having opened the notice (his last read counts)
        b.route("GroupNotice/GetGroupNotice", r -> {
            JsonObject n = b.find("groupNotices", "Id", r.p("id")), u = b.me(r);
            if (n == null) return Backend.status("NOT_FOUND");
            if (u != null && !str(n, "ReleaseUserId").equals(str(u, "ID"))) {
                JsonArray reads = browses(n);
                for (int i = reads.size() - 1; i >= 0; i--)
                    if (str(reads.get(i).getAsJsonObject(), "UserId").equals(str(u, "ID"))) reads.remove(i);
                JsonObject read = new JsonObject();
                read.addProperty("UserId", str(u, "ID"));
                read.addProperty("BrowseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                reads.add(read);
            }
            return Backend.ok(notice(n, u));
        });
        b.route("GroupNotice/GetBrowseUsers", r -> {
            if (b.me(r) == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject n = b.find("groupNotices", "Id", r.p("id"));
            if (n == null) return Backend.status("NOT_FOUND");
            JsonArray out = new JsonArray();
            for (int i = browses(n).size() - 1; i >= 0; i--) { // newest first
                JsonObject read = browses(n).get(i).getAsJsonObject(), reader = b.find("users", "ID", str(read, "UserId"));
                JsonObject o = new JsonObject();
                o.addProperty("Portrait", str(reader, "portrait"));
                o.addProperty("Name", str(reader, "name"));
                o.addProperty("BrowseTime", str(read, "BrowseTime"));
                out.add(o);
            }
            return Backend.ok(out);
        });
        b.route("GroupNotice/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject n = new JsonObject();
            n.addProperty("Id", b.newId("groupNotices"));
            n.addProperty("ReleaseUserId", str(u, "ID"));
            n.addProperty("NoticeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            n.add("SignUps", new JsonArray());
            n.add("RemovedBy", new JsonArray());
            MockResponse answer = writeNotice(n, r.json);
            if (answer == null) b.data.getAsJsonArray("groupNotices").add(n);
            return answer != null ? answer : Backend.ok(null);
        });
        b.route("GroupNotice/Modify", r -> {
            JsonObject n = mine(b, r, "groupNotices", "Id", str(r.json, "Id"), "ReleaseUserId");
            if (n == null) return Backend.status(b.me(r) == null ? "SESSION_TIMEOUT" : "NOT_YOUR_NOTICE");
            MockResponse answer = writeNotice(n, r.json);
            return answer != null ? answer : Backend.ok(null);
        });
        // the sender deletes the notice; a receiver only takes it out of his own list
        b.route("GroupNotice/Remove", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject n = b.find("groupNotices", "Id", r.rest);
            if (n == null) return Backend.status("NOT_FOUND");
            if (str(n, "ReleaseUserId").equals(str(u, "ID"))) b.data.getAsJsonArray("groupNotices").remove(n);
            else if (receivers(b, n).contains(str(u, "ID"))) n.getAsJsonArray("RemovedBy").add(str(u, "ID"));
            else return Backend.status("NOT_YOUR_NOTICE");
            return Backend.ok(null);
        });

        // visits to my card and content in the last days, per day (newest first) and per visitor and kind of visit
        b.route("UserAccessRecord/GetAccessRecords", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            int days = CardApi.num(r.p("days"), 30);
            Map<String, Map<String, JsonObject>> byDay = new LinkedHashMap<>();
            List<JsonObject> visits = where(b, "accessRecords", "OwnerID", str(u, "ID"));
            visits.sort((x, y) -> x.get("DaysAgo").getAsInt() - y.get("DaysAgo").getAsInt());
            for (JsonObject v : visits) {
                int ago = v.get("DaysAgo").getAsInt();
                if (ago >= days) continue;
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -ago);
                String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                Map<String, JsonObject> rows = byDay.computeIfAbsent(day, k -> new LinkedHashMap<>());
                JsonObject visitor = b.find("users", "ID", str(v, "UserId"));
                JsonObject row = rows.computeIfAbsent(str(v, "UserId") + "/" + str(v, "AccessModel"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("UserId", str(v, "UserId"));
                    o.addProperty("UserName", str(visitor, "name"));
                    o.addProperty("Portrait", str(visitor, "portrait"));
                    o.addProperty("AccessModel", str(v, "AccessModel"));
                    o.addProperty("AccessCount", 0);
                    return o;
                });
                row.addProperty("AccessCount", row.get("AccessCount").getAsInt() + 1);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Map<String, JsonObject>> e : byDay.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("AccessTime", e.getKey());
                JsonArray rows = new JsonArray();
                for (JsonObject row : e.getValue().values()) rows.add(row);
                day.add("AccessRecords", rows);
                out.add(day);
            }
            return Backend.ok(out);
        });

        b.route("Curriculum/GetCurriculumBigClass", r -> Backend.ok(b.data.getAsJsonArray("curriculumClasses")));
        b.route("Curriculum/GetCurriculums", r -> Backend.ok(page(where(b, "curriculums", "BigClassID", r.p("bigClassId")), 0, Integer.MAX_VALUE)));
        b.route("Curriculum/CurriculumConsultingReservation", r -> {
            if (!str(r.json, "Tel").matches("1\\d{10}")) return Backend.status("TEL_ERROR");
            if (str(r.json, "Name").trim().isEmpty()) return Backend.status("NAME_EMPTY");
            for (String id : str(r.json, "CurriculumIds").split(",")) if (course(b, id) == null) return Backend.status("CURRICULUM_NOT_FOUND");
            JsonObject booking = r.json.deepCopy();
            booking.addProperty("UserID", str(b.me(r), "ID"));
            b.data.getAsJsonArray("reservations").add(booking);
            return Backend.ok(null);
        });
    }

    private static MockResponse detail(Backend b, String list, String details, String id) {
        JsonObject item = b.find(list, "Id", id);
        if (item == null) return Backend.status("NOT_FOUND");
        JsonObject d = item.deepCopy();
        if (!b.data.getAsJsonObject(details).has(id)) b.data.getAsJsonObject(details).add(id, new JsonObject());
        JsonObject more = b.data.getAsJsonObject(details).getAsJsonObject(id);
        more.addProperty("Clikes", String.valueOf(CardApi.num(str(more, "Clikes"), 0) + 1));
        for (Map.Entry<String, JsonElement> e : more.entrySet()) d.add(e.getKey(), e.getValue());
        return Backend.ok(d);
    }

    /** Stores the sent headline: title and cover in the list entry, content, images and products (with the product's name and prices) in the detail. */
    private static void writeHeadline(Backend b, JsonObject h, JsonObject d, JsonObject body) {
        h.addProperty("Title", str(body, "Title").trim());
        h.addProperty("Cover", str(body, "Cover"));
        d.addProperty("Content", str(body, "Content"));
        d.add("Imgs", body.has("Imgs") ? body.get("Imgs") : new JsonArray());
        JsonArray products = new JsonArray();
        if (body.has("Products"))
            for (JsonElement e : body.getAsJsonArray("Products")) {
                JsonObject p = e.getAsJsonObject().deepCopy(), item = b.find("products", "ID", str(p, "ProductId"));
                p.addProperty("Name", str(item, "name"));
                p.addProperty("Price", str(item, "price"));
                p.addProperty("OriginalPrice", str(item, "originalPrice"));
                products.add(p);
            }
        d.add("Products", products);
    }

    private static MockResponse notices(Backend b, Backend.Req r, boolean sent) {
        JsonObject u = b.me(r);
        if (u == null) return Backend.status("SESSION_TIMEOUT");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("groupNotices")) {
            JsonObject n = e.getAsJsonObject();
            boolean mine = str(n, "ReleaseUserId").equals(str(u, "ID"));
            boolean removed = n.getAsJsonArray("RemovedBy").toString().contains("\"" + str(u, "ID") + "\"");
            if (sent ? mine : !mine && !removed && receivers(b, n).contains(str(u, "ID"))) list.add(notice(n, u));
        }
        list.sort((x, y) -> str(y, "NoticeTime").compareTo(str(x, "NoticeTime")));
        int count = CardApi.num(r.p("count"), 30);
        return Backend.ok(page(list, CardApi.num(r.p("start"), 0) * count, count));
    }

    /** The notice as the user sees it: SignUpStatus tells whether he signed up, Clicks how many have read it. */
    private static JsonObject notice(JsonObject n, JsonObject u) {
        JsonObject o = n.deepCopy();
        o.addProperty("SignUpStatus", String.valueOf(u != null && n.getAsJsonArray("SignUps").toString().contains("\"" + str(u, "ID") + "\"")));
        o.addProperty("Clicks", String.valueOf(browses(n).size())); // 人气: the readers recorded
        o.remove("SignUps");
        o.remove("RemovedBy");
        o.remove("Browses");
        return o;
    }

    /** Who opened the notice: {UserId, BrowseTime}, oldest first. */
    private static JsonArray browses(JsonObject n) {
        if (!n.has("Browses")) n.add("Browses", new JsonArray());
        return n.getAsJsonArray("Browses");
    }

    private static MockResponse writeNotice(JsonObject n, JsonObject body) {
        if (str(body, "Title").trim().isEmpty()) return Backend.status("TITLE_EMPTY");
        for (String f : new String[]{"Title", "Content", "Signature", "IsSignUp"}) n.addProperty(f, str(body, f));
        n.addProperty("Cover", str(body, "CoverImg"));
        n.add("GroupNoticeImgs", body.has("GroupNoticeImgs") ? body.get("GroupNoticeImgs") : new JsonArray());
        return null;
    }

    /** Title and cover into the list entry, the rest into its detail (read count kept); products get their name and prices. */
    private static MockResponse writeActivity(Backend b, JsonObject a, JsonObject body) {
        if (str(body, "Title").trim().isEmpty()) return Backend.status("TITLE_EMPTY");
        JsonArray products = new JsonArray();
        if (body.has("Products")) for (JsonElement e : body.getAsJsonArray("Products")) {
            JsonObject p = e.getAsJsonObject().deepCopy(), product = b.find("products", "ID", str(p, "ProductId"));
            if (product == null) return Backend.status("PRODUCT_NOT_FOUND");
            p.addProperty("Name", str(product, "name"));
            p.addProperty("Price", str(product, "price"));
            p.addProperty("OriginalPrice", str(product, "originalPrice"));
            products.add(p);
        }
        a.addProperty("Title", str(body, "Title").trim());
        a.addProperty("Cover", str(body, "Cover"));
        JsonObject details = b.data.getAsJsonObject("activityDetails"), d = new JsonObject();
        d.addProperty("Clikes", details.has(str(a, "Id")) ? str(details.getAsJsonObject(str(a, "Id")), "Clikes") : "0");
        for (String f : new String[]{"Content", "ActivityTime", "Address", "Cost", "Url", "IsSignUp"}) d.addProperty(f, str(body, f));
        d.add("Point", body.has("Point") ? body.get("Point") : new JsonArray());
        d.add("Imgs", body.has("Imgs") ? body.get("Imgs") : new JsonArray());
        d.add("Products", products);
        details.add(str(a, "Id"), d);
        return null;
    }

    /** The users who hold the sender's clip cards: the receivers of his notices. */
    static List<String> receivers(Backend b, JsonObject notice) {
        List<String> out = new ArrayList<>();
        JsonObject sender = b.find("users", "ID", str(notice, "ReleaseUserId"));
        for (JsonObject e : ClipApi.entries(b, sender)) out.add(str(b.find("cards", "ID", str(e, "BusinessCardID")), "UserID"));
        return out;
    }

    private static JsonObject course(Backend b, String id) {
        for (JsonElement c : b.data.getAsJsonArray("curriculums"))
            for (JsonElement k : c.getAsJsonObject().getAsJsonArray("Curriculums"))
                if (str(k.getAsJsonObject(), "ID").equals(id)) return k.getAsJsonObject();
        return null;
    }

    /** The item of the list with this id when it belongs to the request's user (its owner field), else null. */
    private static JsonObject mine(Backend b, Backend.Req r, String list, String idField, String id, String owner) {
        JsonObject u = b.me(r), o = b.find(list, idField, id);
        return u == null || o == null || !str(o, owner).equals(str(u, "ID")) ? null : o;
    }

    static List<JsonObject> where(Backend b, String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(list))
            if (str(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray page(List<JsonObject> list, int start, int count) {
        JsonArray out = new JsonArray();
        for (int i = start; i < list.size() && i < start + count; i++) out.add(list.get(i));
        return out;
    }
}
