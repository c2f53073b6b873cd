// Backend stand-in: challenges; entries are posts carrying the challenge's match_id, votes are their likes.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** is_thumb is the phase: 0 entries open (before vote_start_time), 1 voting, 2 finished. */
class Challenges {

    private final Store store;

    Challenges(Store store) {
        this.store = store;
    }

    void register(Backend b) {
        b.on("api/match/matchIndex", this::home);
        b.on("api/match/matchDetail", r -> {
            Rec m = match(r.i("match_id"));
            List<Rec> entries = entries(m.i("match_id"), phase(m) > 0);
            Rec info = bean(m, r.uidOrZero(), Store.page(entries, r.page(), r.len(12)));
            return new Rec().with("match_info", info).with("count", entries.size());
        });
        b.on("web/match/rule.html", r -> {
            Rec m = match(r.i("match_id"));
            String lan = r.s("lan").isEmpty() ? "en" : r.s("lan");
            return "<html><body><h3>" + lang(m.s("title"), "title_" + lan) + "</h3><p>"
                    + lang(m.s("content"), "content_" + lan) + "</p></body></html>";
        });
    }

    private Object home(Req r) {
        int viewer = r.uidOrZero();
        List<Rec> pre = new ArrayList<>(), ing = new ArrayList<>(), done = new ArrayList<>();
        for (Rec m : all()) {
            int phase = phase(m);
            (phase == 0 ? pre : phase == 1 ? ing : done).add(m);
        }
        done.sort(Comparator.comparingLong((Rec m) -> m.l("vote_end_time")).reversed());
        List<Rec> finished = new ArrayList<>();
        for (Rec m : Store.page(done, r.page(), r.len(10))) {
            finished.add(bean(m, viewer, Store.page(entries(m.i("match_id"), true), 1, 3)));
        }
        return new Rec().with("slide_top", store.challenges.rec("slide_top"))
                .with("match_pre", beans(pre, viewer)).with("match_ing", beans(ing, viewer))
                .with("match_list", finished);
    }

    private List<Rec> beans(List<Rec> list, int viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec m : list) out.add(bean(m, viewer, Store.page(entries(m.i("match_id"), true), 1, 10)));
        return out;
    }

    List<Rec> all() {
        return store.challenges.recs("matches");
    }

    Rec match(int id) {
        for (Rec m : all()) if (m.i("match_id") == id) return m;
        throw new Backend.Fail(404, "The challenge does not exist");
    }

    static int phase(Rec m) {
        long now = Store.now();
        return now < m.l("vote_start_time") ? 0 : now < m.l("vote_end_time") ? 1 : 2;
    }

    /** The challenge as the app reads it, with the given entries as its rank list. */
    Rec bean(Rec m, int viewer, List<Rec> rank) {
        return m.copy().with("is_thumb", phase(m)).with("rank_list", store.blogs(rank, viewer));
    }

    /** Entries of a challenge, most liked first (or newest first while entries are open). */
    List<Rec> entries(int matchId, boolean byVotes) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : store.posts.values()) if (p.i("match_id") == matchId && matchId > 0) out.add(p);
        out.sort(byVotes ? Comparator.comparingDouble((Rec p) -> votes(p)).reversed()
                : Comparator.comparingLong((Rec p) -> p.l("create_time")).reversed());
        return out;
    }

    private double votes(Rec p) {
        return store.likes.getOrDefault(p.i("com_id"), new java.util.HashMap<>()).size() + p.l("create_time") / 1e10;
    }

    /** The current challenge: the one taking entries, else the one voting, else the newest. */
    Rec current() {
        Rec best = null;
        for (Rec m : all()) {
            if (best == null || phase(m) < phase(best)
                    || phase(m) == phase(best) && m.l("vote_end_time") > best.l("vote_end_time")) best = m;
        }
        return best;
    }

    /** The top three posts of finished challenges (the "challenge winners" mark). */
    List<Rec> winners() {
        List<Rec> out = new ArrayList<>();
        for (Rec m : all()) if (phase(m) == 2) out.addAll(Store.page(entries(m.i("match_id"), true), 1, 3));
        return out;
    }

    static String lang(String json, String key) {
        Rec r = json.startsWith("{") ? Store.toRec(com.google.gson.JsonParser.parseString(json)) : new Rec();
        return r.containsKey(key) ? r.s(key) : json;
    }
}
