// Stand-in for the live-camera ("global eye") servers of com.welravia.zhcity: the signed API's camera,
// area and scenic-spot methods (/router/rest, method=/geye/..., /area/..., /action/..., /actionvideo/...),
// the control centre's SOAP service (/wsformge/services/GEForMsp), the stream-address service (PSS,
// /service) and the VAU's pan-tilt control port (UDP, SIP INFO). Data: stubs/data/geye (cameras, spots,
// users) and api/areas.json. Stream, image and control addresses it hands out point at this machine.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Geye {

    /** SIP INFO messages the VAU's control port received, oldest first. */
    private static final List<String> PTZ = Collections.synchronizedList(new ArrayList<>());

    private final StandInServer s;
    private final int ptzPort;

    private Geye(StandInServer s, int ptzPort) {
        this.s = s;
        this.ptzPort = ptzPort;
    }

    static void install(StandInServer s) {
        Geye g = new Geye(s, listenPtz());
        s.method("/geye/list", g::list);
        s.method("/geye/play", g::play);
        s.method("/area/listOfProvince", p -> areas(s, a -> "100000".equals(str(a, "parentCode"))));
        s.method("/area/listOfCity", p -> areas(s, a -> p.getOrDefault("provinceId", "").equals(str(a, "parentCode"))));
        s.method("/area/listOfInterface", g::hotCities);
        s.method("/action/listBest", p -> g.spots(p, true));
        s.method("/action/listNormal", p -> g.spots(p, false));
        s.method("/action/showMult", g::spot);
        s.method("/actionvideo/listNormal", g::clips);
        s.path("/wsformge/services/GEForMsp", g::soap);
        s.path("/service", g::pss);
    }

    /** The pan-tilt commands received so far (each a whole SIP INFO message). */
    public static List<String> ptzMessages() {
        return new ArrayList<>(PTZ);
    }

    /** The VAU control port: a UDP socket on 127.0.0.1 that keeps what it receives. */
    private static int listenPtz() {
        try {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            Thread t = new Thread(() -> {
                byte[] buf = new byte[8192];
                while (true) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (IOException e) {
                        return;
                    }
                    PTZ.add(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                }
            }, "stand-in vau");
            t.setDaemon(true);
            t.start();
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- signed API ----

    /** Cameras of a city ("" or 100000: all), type ("" all) and name part; nearest first when a position is given; paged when asked. */
    private String list(Map<String, String> p) throws IOException {
        String city = p.getOrDefault("cityId", ""), type = p.getOrDefault("typeCode", ""), name = p.getOrDefault("puName", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : cameras()) {
            JsonObject c = e.getAsJsonObject();
            if ((city.isEmpty() || city.equals("100000") || city.equals(str(c, "cityId")))
                    && (type.isEmpty() || type.equals(c.getAsJsonObject("geyeType").get("typeCode").getAsString()))
                    && str(c, "puName").contains(name)) {
                found.add(c);
            }
        }
        if (p.containsKey("latitude") && p.containsKey("longitude")) {
            double lat = Double.parseDouble(p.get("latitude")), lng = Double.parseDouble(p.get("longitude"));
            found.sort(Comparator.comparingDouble(c -> distance(c, lat, lng)));
        }
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        JsonObject o = ok();
        o.addProperty("total", all.size());
        o.add("geyes", p.containsKey("pageSize") ? Http.page(all, Http.num(p, "pageNo", 1), Http.num(p, "pageSize", 20)) : all);
        return o.toString();
    }

    private static double distance(JsonObject c, double lat, double lng) {
        double clat = Double.parseDouble(str(c, "latitude")), clng = Double.parseDouble(str(c, "longitude"));
        return clat == 0 && clng == 0 ? Double.MAX_VALUE : Math.hypot(clat - lat, (clng - lng) * Math.cos(Math.toRadians(lat)));
    }

    /** The stream of one online camera; high quality (streamingType 3) only where the camera has it. */
    private String play(Map<String, String> p) throws IOException {
        JsonObject c = camera(p.getOrDefault("geyeId", ""));
        if (c == null) return fail("没有该视频点");
        if (c.get("isOnline").getAsInt() != 1) return fail("视频点不在线");
        int quality = "3".equals(p.get("streamingType")) && c.get("highflag").getAsInt() == 1 ? 3 : 2;
        JsonObject geye = new JsonObject();
        geye.add("geyeId", c.get("geyeId"));
        geye.add("puName", c.get("puName"));
        geye.addProperty("rtspAddr", stream("live/" + str(c, "puidAndChannelno")) + "?streamingType=" + quality);
        JsonObject o = ok();
        o.add("geye", geye);
        return o.toString();
    }

    /** Cities that have cameras, with their camera count, most first. */
    private String hotCities(Map<String, String> p) throws IOException {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement e : s.readJson("api/areas.json").getAsJsonArray()) {
            int n = 0;
            for (JsonElement c : cameras()) n += str(c.getAsJsonObject(), "cityId").equals(str(e.getAsJsonObject(), "areaCode")) ? 1 : 0;
            if (n > 0) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("count", String.valueOf(n));
                hot.add(a);
            }
        }
        hot.sort(Comparator.comparingInt(a -> -Integer.parseInt(str(a, "count"))));
        JsonArray areas = new JsonArray();
        hot.forEach(areas::add);
        JsonObject o = ok();
        o.add("areas", areas);
        return o.toString();
    }

    private static String areas(StandInServer s, java.util.function.Predicate<JsonObject> keep) throws IOException {
        JsonArray areas = new JsonArray();
        for (JsonElement e : s.readJson("api/areas.json").getAsJsonArray()) if (keep.test(e.getAsJsonObject())) areas.add(e);
        JsonObject o = ok();
        o.add("areas", areas);
        return o.toString();
    }

    /** The best (banner) or the other scenic spots of a city and type. */
    private String spots(Map<String, String> p, boolean best) throws IOException {
        JsonArray actions = new JsonArray();
        for (JsonElement e : s.readJson("geye/spots.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "cityId").equals(p.getOrDefault("cityId", "")) && a.get("best").getAsBoolean() == best
                    && (p.getOrDefault("typeCode", "").isEmpty() || str(a, "typeCode").equals(p.get("typeCode")))) {
                actions.add(action(a));
            }
        }
        JsonObject o = ok();
        o.add("actions", actions);
        return o.toString();
    }

    /** One spot with its cameras. */
    private String spot(Map<String, String> p) throws IOException {
        JsonObject a = spotById(p.getOrDefault("actionId", ""));
        if (a == null) return fail("没有该专题");
        JsonArray geyes = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("geyeIds")) geyes.add(camera(id.getAsString()));
        JsonObject o = ok();
        o.add("action", action(a));
        o.add("geyes", geyes);
        return o.toString();
    }

    /** A spot's recorded clips. */
    private String clips(Map<String, String> p) throws IOException {
        JsonObject a = spotById(p.getOrDefault("actionId", ""));
        if (a == null) return fail("没有该专题");
        JsonArray videos = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject(), out = new JsonObject();
            out.add("videoName", v.get("videoName"));
            out.addProperty("thumUrl", s.url() + "/icity/images/" + str(v, "thum"));
            out.addProperty("rtsp", stream("vod/" + str(v, "clip")));
            videos.add(out);
        }
        JsonObject o = ok();
        o.add("videos", videos);
        return o.toString();
    }

    private JsonObject action(JsonObject a) {
        JsonObject out = new JsonObject();
        for (String k : new String[] { "actionId", "actionName", "intro" }) out.add(k, a.get(k));
        out.addProperty("imgUrl", s.url() + "/icity/images/" + str(a, "img"));
        return out;
    }

    private JsonObject spotById(String id) throws IOException {
        for (JsonElement e : s.readJson("geye/spots.json").getAsJsonArray()) if (str(e.getAsJsonObject(), "actionId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonArray cameras() throws IOException {
        return s.readJson("geye/cameras.json").getAsJsonArray();
    }

    private JsonObject camera(String id) throws IOException {
        for (JsonElement e : cameras()) if (str(e.getAsJsonObject(), "geyeId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A stream address on this machine's RTSP port. */
    private static String stream(String path) {
        return "rtsp://127.0.0.1:554/" + path;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "1");
        return o;
    }

    private static String fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "0");
        o.addProperty("msg", msg);
        return o.toString();
    }

    // ---- stream-address service (PSS) ----

    /** GET /service?UserId&PuId-ChannelNo&VauRtspAdd&VauRtspPort&StreamingType: the channel's stream as <stream url=...">, or nothing when the channel is not the user's. */
    private void pss(HttpExchange ex) throws Exception {
        if (!ex.getRequestURI().getPath().equals("/service")) {
            Http.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> p = Http.params(ex);
        JsonObject user = null;
        for (JsonElement e : s.readJson("geye/users.json").getAsJsonArray()) if (str(e.getAsJsonObject(), "userId").equals(p.get("UserId"))) user = e.getAsJsonObject();
        String body = "";
        if (user != null && channel(user, p.get("PuId-ChannelNo")) != null) {
            body = "<stream url=rtsp://" + p.get("VauRtspAdd") + ":" + p.get("VauRtspPort") + "/" + p.get("PuId-ChannelNo")
                    + "?StreamingType=" + p.get("StreamingType") + "\"/>";
        }
        Http.send(ex, 200, "text/xml;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject channel(JsonObject user, String puId) {
        for (JsonElement c : user.getAsJsonArray("channels")) if (str(c.getAsJsonObject(), "puId_ChannelNo").equals(puId)) return c.getAsJsonObject();
        return null;
    }

    // ---- control centre (SOAP 1.1, namespace GEForMsp) ----

    private void soap(HttpExchange ex) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element body = (Element) f.newDocumentBuilder().parse(ex.getRequestBody())
                .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        Element call = null;
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { call = (Element) n; break; }
        String method = call.getLocalName();
        StringBuilder out = new StringBuilder();
        JsonObject user = null;
        for (JsonElement e : s.readJson("geye/users.json").getAsJsonArray()) if (str(e.getAsJsonObject(), "account").equals(arg(call, "account"))) user = e.getAsJsonObject();
        switch (method) {
        case "reqAuthorization":
            out.append(user != null && str(user, "password").equals(arg(call, "password"))
                    && str(user, "accountType").equals(arg(call, "accountType")) ? "1" : "0");
            break;
        case "reqCategoryTreeInfo":
            out.append("<resultCode>").append(user == null ? 0 : 1).append("</resultCode><CategoryTreeInfoList>");
            if (user != null) for (JsonElement c : user.getAsJsonArray("categories")) {
                JsonObject k = c.getAsJsonObject();
                out.append("<item><CategoryName>").append(str(k, "CategoryName")).append("</CategoryName><CategoryID>")
                        .append(str(k, "CategoryID")).append("</CategoryID><PID>").append(str(k, "PID")).append("</PID></item>");
            }
            out.append("</CategoryTreeInfoList>");
            break;
        case "reqUserCategoryTreeChannelInfo":
        case "ReqUserChannelInfo":
            String category = method.equals("ReqUserChannelInfo") ? null : arg(call, "categoryID");
            out.append("<resultCode>").append(user == null ? 0 : 1).append("</resultCode><userChannelList>");
            if (user != null) for (JsonElement c : user.getAsJsonArray("channels")) {
                JsonObject ch = c.getAsJsonObject();
                if (category != null && !category.equals(str(ch, "categoryID"))) continue;
                out.append("<item><userId>").append(str(user, "userId")).append("</userId><puId_ChannelNo>").append(str(ch, "puId_ChannelNo"))
                        .append("</puId_ChannelNo><puName>").append(str(ch, "puName")).append("</puName><puProperty><online>")
                        .append(str(ch, "online")).append("</online><playbackFlag>").append(str(ch, "playbackFlag"))
                        .append("</playbackFlag><ptzFlag>").append(str(ch, "ptzFlag")).append("</ptzFlag></puProperty></item>");
            }
            out.append("</userChannelList>");
            break;
        case "reqVauAdd":
            JsonObject ch = null;
            for (JsonElement e : s.readJson("geye/users.json").getAsJsonArray()) if (ch == null) ch = channel(e.getAsJsonObject(), arg(call, "puId_ChannelNo"));
            if (ch == null || !"1".equals(str(ch, "online"))) {
                soapReply(ex, 500, "<v:Fault><faultcode>v:Server</faultcode><faultstring>channel not online: "
                        + arg(call, "puId_ChannelNo") + "</faultstring></v:Fault>");
                return;
            }
            out.append("<vauPtzAdd>127.0.0.1</vauPtzAdd><vauPtzPort>").append(ptzPort)
                    .append("</vauPtzPort><vauRtspAdd>127.0.0.1</vauRtspAdd><vauRtspPort>554</vauRtspPort>");
            break;
        default:
            soapReply(ex, 500, "<v:Fault><faultcode>v:Client</faultcode><faultstring>unknown operation " + method + "</faultstring></v:Fault>");
            return;
        }
        soapReply(ex, 200, "<" + method + "Response xmlns=\"GEForMsp\"><out>" + out + "</out></" + method + "Response>");
    }

    private static String arg(Element call, String name) {
        Node n = call.getElementsByTagNameNS("*", name).item(0);
        return n == null ? "" : n.getTextContent().trim();
    }

    private static void soapReply(HttpExchange ex, int code, String body) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
                + body + "</v:Body></v:Envelope>";
        Http.send(ex, code, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }
}
