// Stand-in for the city platform's push messages and feedback (/icity/exter.shtml): the poll for new
// messages (1025: per city and user, those published since a time and not yet given to that device),
// feedback (1003, stored) and the replies to it (1026). Messages start from stubs/data/messages/messages.json,
// feedback from feedback.json; a test publishes a message or answers feedback with its own calls.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Messages {
    private static final Map<StandInServer, Messages> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    /** Keys of a stored message that say whom it is for; they are not sent. */
    private static final String[] TARGET = {"city_code", "mobile", "imsi"};

    private final StandInServer s;
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Set<String>> delivered = new HashMap<>();
    private int nextId = 1;

    private Messages(StandInServer s) {
        this.s = s;
        City.read(s, "messages/messages.json").getAsJsonArray().forEach(m -> messages.add(m.getAsJsonObject()));
        City.read(s, "messages/feedback.json").getAsJsonArray().forEach(f -> feedback.add(f.getAsJsonObject()));
        for (JsonObject f : feedback) nextId = Math.max(nextId, f.get("id").getAsInt() + 1);
    }

    static void install(StandInServer s) {
        Messages m = new Messages(s);
        ALL.put(s, m);
        s.service("1025", m::poll);
        s.service("1003", m::advice);
        s.service("1026", m::replies);
    }

    /** The module of a running server, for a test's own calls. */
    public static Messages of(StandInServer s) {
        return ALL.get(s);
    }

    private static String now() {
        return LocalDateTime.now().format(City.TIME);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Test only: publishes a message now. json holds the Message fields (title, desc, msgType, category,
     * link, pkg, cls, carNo...) and, to narrow it, city_code, mobile or imsi. Returns its id.
     */
    public synchronized String publish(String json) {
        JsonObject m = JsonParser.parseString(json).getAsJsonObject();
        if (!m.has("id")) m.addProperty("id", "m" + System.nanoTime());
        m.addProperty("date", now());
        messages.add(m);
        return m.get("id").getAsString();
    }

    /**
     * Test only: answers the oldest unanswered feedback of this mobile (or imsi) and pushes the reply to
     * its sender as a message of type 2. False when there is none.
     */
    public synchronized boolean answerFeedback(String mobileOrImsi, String reply) {
        for (JsonObject f : feedback) {
            if (!str(f, "reply").isEmpty() || !mobileOrImsi.equals(str(f, "mobile")) && !mobileOrImsi.equals(str(f, "imsi"))) continue;
            f.addProperty("reply", reply);
            f.addProperty("replyDate", now());
            JsonObject m = new JsonObject();
            m.addProperty("id", "fb-" + str(f, "id"));
            m.addProperty("msgType", "2");
            m.addProperty("title", "您的意见有了回复");
            m.addProperty("desc", reply);
            m.addProperty("date", now());
            String to = str(f, "mobile").isEmpty() ? "imsi" : "mobile";
            m.addProperty(to, str(f, to));
            messages.add(m);
            return true;
        }
        return false;
    }

    private static boolean isFor(JsonObject m, String key, String value) {
        String want = str(m, key);
        return want.isEmpty() || want.equals(value);
    }

    /** 1025: imsi, mobile, city_code and optionally time ("yyyy-MM-dd HH:mm:ss"): new messages for this device. */
    synchronized String poll(Map<String, String> p) {
        String imsi = p.getOrDefault("imsi", ""), mobile = p.getOrDefault("mobile", ""), since = p.getOrDefault("time", "");
        String device = imsi.isEmpty() ? mobile : imsi, now = now();
        Set<String> given = delivered.computeIfAbsent(device, d -> new HashSet<>());
        List<JsonObject> all = new ArrayList<>(messages);
        all.addAll(Violations.of(s).notices(mobile, imsi));
        JsonArray out = new JsonArray();
        all.stream().filter(m -> isFor(m, "city_code", p.get("city_code")) && isFor(m, "mobile", mobile) && isFor(m, "imsi", imsi))
                .filter(m -> str(m, "date").compareTo(now) <= 0 && str(m, "date").compareTo(since) > 0 && !given.contains(str(m, "id")))
                .sorted(Comparator.comparing(m -> str(m, "date"))).forEach(m -> {
                    given.add(str(m, "id"));
                    JsonObject o = m.deepCopy();
                    for (String k : TARGET) o.remove(k);
                    out.add(o);
                });
        return City.of(s).answer("list", out);
    }

    /** 1003: stores the advice of imsi/mobile. */
    synchronized String advice(Map<String, String> p) {
        String advice = p.getOrDefault("advice", "").trim();
        if (advice.isEmpty()) return Http.fail("1", "意见内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(nextId++));
        for (String k : new String[] {"mobile", "imsi", "adviceType", "client_type", "client_version", "model"}) {
            f.addProperty(k, p.getOrDefault(k, ""));
        }
        f.addProperty("advice", advice);
        f.addProperty("date", now());
        f.addProperty("reply", "");
        f.addProperty("replyDate", "");
        feedback.add(f);
        JsonObject o = Http.ok();
        o.addProperty("desc", "提交成功，感谢您的宝贵意见");
        return o.toString();
    }

    /** 1026: the advice sent from this mobile or this imsi, with the replies, newest first. */
    synchronized String replies(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", ""), imsi = p.getOrDefault("imsi", "");
        JsonArray out = new JsonArray();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            JsonObject f = feedback.get(i);
            if (!mobile.isEmpty() && mobile.equals(str(f, "mobile")) || !imsi.isEmpty() && imsi.equals(str(f, "imsi"))) {
                JsonObject item = new JsonObject();
                for (String k : new String[] {"advice", "reply", "date", "replyDate"}) item.addProperty(k, str(f, k));
                out.add(item);
            }
        }
        JsonObject o = Http.ok();
        o.add("list", out);
        return o.toString();
    }
}
