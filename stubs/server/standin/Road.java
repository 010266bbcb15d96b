// Stand-in for the road traffic video server (/RoadViewServer_CQ/<name>.flow): system parameters with
// the subscription state, the road database (cities, areas, roads, cameras), camera and spot video
// addresses, search, favourites and routes, hot routes, landscape spots, car parks, drive help and
// succor companies, weather, adverts, push messages, flow records, feedback and share logs. It speaks
// the XML the app's parsers read: <data><state>Y|N</state><errorcode/><parambuf><info>...</info></parambuf></data>.
// Requests are GBK forms (query and body). Data: stubs/data/road; images are served at /icity/images.
// Subscription: every subscriber is unpaid (valid=F) until a test's own call markPaid(imsi). Other calls
// play the server's other sources: the SMS gateway (smsReceived), releases and notices (release, placard)
// and the car parks' counters (parkingLeft).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Road {
    private static final Map<StandInServer, Road> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Charset GBK = Charset.forName("GBK");
    private static final String BASE = "/RoadViewServer_CQ/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A request's params (query, then form body; GBK). */
    interface Answer {
        String answer(Map<String, String> p) throws Exception;
    }

    private final StandInServer s;
    private final Map<String, Answer> answers = new HashMap<>();
    private final JsonObject system;
    private final Set<String> paid = new HashSet<>();
    private final Set<String> registered = new HashSet<>();
    private final Set<String> tawang = new HashSet<>();
    /** imsi -> favourite camera ids */
    private final Map<String, Set<String>> favourites = new HashMap<>();
    /** imsi -> that subscriber's routes, in order */
    private final Map<String, List<Route>> routes = new HashMap<>();
    private int nextRouteId = 1;
    /** imsi -> ids of the push messages already sent */
    private final Map<String, Set<String>> pushed = new HashMap<>();
    /** flow records: imsi, vid, size, bdate, edate, network, type */
    private final List<String[]> flows = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> shareLog = new ArrayList<>();
    /** Free spaces reported by the car parks since start (lot id -> spaces). */
    private final Map<String, String> freeSpaces = new HashMap<>();

    /** A subscriber's route: its id, name and camera ids. */
    private static final class Route {
        final int id;
        String name;
        final List<String> vids = new ArrayList<>();

        Route(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private Road(StandInServer s) {
        this.s = s;
        system = City.read(s, "road/system.json").getAsJsonObject();
        for (JsonElement e : City.read(s, "road/subscribers.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("registered").getAsBoolean()) registered.add(o.get("imsi").getAsString());
            if (o.get("tawang").getAsBoolean()) tawang.add(o.get("imsi").getAsString());
        }
    }

    static void install(StandInServer s) {
        Road r = new Road(s);
        ALL.put(s, r);
        r.answers.put("train_interface_sys", r::sysParam);
        r.answers.put("roadview_get_reg", r::isReg);
        r.answers.put("roadview_get_sysdatas", r::sysDatas);
        r.answers.put("roadview_placard", p -> memo(r.system.get("placard").getAsString()));
        r.answers.put("roadview_user_version", p -> memo(r.system.get("features").getAsString()));
        r.answers.put("roadview_upgrade", p -> memo(r.system.get("upgrade").getAsString()));
        r.answers.put("roadview_get_clewmemo", r::clew);
        r.answers.put("roadview_get_clewmemo_system", r::clew);
        r.answers.put("roadView_getAllFlow", r::monthFlow);
        r.answers.put("roadview_get_flowsave", r::saveFlow);
        r.answers.put("roadview_logout", p -> data("Y", ""));
        for (String click : new String[] { "allroad", "search", "direction", "feedback", "share" }) {
            r.answers.put(click + "_count_click", p -> data("Y", ""));
        }
        r.answers.put("roadview_getWeather_new", r::weather);
        r.answers.put("roadview_guanggao", r::adverts);
        r.answers.put("push_notification", r::push);
        r.answers.put("roadview_get_video", r::video);
        r.answers.put("roadview_get_landscapevideo", r::video);
        r.answers.put("roadview_search", r::search);
        r.answers.put("roadview_save_video", r::saveFavourite);
        r.answers.put("roadview_del_fav_video", r::deleteFavourite);
        r.answers.put("roadview_get_routelist1", r::routeNames);
        r.answers.put("roadview_get_routeaddroad", r::addToRoute);
        r.answers.put("roadview_get_routesave", r::saveRoute);
        r.answers.put("roadview_get_routelist", r::routeList);
        r.answers.put("roadview_get_routeoperate", r::operateRoute);
        r.answers.put("roadview_get_routerefresh", r::refreshCamera);
        r.answers.put("roadview_get_hotlist", r::hotAreas);
        r.answers.put("roadview_get_hotfromtolist", r::hotFromTo);
        r.answers.put("roadview_get_hotroutelist", r::hotRoutes);
        r.answers.put("roadview_get_hotvideolist", r::hotCameras);
        r.answers.put("landscape_get_arealist_count", r::landscapeAreas);
        r.answers.put("landscape_get_pointlist", r::landscapePoints);
        r.answers.put("roadview_Landscape_videolist_area", r::landscapeVideos);
        r.answers.put("roadview_Landscape_getpic", r::landscapePictures);
        r.answers.put("parking_area", r::parkingAreas);
        r.answers.put("parking_info_byname", r::parkingLots);
        r.answers.put("roadview_soslist", r::companies);
        r.answers.put("roadview_smssharelog", r::logShare);
        r.answers.put("roadview_save_comment", r::comment);
        s.path(BASE, r::handle);
    }

    /** The module of a running server, for a test's own calls. */
    public static Road of(StandInServer s) {
        return ALL.get(s);
    }

    /** The subscriber has paid for the service: the system parameters answer valid=Y from now on. */
    public synchronized void markPaid(String imsi) {
        paid.add(imsi);
    }

    /**
     * The operator's SMS gateway hands the server an SMS sent to its number: "dj" + IMSI sent to
     * either registration number registers that subscriber.
     */
    public synchronized void smsReceived(String to, String text) {
        boolean regNumber = to.equals(system.get("phone").getAsString()) || to.equals(system.get("phone2").getAsString());
        if (regNumber && text.startsWith("dj")) registered.add(text.substring(2).trim());
    }

    /** Publishes a client version; forced makes every older client upgrade. */
    public synchronized void release(String version, boolean forced) {
        system.addProperty("version", version);
        if (forced) system.addProperty("minversion", version);
    }

    /** Publishes a system notice (empty: none). */
    public synchronized void placard(String memo) {
        system.addProperty("placard", memo);
    }

    /** Publishes the scrolling notice (empty: none). */
    public synchronized void marquee(String text) {
        system.addProperty("marquee", text);
    }

    /** Test only: the feedback received so far (each the request's params). */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Test only: the share log records received so far (each the request's params). */
    public synchronized List<Map<String, String>> shareLog() {
        return new ArrayList<>(shareLog);
    }

    private void handle(HttpExchange ex) throws Exception {
        String name = ex.getRequestURI().getPath().substring(BASE.length()).replaceAll("\\.flow$", "");
        Answer a = answers.get(name);
        if (a == null) {
            Http.send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        Map<String, String> p = params(ex);
        String body;
        synchronized (this) {
            body = a.answer(p);
        }
        Http.send(ex, 200, "text/xml;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Query-string params, then the form body's (GBK, as the app sends them; the body wins). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), p);
        return p;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty() || eq == 0) continue;
            into.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, GBK);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    // ---- XML ----

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A record element with the given children, in order. */
    private static String rec(String tag, String... kv) {
        StringBuilder b = new StringBuilder("<").append(tag).append('>');
        for (int i = 0; i < kv.length; i += 2) {
            b.append('<').append(kv[i]).append('>').append(esc(kv[i + 1])).append("</").append(kv[i]).append('>');
        }
        return b.append("</").append(tag).append('>').toString();
    }

    /** A record whose children are the given fields of a JSON object. */
    private static String rec(String tag, JsonObject o, String... fields) {
        String[] kv = new String[fields.length * 2];
        for (int i = 0; i < fields.length; i++) {
            kv[2 * i] = fields[i];
            kv[2 * i + 1] = o.has(fields[i]) ? o.get(fields[i]).getAsString() : "";
        }
        return rec(tag, kv);
    }

    private static String data(String state, String errorcode, List<String> records) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><data><state>").append(state)
                .append("</state><errorcode>").append(errorcode).append("</errorcode><parambuf>");
        records.forEach(b::append);
        return b.append("</parambuf></data>").toString();
    }

    private static String data(String state, String errorcode) {
        return data(state, errorcode, List.of());
    }

    private static String ok(List<String> records) {
        return data("Y", "0", records);
    }

    /** A refusal with one of the app's error codes (Environment.ERRORCODE_Key_Value). */
    private static String fail(int errorcode) {
        return data("N", String.valueOf(errorcode));
    }

    private static String memo(String memo) {
        return memo.isEmpty() ? ok(List.of()) : ok(List.of(rec("info", "memo", memo)));
    }

    private String image(String name) {
        return s.url() + "/icity/images/" + name;
    }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        array.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject roads() {
        return City.read(s, "road/roads.json").getAsJsonObject();
    }

    private List<JsonObject> cameras() {
        return list(roads().get("videos"));
    }

    private JsonObject camera(String vid) {
        for (JsonObject c : cameras()) {
            if (c.get("vid").getAsString().equals(vid)) return c;
        }
        return null;
    }

    private static String imsi(Map<String, String> p) {
        return p.getOrDefault("imsi", "");
    }

    // ---- start-up ----

    /** The client's version number ("1-beta" gives 1). */
    private static double version(String v) {
        try {
            return Double.parseDouble(v.replaceAll("-.*", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** System parameters: the subscriber's registration and subscription, versions, notices, switches. */
    String sysParam(Map<String, String> p) {
        String imsi = imsi(p);
        JsonObject sys = system;
        boolean upgrade = version(p.getOrDefault("version", "")) < version(sys.get("minversion").getAsString());
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><data>");
        String[] kv = {
                "state", "Y",
                "key", sys.get("key").getAsString(),
                "url", s.url() + "/RoadViewServer_CQ",
                "version", sys.get("version").getAsString(),
                "downloadurl", s.url() + sys.get("downloadurl").getAsString(),
                "isreg", registered.contains(imsi) ? "Y" : "N",
                "phone", sys.get("phone").getAsString(),
                "phone2", sys.get("phone2").getAsString(),
                "valid", paid.contains(imsi) ? "Y" : "F",
                "runpage", sys.get("runpage").getAsString(),
                "dataversion", sys.get("dataversion").getAsString(),
                "needupgrade", upgrade ? "Y" : "N",
                "disablewifi", sys.get("disablewifi").getAsString(),
                "placard", sys.get("placard").getAsString().isEmpty() ? "N" : "Y",
                "peccancy", sys.get("peccancy").getAsString(),
                "openversion", sys.get("features").getAsString().isEmpty() ? "N" : "Y",
                "parkingversion", sys.get("parkingversion").getAsString(),
                "check9", sys.get("check9").getAsString(),
                "marquee", sys.get("marquee").getAsString() };
        for (int i = 0; i < kv.length; i += 2) {
            b.append('<').append(kv[i]).append('>').append(esc(kv[i + 1])).append("</").append(kv[i]).append('>');
        }
        for (Map.Entry<String, JsonElement> t : sys.getAsJsonObject("tips").entrySet()) {
            b.append('<').append(t.getKey()).append('>').append(t.getValue().getAsString()).append("</")
                    .append(t.getKey()).append('>');
        }
        return b.append("</data>").toString();
    }

    /** Registration check: "Y" or "N" for registered, then "T" or "F" for a tawang subscriber. */
    String isReg(Map<String, String> p) {
        String imsi = imsi(p);
        return (registered.contains(imsi) ? "Y" : "N") + (tawang.contains(imsi) ? "T" : "F");
    }

    /** The road database: cities, areas, roads and cameras. */
    String sysDatas(Map<String, String> p) {
        JsonObject r = roads();
        List<String> recs = new ArrayList<>();
        list(r.get("citys")).forEach(o -> recs.add(rec("citys", o, "cid", "name")));
        list(r.get("areas")).forEach(o -> recs.add(rec("areas", o, "cid", "aid", "name", "idx")));
        list(r.get("roads")).forEach(o -> recs.add(rec("roads", o, "cid", "rid", "name")));
        list(r.get("videos")).forEach(o -> recs.add(rec("videos", o, "cid", "aid", "rid", "vid", "name", "lon", "lat",
                "ifonline", "logtime")));
        return ok(recs);
    }

    /** A feature tip by type. */
    String clew(Map<String, String> p) {
        JsonObject c = system.getAsJsonObject("clew");
        String type = p.getOrDefault("type", "");
        return c.has(type) ? ok(List.of(rec("info", c.getAsJsonObject(type), "title", "memo"))) : ok(List.of());
    }

    /** This month's flow of the subscriber (bytes) and a note (GBK, URL-encoded, as the app decodes it). */
    String monthFlow(Map<String, String> p) {
        String imsi = imsi(p), month = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        double kb = 0;
        for (String[] f : flows) {
            if (f[0].equals(imsi) && f[3].startsWith(month)) kb += Double.parseDouble(f[2]);
        }
        String note = String.format("2、您本月通过本客户端累计使用流量约为：%.2fM。", kb / 1024);
        return ok(List.of(rec("info", "flow", String.valueOf((long) (kb * 1024)), "memo", URLEncoder.encode(note, GBK))));
    }

    /** Flow records: flowstr is vid,size,bdate,edate,network,type for each record, one after another. */
    String saveFlow(Map<String, String> p) {
        String[] f = p.getOrDefault("flowstr", "").split(",");
        if (f.length < 6) return fail(9);
        for (int i = 0; i + 5 < f.length; i += 6) {
            flows.add(new String[] { imsi(p), f[i], f[i + 1], f[i + 2], f[i + 3], f[i + 4], f[i + 5] });
        }
        return data("Y", "0");
    }

    /** Weather of a city (its name). */
    String weather(Map<String, String> p) {
        JsonObject all = City.read(s, "road/weather.json").getAsJsonObject();
        String city = p.getOrDefault("city", "");
        if (!all.has(city)) return ok(List.of());
        JsonObject w = all.getAsJsonObject(city);
        return ok(List.of(rec("info", "air", w.get("air").getAsString(), "airmome", w.get("airmome").getAsString(),
                "temperature", w.get("temperature").getAsString(), "temp_c", w.get("temp_c").getAsString(),
                "condition", w.get("condition").getAsString(), "iocnurl", image(w.get("icon").getAsString()))));
    }

    /** The advert pictures. */
    String adverts(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject a : list(City.read(s, "road/adverts.json"))) {
            recs.add(rec("info", "fileName", a.get("fileName").getAsString(), "fileUrl", image(a.get("image").getAsString())));
        }
        return ok(recs);
    }

    /** Push messages the subscriber has not had yet; each is sent once. */
    String push(Map<String, String> p) {
        Set<String> sent = pushed.computeIfAbsent(imsi(p), k -> new HashSet<>());
        List<String> recs = new ArrayList<>();
        for (JsonObject m : list(City.read(s, "road/messages.json"))) {
            if (sent.add(m.get("mid").getAsString())) recs.add(rec("msg", m, "mid", "content"));
        }
        return recs.isEmpty() ? data("N", "0") : ok(recs);
    }

    // ---- videos, search, favourites, routes ----

    /** A video's address: a camera, or a landscape spot's video. */
    String video(Map<String, String> p) {
        String vid = p.getOrDefault("vid", "");
        JsonObject v = camera(vid);
        if (v == null) v = spotVideo(vid);
        if (v == null) return fail(2);
        String url = "rtsp://127.0.0.1:" + s.url().replaceAll(".*:", "") + "/live/" + vid + ".sdp";
        return ok(List.of(rec("info", "vid", vid, "name", v.get("name").getAsString(),
                "number", v.has("number") ? v.get("number").getAsString() : "", "type", "rtsp", "ip", "", "port", "",
                "username", "", "password", "", "vurl", url, "gurl", "", "linkurl", "", "wapurl", "", "ggtype", "0",
                "url2", "", "width", "352", "height", "288", "ggpix", "", "direction", "")));
    }

    /** Cameras whose name holds addrname. */
    String search(Map<String, String> p) {
        String name = p.getOrDefault("addrname", "").trim();
        List<String> recs = new ArrayList<>();
        for (JsonObject c : cameras()) {
            if (!name.isEmpty() && c.get("name").getAsString().contains(name)) {
                recs.add(rec("info", c, "vid", "name", "number"));
            }
        }
        return ok(recs);
    }

    String saveFavourite(Map<String, String> p) {
        String vid = p.getOrDefault("vid", "");
        if (camera(vid) == null) return fail(2);
        boolean added = favourites.computeIfAbsent(imsi(p), k -> new HashSet<>()).add(vid);
        return added ? ok(List.of(rec("info", "result", "Y"))) : fail(10);
    }

    String deleteFavourite(Map<String, String> p) {
        boolean removed = favourites.getOrDefault(imsi(p), new HashSet<>()).remove(p.getOrDefault("vid", ""));
        return removed ? ok(List.of(rec("info", "result", "Y"))) : fail(2);
    }

    private List<Route> routes(Map<String, String> p) {
        return routes.computeIfAbsent(imsi(p), k -> new ArrayList<>());
    }

    private Route route(Map<String, String> p) {
        for (Route r : routes(p)) {
            if (String.valueOf(r.id).equals(p.getOrDefault("mid", ""))) return r;
        }
        return null;
    }

    /** The subscriber's route names (route picker). */
    String routeNames(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        routes(p).forEach(r -> recs.add(rec("info", "mid", String.valueOf(r.id), "name", r.name)));
        return ok(recs);
    }

    /** Adds a camera to a route. */
    String addToRoute(Map<String, String> p) {
        Route r = route(p);
        String vid = p.getOrDefault("vid", "");
        if (r == null) return fail(7);
        if (camera(vid) == null) return fail(8);
        if (r.vids.contains(vid)) return fail(10);
        r.vids.add(vid);
        return ok(List.of(rec("info", "mid", String.valueOf(r.id), "name", r.name)));
    }

    /**
     * Saves a route: with a known mid its cameras become routestr (new order) and a routename renames
     * it; without one a new route named routename is made. Answers the route as the route list does.
     */
    String saveRoute(Map<String, String> p) {
        Route r = route(p);
        String name = p.getOrDefault("routename", "").trim();
        if (r == null) {
            if (name.isEmpty()) return fail(5);
            r = new Route(nextRouteId++, name);
            routes(p).add(r);
        } else if (!name.isEmpty()) {
            r.name = name;
        }
        List<String> vids = new ArrayList<>();
        for (String vid : p.getOrDefault("routestr", "").split(",")) {
            if (vid.trim().isEmpty()) continue;
            if (camera(vid.trim()) == null) return fail(8);
            vids.add(vid.trim());
        }
        r.vids.clear();
        r.vids.addAll(vids);
        return ok(routeRecords(p, r));
    }

    /** One record per camera of a route (a route without cameras has none). */
    private List<String> routeRecords(Map<String, String> p, Route r) {
        List<String> recs = new ArrayList<>();
        int sn = routes(p).indexOf(r) + 1;
        String now = LocalDateTime.now().format(TIME);
        for (int i = 0; i < r.vids.size(); i++) {
            JsonObject c = camera(r.vids.get(i));
            recs.add(rec("info", "mid", String.valueOf(r.id), "msn", String.valueOf(sn), "mname", r.name,
                    "rid", String.valueOf(i + 1), "rsn", String.valueOf(i + 1), "rvid", c.get("vid").getAsString(),
                    "rname", c.get("name").getAsString(), "rtime", now, "rpicurl", image("road_snapshot.png"),
                    "rvideourl", ""));
        }
        return recs;
    }

    /** The subscriber's routes with their cameras (one route with mid). */
    String routeList(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (Route r : routes(p)) {
            if (!p.containsKey("mid") || String.valueOf(r.id).equals(p.get("mid"))) recs.addAll(routeRecords(p, r));
        }
        return ok(recs);
    }

    /** type 1 renames a route to routename, type 2 deletes it. */
    String operateRoute(Map<String, String> p) {
        Route r = route(p);
        if (r == null) return fail(7);
        String type = p.getOrDefault("type", "");
        if ("1".equals(type)) {
            String name = p.getOrDefault("routename", "").trim();
            if (name.isEmpty()) return fail(5);
            r.name = name;
        } else if ("2".equals(type)) {
            routes(p).remove(r);
        } else {
            return fail(6);
        }
        return data("Y", "0");
    }

    /** A camera's latest snapshot. */
    String refreshCamera(Map<String, String> p) {
        if (camera(p.getOrDefault("vid", "")) == null) return fail(8);
        return ok(List.of(rec("info", "picurl", image("road_snapshot.png"), "pictime", LocalDateTime.now().format(TIME))));
    }

    // ---- hot routes ----

    private List<JsonObject> hot() {
        return list(City.read(s, "road/hot.json"));
    }

    String hotAreas(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        hot().forEach(a -> recs.add(rec("info", a, "aid", "name")));
        return ok(recs);
    }

    String hotFromTo(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject a : hot()) {
            if (a.get("aid").getAsString().equals(p.getOrDefault("aid", ""))) {
                list(a.get("fromto")).forEach(f -> recs.add(rec("info", f, "fromtoid", "from", "to")));
            }
        }
        return recs.isEmpty() ? fail(1) : ok(recs);
    }

    String hotRoutes(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject a : hot()) {
            for (JsonObject f : list(a.get("fromto"))) {
                if (f.get("fromtoid").getAsString().equals(p.getOrDefault("fromtoid", ""))) {
                    list(f.get("routes")).forEach(r -> recs.add(rec("info", r, "routeid", "memo")));
                }
            }
        }
        return recs.isEmpty() ? fail(1) : ok(recs);
    }

    String hotCameras(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject a : hot()) {
            for (JsonObject f : list(a.get("fromto"))) {
                for (JsonObject r : list(f.get("routes"))) {
                    if (!r.get("routeid").getAsString().equals(p.getOrDefault("routeid", ""))) continue;
                    for (JsonElement vid : r.getAsJsonArray("vids")) {
                        JsonObject c = camera(vid.getAsString());
                        recs.add(rec("info", "vid", c.get("vid").getAsString(), "name", c.get("name").getAsString(),
                                "online", c.get("ifonline").getAsString(), "state", "1"));
                    }
                }
            }
        }
        return recs.isEmpty() ? fail(1) : ok(recs);
    }

    // ---- landscape ----

    private JsonObject landscape() {
        return City.read(s, "road/landscape.json").getAsJsonObject();
    }

    private JsonObject spotVideo(String vid) {
        for (JsonObject v : list(landscape().get("videos"))) {
            if (v.get("vid").getAsString().equals(vid)) return v;
        }
        return null;
    }

    String landscapeAreas(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        list(landscape().get("areas")).forEach(a -> recs.add(rec("info", a, "aid", "name")));
        return ok(recs);
    }

    String landscapePoints(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject a : list(landscape().get("areas"))) {
            if (a.get("aid").getAsString().equals(p.getOrDefault("aid", ""))) {
                list(a.get("points")).forEach(o -> recs.add(rec("info", o, "pid", "name")));
            }
        }
        return recs.isEmpty() ? fail(1) : ok(recs);
    }

    /** The spot videos of an area (aid) or of a spot (pid). */
    String landscapeVideos(Map<String, String> p) {
        String key = p.containsKey("pid") ? "pid" : "aid";
        List<String> recs = new ArrayList<>();
        for (JsonObject v : list(landscape().get("videos"))) {
            if (v.get(key).getAsString().equals(p.getOrDefault(key, ""))) {
                recs.add(rec("info", "vid", v.get("vid").getAsString(), "name", v.get("name").getAsString(),
                        "ifonline", v.get("ifonline").getAsString(), "picurl", image(v.get("picurl").getAsString()),
                        "memo", v.get("memo").getAsString()));
            }
        }
        return ok(recs);
    }

    /** The slideshow pictures of every area. */
    String landscapePictures(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject o : list(landscape().get("pics"))) {
            recs.add(rec("info", "aid", o.get("aid").getAsString(), "fileName", o.get("fileName").getAsString(),
                    "fileUrl", image(o.get("image").getAsString())));
        }
        return ok(recs);
    }

    // ---- parking ----

    /** A car park's counter reports its free spaces. */
    public synchronized void parkingLeft(String lot, int left) {
        freeSpaces.put(lot, String.valueOf(left));
    }

    String parkingAreas(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        list(City.read(s, "road/parking.json")).forEach(a -> recs.add(rec("info", a, "regionid", "regionname")));
        return ok(recs);
    }

    /** The car parks of a region (its name) with their free spaces now. */
    String parkingLots(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject a : list(City.read(s, "road/parking.json"))) {
            if (!a.get("regionname").getAsString().equals(p.getOrDefault("regionname", "").trim())) continue;
            for (JsonObject l : list(a.get("lots"))) {
                String id = l.get("item_id").getAsString();
                recs.add(rec("info", "item_id", id, "item_name", l.get("item_name").getAsString(),
                        "item_total", l.get("item_total").getAsString(),
                        "item_left", freeSpaces.getOrDefault(id, l.get("item_left").getAsString()), "item_time", now,
                        "item_status", l.get("item_status").getAsString(), "item_address", l.get("item_address").getAsString()));
            }
        }
        return recs.isEmpty() ? fail(1) : ok(recs);
    }

    // ---- drive help and roadside succor ----

    /** The companies of a type: 1 drive help, 2 roadside succor. */
    String companies(Map<String, String> p) {
        List<String> recs = new ArrayList<>();
        for (JsonObject c : list(City.read(s, "road/sos.json"))) {
            if (!c.get("type").getAsString().equals(p.getOrDefault("type", ""))) continue;
            recs.add(rec("company", "companyid", c.get("companyid").getAsString(), "name", c.get("name").getAsString(),
                    "companytext", c.get("companytext").getAsString(), "cost", c.get("cost").getAsString(),
                    "phone", c.get("phone").getAsString(), "logo", image(c.get("logo").getAsString()),
                    "type", c.get("type").getAsString(), "memo", c.get("memo").getAsString(),
                    "logtime", c.get("logtime").getAsString()));
        }
        return ok(recs);
    }

    // ---- sharing and calls ----

    /** A share or call made by SMS or phone: phone (numbers, each followed by a comma), type. */
    String logShare(Map<String, String> p) {
        if (p.getOrDefault("phone", "").replace(",", "").trim().isEmpty()) return fail(3);
        Map<String, String> r = new LinkedHashMap<>(p);
        r.put("time", LocalDateTime.now().format(TIME));
        shareLog.add(r);
        return data("Y", "0");
    }

    // ---- feedback ----

    /** A comment; an empty one is refused. */
    String comment(Map<String, String> p) {
        if (p.getOrDefault("content", "").trim().isEmpty()) return fail(3);
        Map<String, String> f = new LinkedHashMap<>(p);
        f.put("time", LocalDateTime.now().format(TIME));
        feedback.add(f);
        return data("Y", "0");
    }
}
