// Backend stand-in: a user's messages (from likes, comments and downloads on their posts), notices and coupons.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * category: 1 interaction messages (kept per user), 2 system notices (from the data, read and
 * deleted per user through the user's sys_msg_read_record and sys_msg_delete_record), 3 coupons.
 */
class Messages {

    private final Store store;

    Messages(Store store) {
        this.store = store;
    }

    void register(Backend b) {
        b.on("api/user/myMessagev3", this::list);
        b.on("api/user/changeMesStatus", r -> {
            Rec u = r.user();
            int type = r.i("type"), id = r.i("mess_id");
            if (type == 3) {
                for (Rec n : notices(u)) mark(u, "sys_msg_delete_record", n.i("mess_id"));
            } else if (r.i("category") == 2) {
                mark(u, type == 1 ? "sys_msg_delete_record" : "sys_msg_read_record", id);
            } else {
                Rec m = own(u, id);
                if (type == 1) store.messages.remove(id);
                else m.put("flag", 1);
            }
            return new Rec();
        });
        b.on("api/user/delMessage", r -> {
            Rec u = r.user();
            int id = r.i("mess_id", "id", "message_id");
            if (store.messages.containsKey(id)) {
                own(u, id);
                store.messages.remove(id);
            } else {
                mark(u, "sys_msg_delete_record", id);
            }
            return new Rec();
        });
        b.on("api/user/myMessage", r -> {
            Rec u = r.user();
            List<Rec> legacy = new ArrayList<>();
            for (Rec m : Store.page(mine(u, 1), r.page(), r.len(10))) legacy.add(m.pick("mess_id", "type", "content",
                    "nick_name", "head_path", "com_id", "cot_id", "act_id", "display", "create_time").with("user_id", m.i("act_id")));
            return new Rec().with("user_info", store.userInfo(u.i("user_id")))
                    .with("sysmess", since(notices(u), r.l("lastTime", "last_time"))).with("list", legacy);
        });
        b.on("api/sysmess/sysList", r -> {
            Rec u = r.userOrNull();
            List<Rec> all = u == null ? store.app.recs("system_messages") : notices(u);
            return new Rec().with("list", Store.page(since(all, r.l("lastTime", "last_time")), r.page(), r.len(10)));
        });
    }

    private Object list(Req r) {
        Rec u = r.user();
        int category = r.i("category");
        int page = r.page(), len = r.len(12);
        Rec out = new Rec().with("usermess", new ArrayList<>()).with("sysmess", new ArrayList<>())
                .with("youhuima", new ArrayList<>());
        if (category == 0) {
            long since = r.l("lastTime", "last_time");
            int n = since(notices(u), since).size();
            for (Rec m : mine(u, 1)) if (m.l("create_time") > since) n++;
            return out.with("count", n);
        }
        List<Rec> notices = new ArrayList<>();
        for (Rec n : notices(u)) notices.add(asMess(u, n));
        int unread = 0;
        for (Rec n : notices) if (n.i("flag") == 0) unread++;
        out.with("count", unread);
        if (category == 2) return out.with("sysmess", Store.page(notices, page, len));
        if (page == 1) {
            out.with("youhuima", mine(u, 3));
            if (!notices.isEmpty()) out.with("sysmess", notices.subList(0, 1));
        }
        return out.with("usermess", Store.page(mine(u, 1), page, len));
    }

    /** A user's own messages of a category, newest first, as the app reads them. */
    private List<Rec> mine(Rec u, int category) {
        List<Rec> out = new ArrayList<>();
        for (Rec m : store.messages.values()) {
            if (m.i("_to") == u.i("user_id") && m.i("category") == category) {
                Rec v = m.copy();
                v.remove("_to");
                out.add(v);
            }
        }
        out.sort(Comparator.comparingInt((Rec m) -> m.i("mess_id")).reversed());
        return out;
    }

    private Rec own(Rec u, int id) {
        Rec m = store.messages.get(id);
        if (m == null || m.i("_to") != u.i("user_id")) throw new Backend.Fail(404, "The message does not exist");
        return m;
    }

    /** The notices a user has not deleted, newest first. */
    private List<Rec> notices(Rec u) {
        Set<String> deleted = record(u, "sys_msg_delete_record");
        List<Rec> out = new ArrayList<>();
        for (Rec n : store.app.recs("system_messages")) {
            if (!deleted.contains(n.s("mess_id"))) out.add(n);
        }
        out.sort(Comparator.comparingLong((Rec n) -> n.l("create_time")).reversed());
        return out;
    }

    private static List<Rec> since(List<Rec> list, long time) {
        List<Rec> out = new ArrayList<>();
        for (Rec n : list) if (n.l("create_time") > time) out.add(n);
        return out;
    }

    private Rec asMess(Rec u, Rec n) {
        return new Rec().with("mess_id", n.i("mess_id")).with("type", n.i("type")).with("category", 2)
                .with("flag", record(u, "sys_msg_read_record").contains(n.s("mess_id")) ? 1 : 0).with("display", 1)
                .with("link", n.s("link")).with("com_id", n.i("com_id")).with("build_id", 0).with("act_id", 0)
                .with("cot_id", 0).with("level_id", 0).with("nick_name", n.s("title")).with("youhuima", "")
                .with("cancle", 0).with("content", n.s("content")).with("create_time", n.l("create_time"))
                .with("head_path", n.s("pic_path"));
    }

    private static Set<String> record(Rec u, String key) {
        Set<String> out = new LinkedHashSet<>(Arrays.asList(u.s(key).split(",")));
        out.remove("");
        return out;
    }

    private static void mark(Rec u, String key, int id) {
        Set<String> ids = record(u, key);
        ids.add(String.valueOf(id));
        u.put(key, String.join(",", ids));
    }
}
