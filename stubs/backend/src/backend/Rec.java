// Backend stand-in: one record (a JSON object) kept as an ordered map, with typed getters.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rec extends LinkedHashMap<String, Object> {

    public Rec() {
    }

    public Rec(Map<String, ?> from) {
        super(from);
    }

    public Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    public int i(String key) {
        return (int) l(key);
    }

    public long l(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v instanceof String) {
            try {
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public double d(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String s(String key) {
        Object v = get(key);
        return v == null ? "" : v.toString();
    }

    public Rec rec(String key) {
        Object v = get(key);
        return v instanceof Rec ? (Rec) v : new Rec();
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String key) {
        Object v = get(key);
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    public List<Rec> recs(String key) {
        List<Rec> out = new ArrayList<>();
        for (Object o : list(key)) if (o instanceof Rec) out.add((Rec) o);
        return out;
    }

    /** A copy holding only the given keys that are present. */
    public Rec pick(String... keys) {
        Rec out = new Rec();
        for (String k : keys) if (containsKey(k)) out.put(k, get(k));
        return out;
    }

    public Rec copy() {
        return new Rec(this);
    }
}
