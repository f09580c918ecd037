// Stand-in for the mall's API server (/app/... and root paths), the member area's server, the picture-upload (Aliyun OSS PutObject) and APK-download servers; seeded member: phone 13800000000, password 123456, security password 123456.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public final class MallServer {

    private static final Gson GSON = new Gson();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Long> late = new HashMap<>();
    private JsonObject seed;
    private int nextId = 10000;
    private String apkVersion;
    private List<JsonObject> countries, categories, shops, goods, reviews, banners, news, posts, members;
    private final List<JsonObject> addresses = new ArrayList<>(), cards = new ArrayList<>(), cart = new ArrayList<>(),
            orders = new ArrayList<>(), collections = new ArrayList<>(), history = new ArrayList<>(),
            feedback = new ArrayList<>(), comments = new ArrayList<>(), withdrawals = new ArrayList<>(),
            moneyLog = new ArrayList<>(), riceOrders = new ArrayList<>(), pairs = new ArrayList<>(),
            walletLog = new ArrayList<>(), complaints = new ArrayList<>();

    private interface Route {
        Object answer(Call c) throws Exception;
    }

    /** One request: its method, path and parameters from the query string and the body (form or JSON). */
    private static final class Call {
        final String method;
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        byte[] body;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String s(String k, String orKey) {
            return has(k) ? s(k) : s(orKey);
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> list(String k) {
            return filter(Arrays.asList(s(k).split(",")), x -> !x.trim().isEmpty());
        }
    }

    private static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "MallServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        load();
        mallRoutes();
        memberRoutes();
    }

    public static MallServer start(int port) {
        try {
            MallServer server = new MallServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone (mall code request or member-area sendCode), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The bytes last PUT to this path (a picture upload, e.g. "/baqu/<key>"), or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** Ships a paid order (status 2 -> 3, with a tracking entry) as the shop's back office would; false if no such paid order. */
    public synchronized boolean shipOrder(String orderIdOrNum) {
        JsonObject o = findOrder(orderIdOrNum);
        if (o == null || !"2".equals(str(o, "status"))) {
            return false;
        }
        o.addProperty("status", "3");
        o.addProperty("logisticsName", "SF Express");
        o.addProperty("logisticsNum", "SF" + str(o, "orderNum"));
        o.add("tracking", arr(Collections.singletonList(obj("time", now(), "context", "Shipped from the shop"))));
        return true;
    }

    /** Answers an asked return as the shop's back office would: accepted (returnType 3) or refused (2) with a reason. */
    public synchronized boolean answerReturn(String orderIdOrNum, boolean accepted, String reason) {
        JsonObject o = findOrder(orderIdOrNum);
        if (o == null || !"7".equals(str(o, "status")) || o.getAsJsonArray("orderReturn").size() == 0) {
            return false;
        }
        JsonObject r = o.getAsJsonArray("orderReturn").get(0).getAsJsonObject();
        r.addProperty("returnType", accepted ? "3" : "2");
        r.addProperty("notCause", accepted ? "" : reason);
        return true;
    }

    /** Dates an order as made at this time (ms), as one made in an earlier month; false if no such order. */
    public synchronized boolean dateOrder(String orderIdOrNum, long createtime) {
        JsonObject o = findOrder(orderIdOrNum);
        if (o == null) {
            return false;
        }
        o.addProperty("createtime", createtime);
        return true;
    }

    /** Answers this path (e.g. "/app/index/huilv") so many ms late, as over a slow line. */
    public synchronized void answerLate(String path, long millis) {
        late.put(path, millis);
    }

    /** Sets the version the APK check answers (the seed's is "1.0"). */
    public synchronized void setApkVersion(String version) {
        apkVersion = version;
    }

    // ------------------------------------------------------------------ seed and HTTP

    private void load() throws IOException {
        InputStream in = MallServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found beside MallServer");
        }
        seed = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8).replace("{server}", url())).getAsJsonObject();
        countries = list("countries");
        categories = list("categories");
        shops = list("shops");
        goods = list("goods");
        reviews = list("reviews");
        banners = list("banners");
        news = list("news");
        posts = list("posts");
        members = list("members");
        apkVersion = str(seed.getAsJsonObject("apk"), "apkVersion");
    }

    private List<JsonObject> list(String key) {
        return map(seed.getAsJsonArray(key), JsonElement::getAsJsonObject);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Call c = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath());
            parseForm(ex.getRequestURI().getRawQuery(), c.p);
            c.body = readAll(ex.getRequestBody());
            String text = new String(c.body, StandardCharsets.UTF_8).trim();
            if (!"PUT".equals(c.method) && text.startsWith("{")) {  // member area: JSON body
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    c.p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (!"PUT".equals(c.method)) {  // mall: form body
                parseForm(text, c.p);
            }
            Object answer;
            long lateBy;
            synchronized (this) {
                answer = dispatch(c);
                lateBy = late.getOrDefault(c.path, 0L);
            }
            Thread.sleep(lateBy);
            raw = answer instanceof Raw ? (Raw) answer : json(200, (JsonElement) answer);
        } catch (Exception e) {
            raw = json(500, fail("500", String.valueOf(e)));
        }
        for (Map.Entry<String, String> h : raw.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Object dispatch(Call c) throws Exception {
        Route r = routes.get(c.path);
        if (r != null) {
            return r.answer(c);
        }
        // Any PUT without a route is stored under its path and accepted without the
        // request-signature check that OSS makes; upload(path) and a later GET of the same path
        // give back these bytes.
        if ("PUT".equals(c.method)) {  // OSS PutObject: /<bucket>/<key> (IP endpoint) or /<key>
            uploads.put(c.path, c.body);
            Raw raw = new Raw(200, "text/plain", new byte[0]);
            // The ETag is the quoted upper-case hex of Arrays.hashCode of the body, while OSS
            // gives the upper-case hex MD5 of the object, so a client comparing it with its own
            // MD5 of the upload finds they differ.
            raw.headers.put("ETag", "\"" + Integer.toHexString(Arrays.hashCode(c.body)).toUpperCase(Locale.US) + "\"");
            raw.headers.put("x-oss-request-id", String.valueOf(newId()));
            return raw;
        }
        // A stored object is always served as image/jpeg, while OSS answers with the Content-Type
        // given at upload; a key never stored falls through to the rules below and ends in a JSON
        // 404 rather than the XML NoSuchKey error of OSS.
        if (uploads.containsKey(c.path)) {
            return new Raw(200, "image/jpeg", uploads.get(c.path));
        }
        if (c.path.startsWith("/img/")) {
            return new Raw(200, "image/png", PNG);
        }
        if (c.path.startsWith("/apk/")) {
            return new Raw(200, "application/vnd.android.package-archive", ("stand-in apk " + apkVersion).getBytes(StandardCharsets.UTF_8));
        }
        if (c.path.endsWith(".html")) {
            return html(c.path);
        }
        return json(404, fail("404", "unknown path " + c.method + " " + c.path));
    }

    private static Raw json(int status, JsonElement body) {
        return new Raw(status, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw html(String text) {
        return new Raw(200, "text/html;charset=utf-8",
                ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ JSON and list helpers

    /** A JSON object from key/value pairs; null values are left out, whole doubles are written as integers. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                set(o, (String) kv[i], kv[i + 1]);
            }
        }
        return o;
    }

    private static void set(JsonObject o, String k, Object v) {
        o.add(k, json(v));
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return new JsonPrimitive(((Double) v).longValue());
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonArray arr(List<?> items) {
        return (JsonArray) json(items);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) {
            c.remove(k);
        }
        return c;
    }

    private static <T> List<T> filter(Iterable<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T x : list) {
            if (keep.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    private static <T, R> List<R> map(Iterable<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T x : list) {
            out.add(f.apply(x));
        }
        return out;
    }

    private static List<JsonObject> where(List<JsonObject> list, String k, String v) {
        return filter(list, o -> str(o, k).equals(v));
    }

    private static JsonObject first(List<JsonObject> list, String k, String v) {
        List<JsonObject> l = where(list, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The page the app asks for (pageNum or pageNo, pageSize; 10 a page unless said). */
    private static <T> List<T> page(List<T> all, Call c) {
        int size = c.i("pageSize", 10) > 0 ? c.i("pageSize", 10) : 10;
        int from = Math.min(all.size(), (Math.max(1, c.i(c.has("pageNum") ? "pageNum" : "pageNo", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonObject ok(Object data) {
        JsonObject o = obj("code", "000", "success", true, "message", "成功", "error", "成功", "status", 200);
        if (data != null) {
            set(o, "data", data);
        }
        return o;
    }

    /** Member-area replies carry their lists and values at the top level beside code and error. */
    private static JsonObject okWith(Object... kv) {
        JsonObject o = ok(null);
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject done(String message) {
        return obj("code", "000", "success", true, "message", message, "error", message, "status", 200);
    }

    private static JsonObject fail(String code, String message) {
        return obj("code", code, "success", false, "message", message, "error", message, "status", 400);
    }

    private int newId() {
        return ++nextId;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String nowStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private void on(Route r, String... paths) {
        for (String p : paths) {
            routes.put(p, r);
        }
    }

    // ------------------------------------------------------------------ look-ups shared by the routes

    private JsonObject member(String id) {
        return first(members, "id", id);
    }

    private JsonObject memberByPhone(String phone) {
        return first(members, "mobile", phone);
    }

    private JsonObject memberInfo(JsonObject m) {
        JsonObject o = copy(m, "password", "secPassword");
        o.addProperty("onlyId", str(m, "id"));
        o.addProperty("qrCode", str(m, "id") + ",2");  // the referral code as RichScanActivity reads it
        o.addProperty("fenxiaoSter", url() + "/fenxiao/rules.html");
        return o;
    }

    private JsonObject newMember(String phone, String password, String secPassword, String referrer) {
        return obj("id", newId(), "mobile", phone, "password", password, "secPassword", secPassword, "firstname", phone,
                "truename", "", "img", url() + "/img/avatar.png", "enabled", "0", "card", "", "birthday", "", "email", "",
                "qq", "", "weixin", "", "area", "", "cardFront", "", "cardReverse", "", "shangjiId", referrer, "advance", 0,
                "shouyi", 0, "xiaofeiPrice", 0, "rank", 0, "b0", 0, "b2", 0, "b3", 0, "b5", 0, "b6", 0, "lun", 0,
                "duomibi", 0, "isModify", 0, "state", 0, "regTime", now());
    }

    private List<JsonObject> downline(String userId, int level) {
        List<JsonObject> one = where(members, "shangjiId", userId);
        List<JsonObject> two = new ArrayList<>();
        for (JsonObject m : one) {
            two.addAll(where(members, "shangjiId", str(m, "id")));
        }
        return level == 1 ? one : two;
    }

    private double rate(String label) {
        return num(first(list("rates"), "label", label), "value");
    }

    private JsonObject shop(String id) {
        return first(shops, "id", id);
    }

    private JsonObject goodsById(String id) {
        return first(goods, "id", id);
    }

    private JsonObject goodsOfItem(String itemId) {
        return firstOrNull(filter(goods, g -> item(g, itemId) != null));
    }

    private static JsonObject firstOrNull(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject item(JsonObject g, String itemId) {
        return g == null ? null : first(map(g.getAsJsonArray("items"), JsonElement::getAsJsonObject), "id", itemId);
    }

    private JsonObject item(String itemId) {
        return item(goodsOfItem(itemId), itemId);
    }

    private String pic(JsonObject g) {
        return url() + "/img/goods" + str(g, "id") + ".png";
    }

    /** A goods row as the lists read it (prices in ¥ with $ and AED beside them). */
    private JsonObject goodsRow(JsonObject g) {
        JsonObject o = copy(g, "items");
        double price = num(g, "price");
        int store = 0;
        for (JsonElement e : g.getAsJsonArray("items")) {
            store += (int) num(e.getAsJsonObject(), "store");
        }
        set(o, "price", money(price));
        set(o, "yuanjia", money(num(g, "yuanjia")));
        set(o, "defaultPicSrc", pic(g));
        set(o, "store", store);
        set(o, "countryBili", 1);
        set(o, "docmei", money(price * rate("now_rate_doc")));
        set(o, "dilamu", money(price * rate("now_rate_dlm")));
        set(o, "activityPeopleNum", (int) num(g, "activityPeopleNum"));
        set(o, "bulkprice", money(o.has("bulkprice") ? num(g, "bulkprice") : price));
        return o;
    }

    private boolean inCategory(JsonObject g, String catId) {
        for (String c = str(g, "catId"); !c.isEmpty() && !"0".equals(c); c = str(first(categories, "id", c), "pid")) {
            if (c.equals(catId)) {
                return true;
            }
        }
        return false;
    }

    /** "1" sales, "2" price up, "3" price down; otherwise by id ("0" newest first in a shop). */
    private static List<JsonObject> sortGoods(List<JsonObject> list, String sort, boolean zeroIsNewest) {
        List<JsonObject> out = new ArrayList<>(list);
        Comparator<JsonObject> byId = Comparator.comparingDouble(g -> num(g, "id"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> num(g, "price"));
        out.sort("1".equals(sort) ? Comparator.comparingDouble((JsonObject g) -> num(g, "queryNum")).reversed()
                : "2".equals(sort) ? byPrice : "3".equals(sort) ? byPrice.reversed()
                : "0".equals(sort) && zeroIsNewest ? byId.reversed() : byId);
        return out;
    }

    private List<JsonObject> collected(String userId, String kind) {
        return filter(collections, o -> str(o, "userId").equals(userId) && str(o, "kind").equals(kind));
    }

    private boolean isCollected(String userId, String id, String kind) {
        return first(collected(userId, kind), "id", id) != null;
    }

    private List<JsonObject> children(String pid) {
        return map(where(categories, "pid", pid), this::catRow);
    }

    private JsonObject catRow(JsonObject c) {
        JsonObject o = copy(c);
        o.addProperty("nameEng", str(c, "enName"));
        o.addProperty("catPic", url() + "/img/cat" + str(c, "id") + ".png");
        return o;
    }

    private boolean smsOk(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** A points (type 1), withdrawal (3) or earnings (2, 4) record. */
    private void log(JsonObject m, int type, double change, String message, String orderId) {
        moneyLog.add(0, obj("id", newId(), "userId", str(m, "id"), "type", String.valueOf(type), "doMoney", money(change),
                "totalMoney", money(num(m, type == 1 ? "advance" : "shouyi")), "message", message, "orderId", orderId,
                "doTime", now()));
    }

    private JsonObject findOrder(String idOrNum) {
        return firstOrNull(filter(orders, o -> str(o, "id").equals(idOrNum) || str(o, "orderNum").equals(idOrNum)));
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = copy(o, "tracking");
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("orderItems")) {
            n += (int) num(e.getAsJsonObject(), "nums");
        }
        v.addProperty("zongNum", n);
        return v;
    }

    private List<JsonObject> paidOrders(String userId) {
        return filter(where(orders, "userId", userId), o -> !Arrays.asList("1", "6").contains(str(o, "status")));
    }

    private double commission(List<JsonObject> people, double share) {
        double sum = 0;
        for (JsonObject m : people) {
            for (JsonObject o : paidOrders(str(m, "id"))) {
                sum += num(o, "totalCost") * share;
            }
        }
        return sum;
    }

    /** OneOrderList's periods: type 1 this month, 2 last month, 0 from startTime to endTime (yyyy-MM-dd, either may be empty). */
    private static boolean inPeriod(long time, Call c) {
        LocalDate day = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
        switch (c.s("type")) {
            case "1":
                return YearMonth.from(day).equals(YearMonth.now());
            case "2":
                return YearMonth.from(day).equals(YearMonth.now().minusMonths(1));
            default:
                return (c.s("startTime").isEmpty() || !day.isBefore(LocalDate.parse(c.s("startTime"))))
                        && (c.s("endTime").isEmpty() || !day.isAfter(LocalDate.parse(c.s("endTime"))));
        }
    }

    private static JsonObject commissionRow(JsonObject o, double share) {
        return obj("orderNum", str(o, "orderNum"), "totalCost", str(o, "totalCost"), "ticheng", money(num(o, "totalCost") * share),
                "createtime", num(o, "createtime"));
    }

    private static JsonObject picRow(JsonElement url) {
        return obj("picUrl", url.getAsString());
    }

    private JsonObject reviewRow(JsonObject r) {
        JsonObject o = copy(r, "pics");
        o.add("pingPicList", arr(map(r.getAsJsonArray("pics"), MallServer::picRow)));
        return o;
    }

    private JsonObject postRow(JsonObject p) {
        JsonObject o = copy(p, "pics");
        List<JsonObject> pics = map(p.getAsJsonArray("pics"), MallServer::picRow);
        o.add("picList", arr(pics));
        o.addProperty("picUrl", pics.isEmpty() ? "" : str(pics.get(0), "picUrl"));
        o.addProperty("shoujihao", str(p, "mobile"));
        o.addProperty("catName", str(first(categories, "id", str(p, "catId")), "name"));
        o.addProperty("countryName", str(first(countries, "id", str(p, "fromCountryId")), "name"));
        if (!o.has("mobile")) {
            o.addProperty("mobile", str(member(str(p, "memberId")), "mobile"));
        }
        if (!o.has("sendDate")) {
            set(o, "sendDate", num(p, "createDate"));
        }
        return o;
    }

    private JsonObject removeRow(List<JsonObject> list, String id, String defaultKey) {
        JsonObject row = first(list, "id", id);
        if (row == null) {
            return fail("001", "删除失败");
        }
        list.remove(row);
        List<JsonObject> rest = where(list, "userId", str(row, "userId"));
        if (defaultKey != null && "true".equals(str(row, defaultKey)) && !rest.isEmpty()) {
            rest.get(0).addProperty(defaultKey, "true");
        }
        return done("删除成功");
    }

    private JsonObject makeDefault(List<JsonObject> list, String id, String key) {
        JsonObject row = first(list, "id", id);
        if (row == null) {
            return fail("001", "设置失败");
        }
        for (JsonObject o : where(list, "userId", str(row, "userId"))) {
            o.addProperty(key, String.valueOf(o == row));
        }
        return done("设置成功");
    }

    /** The user's rows, the default one first. */
    private static List<JsonObject> defaultFirst(List<JsonObject> list, String userId, String key) {
        List<JsonObject> out = where(list, "userId", userId);
        out.sort(Comparator.comparing((JsonObject a) -> !"true".equals(str(a, key))));
        return out;
    }

    private static void copyParams(JsonObject into, Call c, String... keys) {
        for (String k : keys) {
            if (c.p.containsKey(k)) {
                into.addProperty(k, c.s(k));
            }
        }
    }

    private void remember(String memberId, String name, String remark) {
        history.removeAll(filter(where(history, "memberId", memberId), h -> str(h, "name").equals(name) && str(h, "remark").equals(remark)));
        history.add(0, obj("id", newId(), "memberId", memberId, "name", name, "label", name, "remark", remark));
    }

    // ------------------------------------------------------------------ the mall (Retrofit base /app/, root "/order", "/shop")

    private void mallRoutes() {
        on(c -> {
            JsonObject m = memberByPhone(c.s("username"));
            if (m == null) {
                return fail("002", "手机号未注册:Phone not registered");
            }
            return str(m, "password").equals(c.s("password")) ? ok(Collections.singletonList(memberInfo(m)))
                    : fail("001", "密码不正确:Wrong password");
        }, "/app/member/login");
        on(c -> {
            smsCodes.put(c.s("loginName"), String.format(Locale.US, "%06d", random.nextInt(1000000)));
            return done("验证码已发送:Code sent");
        }, "/app/member/sendMobileCodeForLogin");
        on(c -> {
            String phone = c.s("mobile");
            if (phone.isEmpty() || !c.has("password")) {
                return fail("001", "请填写手机号和密码:Phone and password required");
            }
            if (!smsOk(phone, c.s("telCode"))) {
                return fail("003", "验证码错误:Wrong verification code");
            }
            if (memberByPhone(phone) != null) {
                return fail("002", "手机号已注册:Phone already registered");
            }
            if (c.has("shangjiId") && member(c.s("shangjiId")) == null) {
                return fail("004", "推荐码无效:Unknown referral code");
            }
            members.add(newMember(phone, c.s("password"), c.s("password"), c.s("shangjiId")));
            return done("注册成功:Registered");
        }, "/app/member/regist");
        on(c -> {  // with oldPassword (member area) or with the SMS code sent to the phone
            JsonObject m = c.has("userId") ? member(c.s("userId")) : memberByPhone(c.s("mobile"));
            if (m == null) {
                return fail("002", "用户不存在:Unknown member");
            }
            if (c.has("oldPassword") ? !str(m, "password").equals(c.s("oldPassword")) : !smsOk(c.s("mobile", "-"), c.s("telCode"))
                    && !smsOk(str(m, "mobile"), c.s("telCode"))) {
                return fail("001", c.has("oldPassword") ? "原密码错误:Wrong old password" : "验证码错误:Wrong verification code");
            }
            m.addProperty("password", c.s("newPassword"));
            return done("密码修改成功:Password changed");
        }, "/app/member/updateLoginPassword");
        on(c -> {
            JsonObject m = memberByPhone(c.s("mobile"));
            if (m == null || !smsOk(c.s("mobile"), c.s("telCode"))) {
                return fail("001", m == null ? "手机号未注册:Phone not registered" : "验证码错误:Wrong verification code");
            }
            m.addProperty("password", c.s("newPassword"));
            return done("密码已重置:Password reset");
        }, "/app/member/recoverLoginPassword");
        on(c -> {
            JsonObject m = member(c.s("userId"));
            if (m == null || !str(m, "secPassword").equals(c.s("oldPassword"))) {
                return fail("001", "原密码错误:Wrong old password");
            }
            m.addProperty("secPassword", c.s("newPassword"));
            return done("密码修改成功:Password changed");
        }, "/app/member/updateSecPassword");
        on(c -> {
            JsonObject m = member(c.s("userId"));
            return m == null ? fail("501", "用户不存在:Unknown member") : ok(memberInfo(m));
        }, "/app/member/members");
        on(c -> {
            JsonObject m = member(c.s("id"));
            if (m == null) {
                return fail("501", "用户不存在:Unknown member");
            }
            copyParams(m, c, "firstname", "img", "birthday", "email", "qq", "weixin", "area", "card", "cardFront", "cardReverse");
            for (String k : new String[]{"gender", "age"}) {  // whole numbers only
                if (c.s(k).matches("\\d+")) {
                    set(m, k, c.i(k, 0));
                }
            }
            return done("修改成功:Saved");
        }, "/app/member/updateMessage");
        on(c -> {
            JsonObject m = member(c.s("userId"));
            if (m == null || !str(m, "password").equals(c.s("password"))) {
                return fail("001", "登录密码错误:Wrong login password");
            }
            if (!smsOk(c.s("mobile"), c.s("telCode"))) {
                return fail("003", "验证码错误:Wrong verification code");
            }
            if (memberByPhone(c.s("mobile")) != null) {
                return fail("002", "手机号已注册:Phone already registered");
            }
            m.addProperty("mobile", c.s("mobile"));
            return done("绑定成功:Phone changed");
        }, "/app/member/updateMobile");
        on(c -> {
            JsonObject m = member(c.s("userId"));
            JsonObject o = m == null ? fail("501", "用户不存在:Unknown member") : done("成功");
            if (m != null) {
                o.add("memberId", m.get("id"));
            }
            return o;
        }, "/app/member/huzhu");
        on(c -> {
            JsonObject m = member(c.s("userId"));
            if (m == null) {
                return fail("501", "用户不存在:Unknown member");
            }
            String type = c.s("type");
            JsonObject o = ok(page(filter(where(moneyLog, "userId", str(m, "id")),
                    l -> type.isEmpty() || "0".equals(type) || str(l, "type").equals(type)), c));
            o.addProperty("money", money(num(m, "1".equals(type) ? "advance" : "shouyi")));
            return o;
        }, "/app/member/advanceLog");
        on(c -> ok(new ArrayList<>()), "/app/member/gaintaocan");
        on(c -> {
            List<JsonObject> all = downline(c.s("userId"), "2".equals(c.s("typeo")) ? 2 : 1);
            long day = 24L * 3600 * 1000;
            int[] n = new int[4];
            for (JsonObject m : all) {
                long age = now() - (long) num(m, "regTime");
                n[0] += age < day ? 1 : 0;
                n[1] += age < 2 * day ? 1 : 0;
                n[2] += age < 7 * day ? 1 : 0;
                n[3] += age < 30 * day ? 1 : 0;
            }
            List<JsonObject> rows = map(filter(all, m -> str(m, "firstname").contains(c.s("name")) || str(m, "mobile").contains(c.s("name"))),
                    m -> obj("id", m.get("id"), "memberName", str(m, "firstname"), "truename", str(m, "truename"),
                            "level", c.s("typeo"), "regTime", m.get("regTime")));
            return ok(obj("oneVipCountOneDay", n[0], "oneVipCountTwoDay", n[1], "oneVipCountweekDay", n[2],
                    "oneVipCountmonthDay", n[3], "oneVipCount", all.size(), "qlMembersList", page(rows, c)));
        }, "/app/member/memberMessage");

        // --- addresses and bank cards (the first one added is the default)
        on(c -> {
            JsonObject a = obj("id", newId(), "userId", c.s("userId"), "isDefault", String.valueOf(where(addresses, "userId", c.s("userId")).isEmpty()),
                    "countryId", str(countries.get(0), "id"));  // until a country is picked, the shopping country (China) stands
            copyParams(a, c, "receiveName", "mobile", "zip", "receiveAddress", "countryId");
            addresses.add(a);
            return done("保存成功:Saved");
        }, "/app/cart/addRecAdr");
        on(c -> {
            JsonObject a = first(addresses, "id", c.s("recAdrId"));
            if (a == null) {
                return fail("001", "地址不存在:Unknown address");
            }
            copyParams(a, c, "receiveName", "mobile", "zip", "receiveAddress", "countryId");
            return done("保存成功:Saved");
        }, "/app/cart/updateRecAdr");
        on(c -> ok(defaultFirst(addresses, c.s("userId"), "isDefault")), "/app/cart/gainRecAdr");
        on(c -> removeRow(addresses, c.s("recAdrId"), "isDefault"), "/app/cart/deleteRecAdr");
        on(c -> makeDefault(addresses, c.s("recAdrId"), "isDefault"), "/app/cart/updateRecAdrIsDefault");
        on(c -> {
            JsonObject b = obj("id", newId(), "userId", c.s("userId"), "isdefault", String.valueOf(where(cards, "userId", c.s("userId")).isEmpty()));
            copyParams(b, c, "name", "cardNumber", "bank");
            cards.add(b);
            return done("保存成功:Saved");
        }, "/app/askbuy/addBank");
        on(c -> {
            JsonObject b = first(cards, "id", c.s("recAdrId"));
            if (b == null) {
                return fail("001", "银行卡不存在:Unknown card");
            }
            copyParams(b, c, "name", "cardNumber", "bank");
            return done("保存成功:Saved");
        }, "/app/askbuy/updateBank");
        on(c -> ok(defaultFirst(cards, c.s("userId", "memberId"), "isdefault")), "/app/askbuy/gainBank");
        on(c -> removeRow(cards, c.s("recAdrId"), "isdefault"), "/app/askbuy/deleteBank");
        on(c -> makeDefault(cards, c.s("recAdrId"), "isdefault"), "/app/askbuy/updateBankMoren");

        // --- countries, rates, banners, news, contacts, app version
        on(c -> {
            String name = c.s("countryName");
            List<JsonObject> list = filter(countries, k -> name.isEmpty() || str(k, "name").equals(name) || str(k, "nameEng").equalsIgnoreCase(name));
            return list.isEmpty() ? fail("001", "没有这个国家:Unknown country") : ok(list);
        }, "/app/askbuy/gainCountry");
        on(c -> ok(countries), "/app/cart/country");
        on(c -> ok(seed.get("rates")), "/app/index/huilv");
        on(c -> ok(where(banners, "sort", c.has("sort") ? c.s("sort") : "1")), "/app/index/slideshow");
        on(c -> ok(news), "/app/index/news");
        on(c -> {
            JsonObject n = first(news, "id", c.s("id"));
            return n == null ? fail("001", "没有这条资讯:Unknown news") : ok(n);
        }, "/app/index/newsdetails");
        on(c -> ok(seed.get("kefu")), "/app/index/kefu");
        on(c -> ok(obj("apkVersion", apkVersion, "apkUrl", url() + "/apk/" + str(seed.getAsJsonObject("apk"), "apkName"))),
                "/app/index/apkVersions");
        on(c -> ok(seed.get("groupbook")), "/app/shop/groupbook");
        on(c -> {
            JsonObject o = ok(obj("ip", "127.0.0.1", "country", "中国", "country_id", "CN", "region", "", "city", ""));
            o.addProperty("code", 0);
            return o;
        }, "/app/service/getIpInfo2.php", "/service/getIpInfo.php");

        // --- categories and goods
        on(c -> ok(map(filter(where(categories, "pid", "0"), k -> str(k, "type").equals(c.s("type"))), this::catRow)),
                "/app/goods/firstGoodsCatList");
        on(c -> ok(children(c.s("pid"))), "/app/goods/secondGoodsCatList", "/app/goods/threeGoodsCatList");
        on(c -> ok(map(filter(where(categories, "pid", "0"), k -> c.has("sort") && str(k, "sort").equals(c.s("sort"))), k -> {
            JsonObject row = catRow(k);
            row.add("goodsErList", arr(children(str(k, "id"))));
            return row;
        })), "/app/goods/OneTwoGoodsCatList");
        on(c -> {  // a shop's categories: those holding its goods
            List<JsonObject> own = where(goods, "companyId", c.s("companyId", "companysId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject k : where(categories, "pid", "0")) {
                List<JsonObject> kids = filter(children(str(k, "id")), kid -> !filter(own, g -> inCategory(g, str(kid, "id"))).isEmpty());
                if (!kids.isEmpty()) {
                    JsonObject row = catRow(k);
                    row.add("qlCompanysGoodsCatList", arr(kids));
                    list.add(row);
                }
            }
            return ok(list);
        }, "/app/shop/shopCat");
        on(c -> ok(map(page(filter(goods, g -> "1".equals(str(g, "tuijian"))
                && (!c.has("countryId") || str(g, "countryId").equals(c.s("countryId")))), c), this::goodsRow)), "/app/goods/GoodsListTuijian");
        on(c -> ok(map(page(filter(goods, g -> str(g, "fkqg").equals(c.s("sort"))
                && (!c.has("countryId") || str(g, "countryId").equals(c.s("countryId")))), c), this::goodsRow)), "/app/index/fkqg");
        on(c -> {
            String name = c.s("name").toLowerCase(Locale.ROOT);
            List<JsonObject> list = filter(goods, g -> (!c.has("catId") || inCategory(g, c.s("catId")))
                    && (!c.has("countryId") || str(g, "countryId").equals(c.s("countryId")))
                    && (str(g, "name").contains(name) || str(g, "enName").toLowerCase(Locale.ROOT).contains(name))
                    && (!c.has("startPrice") || num(g, "price") >= c.d("startPrice"))
                    && (!c.has("endPrice") || num(g, "price") <= c.d("endPrice"))
                    && str(g, "productArea").contains(c.s("chengshi")));
            if (!name.isEmpty() && c.has("userId")) {
                remember(c.s("userId"), c.s("name"), "0");
            }
            return ok(map(page(sortGoods(list, c.s("sort"), false), c), this::goodsRow));
        }, "/app/goods/GoodsList");
        on(this::goodsDetail, "/app/goods/detail");
        on(c -> {
            List<JsonObject> all = where(reviews, "goodsId", c.s("goodsId"));
            return ok(Collections.singletonList(obj("allCount", all.size(), "haopingCount", filter(all, r -> num(r, "sincerity") >= 4).size(),
                    "zhongpingCount", filter(all, r -> num(r, "sincerity") == 3).size(), "chapingCount", filter(all, r -> num(r, "sincerity") <= 2).size(),
                    "tupianCount", filter(all, r -> r.getAsJsonArray("pics").size() > 0).size())));
        }, "/app/goods/appPlNum");
        on(c -> {
            JsonObject it = item(c.s("goodsItemId"));
            return it == null ? fail("001", "规格不存在:Unknown spec") : ok(obj("store", it.get("store")));
        }, "/app/goods/queryNum");
        on(c -> {  // type 1 collects, 2 removes; IsShopGood "goods" or "shop"
            String kind = "shop".equals(c.s("IsShopGood")) ? "shop" : "goods";
            collections.removeAll(where(collected(c.s("userId"), kind), "id", c.s("shopId")));
            if ("1".equals(c.s("type"))) {
                collections.add(0, obj("userId", c.s("userId"), "id", c.s("shopId"), "kind", kind));
            }
            return done("1".equals(c.s("type")) ? "收藏成功" : "取消成功");
        }, "/app/shop/colltion");
        on(c -> {
            if ("shop".equals(c.s("type"))) {
                return ok(page(map(collected(c.s("userId"), "shop"), o -> {
                    JsonObject s = shop(str(o, "id"));
                    return obj("shopId", s.get("id"), "COMPANY_LOGO", str(s, "companyLogo"), "shoper_name", str(s, "shoperName"),
                            "shoper_content", str(s, "shoperContent"));
                }), c));
            }
            return ok(page(map(collected(c.s("userId"), "goods"), o -> {
                JsonObject g = goodsRow(goodsById(str(o, "id")));
                g.addProperty("NAME", str(g, "name"));
                g.addProperty("PRICE", str(g, "price"));
                g.addProperty("is_flash_sale", str(g, "isFlashSale"));
                g.addProperty("is_group", str(g, "isGroup"));
                g.addProperty("shangpintu", str(g, "defaultPicSrc"));
                return g;
            }), c));
        }, "/app/askbuy/shoucang");
        on(c -> ok(where(list("keywords"), "type", c.s("type"))), "/app/shop/keywords");
        on(c -> ok(where(history, "memberId", c.s("memberId"))), "/app/shop/history");
        on(c -> {
            history.removeAll(filter(where(history, "memberId", c.s("memberId")), h -> !c.has("id") || str(h, "id").equals(c.s("id"))));
            return done("删除成功");
        }, "/app/shop/deleteHistory");

        // --- shops
        on(c -> {
            JsonObject s = shop(c.s("companysId"));
            if (s == null) {
                return fail("001", "店铺不存在:Unknown shop");
            }
            JsonObject row = copy(s);
            row.addProperty("sharePath", url() + "/shop/" + str(s, "id") + ".html");
            row.add("pinPai", obj("barndLogo", str(s, "companyLogo")));
            JsonObject o = ok(Collections.singletonList(row));
            o.addProperty("collect", isCollected(c.s("userId"), str(s, "id"), "shop") ? "1" : "0");
            return o;
        }, "/app/shop/detail");
        on(c -> {
            if (c.has("shopName") && c.has("userId")) {
                remember(c.s("userId"), c.s("shopName"), "1");
            }
            return ok(page(map(filter(shops, s -> str(s, "shoperName").contains(c.s("shopName"))), s -> {
                JsonObject row = copy(s);
                row.add("goodsList", arr(map(where(goods, "companyId", str(s, "id")), this::goodsRow)));
                return row;
            }), c));
        }, "/app/askbuy/shopList");
        on(c -> {
            List<JsonObject> list = filter(where(goods, "companyId", c.s("companysId")),
                    g -> (!c.has("catId") || inCategory(g, c.s("catId"))) && str(g, "name").contains(c.s("goodName")));
            return ok(Collections.singletonList(obj("goodsList", map(page(sortGoods(list, c.s("sort"), true), c), this::goodsRow))));
        }, "/app/shop/shopCatGoodsList");

        // --- cart and orders (status 1 unpaid, 2 paid, 3 shipped, 4 done, 5 to review, 6 cancelled, 7 return asked)
        on(c -> {
            JsonObject g = goodsById(c.s("goodsId"));
            JsonObject it = item(g, c.s("itemId"));
            if (it == null || member(c.s("userId")) == null) {
                return fail("001", "商品不存在:Unknown goods");
            }
            JsonObject row = first(where(cart, "userId", c.s("userId")), "itemId", c.s("itemId"));
            int n = Math.max(1, c.i("goodsNum", 1)) + (int) num(row, "goodsNum");
            if (n > num(it, "store")) {
                return fail("002", "库存不足:Not enough stock");
            }
            if (row == null) {
                cart.add(row = obj("id", newId(), "userId", c.s("userId"), "goodsId", g.get("id"), "itemId", it.get("id")));
            }
            set(row, "goodsNum", n);
            return done("商品添加成功");
        }, "/app/cart/addCart");
        on(c -> {
            JsonObject row = first(cart, "id", c.s("cartId"));
            int n = c.i("num", 0);
            if (row == null || n < 1 || n > num(item(str(row, "itemId")), "store")) {
                return fail("001", "修改失败:Not enough stock");
            }
            set(row, "goodsNum", n);
            return done("修改成功");
        }, "/app/cart/updateCartNum");
        on(c -> {
            List<JsonObject> rows = filter(cart, r -> c.list("cartId").contains(str(r, "id")));
            cart.removeAll(rows);
            return rows.isEmpty() ? fail("001", "删除失败") : done("删除成功");
        }, "/app/cart/delete");
        on(c -> {  // the cart grouped by shop
            Map<String, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonObject row : where(cart, "userId", c.s("userId"))) {
                JsonObject g = goodsById(str(row, "goodsId"));
                if (c.has("countryId") && !str(g, "countryId").equals(c.s("countryId"))) {
                    continue;
                }
                JsonObject s = shop(str(g, "companyId"));
                if (!byShop.containsKey(str(s, "id"))) {
                    byShop.put(str(s, "id"), obj("id", s.get("id"), "companyName", str(s, "shoperName"), "cartList", new JsonArray()));
                }
                JsonObject line = copy(row);
                line.add("goods", goodsRow(g));
                line.getAsJsonObject("goods").add("goodsItem", item(g, str(row, "itemId")).deepCopy());
                byShop.get(str(s, "id")).getAsJsonArray("cartList").add(line);
            }
            return ok(page(new ArrayList<>(byShop.values()), c));
        }, "/app/cart/list");
        on(c -> {
            List<JsonObject> lines = filter(where(cart, "userId", c.s("userId")), r -> c.list("cartIds").contains(str(r, "id")));
            if (lines.isEmpty()) {
                return fail("001", "购物车是空的:Nothing to order");
            }
            JsonObject o = newOrder(c, lines, "");
            if ("000".equals(str(o, "code"))) {
                cart.removeAll(lines);
            }
            return o;
        }, "/app/order/createOrder");
        on(c -> {
            JsonObject g = goodsOfItem(c.s("itemId"));
            if (g == null) {
                return fail("001", "商品不存在:Unknown goods");
            }
            return newOrder(c, Collections.singletonList(obj("goodsId", g.get("id"), "itemId", c.s("itemId"),
                    "goodsNum", Math.max(1, c.i("goodNum", 1)))), c.s("groupType"));
        }, "/app/order/confirmOrder");
        on(c -> {  // the pay call: points are taken from the member's balance
            JsonObject o = findOrder(c.s("orderId", "orderNum"));
            if (o == null || !"1".equals(str(o, "status"))) {
                return fail("001", "订单不可支付:Order cannot be paid");
            }
            JsonObject m = member(str(o, "userId"));
            double points = num(o, "jifen");
            if (points > num(m, "advance")) {
                return fail("002", "积分不足:Not enough points");
            }
            set(m, "advance", num(m, "advance") - points);
            set(m, "xiaofeiPrice", num(m, "xiaofeiPrice") + num(o, "totalCost"));
            JsonObject up = member(str(m, "shangjiId"));  // the two levels above earn 10 % and 5 % (distribution 2, income 4)
            for (int level = 1; level <= 2 && up != null; level++, up = member(str(up, "shangjiId"))) {
                double cut = num(o, "totalCost") * (level == 1 ? 0.1 : 0.05);
                set(up, "shouyi", num(up, "shouyi") + cut);
                log(up, 2, cut, "分销提成 Distribution commission", str(o, "orderNum"));
                log(up, 4, cut, "分润 Profit share", str(o, "orderNum"));
                moneyLog.get(0).addProperty("totalMoney", money(num(o, "totalCost")));  // income rows show the order amount
            }
            if (points > 0) {
                log(m, 1, -points, "订单支付 Order paid", str(o, "orderNum"));
            }
            o.addProperty("status", "2");
            o.addProperty("payMent", c.has("payMent") ? c.s("payMent") : "3");
            return done("支付成功");
        }, "/app/index/payZhifu");
        on(c -> ok(page(map(filter(where(orders, "userId", c.s("userId")), o -> !c.has("typeo") || str(o, "status").equals(c.s("typeo"))),
                this::orderView), c)), "/app/order/list");
        on(c -> {
            JsonObject o = findOrder(c.s("orderId"));
            return o == null ? fail("001", "订单不存在:Unknown order") : ok(orderView(o));
        }, "/app/order/detail");
        on(c -> orderStep(c, "删除成功", null, "4", "6"), "/order/delete");
        on(c -> orderStep(c, "确认收货成功", "5", "2", "3"), "/order/receiveGoods");
        on(c -> "6".equals(c.s("payStatus")) ? orderStep(c, "订单已取消", "6", "1") : fail("001", "状态不可修改:Status cannot change"),
                "/order/updateStatus");
        on(c -> {  // a return asked (returnType 1: under review); after a refusal (2) it may be asked again
            JsonObject o = findOrder(c.s("orderId"));
            JsonObject last = o == null || o.getAsJsonArray("orderReturn").size() == 0 ? null : o.getAsJsonArray("orderReturn").get(0).getAsJsonObject();
            boolean again = last != null && "2".equals(str(last, "returnType"));
            JsonObject r = again ? done("申请成功") : orderStep(c, "申请成功", "7", "2", "3", "5");
            if ("000".equals(str(r, "code"))) {
                o.add("orderReturn", arr(Collections.singletonList(obj("cause", c.s("cause"), "notCause", "", "returnType", "1",
                        "causeNum", again ? (int) num(last, "causeNum") + 1 : 1, "createBy", c.s("createBy")))));
            }
            return r;
        }, "/app/order/orderReturn");
        on(c -> {  // a review of one item (goodId) or of all; the order is done when every item is reviewed
            JsonObject o = findOrder(c.s("orderId"));
            if (o == null || !"5".equals(str(o, "status"))) {
                return fail("001", "订单不可评价:Order cannot be reviewed");
            }
            String goodsId = c.s("goodId", "goodsId");
            boolean left = false;
            for (JsonElement e : o.getAsJsonArray("orderItems")) {
                JsonObject it = e.getAsJsonObject();
                if (goodsId.isEmpty() || str(it, "goodsId").equals(goodsId)) {
                    it.addProperty("appraise", "1");
                    reviews.add(obj("id", newId(), "goodsId", str(it, "goodsId"), "orderId", str(o, "id"), "userId", str(o, "userId"),
                            "memberName", str(member(str(o, "userId")), "firstname"), "content", c.s("content"),
                            "sincerity", c.i("sincerity", 5), "createtime", now(), "replyContent", "", "pics", c.list("picUrlList")));
                }
                left |= "0".equals(str(it, "appraise"));
            }
            if (!left) {
                o.addProperty("status", "4");
            }
            return done("评价成功");
        }, "/app/order/saveOrderPingjia");
        on(c -> ok(map(where(where(reviews, "orderId", c.s("orderId")), "goodsId", c.s("goodId", "goodsId")), this::reviewRow)),
                "/app/order/seePingjia");
        on(c -> {  // type 1: reviewed items; otherwise the received items still to review
            boolean reviewed = "1".equals(c.s("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(orders, "userId", c.s("userId"))) {
                for (JsonElement e : o.getAsJsonArray("orderItems")) {
                    JsonObject it = e.getAsJsonObject();
                    boolean done = "1".equals(str(it, "appraise"));
                    if (reviewed ? done : !done && "5".equals(str(o, "status"))) {
                        JsonObject row = copy(it);
                        JsonObject r = first(where(reviews, "orderId", str(o, "id")), "goodsId", str(it, "goodsId"));
                        if (r != null) {
                            row.addProperty("content", str(r, "content"));
                            row.add("sincerity", r.get("sincerity"));
                            row.add("createtime", r.get("createtime"));
                        }
                        rows.add(row);
                    }
                }
            }
            return ok(page(rows, c));
        }, "/app/shop/mypinglun");
        on(c -> {
            JsonObject o = findOrder(c.s("orderNum"));
            return o == null || str(o, "logisticsNum").isEmpty() ? ok(obj("status", "0", "message", "暂无物流信息", "data", new JsonArray()))
                    : ok(obj("status", "1", "message", str(o, "logisticsName"), "data", o.get("tracking")));
        }, "/shop/courier");
        on(c -> {  // the gift bag: points, once per member
            JsonObject m = member(c.s("memberId"));
            if (m == null || "1".equals(str(m, "giftBagTaken"))) {
                return fail("001", m == null ? "用户不存在:Unknown member" : "礼包已领取:Gift bag already claimed");
            }
            double gift = num(seed.getAsJsonObject("giftBag"), "advance");
            m.addProperty("giftBagTaken", "1");
            set(m, "advance", num(m, "advance") + gift);
            log(m, 1, gift, "礼包 Gift bag", "");
            return done("领取成功，获得" + money(gift) + "积分");
        }, "/app/order/getBag");
        on(c -> {
            JsonObject m = member(c.s("userId"));
            return m == null ? fail("501", "用户不存在:Unknown member") : ok(obj("advance", money(num(m, "advance"))));
        }, "/app/index/gainXindong");

        // --- feedback, posts and comments
        on(c -> {
            if (!c.has("question")) {
                return fail("001", "请填写内容:Enter your feedback");
            }
            feedback.add(obj("id", newId(), "createBy", c.s("createBy"), "question", c.s("question"), "createTime", now()));
            return done("提交成功");
        }, "/app/shop/question");
        on(c -> ok(where(list("postKinds"), "typeo", c.s("typeo"))), "/app/index/askbuy");
        on(c -> ok(page(map(filter(where(posts, "buyType", c.s("type")), p -> (!c.has("catId") || str(p, "catId").equals(c.s("catId")))
                && (!c.has("fromCountryId") || str(p, "fromCountryId").equals(c.s("fromCountryId")))), this::postRow), c)), "/app/index/wantBuy");
        on(c -> {
            JsonObject p = first(posts, "id", c.s("wantBuyId"));
            return p == null ? fail("001", "信息不存在:Unknown post") : ok(Collections.singletonList(postRow(p)));
        }, "/app/index/wantBuydetails");
        on(c -> {
            if (!c.has("title") || !c.has("buyType") || member(c.s("memberId")) == null) {
                return fail("001", "信息不完整:Missing fields");
            }
            JsonObject p = obj("id", newId(), "createDate", now());
            for (Map.Entry<String, String> e : c.p.entrySet()) {
                p.addProperty(e.getKey(), e.getValue());
            }
            p.add("pics", arr(c.list("picUrlList")));
            if (c.has("sendDateStr")) {
                try {
                    p.addProperty("sendDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(c.s("sendDateStr")).getTime());
                } catch (ParseException e) {
                    p.addProperty("sendDate", now());
                }
            }
            posts.add(0, p);
            return done("发布成功");
        }, "/app/index/addwantBuy");
        on(c -> ok(page(map(filter(where(posts, "memberId", c.s("userId")), p -> !c.has("type") || str(p, "buyType").equals(c.s("type"))), p -> {
            JsonObject row = postRow(p);
            row.add("picUrl", row.get("picList"));
            return row;
        }), c)), "/app/shop/mywant");
        on(c -> removeRow(posts, c.s("id"), null), "/app/shop/deleteWant");
        on(c -> ok(page(where(comments, "wantId", c.s("wantBuyId")), c)), "/app/index/yule");
        on(c -> {
            JsonObject m = member(c.s("memberId"));
            if (m == null || !c.has("content") || first(posts, "id", c.s("wantId")) == null) {
                return fail("001", "评论失败:Comment refused");
            }
            comments.add(0, obj("id", newId(), "wantId", c.s("wantId"), "memberId", c.s("memberId"),
                    "memberName", str(m, "firstname"), "content", c.s("content"), "createTime", now()));
            return done("评论成功");
        }, "/app/index/wantDiscuss");

        // --- distribution (onlyId = member id; level one earns 10 %, level two 5 % of their paid orders) and money
        on(c -> {
            JsonObject m = member(c.s("userId"));
            if (m == null) {
                return fail("501", "用户不存在:Unknown member");
            }
            if (!"2".equals(c.s("type"))) {
                return ok(obj("xiaofeiPrice", money(num(m, "xiaofeiPrice")), "advance", money(num(m, "advance"))));
            }
            String id = str(m, "id");
            double one = commission(downline(id, 1), 0.1), two = commission(downline(id, 2), 0.05);
            JsonObject o = ok(obj("fensituan", downline(id, 1).size() + downline(id, 2).size(), "onlyId", id,
                    "qrCode", url() + "/img/qr" + id + ".png", "fenxiaoshang", downline(id, 1).size(),
                    "shouyi", money(num(m, "shouyi")), "oneTicheng", money(one), "twoTicheng", money(two),
                    "yujiTicheng", money(one + two), "yifaTicheng", money(0), "point", money(num(m, "shouyi"))));
            o.addProperty("tuiguang", "0");
            return o;
        }, "/app/shop/buyers");
        on(c -> {
            double share = "2".equals(c.s("sort")) ? 0.05 : 0.1;
            return ok(page(map(downline(c.s("onlyId"), "2".equals(c.s("sort")) ? 2 : 1), m -> obj("id", m.get("id"),
                    "truename", str(m, "truename"), "memberName", str(m, "firstname"), "qlOrderList", obj("orderNumber",
                            paidOrders(str(m, "id")).size(), "xiaofeiPrice", money(num(m, "xiaofeiPrice")),
                            "ticheng", money(commission(Collections.singletonList(m), share))))), c));
        }, "/app/shop/OneRetrun");
        on(c -> {
            List<JsonObject> all = downline(c.s("onlyId"), 1);
            all.addAll(downline(c.s("onlyId"), 2));
            return ok(map(all, m -> obj("id", m.get("id"), "username", str(m, "mobile"), "memberName", str(m, "firstname"),
                    "regTime", m.get("regTime"))));
        }, "/app/shop/fans");
        on(c -> {
            List<JsonObject> paid = filter(paidOrders(c.s("userId")), o -> inPeriod((long) num(o, "createtime"), c));
            double total = 0;
            for (JsonObject o : paid) {
                total += num(o, "totalCost");
            }
            return ok(obj("orderNumber", paid.size(), "xiaofeiPrice", money(total), "ticheng", money(total * 0.1),
                    "qlOrderxinxi", page(map(paid, o -> commissionRow(o, 0.1)), c)));
        }, "/app/shop/OneOrderList");
        on(c -> {
            // sort: the downline level (tab). type: the figure the screen was opened from, 1 expected and 2 sales
            // commissions; none is paid out here (yifaTicheng 0), so both list the same unsettled orders.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : downline(c.s("onlyId"), "2".equals(c.s("sort")) ? 2 : 1)) {
                rows.addAll(map(paidOrders(str(m, "id")), o -> commissionRow(o, "2".equals(c.s("sort")) ? 0.05 : 0.1)));
            }
            return ok(page(rows, c));
        }, "/app/shop/yujiOrderList");
        on(c -> {
            Function<JsonObject, JsonObject> row = m -> obj("id", m.get("id"), "img", str(m, "img"), "memberName", str(m, "firstname"),
                    "username", str(m, "mobile"), "memberLvName", "VIP" + str(m, "rank"), "regTime", m.get("regTime"));
            JsonObject o = ok(map(downline(c.s("memberId"), 1), m -> {
                JsonObject r = row.apply(m);
                r.add("qlMembersTwoList", arr(map(downline(str(m, "id"), 1), row)));
                return r;
            }));
            o.addProperty("yijiNum", downline(c.s("memberId"), 1).size());
            o.addProperty("erjiNum", downline(c.s("memberId"), 2).size());
            return o;
        }, "/app/goods/MyZtUser");
        on(c -> {
            double fee = c.d("amount") * num(seed.getAsJsonObject("withdraw"), "feeRate");
            return ok(obj("shouxufei", money(fee), "shiji", money(c.d("amount") - fee)));
        }, "/app/index/shouxufei");
        on(c -> {  // from the earnings (shouyi), within the seed's limits
            JsonObject m = member(c.s("memberId"));
            JsonObject w = seed.getAsJsonObject("withdraw");
            double amount = c.d("amount");
            if (m == null || !c.has("bankAccount")) {
                return fail("001", "请选择银行卡:Choose a bank card");
            }
            if (amount < num(w, "min") || amount > num(w, "max") || amount > num(m, "shouyi")) {
                return fail("002", "提现金额不正确:Amount not allowed");
            }
            double fee = amount * num(w, "feeRate");
            set(m, "shouyi", num(m, "shouyi") - amount);
            withdrawals.add(0, obj("id", newId(), "userId", str(m, "id"), "amount", money(amount), "shouxufei", money(fee),
                    "realAmount", money(amount - fee), "bankUser", c.s("bankUser"), "bankAccount", c.s("bankAccount"),
                    "bizhongType", c.s("bizhongType"), "status", "0", "createTime", now()));
            log(m, 3, -amount, "提现 Withdrawal", "");
            return done("提现成功");
        }, "/app/index/withdrawal");
        on(c -> ok(page(where(withdrawals, "userId", c.s("userId")), c)), "/app/index/tixianRecord");
    }

    /** Moves an order from one of the given statuses to the next (null: deletes it). */
    private JsonObject orderStep(Call c, String message, String to, String... from) {
        JsonObject o = findOrder(c.s("orderId"));
        if (o == null || !Arrays.asList(from).contains(str(o, "status"))) {
            return fail("001", "订单状态不允许:Not allowed in this order status");
        }
        if (to == null) {
            orders.remove(o);
        } else {
            o.addProperty("status", to);
        }
        return done(message);
    }

    private Object goodsDetail(Call c) {
        JsonObject g = goodsById(c.s("goodsId"));
        if (g == null) {
            return fail("001", "商品不存在:Unknown goods");
        }
        JsonObject s = shop(str(g, "companyId"));
        JsonObject d = goodsRow(g);
        for (String k : new String[]{"mobile", "vx", "qq", "shopPhone", "shoperContent"}) {
            d.addProperty(k, str(s, k));
        }
        d.addProperty("shaoperName", str(s, "shoperName"));
        d.addProperty("shoperLogo", str(s, "companyLogo"));
        d.addProperty("infomation", "<p>" + str(g, "name") + " / " + str(g, "enName") + "</p>");
        d.addProperty("type", "1");
        d.addProperty("proportion", num(g, "jifen") / num(g, "price"));
        d.addProperty("marketable", "true");
        d.addProperty("clickNumber", (int) num(g, "queryNum") * 3);
        d.addProperty("qrCode", str(g, "id") + ",0,0");
        d.addProperty("sharePath", url() + "/goods/" + str(g, "id") + ".html");
        d.add("goodspic", arr(Arrays.asList(obj("picSrc", pic(g)), obj("picSrc", url() + "/img/goods" + str(g, "id") + "b.png"))));
        d.add("wenzi", arr(Arrays.asList(obj("label", "正品保障", "labelEng", "Genuine"), obj("label", "七天退换", "labelEng", "7-day return"))));
        d.add("goodsItems", arr(map(g.getAsJsonArray("items"), e -> {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.addProperty("price", money(num(it, "price")));
            return it;
        })));
        String type = c.s("appraiseType");  // "" all, 2 good, 3 middling, 4 bad, 5 with pictures
        d.add("pinglunList", arr(page(map(filter(where(reviews, "goodsId", str(g, "id")), r -> {
            double st = num(r, "sincerity");
            return type.isEmpty() || ("2".equals(type) && st >= 4) || ("3".equals(type) && st == 3) || ("4".equals(type) && st <= 2)
                    || ("5".equals(type) && r.getAsJsonArray("pics").size() > 0);
        }), this::reviewRow), c)));
        JsonObject o = ok(d);
        o.addProperty("collect", isCollected(c.s("userId"), str(g, "id"), "goods") ? "1" : "0");
        return o;
    }

    /** An order from cart lines or a buy-now line (groupType "2": the group price), with the totals of its items. */
    private JsonObject newOrder(Call c, List<JsonObject> lines, String groupType) {
        JsonObject m = member(c.s("userId"));
        JsonObject address = first(addresses, "id", c.s("recid"));
        if (m == null || address == null) {
            return fail("002", "请先添加收货地址:Add a delivery address first");
        }
        for (JsonObject line : lines) {
            if (num(item(str(line, "itemId")), "store") < num(line, "goodsNum")) {
                return fail("003", "库存不足:Not enough stock");
            }
        }
        int id = newId();
        String orderNum = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + id;
        boolean group = "2".equals(groupType);
        double total = 0, points = 0;
        JsonArray items = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject g = goodsById(str(line, "goodsId"));
            JsonObject it = item(g, str(line, "itemId"));
            int n = (int) num(line, "goodsNum");
            double unit = group ? num(g, "bulkprice") : num(it, "price");
            total += unit * n;
            points += num(g, "jifen") * n;
            set(it, "store", num(it, "store") - n);
            set(g, "queryNum", num(g, "queryNum") + n);
            items.add(obj("id", newId(), "orderId", id, "goodsId", g.get("id"), "itemId", it.get("id"), "goodsName", str(g, "name"),
                    "enName", str(g, "enName"), "goodsPic", pic(g), "tupian", pic(g), "itemSku", str(it, "skuJsonHz"),
                    "label", str(it, "skuJsonHz"), "value", str(it, "skuJsonHz"), "nums", n, "dealPrice", money(unit),
                    "marketbalePrice", money(num(g, "yuanjia")), "activityPrice", str(g, "activityPrice"), "countryBili", 1,
                    "jifen", str(g, "jifen"), "companyId", g.get("companyId"), "shaoperName", str(shop(str(g, "companyId")), "shoperName"),
                    "countryId", str(g, "countryId"), "isPintuan", group ? "1" : "0", "isQianggou", "0", "groupType", groupType,
                    "activityPeopleNum", (int) num(g, "activityPeopleNum"), "appraise", "0"));
        }
        orders.add(0, obj("id", id, "orderNum", orderNum, "userId", str(m, "id"), "status", "1", "payMent", "",
                "totalCost", money(total), "jifen", money(points), "groupType", groupType, "createtime", now(),
                "address", str(address, "receiveAddress"), "shipName", str(address, "receiveName"), "shipTel", str(address, "mobile"),
                "orderMsg", c.s("maijialiuyan"), "logisticsName", "", "logisticsNum", "", "costProtect", money(0),
                "costxindong", money(points), "xiaofeiXindong", money(points), "orderReturn", new JsonArray(),
                "orderItems", items, "tracking", new JsonArray()));
        return ok(obj("id", id, "orderNum", orderNum, "totalCost", money(total), "jifen", money(points)));
    }

    // ------------------------------------------------------------------ the member area (OkManager, JSON body, root paths)

    private JsonObject userBean(JsonObject m) {
        JsonObject u = obj("mobile", str(m, "mobile"), "userName", m.has("userName") ? str(m, "userName") : str(m, "mobile"), "userLogo", str(m, "img"));
        for (String k : new String[]{"id", "rank", "lun", "isModify", "duomibi", "b0", "b2", "b3", "b5", "b6"}) {
            u.add(k, json(num(m, k)));
        }
        for (String k : PAY_DETAILS) {
            u.addProperty(k, str(m, k));
        }
        return u;
    }

    private static final String[] PAY_DETAILS = {"kaihuhang", "kaihuming", "yinhangzh", "kaihuAddress", "wx", "zfb"};

    private void memberRoutes() {
        on(c -> member(c.s("userId")) == null ? fail("006", "用户不存在:Unknown member") : done("登录成功"), "/user/miduoduoLogin");
        on(c -> obj("head", obj("code", "000"), "body", obj("hasUpdate", false, "updateContent", "", "versionCode", 1,
                "versionName", apkVersion, "url", url() + "/apk/" + str(seed.getAsJsonObject("apk"), "apkName"), "md5", "", "size", 0)),
                "/apkVersions/detail");
        on(c -> {
            JsonObject m = memberByPhone(c.s("userName"));
            return m == null || !str(m, "password").equals(c.s("pwd")) ? fail("001", "用户名或密码错误:Wrong phone or password")
                    : okWith("user", userBean(m));
        }, "/user/login");
        on(c -> {  // the dashboard: the member, referral counts and the system's figures
            JsonObject m = member(c.s("userId"));
            if (m == null || "2".equals(str(m, "state"))) {
                return fail("006", "账号不可用:Account not available");
            }
            JsonObject st = seed.getAsJsonObject("memberStats");
            List<JsonObject> direct = downline(str(m, "id"), 1);
            double rice = 0;
            for (JsonObject o : where(riceOrders, "sType", "0")) {
                rice += num(o, "money");
            }
            return okWith("user", userBean(m), "child_count_real", String.valueOf(where(direct, "state", "1").size()),
                    "child_count", String.valueOf(direct.size()), "b56", str(st, "b56"), "b80", members.size(), "b81", money(rice),
                    "b82", withdrawals.size(), "b83", members.size(), "b84", money(0), "b85", riceOrders.size(),
                    "b009", str(st, "b009"), "b014", str(st, "b014"), "status", "0");
        }, "/user/shouye");
        on(c -> member(c.s("userId")) == null ? fail("006", "用户不存在:Unknown member")
                : okWith("type", "1".equals(str(member(c.s("userId")), "tiyanUsed")) ? "0" : "1"), "/user/checkTiYanNum");
        on(c -> {  // the app makes the code itself and has it sent
            if (!c.has("mobile") || !c.has("code")) {
                return fail("001", "请填写手机号:Phone required");
            }
            smsCodes.put(c.s("mobile"), c.s("code"));
            return done("验证码已发送");
        }, "/user/sendCode");
        on(c -> {
            if (!c.has("mobile") || !c.has("pwd") || !c.has("aqpwd")) {
                return fail("001", "信息不完整:Missing fields");
            }
            if (memberByPhone(c.s("mobile")) != null) {
                return fail("002", "手机号已注册:Phone already registered");
            }
            JsonObject ref = member(c.s("userId")) != null ? member(c.s("userId")) : memberByPhone(c.s("userId"));
            if (c.has("userId") && ref == null) {
                return fail("003", "推荐人不存在:Unknown referrer");
            }
            JsonObject m = newMember(c.s("mobile"), c.s("pwd"), c.s("aqpwd"), str(ref, "id"));
            m.addProperty("regip", c.s("regip"));
            members.add(m);
            return done("注册成功");
        }, "/user/regist");
        on(c -> html("Member agreement of the stand-in server."), "/user/toAgreement");
        on(c -> {
            List<JsonObject> rows = map(downline(c.s("userId"), 1), m -> obj("id", m.get("id"), "userName", str(m, "mobile"),
                    "mobile", str(m, "mobile"), "regtimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date((long) num(m, "regTime"))),
                    "rank", m.get("rank"), "zhituiCount", downline(str(m, "id"), 1).size(), "state", m.get("state")));
            return okWith("list", page(rows, c), "total", rows.size());
        }, "/user/tuijian");
        on(c -> {  // referrals that have not paid anything yet
            List<JsonObject> rows = map(filter(downline(c.s("userId"), 1), m -> where(riceOrders, "uid", str(m, "id")).isEmpty()),
                    m -> obj("id", m.get("id"), "bankUser", str(m, "truename").isEmpty() ? str(m, "mobile") : str(m, "truename"),
                            "mobile", str(m, "mobile")));
            return okWith("usersList", page(rows, c), "total", rows.size());
        }, "/user/weidakuan");
        on(c -> {
            List<JsonObject> rows = map(where(downline(c.s("userId"), 1), "state", "0"), m -> obj("id", m.get("id"), "userName", str(m, "mobile")));
            return okWith("list", page(rows, c), "total", rows.size());
        }, "/user/weijihuo");
        on(c -> {
            List<JsonObject> picked = pickedUsers(c);
            members.removeAll(picked);
            return picked.isEmpty() ? fail("001", "请选择账号:Choose accounts") : done("删除成功");
        }, "/user/weijihuoDeleteAll");
        on(c -> {  // one activation code (b3) for each account
            JsonObject me = member(c.s("userId"));
            List<JsonObject> picked = pickedUsers(c);
            if (me == null || picked.isEmpty() || num(me, "b3") < picked.size()) {
                return fail("001", picked.isEmpty() ? "请选择账号:Choose accounts" : "激活码不足:Not enough activation codes");
            }
            set(me, "b3", num(me, "b3") - picked.size());
            wallet(me, 3, 30, -picked.size(), "激活账号 Activate accounts");
            for (JsonObject m : picked) {
                set(m, "state", 1);
            }
            return done("激活成功");
        }, "/user/weijihuoKaitongAll");
        on(c -> {
            if (member(c.s("userId")) == null || !c.has("title") || !c.has("content")) {
                return fail("001", "信息不完整:Missing fields");
            }
            complaints.add(0, obj("id", newId(), "userId", c.s("userId"), "title", c.s("title"), "content", c.s("content"),
                    "reply", "", "addtimeStr", nowStr()));
            return done("提交成功");
        }, "/msg/addMsg");
        on(c -> okWith("list", page(where(complaints, "userId", c.s("userId")), c), "total", where(complaints, "userId", c.s("userId")).size()),
                "/msg/gainTousuList");
        on(c -> okWith("newsList", page(list("notices"), c)), "/msg/gainNewsList");
        on(c -> {  // the profile and the details a matched partner pays to; complete from now on
            JsonObject m = member(c.s("userId"));
            if (m == null) {
                return fail("006", "用户不存在:Unknown member");
            }
            copyParams(m, c, "userName");
            copyParams(m, c, PAY_DETAILS);
            set(m, "isModify", 1);
            return done("保存成功");
        }, "/user/updateUser");
        on(c -> {  // the other side of a pair (type 0: I pay, so the receiver; 1: the payer), its referrer and the voucher
            JsonObject p = first(pairs, "id", c.s("ppOrderId"));
            if (p == null) {
                return fail("001", "订单不存在:Unknown order");
            }
            boolean payer = "0".equals(c.s("type"));
            JsonObject o = member(str(p, payer ? "chuUid" : "jinUid")), ref = member(str(o, "shangjiId"));
            JsonObject d = obj("orderId", str(p, payer ? "bOrderId" : "orderId"), "money", p.get("money"),
                    "userName", o.has("userName") ? str(o, "userName") : str(o, "mobile"), "mobile", str(o, "mobile"),
                    "tuijianName", ref == null ? "" : ref.has("userName") ? str(ref, "userName") : str(ref, "mobile"),
                    "tuijianPhone", str(ref, "mobile"), "pz", str(p, "pz"));
            for (String k : PAY_DETAILS) {
                d.addProperty(k, str(o, k));
            }
            return ok(d);
        }, "/orders/ppOrderDetail");
        on(c -> {  // the payer's voucher of a pair
            JsonObject p = first(pairs, "id", c.s("ppOrderId"));
            if (p == null || !str(p, "jinUid").equals(c.s("userId")) || !c.has("pz")) {
                return fail("001", "上传失败:Upload refused");
            }
            p.addProperty("pz", c.s("pz"));
            return done("上传成功");
        }, "/orders/uploadPz");
        on(c -> transfer(c, "b2", 2), "/bonus/paidanbiZhuanrang");
        on(c -> transfer(c, "b3", 3), "/bonus/jihuobiZhuanrang");
        on(c -> {  // wallet records by moneyType; jiangjin: the bonus records
            List<JsonObject> rows = filter(where(walletLog, "uid", c.s("userId")), l -> c.path.endsWith("jiangjin")
                    ? "1".equals(str(l, "bonus")) : str(l, "moneyType").equals(c.s("moneyType")));
            return okWith("list", page(rows, c), "total", rows.size());
        }, "/bonus/qianbao", "/bonus/jiangjin");
        on(c -> {  // the receiver freezes a pair that was marked paid
            JsonObject p = first(pairs, "id", c.s("pporderId"));
            if (p == null || num(p, "issue") == 1 || num(p, "isBuy") != 2) {
                return fail("001", "冻结失败:Cannot freeze");
            }
            set(p, "issue", 1);
            return done("冻结成功");
        }, "/bonus/lockOrder");
        on(c -> {
            String me = c.s("userId");
            return okWith("orderList", where(riceOrders, "uid", me), "ppOrderList",
                    map(filter(pairs, p -> str(p, "jinUid").equals(me) || str(p, "chuUid").equals(me)), p -> {
                        JsonObject v = copy(p);
                        v.addProperty("orderType", str(p, "jinUid").equals(me) ? "0" : "1");  // 0: I pay, 1: I receive
                        return v;
                    }));
        }, "/orders/huzhuList");
        on(c -> {
            JsonObject o = first(riceOrders, "id", c.s("orderId")) != null ? first(riceOrders, "id", c.s("orderId")) : first(pairs, "id", c.s("orderId"));
            if (o == null || num(o, "jinchangNew") == 1) {
                return fail("001", "申请失败:Request refused");
            }
            o.addProperty("jinchangNew", "1");
            return done("申请成功");
        }, "/orders/jinchangAnniu");
        on(c -> confirmPair(c, 1, "jinUid"), "/orders/fukuan");
        on(c -> confirmPair(c, 2, "chuUid"), "/orders/shoukuan");
        on(c -> riceOrder(c, 0), "/orders/zhongmi");
        on(c -> riceOrder(c, 1), "/orders/shoumi");
        on(c -> {
            List<JsonObject> rows = filter(where(riceOrders, "uid", c.s("userId")), o -> !c.has("sType") || str(o, "sType").equals(c.s("sType")));
            return okWith("orderList", page(rows, c), "total", rows.size());
        }, "/orders/orderList");
        on(c -> {  // the pairs of one order
            String id = c.s("orderId");
            List<JsonObject> rows = map(filter(pairs, p -> id.equals(str(p, "orderId")) || id.equals(str(p, "bOrderId"))
                    || id.equals(str(p, "jinOid")) || id.equals(str(p, "chuOid"))), p -> obj("id", p.get("id"), "orderId", str(p, "orderId"),
                    "bOrderId", str(p, "bOrderId"), "jinUser", str(p, "jinUser"), "chuUser", str(p, "chuUser"), "money", p.get("money"),
                    "addtimeStr", str(p, "addtimeStr"), "okdtStr", str(p, "okdtStr"), "isPay", num(p, "isBuy") == 3));
            return okWith("orderList", page(rows, c), "total", rows.size());
        }, "/orders/jyjilu");
    }

    private List<JsonObject> pickedUsers(Call c) {
        if (!c.has("userList")) {
            return new ArrayList<>();
        }
        List<JsonObject> ids = map(new JsonParser().parse(c.s("userList")).getAsJsonArray(), JsonElement::getAsJsonObject);
        return filter(where(downline(c.s("userId"), 1), "state", "0"), m -> first(ids, "id", str(m, "id")) != null);
    }

    /** A wallet record; type is the record kind the app names (CapitalAdapter), e.g. 21/22 points out/in, 30 activation. */
    private void wallet(JsonObject m, int moneyType, int type, double change, String meno) {
        walletLog.add(0, obj("id", newId(), "uid", str(m, "id"), "moneyType", String.valueOf(moneyType), "type", type,
                "money", change, "meno", meno, "frezzeState", 0, "frezzeTimeStr", "", "addtimeStr", nowStr(), "bonus", "0"));
    }

    private JsonObject transfer(Call c, String wallet, int moneyType) {
        JsonObject from = member(c.s("userId"));
        JsonObject to = memberByPhone(c.s("toUserName")) != null ? memberByPhone(c.s("toUserName")) : member(c.s("toUserName"));
        double amount = c.d("money");
        if (from == null || to == null || to == from) {
            return fail("001", "对方账号不存在:Unknown member");
        }
        if (amount <= 0 || amount > num(from, wallet)) {
            return fail("002", "余额不足:Not enough balance");
        }
        set(from, wallet, num(from, wallet) - amount);
        set(to, wallet, num(to, wallet) + amount);
        wallet(from, moneyType, moneyType * 10 + 1, -amount, "转出 to " + str(to, "mobile"));
        wallet(to, moneyType, moneyType * 10 + 2, amount, "转入 from " + str(from, "mobile"));
        return done("转让成功");
    }

    /** Pay on behalf (sType 0) or collect from a wallet (sType 1); the new order is paired with the oldest open ones of the other kind. */
    private JsonObject riceOrder(Call c, int sType) {
        JsonObject m = member(c.s("userId"));
        double amount = c.d("money");
        String wallet = "0".equals(c.s("moneyType")) ? "b0" : "b5";
        if (m == null || !str(m, "secPassword").equals(c.s("pwd"))) {
            return fail("001", "安全密码错误:Wrong security password");
        }
        if (amount <= 0 || (sType == 1 && amount > num(m, wallet))) {
            return fail("002", amount <= 0 ? "请输入金额:Enter an amount" : "余额不足:Not enough balance");
        }
        if (sType == 1) {
            set(m, wallet, num(m, wallet) - amount);
            wallet(m, "b0".equals(wallet) ? 0 : 5, "b0".equals(wallet) ? 1 : 51, -amount, "收米 Collect");
        } else if ("0".equals(c.s("zmType"))) {
            m.addProperty("tiyanUsed", "1");
        }
        int id = newId();
        JsonObject o = obj("id", id, "uid", str(m, "id"), "userName", str(m, "mobile"), "orderId", (sType == 0 ? "J" : "C") + id,
                "sType", sType, "orderType", String.valueOf(sType), "money", amount, "moneyTwo", amount,
                "moneyType", sType == 1 ? c.i("moneyType", 5) : 0, "payTypes", c.s("payTypes"), "zmType", c.i("zmType", 1),
                "isPay", 0, "isSh", 0, "isAdvance", 0, "isBuy", 0, "issue", 0, "jinchangNew", "0", "meno", "",
                "addtime", now() / 1000, "addtimeStr", nowStr(), "okdt", 0, "okdtStr", "");
        List<JsonObject> open = filter(riceOrders, x -> num(x, "sType") != sType && num(x, "moneyTwo") > 0);
        Collections.reverse(open);  // the oldest first
        for (JsonObject other : open) {
            double part = Math.min(num(o, "moneyTwo"), num(other, "moneyTwo"));
            if (part <= 0) {
                break;
            }
            for (JsonObject x : new JsonObject[]{o, other}) {
                set(x, "moneyTwo", num(x, "moneyTwo") - part);
                set(x, "isSh", num(x, "moneyTwo") > 0 ? 1 : 2);  // partly / fully matched
            }
            JsonObject jin = sType == 0 ? o : other, chu = sType == 0 ? other : o;
            int pid = newId();
            pairs.add(0, obj("id", pid, "orderId", str(jin, "orderId"), "bOrderId", str(chu, "orderId"), "money", part,
                    "jinOid", jin.get("id"), "chuOid", chu.get("id"), "jinUid", str(jin, "uid"), "chuUid", str(chu, "uid"),
                    "jinUser", str(jin, "userName"), "chuUser", str(chu, "userName"), "userName", str(chu, "userName"),
                    "isBuy", 1, "issue", 0, "jinchangNew", "0", "addtime", now() / 1000, "addtimeStr", nowStr(),
                    "dakuanTime", 24 * 3600, "shoukuanTime", 0, "okdtStr", "", "sType", 0, "moneyType", chu.get("moneyType"), "meno", ""));
        }
        riceOrders.add(0, o);
        return done(sType == 0 ? "排单成功" : "挂单成功");
    }

    /** The payer confirms payment (isBuy 1 -> 2), the receiver confirms receipt (2 -> 3), each with the security password. */
    private JsonObject confirmPair(Call c, int from, String whose) {
        JsonObject m = member(c.s("userId"));
        JsonObject p = first(pairs, "id", c.s("ppOrderId"));
        if (m == null || p == null || !str(p, whose).equals(str(m, "id"))) {
            return fail("001", "订单不存在:Unknown order");
        }
        if (!str(m, "secPassword").equals(c.s("pwd"))) {
            return fail("002", "安全密码错误:Wrong security password");
        }
        if (num(p, "issue") == 1 || num(p, "isBuy") != from) {
            return fail("003", "当前状态不可确认:Cannot confirm now");
        }
        set(p, "isBuy", from + 1);
        set(p, "dakuanTime", 0);
        set(p, "shoukuanTime", from == 1 ? 24 * 3600 : 0);
        if (from == 2) {  // received: the payer's principal wallet grows; an order is done when matched and all its pairs are done
            p.addProperty("okdtStr", nowStr());
            JsonObject payer = member(str(p, "jinUid"));
            set(payer, "b5", num(payer, "b5") + num(p, "money"));
            set(payer, "lun", num(payer, "lun") + 1);
            wallet(payer, 5, 0, num(p, "money"), "种米入账 Rice planted");
            for (JsonObject o : filter(riceOrders, x -> str(x, "id").equals(str(p, "jinOid")) || str(x, "id").equals(str(p, "chuOid")))) {
                if (num(o, "moneyTwo") <= 0 && filter(pairs, q -> (str(q, "jinOid").equals(str(o, "id")) || str(q, "chuOid").equals(str(o, "id")))
                        && num(q, "isBuy") < 3).isEmpty()) {
                    o.addProperty("okdtStr", nowStr());
                    set(o, "isPay", 1);
                }
            }
        }
        return done("确认成功");
    }
}
