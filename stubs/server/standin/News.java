// Stand-in for the news host (http://news.city.example/httpClientParser/...): a city's news channels per
// type ("0" city news, "1" and "2" government lists), a channel's news newest first with paging (refresh,
// or the items older than the last one shown) and an article's content. Data: stubs/data/news
// (channels.json: city, by the first four digits of its code -> type -> channels; articles.json: every
// article with its channel); the pictures are served from stubs/data/images.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class News {
    private static final String[] SUMMARY = {"resultDetail_id", "title", "description", "pubDate", "imageUrl",
            "bigImgUrl", "source", "channelID"};
    private static final String[] CONTENT = {"resultDetail_id", "title", "pubDate", "source", "comment", "link"};

    private final StandInServer s;
    private final JsonObject channels;
    private final List<JsonObject> articles = new ArrayList<>();

    private News(StandInServer s) {
        this.s = s;
        channels = City.read(s, "news/channels.json").getAsJsonObject();
        City.read(s, "news/articles.json").getAsJsonArray().forEach(a -> articles.add(a.getAsJsonObject()));
        articles.sort((a, b) -> Long.compare(id(b), id(a)));
    }

    static void install(StandInServer s) {
        News n = new News(s);
        s.json("/httpClientParser/getSMenuNewsZWList", n::channels);
        s.json("/httpClientParser/getNewsZWInfo", n::list);
        s.json("/httpClientParser/getNewsZWInfoById", n::content);
    }

    private static long id(JsonObject a) {
        return Long.parseLong(a.get("resultDetail_id").getAsString());
    }

    /** The channels of a city for a type; the city is known by the first four digits of its code (3501, 350100). */
    String channels(Map<String, String> p) {
        String code = p.getOrDefault("cityCode", "");
        JsonObject city = channels.getAsJsonObject(code.substring(0, Math.min(4, code.length())));
        JsonElement list = city == null ? null : city.get(p.getOrDefault("type", ""));
        if (list == null) return Http.fail("1", "暂无该类新闻");
        JsonObject o = Http.ok();
        o.add("newsColumnList", list);
        return o.toString();
    }

    /** rowsCount items of a channel, newest first; operationType "2" gives those older than maxID. */
    String list(Map<String, String> p) {
        String channel = p.getOrDefault("channelID", "");
        boolean more = "2".equals(p.get("operationType"));
        long maxId = Http.num(p, "maxID", 0);
        int rows = Http.num(p, "rowsCount", 20);
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            if (out.size() >= rows) break;
            if (!a.get("channelID").getAsString().equals(channel) || more && id(a) >= maxId) continue;
            JsonObject item = new JsonObject();
            for (String k : SUMMARY) item.add(k, a.get(k));
            for (String k : new String[] {"imageUrl", "bigImgUrl"}) {
                String url = a.get(k).getAsString();
                if (url.startsWith("/")) item.addProperty(k, s.url() + url);
            }
            out.add(item);
        }
        JsonObject o = Http.ok();
        o.add("newsSummaryList", out);
        return o.toString();
    }

    /** An article: its title, time, source, body (HTML) and link. */
    String content(Map<String, String> p) {
        for (JsonObject a : articles) {
            if (a.get("resultDetail_id").getAsString().equals(p.get("id"))) {
                JsonObject o = Http.ok();
                for (String k : CONTENT) o.add(k, a.get(k));
                return o.toString();
            }
        }
        return Http.fail("1", "新闻不存在");
    }
}
