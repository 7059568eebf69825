// Stand-in for the app's backend (the real server can't be had): a small HTTP server on the JDK's
// com.sun.net.httpserver with in-memory state (Store). The app reaches it by settings only: the
// host type (stored "hostType" / config "serverType") set to a test environment, and the JVM's
// http.proxyHost/http.proxyPort set to 127.0.0.1 and port(); requests then arrive as proxy
// requests (absolute URI) or plain ones with a Host header, and both are routed by host and path.
//
// The protocol, as the app's own code speaks it:
// - Addresses (ApiUrls.buildUrl): http://<module>-<env>.api.lender-test.example/<path> for
//   sit/st1/st2/uat, http://<module>.api.lender-test.example/<path> for st. Modules: auth, user,
//   order, promote, bill, buy, cash, coupon, loan (also "credit life"), apply, mgr. Beacons go to
//   http://<env>.p.lender-test.example/applog.json (ApiUrls.appLogUrl). Production hosts are
//   https and are not served here.
// - Requests (OkHttpRequestImpl): GET with query parameters, or POST with a form-urlencoded body;
//   a name may repeat (bannerIds[]). Every request carries the headers EnvParams (device info
//   JSON) and User-Agent. There is no request signing.
// - Session (WebViewCookieManager, LockerManager.parseSessionCookies, DataSender): the cookie
//   MUSESSIONID, set by the server, sent back by okhttp through the default CookieHandler. It is
//   set for Domain=.api.<domain> (SecurityRequests looks cookies up under ".api.<domain>").
//   A member/ path, sessionInfo.json included, without a logged-in session answers HTTP 401,
//   which RequestBuilder turns into the SESSION_TIMEOUT event. Unknown paths answer 404.
// - Answers (UpdateChecker, GuapaiDispatcher, RemotePreferenceCallback, PasswordProvider,
//   ApiCallback read them with org.json; RequestBuilder maps them with gson onto ApiResponse):
//   {"ret":"0","errMsg":"","data":{...}}. ret is a JSON string; "0" is success. A failure has
//   ret != "0", errMsg, and errorInfo {errorType, title, content, buttonText}, errorType being
//   a name of ErrorInfo.ErrorType (DEFAULT, CONFIRM, ERROR_PAGE, SYS_MAINTAIN; HttpUiCallback).
//   While Store.maintainContent is set, every non-mgr answer is a SYS_MAINTAIN failure.
//   The beacon upload answers {"errcode":"0"} (DataSender.handleResponse).
// - Passwords (PasswordProvider.getSecret/encryptWithKey, RsaUtil): passwordEncryptType "01".
//   The client gets a one-time key factor from auth/getEncryptKey.json (data.key) and sends
//   Base64(RSA/ECB/PKCS1Padding with a 1024-bit key in 117-byte blocks over UTF-8 of
//   password + key). The server holds one fixed private key (Auth); the app ships its public half
//   (rsaPublicKey in config.properties) and MuApplication hands it to PasswordEditText.setConfig.
// - Data field names come from the app's gson models (BannerItem, BannerResponse2,
//   SectionListEntity, HotWordResponse, MaintainBean, SecurityBean "isVerified") and, where the
//   model is missing, from the getters its callers use: registerInfo {isRegistered,
//   hasLoginPassword, isIdentified}, SMS sends {needImageCode}, verifyCaptcha {isVerified}, user
//   {success, userId, account, phone, name, nickname, avatar, avatarUrl, vip, idCard, address,
//   token, sessionKey, refreshToken} (FetchDataResult reads success, userId, vip, avatarUrl,
//   nickname, phone, address, idCard).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An HTTP status answer without an envelope (401 session timeout, 404 unknown path). */
    static class Status extends RuntimeException {
        final int code;

        Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /** A business failure: answered as ret/errMsg/errorInfo. */
    static class Fail extends RuntimeException {
        final String ret;

        Fail(String ret, String message) {
            super(message);
            this.ret = ret;
        }
    }

    /** A raw answer (the captcha image). */
    static class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Auth auth;
    private static final Map<String, Handler> routes = new HashMap<>();

    public static synchronized int start() throws IOException {
        if (server != null) {
            return port();
        }
        store = new Store();
        auth = new Auth(store);
        Content.seed(store);
        routes.clear();
        auth.register(routes);
        Mgr.register(routes, store);
        Security.register(routes, store, auth);
        Content.register(routes, store);
        Credit.register(routes, store);
        Loan.register(routes, store, auth);
        Goods.register(routes, store);
        Profile.register(routes, store);
        Feedback.register(routes, store);
        Cards.register(routes, store, auth);
        Addresses.register(routes);
        Messages.register(routes, store);
        PayCode.register(routes, store, auth);
        Coupons.register(routes, store, auth);
        Phonebook.register(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", Backend::serve);
        server.start();
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static int port() {
        return server.getAddress().getPort();
    }

    public static Store store() {
        return store;
    }

    /** Whether a session of this user is registered for gesture login. */
    public static boolean hasGestureSession(String userId) {
        synchronized (store) {
            return auth.hasGestureSession(userId);
        }
    }

    /** One request, with its host parts, merged query/form parameters and session. */
    static class Call {
        final HttpExchange exchange;
        final String host;
        /** First label of the host up to "-" (auth-sit.api... and auth.api... both give "auth"). */
        final String module;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        Store.Session session;
        String setCookie;
        /** The request body as sent (multipart uploads are read from it). */
        byte[] body = new byte[0];

        Call(HttpExchange exchange, String host, String path) {
            this.exchange = exchange;
            this.host = host;
            this.path = path;
            String first = host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
            this.module = first.contains("-") ? first.substring(0, first.indexOf('-')) : first;
        }

        String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        /** The session, made (and its cookie set) when the client has none yet. */
        Store.Session session() {
            if (session == null) {
                setSession(store.newSession());
            }
            return session;
        }

        void setSession(Store.Session s) {
            session = s;
            String domain = host.contains(".") ? host.substring(host.indexOf('.')) : host;
            setCookie = "MUSESSIONID=" + s.id + "; Domain=" + domain + "; Path=/; HttpOnly";
        }

        Store.Account user() {
            return session == null || session.userId == null ? null : store.accountById(session.userId);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        Call call = null;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
            }
            String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceFirst("^/+", "");
            call = new Call(ex, host.toLowerCase(), path);
            parseParams(uri.getRawQuery(), call.params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] in = readAll(ex.getRequestBody());
            call.body = in;
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(in, StandardCharsets.UTF_8), call.params);
            } else if (in.length > 0) {
                call.params.computeIfAbsent("@body", k -> new ArrayList<>()).add(new String(in, StandardCharsets.UTF_8));
            }
            Object result;
            synchronized (store) {
                call.session = findSession(ex.getRequestHeaders().get("Cookie"));
                result = dispatch(call);
            }
            if (result instanceof Raw) {
                type = ((Raw) result).contentType;
                body = ((Raw) result).body;
            } else {
                body = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status s) {
            status = s.code;
            type = "text/plain";
            body = s.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (call != null && call.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Object dispatch(Call call) throws Exception {
        if (call.host.matches("([a-z0-9]+\\.)?p\\..*") && call.path.equals("applog.json")) {
            return Mgr.applog(call, store);
        }
        Handler handler = routes.get(call.module + ":" + call.path);
        if (handler == null) {
            throw new Status(404);
        }
        if ((call.path.startsWith("member/") || call.path.equals("sessionInfo.json")) && call.user() == null) {
            throw new Status(401);
        }
        if (store.maintainContent != null && !call.module.equals("mgr")) {
            return error("9999", store.maintainContent, "SYS_MAINTAIN", store.maintainTitle);
        }
        try {
            return handler.handle(call);
        } catch (Fail f) {
            return error(f.ret, f.getMessage(), "DEFAULT", "");
        }
    }

    private static Store.Session findSession(List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String part : header.split(";")) {
                String c = part.trim();
                if (c.startsWith("MUSESSIONID=")) {
                    Store.Session s = store.sessions.get(c.substring("MUSESSIONID=".length()));
                    if (s != null) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", "0");
        o.addProperty("errMsg", "");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** [{idName: row[0], nameName: row[1]}, ...] */
    static JsonArray pairs(String[][] rows, String idName, String nameName) {
        JsonArray list = new JsonArray();
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty(idName, r[0]);
            o.addProperty(nameName, r[1]);
            list.add(o);
        }
        return list;
    }

    static JsonObject error(String ret, String message, String errorType, String title) {
        JsonObject info = new JsonObject();
        info.addProperty("errorType", errorType);
        info.addProperty("title", title == null ? "" : title);
        info.addProperty("content", message);
        info.addProperty("buttonText", "");
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("errMsg", message);
        o.add("errorInfo", info);
        return o;
    }

    private static void parseParams(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
