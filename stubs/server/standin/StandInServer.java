// Stand-in for the app's remote servers: the city platform's service dispatcher (/icity/exter.shtml),
// its image and download hosts, the signed TOP-style API (/router/rest) and, as later modules add them,
// the news, road and SOAP hosts. It runs in-process on 127.0.0.1 for the tests and the start command,
// and answers from the plain data files under stubs/data (system property standin.data overrides).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** A JSON endpoint: gets the request's params (query string and form body merged), returns the body. */
    public interface Service {
        String answer(Map<String, String> params) throws Exception;
    }

    /** A raw handler: reads the exchange and sends its own reply (Http.send/json). */
    public interface Route {
        void handle(HttpExchange ex) throws Exception;
    }

    /** Each module adds its routes here; a new module is one class with a static install(StandInServer). */
    private void installModules() {
        StaticFiles.install(this);
        TopApi.install(this);
        City.install(this);
        Violations.install(this);
        Accounts.install(this);
        Messages.install(this);
        External.install(this);
        News.install(this);
        Geye.install(this);
        Road.install(this);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dataDir;
    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, Service> methods = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("standin.data", "stubs/data")).toAbsolutePath().normalize();
        if (!dataDir.toFile().isDirectory()) throw new IOException("stand-in data directory not found: " + dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        path("/icity/exter.shtml", ex -> {
            if (!ex.getRequestURI().getPath().equals("/icity/exter.shtml")) { Http.json(ex, 404, Http.fail("-1", "not found")); return; }
            Map<String, String> p = Http.params(ex);
            String code = p.getOrDefault("serviceType", "");
            Service s = services.get(code);
            if (s == null) Http.json(ex, 404, Http.fail("-1", "unknown serviceType " + code));
            else Http.json(ex, 200, s.answer(p));
        });
        installModules();
    }

    private static StandInServer shared;

    /** One server for the whole JVM, on a free port (the tests and the start command use it). */
    public static synchronized StandInServer shared() {
        if (shared == null) shared = start(0);
        return shared;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers a handler for /icity/exter.shtml?serviceType=code. */
    public void service(String code, Service s) {
        if (services.putIfAbsent(code, s) != null) throw new IllegalArgumentException("serviceType taken: " + code);
    }

    /** Registers a method of the signed API at /router/rest; "area/list" and "/area/list" are the same name. */
    public void method(String name, Service s) {
        if (methods.putIfAbsent(methodName(name), s) != null) throw new IllegalArgumentException("method taken: " + name);
    }

    Service methodFor(String name) {
        return name == null ? null : methods.get(methodName(name));
    }

    static String methodName(String name) {
        return name.startsWith("/") ? name.substring(1) : name;
    }

    /** Registers a JSON endpoint at exactly this path (GET or POST, params as for service()). */
    public void json(String exactPath, Service s) {
        path(exactPath, ex -> {
            if (!ex.getRequestURI().getPath().equals(exactPath)) Http.json(ex, 404, Http.fail("-1", "not found"));
            else Http.json(ex, 200, s.answer(Http.params(ex)));
        });
    }

    /** Registers a raw handler for every path under this prefix (SOAP, XML, uploads...). Errors become HTTP 500. */
    public void path(String prefix, Route h) {
        http.createContext(prefix, ex -> {
            try {
                h.handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                if (ex.getResponseCode() == -1) {
                    try { Http.json(ex, 500, Http.fail("-1", "server error: " + t)); } catch (IOException ignored) { }
                }
            } finally {
                ex.close();
            }
        });
    }

    /** A file under the data directory. */
    public Path data(String relative) {
        return dataDir.resolve(relative);
    }

    /** Reads and parses a JSON data file (UTF-8). */
    public JsonElement readJson(String relative) throws IOException {
        return JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(data(relative)), StandardCharsets.UTF_8));
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }
}
