// Stand-in for the city platform's traffic violation service (/icity/exter.shtml): query a car's
// violations (1029) and delete a saved car (1011). The car register is stubs/data/violations/cars.json:
// plate, type, last four of the engine number, city. A car found by a user's query is kept as that user's
// (mobile, else imsi) until deleted; its violations then reach the user as personal notices (Messages).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class Violations {
    private static final Map<StandInServer, Violations> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer s;
    /** user (mobile or imsi) -> plate -> time the car was saved */
    private final Map<String, Map<String, String>> saved = new HashMap<>();

    private Violations(StandInServer s) {
        this.s = s;
    }

    static void install(StandInServer s) {
        Violations v = new Violations(s);
        ALL.put(s, v);
        s.service("1029", v::query);
        s.service("1011", v::delete);
    }

    static Violations of(StandInServer s) {
        return ALL.get(s);
    }

    /** A plate without its province character, upper case ("闽a12345" and "A12345" give "A12345"). */
    private static String plate(String carNo) {
        String p = carNo == null ? "" : carNo.trim().toUpperCase();
        return !p.isEmpty() && p.charAt(0) > 0x7f ? p.substring(1) : p;
    }

    private static String user(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        return mobile.isEmpty() ? p.getOrDefault("imsi", "") : mobile;
    }

    /** The registered car with this plate (and type, when given), or null. */
    private JsonObject car(Map<String, String> p) {
        String plate = plate(p.get("carNo")), full = p.getOrDefault("carNo", "").trim().toUpperCase();
        String type = p.getOrDefault("carType", "");
        for (JsonElement e : City.read(s, "violations/cars.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String no = c.get("carNo").getAsString();
            if (!plate.isEmpty() && plate.equals(plate(no)) && (full.equals(plate) || full.equals(no))
                    && (type.isEmpty() || type.equals(c.get("carType").getAsString()))) return c;
        }
        return null;
    }

    /**
     * 1029: imsi, mobile, carNo, carType, carLast4Code (and city_code when sent). A car that does not check
     * out is a finished query too: status "0" with an empty carNo and the reason in MSG, as the client reads it.
     */
    synchronized String query(Map<String, String> p) {
        JsonObject c = car(p), o = Http.ok();
        String city = p.getOrDefault("city_code", "");
        o.addProperty("carNo", "");
        if (c == null || !city.isEmpty() && !city.equals(c.get("city_code").getAsString())) {
            o.addProperty("MSG", "未查询到该车辆，请核对车牌号码和车辆类型");
        } else if (!c.get("last4").getAsString().equalsIgnoreCase(p.getOrDefault("carLast4Code", "").trim())) {
            o.addProperty("MSG", "发动机号后4位不正确");
        } else {
            JsonArray list = c.getAsJsonArray("violations");
            o.addProperty("carNo", c.get("carNo").getAsString());
            o.addProperty("carType", c.get("carType").getAsString());
            o.addProperty("MSG", list.size() == 0 ? "该车辆暂无违章记录" : "该车辆共有" + list.size() + "条违章记录");
            o.add("carWZInfo", list);
            String now = LocalDateTime.now().format(City.TIME);
            saved.computeIfAbsent(user(p), u -> new LinkedHashMap<>()).putIfAbsent(c.get("carNo").getAsString(), now);
        }
        return o.toString();
    }

    /** 1011: forgets the user's saved car. */
    synchronized String delete(Map<String, String> p) {
        JsonObject c = car(p);
        if (c == null) return Http.fail("1", "该车辆不存在");
        Map<String, String> cars = saved.get(user(p));
        if (cars != null) cars.remove(c.get("carNo").getAsString());
        return Http.ok().toString();
    }

    /** The violations of the cars saved by this mobile or imsi, as notices (msgType 4) dated when the car was saved. */
    synchronized List<JsonObject> notices(String mobile, String imsi) {
        List<JsonObject> out = new ArrayList<>();
        Map<String, String> cars = new LinkedHashMap<>();
        for (String u : new String[] {mobile, imsi}) if (u != null && !u.isEmpty() && saved.containsKey(u)) cars.putAll(saved.get(u));
        for (JsonElement e : City.read(s, "violations/cars.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String no = c.get("carNo").getAsString();
            if (!cars.containsKey(no)) continue;
            JsonArray list = c.getAsJsonArray("violations");
            for (int i = 0; i < list.size(); i++) {
                JsonObject v = list.get(i).getAsJsonObject(), n = new JsonObject();
                n.addProperty("id", "wz-" + no + "-" + i);
                n.addProperty("msgType", "4");
                n.addProperty("title", "违章提醒");
                n.addProperty("desc", "您的车辆" + no + "于" + v.get("wzTime").getAsString() + "在" + v.get("wzAddress").getAsString()
                        + v.get("wfxx").getAsString() + "，扣" + v.get("kfz").getAsString() + "分，罚款"
                        + v.get("fkje").getAsString() + "元。");
                n.addProperty("date", cars.get(no));
                n.addProperty("author", "交警");
                n.addProperty("carNo", no);
                out.add(n);
            }
        }
        return out;
    }
}
