// Stand-in for the app's API server and its movie/CG host (the real ones cannot be had):
// answers every path the app calls, computed from the request and data.json, and records
// installs, events and statistics for the tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final String KEY_DATA = "AES_KEY_PLACEHOLDER", KEY_APP = "YOUR_AES_KEY_16B";
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject db;
    private final List<Map<String, String>> installs = new CopyOnWriteArrayList<>(),
            events = new CopyOnWriteArrayList<>(), stats = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean down;

    private ApiServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (var in = new InputStreamReader(ApiServer.class.getResourceAsStream("/stubserver/data.json"), UTF_8)) {
            db = GSON.fromJson(in, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on port (0 = any free one). */
    public static ApiServer start(int port) {
        try { return new ApiServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] args) {
        System.out.println("API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8731).baseUrl());
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { server.stop(0); }
    /** Installs that passed the sign check (all their params). */
    public List<Map<String, String>> installs() { return installs; }
    /** api/data/tongji events that passed the sign check. */
    public List<Map<String, String>> events() { return events; }
    /** api.php/statistics/tj reports (ac=ad|user). */
    public List<Map<String, String>> stats() { return stats; }
    /** "path?params" of each request, path without leading slash. */
    public List<String> requests() { return requests; }
    /** The data the answers are computed from (data.json); a test may change it. */
    public JsonObject data() { return db; }
    /** While down, every api path answers HTTP 500. */
    public void setDown(boolean down) { this.down = down; }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            URI u = ex.getRequestURI(); // "//api.php/x" parses as authority "api.php"
            String path = ((u.getScheme() == null && u.getRawAuthority() != null ? u.getRawAuthority() : "") + u.getPath()).replaceFirst("^/+", "");
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (query == null || query.isEmpty()) query = body;
            Map<String, String> p = new LinkedHashMap<>();
            for (String s : (ex.getRequestURI().getRawQuery() == null ? body : ex.getRequestURI().getRawQuery() + "&" + body).split("&")) {
                int i = s.indexOf('=');
                if (i > 0) p.put(dec(s.substring(0, i)), dec(s.substring(i + 1)));
            }
            requests.add(path + (query.isEmpty() ? "" : "?" + query));
            if (path.startsWith("api")) {
                if (down) send(ex, 500, "text/plain", "down".getBytes(UTF_8));
                else api(ex, path, p);
            } else file(ex, path, p);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private void api(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        String base = baseUrl(), key = KEY_APP;
        Object out;
        switch (path) {
            case "api/getdata/getsplash":
            case "api/data/install":
                if (!sign(p, "SIGN_SALT", "channel", "model", "uuid", "brand")) { reply(ex, 1, "sign error", null); return; }
                if (path.endsWith("install")) { installs.add(p); reply(ex, 0, "ok", ""); return; }
                JsonObject s = db.getAsJsonObject("splash").deepCopy();
                s.addProperty("cdn_url", base);
                s.addProperty("splash_url", base + "web/splash.html");
                out = s;
                break;
            case "api/data/tongji":
                if (!sign(p, "sehe", "channel", "type", "uuid", "id")) { reply(ex, 1, "sign error", null); return; }
                events.add(p); reply(ex, 0, "ok", ""); return;
            case "api.php/statistics/tj":
                if (!"ad".equals(p.get("ac")) && !"user".equals(p.get("ac"))) { reply(ex, 1, "bad ac", null); return; }
                stats.add(p); reply(ex, 0, "ok", ""); return;
            case "api/getdata/getindexdata":
                key = KEY_DATA; out = cdnList(page(products(o -> true), p, 10), this::item); break;
            case "api/getdata/gettoppic":
                key = KEY_DATA; out = cdnList(products(o -> i(o, "best") == 1), this::item); break;
            case "api/data/getannounce":
                key = KEY_DATA; out = m("announce", db.get("announce")); break;
            case "api/getdata/gettypeproducts": {
                key = KEY_DATA;
                int pid = num(p, "pid", 0);
                List<JsonObject> all = products(o -> i(o, "pid") == pid);
                Map<String, Object> data = cdnList(page(all, p, num(p, "limit", 10)), this::tab);
                ((Map<String, Object>) data.get("data")).put("topList", map(products(o -> i(o, "pid") == pid && i(o, "top") == 1), this::tab));
                ((Map<String, Object>) data.get("data")).put("bottomList", map(products(o -> i(o, "pid") == pid && i(o, "bottom") == 1), this::tab));
                out = data;
                break;
            }
            case "api/getdata/getdetail": {
                key = KEY_DATA;
                int id = num(p, "id", 0);
                List<JsonObject> hit = products(o -> i(o, "id") == id);
                if (hit.isEmpty()) { out = m("data", m(), "status", 404); break; }
                JsonObject o = hit.get(0);
                int pid = i(o, "pid");
                out = m("data", m("cdn_url", base, "list", m("androidurl", url(o), "content", "Description of Item " + id + ".",
                                "downnum", "" + id * 7, "id", id, "img", "img/item" + id + ".png", "iosurl", "", "is_browser", i(o, "browser"),
                                "is_apk", i(o, "apk"), "name", "Item " + id, "pics", List.of("img/item" + id + "_1.png", "img/item" + id + "_2.png"),
                                "pid", pid, "slogan", "Slogan " + id, "pname", db.getAsJsonObject("types").get("" + pid)),
                        "hot", map(products(x -> i(x, "best") == 1 && i(x, "id") != id), this::item),
                        "related", map(products(x -> i(x, "pid") == pid && i(x, "id") != id).stream().limit(6).toList(), this::item)),
                        "status", 200);
                break;
            }
            case "api/getdata/gethotkey":
                out = m("keywords", db.get("hotkeys")); break;
            case "api/getdata/bsearch": {
                String k = p.getOrDefault("keyword", "").toLowerCase();
                out = cdnList(page(products(o -> ("item " + i(o, "id")).contains(k)), p, 10), this::tab);
                break;
            }
            case "api/getdata/getshare":
                out = m("content", db.get("share").getAsString() + " " + base + "web/share.html"); break;
            case "api/movie/ad": {
                JsonObject a = db.getAsJsonObject("ad");
                out = m("adPic", base + "img/ad.png", "adUrl", base + "web/ad.html", "cid", a.get("cid"), "adId", a.get("adId"));
                break;
            }
            case "api/movie/detail": {
                int id = num(p, "id", 0);
                List<JsonObject> hit = list("movies", o -> i(o, "id") == id);
                if (hit.isEmpty()) { out = m("data", m()); break; }
                JsonObject o = hit.get(0);
                List<String> from = new ArrayList<>();
                List<List<Object>> urls = new ArrayList<>();
                for (JsonObject src : list("sources", x -> true)) {
                    from.add(src.get("name").getAsString());
                    List<Object> eps = new ArrayList<>();
                    for (int e = 1; e <= i(src, "episodes"); e++)
                        eps.add(m("name", "Episode " + e, "url", base + "m3u8/" + id + "/s" + (from.size()) + "e" + e + "/index.m3u8"));
                    urls.add(eps);
                }
                Map<String, Object> d = movie(o);
                d.putAll(m("vodDoubanScore", o.get("score"), "vodRemarks", o.get("remarks"), "vodArea", o.get("area"),
                        "vodClass", o.get("cls"), "vodBlurb", o.get("blurb"), "vodPlayFrom", from, "vodPlayUrl", urls,
                        "yourFavourite", map(list("movies", x -> i(x, "id") != id), this::movie)));
                out = m("data", d);
                break;
            }
            case "api/movie/search": {
                String k = p.getOrDefault("wd", "").toLowerCase();
                out = m("list", map(list("movies", o -> o.get("name").getAsString().toLowerCase().contains(k)), this::movie));
                break;
            }
            case "api/cg/list":
                out = m("list", map(page(list("articles", o -> true), p, 10), o -> m("artId", o.get("id"),
                        "artName", o.get("name"), "artTime", o.get("time"), "artPic", "img/cg" + i(o, "id") + ".png")));
                break;
            case "api/cg/detail": {
                List<JsonObject> hit = list("articles", o -> o.get("id").getAsString().equals(p.get("id")));
                String t = hit.isEmpty() ? "Not found" : hit.get(0).get("name").getAsString();
                send(ex, hit.isEmpty() ? 404 : 200, "text/html; charset=utf-8", ("<html><body><h1>" + t + "</h1><p>Text of "
                        + t + ".</p><img src=\"" + base + "img/cg" + p.get("id") + ".png\"></body></html>").getBytes(UTF_8));
                return;
            }
            default:
                send(ex, 404, "text/plain", "no such path".getBytes(UTF_8));
                return;
        }
        reply(ex, 0, "ok", encrypt(GSON.toJson(out), key));
    }

    private void file(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("img/") && name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            bytes(ex, "image/png", b.toByteArray());
        } else if (path.startsWith("apk/") && name.endsWith(".apk")) {
            byte[] b = new byte[4096];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + name.length());
            b[0] = 'P'; b[1] = 'K';
            bytes(ex, "application/vnd.android.package-archive", b);
        } else if (path.matches("m3u8/[^/]+/[^/]+/index\\.m3u8")) {
            StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) s.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
            bytes(ex, "application/vnd.apple.mpegurl", s.append("#EXT-X-ENDLIST\n").toString().getBytes(UTF_8));
        } else if (path.matches("m3u8/[^/]+/[^/]+/seg\\d+\\.ts")) {
            byte[] b = new byte[188 * 3];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i % 188 == 0 ? 0x47 : 0xFF);
            bytes(ex, "video/mp2t", b);
        } else if (path.startsWith("web/") && name.endsWith(".html")) {
            bytes(ex, "text/html; charset=utf-8", ("<html><body><h1>Page " + name + "</h1></body></html>").getBytes(UTF_8));
        } else send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
    }

    /** Sends b, or the part a "Range: bytes=a-b" header asks for (206 with Content-Range). */
    private void bytes(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String r = ex.getRequestHeaders().getFirst("Range");
        if (r == null || !r.startsWith("bytes=")) { send(ex, 200, type, b); return; }
        String[] se = r.substring(6).split(",")[0].trim().split("-", 2);
        int n = b.length, from, to = n - 1;
        if (se[0].isEmpty()) from = Math.max(0, n - Integer.parseInt(se[1]));
        else { from = Integer.parseInt(se[0]); if (se.length > 1 && !se[1].isEmpty()) to = Math.min(to, Integer.parseInt(se[1])); }
        if (from >= n || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
        send(ex, 206, type, Arrays.copyOfRange(b, from, to + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", "" + b.length);
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    private static void reply(HttpExchange ex, int code, String msg, String data) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(m("code", code, "msg", msg, "data", data)).getBytes(UTF_8));
    }

    /** Base64 of AES/CBC/PKCS5Padding, zero IV, key = SHA-256 of the key string: what the app's AESCrypt.decrypt reverses. */
    public static String encrypt(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8)), "AES"),
                new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(UTF_8)));
    }

    /** sign == sha1hex(md5hex(salt + the named params)), as the app's MDSha. */
    private static boolean sign(Map<String, String> p, String salt, String... keys) throws Exception {
        StringBuilder s = new StringBuilder(salt);
        for (String k : keys) s.append(p.getOrDefault(k, ""));
        return hex("SHA-1", hex("MD5", s.toString())).equals(p.get("sign"));
    }

    private static String hex(String alg, String s) throws Exception {
        StringBuilder h = new StringBuilder();
        for (byte b : MessageDigest.getInstance(alg).digest(s.getBytes(UTF_8))) h.append(String.format("%02x", b));
        return h.toString();
    }

    private String url(JsonObject o) {
        int id = i(o, "id");
        return baseUrl() + (i(o, "apk") == 1 ? "apk/item" + id + ".apk" : "web/item" + id + ".html");
    }

    private Map<String, Object> item(JsonObject o) {
        int id = i(o, "id");
        return m("id", id, "name", "Item " + id, "img", "img/item" + id + ".png");
    }

    private Map<String, Object> tab(JsonObject o) {
        Map<String, Object> t = item(o);
        int id = i(o, "id");
        t.putAll(m("downnum", "" + id * 7, "is_best", i(o, "best"), "slogan", "Slogan " + id, "txt", "Text of item " + id, "androidurl", url(o)));
        return t;
    }

    private Map<String, Object> movie(JsonObject o) {
        return m("vodId", o.get("id"), "vodName", o.get("name"), "vodPic", baseUrl() + "img/movie" + i(o, "id") + ".png");
    }

    private Map<String, Object> cdnList(List<JsonObject> items, java.util.function.Function<JsonObject, Object> f) {
        return m("data", m("cdn_url", baseUrl(), "list", map(items, f)), "status", 200);
    }

    private List<JsonObject> products(Predicate<JsonObject> f) { return list("products", f); }

    private List<JsonObject> list(String name, Predicate<JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) if (f.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    private static List<Object> map(List<JsonObject> l, java.util.function.Function<JsonObject, Object> f) {
        return new ArrayList<>(l.stream().map(f).toList());
    }

    private static <T> List<T> page(List<T> l, Map<String, String> p, int size) {
        int from = Math.max(0, (num(p, "page", 1) - 1) * size);
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static int i(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    private static int num(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(p.get(k)); } catch (Exception e) { return def; }
    }

    private static String dec(String s) { return URLDecoder.decode(s, UTF_8); }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
}
