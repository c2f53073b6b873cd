/*
 * Drives MainActivity in Robolectric on an 800 by 450 dp landscape screen through the settings
 * pages, and runs each test inside an AppHost that it closes at the end. Each step waits through
 * AppHost.runUntil, which holds the test until a condition is true and gives up after the given
 * milliseconds. Taps go through click, so a tap is tried again until its view can take it. A test
 * that needs an account calls AppHost.logIn before the activity starts. The user preferences are
 * wiped before and after each test, so no choice leaks into the next one. The privacy test also
 * fetches the loaded pages itself to check what they contain.
 */
package com.lanbera.neuro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.DeviceJobTest;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.utils.LanguageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The settings jobs, logged in, from Home through the personal center's gear: the system menu
 * (version check, cache, about us, language, boot animation) and the help menu (FAQ, feedback,
 * privacy pages) against stubs/backend and stubs/brain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class SettingJobTest {

    /**
     * Expects the preferences to be cleared and any login to be done already. It sets the
     * first-run flags, builds the activity through setup, then waits up to 30 seconds for the nav
     * host fragment to have a view that shows Home, and fails the test otherwise.
     */
    static MainActivity startAtHome() throws InterruptedException {
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        User_SP.setFirstOpenAppHome();
        // The day's pop-up is seen already: it lies over Home and takes its touches.
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mainNavFragment is checked before getView because the condition is polled while the
        // activity may still be building its fragments.
        assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                && AppHost.destination(activity) == R.id.fragment_home, 30000));
        return activity;
    }

    /** A tap on the view, once the app's toast (a dialog over the whole screen that takes every touch) is gone. */
    private static boolean click(MainActivity activity, int id) {
        // Gives false rather than an exception when the view is missing or hidden, so runUntil
        // keeps trying until the screen has the view.
        View view = activity.findViewById(id);
        return view != null && view.isShown()
                && (activity.toastFragment == null || !activity.toastFragment.isShowing()) && AppHost.tap(view);
    }

    /** The preferences outlive a test in this process: each test starts and ends as a fresh install. */
    @Before
    @After
    public void freshInstall() {
        // commit writes synchronously, so the clearing is done before the next step or test reads
        // the preferences.
        User_SP.SP_USER_INFO.edit().clear().commit();
    }

    @Test
    public void systemMenuChecksTheVersionClearsTheCacheAndShowsAboutUs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            // Logs in before the activity starts, so Home opens with the account.
            AppHost.logIn("settings@example.com");
            MainActivity activity = startAtHome();
            NavController nav = activity.mainNavFragment.getNavController();
            // The global action opens settings straight from Home; the cache row appearing marks
            // the settings view as inflated.
            nav.navigate(NavGraphMainDirections.actionGlobalToSetting());
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.ll_clear_cache) != null, 10000));

            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_version_info), 5000));
            // The version check passes once the latest-version string is among the texts on
            // screen.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_latestversion)), 10000));

            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_clear_cache), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_clearcacheyes)), 10000));

            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_about_us), 5000));
            // About us must both become the destination and show its title string.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.about_us_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_about_us)), 10000));
        }
    }

    /**
     * Opens settings from Home and taps the given tab view, such as R.id.tv_system or
     * R.id.tv_help. It logs nobody in, so a caller that needs an account calls AppHost.logIn
     * first.
     */
    private static MainActivity openSettings(int tab) throws InterruptedException {
        MainActivity activity = startAtHome();
        activity.mainNavFragment.getNavController().navigate(NavGraphMainDirections.actionGlobalToSetting());
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.ll_clear_cache) != null, 10000));
        assertTrue(AppHost.runUntil(() -> click(activity, tab), 5000));
        return activity;
    }

    @Test
    public void theChosenLanguageIsSavedAppliedAndShownWhenSettingsReopen() throws Exception {
        try (AppHost host = new AppHost()) {
            // Runs logged out. The choice is checked in three places: the label on the settings
            // row, the locale saved by LanguageUtils and the application's configuration, which
            // must all be Locale.GERMANY.
            MainActivity activity = openSettings(R.id.tv_system);
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_language), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap("Deutsch"), 5000));
            assertTrue(AppHost.runUntil(() -> "Deutsch".contentEquals(((TextView) activity.findViewById(R.id.tv_language)).getText()), 10000));
            assertEquals(Locale.GERMANY, LanguageUtils.getLanguageLocale());
            assertEquals(Locale.GERMANY, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        }
    }

    @Test
    public void afterTwoLanguagesInARowOneBackLeavesSettings() throws Exception {
        try (AppHost host = new AppHost()) {
            AppHost.logIn("language@example.com");
            MainActivity activity = startAtHome();
            // Settings is reached here through the personal center's header and gear, so the
            // personal center sits under settings on the back stack.
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.image_heard_linear), 5000));
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.setting), 10000));
            // Two language changes in a row; after both, a single back tap must land on the
            // personal center.
            for (String language : new String[]{"繁體中文", "Deutsch"}) {
                assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_language), 10000));
                assertTrue(AppHost.runUntil(() -> AppHost.tap(language), 5000));
                // Each pass waits for the row label to show the picked language before the next
                // pass. language is a fresh, effectively final variable in each pass, so the
                // lambdas can capture it.
                assertTrue(AppHost.runUntil(() -> language.contentEquals(((TextView) activity.findViewById(R.id.tv_language)).getText()), 10000));
            }
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.img_back), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.personal_center_fragment, 10000));
        }
    }

    @Test
    public void theBootAnimationAsksForTheVolumeThenPlaysTheStoryOnTheConnectedBrain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            // Runs logged out. Wi-Fi is set up first; then Home's connect button must list
            // Brain-SIM0001, and connecting to it must return to Home within 15 seconds.
            DeviceJobTest.onWifi(app);
            MainActivity activity = startAtHome();
            // A single tap with no retry: the connect button is expected on Home as soon as
            // startAtHome returns.
            assertTrue(AppHost.tap(activity.findViewById(R.id.connect_brain)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_go_connect)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 15000));

            activity.mainNavFragment.getNavController().navigate(NavGraphMainDirections.actionGlobalToSetting());
            // With a brain connected, the boot animation row brings up a prompt, and that prompt's
            // start-guide button must lead to the story video.
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_boot_animation), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_gd_start_guide)), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.story_video_fragment, 10000));
        }
    }

    @Test
    public void helpListsTheQuestionsAndOpensTheAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            DeviceJobTest.onWifi(app);
            MainActivity activity = openSettings(R.id.tv_help);
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_tutorial), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.help_fragment, 10000));
            // Goes back to Home and keeps Home on the stack (inclusive is false), so the next step
            // starts from Home's connect button.
            activity.mainNavFragment.getNavController().popBackStack(R.id.fragment_home, false);

            // The brain search screen's help hands its questions to the same help screen.
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.connect_brain), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_brain_help)), 10000));
            String question = app.getString(R.string.cr_brain_q_2_2);
            // The help list shows each question after its number, here "2. " followed by the text,
            // and the answer screen must show the same question.
            assertTrue(AppHost.runUntil(() -> AppHost.tap("2. " + question), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.faq_solution_fragment
                    && AppHost.texts().contains(question), 10000));
        }
    }

    @Test
    public void feedbackReachesTheBackend() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // System.out is copied into printed so the test can search what the run prints. The
        // original stream is put back in finally, even when an assert fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each byte goes to both the console and the buffer; the true makes the PrintStream flush
        // on every println.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
        try (AppHost host = new AppHost()) {
            AppHost.logIn("feedback@example.com");
            MainActivity activity = openSettings(R.id.tv_help);
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_feedback), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.feedback_fragment
                    && activity.findViewById(R.id.et_feedback_input) != null, 10000));
            ((EditText) activity.findViewById(R.id.et_feedback_input)).setText("The arm shakes");
            ((EditText) activity.findViewById(R.id.et_email)).setText("feedback@example.com");
            // Both fields are filled directly in their EditTexts before Send is tapped.
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.tv_send), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_feedback_success)), 10000));
            // The printed output must contain the label followed by the typed text.
            assertTrue(printed.toString().contains("内容: The arm shakes"));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void thePrivacyPagesLoadTheAgreementAndThePolicyFromTheServer() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = openSettings(R.id.tv_help);
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_privacy), 10000));
            // Robolectric's WebView does not load pages: its shadow only records the last URL, so
            // the test waits for that URL to be set.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.privacy_fragment
                    && activity.findViewById(R.id.wv_web) != null && shadowOf((WebView) activity.findViewById(R.id.wv_web)).getLastLoadedUrl() != null, 10000));
            WebView web = activity.findViewById(R.id.wv_web);
            // The agreement opens first, as type=2 with lan=en on the backend's base URL; the
            // policy tab then switches it to type=1.
            assertEquals(host.backend.baseUrl() + "web/protocol/index.html?type=2&lan=en", shadowOf(web).getLastLoadedUrl());
            // The page is fetched from its URL here, because the shadow holds only the URL and no
            // content.
            assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<h3>User agreement</h3>"));
            assertTrue(AppHost.runUntil(() -> click(activity, R.id.tv_privacy_policy), 5000));
            assertTrue(AppHost.runUntil(() -> shadowOf(web).getLastLoadedUrl().contains("type=1"), 5000));
            assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<h3>Privacy policy</h3>"));
        }
    }

    /**
     * Reads the whole response body as UTF-8; the stream is closed even when reading fails.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
