/*
 * Starts one in-process backend for the whole class. Before each test it points AndroidNetworking
 * and the ApiHelper singleton at that backend and clears the stored token. Each test registers a
 * fresh account through register, which reads the verification code the backend prints to
 * System.out. The tests then cover login, the mapping of refusals to ApiException, sending the
 * session token, uploads and downloads with progress, posts with pictures, and choosing the base
 * URL by region. data unwraps a response through handleResult, so a refused call fails the test by
 * throwing rather than returning.
 */
package com.lanbera.neuro.data.http;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import io.reactivex.Observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * ApiHelper against stubs/backend on a free 127.0.0.1 port, set up as MyApplication does.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    /**
     * Every account registered by the tests uses this password.
     */
    private static final String PASSWORD = "secret42";

    private static Backend backend;
    /**
     * This counter is static because JUnit builds a new instance for each test, and it must keep
     * counting so that every register call gets a new email.
     */
    private static int accounts;
    private ApiHelper api;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the backend pick a free port, which baseUrl and fileUrl report afterwards.
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // This runs before every test because Robolectric gives each test a new Application.
        AndroidNetworking.initialize(app, HttpClientSupplier.getOkHttpClient(app));
        AndroidNetworking.setParserFactory(new GsonParserFactory());
        api = ApiHelper.getInstance();
        // Both the service URL and the file URL point at the local backend, and so does the
        // error-report URL in the last argument.
        api.setBaseServiceUrl(backend.baseUrl(), backend.fileUrl(), "ap-beijing", "bucket", backend.baseUrl() + "api/apperror/oth");
        // Clearing the token keeps a session from an earlier test from going out with this test's
        // requests.
        User_SP.setToken("");
    }

    private static <T> T data(Observable<BaseResponse<T>> call) {
        // With handleResult applied, a non-success response becomes an error, and blockingFirst
        // rethrows it.
        return call.compose(ResponseTransformer.handleResult()).blockingFirst();
    }

    /**
     * Registers a new account with the code the backend writes out, as a mail would bring it.
     */
    private String register() {
        // The pre-increment gives user1 on the first call, user2 on the next, and so on.
        String email = "user" + (++accounts) + "@example.com";
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // System.out is swapped with autoflush on, so the code printed during the request lands in
        // the captured buffer.
        System.setOut(new PrintStream(captured, true));
        try {
            data(api.sendRegisterVerifyCode(email, "", ""));
        } finally {
            // Restoring in finally keeps output redirected only for this one call, even if the
            // send fails.
            System.setOut(out);
        }
        // Quoting keeps the dot in the email literal, and group 1 is the digits that follow the
        // email and a colon.
        Matcher code = Pattern.compile(Pattern.quote(email) + ": (\\d+)").matcher(captured.toString());
        assertTrue(code.find());
        data(api.register(PASSWORD, email, "", "USA", 1, code.group(1)));
        return email;
    }

    @Test
    public void loginGivesTheSessionAndTheUser() {
        String email = register();

        LoginResponse login = data(api.login(PASSWORD, email, ""));

        assertFalse(login.PHPSESSID.isEmpty());
        assertEquals(email, login.user_info.email);
    }

    @Test
    public void serverRefusalReachesTheCallerAsApiExceptionWithItsMessage() {
        String email = register();

        // The raw response is taken without the transformer so its result and msg can be compared
        // with the exception from a second, identical call.
        BaseResponse<LoginResponse> refused = api.login("wrong password", email, "").blockingFirst();
        Throwable error = api.login("wrong password", email, "").compose(ResponseTransformer.handleResult())
                .test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);

        assertNotEquals(200, refused.result);
        assertEquals(refused.result, ((ApiException) error).getCode());
        assertEquals(refused.msg, ((ApiException) error).getDisplayMessage());
    }

    @Test
    public void storedSessionTokenGoesWithTheRequest() {
        String email = register();
        LoginResponse login = data(api.login(PASSWORD, email, ""));

        User_SP.setToken(login.PHPSESSID);
        // With the token stored, autoLogin resolves to the same user id that login returned.
        assertEquals(login.user_info.user_id, data(api.autoLogin()).user_info.user_id);

        User_SP.setToken("");
        // Without a token the raw result is 401, read with blockingFirst alone so that no
        // exception is thrown.
        assertEquals(401, api.autoLogin().blockingFirst().result);
    }

    @Test
    public void portraitGoesToTheFileHostAndDownloadsBackWithProgress() throws Exception {
        String email = register();
        User_SP.setToken(data(api.login(PASSWORD, email, "")).PHPSESSID);
        File picture = File.createTempFile("portrait", ".png");
        byte[] bytes = new byte[20000];
        // The fixed seed of 5 gives the same 20000 bytes on every run.
        new java.util.Random(5).nextBytes(bytes);
        Files.write(picture.toPath(), bytes);

        String headPath = data(api.modifyUserPortrait(picture.getName(), picture.getPath())).user_info.head_path;
        AtomicLong lastDone = new AtomicLong();
        AtomicLong lastTotal = new AtomicLong();
        File dir = Files.createTempDirectory("download").toFile();
        // The callback keeps only the latest done and total values, and downloadFile emits the
        // path of the saved file.
        String saved = api.downloadFile(api.getBaseFileUrl() + headPath, dir.getPath(), "head.png", (done, total) -> {
            lastDone.set(done);
            lastTotal.set(total);
        }).blockingFirst();

        assertArrayEquals(bytes, Files.readAllBytes(new File(saved).toPath()));
        // The last progress call must report the full 20000 bytes as both total and done.
        assertEquals(bytes.length, lastTotal.get());
        assertEquals(bytes.length, lastDone.get());
    }

    @Test
    public void publishedPostKeepsItsUploadedPicturesAndProgressEndsAtTheTotal() throws Exception {
        String email = register();
        User_SP.setToken(data(api.login(PASSWORD, email, "")).PHPSESSID);
        List<LocalMedia> medias = new ArrayList<>();
        long total = 0;
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("picture", ".png");
            // The two files are 3000 and 4000 zero bytes, so total becomes 7000, where upload
            // progress must end.
            Files.write(picture.toPath(), new byte[3000 + i * 1000]);
            total += picture.length();
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setMimeType("image/png");
            medias.add(media);
        }
        AtomicLong lastDone = new AtomicLong();
        AtomicLong lastTotal = new AtomicLong();

        int comId = data(api.uploadBlog(new ArrayList<>(), "two pictures", medias, null, false, null, null,
                (done, all) -> {
                    lastDone.set(done);
                    lastTotal.set(all);
                })).com_id;

        Blog post = data(api.getBlogDetailsById(comId)).list.get(0);
        assertEquals("two pictures", post.com_title);
        // com_pic holds a JSON array of the stored picture paths.
        String[] pictures = new com.google.gson.Gson().fromJson(post.com_pic, String[].class);
        assertEquals(2, pictures.length);
        // The second path must download as 4000 zero bytes, the file made when i was 1, which
        // shows the pictures keep their upload order.
        assertArrayEquals(new byte[4000], Files.readAllBytes(new File(api.downloadFile(api.getBaseFileUrl() + pictures[1],
                Files.createTempDirectory("post").toString(), "p.png", null).blockingFirst()).toPath()));
        assertEquals(total, lastTotal.get());
        assertEquals(total, lastDone.get());
    }

    @Test
    public void storedServerGroupWinsOverRegionUntilCountryChoiceTakesOver() {
        // This holds the local backend's URL set in setUp.
        String base = api.mBaseUrl;

        api.setRegion("CN");
        api.setBaseServiceUrl();
        // Once setRegion("CN") has run, calling setBaseServiceUrl with no arguments keeps the
        // stored URLs, so the local backend stays in use.
        assertEquals(base, api.mBaseUrl);
        assertEquals(backend.fileUrl(), api.getBaseFileUrl());

        api.setBaseServiceUrlByCountry();
        // After setBaseServiceUrlByCountry, each setRegion call switches the URLs. CN gives
        // Beijing, US gives the USA pair, and an empty region falls back to BASE_URL.
        assertEquals(ApiUrl.BASE_URL_BEIJING, api.mBaseUrl);
        api.setRegion("US");
        assertEquals(ApiUrl.BASE_URL_USA, api.mBaseUrl);
        assertEquals(ApiUrl.BASE_FILE_URL_USA, api.getBaseFileUrl());
        api.setRegion("");
        assertEquals(ApiUrl.BASE_URL, api.mBaseUrl);
    }
}
