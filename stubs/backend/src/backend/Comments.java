// Backend stand-in: comments and replies on posts, official models, courses, the joint-development wall and projects.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * catagory: 1 post, 2 official model, 3 course, 4 joint-development wall (id 0), 5 project. A
 * top-level comment has parent_id 0 and level_id 0; a reply has parent_id = the comment it answers
 * and level_id = its thread's top-level cot_id.
 */
class Comments {

    private final Store store;

    Comments(Store store) {
        this.store = store;
    }

    void register(Backend b) {
        b.on("api/Discuss/commentListApi", r -> {
            int cat = cat(r);
            List<Rec> tops = tops(cat, id(r, cat));
            List<Rec> page = tops.subList(Math.min(tops.size(), r.i("count", "load_count")),
                    Math.min(tops.size(), r.i("count", "load_count") + r.len(10)));
            List<Rec> list = new ArrayList<>();
            for (Rec c : page) {
                list.add(view(c));
                List<Rec> replies = replies(c.i("cot_id"));
                if (!replies.isEmpty()) list.add(view(replies.get(0)));
            }
            return new Rec().with("count", page.size()).with("list", list);
        });
        b.on("api/Discuss/loadMoreComment", r -> {
            Rec c = comment(r.i("cot_id", "parent_id"));
            List<Rec> replies = replies(c.i("level_id") == 0 ? c.i("cot_id") : c.i("level_id"));
            List<Rec> list = new ArrayList<>();
            for (Rec x : replies.subList(Math.min(1, replies.size()), replies.size())) list.add(view(x));
            return new Rec().with("count", list.size()).with("list", list);
        });
        b.on("api/Discuss/uploadCommentApi", r -> {
            int cat = cat(r);
            return view(post(r.uid(), cat, id(r, cat), r.i("parent_id", "parentid"), r.s("content"), r));
        });
        b.on("api/Discuss/delCommentApi", r -> {
            delete(r.uid(), comment(r.i("cot_id")));
            return new Rec();
        });
        b.on("api/Comment/cotreportApi", r -> {
            comment(r.i("cot_id"));
            store.reports.add(new Rec().with("cot_id", r.i("cot_id")).with("type", r.i("type"))
                    .with("user_id", r.uidOrZero()).with("create_time", Store.now()));
            return new Rec();
        });
        b.on("api/comment/commentlistv2", r -> new Rec().with("list", threads(1, r.i("com_id"), r.page(), r.len(50))));
        // legacy v1
        b.on("api/Comment/commentList", r -> new Rec().with("list", threads(1, r.i("com_id", "blog_id"), r.page(), r.len(10))));
        b.on("api/Comment/CommentApi", r -> {
            post(r.uid(), 1, r.i("com_id", "blog_id"), r.i("comment_id", "parent_id"), r.s("content"), r);
            return new Rec();
        });
        b.on("api/Comment/delCommentv2", r -> {
            delete(r.uid(), comment(r.i("cot_id", "comment_id")));
            return new Rec();
        });
    }

    private static int cat(Req r) {
        int c = r.i("catagory", "category");
        return c == 0 ? 1 : c;
    }

    private static int id(Req r, int cat) {
        switch (cat) {
            case 2:
                return r.i("model_id", "id", "com_id", "build_id");
            case 3:
                return r.i("course_id", "id", "com_id", "build_id");
            case 1:
                return r.i("com_id", "id", "build_id");
            default:
                return r.i("build_id", "id", "com_id");
        }
    }

    private Rec comment(int id) {
        Rec c = store.comments.get(id);
        if (c == null) throw new Backend.Fail(404, "The comment does not exist");
        return c;
    }

    /** The record whose cot_count a comment on (cat, id) changes; null for the wall. */
    private Rec target(int cat, int id) {
        Rec t = null;
        if (cat == 1) t = store.post(id);
        if (cat == 2) t = store.officials.get(id);
        if (cat == 5) t = store.buildMap.get(id);
        if (cat == 3) for (Rec c : store.courses.recs("list")) if (c.i("course_id") == id) t = c;
        if (t == null && cat != 4) throw new Backend.Fail(404, "Nothing to comment on");
        return t;
    }

    private int owner(int cat, Rec target) {
        return target == null ? 0 : cat == 1 ? target.i("user_id") : cat == 5 ? target.i("auth_id") : 0;
    }

    /** Top-level comments, newest first. */
    List<Rec> tops(int cat, int id) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.comments.values()) {
            if (c.i("catagory") == cat && c.i("_target") == id && c.i("parent_id") == 0) out.add(c);
        }
        out.sort(Comparator.comparingInt((Rec c) -> c.i("cot_id")).reversed());
        return out;
    }

    /** The replies of a thread, oldest first. */
    private List<Rec> replies(int top) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.comments.values()) if (c.i("level_id") == top && c.i("parent_id") > 0) out.add(c);
        return out;
    }

    /** A page of threads: each top-level comment followed by all its replies. */
    private List<Rec> threads(int cat, int id, int page, int len) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : Store.page(tops(cat, id), page, len)) {
            out.add(view(c));
            for (Rec x : replies(c.i("cot_id"))) out.add(view(x));
        }
        return out;
    }

    /** The first top-level comments of (cat, id) and their total, as the detail pages show them. */
    Rec preview(int cat, int id, int n) {
        List<Rec> tops = tops(cat, id);
        List<Rec> list = new ArrayList<>();
        for (Rec c : Store.page(tops, 1, n)) list.add(view(c));
        int all = 0;
        for (Rec c : store.comments.values()) if (c.i("catagory") == cat && c.i("_target") == id) all++;
        return new Rec().with("count", all).with("list", list);
    }

    Rec view(Rec c) {
        Rec v = c.copy();
        v.keySet().removeIf(k -> k.startsWith("_"));
        v.putAll(store.author(c.i("user_id")));
        return v.with("children_count", c.i("parent_id") == 0 ? replies(c.i("cot_id")).size() : 0);
    }

    private Rec post(int uid, int cat, int id, int parentId, String content, Req r) {
        if (content.trim().isEmpty() && r.s("com_pic_path").isEmpty()) throw new Backend.Fail(400, "The comment is empty");
        Rec target = target(cat, id);
        Rec parent = parentId > 0 ? comment(parentId) : null;
        int cotId = store.next("comment");
        long now = Store.now();
        Rec c = new Rec().with("cot_id", cotId).with("catagory", cat).with("_target", id)
                .with("com_id", cat == 1 ? id : 0).with("model_id", cat == 2 ? id : 0).with("course_id", cat == 3 ? id : 0)
                .with("build_id", cat == 4 || cat == 5 ? id : 0).with("user_id", uid).with("auth_id", owner(cat, target))
                .with("content", content).with("com_pic_path", r.s("com_pic_path"))
                .with("parent_id", parent == null ? 0 : parentId)
                .with("level_id", parent == null ? 0 : parent.i("level_id") == 0 ? parentId : parent.i("level_id"))
                .with("par_nick_name", parent == null ? "" : store.author(parent.i("user_id")).s("nick_name"))
                .with("ref_com_id", r.i("ref_com_id")).with("ref_com_title", r.s("ref_com_title"))
                .with("flag", 0).with("status", 1).with("count", 0).with("create_time", now).with("update_time", now);
        store.comments.put(cotId, c);
        if (target != null) target.put("cot_count", target.i("cot_count") + 1);
        int type = cat == 1 ? 1 : cat == 2 ? 3 : cat == 5 ? 6 : cat == 4 ? 7 : -1;
        int to = parent == null ? owner(cat, target) : parent.i("user_id");
        if (type >= 0) {
            store.notify(to, uid, type, content, new Rec().with("com_id", cat == 1 || cat == 2 ? id : 0)
                    .with("build_id", cat >= 4 ? id : 0).with("cot_id", cotId).with("level_id", c.i("level_id")));
        }
        if (to != uid) store.coins(to, 2, 1);
        return c;
    }

    private void delete(int uid, Rec c) {
        if (c.i("user_id") != uid) throw new Backend.Fail(403, "Only the author can delete the comment");
        List<Rec> gone = new ArrayList<>();
        gone.add(c);
        if (c.i("parent_id") == 0) gone.addAll(replies(c.i("cot_id")));
        for (Rec x : gone) store.comments.remove(x.i("cot_id"));
        Rec target = c.i("catagory") == 4 ? null : target(c.i("catagory"), c.i("_target"));
        if (target != null) target.put("cot_count", Math.max(0, target.i("cot_count") - gone.size()));
    }
}
