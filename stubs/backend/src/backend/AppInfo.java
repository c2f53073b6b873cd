// Backend stand-in: app versions, the home feed, pop-ups, texts, pro resources, feedback and crash reports.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class AppInfo {

    private final Store store;
    private final Challenges challenges;
    private final Community community;

    AppInfo(Store store, Challenges challenges, Community community) {
        this.store = store;
        this.challenges = challenges;
        this.community = community;
    }

    void register(Backend b) {
        b.on("api/appmanager/blocklyapi", r -> new Rec().with("list", store.app.list("blockly")));
        b.on("api/firmware/appApi", r -> versions(r, false));
        b.on("api/firmware/apptestapi", r -> versions(r, true));
        b.on("api/brain/brainApi", r -> new Rec().with("list", store.app.list("brain")));
        b.on("api/appmanager/index", this::home);
        b.on("api/appmanager/appalert", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec a : store.app.recs("alerts")) if (a.l("create_time") > r.l("lastTime", "last_time")) out.add(a);
            return new Rec().with("list", out);
        });
        b.on("api/appwakeup/wakeupapi", r -> new Rec());
        b.on("api/protocol/protocolApi", r -> new Rec().with("list", store.app.list("about")));
        b.on("web/protocol/index.html", this::protocolPage);
        b.on("web/protocol/index", this::protocolPage);
        b.on("api/Ipaddr/ipaddrapi", r -> new Rec().with("region", store.app.s("region_by_ip")));
        b.on("api/appmanager/prosourcelist", r -> {
            List<Rec> out = new ArrayList<>();
            long since = r.l("lastTime", "last_time");
            long last = since;
            for (Rec p : store.app.recs("pro_resources")) {
                if (p.l("update_time") > since) out.add(p);
                last = Math.max(last, p.l("update_time"));
            }
            return new Rec().with("last_time", last).with("list", out)
                    .with("category_list", store.app.list("pro_categories"));
        });
        b.on("api/complaint/suggestApi", r -> {
            String content = r.s("content", "text");
            if (content.trim().isEmpty()) throw new Backend.Fail(400, "The feedback is empty");
            List<String> pics = new ArrayList<>();
            for (String k : new String[]{"images", "image", "pic", "pics", "pic_path", "file", "files"}) pics.addAll(r.all(k));
            store.feedback.add(new Rec().with("user_id", r.uidOrZero()).with("content", content)
                    .with("pics", pics).with("create_time", Store.now()));
            System.out.println("[backend] feedback #" + store.feedback.size() + ": " + content);
            return new Rec();
        });
        b.on("api/apperror/errorapi", r -> {
            String text = r.s("crash_info", "content", "error", "crashInfo");
            store.feedback.add(new Rec().with("crash", text).with("create_time", Store.now()));
            System.out.println("[backend] crash report: " + text.split("\n")[0]);
            return new Rec();
        });
    }

    private Object versions(Req r, boolean test) {
        List<Rec> out = new ArrayList<>();
        String platform = r.s("platform");
        for (Rec v : store.app.recs("versions")) {
            if (v.i("test") == (test ? 1 : 0) && (platform.isEmpty() || v.s("version_type").equalsIgnoreCase(platform))) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparingInt((Rec v) -> v.i("app_version")).reversed());
        return new Rec().with("list", out);
    }

    private Object home(Req r) {
        int viewer = r.uidOrZero();
        Rec home = store.app.rec("home").copy();
        List<Rec> hot = new ArrayList<>(community.feed());
        hot.sort(Comparator.comparingDouble(store::heat).reversed());
        List<Rec> academy = community.filter(3, 0, "");
        long now = Store.now();
        home.with("top_time", now).with("match_time", now).with("community_time", now).with("offical_time", now)
                .with("community_list", store.blogs(Store.page(hot, 1, 5), viewer))
                .with("course_list", store.blogs(Store.page(academy, 1, 4), viewer)).with("list", new ArrayList<>());
        Rec pre = null, ing = null, last = null;
        for (Rec m : challenges.all()) {
            int phase = Challenges.phase(m);
            if (phase == 0 && pre == null) pre = m;
            if (phase == 1 && ing == null) ing = m;
            if (phase == 2 && (last == null || m.l("vote_end_time") > last.l("vote_end_time"))) last = m;
        }
        if (ing == null) ing = last;
        if (pre != null) home.with("match_pre", challenges.bean(pre, viewer, new ArrayList<>()));
        home.with("match_ing", ing == null ? new Rec().with("match_id", 0)
                : challenges.bean(ing, viewer, Store.page(challenges.entries(ing.i("match_id"), true), 1, 5)));
        Rec current = challenges.current();
        List<Rec> bottom = new ArrayList<>();
        if (current != null) bottom.add(challenges.bean(current, viewer, new ArrayList<>()));
        return home.with("slide_bottom", bottom);
    }

    private Object protocolPage(Req r) {
        Rec p = store.app.rec("protocols").rec(String.valueOf(Math.max(1, r.i("type"))));
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + p.s("title") + "</h3><p>" + p.s("content")
                + "</p></body></html>";
    }
}
