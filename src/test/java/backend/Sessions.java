package backend;

/** For job tests: a login session on stubs/backend for an existing user, as api/user/login makes. */
public final class Sessions {
    private Sessions() {
    }

    public static String open(Backend backend, int uid) {
        String token = "test" + uid + System.nanoTime();
        backend.store.sessions.put(token, uid);
        return token;
    }
}
