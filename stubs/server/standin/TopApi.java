// Stand-in for the signed TOP-style REST API (the string resource surfing_url, <server>/router/rest) that
// com.welravia.android.api.DefaultClient/RestClient call: it checks app_key and sign against
// stubs/data/api/apps.json, then runs the method named by the `method` param. Errors come back as the
// flat JSON that Gson maps onto FFCSResponse: {"errorCode":"..","msg":".."}.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class TopApi {
    static void install(StandInServer s) {
        s.path("/router/rest", ex -> handle(s, ex));
        s.method("area/list", p -> {
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", "1");
            o.add("areas", s.readJson("api/areas.json"));
            return o.toString();
        });
    }

    static void handle(StandInServer s, HttpExchange ex) throws Exception {
        Map<String, String> p = Http.params(ex);
        JsonElement secret = s.readJson("api/apps.json").getAsJsonObject().get(p.getOrDefault("app_key", ""));
        if (secret == null) {
            Http.json(ex, 200, error("29", "Invalid app key"));
        } else if (!sign(p, secret.getAsString()).equals(p.get("sign"))) {
            Http.json(ex, 200, error("25", "Invalid signature"));
        } else {
            StandInServer.Service m = s.methodFor(p.get("method"));
            if (m == null) {
                Http.json(ex, 404, error("22", "Invalid method: " + p.get("method")));
                return;
            }
            String body;
            try {
                body = m.answer(p);
            } catch (Exception e) {
                e.printStackTrace();
                Http.json(ex, 500, error("15", "Remote service error: " + e));
                return;
            }
            Http.json(ex, 200, body);
        }
    }

    /** The sign the client must send: hmac over all params but sign, or md5 over key and timestamp. */
    static String sign(Map<String, String> p, String secret) throws Exception {
        if ("hmac".equals(p.get("sign_method"))) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
                if (!e.getKey().equals("sign") && !e.getKey().isEmpty() && e.getValue() != null && !e.getValue().isEmpty()) {
                    sb.append(e.getKey()).append(e.getValue());
                }
            }
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            return hex(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
        }
        String text = secret + "app_key" + p.get("app_key") + "timestamp" + p.getOrDefault("timestamp", "") + secret;
        return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    static String error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("msg", msg);
        return o.toString();
    }
}
