// Backend stand-in: user handlers (login, sessions, SMS codes, register, password, WeChat sign-in and binding, app version).
package info.valmelin.dzmp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okhttp3.mockwebserver.MockResponse;

class UserApi {

    static void register(final Backend b) {
        b.route("User/Login", r -> {
            JsonObject u = b.find("users", "phone", r.p("phone"));
            if (u == null) return Backend.status("USER_NOT_EXIST");
            if (!str(u, "password").equals(r.p("password"))) return Backend.status("PASSWORD_ERROR");
            return login(u, r, b.newSession(str(u, "ID")));
        });
        b.route("User/RestoreSession", r -> {
            Backend.Session s = b.sessions.get(String.valueOf(r.p("session")));
            if (s == null || s.uid == null || !s.uid.equals(r.p("userId"))) return Backend.status("SESSION_INVALID");
            s.expired = false;
            return Backend.ok(new JsonPrimitive(s.token));
        });
        b.route("User/GetUserInfo", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject d = u.deepCopy();
            d.remove("password");
            return Backend.ok(d);
        });
        b.route("User/UpdateDeviceToken", r -> {
            JsonObject u = b.me(r);
            if (u == null) return Backend.status("SESSION_TIMEOUT");
            u.addProperty("deviceType", r.p("deviceType"));
            u.addProperty("deviceToken", r.p("deviceToken"));
            return Backend.ok(null);
        });
        // a code for the phone, kept with the request's session (a new one when it has none)
        b.route("User/GetCode", r -> {
            String phone = r.p("Mobile");
            if (phone == null || !phone.matches("\\d{11}")) return Backend.status("PHONE_ERROR");
            Backend.Session s = b.session(r);
            if (s == null) s = b.newSession(null);
            s.phone = phone;
            b.sendCode(phone);
            return Backend.withCookie(Backend.ok(new JsonPrimitive(s.token)), s);
        });
        b.route("User/Register", r -> {
            String phone = codePhone(b, r);
            if (!b.checkCode(phone, r.p("Code"))) return Backend.status("wrong code");
            if (b.find("users", "phone", phone) != null) return Backend.status("PHONE_EXISTS");
            newUser(b, phone, "").addProperty("password", r.p("password"));
            return Backend.ok(null);
        });
        b.route("User/LoginOrRegisterWithCode", r -> {
            String phone = codePhone(b, r);
            if (!b.checkCode(phone, r.p("code"))) return Backend.status("wrong code");
            JsonObject u = b.find("users", "phone", phone);
            if (u == null) u = newUser(b, phone, "");
            Backend.Session s = b.session(r);
            s.uid = str(u, "ID");
            return login(u, r, s);
        });
        b.route("User/ChangePassword", r -> {
            String phone = codePhone(b, r);
            if (!b.checkCode(phone, r.p("Code"))) return Backend.status("wrong code");
            JsonObject u = b.find("users", "phone", phone);
            if (u == null) return Backend.status("USER_NOT_EXIST");
            u.addProperty("password", r.p("password"));
            return Backend.ok(null);
        });

        b.route("WeChatLogin/AppWeChatLogin", r -> {
            String unionId = b.weChatCodes.remove(String.valueOf(r.p("code")));
            JsonObject wx = b.find("weChat", "unionId", unionId);
            if (wx == null) return Backend.status("WECHAT_AUTH_FAIL");
            JsonObject u = b.find("users", "unionID", unionId);
            if (u == null) {
                u = newUser(b, "", str(wx, "nickname"));
                u.addProperty("portrait", str(wx, "headimgurl"));
                u.addProperty("unionID", unionId);
            }
            return login(u, r, b.newSession(str(u, "ID")));
        });
        b.route("WeChatLogin/GetPhoneVerificationCode", r -> {
            String phone = r.p("phone");
            if (phone == null || !phone.matches("\\d{11}")) return Backend.status("PHONE_ERROR");
            b.sendCode(phone);
            return Backend.ok(null);
        });
        // the accounts a bind touches: the WeChat one and the one that has the phone
        b.route("WeChatLogin/CheckAccount", r -> {
            if (b.me(r) == null) return Backend.status("SESSION_TIMEOUT");
            JsonArray list = new JsonArray();
            JsonObject wxUser = b.find("users", "unionID", r.p("unionId")), phoneUser = b.find("users", "phone", r.p("phone"));
            for (JsonObject u : new JsonObject[]{wxUser, phoneUser != wxUser ? phoneUser : null}) {
                if (u == null) continue;
                JsonObject a = new JsonObject();
                for (String f : new String[]{"ID", "phone", "name", "portrait"}) a.add(f, u.get(f));
                list.add(a);
            }
            return Backend.ok(list);
        });
        b.route("WeChatLogin/BindWeChat", r -> {
            if (b.me(r) == null) return Backend.status("SESSION_TIMEOUT");
            JsonObject j = r.json;
            String phone = str(j, "phone"), removeId = str(j, "removeUserID");
            if (!b.checkCode(phone, str(j, "verificationCode"))) return Backend.status("wrong code");
            JsonObject keep = b.find("users", "ID", str(j, "userID")), owner = b.find("users", "phone", phone);
            if (keep == null) return Backend.status("USER_NOT_EXIST");
            if (owner != null && owner != keep && !str(owner, "ID").equals(removeId)) return Backend.status("PHONE_EXISTS");
            if (removeId.length() > 0 && !removeId.equals(str(keep, "ID"))) {
                b.data.getAsJsonArray("users").remove(b.find("users", "ID", removeId));
                for (Backend.Session s : b.sessions.values()) if (removeId.equals(s.uid)) s.uid = str(keep, "ID");
            }
            keep.addProperty("phone", phone);
            keep.addProperty("password", str(j, "password"));
            keep.addProperty("unionID", str(j, "unionId"));
            return Backend.ok(null);
        });

        // BaseAddress + "/app/version.js"
        b.route("app/version.js", r -> Backend.ok(b.data.get("version")));
    }

    /** The login answer: data as UserInfo / WxLogin read it, and the session cookie. */
    static MockResponse login(JsonObject u, Backend.Req r, Backend.Session s) {
        if (r.p("deviceToken") != null) {
            u.addProperty("deviceType", r.p("deviceType"));
            u.addProperty("deviceToken", r.p("deviceToken"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("UID", str(u, "ID"));
        d.addProperty("S", s.token);
        for (String f : new String[]{"accid", "token", "portrait"}) d.add(f, u.get(f));
        return Backend.withCookie(Backend.ok(d), s);
    }

    /** The phone that the request's session asked a code for. */
    static String codePhone(Backend b, Backend.Req r) {
        Backend.Session s = b.session(r);
        return s == null ? null : s.phone;
    }

    static JsonObject newUser(Backend b, String phone, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("ID", b.newId("users"));
        u.addProperty("phone", phone);
        u.addProperty("password", "");
        u.addProperty("name", name);
        u.addProperty("portrait", "");
        u.addProperty("balance", "0.00");
        u.addProperty("rank", "0");
        u.addProperty("unionID", "");
        b.data.getAsJsonArray("users").add(u);
        // every account comes with its card (the app opens it after any login)
        JsonObject card = new JsonObject();
        card.addProperty("ID", b.newId("cards"));
        card.addProperty("UserID", str(u, "ID"));
        card.addProperty("Name", name.isEmpty() ? phone : name);
        card.addProperty("Phone", phone);
        for (String f : new String[]{"Portrait", "Company", "UserProfile", "Email", "CompanyProfile"}) card.addProperty(f, "");
        b.data.getAsJsonArray("cards").add(card);
        u.addProperty("businessCardID", str(card, "ID"));
        return u;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
