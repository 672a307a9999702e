// Backend stand-in: my business card (read, edit, first save), uploaded portraits, and the card clip (groups, cards, remarks, moves).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

class ClipApi {

    static final String[] CARD_FIELDS = {"Name", "Phone", "Company", "Email", "UserProfile", "CompanyProfile"};

    static void register(final Backend b) {
        b.route("BusinessCard/GetMyBusinessCard", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject card = b.find("cards", "ID", UserApi.str(u, "businessCardID"));
            return card == null ? Backend.status("NOT_FOUND") : Backend.ok(card);
        });
        b.route("BusinessCard/Modify", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject card = b.find("cards", "ID", UserApi.str(r.json, "ID"));
            if (card == null || !UserApi.str(u, "ID").equals(UserApi.str(card, "UserID"))) return Backend.status("NOT_YOUR_CARD");
            return fill(b, card, r.json);
        });
        b.route("BusinessCard/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            if (b.find("cards", "ID", UserApi.str(u, "businessCardID")) != null) return Backend.status("CARD_EXISTS");
            JsonObject card = new JsonObject();
            card.addProperty("ID", b.newId("cards"));
            card.addProperty("UserID", UserApi.str(u, "ID"));
            MockResponse answer = fill(b, card, r.json);
            b.data.getAsJsonArray("cards").add(card);
            u.addProperty("businessCardID", UserApi.str(card, "ID"));
            return answer;
        });

        b.route("BusinessCardClip/GetBusinessCardClips", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonArray out = new JsonArray();
            for (JsonObject c : clips(b, u))
                if (String.valueOf(r.p("parentId")).equals(UserApi.str(c, "ParentID"))) out.add(c);
            return Backend.ok(out);
        });
        b.route("BusinessCardClip/Save", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            String name = UserApi.str(r.json, "Name").trim();
            if (name.isEmpty()) return Backend.status("NAME_EMPTY");
            JsonObject c = new JsonObject();
            c.addProperty("ID", b.newId("clips"));
            c.addProperty("Name", name);
            c.addProperty("UserID", UserApi.str(u, "ID"));
            c.addProperty("ParentID", "0");
            b.data.getAsJsonArray("clips").add(c);
            return Backend.ok(null);
        });
        b.route("BusinessCardClip/Modify", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject c = myClip(b, u, UserApi.str(r.json, "ID"));
            if (c == null) return Backend.status("CLIP_NOT_FOUND");
            String name = UserApi.str(r.json, "Name").trim();
            if (name.isEmpty()) return Backend.status("NAME_EMPTY");
            c.addProperty("Name", name);
            return Backend.ok(null);
        });
        // a removed group's cards go back to the default group (the user's BusinessCardClipID), which itself stays
        b.route("BusinessCardClip/Remove", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject c = myClip(b, u, r.rest);
            if (c == null) return Backend.status("CLIP_NOT_FOUND");
            String home = UserApi.str(u, "businessCardClipID");
            if (r.rest.equals(home)) return Backend.status("DEFAULT_CLIP");
            for (JsonElement e : b.data.getAsJsonArray("clipCards"))
                if (r.rest.equals(UserApi.str(e.getAsJsonObject(), "BusinessCardClipID")))
                    e.getAsJsonObject().addProperty("BusinessCardClipID", home);
            b.data.getAsJsonArray("clips").remove(c);
            return Backend.ok(null);
        });
        // every card of my clip, newest first
        b.route("BusinessCardClip/GetAllCards", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject entry : entries(b, u)) {
                JsonObject card = b.find("cards", "ID", UserApi.str(entry, "BusinessCardID"));
                if (card == null) continue;
                JsonObject d = new JsonObject();
                d.addProperty("BusinessCardID", UserApi.str(card, "ID"));
                d.addProperty("BusinessCardClipID", UserApi.str(entry, "BusinessCardClipID"));
                for (String f : new String[]{"UserID", "Name", "Company", "Phone", "Portrait"}) d.addProperty(f, UserApi.str(card, f));
                d.addProperty("JoinTime", UserApi.str(entry, "JoinTime"));
                d.addProperty("Remark", UserApi.str(entry, "Remark"));
                rows.add(d);
            }
            rows.sort((x, y) -> UserApi.str(y, "JoinTime").compareTo(UserApi.str(x, "JoinTime")));
            JsonArray out = new JsonArray();
            for (JsonObject d : rows) out.add(d);
            return Backend.ok(out);
        });
        b.route("BusinessCardClip/SaveBusinessCard", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            String cardId = UserApi.str(r.json, "businessCardID"), clipId = UserApi.str(r.json, "businessCardClipID");
            if (myClip(b, u, clipId) == null) return Backend.status("CLIP_NOT_FOUND");
            JsonObject card = b.find("cards", "ID", cardId);
            if (card == null) return Backend.status("CARD_NOT_FOUND");
            if (UserApi.str(u, "ID").equals(UserApi.str(card, "UserID"))) return Backend.status("OWN_CARD");
            if (entry(b, u, cardId) != null) return Backend.status("ALREADY_IN_CLIP");
            JsonObject e = new JsonObject();
            e.addProperty("BusinessCardClipID", clipId);
            e.addProperty("BusinessCardID", cardId);
            e.addProperty("Remark", UserApi.str(r.json, "remark"));
            e.addProperty("JoinTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.data.getAsJsonArray("clipCards").add(e);
            return Backend.ok(null);
        });
        b.route("BusinessCardClip/MoveBusinessCard", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject e = entry(b, u, UserApi.str(r.json, "BusinessCardId"));
            if (e == null) return Backend.status("CARD_NOT_IN_CLIP");
            String clipId = UserApi.str(r.json, "BusinessCardClipId");
            if (myClip(b, u, clipId) == null) return Backend.status("CLIP_NOT_FOUND");
            e.addProperty("BusinessCardClipID", clipId);
            return Backend.ok(null);
        });
        b.route("BusinessCardClip/RemarkBusinessCard", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject e = entry(b, u, UserApi.str(r.json, "BusinessCardId"));
            if (e == null) return Backend.status("CARD_NOT_IN_CLIP");
            e.addProperty("Remark", UserApi.str(r.json, "Remark"));
            return Backend.ok(null);
        });
        b.route("BusinessCardClip/RemoveBusinessCard", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject e = entry(b, u, r.rest);
            if (e == null) return Backend.status("CARD_NOT_IN_CLIP");
            b.data.getAsJsonArray("clipCards").remove(e);
            return Backend.ok(null);
        });
    }

    /** Writes the six text fields and, when given, the new portrait (stored as an upload) into the card; each text field must be filled. */
    private static MockResponse fill(Backend b, JsonObject card, JsonObject body) {
        for (String f : CARD_FIELDS) if (UserApi.str(body, f).trim().isEmpty()) return Backend.status(f.toUpperCase() + "_EMPTY");
        for (String f : CARD_FIELDS) card.addProperty(f, UserApi.str(body, f));
        String portrait = UserApi.str(body, "PortraitBase64");
        if (!portrait.isEmpty()) {
            JsonObject uploads = b.data.getAsJsonObject("uploads");
            String path = "Upload/portrait/card" + UserApi.str(card, "ID") + "-" + (uploads.size() + 1) + ".jpg";
            uploads.addProperty(path, portrait);
            card.addProperty("Portrait", path);
        } else if (!card.has("Portrait")) {
            card.addProperty("Portrait", "");
        }
        return Backend.ok(null);
    }

    static List<JsonObject> clips(Backend b, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("clips"))
            if (UserApi.str(u, "ID").equals(UserApi.str(e.getAsJsonObject(), "UserID"))) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject myClip(Backend b, JsonObject u, String id) {
        for (JsonObject c : clips(b, u)) if (UserApi.str(c, "ID").equals(id)) return c;
        return null;
    }

    /** The clip entries (card in one of my groups) of the user. */
    static List<JsonObject> entries(Backend b, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("clipCards"))
            if (myClip(b, u, UserApi.str(e.getAsJsonObject(), "BusinessCardClipID")) != null) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject entry(Backend b, JsonObject u, String cardId) {
        for (JsonObject e : entries(b, u)) if (UserApi.str(e, "BusinessCardID").equals(cardId)) return e;
        return null;
    }
}
