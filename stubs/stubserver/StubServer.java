/*
 * STAND-IN SERVER, not the real one: a small replacement for the kindergarten teacher app's backend
 * (the /api/... JSON calls, policy page, /img/... images) and for the public food-poisoning index API
 * (apis.data.go.kr HealthWthrIdxServiceV2, XML), for running the app locally and in its tests.
 * Plain JDK HttpServer on 127.0.0.1 + Gson. Records live in memory, loaded from a JSON data file
 * (seed.json next to this file); every answer is computed from them and the request, and saves are
 * seen by later reads.
 *
 * Run:   java -cp <classes>:gson-2.8.9.jar stubserver.StubServer [port] [dataFile]
 * Tests: StubServer s = StubServer.start(0, json); s.url(); s.data(); s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] USER_KEYS = {"SH_NUM", "CS_NUM", "TC_NUM", "TC_KAKAOID", "TC_NAME", "TC_TEL",
            "TC_MAIL", "TC_TOCKEN", "ME_MO_TYPE", "TC_DATE", "TC_PASSWORD", "TC_ADMISSION_YN"};

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>(); // PIC_URL -> uploaded bytes
    private final byte[][] pngs = new byte[3][];
    private Path imgDir = Paths.get("stubs", "stubserver");
    private int uploadSeq;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/stubserver/seed.json");
        StubServer s = start(port, Files.readString(file));
        s.imgDir = file.toAbsolutePath().getParent();
        System.out.println(s.url()); // the server's thread keeps the program running
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free one) with the records of a data file's content. */
    public static StubServer start(int port, String json) {
        try {
            return new StubServer(port, JsonParser.parseString(json).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port, JsonObject db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The live in-memory records (the data file's structure), changed by every save. */
    public JsonObject data() { return db; }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) p.putAll(parseQuery(new String(body, UTF_8)));
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            if (path.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", POLICY_HTML.getBytes(UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] img = image(path);
                if (img == null) send(ex, 404, "text/plain", "no image".getBytes(UTF_8));
                else send(ex, 200, img[0] == (byte) 0xFF ? "image/jpeg" : "image/png", img);
            } else if (path.endsWith("/HealthWthrIdxServiceV2/getFoodPoisoningIdxV2")) {
                send(ex, 200, "application/xml; charset=utf-8", poison(p).getBytes(UTF_8));
            } else {
                JsonObject res = api(path, p, body, ct);
                if (res == null) send(ex, 404, "application/json; charset=utf-8", GSON.toJson(fail(404, "없는 주소: " + path)).getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail(500, String.valueOf(e))).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return m;
    }

    record Part(String name, String filename, byte[] data) {}

    private static final Pattern P_NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), P_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static List<Part> multipart(byte[] body, String ct) {
        List<Part> parts = new ArrayList<>();
        byte[] b = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(ISO_8859_1);
        int i = indexOf(body, b, 0);
        while (i >= 0 && i + b.length + 2 <= body.length && body[i + b.length] != '-') {
            int start = i + b.length + 2, next = indexOf(body, b, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, UTF_8);
            Matcher n = P_NAME.matcher(head), f = P_FILE.matcher(head);
            parts.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            i = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- records

    private JsonArray all(String coll) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        return db.getAsJsonArray(coll);
    }

    private List<JsonObject> where(String coll, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(coll)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** The records of coll whose key equals val (also read by the tests). */
    public List<JsonObject> where(String coll, String key, String val) { return where(coll, o -> s(o, key).equals(val)); }

    public JsonObject find(String coll, String key, String val) {
        List<JsonObject> l = where(coll, key, val);
        return val.isEmpty() || l.isEmpty() ? null : l.get(0);
    }

    private String nextId(String coll, String key) {
        long max = 0;
        for (JsonObject o : where(coll, x -> true)) try { max = Math.max(max, Long.parseLong(s(o, key))); } catch (NumberFormatException ignored) { }
        return String.valueOf(max + 1);
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String g(Map<String, String> p, String k) { return p.getOrDefault(k, ""); }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = fail(200, "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(String data) {
        JsonObject o = fail(200, "");
        o.addProperty("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", msg);
        return o;
    }

    private static String now() { return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME); }

    private String today() {
        return db.has("today") ? s(db, "today") : LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** yyyyMMdd from unpadded params; day 40/50 are the month's birthday/other menus. */
    private static String dateKey(String y, String m, String d) {
        try {
            return String.format("%04d%02d%02d", Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(d));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ROOT, "%.1f", v); }

    // ---------------------------------------------------------------- derived rows

    private JsonObject user(JsonObject t) {
        JsonObject u = pick(t, USER_KEYS);
        u.addProperty("SH_NAME", s(find("schools", "SH_NUM", s(t, "SH_NUM")), "SH_NAME"));
        return u;
    }

    private JsonArray users(List<JsonObject> ts) {
        JsonArray a = new JsonArray();
        ts.forEach(t -> a.add(user(t)));
        return a;
    }

    private JsonArray allergies(List<String> ksNums) {
        JsonArray a = new JsonArray();
        for (String k : ksNums) {
            JsonObject al = find("allergies", "KS_NUM", k);
            if (al != null) a.add(pick(al, "KS_NUM", "KS_NAME"));
        }
        return a;
    }

    private static String names(JsonArray sicks) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : sicks) l.add(s(e.getAsJsonObject(), "KS_NAME"));
        return String.join(", ", l);
    }

    /** A kid row (KidsInfo / MainKidsInfo): latest feed, intake for rmCode, allergies as a list or a Y/N flag. */
    private JsonObject kid(JsonObject k, String rmCode, boolean sickList) {
        JsonObject o = pick(k, "KD_NUM", "KD_NAME", "KD_IMG", "KD_AGE", "NON_FAV_LIST");
        o.addProperty("CS_NAME", s(find("classes", "CS_NUM", s(k, "CS_NUM")), "CS_NAME"));
        JsonObject feed = null;
        for (JsonObject f : where("feeds", "KD_NUM", s(k, "KD_NUM")))
            if (feed == null || Long.parseLong(s(f, "KF_NUM")) > Long.parseLong(s(feed, "KF_NUM"))) feed = f;
        o.addProperty("FEED_YN", feed == null ? "N" : s(feed, "FEED_YN"));
        o.addProperty("KF_NUM", s(feed, "KF_NUM"));
        o.addProperty("KF_CONTENT", s(feed, "KF_CONTENT"));
        JsonObject eat = intake(s(k, "KD_NUM"), rmCode);
        o.addProperty("KE_EATS", eat == null ? "N" : s(eat, "KE_EATS"));
        JsonArray sicks = allergies(strings(k, "KS"));
        o.addProperty("KS_NAMES", names(sicks));
        if (sickList) o.add("SICKS", sicks);
        else o.addProperty("SICKS", sicks.size() > 0 ? "Y" : "N");
        return o;
    }

    private JsonObject intake(String kd, String rm) {
        List<JsonObject> l = where("intakes", o -> s(o, "KD_NUM").equals(kd) && s(o, "RM_CODE").equals(rm));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Teachers who have not left (exitService flags EXIT_YN). */
    private List<JsonObject> teachers(String key, String val) {
        return where("teachers", o -> !val.isEmpty() && s(o, key).equals(val) && !s(o, "EXIT_YN").equals("Y"));
    }

    private JsonObject teacher(Map<String, String> p) {
        List<JsonObject> l = teachers("TC_NUM", g(p, "TC_NUM"));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject menu(String sh, String date) {
        List<JsonObject> l = where("menus", o -> s(o, "SH_NUM").equals(sh) && s(o, "RM_DATE").equals(date));
        return l.isEmpty() ? null : l.get(0);
    }

    private String typeName(String type) { return s(db.getAsJsonObject("typeNames"), type); }

    /** The recipe rows of a day; ALLERGY_YN = a kid of class csNum is allergic to the dish. */
    private JsonArray recipeRows(JsonObject menu, String csNum, boolean ext) {
        Set<String> classKs = new HashSet<>();
        for (JsonObject k : where("kids", "CS_NUM", csNum)) classKs.addAll(strings(k, "KS"));
        String type = s(menu, "RM_TYPE");
        JsonArray out = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("ROWS")) {
            String tm = e.getAsJsonArray().get(0).getAsString(), rc = e.getAsJsonArray().get(1).getAsString();
            if (!ext && !type.equals("05") && (tm.equals("04") || tm.equals("05"))) continue;
            JsonObject r = find("recipes", "RC_NUM", rc);
            List<String> ks = strings(r, "KS");
            JsonObject o = new JsonObject();
            o.addProperty("RI_TM_GB", tm);
            o.addProperty("RM_CODE", s(menu, "RM_CODE"));
            o.addProperty("RC_NUM", rc);
            o.addProperty("RI_TM_GB_NM", s(db.getAsJsonObject("tmNames"), tm));
            o.addProperty("RC_NAME", s(r, "RC_NAME"));
            o.addProperty("RC_SICK_YN", ks.isEmpty() ? "N" : "Y");
            o.addProperty("ALLERGY_YN", ks.stream().anyMatch(classKs::contains) ? "Y" : "N");
            o.addProperty("RI_CAL", s(r, "CAL"));
            o.addProperty("RI_PRO", s(r, "PRO"));
            o.addProperty("KS_NAMES", names(allergies(ks)));
            o.addProperty("RM_TYPE", type);
            out.add(o);
        }
        return out;
    }

    /** RM_CAL/RM_PRO (all but 06/07), RM_CAL2/RM_PRO2 (06), RM_CAL3/RM_PRO3 (07): sums of the rows. */
    private static void sums(JsonObject o, JsonArray rows) {
        double[] v = new double[6];
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            int i = s(r, "RI_TM_GB").equals("06") ? 2 : s(r, "RI_TM_GB").equals("07") ? 4 : 0;
            v[i] += r.get("RI_CAL").getAsDouble();
            v[i + 1] += r.get("RI_PRO").getAsDouble();
        }
        String[] k = {"RM_CAL", "RM_PRO", "RM_CAL2", "RM_PRO2", "RM_CAL3", "RM_PRO3"};
        for (int i = 0; i < 6; i++) o.addProperty(k[i], num(v[i]));
    }

    private static boolean hasExt(JsonObject menu) {
        for (JsonElement e : menu.getAsJsonArray("ROWS")) {
            String tm = e.getAsJsonArray().get(0).getAsString();
            if (tm.equals("04") || tm.equals("05")) return true;
        }
        return false;
    }

    private static String dateName(JsonObject menu) {
        if (menu.has("RM_DATE_NM")) return s(menu, "RM_DATE_NM");
        LocalDate d = LocalDate.parse(s(menu, "RM_DATE"), DateTimeFormatter.BASIC_ISO_DATE);
        return d.getMonthValue() + "월 " + d.getDayOfMonth() + "일 (" + "월화수목금토일".charAt(d.getDayOfWeek().getValue() - 1) + ")";
    }

    private JsonObject menuInfo(JsonObject menu, String type, String rc) {
        JsonObject r = find("recipes", "RC_NUM", rc);
        JsonObject o = new JsonObject();
        o.addProperty("RC_NUM_OLD", "");
        o.addProperty("RC_NAME", rc.isEmpty() ? typeName(type) : s(r, "RC_NAME"));
        o.addProperty("RC_NUM", rc);
        o.addProperty("RM_CODE", s(menu, "RM_CODE"));
        o.addProperty("RM_TYPE", type);
        o.addProperty("RM_TYPE_NM", typeName(type));
        o.addProperty("RC_GUBUN", s(r, "RC_GUBUN"));
        o.addProperty("REPLACE_ABLE", s(r, "REPLACE_ABLE"));
        return o;
    }

    private JsonArray dayDishes(JsonObject menu) {
        JsonArray a = new JsonArray();
        if (menu != null) for (JsonElement e : menu.getAsJsonArray("ROWS")) a.add(menuInfo(menu, s(menu, "RM_TYPE"), e.getAsJsonArray().get(1).getAsString()));
        return a;
    }

    private JsonObject notice(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("COMMENT_CNT", String.valueOf(where("replies", "NO_NUM", s(n, "NO_NUM")).size()));
        return o;
    }

    private JsonObject originRow(JsonObject o) { return pick(o, "ID", "RS_NAME", "RS_LOC"); }

    // ---------------------------------------------------------------- the API

    private JsonObject api(String path, Map<String, String> p, byte[] body, String ct) {
        JsonObject t;
        JsonObject m;
        switch (path) {
            // ---- user / login / join
            case "/api/teacher/teacherInfoByKakao2":
                return ok(users(teachers("TC_KAKAOID", g(p, "TC_KAKAOID"))));
            case "/api/teacher/teacherInfoByNum":
                return ok(users(teachers("TC_NUM", g(p, "TC_NUM"))));
            case "/api/teacher/teacherNew": {
                JsonObject j = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                if (s(j, "TC_KAKAOID").isEmpty() || find("classes", "CS_NUM", s(j, "CS_NUM")) == null) return fail(400, "가입 정보가 올바르지 않습니다.");
                if (!teachers("TC_KAKAOID", s(j, "TC_KAKAOID")).isEmpty()) return fail(540, "이미 가입된 회원입니다.");
                t = pick(j, "SH_NUM", "CS_NUM", "TC_KAKAOID", "TC_NAME", "TC_TEL", "TC_MAIL", "TC_TOCKEN", "TC_PASSWORD");
                t.addProperty("TC_NUM", nextId("teachers", "TC_NUM"));
                t.addProperty("ME_MO_TYPE", s(j, "TC_MO_TYPE"));
                t.addProperty("TC_DATE", now());
                t.addProperty("TC_ADMISSION_YN", "N");
                all("teachers").add(t);
                return ok(user(t));
            }
            case "/api/teacher/schoolList":
                return ok(list(where("schools", o -> s(o, "SH_NAME").contains(g(p, "SH_NAME_KEYWORD")))
                        .stream().map(o -> pick(o, "SH_NUM", "SH_NAME", "SH_ADDR")).toList()));
            case "/api/teacher/classList":
                return ok(list(where("classes", "SH_NUM", g(p, "SH_NUM")).stream().map(o -> pick(o, "CS_NUM", "CS_NAME")).toList()));
            case "/api/set/updateProfile":
                if ((t = teacher(p)) == null) return fail(400, "회원 정보가 없습니다.");
                for (String k : new String[]{"SH_NUM", "CS_NUM", "TC_MAIL", "TC_NAME", "TC_TEL", "TC_PASSWORD"})
                    if (p.containsKey(k)) t.addProperty(k, g(p, k));
                return ok(user(t));
            case "/api/teacher/tockenUpdate":
                if ((t = teacher(p)) == null) return fail(400, "회원 정보가 없습니다.");
                t.addProperty("TC_TOCKEN", g(p, "TC_TOCKEN"));
                return ok((String) null);
            case "/api/set/exitService":
                if ((t = teacher(p)) == null) return fail(400, "회원 정보가 없습니다.");
                t.addProperty("EXIT_YN", "Y"); // left: no longer found by any lookup
                return ok((String) null);

            // ---- dashboard
            case "/api/set/functionInfo":
                return ok(list(where("schools", "SH_NUM", g(p, "SH_NUM")).stream()
                        .map(o -> pick(o, "SH_CONDITION_YN", "SH_MENUFAV_YN", "SH_MENUPIC_YN")).toList()));
            case "/api/dash/dsKidList": {
                JsonObject c = find("classes", "CS_NUM", g(p, "CS_NUM"));
                String rm = s(menu(s(c, "SH_NUM"), today()), "RM_CODE");
                return ok(list(where("kids", "CS_NUM", g(p, "CS_NUM")).stream().map(k -> kid(k, rm, false)).toList()));
            }
            case "/api/teacher/getTodayDiet": {
                if ((t = teacher(p)) == null || (m = menu(s(t, "SH_NUM"), today())) == null) return ok((JsonElement) null);
                JsonObject o = new JsonObject();
                JsonArray rows = recipeRows(m, s(t, "CS_NUM"), true);
                o.addProperty("RM_TYPE", s(m, "RM_TYPE"));
                o.addProperty("EXT_MEAL_YN", hasExt(m) ? "Y" : "N");
                sums(o, rows);
                o.add("RECIPE_LIST", rows);
                return ok(o);
            }
            case "/api/teacher/getTodayReComment": {
                t = teacher(p);
                JsonObject o = new JsonObject();
                o.addProperty("RM_RECOMENT", t == null ? "" : s(menu(s(t, "SH_NUM"), today()), "RM_RECOMENT"));
                return ok(o);
            }

            // ---- diet / menu
            case "/api/food/foodListMonth": {
                if ((t = teacher(p)) == null) return ok((JsonElement) null);
                String ym = g(p, "YM_DATE"), y = p.containsKey("RM_YEAR") ? g(p, "RM_YEAR") : ym.substring(0, Math.min(4, ym.length()));
                String mo = p.containsKey("RM_YEAR") ? g(p, "RM_MONTH") : ym.length() >= 6 ? ym.substring(4, 6) : "";
                String prefix = dateKey(y, mo, "1").isEmpty() ? "-" : dateKey(y, mo, "1").substring(0, 6);
                boolean ext = "Y".equals(p.getOrDefault("EXT_MEAL_YN", g(p, "ET_YN")));
                String sh = s(t, "SH_NUM");
                List<JsonObject> days = where("menus", o -> s(o, "SH_NUM").equals(sh) && s(o, "RM_DATE").startsWith(prefix));
                days.sort((a, b) -> s(a, "RM_DATE").compareTo(s(b, "RM_DATE")));
                JsonObject c = find("classes", "CS_NUM", s(t, "CS_NUM"));
                String type = s(c, "RM_TYPE").isEmpty() ? "01" : s(c, "RM_TYPE");
                JsonObject o = new JsonObject();
                o.addProperty("RM_TYPE_TITLE", typeName(type));
                o.addProperty("RM_TYPE", type);
                o.addProperty("EXT_MEAL_YN", days.stream().anyMatch(StubServer::hasExt) ? "Y" : "N");
                JsonArray list = new JsonArray();
                for (JsonObject d : days) {
                    JsonObject day = pick(d, "RM_DATE", "RM_SP_TITLE", "RM_CODE", "RM_ETC");
                    day.addProperty("RM_DATE_NM", dateName(d));
                    JsonArray rows = recipeRows(d, s(t, "CS_NUM"), ext);
                    sums(day, rows);
                    day.add("RECIPE_LIST", rows);
                    list.add(day);
                }
                o.add("DIET_LIST", list);
                return ok(o);
            }
            case "/api/food/getDayRecipeList": { // the menu types the day can be switched to
                t = teacher(p);
                m = t == null ? null : menu(s(t, "SH_NUM"), dateKey(g(p, "RM_YEAR"), g(p, "RM_MONTH"), g(p, "RM_DAY")));
                JsonArray a = new JsonArray();
                if (m == null) return ok(a);
                String base = m.has("BASE_TYPE") ? s(m, "BASE_TYPE") : s(m, "RM_TYPE");
                a.add(menuInfo(m, base, ""));
                for (JsonObject dt : where("dietTypes", o -> !s(o, "RM_TYPE").equals(base))) a.add(menuInfo(m, s(dt, "RM_TYPE"), ""));
                return ok(a);
            }
            case "/api/food/saveChangeDiet": {
                if ((m = menu(g(p, "SH_NUM"), dateKey(g(p, "RM_YEAR"), g(p, "RM_MONTH"), g(p, "RM_DAY")))) == null) return fail(400, "식단이 없습니다.");
                if (!m.has("BASE_TYPE")) {
                    m.addProperty("BASE_TYPE", s(m, "RM_TYPE"));
                    m.add("BASE_ROWS", m.get("ROWS").deepCopy());
                }
                String type = g(p, "RM_TYPE");
                JsonObject dt = find("dietTypes", "RM_TYPE", type);
                if (type.equals(s(m, "BASE_TYPE"))) m.add("ROWS", m.get("BASE_ROWS").deepCopy());
                else if (dt != null) m.add("ROWS", dt.get("ROWS").deepCopy());
                else return fail(400, "없는 식단 유형입니다.");
                m.addProperty("RM_TYPE", type);
                return ok(dayDishes(m));
            }

            // ---- recipe / change request
            case "/api/food/getRecipeDetail": {
                JsonObject r = find("recipes", "RC_NUM", g(p, "RC_NUM"));
                if (r == null) return ok((JsonElement) null);
                JsonObject o = pick(r, "RC_CONTENT", "RF_TITLES", "RC_NUM", "RC_NAME", "RC_IMAGE");
                o.addProperty("RC_NUTRITION", "열량 " + s(r, "CAL") + "kcal / 단백질 " + s(r, "PRO") + "g");
                o.addProperty("KS_NAMES", names(allergies(strings(r, "KS"))));
                return ok(o);
            }
            case "/api/food/getRecipeList": {
                JsonArray a = new JsonArray();
                for (JsonObject r : where("recipes", o -> (g(p, "RC_GUBUN").isEmpty() || s(o, "RC_GUBUN").equals(g(p, "RC_GUBUN")))
                        && s(o, "RC_NAME").contains(g(p, "KEYWORD"))))
                    a.add(menuInfo(new JsonObject(), "", s(r, "RC_NUM")));
                return ok(a);
            }
            case "/api/food/getChangeAvailability": {
                JsonObject sh = find("schools", "SH_NUM", g(p, "SH_NUM"));
                String ym = dateKey(g(p, "RM_YEAR"), g(p, "RM_MONTH"), "1");
                return ok(!ym.isEmpty() && strings(sh, "CHANGE_MONTHS").contains(ym.substring(0, 6)) ? "Y" : "N");
            }
            case "/api/food/getPreChangeDietList":
                t = teacher(p);
                return ok(dayDishes(t == null ? null : menu(s(t, "SH_NUM"), dateKey(g(p, "RM_YEAR"), g(p, "RM_MONTH"), g(p, "RM_DAY")))));
            case "/api/food/saveChangeRecipe": {
                if (find("menus", "RM_CODE", g(p, "RM_CODE")) == null || find("recipes", "RC_NUM", g(p, "RC_NUM")) == null)
                    return fail(400, "변경할 식단 정보가 올바르지 않습니다.");
                JsonObject cr = new JsonObject();
                for (String k : new String[]{"SH_NUM", "TC_NUM", "RM_CODE", "RC_NUM_OLD", "RC_NUM", "CR_REASON", "REPLACE_ABLE"}) cr.addProperty(k, g(p, k));
                cr.addProperty("CR_NUM", nextId("changes", "CR_NUM"));
                cr.addProperty("CR_RESULT", "대기");
                cr.addProperty("CR_RECOMAND", "");
                all("changes").add(cr);
                return ok((String) null);
            }
            case "/api/food/getChangeRecipeList": {
                String ym = dateKey(g(p, "RM_YEAR"), g(p, "RM_MONTH"), "1");
                JsonArray a = new JsonArray();
                List<JsonObject> crs = where("changes", "SH_NUM", g(p, "SH_NUM"));
                crs.sort((x, y) -> Long.compare(Long.parseLong(s(y, "CR_NUM")), Long.parseLong(s(x, "CR_NUM"))));
                for (JsonObject cr : crs) {
                    String date = s(find("menus", "RM_CODE", s(cr, "RM_CODE")), "RM_DATE");
                    if (ym.isEmpty() || !date.startsWith(ym.substring(0, 6))) continue;
                    String day = date.substring(6);
                    JsonObject o = pick(cr, "CR_RESULT", "CR_REASON", "CR_RECOMAND");
                    o.addProperty("RM_YEAR", date.substring(0, 4));
                    o.addProperty("RM_MONTH", date.substring(4, 6));
                    o.addProperty("RM_DAY", day.equals("40") ? "생일 식단" : day.equals("50") ? "견학 식단" : day);
                    o.addProperty("RC_NAME1", s(find("recipes", "RC_NUM", s(cr, "RC_NUM_OLD")), "RC_NAME"));
                    o.addProperty("RC_NAME2", s(find("recipes", "RC_NUM", s(cr, "RC_NUM")), "RC_NAME"));
                    a.add(o);
                }
                return ok(a);
            }

            // ---- photo
            case "/api/food/getDietPic":
                return ok(list(where("photos", o -> s(o, "SH_NUM").equals(g(p, "SH_NUM")) && s(o, "RM_CODE").equals(g(p, "RM_CODE"))
                        && s(o, "RI_TM_GB").equals(g(p, "RI_TM_GB"))).stream().map(o -> pick(o, "PIC_ID", "PIC_URL", "COMMENT")).toList()));
            case "/api/food/uploadDietImg": {
                Part file = null;
                for (Part part : multipart(body, ct)) {
                    if (part.filename() != null) file = part;
                    else p.put(part.name(), new String(part.data(), UTF_8));
                }
                JsonObject pic = g(p, "PIC_ID").isEmpty() ? null : find("photos", "PIC_ID", g(p, "PIC_ID"));
                if (pic == null && !g(p, "PIC_ID").isEmpty()) return fail(400, "사진 정보가 없습니다.");
                if (pic == null && file == null) return fail(400, "사진 파일이 없습니다.");
                if (pic == null) {
                    pic = new JsonObject();
                    pic.addProperty("PIC_ID", nextId("photos", "PIC_ID"));
                    all("photos").add(pic);
                }
                for (String k : new String[]{"SH_NUM", "RM_CODE", "RI_TM_GB", "RM_DATE", "COMMENT"}) pic.addProperty(k, g(p, k));
                if (file != null) {
                    uploads.remove(s(pic, "PIC_URL"));
                    String url = "/img/pic/" + s(pic, "PIC_ID") + "_" + (++uploadSeq) + (file.data().length > 0 && file.data()[0] == (byte) 0x89 ? ".png" : ".jpg");
                    uploads.put(url, file.data());
                    pic.addProperty("PIC_URL", url);
                }
                return ok(pick(pic, "PIC_ID", "PIC_URL"));
            }
            case "/api/food/delDietPic": {
                JsonObject pic = find("photos", "PIC_ID", g(p, "PIC_ID"));
                if (pic == null) return fail(400, "사진 정보가 없습니다.");
                uploads.remove(s(pic, "PIC_URL"));
                all("photos").remove(pic);
                return ok((JsonElement) null);
            }

            // ---- origin
            case "/api/food/sourceList": {
                String code = g(p, "RS_CODE"), sh = g(p, "SH_NUM");
                List<JsonObject> own = where("origins", o -> s(o, "RS_CODE").equals(code) && s(o, "SH_NUM").equals(sh) && !sh.isEmpty());
                Set<String> taken = new HashSet<>();
                own.forEach(o -> taken.add(s(o, "RS_NAME")));
                JsonArray a = new JsonArray();
                for (JsonObject c : where("origins", o -> s(o, "RS_CODE").equals(code) && s(o, "SH_NUM").isEmpty()))
                    if (!taken.contains(s(c, "RS_NAME"))) a.add(originRow(c));
                for (JsonObject o : own) if (s(o, "USE_YN").equals("Y")) a.add(originRow(o));
                return ok(a);
            }
            case "/api/food/sourceNew": { // Y: add (or override a center entry of the same name); N: hide that center entry
                if (g(p, "RS_CODE").isEmpty() || g(p, "SH_NUM").isEmpty() || g(p, "RS_NAME").isEmpty()) return fail(400, "원산지 정보를 입력해주세요.");
                List<JsonObject> same = where("origins", o -> s(o, "RS_CODE").equals(g(p, "RS_CODE")) && s(o, "SH_NUM").equals(g(p, "SH_NUM"))
                        && s(o, "RS_NAME").equals(g(p, "RS_NAME")));
                JsonObject o = same.isEmpty() ? new JsonObject() : same.get(0);
                if (same.isEmpty()) all("origins").add(o);
                if (s(o, "ID").isEmpty()) o.addProperty("ID", nextId("origins", "ID"));
                for (String k : new String[]{"RS_CODE", "SH_NUM", "RS_NAME", "RS_LOC"}) o.addProperty(k, g(p, k));
                o.addProperty("USE_YN", g(p, "USE_YN").equals("N") ? "N" : "Y");
                return ok((String) null);
            }
            case "/api/food/sourceUpdate": { // USE_YN N = delete
                JsonObject o = find("origins", "ID", g(p, "ID"));
                if (o == null) return fail(400, "원산지 정보가 없습니다.");
                if (g(p, "USE_YN").equals("N")) all("origins").remove(o);
                else {
                    o.addProperty("RS_NAME", g(p, "RS_NAME"));
                    o.addProperty("RS_LOC", g(p, "RS_LOC"));
                }
                return ok((String) null);
            }

            // ---- intake
            case "/api/eat/kidFoodList":
                return ok(list(where("kids", "CS_NUM", g(p, "CS_NUM")).stream().map(k -> kid(k, g(p, "RM_CODE"), true)).toList()));
            case "/api/eat/kidFoodSave": {
                String kd = g(p, "KD_NUM"), rm = g(p, "RM_CODE"), eats = g(p, "KE_EATS");
                if (find("kids", "KD_NUM", kd) == null || find("menus", "RM_CODE", rm) == null || !"FMSN".contains(eats) || eats.length() != 1)
                    return fail(400, "식사 정보가 올바르지 않습니다.");
                JsonObject e = intake(kd, rm);
                if (e == null) {
                    all("intakes").add(e = new JsonObject());
                    e.addProperty("KD_NUM", kd);
                    e.addProperty("RM_CODE", rm);
                }
                e.addProperty("KE_EATS", eats);
                return ok((String) null);
            }

            // ---- parents
            case "/api/parent/parentList":
            case "/api/parent/parentDetail": {
                boolean byClass = path.endsWith("parentList");
                JsonArray a = new JsonArray();
                String rmToday = today();
                for (JsonObject pa : byClass ? where("parents", o -> true) : where("parents", "ME_NUM", g(p, "ME_NUM")))
                    for (String kd : strings(pa, "KIDS")) {
                        JsonObject k = find("kids", "KD_NUM", kd);
                        if (k == null || byClass && !s(k, "CS_NUM").equals(g(p, "CS_NUM"))) continue;
                        String sh = s(find("classes", "CS_NUM", s(k, "CS_NUM")), "SH_NUM");
                        JsonObject row = kid(k, s(menu(sh, rmToday), "RM_CODE"), true);
                        for (String f : new String[]{"ME_NUM", "ME_NAME", "ME_TEL"}) row.addProperty(f, s(pa, f));
                        a.add(row);
                    }
                return ok(a);
            }
            case "/api/teacher/feedSave": {
                JsonObject f = find("feeds", "KF_NUM", g(p, "KF_NUM"));
                if (f == null) return fail(400, "피드백 정보가 없습니다.");
                f.addProperty("FEED_YN", "N");
                return ok((String) null);
            }

            // ---- notice / reply
            case "/api/notice/noticeList": {
                List<JsonObject> ns = where("notices", o -> true);
                ns.sort((a, b) -> s(b, "NO_DATE").compareTo(s(a, "NO_DATE")));
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("PAGE", "1")));
                JsonArray a = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(ns.size(), page * 10); i++) a.add(notice(ns.get(i)));
                JsonObject o = new JsonObject();
                o.addProperty("count", ns.size());
                o.add("list", a);
                return ok(o);
            }
            case "/api/notice/noticeInfo": {
                JsonObject n = find("notices", "NO_NUM", g(p, "NO_NUM"));
                return ok(n == null ? null : notice(n));
            }
            case "/api/notice/noticeCommentList": {
                JsonArray a = new JsonArray();
                for (JsonObject r : where("replies", "NO_NUM", g(p, "NO_NUM"))) {
                    JsonObject o = pick(r, "TC_NUM", "TC_NAME", "COMMENT_DT", "COMMENT", "ANSWER_DT", "ANSWER", "Id");
                    JsonObject w = find("teachers", "TC_NUM", s(r, "TC_NUM"));
                    if (w != null) o.addProperty("TC_NAME", s(w, "TC_NAME"));
                    a.add(o);
                }
                return ok(a);
            }
            case "/api/notice/saveNotiComment": {
                if (g(p, "COMMENT").isBlank()) return fail(400, "댓글을 입력해주세요.");
                if (!g(p, "ID").isEmpty()) {
                    JsonObject r = find("replies", "Id", g(p, "ID"));
                    if (r == null) return fail(400, "댓글이 없습니다.");
                    r.addProperty("COMMENT", g(p, "COMMENT"));
                    return ok((String) null);
                }
                if ((t = teacher(p)) == null || find("notices", "NO_NUM", g(p, "NO_NUM")) == null) return fail(400, "공지 또는 회원 정보가 없습니다.");
                JsonObject r = new JsonObject();
                r.addProperty("NO_NUM", g(p, "NO_NUM"));
                r.addProperty("TC_NUM", g(p, "TC_NUM"));
                r.addProperty("COMMENT", g(p, "COMMENT"));
                r.addProperty("Id", nextId("replies", "Id"));
                r.addProperty("TC_NAME", s(t, "TC_NAME"));
                r.addProperty("COMMENT_DT", now());
                r.addProperty("ANSWER", "");
                r.addProperty("ANSWER_DT", "");
                all("replies").add(r);
                return ok((String) null);
            }
            case "/api/notice/noticeCommentDel": {
                JsonObject r = find("replies", "Id", g(p, "ID"));
                if (r == null) return fail(400, "댓글이 없습니다.");
                all("replies").remove(r);
                return ok((String) null);
            }

            // ---- widget
            case "/api/teacher/classWidgetInfo": {
                if (find("classes", "CS_NUM", g(p, "CS_NUM")) == null) return fail(412, "반 정보가 없습니다. 앱에서 로그인해 주세요.");
                List<JsonObject> kids = where("kids", "CS_NUM", g(p, "CS_NUM"));
                if (kids.isEmpty()) return fail(412, "반에 등록된 원아가 없습니다.");
                long feeds = 0, sick = 0;
                for (JsonObject k : kids) {
                    feeds += where("feeds", f -> s(f, "KD_NUM").equals(s(k, "KD_NUM")) && s(f, "FEED_YN").equals("Y")).size();
                    if (!strings(k, "KS").isEmpty()) sick++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("KIDSFEED", String.valueOf(feeds));
                o.addProperty("KIDSSICKS", String.valueOf(sick));
                JsonArray a = new JsonArray();
                a.add(o);
                return ok(a);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- poisoning index, images, policy page

    private String poison(Map<String, String> p) {
        // Any serviceKey is ignored, and the answer is always XML whatever dataType asks, while
        // the public data.go.kr API refuses requests without a registered service key.
        String time = g(p, "time"), area = g(p, "areaNo");
        List<JsonObject> l = where("poison", "areaNo", area);
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><Response><header>";
        if (l.isEmpty() || time.length() != 10)
            return head + "<resultCode>03</resultCode><resultMsg>NODATA_ERROR</resultMsg></header></Response>";
        JsonObject x = l.get(0);
        return head + "<resultCode>00</resultCode><resultMsg>NORMAL_SERVICE</resultMsg></header><body><dataType>XML</dataType><items><item>"
                + "<code>" + s(x, "code") + "</code><areaNo>" + area + "</areaNo><date>" + time + "</date>"
                + "<today>" + s(x, "today") + "</today><tomorrow>" + s(x, "tomorrow") + "</tomorrow></item></items>"
                + "<pageNo>1</pageNo><numOfRows>10</numOfRows><totalCount>1</totalCount></body></Response>";
    }

    /** Uploaded bytes, or one of the solid-colour PNGs for any /img/ path the records mention. */
    private byte[] image(String path) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        if (!mentions(db, path)) return null;
        int i = Math.floorMod(path.hashCode(), pngs.length);
        if (pngs[i] == null) {
            Path f = imgDir.resolve("img" + (i + 1) + ".png");
            if (Files.exists(f)) pngs[i] = Files.readAllBytes(f);
            else try (InputStream in = StubServer.class.getResourceAsStream("img" + (i + 1) + ".png")) {
                if (in == null) return null;
                pngs[i] = in.readAllBytes();
            }
        }
        return pngs[i];
    }

    private static boolean mentions(JsonElement e, String v) {
        if (e.isJsonPrimitive()) return e.getAsString().equals(v);
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) if (mentions(c, v)) return true;
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) if (mentions(c.getValue(), v)) return true;
        return false;
    }

    private static final String POLICY_HTML = "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>약관 (대체 서버)</title></head><body>\n"
            + "<section id=\"privacy\"><h2>개인정보 처리방침</h2><p>수집 항목: 이름, 연락처, 이메일, 카카오 계정 식별자.</p>"
            + "<p>이용 목적: 교사 회원 확인, 식단·공지 알림 발송. 보관 기간: 회원 탈퇴 시까지.</p></section>\n"
            + "<section id=\"terms\"><h2>서비스 이용약관</h2><p>이 서비스는 유치원 교사가 식단, 원아 식사 기록, 공지를 관리하도록 돕습니다.</p>"
            + "<p>회원은 원의 승인 후 서비스를 이용할 수 있습니다.</p></section>\n"
            + "<script>var n = location.hash.replace('#!/', '') || 'privacy';\n"
            + "document.querySelectorAll('section').forEach(function (s) { s.style.display = s.id === n ? '' : 'none'; });\n"
            + "</script>\n</body></html>\n";
}
