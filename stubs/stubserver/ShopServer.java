/*
 * Stands in for: the shop's web servers that the app calls by fixed host name
 * (www.homestore.example, www.store.example, www.shop.example, image.shop.example, ...).
 * Test-only code, not part of the app. stubs/hosts points those names at 127.0.0.1 and the JVM
 * reads it through -Djdk.net.hosts.file, so the app's own URLs reach this server on 127.0.0.1:80
 * (http://) and 127.0.0.1:443 (https://, same routes). The HTTPS certificate is the self-signed one
 * in stubserver.p12, made for every host in stubs/hosts (keytool -genkeypair ... -ext SAN=dns:...);
 * the test JVM trusts it through -Djavax.net.ssl.trustStore, set in the pom.
 *
 * Answers are computed from the small data set in shop-data.json (cities, accounts); SMS codes,
 * sessions and accounts created by SMS login live in memory for the life of the JVM.
 *
 * Public API:
 *   ShopServer.start()              start once per JVM (idempotent, daemon threads)
 *   ShopServer.lastSmsCode(phone)   the last SMS code "texted" to that phone, or null
 *   ShopServer.lastScheme(path)     "http" or "https": how the last request for that path came, or null
 *
 * To add an endpoint: add a line to ROUTES in addRoutes() and a handler method
 * "static Resp name(Req req)" below. See the key syntax there.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubserver.MiniHttp.Handler;
import stubserver.MiniHttp.Req;
import stubserver.MiniHttp.Resp;

public final class ShopServer {

    private static final String BIND_HOST = "127.0.0.1";
    private static final int PORT = 80;
    private static final int TLS_PORT = 443;
    private static final String KEY_STORE = "stubs/stubserver/stubserver.p12";
    private static final String KEY_STORE_PASSWORD = "stubserver";
    private static final String DEFAULT_DATA = "stubs/stubserver/shop-data.json";
    private static final long SMS_CODE_LIFETIME_MS = 10 * 60 * 1000L;

    /**
     * Route table. Key syntax:
     *   "/path"             this path on any host
     *   "host/path"         this path on that host only (use it where two hosts share a path;
     *                       a host-qualified key wins over a path-only key)
     *   "/prefix/*" or "host/prefix/*"   every path under the prefix (longest prefix wins)
     * A trailing slash is optional on both sides ("/a/" matches "/a" and the other way round).
     */
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<String, Handler>();

    private static void addRoutes() {
        // ECS_ID session cookie (EcsIdApi)
        ROUTES.put("/ecsid_maker/", ShopServer::ecsIdMaker);
        // City list (HomeApi.getExprCityList -> CityBean)
        ROUTES.put("/mll_api/api/exprListCity", ShopServer::cityList);
        // Login: send SMS code (LoginApi.sendCaptcha)
        ROUTES.put("/solr_api/captcha/mobileCaptcha/create_send_captcha.do", ShopServer::sendCaptcha);
        // Login: with SMS code, or with token (LoginApi.loginWithCaptcha / loginWithToken)
        ROUTES.put("/java_api/Order/login.do", ShopServer::loginDo);
        // Avatars (Fresco, ui/LoginCallback, UserCenterFragment, ...)
        ROUTES.put("image.shop.example/zximages/*", ShopServer::avatar);
        // Internal, for the test harness (not used by the app)
        ROUTES.put("/_stub/ping", req -> Resp.text(200, "stubserver"));
        ROUTES.put("/_stub/sms_code", harnessRoute(LAST_CODES, "phone"));
        ROUTES.put("/_stub/scheme", harnessRoute(LAST_SCHEMES, "path"));
        // The goods, home, web page, user and chat paths, each in a file of its own
        GoodsRoutes.add(ROUTES);
        HomeRoutes.add(ROUTES);
        WebRoutes.add(ROUTES);
        UserRoutes.add(ROUTES);
        ChatRoutes.add(ROUTES);
    }

    // ---------------------------------------------------------------- state

    private static MiniHttp server;
    private static MiniHttp tlsServer;
    /** True when another copy of this class (other class loader, same JVM) already serves ports 80 and 443. */
    private static boolean servedElsewhere;
    private static ShopData data;
    /** phone -> {code, issued-at millis}; removed when used for a login. */
    private static final Map<String, String[]> PENDING_CODES = new ConcurrentHashMap<String, String[]>();
    /** phone -> last code sent, kept after use (what a phone's inbox would show). */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<String, String>();
    /** path -> scheme ("http" or "https") of the last request for it. */
    private static final Map<String, String> LAST_SCHEMES = new ConcurrentHashMap<String, String>();
    /** ECS_ID cookie value -> user_id, bound at login. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();
    /** avatar path -> PNG bytes */
    private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<String, byte[]>();

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer() {
    }

    // ---------------------------------------------------------------- public API

    /**
     * Starts the server on 127.0.0.1:80 and 127.0.0.1:443 (TLS) once per JVM. Later calls do nothing.
     * If port 80 is already served by this server from another class loader (Robolectric loads test
     * classes per sandbox), that copy serves 443 too, which is fine. Fails if the data file or the
     * key store cannot be read or either port is held by something else.
     */
    public static synchronized void start() {
        if (server != null || servedElsewhere) {
            return;
        }
        if (pingExisting()) {
            servedElsewhere = true;
            return;
        }
        Path file = dataFile();
        try {
            data = ShopData.load(file);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("stubserver: cannot read data file " + file.toAbsolutePath()
                    + " (set -Dstub.data=path): " + e, e);
        }
        if (ROUTES.isEmpty()) {
            addRoutes();
        }
        try {
            server = MiniHttp.start(BIND_HOST, PORT, ShopServer::route, null);
            debug("listening on " + BIND_HOST + ":" + PORT + ", data " + file.toAbsolutePath());
        } catch (BindException e) {
            if (pingExisting()) {
                servedElsewhere = true;
                return;
            }
            throw new IllegalStateException("stubserver: port " + PORT + " is in use by something else", e);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot listen on " + BIND_HOST + ":" + PORT, e);
        }
        try {
            tlsServer = MiniHttp.start(BIND_HOST, TLS_PORT, ShopServer::route, tlsContext());
            debug("listening on " + BIND_HOST + ":" + TLS_PORT + " (TLS)");
        } catch (BindException e) {
            throw new IllegalStateException("stubserver: port " + TLS_PORT + " is in use by something else", e);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stubserver: cannot listen with TLS on " + BIND_HOST + ":" + TLS_PORT
                    + " (key store " + KEY_STORE + ")", e);
        }
    }

    /**
     * The last SMS code the server generated for this phone (what a real server would have texted),
     * or null if none was requested. Works from any class loader in the JVM.
     */
    public static String lastSmsCode(String phone) {
        return harnessValue(LAST_CODES, "/_stub/sms_code?phone=", phone);
    }

    /**
     * "https" if the last request for this path (e.g. "/java_api/Order/login.do") came over TLS,
     * "http" if it came in plain, null if none came. Works from any class loader in the JVM.
     */
    public static String lastScheme(String path) {
        return harnessValue(LAST_SCHEMES, "/_stub/scheme?path=", path);
    }

    /**
     * values.get(key) when this copy of the class serves; else the serving copy's answer at
     * query + key (another class loader in the JVM), or null.
     */
    private static String harnessValue(Map<String, String> values, String query, String key) {
        synchronized (ShopServer.class) {
            if (server != null) {
                return values.get(key);
            }
        }
        try {
            String body = httpGetLocal(query + URLEncoder.encode(key, "UTF-8"));
            return body == null || body.isEmpty() ? null : body;
        } catch (IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- handlers

    /**
     * GET http://www.homestore.example/ecsid_maker/?domain=.homestore.example
     * A fresh session id in "Set-Cookie: ECS_ID=...". The app reads only that header (exact name
     * "Set-Cookie", element named "ECS_ID"); the body is ignored.
     */
    static Resp ecsIdMaker(Req req) {
        String ecsId = ShopData.randomHex(16);
        String domain = req.param("domain", "." + parentDomain(req.host));
        return Resp.text(200, "ok")
                .header("Set-Cookie", "ECS_ID=" + ecsId + "; domain=" + domain + "; path=/");
    }

    /**
     * GET http://www.shop.example/mll_api/api/exprListCity
     * {"city_list":{"A":[{"i","n","p","v"}],...},"host_city_list":[{"i","n","p"}]} from the data's
     * cities, grouped by the first letter of the pinyin, sorted by pinyin; v is "" or "1" (hidden).
     */
    static Resp cityList(Req req) {
        Map<String, List<Map<String, String>>> byLetter = new TreeMap<String, List<Map<String, String>>>();
        List<ShopData.City> sorted = new ArrayList<ShopData.City>(data.cities);
        sorted.sort(Comparator.comparing(c -> c.pinyin == null ? "" : c.pinyin));
        List<Map<String, String>> hot = new ArrayList<Map<String, String>>();
        for (ShopData.City c : sorted) {
            if (c.pinyin == null || c.pinyin.isEmpty()) {
                continue;
            }
            String letter = c.pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            Map<String, String> city = new LinkedHashMap<String, String>();
            city.put("i", c.id);
            city.put("n", c.name);
            city.put("p", c.pinyin);
            city.put("v", c.hidden ? "1" : "");
            byLetter.computeIfAbsent(letter, k -> new ArrayList<Map<String, String>>()).add(city);
        }
        for (ShopData.City c : data.cities) { // hot cities in data order
            if (c.hot && !c.hidden) {
                Map<String, String> city = new LinkedHashMap<String, String>();
                city.put("i", c.id);
                city.put("n", c.name);
                city.put("p", c.pinyin);
                hot.add(city);
            }
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("city_list", byLetter);
        out.put("host_city_list", hot);
        return Resp.json(GSON.toJson(out));
    }

    /**
     * GET http://www.store.example/solr_api/captcha/mobileCaptcha/create_send_captcha.do
     *     ?phoneNumber=<11 digits>&captchaType=android
     * Makes a 6-digit code for the phone and keeps it ("texts" it: see lastSmsCode).
     * {"error":"0","msg":"发送成功"}, or error "1" with a message for a bad number.
     */
    static Resp sendCaptcha(Req req) {
        String phone = req.param("phoneNumber", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return error("1", "手机号码格式不正确");
        }
        String code = ShopData.randomDigits(6);
        PENDING_CODES.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis())});
        LAST_CODES.put(phone, code);
        // The code is only logged to stderr and kept for lastSmsCode. No text message is sent,
        // unlike the shop's server, which sends the code to the phone by SMS.
        log("SMS to " + phone + ": 验证码 " + code);
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "0");
        out.put("msg", "发送成功");
        return Resp.json(GSON.toJson(out));
    }

    /**
     * GET http://www.store.example/java_api/Order/login.do?act=act_login_app&...
     *   &token=<token>                                   token login
     *   &username=<phone>&captcha=<code>&appId=android&captchaType=android   SMS-code login
     * Success: the account as SecurityCodeBean JSON with "error":"0", plus Set-Cookie MLL_UID.
     * The request's ECS_ID cookie (if any) is bound to the account (see sessionUser).
     */
    static Resp loginDo(Req req) {
        if (!"act_login_app".equals(req.param("act"))) {
            return error("1", "未知操作");
        }
        ShopData.User user;
        String token = req.param("token");
        if (token != null) {
            user = data.userByToken(token.trim());
            if (user == null) {
                return error("1", "登录已失效，请重新登录");
            }
        } else {
            String phone = req.param("username", "").trim();
            String captcha = req.param("captcha", "").trim();
            if (!phone.matches("1\\d{10}")) {
                return error("1", "手机号码格式不正确");
            }
            if (captcha.isEmpty()) {
                return error("1", "请输入验证码");
            }
            String[] pending = PENDING_CODES.get(phone);
            if (pending == null) {
                return error("1", "请先获取验证码");
            }
            if (System.currentTimeMillis() - Long.parseLong(pending[1]) > SMS_CODE_LIFETIME_MS) {
                PENDING_CODES.remove(phone);
                return error("1", "验证码已过期，请重新获取");
            }
            if (!pending[0].equals(captcha)) {
                return error("1", "验证码错误");
            }
            PENDING_CODES.remove(phone);
            user = data.userForLogin(phone);
        }
        String ecsId = req.cookie("ECS_ID");
        if (ecsId != null && !ecsId.isEmpty()) {
            SESSIONS.put(ecsId, user.user_id);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", "0");
        out.put("msg", "登录成功");
        out.put("alias", user.alias);
        out.put("mobile_phone", user.phone);
        out.put("userName", user.userName);
        out.put("avatar", user.avatar);
        out.put("token", user.token);
        out.put("sex", user.sex);
        out.put("user_id", user.user_id);
        return Resp.json(GSON.toJson(out))
                .header("Set-Cookie", "MLL_UID=" + user.user_id + "; domain=.store.example; path=/");
    }

    /**
     * GET http://image.shop.example/zximages/<avatar>
     * A 32x32 solid-colour PNG (colour from the path) for any avatar an account uses; 404 otherwise.
     */
    static Resp avatar(Req req) {
        String name = req.path.substring(req.path.indexOf("/zximages/") + "/zximages/".length());
        if (name.isEmpty() || !data.knownAvatar(name)) {
            return Resp.text(404, "no such image");
        }
        byte[] png = AVATARS.computeIfAbsent(name, n -> Png.solid(32, 0x404040 | (n.hashCode() & 0xbfbfbf)));
        return Resp.of(200, "image/png", png);
    }

    /**
     * Internal: GET /_stub/...?param=key -> values.get(key), 404 if none; for harnessValue from
     * another class loader (lastSmsCode, lastScheme).
     */
    static Handler harnessRoute(Map<String, String> values, String param) {
        return req -> {
            String value = values.get(req.param(param, ""));
            return value == null ? Resp.text(404, "") : Resp.text(200, value);
        };
    }

    // ---------------------------------------------------------------- helpers for handlers

    /** The account bound to the request's ECS_ID cookie at login, or null. */
    static ShopData.User sessionUser(Req req) {
        String ecsId = req.cookie("ECS_ID");
        String id = ecsId == null ? null : SESSIONS.get(ecsId);
        return id == null ? null : data.userById(id);
    }

    /** Unbinds the request's ECS_ID cookie from its account (logout). */
    static void endSession(Req req) {
        String ecsId = req.cookie("ECS_ID");
        if (ecsId != null) {
            SESSIONS.remove(ecsId);
        }
    }

    /** {"error":code,"msg":msg} with status 200, the way the app's beans expect failures. */
    static Resp error(String code, String msg) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", code);
        out.put("msg", msg);
        return Resp.json(GSON.toJson(out));
    }

    static void log(String msg) {
        System.err.println("[stubserver] " + msg);
    }

    static void debug(String msg) {
        if (Boolean.getBoolean("stub.log")) {
            log(msg);
        }
    }

    // ---------------------------------------------------------------- internals

    private static Handler route(Req req) {
        String path = req.path;
        LAST_SCHEMES.put(path, req.scheme);
        String alt = path.endsWith("/") ? path.substring(0, path.length() - 1) : path + "/";
        for (String p : new String[] {path, alt}) {
            Handler h = ROUTES.get(req.host + p);
            if (h == null) {
                h = ROUTES.get(p);
            }
            if (h != null) {
                return h;
            }
        }
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String key = e.getKey();
            if (!key.endsWith("*")) {
                continue;
            }
            String prefix = key.substring(0, key.length() - 1);
            String subject = prefix.startsWith("/") ? path : req.host + path;
            // a host-qualified prefix beats a path-only one of the same length
            int len = prefix.length() + (prefix.startsWith("/") ? 0 : 1000);
            if (subject.startsWith(prefix) && len > bestLen) {
                best = e.getValue();
                bestLen = len;
            }
        }
        return best;
    }

    /** A TLS context whose key is the stand-in's certificate and key from KEY_STORE. */
    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEY_STORE))) {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    private static Path dataFile() {
        return Paths.get(System.getProperty("stub.data", DEFAULT_DATA));
    }

    /** "www.homestore.example" -> "homestore.example" */
    private static String parentDomain(String host) {
        int dot = host.indexOf('.');
        return dot < 0 ? host : host.substring(dot + 1);
    }

    /** True if our server (from any class loader) already answers on port 80. */
    private static boolean pingExisting() {
        try {
            return "stubserver".equals(httpGetLocal("/_stub/ping"));
        } catch (IOException e) {
            return false;
        }
    }

    /** GET http://127.0.0.1:80<pathAndQuery>; the body on 200, null on 404. */
    private static String httpGetLocal(String pathAndQuery) throws IOException {
        URL url = new URL("http", BIND_HOST, PORT, pathAndQuery);
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        c.setConnectTimeout(2000);
        c.setReadTimeout(5000);
        try {
            int status = c.getResponseCode();
            if (status != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[512];
                for (int n; (n = in.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                }
                return new String(b.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }
}
