// Stand-in for the city platform's client services (/icity/exter.shtml): locating a city (1001), the
// province and city list (1022), a city's menu (1005), rank (1004), weather (1023), adverts (1024), search
// hot words and results (1027, 1028), the version check (1006), publicity (1031), client config (1030), the
// channel record (1013) and skins (1032); also the menu items' web pages (/icity/pages/<name>) and the
// image host's root (/<name>, the app's fallback image root). Data: stubs/data/city, pages, images, files.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class City {
    private static final Map<StandInServer, City> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer s;
    private final Map<String, Map<String, Integer>> hotWords = new HashMap<>();
    private final List<Map<String, String>> channelRecords = new ArrayList<>();

    private City(StandInServer s) {
        this.s = s;
        for (Map.Entry<String, JsonElement> c : read(s, "city/hotwords.json").getAsJsonObject().entrySet()) {
            Map<String, Integer> words = new LinkedHashMap<>();
            c.getValue().getAsJsonObject().entrySet().forEach(w -> words.put(w.getKey(), w.getValue().getAsInt()));
            hotWords.put(c.getKey(), words);
        }
    }

    static void install(StandInServer s) {
        City c = new City(s);
        ALL.put(s, c);
        s.path("/icity/pages/", ex -> StaticFiles.serve(ex, s.data("pages"), "/icity/pages/"));
        s.path("/", ex -> StaticFiles.serve(ex, s.data("images"), "/"));
        s.service("1001", c::locate);
        s.service("1022", c::provinces);
        s.service("1005", c::menu);
        s.service("1004", c::rank);
        s.service("1023", c::weather);
        s.service("1024", c::adverts);
        s.service("1027", c::hotWords);
        s.service("1028", c::search);
        s.service("1006", c::version);
        s.service("1031", c::publicity);
        s.service("1030", c::config);
        s.service("1013", c::channelRecord);
        s.service("1032", p -> c.answer("themeDownLoadInfo", read(s, "city/skins.json")));
    }

    /** The module of a running server, for a test's own calls. */
    public static City of(StandInServer s) {
        return ALL.get(s);
    }

    /** Test only: the channel records received so far (each the request's params). */
    public synchronized List<Map<String, String>> channelRecords() {
        return new ArrayList<>(channelRecords);
    }

    /** 1001: the city named by city_name, else the one whose centre is nearest to lat/lng. */
    String locate(Map<String, String> p) {
        List<JsonObject> cities = new ArrayList<>();
        read(s, "city/cities.json").getAsJsonArray().forEach(pr -> pr.getAsJsonObject().getAsJsonArray("cities")
                .forEach(c -> cities.add(c.getAsJsonObject())));
        String name = p.getOrDefault("city_name", "").replaceAll("市$", "").trim();
        JsonObject found = null;
        for (JsonObject c : cities) if (!name.isEmpty() && c.get("cityname").getAsString().equals(name)) found = c;
        if (found == null) {
            double lat, lng;
            try {
                lat = Double.parseDouble(p.get("lat"));
                lng = Double.parseDouble(p.get("lng"));
            } catch (RuntimeException e) {
                return Http.fail("1", "无法确定您所在的城市");
            }
            double best = Double.MAX_VALUE;
            for (JsonObject c : cities) {
                double d = distance(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
                if (d < best) { best = d; found = c; }
            }
        }
        JsonObject o = Http.ok();
        o.addProperty("city_name", found.get("cityname").getAsString());
        o.addProperty("city_code", found.get("citycode").getAsString());
        // is_build is "1" for a city under construction and empty for an open one (the client tests for empty)
        o.addProperty("is_build", "1".equals(found.get("is_build").getAsString()) ? "1" : "");
        o.add("alterMsg", found.get("alterMsg"));
        return o.toString();
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    /** 1022: every province with its open cities and those under construction; the asked province first. */
    String provinces(Map<String, String> p) {
        String first = p.getOrDefault("province", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : read(s, "city/cities.json").getAsJsonArray()) {
            JsonObject pr = e.getAsJsonObject(), o = new JsonObject();
            JsonArray open = new JsonArray(), building = new JsonArray();
            o.add("provinceCode", pr.get("provinceCode"));
            o.add("provinceName", pr.get("provinceName"));
            for (JsonElement c : pr.getAsJsonArray("cities")) {
                JsonObject city = new JsonObject();
                for (String k : new String[] {"citycode", "cityname", "is_build", "alterMsg"}) city.add(k, c.getAsJsonObject().get(k));
                ("1".equals(city.get("is_build").getAsString()) ? building : open).add(city);
            }
            o.add("cities", open);
            o.add("buildCities", building);
            list.add(pr.get("provinceCode").getAsString().equals(first) ? 0 : list.size(), o);
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return answer("provinces", out);
    }

    /** A city's menu file, or null when the city has none. */
    JsonObject menuOf(String cityCode) {
        String file = "city/menus/" + cityCode + ".json";
        if (cityCode == null || !cityCode.matches("\\d+") || !Files.isRegularFile(s.data(file))) return null;
        return read(s, file).getAsJsonObject();
    }

    /** 1005: "200" when the client's menu_version is the current one, else the whole menu. */
    String menu(Map<String, String> p) {
        JsonObject m = menuOf(p.get("city_code"));
        if (m == null) return Http.fail("1004", "该城市暂未开通");
        if (m.get("menu_version").getAsString().equals(p.getOrDefault("menu_version", "").trim())) {
            return Http.fail("200", "菜单已是最新");
        }
        JsonObject o = Http.ok();
        m.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return abs(o).toString();
    }

    /** Every launchable item of a city's menu once (recommended and all columns' groups). */
    List<JsonObject> items(String cityCode) {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        JsonObject m = menuOf(cityCode);
        if (m == null) return new ArrayList<>();
        List<JsonElement> found = new ArrayList<>();
        m.getAsJsonArray("recommend").forEach(found::add);
        for (JsonElement h : m.getAsJsonArray("home"))
            for (JsonElement g : h.getAsJsonObject().getAsJsonArray("sub_menu")) g.getAsJsonObject().getAsJsonArray("item_list").forEach(found::add);
        found.forEach(i -> all.put(i.getAsJsonObject().get("item_id").getAsString(), i.getAsJsonObject()));
        return new ArrayList<>(all.values());
    }

    /** 1004: the city's ten most used items. */
    String rank(Map<String, String> p) {
        List<JsonObject> items = items(p.get("city_code"));
        items.sort((a, b) -> b.get("hits").getAsInt() - a.get("hits").getAsInt());
        JsonArray out = new JsonArray();
        items.stream().limit(10).forEach(out::add);
        return answer("item_list", out);
    }

    /** 1027: the words most searched in the city. */
    synchronized String hotWords(Map<String, String> p) {
        JsonArray out = new JsonArray();
        hotWords.getOrDefault(p.getOrDefault("city_code", ""), new HashMap<>()).entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue()).limit(8).forEach(w -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("key_word", w.getKey());
                    out.add(o);
                });
        return answer("item_list", out);
    }

    /** 1028: the city's items whose name holds the key word; a word that finds something counts as searched. */
    synchronized String search(Map<String, String> p) {
        String word = p.getOrDefault("key_word", "").trim().toLowerCase();
        String city = p.getOrDefault("city_code", "");
        JsonArray out = new JsonArray();
        for (JsonObject i : items(city)) if (!word.isEmpty() && i.get("item_name").getAsString().toLowerCase().contains(word)) out.add(i);
        if (out.size() > 0) hotWords.computeIfAbsent(city, c -> new LinkedHashMap<>()).merge(word, 1, Integer::sum);
        return answer("item_list", out);
    }

    /** 1023: today's weather and the next days', dated from today. */
    String weather(Map<String, String> p) {
        JsonElement days = read(s, "city/weather.json").getAsJsonObject().get(p.getOrDefault("city_code", ""));
        if (days == null) return Http.fail("1", "暂无该城市的天气");
        JsonArray out = new JsonArray();
        for (int i = 0; i < days.getAsJsonArray().size(); i++) {
            JsonObject d = days.getAsJsonArray().get(i).getAsJsonObject().deepCopy();
            d.addProperty("date", LocalDate.now().plusDays(i).toString());
            out.add(d);
        }
        return answer("currentList", out);
    }

    /** 1024: the adverts for the city and those for every city. */
    String adverts(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : read(s, "city/adverts.json").getAsJsonArray()) {
            String city = e.getAsJsonObject().get("city_code").getAsString();
            if (city.isEmpty() || city.equals(p.get("city_code"))) out.add(e);
        }
        return answer("advs", out);
    }

    /** 1006: the release for the city (or the general one); needupdate when it is newer than client_version. */
    String version(Map<String, String> p) {
        JsonObject all = read(s, "city/versions.json").getAsJsonObject();
        JsonObject r = all.has(p.getOrDefault("city_code", "")) ? all.getAsJsonObject(p.get("city_code")) : all.getAsJsonObject("*");
        boolean newer = r.get("version_code").getAsInt() > Http.num(p, "client_version", 0);
        JsonObject o = Http.ok();
        o.addProperty("desc", newer ? "发现新版本" : "已是最新版本");
        o.addProperty("needupdate", newer);
        r.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return abs(o).toString();
    }

    /** 1031: the city's start-up publicity page, or is_show "no". */
    String publicity(Map<String, String> p) {
        JsonElement pub = read(s, "city/publicity.json").getAsJsonObject().get(p.getOrDefault("city_code", ""));
        JsonObject o = Http.ok();
        if (pub == null) o.addProperty("is_show", "no");
        else pub.getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return abs(o).toString();
    }

    /** 1030: the client config for the city over the general one; BASE_URL is the image host's root. */
    String config(Map<String, String> p) {
        JsonObject all = read(s, "city/config.json").getAsJsonObject(), o = Http.ok();
        for (String key : new String[] {"*", p.getOrDefault("city_code", "")})
            if (all.has(key)) all.getAsJsonObject(key).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("BASE_URL", s.url() + "/");
        return abs(o).toString();
    }

    /** 1013: keeps the device and channel report. */
    synchronized String channelRecord(Map<String, String> p) {
        Map<String, String> r = new LinkedHashMap<>(p);
        r.remove("serviceType");
        r.put("time", LocalDateTime.now().format(TIME));
        channelRecords.add(r);
        return Http.ok().toString();
    }

    /** {"status":"0","desc":"success", key: value} with the server's addresses made absolute. */
    String answer(String key, JsonElement value) {
        JsonObject o = Http.ok();
        o.add(key, value);
        return abs(o).toString();
    }

    /** A copy in which every "/icity/…" or "/files/…" string is an absolute address on this server. */
    JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/icity/") || v.startsWith("/files/")) return new JsonPrimitive(s.url() + v);
        }
        return e;
    }

    static JsonElement read(StandInServer s, String file) {
        try {
            return s.readJson(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
