// Backend stand-in: conversations and their messages between users, the IM accounts, user details, system messages, shop visitors and the shop's background.
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static info.valmelin.dzmp.backend.ContentApi.page;
import static info.valmelin.dzmp.backend.ContentApi.where;
import static info.valmelin.dzmp.backend.UserApi.str;

class ChatApi {

    static void register(final Backend b) {
        // the user's IM account, as the chat screen asks it of both IM services
        b.route("HuanXin/GetUser", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(u, "ID"));
            o.addProperty("UserName", str(u, "accid"));
            o.addProperty("Password", str(u, "token"));
            return Backend.ok(o);
        });
        b.route("YunXinIm/GetUser", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject o = new JsonObject();
            o.addProperty("accid", str(u, "accid"));
            o.addProperty("token", str(u, "token"));
            return Backend.ok(o);
        });
        // the conversation between the user and the receiver, made on first use
        b.route("User/AddConversation", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            String me = str(u, "ID"), other = String.valueOf(r.p("resiverID"));
            if (b.find("users", "ID", other) == null || other.equals(me)) return Backend.status("RECEIVER_ERROR");
            JsonObject c = null;
            for (JsonElement e : b.data.getAsJsonArray("conversations")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userA").equals(me) && str(o, "userB").equals(other) || str(o, "userA").equals(other) && str(o, "userB").equals(me)) c = o;
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("ID", b.newId("conversations"));
                c.addProperty("userA", me);
                c.addProperty("userB", other);
                b.data.getAsJsonArray("conversations").add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(c, "ID"));
            return Backend.ok(o);
        });
        b.route("User/SendMessage", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject c = conversation(b, u, r.p("conversationID"));
            if (c == null) return Backend.status("CONVERSATION_ERROR");
            if (r.p("messageContent") == null || r.p("messageContent").isEmpty()) return Backend.status("CONTENT_EMPTY");
            String me = str(u, "ID");
            JsonObject m = new JsonObject();
            m.addProperty("ID", b.newId("instanceMessages"));
            m.addProperty("conversationID", str(c, "ID"));
            m.addProperty("senderID", me);
            m.addProperty("resiverID", str(c, "userA").equals(me) ? str(c, "userB") : str(c, "userA"));
            m.addProperty("messageContent", r.p("messageContent"));
            m.addProperty("messageType", r.p("messageType") == null ? "text" : r.p("messageType"));
            m.addProperty("sendDate", String.valueOf(System.currentTimeMillis() / 1000));
            m.addProperty("isRead", "false");
            b.data.getAsJsonArray("instanceMessages").add(m);
            return Backend.ok(new JsonPrimitive(str(m, "ID")));
        });
        // a conversation's messages, newest first from the offset start; what the reader gets is read
        b.route("User/GetInstanceMessageList", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject c = conversation(b, u, r.p("conversationID"));
            if (c == null) return Backend.status("CONVERSATION_ERROR");
            List<JsonObject> list = where(b, "instanceMessages", "conversationID", str(c, "ID"));
            list.sort((x, y) -> Long.compare(Long.parseLong(str(y, "sendDate")), Long.parseLong(str(x, "sendDate"))) != 0
                    ? Long.compare(Long.parseLong(str(y, "sendDate")), Long.parseLong(str(x, "sendDate")))
                    : Long.compare(Long.parseLong(str(y, "ID")), Long.parseLong(str(x, "ID"))));
            JsonArray out = page(list, CardApi.num(r.p("start"), 0), CardApi.num(r.p("count"), 30));
            for (JsonElement e : out) if (str(e.getAsJsonObject(), "resiverID").equals(str(u, "ID"))) e.getAsJsonObject().addProperty("isRead", "true");
            return Backend.ok(out.deepCopy());
        });
        b.route("User/GetDetail", r -> {
            JsonObject u = b.find("users", "ID", r.p("id") != null ? r.p("id") : r.p("ID"));
            if (u == null) return Backend.status("USER_NOT_EXIST");
            JsonObject o = new JsonObject();
            for (String f : new String[]{"ID", "portrait", "name", "refID", "rank", "source", "businessCardID", "businessCardClipID"})
                if (u.has(f)) o.add(f, u.get(f));
            return Backend.ok(o);
        });
        // system messages to the user, newest first from the offset start; what the reader gets is read
        b.route("User/GetMessageList", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            List<JsonObject> list = where(b, "systemMessages", "userID", str(u, "ID"));
            list.sort((x, y) -> str(y, "sendTime").compareTo(str(x, "sendTime")));
            JsonArray out = page(list, CardApi.num(r.p("start"), 0), CardApi.num(r.p("count"), 30));
            for (JsonElement e : out) e.getAsJsonObject().addProperty("isRead", "true");
            return Backend.ok(out.deepCopy());
        });
        b.route("User/GetNumOfUnreadMessage", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            List<JsonObject> list = where(b, "systemMessages", "userID", str(u, "ID"));
            list.removeIf(m -> "true".equals(str(m, "isRead")));
            JsonObject o = new JsonObject();
            o.addProperty("num", String.valueOf(list.size()));
            return Backend.ok(o);
        });

        // who looked at my shop, each visitor once, latest visit first
        b.route("StoreBrowseRecord/GetStoreBrowses", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            if (!str(u, "ID").equals(r.p("storeId"))) return Backend.status("NOT_YOUR_STORE");
            List<JsonObject> visits = where(b, "storeBrowses", "storeId", r.p("storeId"));
            visits.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
            List<String> seen = new ArrayList<>();
            JsonArray users = new JsonArray();
            for (JsonObject v : visits) {
                if (seen.contains(str(v, "userID"))) continue;
                seen.add(str(v, "userID"));
                JsonObject visitor = b.find("users", "ID", str(v, "userID"));
                JsonObject o = new JsonObject();
                o.addProperty("UserID", str(visitor, "ID"));
                o.addProperty("UserName", str(visitor, "name"));
                o.addProperty("Portrait", str(visitor, "portrait"));
                users.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("Users", users);
            return Backend.ok(o);
        });
        b.route("Referee/GetMyRefereeUsersCount", r -> {
            if (b.me(r) == null) return Backend.status("SESSION_TIMEOUT");
            return Backend.ok(new JsonPrimitive(where(b, "users", "refID", r.p("refereeUserID")).size()));
        });
    }

    /** The conversation with this id when the user is one of its two sides, else null. */
    static JsonObject conversation(Backend b, JsonObject u, String id) {
        JsonObject c = b.find("conversations", "ID", id);
        return c == null || !str(c, "userA").equals(str(u, "ID")) && !str(c, "userB").equals(str(u, "ID")) ? null : c;
    }
}
