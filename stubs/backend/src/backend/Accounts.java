// Backend stand-in: accounts, verification codes, login sessions and account cancellation.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** A code is random, single-use and printed to the output, as an SMS or mail would reach the user. */
class Accounts {

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Backend b) {
        b.on("api/user/sendCode", r -> sendCode(r, false));
        b.on("api/user/passwordForgetCode", r -> sendCode(r, true));
        b.on("api/user/register", this::registerUser);
        b.on("api/user/login", this::login);
        b.on("api/user/loginOut", r -> {
            store.sessions.remove(r.token);
            return new Rec();
        });
        b.on("api/user/passwordNew", r -> {
            Rec u = findUser(r.s("email"), r.s("mobile"));
            if (u == null) throw new Backend.Fail(404, "The account does not exist");
            takeCode(target(r.s("email"), r.s("mobile")), r.s("rand_number", "code"));
            setPassword(u, r.s("new_password", "password"));
            return new Rec();
        });
        b.on("api/user/passwordReset", r -> {
            Rec u = r.user();
            if (!checkPassword(u, r.s("old_password"))) throw new Backend.Fail(403, "The old password is wrong");
            setPassword(u, r.s("new_password"));
            return new Rec();
        });
        b.on("api/user/userNickInfo", this::modifyInfo);
        b.on("api/user/logoutText", r -> new Rec().with("list", store.app.rec("logout_text")));
        b.on("api/user/logoutCode", r -> {
            Rec u = r.user();
            String to = u.s("email").isEmpty() ? u.s("mobile") : u.s("email");
            issueCode("cancel:" + u.i("user_id"), to);
            return new Rec();
        });
        b.on("api/user/logoutApi", r -> {
            int uid = r.uid();
            takeCode("cancel:" + uid, r.s("code", "rand_number"));
            deleteAccount(uid);
            return new Rec();
        });
    }

    private static String target(String email, String mobile) {
        return email.trim().isEmpty() ? "mobile:" + mobile.trim() : "email:" + email.trim().toLowerCase();
    }

    private Rec findUser(String email, String mobile) {
        for (Rec u : store.users.values()) {
            if (!email.trim().isEmpty() && u.s("email").equalsIgnoreCase(email.trim())) return u;
            if (email.trim().isEmpty() && !mobile.trim().isEmpty() && u.s("mobile").equals(mobile.trim())) return u;
        }
        return null;
    }

    private Object sendCode(Req r, boolean existing) {
        String email = r.s("email"), mobile = r.s("mobile");
        if (email.trim().isEmpty() && mobile.trim().isEmpty()) throw new Backend.Fail(400, "Enter a phone number or an email");
        Rec u = findUser(email, mobile);
        if (existing && u == null) throw new Backend.Fail(404, "The account does not exist");
        if (!existing && u != null) throw new Backend.Fail(409, "The account is already registered");
        issueCode(target(email, mobile), email.trim().isEmpty() ? "+" + r.s("area_code", "area") + " " + mobile : email);
        return new Rec();
    }

    private void issueCode(String key, String to) {
        String code = String.format("%06d", store.random.nextInt(1_000_000));
        store.codes.put(key, code);
        System.out.println("[backend] verification code for " + to + ": " + code);
    }

    private void takeCode(String key, String code) {
        String expected = store.codes.get(key);
        if (expected == null || !expected.equals(code.trim())) throw new Backend.Fail(403, "The verification code is wrong");
        store.codes.remove(key);
    }

    private Object registerUser(Req r) {
        String email = r.s("email").trim(), mobile = r.s("mobile").trim(), password = r.s("password");
        if (email.isEmpty() && mobile.isEmpty()) throw new Backend.Fail(400, "Enter a phone number or an email");
        if (password.length() < 6) throw new Backend.Fail(400, "The password is too short");
        if (findUser(email, mobile) != null) throw new Backend.Fail(409, "The account is already registered");
        takeCode(target(email, mobile), r.s("rand_number", "code"));
        int id = store.next("user");
        String countryPre = r.s("country_pre");
        Rec u = new Rec().with("user_id", id).with("nick_name", "user" + id).with("email", email).with("mobile", mobile)
                .with("type", 1).with("language", r.s("lan", "language")).with("country", r.s("country"))
                .with("country_pre", countryPre).with("area", r.s("area"))
                .with("region", countryPre.equals("86") || r.s("country").equals("中国大陆") ? "CN" : "US");
        store.users.put(id, store.fillUser(u));
        setPassword(u, password);
        store.coins(id, 0, store.mall.i("welcome_coins"));
        return session(u);
    }

    private Object login(Req r) {
        String email = r.s("email"), mobile = r.s("mobile");
        if (email.trim().isEmpty() && mobile.trim().isEmpty()) {
            // auto-login: the stored token alone
            Rec u = r.user();
            u.put("login_time", String.valueOf(Store.now()));
            return new Rec().with("PHPSESSID", r.token).with("user_info", store.userInfo(u.i("user_id")));
        }
        Rec u = findUser(email, mobile);
        if (u == null || !checkPassword(u, r.s("password"))) throw new Backend.Fail(403, "Wrong account or password");
        return session(u);
    }

    private Rec session(Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(token, u.i("user_id"));
        u.put("login_time", String.valueOf(Store.now()));
        return new Rec().with("PHPSESSID", token).with("user_info", store.userInfo(u.i("user_id")));
    }

    private Object modifyInfo(Req r) {
        Rec u = r.user();
        if (r.has("nick_name") && r.s("nick_name").trim().isEmpty()) throw new Backend.Fail(400, "The nickname is empty");
        for (String k : new String[]{"nick_name", "area", "country", "model_number", "head_path", "language"}) {
            if (r.has(k)) u.put(k, r.s(k));
        }
        if (r.has("birth")) u.put("birth", r.i("birth"));
        if (r.has("gender")) u.put("gender", r.s("gender"));
        // a portrait sent as a file part
        if (!r.uploads.isEmpty()) u.put("head_path", r.uploads.get(0));
        return new Rec().with("user_info", store.userInfo(u.i("user_id")));
    }

    private void deleteAccount(int uid) {
        store.users.remove(uid);
        store.passwords.remove(uid);
        store.sessions.values().removeIf(v -> v == uid);
        store.configs.values().removeIf(c -> c.i("user_id") == uid);
        store.guis.values().removeIf(g -> g.i("user_id") == uid);
        store.posts.values().removeIf(p -> p.i("user_id") == uid);
        store.messages.values().removeIf(m -> m.i("_to") == uid);
    }

    private void setPassword(Rec u, String password) {
        if (password.length() < 6) throw new Backend.Fail(400, "The password is too short");
        String salt = UUID.randomUUID().toString().substring(0, 8);
        u.put("salt", salt);
        store.passwords.put(u.i("user_id"), hash(salt + password));
    }

    private boolean checkPassword(Rec u, String password) {
        String h = store.passwords.get(u.i("user_id"));
        return h != null && h.equals(hash(u.s("salt") + password));
    }

    private static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
