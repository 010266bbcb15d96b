// Stand-in for the city platform's road and photo-report services (/icity/exter.shtml): a city's road
// settings with its districts and landmarks (1056) and the road-condition map page it names (the
// app's own page, at /icity/real_time_road_condition.html); road notices (1009: newest first,
// keyword, item offset, "1016" when nothing is left); photo reports ("随手拍"): image upload (POST /icity/images/uploadFile.action,
// multipart, served back under /icity/images/shoot/), publishing (1040), lists (1041: new, hot, mine),
// comments (1042) and adding a comment (1015). New reports and comments wait for moderation, which only
// a test's own call (moderate()) performs. Data: stubs/data/external.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class External {
    private static final Map<StandInServer, External> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final StandInServer s;
    private final List<JsonObject> shoots = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private External(StandInServer s) {
        this.s = s;
        City.read(s, "external/shoots.json").getAsJsonArray().forEach(e -> shoots.add(e.getAsJsonObject()));
        City.read(s, "external/comments.json").getAsJsonArray().forEach(e -> comments.add(e.getAsJsonObject()));
    }

    static void install(StandInServer s) {
        External x = new External(s);
        ALL.put(s, x);
        s.path("/icity/real_time_road_condition.html", ex -> StaticFiles.serve(ex, java.nio.file.Paths.get("src/main/assets"), "/icity/"));
        s.service("1056", x::road);
        s.service("1009", x::notices);
        s.path("/icity/images/uploadFile.action", x::upload);
        s.path("/icity/images/shoot/", ex -> {
            byte[] image = x.uploaded(ex.getRequestURI().getPath().substring("/icity/images/".length()));
            if (image == null) Http.send(ex, 404, "text/plain", "not found".getBytes());
            else Http.send(ex, 200, "image/jpeg", image);
        });
        s.service("1040", x::publish);
        s.service("1041", x::list);
        s.service("1042", x::commentList);
        s.service("1015", x::addComment);
    }

    /** The module of a running server, for a test's own calls. */
    public static External of(StandInServer s) {
        return ALL.get(s);
    }

    /** Test only: approves every report and comment waiting for moderation; returns how many. */
    public synchronized int moderate() {
        int n = 0;
        for (JsonObject o : shoots) n += o.remove("pending") != null ? 1 : 0;
        for (JsonObject o : comments) n += o.remove("pending") != null ? 1 : 0;
        return n;
    }

    /** Test only: copies of the reports and comments waiting for moderation. */
    public synchronized List<JsonObject> pending() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shoots) if (o.has("pending")) out.add(o.deepCopy());
        for (JsonObject o : comments) if (o.has("pending")) out.add(o.deepCopy());
        return out;
    }

    /** 1056: the road settings of city_code; the map page address is on this server. */
    String road(Map<String, String> p) {
        JsonElement city = City.read(s, "external/road.json").getAsJsonObject().get(p.getOrDefault("city_code", ""));
        if (city == null) return Http.fail("-1", "该城市暂无路况信息");
        JsonObject list = city.getAsJsonObject();
        list.addProperty("defaultUrl", s.url() + "/icity/real_time_road_condition.html");
        JsonObject o = Http.ok();
        o.add("list", list);
        return o.toString();
    }

    /** 1009: notices of city_code whose title holds roadInfoTitle, newest first, from item currentPage. */
    String notices(Map<String, String> p) {
        JsonElement all = City.read(s, "external/notices.json").getAsJsonObject().get(p.getOrDefault("city_code", ""));
        String word = p.getOrDefault("roadInfoTitle", "");
        List<JsonObject> found = new ArrayList<>();
        if (all != null) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (e.getAsJsonObject().get("roadInfoTitle").getAsString().contains(word)) found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(o -> o.get("minutesAgo").getAsInt()));
        int from = Http.num(p, "currentPage", 0), size = Http.num(p, "pageNumber", 10);
        JsonArray page = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (int i = Math.max(0, from); i < Math.min(found.size(), from + size); i++) {
            JsonObject n = found.get(i).deepCopy();
            n.addProperty("happenTime", now.minusMinutes(n.remove("minutesAgo").getAsInt()).format(City.TIME));
            page.add(n);
        }
        if (page.size() == 0) return Http.fail("1016", "没有符合条件的路况信息");
        JsonObject o = Http.ok();
        o.add("list", page);
        return o.toString();
    }

    /** Upload: multipart fields businessType=photo, cityCode and the image "file"; keeps it and a thumbnail. */
    void upload(com.sun.net.httpserver.HttpExchange ex) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) {
            Http.json(ex, 400, Http.fail("-1", "multipart POST expected"));
            return;
        }
        Map<String, byte[]> parts = multipart(ex.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9));
        BufferedImage image = parts.containsKey("file") ? ImageIO.read(new java.io.ByteArrayInputStream(parts.get("file"))) : null;
        if (!"photo".equals(text(parts.get("businessType")))) {
            Http.json(ex, 200, Http.fail("-1", "不支持的业务类型"));
        } else if (image == null) {
            Http.json(ex, 200, Http.fail("-1", "文件不是图片"));
        } else {
            int w = Math.min(100, image.getWidth()), h = Math.max(1, image.getHeight() * w / image.getWidth());
            BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            small.createGraphics().drawImage(image, 0, 0, w, h, null);
            ByteArrayOutputStream thumb = new ByteArrayOutputStream();
            ImageIO.write(small, "jpg", thumb);
            JsonObject file = new JsonObject();
            synchronized (this) {
                String name = "shoot/" + (uploads.size() / 2 + 1);
                uploads.put(name + ".jpg", parts.get("file"));
                uploads.put(name + "_s.jpg", thumb.toByteArray());
                file.addProperty("filePath", name + ".jpg");
                file.addProperty("thumbnailFilePath", name + "_s.jpg");
            }
            JsonObject o = Http.ok();
            JsonArray relist = new JsonArray();
            relist.add(file);
            o.add("relist", relist);
            Http.json(ex, 200, o.toString());
        }
    }

    synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /** 1040: a new report from uploaded images; it waits for moderation. */
    synchronized String publish(Map<String, String> p) {
        if (p.getOrDefault("title", "").trim().isEmpty() || p.getOrDefault("content", "").trim().isEmpty()) {
            return Http.fail("-1", "标题和内容不能为空");
        }
        if (!uploads.containsKey(p.getOrDefault("bigImageUrl", "")) || !uploads.containsKey(p.getOrDefault("smallImageUrl", ""))) {
            return Http.fail("-1", "图片不存在，请重新上传");
        }
        JsonObject o = new JsonObject();
        o.addProperty("guid", shoots.stream().mapToLong(x -> x.get("guid").getAsLong()).max().orElse(0) + 1);
        o.addProperty("cityCode", p.getOrDefault("cityCode", ""));
        o.addProperty("mobile", p.getOrDefault("mobile", ""));
        o.addProperty("title", p.get("title"));
        o.addProperty("description", p.get("content"));
        o.addProperty("pubDate", LocalDateTime.now().format(City.TIME));
        o.addProperty("thumbnail", p.get("smallImageUrl"));
        o.addProperty("picture", p.get("bigImageUrl"));
        o.addProperty("clickCount", "0");
        o.addProperty("actionType", p.getOrDefault("actionType", ""));
        o.addProperty("pending", true);
        shoots.add(o);
        return done("提交成功，审核后发布");
    }

    /** 1041: a page (currentPage from 1) of the city's moderated reports: new, hot (most clicked) or my (mobile). */
    synchronized String list(Map<String, String> p) {
        String type = p.getOrDefault("type", ""), mobile = p.getOrDefault("mobile", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : shoots) {
            if (!o.has("pending") && o.get("cityCode").getAsString().equals(p.getOrDefault("cityCode", ""))
                    && (!"my".equals(type) || o.get("mobile").getAsString().equals(mobile))) found.add(o);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> o.get("pubDate").getAsString()).reversed();
        if ("hot".equals(type)) {
            found.sort(Comparator.comparingInt((JsonObject o) -> -o.get("clickCount").getAsInt()).thenComparing(newest));
        } else if ("new".equals(type) || "my".equals(type)) {
            found.sort(newest);
        } else {
            return Http.fail("-1", "未知的列表类型");
        }
        JsonArray all = new JsonArray();
        for (JsonObject o : found) {
            JsonObject out = o.deepCopy();
            out.remove("cityCode");
            out.remove("actionType");
            out.addProperty("thumbnail", image(o.get("thumbnail").getAsString()));
            out.addProperty("picture", image(o.get("picture").getAsString()));
            all.add(out);
        }
        JsonObject o = Http.ok();
        o.add("list", Http.page(all, Http.num(p, "currentPage", 1), Http.num(p, "pageNumber", 10)));
        return o.toString();
    }

    /** 1042: a page (currentPage from 1) of a report's moderated comments, newest (then latest added) first. */
    synchronized String commentList(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments) {
            if (!c.has("pending") && c.get("guid").getAsString().equals(p.getOrDefault("guid", ""))) found.add(0, c);
        }
        found.sort(Comparator.comparing((JsonObject c) -> c.get("pubDate").getAsString()).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject c : found) {
            JsonObject out = c.deepCopy();
            out.remove("guid");
            all.add(out);
        }
        JsonObject o = Http.ok();
        o.add("list", Http.page(all, Http.num(p, "currentPage", 1), Http.num(p, "pageNumber", 10)));
        return o.toString();
    }

    /** 1015: a comment (by mobile) on a moderated report; it waits for moderation. */
    synchronized String addComment(Map<String, String> p) {
        String guid = p.getOrDefault("guid", "");
        if (shoots.stream().noneMatch(o -> !o.has("pending") && o.get("guid").getAsString().equals(guid))) {
            return Http.fail("-1", "该随手拍不存在");
        }
        if (p.getOrDefault("content", "").trim().isEmpty()) return Http.fail("-1", "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("guid", Long.parseLong(guid));
        c.addProperty("auth", p.getOrDefault("mobile", ""));
        c.addProperty("content", p.get("content"));
        c.addProperty("pubDate", LocalDateTime.now().format(City.TIME));
        c.addProperty("pending", true);
        comments.add(c);
        return done("评论成功，审核后发布");
    }

    /** Success with its own message. */
    private static String done(String desc) {
        JsonObject o = Http.ok();
        o.addProperty("desc", desc);
        return o.toString();
    }

    /** An image name (under /icity/images/) as an address on this server. */
    private String image(String name) {
        return s.url() + "/icity/images/" + name;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        for (int at = raw.indexOf(sep); at >= 0; ) {
            int next = raw.indexOf("\r\n" + sep, at + sep.length());
            int head = raw.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            Matcher m = PART_NAME.matcher(raw.substring(at, head));
            if (m.find()) parts.put(m.group(1), raw.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            at = next + 2;
        }
        return parts;
    }
}
