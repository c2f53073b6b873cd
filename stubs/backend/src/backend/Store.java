// Backend stand-in: the state kept in memory, the catalogue read from stubs/backend/data, and helpers the areas share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times are epoch seconds; in the data files "@Nd" means N days from the server's start. Keys of a
 * record that start with "_" are private and left out of every answer.
 */
public class Store {

    static final Pattern DAYS = Pattern.compile("@(-?\\d+)d");
    /** Fields the app reads as a string holding JSON; the data files may write them as JSON. */
    static final Set<String> JSON_STRINGS = new HashSet<>(java.util.Arrays.asList("title", "content", "rule",
            "model_name", "model_title", "x_number", "com_pic", "offical_mark", "offical_pic", "video_path_list",
            "model_number", "param", "build_title", "youhuima", "com_mark"));

    final File dataDir;
    final Random random = new Random();
    private final Map<String, Integer> ids = new HashMap<>();

    final Map<Integer, Rec> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** Verification codes by target ("email:a@b", "mobile:123", "cancel:7"). */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    final Map<Integer, Rec> officials = new LinkedHashMap<>();
    /** model_id -> user_id -> score. */
    final Map<Integer, Map<Integer, Double>> ratings = new HashMap<>();
    final Map<Integer, Rec> configs = new LinkedHashMap<>();
    final Map<Integer, Rec> guis = new LinkedHashMap<>();

    final Map<Integer, Rec> posts = new LinkedHashMap<>();
    /** com_id -> user_id -> thumb_id. */
    final Map<Integer, Map<Integer, Integer>> likes = new HashMap<>();
    /** "com_id:user_id" of dislikes, collects and installed mods. */
    final Set<String> dislikes = new HashSet<>();
    final Set<String> collects = new HashSet<>();
    final Map<Integer, Rec> comments = new LinkedHashMap<>();
    final Map<Integer, Rec> messages = new LinkedHashMap<>();
    final Map<Integer, Rec> buildMap = new LinkedHashMap<>();
    final List<Rec> coinLog = new ArrayList<>();
    final List<Rec> reports = new ArrayList<>();
    final List<Rec> feedback = new ArrayList<>();

    /** The catalogue, one record per data file. */
    final Rec app;
    final Rec official;
    final Rec community;
    final Rec challenges;
    final Rec builds;
    final Rec mall;
    final Rec courses;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        app = load("app");
        official = load("official");
        community = load("community");
        challenges = load("challenges");
        builds = load("builds");
        mall = load("mall");
        courses = load("courses");
        for (Rec u : community.recs("users")) {
            users.put(u.i("user_id"), fillUser(u));
            seen("user", u.i("user_id"));
        }
        for (Rec m : official.recs("models")) officials.put(m.i("model_id"), m);
        for (Rec x : builds.recs("builds")) {
            buildMap.put(x.i("build_id"), x);
            seen("build", x.i("build_id"));
        }
        for (Rec p : community.recs("posts")) {
            posts.put(p.i("com_id"), p);
            seen("post", p.i("com_id"));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The next id of a table; ids start at 1, or after the highest id seen in the data. */
    int next(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    void seen(String table, int id) {
        if (id > ids.getOrDefault(table, 0)) ids.put(table, id);
    }

    private Rec load(String name) throws IOException {
        File f = new File(dataDir, name + ".json");
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return toRec(JsonParser.parseString(text));
    }

    static Rec toRec(JsonElement e) {
        Object o = toJava(e);
        return o instanceof Rec ? (Rec) o : new Rec();
    }

    /** A JSON list held in a string, as its elements (objects become records). */
    @SuppressWarnings("unchecked")
    static List<Object> parseList(String json) {
        String t = json.trim();
        return t.startsWith("[") ? (List<Object>) toJava(JsonParser.parseString(t)) : new ArrayList<>();
    }

    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                JsonElement v = en.getValue();
                boolean asText = JSON_STRINGS.contains(en.getKey()) && (v.isJsonObject() || v.isJsonArray());
                r.put(en.getKey(), asText ? v.toString() : toJava(v));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(toJava(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsLong() : (Object) d;
        }
        String s = p.getAsString();
        Matcher m = DAYS.matcher(s);
        return m.matches() ? (Object) (now() + Long.parseLong(m.group(1)) * 86400) : s;
    }

    // ---- files

    /** An uploaded file, or one under data/files; null when there is none. */
    byte[] readFile(String path) throws IOException {
        if (files.containsKey(path)) return files.get(path);
        File root = new File(dataDir, "files").getCanonicalFile();
        File f = new File(root, path).getCanonicalFile();
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) return null;
        return Files.readAllBytes(f.toPath());
    }

    /** Stores an upload and answers its path relative to the file host. */
    String saveUpload(int uid, String filename, byte[] data) {
        String name = new File(filename.replace('\\', '/')).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "file";
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000));
        String path = "u/" + uid + "/" + stamp + "_" + name;
        files.put(path, data);
        return path;
    }

    // ---- users

    static final String[] USER_KEYS = {"user_id", "nick_name", "login_time", "mobile", "email", "birth", "gender",
            "head_path", "language", "region", "type", "salt", "sys_msg_read_record", "sys_msg_delete_record",
            "year", "month", "day", "country", "country_pre", "area", "thumb_count", "share_count", "collect_count",
            "comment_count", "com_score", "mod_count", "model_number"};

    Rec fillUser(Rec u) {
        for (String k : USER_KEYS) if (!u.containsKey(k)) u.put(k, "");
        for (String k : new String[]{"birth", "type", "thumb_count", "share_count", "collect_count", "comment_count",
                "com_score", "mod_count"}) {
            if (u.s(k).isEmpty()) u.put(k, 0);
        }
        if (u.s("head_path").isEmpty()) u.put("head_path", app.s("default_head"));
        return u;
    }

    /** The public user info with its counters worked out from the posts. */
    Rec userInfo(int uid) {
        Rec u = users.get(uid);
        if (u == null) return new Rec();
        int thumbs = 0, collected = 0, mods = 0, commented = 0;
        for (Rec p : posts.values()) {
            if (p.i("user_id") != uid) continue;
            thumbs += likes.getOrDefault(p.i("com_id"), new HashMap<>()).size();
            collected += p.i("collect_count");
            commented += p.i("cot_count");
            if (p.i("build_id") > 0) mods++;
        }
        Rec out = u.copy();
        out.keySet().removeIf(k -> k.startsWith("_"));
        return out.with("thumb_count", thumbs).with("collect_count", collected).with("comment_count", commented)
                .with("mod_count", mods);
    }

    /** Another user's info, without the account's private fields. */
    Rec profile(int uid) {
        Rec out = userInfo(uid);
        for (String k : new String[]{"email", "mobile", "salt", "sys_msg_read_record", "sys_msg_delete_record"}) out.put(k, "");
        return out;
    }

    /** Author fields a post, comment or message shows. */
    Rec author(int uid) {
        Rec u = users.get(uid);
        return new Rec().with("nick_name", u == null ? "" : u.s("nick_name"))
                .with("head_path", u == null ? app.s("default_head") : u.s("head_path"));
    }

    // ---- posts

    /** A post as the viewer sees it. */
    Rec blog(Rec post, int viewer) {
        Rec b = post.copy();
        b.keySet().removeIf(k -> k.startsWith("_"));
        int id = post.i("com_id");
        Map<Integer, Integer> l = likes.getOrDefault(id, new HashMap<>());
        b.putAll(author(post.i("user_id")));
        b.with("thumb_count", l.size())
                .with("thumb_flag", l.containsKey(viewer) ? 1 : 0)
                .with("thumb_id", l.getOrDefault(viewer, 0))
                .with("dislike_flag", dislikes.contains(id + ":" + viewer) ? 1 : 0)
                .with("is_mod", collects.contains(id + ":" + viewer) ? 1 : 0);
        return b;
    }

    List<Rec> blogs(List<Rec> list, int viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : list) out.add(blog(p, viewer));
        return out;
    }

    /** Hot order: likes, downloads and comments, newer first on a tie. */
    double heat(Rec post) {
        return likes.getOrDefault(post.i("com_id"), new HashMap<>()).size() * 3 + post.i("collect_count") * 2
                + post.i("cot_count") + post.i("scan_count") * 0.1 + post.l("create_time") / 1e10;
    }

    Rec post(int comId) {
        Rec p = posts.get(comId);
        if (p == null) throw new Backend.Fail(404, "The post does not exist");
        return p;
    }

    // ---- robots in a user's library

    /** A robot copied into a user's library, with the tmp_* paths the app downloads it from. */
    Rec copyConfig(int uid, Rec from, int comId, int buildId, int comFrom) {
        int id = next("config");
        long now = now();
        Rec c = new Rec().with("model_id", id).with("user_id", uid).with("model_name", from.s("model_name"))
                .with("model_title", from.s("model_title")).with("model_type", from.s("model_type"))
                .with("x_number", from.s("x_number")).with("model_xml_path", from.s("com_xml_path"))
                .with("model_pic_path", from.s("com_xml_pic")).with("com_id", comId).with("build_id", buildId)
                .with("com_from", comFrom).with("is_collect", 1).with("model_status", 1).with("error_type", "")
                .with("create_time", now).with("update_time", now);
        configs.put(id, c);
        return c.copy().with("tmp_model_xml_path", from.s("com_xml_path")).with("tmp_model_xml_pic", from.s("com_xml_pic"));
    }

    /** The programs of a shared robot copied to a user's robot. */
    List<Rec> copyGuis(int uid, int modelId, List<Rec> from, int buildId, int comFrom) {
        List<Rec> out = new ArrayList<>();
        long now = now();
        for (Rec g : from) {
            int id = next("gui");
            Rec c = new Rec().with("gui_id", id).with("model_id", modelId).with("user_id", uid)
                    .with("gui_name", g.s("gui_name")).with("source_path", g.s("source_path")).with("code_path", "")
                    .with("gui_create_time", now).with("gui_update_time", now).with("del_list", "").with("add_list", "")
                    .with("build_id", buildId).with("com_from", comFrom);
            guis.put(id, c);
            out.add(c.copy().with("tmp_source_path", g.s("source_path")));
        }
        return out;
    }

    // ---- messages and coins

    /** A message for a user about another user's action; none when one acts on one's own. */
    void notify(int to, int from, int type, String content, Rec refs) {
        if (to == from || !users.containsKey(to)) return;
        int id = next("message");
        Rec m = new Rec().with("mess_id", id).with("_to", to).with("type", type).with("category", 1)
                .with("flag", 0).with("display", 1).with("link", "").with("com_id", 0).with("build_id", 0)
                .with("act_id", from).with("cot_id", 0).with("level_id", 0).with("youhuima", "").with("cancle", 0)
                .with("content", content).with("create_time", now());
        m.putAll(author(from));
        m.putAll(refs);
        messages.put(id, m);
    }

    /** Adds (or spends, when negative) coins and logs the change. */
    void coins(int uid, int type, int score) {
        Rec u = users.get(uid);
        if (u == null || score == 0) return;
        u.put("com_score", u.i("com_score") + score);
        coinLog.add(new Rec().with("mess_id", coinLog.size() + 1).with("user_id", uid).with("type", type)
                .with("score", score).with("rate", "").with("content", "").with("display", 1)
                .with("create_time", now()));
    }

    static <T> List<T> page(List<T> all, int page, int len) {
        int from = Math.min(all.size(), (page - 1) * len);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + len)));
    }

    static String json(Object o) {
        return Backend.GSON.toJson(o);
    }

    static boolean contains(String hay, String needle) {
        return hay.toLowerCase().contains(needle.toLowerCase());
    }
}
