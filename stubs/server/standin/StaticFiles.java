// Stand-in for the platform's image host (GET /icity/images/<name>, icons and pictures) and its download
// host (GET /files/<name>, resumable with Range as the app's Downloader uses it). Serves stubs/data/images
// and stubs/data/files.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StaticFiles {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "jpeg", "image/jpeg", "gif", "image/gif", "bmp", "image/bmp", "webp", "image/webp",
            "apk", "application/vnd.android.package-archive", "html", "text/html;charset=UTF-8",
            "json", "application/json;charset=UTF-8", "xml", "text/xml;charset=UTF-8");

    static void install(StandInServer s) {
        s.path("/icity/images/", ex -> serve(ex, s.data("images"), "/icity/images/"));
        s.path("/files/", ex -> serve(ex, s.data("files"), "/files/"));
    }

    static void serve(HttpExchange ex, Path dir, String prefix) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            Http.send(ex, 405, "text/plain", "method not allowed".getBytes());
            return;
        }
        Path root = dir.toAbsolutePath().normalize();
        Path f = root.resolve(ex.getRequestURI().getPath().substring(prefix.length())).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) {
            Http.send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        byte[] all = Files.readAllBytes(f);
        String name = f.getFileName().toString();
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT),
                "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || m.group(1).isEmpty() && m.group(2).isEmpty()) {
            Http.send(ex, 200, type, all);
            return;
        }
        long size = all.length, from, to;
        if (m.group(1).isEmpty()) { // suffix range: the last n bytes
            from = Math.max(0, size - Long.parseLong(m.group(2)));
            to = size - 1;
        } else {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? size - 1 : Math.min(Long.parseLong(m.group(2)), size - 1);
        }
        if (from >= size || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
            Http.send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(all, (int) from, part, 0, part.length);
        Http.send(ex, 206, type, part);
    }
}
