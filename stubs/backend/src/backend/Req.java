// Backend stand-in: one request's params (query, form, JSON or multipart alike) and its session.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Param names are matched case-insensitively and a trailing "[]" is dropped. A file part of a
 * multipart body is stored on the file host and its param holds the stored path.
 */
public class Req {

    private final Store store;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The JSON body when there is one. */
    JsonObject json = new JsonObject();
    /** Paths of the files uploaded with this request, in order. */
    final List<String> uploads = new ArrayList<>();
    String token;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("PHPSESSID") && !kv[1].isEmpty()) token = kv[1];
            }
        }
        if (token == null) token = ex.getRequestHeaders().getFirst("token");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim());
        } else if (type.contains("json") || text.startsWith("{")) {
            parseJson(text);
        } else if (!text.isEmpty()) {
            parseForm(text);
        }
        // a JSON object sent as one form field
        for (String k : new String[]{"json", "data"}) if (s(k).trim().startsWith("{")) parseJson(s(k).trim());
        if (token == null || token.isEmpty()) token = s("token");
        if (token.isEmpty()) token = s("phpsessid");
    }

    private void add(String key, String value) {
        key = key.trim().toLowerCase();
        if (key.endsWith("[]")) key = key.substring(0, key.length() - 2);
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            add(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseJson(String text) {
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) return;
        json = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : json.entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonNull()) continue;
            add(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF after the delimiter
            int end = indexOf(body, delim, start);
            if (end < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, end - 2);
            byte[] data = new byte[dataEnd - headEnd - 4];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (name != null) {
                if (filename != null) {
                    uploads.add(store.saveUpload(uidOrZero(), filename, data));
                    add(name, uploads.get(uploads.size() - 1));
                }
                else add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end;
        }
    }

    private static String headerValue(String head, String key) {
        for (String part : head.split(";|\r\n")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public boolean has(String name) {
        return params.containsKey(name.toLowerCase());
    }

    /** The first value of the first given name present, or "". */
    public String s(String... names) {
        for (String n : names) {
            List<String> v = params.get(n.toLowerCase());
            if (v != null && !v.isEmpty()) return v.get(0);
        }
        return "";
    }

    public long l(String... names) {
        try {
            String v = s(names).trim();
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int i(String... names) {
        return (int) l(names);
    }

    public double d(String... names) {
        try {
            String v = s(names).trim();
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** All values of a list param: repeated keys, a JSON array or a comma list. */
    public List<String> all(String name) {
        List<String> out = new ArrayList<>();
        List<String> vs = params.get(name.toLowerCase());
        if (vs == null) return out;
        for (String v : vs) {
            String t = v.trim();
            if (t.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) {
                    out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
            } else if (!t.isEmpty()) {
                for (String p : t.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
            }
        }
        return out;
    }

    /** A list param read as ints; an element that is an object gives its field key (e.g. com_id). */
    public List<Integer> ints(String name, String key) {
        List<Integer> out = new ArrayList<>();
        for (String v : all(name)) {
            try {
                if (v.startsWith("{")) {
                    Rec o = Store.toRec(JsonParser.parseString(v));
                    if (o.containsKey(key)) out.add(o.i(key));
                } else {
                    out.add((int) Double.parseDouble(v));
                }
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return out;
    }

    /** A param holding a JSON object (sent as JSON or as a JSON string). */
    public Rec obj(String name) {
        String v = s(name).trim();
        return v.startsWith("{") ? Store.toRec(JsonParser.parseString(v)) : new Rec();
    }

    public int page() {
        return Math.max(1, i("page", "pageindex", "page_no"));
    }

    public int len(int def) {
        int n = i("length", "len", "size", "pagesize", "page_size");
        return n > 0 ? n : def;
    }

    /** The user of the session, or null when the request carries no valid token. */
    public Rec userOrNull() {
        Integer uid = store.sessions.get(token);
        return uid == null ? null : store.users.get(uid);
    }

    public int uidOrZero() {
        Rec u = userOrNull();
        return u == null ? 0 : u.i("user_id");
    }

    /** The user of the session; a missing or stale token answers 401. */
    public Rec user() {
        Rec u = userOrNull();
        if (u == null) throw new Backend.Fail(401, "Please log in first");
        return u;
    }

    public int uid() {
        return user().i("user_id");
    }
}
