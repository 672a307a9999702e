// Backend stand-in: a small working replacement of the app's HTTP backend (okhttp MockWebServer on 127.0.0.1), state in memory seeded from seed.json.
package info.valmelin.dzmp.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import info.valmelin.dzmp.model.MainConfig;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Routes "Area/Action[/rest]" (the app's "Area.Action" form is the same route; a leading "API/" is dropped)
 * to a handler. Each area registers its handlers in its own class (UserApi, CardApi); add a line to the
 * constructor for a new one.
 */
public class Backend extends Dispatcher {

    public interface Handler { MockResponse handle(Req r) throws Exception; }

    /** A request as the handlers see it: query and form parameters together, a JSON body, the S= cookie. */
    public static class Req {
        public String method, route, rest, token;
        public final Map<String, String> params = new HashMap<>();
        public JsonObject json;
        public final Map<String, String> files = new HashMap<>(); // file parts: their bytes in Base64
        public String p(String name) { return params.get(name); }
    }

    public static class Session {
        public String token, uid, phone;
        public boolean expired;
    }

    private static Backend instance;
    public final MockWebServer server = new MockWebServer();
    final Map<String, Handler> routes = new HashMap<>();
    public JsonObject data;
    public final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> weChatCodes = new HashMap<>();
    final Random random = new Random();

    private Backend() {
        UserApi.register(this);
        CardApi.register(this);
        MallApi.register(this);
        ServicesApi.register(this);
        ClipApi.register(this);
        ContentApi.register(this);
        ChatApi.register(this);
        AccountApi.register(this);
        OrderApi.register(this);
    }

    /** Starts the stand-in (once per sandbox; later calls reseed its state) and points MainConfig at it. */
    public static synchronized Backend start() throws Exception {
        if (instance == null) {
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            instance = new Backend();
            instance.server.setDispatcher(instance);
            instance.server.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        instance.reset();
        String base = "http://127.0.0.1:" + instance.server.getPort();
        MainConfig.BaseAddress = base + "/";
        MainConfig.ServiceAddress = base + "/API/";
        MainConfig.BaseAddressNoSlash = base;
        System.out.println("[backend] listening on " + base);
        androidRetrofit();
        return instance;
    }

    /** Requests served so far (0 before the first start). */
    public static int requestCount() {
        return instance == null ? 0 : instance.server.getRequestCount();
    }

    /**
     * Retrofit picks its platform once, by java.vm.name: on "Dalvik" it answers on the main looper, as on a phone.
     * Under Robolectric the app's calls would otherwise call back on okhttp's threads.
     */
    private static void androidRetrofit() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Backend.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public synchronized void reset() throws Exception {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/backend/info/valmelin/dzmp/backend/seed.json");
        try (InputStreamReader reader = new InputStreamReader(in, "UTF-8")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        sessions.clear();
        codes.clear();
        weChatCodes.clear();
    }

    public void route(String route, Handler h) { routes.put(route, h); }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Req r = new Req();
        String status = null;
        try {
            r.method = request.getMethod();
            String path = request.getPath();
            int q = path.indexOf('?');
            if (q >= 0) path = path.substring(0, q);
            path = URLDecoder.decode(path, "UTF-8").replaceAll("^/+", "").replaceFirst("^API/", "");
            int dot = path.indexOf('.'), slash = path.indexOf('/');
            if (dot > 0 && (slash < 0 || dot < slash)) path = path.substring(0, dot) + "/" + path.substring(dot + 1);
            String[] parts = path.split("/", 3);
            r.route = parts.length > 1 ? parts[0] + "/" + parts[1] : parts[0];
            r.rest = parts.length > 2 ? parts[2] : "";
            HttpUrl url = request.getRequestUrl();
            for (String name : url.queryParameterNames()) r.params.put(name, url.queryParameter(name));
            byte[] bytes = request.getBody().readByteArray();
            String type = request.getHeader("Content-Type"), body = new String(bytes, StandardCharsets.UTF_8);
            if (type != null && type.contains("form-urlencoded")) {
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv[0].length() > 0) r.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            } else if (type != null && type.contains("json") && body.length() > 0) {
                r.json = new JsonParser().parse(body.startsWith("[") ? "{\"list\":" + body + "}" : body).getAsJsonObject(); // an array as {"list": [...]}
            } else if (type != null && type.contains("multipart")) {
                // parts, split on the body's bytes (Latin-1 keeps one char a byte): text ones into params (UTF-8), file ones (with a filename) into files
                for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(type.replaceFirst(".*boundary=", "")))) {
                    Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"[^\"]*\")?.*?\r\n\r\n", Pattern.DOTALL).matcher(part);
                    if (!m.find()) continue;
                    byte[] value = part.substring(m.end()).replaceFirst("\r\n\\z", "").getBytes(StandardCharsets.ISO_8859_1);
                    if (m.group(2) != null) r.files.put(m.group(1), Base64.getEncoder().encodeToString(value));
                    else r.params.put(m.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
            String cookie = request.getHeader("Cookie");
            if (cookie != null) for (String c : cookie.split(";")) if (c.trim().startsWith("S=")) r.token = c.trim().substring(2);
            Handler h = routes.get(r.route);
            MockResponse response = h != null ? h.handle(r) : files(path);
            okio.Buffer b = response.getBody();
            status = response.getStatus() + (b != null && String.valueOf(response.getHeaders().get("Content-Type")).contains("json") ? " " + b.readUtf8() : "");
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            status = e.toString();
            return new MockResponse().setResponseCode(500);
        } finally {
            System.out.println("[backend] " + r.method + " " + request.getPath() + " " + r.params + (r.json != null ? " " + r.json : "") + " -> " + status);
        }
    }

    /** Static files: an upload is served back as it came (Base64 under its path in uploads); else (the app update) a stored size stands for the file's bytes. */
    private MockResponse files(String path) {
        JsonElement img = data.getAsJsonObject("uploads").get(path);
        if (img != null) return new MockResponse().setHeader("Content-Type", "image/*")
                .setBody(new okio.Buffer().write(Base64.getMimeDecoder().decode(img.getAsString())));
        JsonElement size = data.getAsJsonObject("files").get(path);
        if (size == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                .setBody(new okio.Buffer().write(new byte[size.getAsInt()]));
    }

    // ---- answers ----

    public static MockResponse ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        if (data != null) o.add("data", data);
        return json(o);
    }

    public static MockResponse status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return json(o);
    }

    static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }

    public static MockResponse withCookie(MockResponse response, Session s) {
        return response.addHeader("Set-Cookie", "S=" + s.token + "; path=/; HttpOnly");
    }

    // ---- sessions, users, SMS codes ----

    /** The live session of the request's S= cookie, or null. */
    public Session session(Req r) {
        Session s = r.token == null ? null : sessions.get(r.token);
        return s == null || s.expired ? null : s;
    }

    /** The user of a logged-in session, or null (answer SESSION_TIMEOUT then). */
    public JsonObject me(Req r) {
        Session s = session(r);
        return s == null || s.uid == null ? null : find("users", "ID", s.uid);
    }

    public Session newSession(String uid) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.uid = uid;
        sessions.put(s.token, s);
        return s;
    }

    /** A login kept by the app from an earlier run: an expired session of the user with this phone, or null. */
    public synchronized Session pastLogin(String phone) {
        JsonObject u = find("users", "phone", phone);
        if (u == null) return null;
        Session s = newSession(u.get("ID").getAsString());
        s.expired = true;
        return s;
    }

    /** Ends every session's life as a server-side timeout does; User.RestoreSession revives them. */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) s.expired = true;
    }

    public JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    public String newId(String list) {
        long max = 0;
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            max = Math.max(max, Long.parseLong((o.has("ID") ? o.get("ID") : o.get("Id")).getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Stands in for the SMS gateway: makes a code for the phone and prints it to the log. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** The last code sent to a phone (what its owner reads on the phone). */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Stands in for WeChat's sign-in: the WeChat account agrees and gets a one-time code for WeChatLogin/AppWeChatLogin. */
    public synchronized String weChatAuthorize(String unionId) {
        String code = "wx" + UUID.randomUUID().toString().substring(0, 8);
        weChatCodes.put(code, unionId);
        System.out.println("[backend] WeChat account " + unionId + " authorised, code " + code);
        return code;
    }

    /** True and used up when the code is the one sent to the phone. */
    public boolean checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }
}
