// Backend stand-in: community posts (feeds, search, tags, publish, likes, downloads, reports), v2 and legacy v1.
package backend;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marks (offical_mark): 1 official pick and 3 teaching are set on a post; 2 (challenge winners) and
 * 4 (a challenge's entries, by match_id) follow from the challenges; 5 is a user tag (com_mark, a
 * JSON list of names); 100 or is_search=1 searches titles and tags; 0 and 6 mean all posts.
 */
class Community {

    private final Store store;
    private final Challenges challenges;

    Community(Store store, Challenges challenges) {
        this.store = store;
        this.challenges = challenges;
    }

    void register(Backend b) {
        b.on("api/community/communityListv2", r -> {
            Set<Integer> shown = new HashSet<>();
            for (String k : new String[]{"com_ids", "ids", "list", "com_id"}) shown.addAll(r.ints(k, "com_id"));
            List<Rec> list = new ArrayList<>();
            for (Rec p : feed()) if (!shown.contains(p.i("com_id"))) list.add(p);
            list.sort(Comparator.comparingDouble(store::heat).reversed());
            return listing(r, list, 1, r.len(12));
        });
        b.on("api/community/communitycategoryv2", r -> {
            int mark = r.i("is_search") == 1 ? 100 : r.i("offical_mark");
            List<Rec> list = filter(mark, r.i("match_id"), r.s("com_mark"));
            // A user tag comes as offical_mark 0 with its text; "All" sends its label, which no post carries.
            List<Rec> tagged = mark == 0 ? filter(5, 0, r.s("com_mark")) : list;
            if (!tagged.isEmpty()) list = tagged;
            sort(list, r.i("sort_type"));
            return listing(r, list, r.page(), r.len(12));
        });
        b.on("api/community/communityDetail", r -> {
            Rec p = store.post(r.i("com_id"));
            List<Rec> one = new ArrayList<>();
            one.add(store.blog(p, r.uidOrZero()));
            return new Rec().with("user_info", store.profile(p.i("user_id"))).with("list", one);
        });
        b.on("api/community/viewadd", r -> {
            Rec p = store.post(r.i("com_id"));
            p.put("scan_count", p.i("scan_count") + 1);
            return new Rec().with("scan_count", p.i("scan_count"));
        });
        b.on("api/thumb/thumbApi", this::like);
        b.on("api/thumb/delThumb", r -> {
            int uid = r.uid(), thumbId = r.i("thumb_id", "com_id");
            for (Map<Integer, Integer> l : store.likes.values()) l.entrySet().removeIf(e -> e.getKey() == uid && e.getValue() == thumbId);
            return new Rec();
        });
        b.on("api/thumb/dislikeApi", r -> {
            int uid = r.uid();
            Rec p = store.post(r.i("com_id"));
            String key = p.i("com_id") + ":" + uid;
            if (!store.dislikes.remove(key)) {
                store.dislikes.add(key);
                store.likes.getOrDefault(p.i("com_id"), new HashMap<>()).remove(uid);
            }
            return store.blog(p, uid);
        });
        b.on("api/collect/collectApi", this::collect);
        b.on("api/complaint/complaintapi", r -> {
            store.post(r.i("com_id"));
            store.reports.add(new Rec().with("com_id", r.i("com_id")).with("type", r.i("type"))
                    .with("user_id", r.uidOrZero()).with("create_time", Store.now()));
            return new Rec();
        });
        b.on("api/community/seacherApiv2", r -> {
            String text = r.s("text", "tag", "keyword", "com_mark", "search").trim();
            List<Rec> hot = hotTags();
            List<Rec> found = new ArrayList<>();
            for (Rec t : hot) if (text.isEmpty() || Store.contains(t.s("com_mark"), text)) found.add(t);
            return new Rec().with("list", Store.page(found, r.page(), r.len(20))).with("mark_list", hot);
        });
        b.on("api/community/uploadCommunityAndBuildApi", this::publish);
        b.on("api/community/delCommunity", r -> {
            int uid = r.uid();
            Rec p = store.post(r.i("com_id"));
            if (p.i("user_id") != uid) throw new Backend.Fail(403, "Only the author can delete the post");
            store.posts.remove(p.i("com_id"));
            store.likes.remove(p.i("com_id"));
            store.comments.values().removeIf(c -> c.i("catagory") == 1 && c.i("_target") == p.i("com_id"));
            return new Rec();
        });
        b.on("api/community/personalCenter", this::personalCenter);
        // legacy v1
        b.on("api/community/communityList", r -> {
            List<Rec> list = feed();
            sort(list, 1);
            return new Rec().with("slide", store.app.rec("home").list("slide_left_list"))
                    .with("recommend", store.blogs(Store.page(filter(1, 0, ""), 1, 6), r.uidOrZero()))
                    .with("offical", store.blogs(Store.page(filter(3, 0, ""), 1, 6), r.uidOrZero()))
                    .with("category_list", new ArrayList<>())
                    .with("list", store.blogs(Store.page(list, r.page(), r.len(10)), r.uidOrZero()));
        });
        b.on("api/community/communitySingle", r -> {
            Set<Integer> read = new HashSet<>(r.ints("read_ids", "com_id"));
            read.addAll(r.ints("ids", "com_id"));
            List<Rec> list = new ArrayList<>();
            for (Rec p : feed()) if (!read.contains(p.i("com_id"))) list.add(p);
            list.sort(Comparator.comparingDouble(store::heat).reversed());
            return blogList(r, list);
        });
        b.on("api/community/communityCategory", r -> {
            List<Rec> list = filter(5, 0, r.s("category"));
            sort(list, 1);
            return blogList(r, list);
        });
        b.on("api/community/seachList", r -> {
            List<Rec> list = filter(100, 0, r.s("keyword", "text"));
            sort(list, 1);
            return blogList(r, list);
        });
        b.on("api/thumb/thumbUserList", r -> blogList(r, liked(r.uid())));
        b.on("api/community/communityUserList", r -> {
            List<Rec> list = byUser(r.i("user_id"));
            return blogList(r, list);
        });
    }

    /** The posts of the feeds. */
    List<Rec> feed() {
        List<Rec> out = new ArrayList<>();
        for (Rec p : store.posts.values()) if (p.i("display") != 0) out.add(p);
        return out;
    }

    List<Rec> filter(int mark, int matchId, String text) {
        List<Rec> out = new ArrayList<>();
        List<Rec> winners = mark == 2 ? challenges.winners() : null;
        for (Rec p : feed()) {
            boolean keep;
            switch (mark) {
                case 1:
                case 3:
                    keep = marks(p).contains(mark);
                    break;
                case 2:
                    keep = winners.contains(p);
                    break;
                case 4:
                    keep = matchId > 0 ? p.i("match_id") == matchId : p.i("match_id") > 0;
                    break;
                case 5:
                    keep = tags(p).contains(text.trim().toLowerCase());
                    break;
                case 100:
                    keep = Store.contains(p.s("com_title"), text.trim()) || String.join(",", tags(p)).contains(text.trim().toLowerCase());
                    break;
                default:
                    keep = true;
            }
            if (keep) out.add(p);
        }
        return out;
    }

    private void sort(List<Rec> list, int sortType) {
        if (sortType == 1) list.sort(Comparator.comparingLong((Rec p) -> p.l("create_time")).reversed());
        else if (sortType == 3) list.sort(Comparator.comparingDouble((Rec p) -> p.i("collect_count") + p.l("create_time") / 1e10).reversed());
        else list.sort(Comparator.comparingDouble(store::heat).reversed());
    }

    private Rec listing(Req r, List<Rec> list, int page, int len) {
        Rec me = r.userOrNull();
        return new Rec().with("count", list.size()).with("user_info", me == null ? new Rec() : store.userInfo(me.i("user_id")))
                .with("mark_list", markList()).with("list", store.blogs(Store.page(list, page, len), r.uidOrZero()));
    }

    private Rec blogList(Req r, List<Rec> list) {
        Rec me = r.userOrNull();
        return new Rec().with("user_info", me == null ? new Rec() : store.userInfo(me.i("user_id")))
                .with("list", store.blogs(Store.page(list, r.page(), r.len(10)), r.uidOrZero()));
    }

    static Set<Integer> marks(Rec p) {
        Set<Integer> out = new HashSet<>();
        for (Object x : Store.parseList(p.s("offical_mark"))) if (x instanceof Rec) out.add(((Rec) x).i("mark_id"));
        return out;
    }

    static List<String> tags(Rec p) {
        List<String> out = new ArrayList<>();
        for (Object x : Store.parseList(p.s("com_mark"))) out.add(String.valueOf(x).toLowerCase());
        return out;
    }

    /** The system marks, the current challenge and the most used user tags. */
    private List<Rec> markList() {
        List<Rec> out = new ArrayList<>(store.app.recs("marks"));
        Rec m = challenges.current();
        if (m != null) {
            out.add(new Rec().with("mark_id", 4).with("match_id", m.i("match_id"))
                    .with("mark_name", Challenges.lang(m.s("title"), "title_en")).with("com_mark", ""));
        }
        out.addAll(Store.page(hotTags(), 1, 10));
        return out;
    }

    List<Rec> hotTags() {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Rec p : feed()) for (String t : tags(p)) count.merge(t, 1, Integer::sum);
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(count.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted) {
            out.add(new Rec().with("mark_id", 5).with("match_id", 0).with("mark_name", e.getKey()).with("com_mark", e.getKey()));
        }
        return out;
    }

    private Object like(Req r) {
        int uid = r.uid();
        Rec p = store.post(r.i("com_id"));
        Map<Integer, Integer> l = store.likes.computeIfAbsent(p.i("com_id"), k -> new HashMap<>());
        if (l.remove(uid) != null) {
            return new Backend.Reply(300, "Like removed", new Rec().with("thumb_count", l.size()));
        }
        l.put(uid, store.next("thumb"));
        store.dislikes.remove(p.i("com_id") + ":" + uid);
        store.notify(p.i("user_id"), uid, 0, "liked your post", new Rec().with("com_id", p.i("com_id")));
        if (p.i("user_id") != uid) store.coins(p.i("user_id"), 1, 1);
        return new Backend.Reply(200, "Liked", new Rec().with("thumb_count", l.size()));
    }

    private Object collect(Req r) {
        int uid = r.uid();
        Rec p = store.post(r.i("com_id"));
        if (p.s("com_xml_path").isEmpty()) throw new Backend.Fail(404, "This post has no robot to download");
        if (store.collects.add(p.i("com_id") + ":" + uid)) {
            p.put("collect_count", p.i("collect_count") + 1);
            store.notify(p.i("user_id"), uid, 2, "downloaded your robot", new Rec().with("com_id", p.i("com_id")));
            if (p.i("user_id") != uid) store.coins(p.i("user_id"), 5, 2);
        }
        Rec copy = store.copyConfig(uid, p.copy().with("model_title", p.s("com_title")), p.i("com_id"), p.i("build_id"), 1);
        List<Rec> list = new ArrayList<>();
        list.add(copy);
        return new Rec().with("list", list).with("gui_list", store.copyGuis(uid, copy.i("model_id"), p.recs("_guis"), p.i("build_id"), 1))
                .with("collect_count", p.i("collect_count")).with("user_info", store.userInfo(uid));
    }

    private Object publish(Req r) {
        int uid = r.uid();
        String title = r.s("com_title", "title").trim();
        List<String> pics = r.all("com_pic");
        String video = r.s("com_video", "com_video_path");
        if (title.isEmpty() && pics.isEmpty() && video.isEmpty()) throw new Backend.Fail(400, "The post is empty");
        List<Rec> marks = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        int matchId = r.i("match_id");
        for (String k : new String[]{"offical_mark", "com_mark", "mark_list"}) {
            for (String v : r.all(k)) {
                Rec m = v.startsWith("{") ? Store.toRec(JsonParser.parseString(v)) : null;
                if (m != null && m.i("mark_id") >= 1 && m.i("mark_id") <= 4) {
                    marks.add(m.pick("mark_id", "match_id", "mark_name", "com_mark"));
                    if (m.i("mark_id") == 4) matchId = m.i("match_id");
                } else {
                    String t = m == null ? v : m.s("com_mark").isEmpty() ? m.s("mark_name") : m.s("com_mark");
                    t = t.replace("#", "").trim();
                    if (!t.isEmpty() && !tags.contains(t)) tags.add(t);
                }
            }
        }
        if (matchId > 0 && marks.stream().noneMatch(m -> m.i("mark_id") == 4)) {
            Rec ch = challenges.match(matchId);
            marks.add(new Rec().with("mark_id", 4).with("match_id", matchId)
                    .with("mark_name", Challenges.lang(ch.s("title"), "title_en")).with("com_mark", ""));
        }
        Rec robot = r.obj("robot");
        for (String k : new String[]{"model_name", "com_xml_path", "com_xml_pic", "x_number"}) {
            if (!robot.containsKey(k) && r.has(k)) robot.put(k, r.s(k));
        }
        List<Rec> guis = new ArrayList<>();
        for (String g : r.all("gui_list")) if (g.startsWith("{")) guis.add(Store.toRec(JsonParser.parseString(g)).pick("gui_name", "source_path"));
        int buildId = r.i("build_id");
        Rec build = buildId > 0 ? store.buildMap.get(buildId) : null;
        if (buildId > 0 && build == null) throw new Backend.Fail(404, "The project does not exist");
        int id = store.next("post");
        Rec p = new Rec().with("com_id", id).with("user_id", uid).with("com_type", video.isEmpty() ? 0 : 1)
                .with("com_title", title).with("title", title).with("content", r.s("content"))
                .with("com_pic", Store.json(pics)).with("com_video_path", video).with("video_pic", r.s("video_pic"))
                .with("video_time", r.s("video_time")).with("com_mark", Store.json(tags)).with("offical_mark", Store.json(marks))
                .with("match_id", matchId).with("category", "1").with("display", 1)
                .with("model_name", robot.s("model_name")).with("com_xml_path", robot.s("com_xml_path"))
                .with("com_xml_pic", robot.s("com_xml_pic")).with("x_number", robot.s("x_number"))
                .with("x", r.s("x")).with("y", r.s("y")).with("build_id", buildId)
                .with("build_title", build == null ? "" : build.s("build_title")).with("is_offical_build", 0)
                .with("collect_count", 0).with("cot_count", 0).with("scan_count", 0).with("share_count", 0)
                .with("create_time", Store.now()).with("_guis", guis);
        store.posts.put(id, p);
        store.coins(uid, 3, 5);
        return new Rec().with("com_id", id);
    }

    private Object personalCenter(Req r) {
        Rec me = r.userOrNull();
        int target = r.i("user_id");
        if (target == 0) target = r.uid();
        if (!store.users.containsKey(target)) throw new Backend.Fail(404, "The user does not exist");
        List<Rec> own = byUser(target);
        List<Rec> liked = liked(target);
        int viewer = r.uidOrZero();
        int page = r.page(), len = r.len(12);
        Rec out = new Rec().with("community_count", own.size()).with("thumb_count", liked.size())
                .with("user_info", me == null ? new Rec() : store.userInfo(me.i("user_id")))
                .with("oth_user", target == viewer ? store.userInfo(target) : store.profile(target));
        if (r.i("category") == 2) out.with("thumb_list", store.blogs(Store.page(liked, page, len), viewer)).with("community_list", new ArrayList<>());
        else out.with("community_list", store.blogs(Store.page(own, page, len), viewer)).with("thumb_list", new ArrayList<>());
        return out;
    }

    private List<Rec> byUser(int uid) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : store.posts.values()) if (p.i("user_id") == uid) out.add(p);
        sort(out, 1);
        return out;
    }

    /** The posts a user likes, the latest like first. */
    private List<Rec> liked(int uid) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : store.posts.values()) if (store.likes.getOrDefault(p.i("com_id"), new HashMap<>()).containsKey(uid)) out.add(p);
        out.sort(Comparator.comparingInt((Rec p) -> store.likes.get(p.i("com_id")).get(uid)).reversed());
        return out;
    }
}
