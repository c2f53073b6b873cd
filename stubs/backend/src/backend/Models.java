// Backend stand-in: official robot models (list, detail, rating) and the cloud copy of each user's robots and programs.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Models {

    static final String[] CONFIG_KEYS = {"model_name", "model_title", "model_type", "model_number", "model_cell",
            "model_wheel", "model_vision", "model_rod", "model_status", "model_xml_path", "model_pic_path", "x_number",
            "build_id", "com_id", "com_from", "is_collect", "error_type", "create_ip", "update_ip"};
    static final String[] GUI_KEYS = {"gui_name", "source_path", "code_path", "del_list", "add_list", "build_id",
            "com_from", "gui_create_ip", "gui_update_ip"};

    private final Store store;
    private final Comments comments;
    private final Community community;

    Models(Store store, Comments comments, Community community) {
        this.store = store;
        this.comments = comments;
        this.community = community;
    }

    void register(Backend b) {
        b.on("api/model/modelOfficeList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec m : store.officials.values()) if (m.l("update_time") > r.l("lastTime", "last_time")) out.add(view(m, r.uidOrZero()));
            return new Rec().with("list", out);
        });
        b.on("api/model/modelOfficeListv2", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec m : store.officials.values()) out.add(view(m, r.uidOrZero()));
            return new Rec().with("list", out);
        });
        b.on("api/model/detailOfficeModel", r -> {
            Rec m = official(r.i("model_id"));
            int page = r.page(), len = r.len(10);
            List<Rec> tops = comments.tops(2, m.i("model_id"));
            List<Rec> shown = new ArrayList<>();
            for (Rec c : Store.page(tops, page, len)) shown.add(comments.view(c));
            List<Rec> related = community.filter(5, 0, m.s("model_mark"));
            return new Rec().with("list", view(m, r.uidOrZero()))
                    .with("comment_list", comments.preview(2, m.i("model_id"), 0).with("list", shown))
                    .with("community_list", store.blogs(Store.page(related, page, len), r.uidOrZero()));
        });
        b.on("api/model/officeScoreApi", r -> {
            int uid = r.uid();
            Rec m = official(r.i("model_id"));
            double score = r.d("score");
            if (score < 0 || score > 5) throw new Backend.Fail(400, "The score is out of range");
            store.ratings.computeIfAbsent(m.i("model_id"), k -> new HashMap<>()).put(uid, score);
            m.put("score_update_time", Store.now());
            return new Rec().with("office_score", view(m, uid).s("office_score"));
        });

        b.on("api/model/modelUserList", r -> {
            int uid = r.uid();
            List<Rec> models = new ArrayList<>(), programs = new ArrayList<>();
            for (Rec c : store.configs.values()) if (c.i("user_id") == uid) models.add(c);
            for (Rec g : store.guis.values()) if (g.i("user_id") == uid) programs.add(g);
            return new Rec().with("model_list", models).with("list", models).with("gui_list", programs);
        });
        b.on("api/model/uploadUserModel", r -> {
            int uid = r.uid();
            Rec c = new Rec().with("model_id", store.next("config")).with("user_id", uid);
            store.configs.put(c.i("model_id"), c);
            return one(fillConfig(c, r));
        });
        b.on("api/model/updUserModel", r -> one(fillConfig(ownConfig(r.uid(), r.i("model_id")), r)));
        b.on("api/model/delUserModel", r -> {
            int uid = r.uid();
            for (int id : ids(r, "model_id")) {
                if (!store.configs.containsKey(id)) continue;
                ownConfig(uid, id);
                store.configs.remove(id);
                store.guis.values().removeIf(g -> g.i("model_id") == id);
            }
            return new Rec();
        });
        b.on("api/model/uploadUserGui", r -> {
            int uid = r.uid();
            ownConfig(uid, r.i("model_id"));
            Rec g = new Rec().with("gui_id", store.next("gui")).with("user_id", uid);
            store.guis.put(g.i("gui_id"), g);
            return one(fillGui(g, r));
        });
        b.on("api/model/updUserGui", r -> one(fillGui(ownGui(r.uid(), r.i("gui_id")), r)));
        b.on("api/model/delUserGui", r -> {
            int uid = r.uid();
            for (int id : ids(r, "gui_id")) {
                if (!store.guis.containsKey(id)) continue;
                ownGui(uid, id);
                store.guis.remove(id);
            }
            return new Rec();
        });
    }

    private Rec official(int id) {
        Rec m = store.officials.get(id);
        if (m == null) throw new Backend.Fail(404, "The model does not exist");
        return m;
    }

    /** An official model with its scores worked out from the ratings. */
    private Rec view(Rec m, int viewer) {
        Map<Integer, Double> scores = store.ratings.getOrDefault(m.i("model_id"), new HashMap<>());
        double sum = 0;
        for (double s : scores.values()) sum += s;
        double avg = scores.isEmpty() ? m.d("office_score") : sum / scores.size();
        return m.copy().with("office_score", String.format(java.util.Locale.ROOT, "%.1f", avg)).with("avg_score", avg)
                .with("sum_score", (int) Math.round(sum)).with("user_score", scores.getOrDefault(viewer, 0.0))
                .with("cot_count", m.i("cot_count"));
    }

    private static Rec one(Rec item) {
        List<Rec> list = new ArrayList<>();
        list.add(item);
        return new Rec().with("list", list);
    }

    private Rec ownConfig(int uid, int id) {
        Rec c = store.configs.get(id);
        if (c == null || c.i("user_id") != uid) throw new Backend.Fail(404, "The robot does not exist");
        return c;
    }

    private Rec ownGui(int uid, int id) {
        Rec g = store.guis.get(id);
        if (g == null || g.i("user_id") != uid) throw new Backend.Fail(404, "The program does not exist");
        return g;
    }

    private Rec fillConfig(Rec c, Req r) {
        for (String k : CONFIG_KEYS) if (r.has(k)) c.put(k, r.s(k));
        for (String k : new String[]{"model_xml", "xml"}) if (r.has(k)) c.put("model_xml_path", r.s(k));
        for (String k : new String[]{"model_pic", "pic"}) if (r.has(k)) c.put("model_pic_path", r.s(k));
        long now = Store.now();
        if (!c.containsKey("create_time")) c.put("create_time", r.l("create_time") > 0 ? r.l("create_time") : now);
        c.put("update_time", r.l("update_time") > 0 ? r.l("update_time") : now);
        return c;
    }

    private Rec fillGui(Rec g, Req r) {
        for (String k : GUI_KEYS) if (r.has(k)) g.put(k, r.s(k));
        for (String k : new String[]{"source", "zip", "file"}) if (r.has(k)) g.put("source_path", r.s(k));
        if (r.has("model_id")) g.put("model_id", r.i("model_id"));
        long now = Store.now();
        if (!g.containsKey("gui_create_time")) g.put("gui_create_time", r.l("gui_create_time") > 0 ? r.l("gui_create_time") : now);
        g.put("gui_update_time", r.l("gui_update_time") > 0 ? r.l("gui_update_time") : now);
        return g;
    }

    /** The ids of a delete call: the key itself (repeated or a list) or "ids" (numbers or objects). */
    private static List<Integer> ids(Req r, String key) {
        List<Integer> out = new ArrayList<>(r.ints(key, key));
        out.addAll(r.ints("ids", key));
        out.addAll(r.ints(key + "s", key));
        return out;
    }
}
