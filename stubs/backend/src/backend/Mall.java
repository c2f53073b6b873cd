// Backend stand-in: the coin mall: tickets bought with coins, orders with their codes, the coin history.
package backend;

import java.util.ArrayList;
import java.util.List;

/** Tickets with location 1 and 2 are the posters left and right; the rest is the list. */
class Mall {

    private final Store store;
    private final List<Rec> orders = new ArrayList<>();

    Mall(Store store) {
        this.store = store;
    }

    void register(Backend b) {
        b.on("api/score/scoreList", r -> {
            List<Rec> left = new ArrayList<>(), right = new ArrayList<>(), list = new ArrayList<>();
            for (Rec t : store.mall.recs("tickets")) {
                if (t.i("status") != 1) continue;
                (t.i("location") == 1 ? left : t.i("location") == 2 ? right : list).add(t);
            }
            Rec me = r.userOrNull();
            return new Rec().with("left", left).with("right", right).with("list", Store.page(list, r.page(), r.len(20)))
                    .with("user_info", me == null ? new Rec() : store.userInfo(me.i("user_id")));
        });
        b.on("api/score/scoreApi", r -> {
            Rec u = r.user();
            Rec t = ticket(r.i("score_id"));
            if (t.i("status") != 1 || Store.now() > t.l("end_time") && t.l("end_time") > 0) {
                throw new Backend.Fail(410, "This ticket can no longer be exchanged");
            }
            if (u.i("com_score") < t.i("score_val")) throw new Backend.Fail(402, "Not enough coins");
            String code = Long.toString(Math.abs(store.random.nextLong()), 36).toUpperCase();
            code = code.substring(0, Math.min(10, code.length()));
            int id = orders.size() + 1;
            orders.add(t.copy().with("order_id", id).with("user_id", u.i("user_id")).with("rate", code)
                    .with("create_time", Store.now()));
            store.coins(u.i("user_id"), 4, -t.i("score_val"));
            int mess = store.next("message");
            List<Rec> codes = new ArrayList<>();
            codes.add(new Rec().with("code", code).with("name", t.s("title")));
            store.messages.put(mess, new Rec().with("mess_id", mess).with("_to", u.i("user_id")).with("type", 0)
                    .with("category", 3).with("flag", 0).with("display", 1).with("link", "").with("com_id", 0)
                    .with("build_id", 0).with("act_id", 0).with("cot_id", 0).with("level_id", 0)
                    .with("nick_name", t.s("title")).with("head_path", t.s("pic_path")).with("youhuima", Store.json(codes))
                    .with("cancle", 0).with("content", t.s("content")).with("create_time", Store.now()));
            return new Backend.Reply(200, "Exchanged: your code is " + code, new Rec().with("order_id", id).with("rate", code));
        });
        b.on("api/score/scoreOrderDetail", r -> {
            int uid = r.uid();
            int id = r.i("order_id", "id");
            if (id < 1 || id > orders.size() || orders.get(id - 1).i("user_id") != uid) throw new Backend.Fail(404, "The order does not exist");
            return orders.get(id - 1);
        });
        b.on("api/score/scoreOrderList", r -> {
            int uid = r.uid();
            List<Rec> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).i("user_id") == uid) mine.add(orders.get(i));
            return new Rec().with("list", Store.page(mine, r.page(), r.len(10))).with("user_info", store.userInfo(uid));
        });
        b.on("api/score/scoreDetail", r -> {
            int uid = r.uid();
            List<Rec> mine = new ArrayList<>();
            for (int i = store.coinLog.size() - 1; i >= 0; i--) if (store.coinLog.get(i).i("user_id") == uid) mine.add(store.coinLog.get(i));
            return new Rec().with("list", Store.page(mine, r.page(), r.len(10))).with("user_info", store.userInfo(uid));
        });
    }

    private Rec ticket(int id) {
        for (Rec t : store.mall.recs("tickets")) if (t.i("score_id") == id) return t;
        throw new Backend.Fail(404, "The ticket does not exist");
    }
}
