package backend;

/** For job tests: a newer app release on stubs/backend, listed first by api/firmware/appApi. */
public final class Releases {
    private Releases() {
    }

    public static void publish(Backend backend, String versionNum, String desc) {
        Rec latest = backend.store.app.recs("versions").get(0);
        backend.store.app.list("versions").add(latest.copy().with("app_version", latest.i("app_version") + 1)
                .with("version_num", versionNum).with("app_desc", desc));
    }
}
