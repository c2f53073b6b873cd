// Backend stand-in: joint development: projects ("builds"), their mods (posts with a build_id) and the bux reward pool.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A user installs a mod (a copy of its robot and of the project's base robot lands in the user's
 * library); each first run of another user's mod (exeBux) pays its author one bux from the pool.
 */
class Builds {

    private final Store store;
    private final Comments comments;
    /** "com_id:user_id" of mods already run. */
    private final Set<String> executed = new HashSet<>();
    /** Bux paid: records {user_id, com_id, bux, create_time}. */
    private final List<Rec> paid = new ArrayList<>();
    /** Control authorisation tokens -> user_id. */
    private final Map<String, Integer> grants = new HashMap<>();

    Builds(Store store, Comments comments) {
        this.store = store;
        this.comments = comments;
    }

    void register(Backend b) {
        b.on("api/Commonbuild/buildModuleIndexApi", r -> {
            List<Rec> builds = sorted(new ArrayList<>(store.buildMap.values()), r.i("sort_type", "sorttype", "order_type"));
            List<Rec> list = new ArrayList<>();
            for (Rec x : Store.page(builds, r.page(), r.len(10))) list.add(card(x).with("rank_list", ranking(x.i("build_id"))));
            Rec module = store.builds.rec("module").copy().with("pre_bux_count", paidTotal());
            return new Rec().with("build_module", new Rec().with("list", module).with("last_join", lastJoin()))
                    .with("build_list", list);
        });
        b.on("api/Commonbuild/detailBuild", r -> {
            Rec x = build(r.i("build_id"));
            List<Rec> mods = mods(x.i("build_id"));
            if (r.i("order_type") == 2) mods.sort(Comparator.comparingInt((Rec p) -> p.i("collect_count")).reversed());
            List<Rec> users = contributors(x.i("build_id"));
            return new Rec().with("mod_list", store.blogs(Store.page(mods, r.page(), r.len(12)), r.uidOrZero()))
                    .with("comment_list", comments.preview(5, x.i("build_id"), 3))
                    .with("mod_user", new Rec().with("count", users.size()).with("list", Store.page(users, 1, 5)))
                    .with("list", card(x));
        });
        b.on("api/Commonbuild/searchCommonBuildApi", r -> {
            String text = r.s("text", "keyword", "title").trim();
            List<Rec> found = new ArrayList<>();
            for (Rec x : store.buildMap.values()) {
                if (Store.contains(x.s("build_title"), text) || Store.contains(x.s("build_content"), text)) found.add(x);
            }
            List<Rec> list = new ArrayList<>();
            for (Rec x : Store.page(sorted(found, r.i("order_type", "sort_type")), r.page(), r.len(10))) list.add(card(x));
            return new Rec().with("count", found.size()).with("list", list);
        });
        b.on("api/Commonbuild/moduserlist", r -> {
            List<Rec> users = contributors(build(r.i("build_id")).i("build_id"));
            return new Rec().with("count", users.size()).with("list", Store.page(users, r.page(), r.len(20)));
        });
        b.on("api/Commonbuild/changerManageAuth", r -> {
            Rec x = build(r.i("build_id"));
            int uid = r.uid(), to = r.i("role_id", "user_id");
            if (x.i("auth_id") != uid) throw new Backend.Fail(403, "Only the project's admin can hand it over");
            boolean contributor = false;
            for (Rec p : mods(x.i("build_id"))) contributor |= p.i("user_id") == to;
            if (!contributor) throw new Backend.Fail(400, "Only a contributor can become the admin");
            x.put("auth_id", to);
            return new Rec();
        });
        b.on("api/Commonbuild/applyBuildAuthIsOpen", r -> {
            r.uid();
            checkOpen(r.s("title", "build_title"), 0);
            return new Rec();
        });
        b.on("api/Commonbuild/applyBuild", this::apply);
        b.on("api/bux/installModApi", this::install);
        b.on("api/Bux/entranceControlApi", r -> {
            int uid = r.uid();
            Rec x = build(r.i("build_id"));
            Rec out = new Rec();
            baseCopy(uid, x, out);
            return out;
        });
        b.on("api/bux/exeBux", r -> {
            int uid = r.uid();
            for (String item : r.all("ids")) {
                Rec id = item.startsWith("{") ? Store.toRec(com.google.gson.JsonParser.parseString(item)) : new Rec().with("com_id", item);
                Rec p = store.posts.get(id.i("com_id"));
                if (p == null || p.i("build_id") == 0 || p.i("user_id") == uid || !executed.add(p.i("com_id") + ":" + uid)) continue;
                if (store.builds.rec("module").d("bux_count") - paidTotal() >= 1) {
                    paid.add(new Rec().with("user_id", p.i("user_id")).with("com_id", p.i("com_id")).with("bux", 1)
                            .with("create_time", Store.now()));
                }
            }
            return new Rec();
        });
        b.on("api/buxorder/empoweruser", r -> {
            int uid = r.uid();
            String token = UUID.randomUUID().toString().replace("-", "");
            grants.put(token, uid);
            return new Rec().with("account_token", token).with("acctout_time", Store.now() + 7200).with("list", earned(uid));
        });
        b.on("web/buxorder/userbux.html", r -> {
            Integer uid = grants.get(r.s("account_token"));
            if (uid == null) return "<html><body><p>The authorisation is not valid.</p></body></html>";
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                    .append(store.author(uid).s("nick_name")).append("</h3><ul>");
            for (Rec e : earned(uid)) sb.append("<li>").append(e.s("com_title")).append(": ").append(e.s("bux")).append(" bux</li>");
            return sb.append("</ul></body></html>").toString();
        });
    }

    private Rec build(int id) {
        Rec x = store.buildMap.get(id);
        if (x == null) throw new Backend.Fail(404, "The project does not exist");
        return x;
    }

    /** sort 2: newest first; otherwise the most mods first. */
    private List<Rec> sorted(List<Rec> builds, int sort) {
        if (sort == 2) builds.sort(Comparator.comparingLong((Rec x) -> x.l("create_time")).reversed());
        else builds.sort(Comparator.comparingInt((Rec x) -> mods(x.i("build_id")).size()).reversed());
        return builds;
    }

    private Rec card(Rec x) {
        Rec c = x.copy();
        c.keySet().removeIf(k -> k.startsWith("_"));
        return c.with("nick_name", store.author(x.i("auth_id")).s("nick_name")).with("total_mod", mods(x.i("build_id")).size());
    }

    /** The mods of a project, newest first. */
    private List<Rec> mods(int buildId) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : store.posts.values()) if (p.i("build_id") == buildId) out.add(p);
        out.sort(Comparator.comparingLong((Rec p) -> p.l("create_time")).reversed());
        return out;
    }

    /** One line per mod with its author, the most installed first. */
    private List<Rec> contributors(int buildId) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : mods(buildId)) {
            out.add(p.pick("com_id", "com_title", "com_type", "user_id", "collect_count").with("nick_name",
                    store.author(p.i("user_id")).s("nick_name")).with("head_path", store.author(p.i("user_id")).s("head_path")));
        }
        out.sort(Comparator.comparingInt((Rec c) -> c.i("collect_count")).reversed());
        return out;
    }

    /** The authors of a project's mods by installs of their mods. */
    private List<Rec> ranking(int buildId) {
        Map<Integer, Integer> installs = new LinkedHashMap<>();
        for (Rec p : mods(buildId)) installs.merge(p.i("user_id"), p.i("collect_count"), Integer::sum);
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : installs.entrySet()) {
            out.add(new Rec().with("user_id", e.getKey()).with("collect_count", e.getValue()).with("nick_name",
                    store.author(e.getKey()).s("nick_name")).with("head_path", store.author(e.getKey()).s("head_path")));
        }
        out.sort(Comparator.comparingInt((Rec c) -> c.i("collect_count")).reversed());
        return Store.page(out, 1, 3);
    }

    private double paidTotal() {
        double sum = 0;
        for (Rec e : paid) sum += e.d("bux");
        return sum;
    }

    /** The latest authors paid, each with the bux they have earned in all. */
    private List<Rec> lastJoin() {
        Map<Integer, Double> total = new LinkedHashMap<>();
        for (int i = paid.size() - 1; i >= 0; i--) total.merge(paid.get(i).i("user_id"), paid.get(i).d("bux"), Double::sum);
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : total.entrySet()) {
            out.add(new Rec().with("user_id", e.getKey()).with("nick_name", store.author(e.getKey()).s("nick_name"))
                    .with("user_get_bux_count", e.getValue()));
        }
        return Store.page(out, 1, 10);
    }

    private List<Rec> earned(int uid) {
        List<Rec> out = new ArrayList<>();
        for (Rec e : paid) {
            if (e.i("user_id") != uid) continue;
            Rec p = store.posts.get(e.i("com_id"));
            out.add(e.copy().with("com_title", p == null ? "" : p.s("com_title")));
        }
        return out;
    }

    private void checkOpen(String title, int buildId) {
        Rec module = store.builds.rec("module");
        long now = Store.now();
        if (module.i("is_open") != 1 || now < module.l("start_time") || now > module.l("end_time")) {
            throw new Backend.Fail(403, "Applications are closed at the moment");
        }
        for (Rec x : store.buildMap.values()) {
            if (x.i("build_id") != buildId && x.s("build_title").equalsIgnoreCase(title.trim())) {
                throw new Backend.Fail(409, "A project with this title exists");
            }
        }
    }

    private Object apply(Req r) {
        int uid = r.uid();
        int id = r.i("build_id");
        String title = r.s("title", "build_title");
        if (title.trim().isEmpty()) throw new Backend.Fail(400, "The title is empty");
        checkOpen(title, id);
        Rec x;
        if (id > 0) {
            x = build(id);
            if (x.i("auth_id") != uid) throw new Backend.Fail(403, "Only the project's admin can change it");
        } else {
            id = store.next("build");
            x = new Rec().with("build_id", id).with("auth_id", uid).with("create_time", Store.now()).with("status", 1)
                    .with("examine_status", 1).with("cot_count", 0).with("is_deleted", 0);
            store.buildMap.put(id, x);
        }
        x.with("build_title", title.trim()).with("build_content", r.s("content", "build_content"))
                .with("update_time", Store.now());
        // An update sends only what changes.
        for (String k : new String[]{"x_number", "thumb_pic", "json_path", "model_img", "entire_path"}) if (r.has(k)) x.put(k, r.s(k));
        List<Rec> guis = new ArrayList<>();
        for (String g : r.all("gui_list")) if (g.startsWith("{")) guis.add(Store.toRec(com.google.gson.JsonParser.parseString(g)).pick("gui_name", "source_path"));
        if (id != r.i("build_id") || !guis.isEmpty()) x.put("_guis", guis);
        return new Rec().with("build_id", id);
    }

    private Object install(Req r) {
        int uid = r.uid();
        Rec p = store.post(r.i("com_id"));
        if (p.i("build_id") == 0) throw new Backend.Fail(400, "This post is not a mod");
        String key = p.i("com_id") + ":" + uid;
        if ("1".equals(r.s("type"))) {
            if (store.collects.remove(key)) p.put("collect_count", Math.max(0, p.i("collect_count") - 1));
            // The user's copy of the mod goes with it, with its programs.
            for (Rec c : new ArrayList<>(store.configs.values())) {
                if (c.i("user_id") == uid && c.i("com_id") == p.i("com_id") && c.i("com_from") == 3) {
                    store.configs.remove(c.i("model_id"));
                    store.guis.values().removeIf(g -> g.i("model_id") == c.i("model_id"));
                }
            }
            return new Rec().with("collect_count", p.i("collect_count"));
        }
        if (p.s("com_xml_path").isEmpty()) throw new Backend.Fail(404, "This mod has no robot to download");
        if (store.collects.add(key)) {
            p.put("collect_count", p.i("collect_count") + 1);
            store.notify(p.i("user_id"), uid, 2, "installed your mod", new Rec().with("com_id", p.i("com_id")));
        }
        Rec copy = store.copyConfig(uid, p.copy().with("model_title", p.s("com_title")), p.i("com_id"), p.i("build_id"), 3);
        List<Rec> list = new ArrayList<>();
        list.add(copy);
        Rec out = new Rec().with("list", list)
                .with("gui_list", store.copyGuis(uid, copy.i("model_id"), p.recs("_guis"), p.i("build_id"), 3))
                .with("collect_count", p.i("collect_count")).with("user_info", store.userInfo(uid));
        baseCopy(uid, build(p.i("build_id")), out);
        return out;
    }

    /** Puts the project's base robot, copied to the user's library once, in build_list. */
    private void baseCopy(int uid, Rec x, Rec out) {
        Rec copy = null;
        for (Rec c : store.configs.values()) {
            if (c.i("user_id") == uid && c.i("build_id") == x.i("build_id") && c.i("com_id") == 0) copy = c.copy();
        }
        List<Rec> guis = new ArrayList<>();
        if (copy == null) {
            Rec from = new Rec().with("model_name", x.s("build_title")).with("model_title", x.s("build_title"))
                    .with("com_xml_path", x.s("json_path")).with("x_number", x.s("x_number"))
                    .with("com_xml_pic", x.s("model_img").isEmpty() ? x.s("thumb_pic") : x.s("model_img"));
            copy = store.copyConfig(uid, from, 0, x.i("build_id"), 2);
            guis = store.copyGuis(uid, copy.i("model_id"), x.recs("_guis"), x.i("build_id"), 2);
        } else {
            copy.with("tmp_model_xml_path", copy.s("model_xml_path")).with("tmp_model_xml_pic", copy.s("model_pic_path"));
        }
        List<Rec> list = new ArrayList<>();
        list.add(copy);
        out.with("build_list", list).with("build_gui_list", guis);
    }
}
