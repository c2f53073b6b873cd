// Backend stand-in: the app's HTTP API and file host, a plain JDK HttpServer on 127.0.0.1 with its data in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves every API path case-insensitively (GET or POST, params from query, form, JSON or
 * multipart), always answering {result, msg, data}. Files are served under /files/ and uploaded
 * with POST /upload. Paths under web/ answer HTML pages.
 */
public class Backend {

    public interface Api {
        Object call(Req r) throws Exception;
    }

    /** Thrown by an endpoint to answer with result code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The envelope; an endpoint returns one itself when its result is not plain 200. */
    public static class Reply {
        int result;
        String msg;
        Object data;
        String path;

        public Reply(int result, String msg, Object data) {
            this.result = result;
            this.msg = msg;
            this.data = data == null ? new Rec() : data;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();

    public static Backend start(int port) throws IOException {
        return new Backend(port, new File("stubs/backend/data"));
    }

    public static Backend start(int port, File dataDir) throws IOException {
        return new Backend(port, dataDir);
    }

    private Backend(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        Challenges challenges = new Challenges(store);
        Community community = new Community(store, challenges);
        Comments comments = new Comments(store);
        new Accounts(store).register(this);
        new AppInfo(store, challenges, community).register(this);
        new Models(store, comments, community).register(this);
        community.register(this);
        comments.register(this);
        new Messages(store).register(this);
        challenges.register(this);
        new Builds(store, comments).register(this);
        new Mall(store).register(this);
        new Courses(store).register(this);
        on("upload", r -> {
            Reply reply = new Reply(200, "ok", null);
            if (r.uploads.isEmpty()) throw new Fail(400, "no file");
            String path = r.uploads.get(0);
            reply.data = new Rec().with("path", path);
            reply.path = path;
            return reply;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    void on(String path, Api api) {
        routes.put(path.toLowerCase(), api);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API base, as the app's base URL (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The file host base, as the app's file URL (ends with "/"). */
    public String fileUrl() {
        return baseUrl() + "files/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = "";
        try {
            URI uri = ex.getRequestURI();
            path = uri.getRawPath() == null ? "" : uri.getRawPath();
            // a target starting with "//" (a base URL ending in "/" plus "/api/...") parses as an authority
            if (uri.getScheme() == null && uri.getRawAuthority() != null) path = uri.getRawAuthority() + path;
            path = URLDecoder.decode(path, "UTF-8").replaceAll("/+", "/").trim();
            while (path.startsWith("/")) path = path.substring(1);
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            path = path.trim();
            String key = path.toLowerCase();
            if (key.startsWith("files/")) {
                byte[] body = store.readFile(path.substring(6));
                if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), body);
                return;
            }
            Req r = new Req(ex, store);
            Api api = routes.get(key);
            if (api == null) {
                reply(ex, 404, new Reply(404, "no such endpoint: " + path, null), path);
                return;
            }
            Object out;
            try {
                out = api.call(r);
            } catch (Fail f) {
                out = new Reply(f.code, f.getMessage(), null);
            }
            if (out instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply(ex, 200, out instanceof Reply ? (Reply) out : new Reply(200, "ok", out), path);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, new Reply(500, "server error: " + e, null), path);
        }
    }

    private void reply(HttpExchange ex, int status, Reply reply, String path) throws IOException {
        System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + reply.result
                + (reply.result == 200 ? "" : " " + reply.msg));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".json")) return "application/json";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".xml")) return "text/xml";
        if (p.endsWith(".mp4")) return "video/mp4";
        return p.endsWith(".srt") || p.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        Backend b = start(port, data);
        System.out.println("[backend] listening on " + b.baseUrl() + " (files: " + b.fileUrl() + ")");
    }
}
