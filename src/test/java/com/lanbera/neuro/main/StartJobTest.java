/*
 * Runs the app's start twice against the stub backend. First as a fresh install: privacy must be
 * answered before anything moves, then the sync runs, replacing the built-in blockly package and
 * storing the official models with their files, and the welcome is skipped to reach Home. Then a
 * second MainActivity must go straight to Home without the privacy dialog or the guide. A second
 * test checks that cancelling the privacy dialog stores no consent and finishes the activity on
 * the splash screen.
 */
package com.lanbera.neuro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.BlocklyVersionInfo;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.JsonTricks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The first job from the start, through MainActivity and SplashFragment against stubs/backend:
 * privacy first, then the sync with its progress, the welcome, Home; a later start goes to Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class StartJobTest {

    @Test
    public void firstOpenAsksPrivacySyncsAndWelcomesAndALaterStartGoesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            // A fresh install: the preferences are process-wide, so earlier tests may have set these.
            User_SP.SP_USER_INFO.edit().remove(User_SP.PRIVACY_DISCLOSURE_CONFIRMED).remove(User_SP.APP_ISFIRSTOPEN).commit();
            // Keeps the version bundled with the app, so the test can later prove that the sync
            // replaced it.
            String builtInBlockly = JsonTricks.getSimpleObject(User_SP.getBlocklyVisionInfo(), BlocklyVersionInfo.class).app_version;

            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.base_privacy_title)), 20000));
            // Idles for one second with the dialog open; if the start went ahead on its own, the
            // destination would no longer be the splash screen.
            AppHost.runUntil(() -> false, 1000);
            assertEquals("nothing goes on before the user answers", R.id.splash_fragment, AppHost.destination(first.get()));

            // The sync's progress text is only shown while the sync runs, so every poll adds the
            // current texts to seen for checking later.
            List<String> seen = new ArrayList<>();
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> {
                seen.addAll(AppHost.texts());
                return AppHost.destination(first.get()) == R.id.fragment_guidefirst;
            }, 30000));
            assertTrue(User_SP.isPrivacyDisclosureConfirmed());
            // startsWith, because the shown progress text begins with the syncing string and can
            // carry more after it.
            assertTrue(seen.stream().anyMatch(text -> text.startsWith(app.getString(R.string.cr_app_syncing))));
            // The newer blockly package is fetched and unpacked, the official models stored with their files.
            assertNotEquals(builtInBlockly, JsonTricks.getSimpleObject(User_SP.getBlocklyVisionInfo(), BlocklyVersionInfo.class).app_version);
            assertTrue(new File(Constant.PATH_GRAPHICAL_LOCAL).isFile());
            List<OfficialConfiguration2> models = AppDataManager.getInstance().mDbHelper.getOfficialConfigurations();
            assertFalse(models.isEmpty());
            for (OfficialConfiguration2 model : models) {
                File xml = new File(model.model_xml_path);
                // Each stored model path is rebuilt as its file name under the official folder for
                // its parent directory, and that file must exist.
                assertTrue(model.model_xml_path, new File(Constant.getOfficialPath(xml.getParent()), xml.getName()).isFile());
            }

            assertTrue(AppHost.tap(app.getString(R.string.start_skip)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(first.get()) == R.id.fragment_home, 10000));
            assertFalse(User_SP.isFirstOpenApp());
            // The first activity is ended before the second launch, so the later run starts like a
            // new launch.
            first.pause().stop().destroy();

            ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
            // Every destination passed is collected, so the test can prove the guide screen was
            // never shown, not just that the run ended on Home.
            Set<Integer> visited = new HashSet<>();
            seen.clear();
            assertTrue(AppHost.runUntil(() -> {
                seen.addAll(AppHost.texts());
                visited.add(AppHost.destination(later.get()));
                return AppHost.destination(later.get()) == R.id.fragment_home;
            }, 30000));
            assertFalse(seen.contains(app.getString(R.string.base_privacy_title)));
            assertFalse(visited.contains(R.id.fragment_guidefirst));
        }
    }

    @Test
    public void privacyCancelledIsNotTakenForConsent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            User_SP.SP_USER_INFO.edit().remove(User_SP.PRIVACY_DISCLOSURE_CONFIRMED).remove(User_SP.APP_ISFIRSTOPEN).commit();

            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.base_privacy_title)), 20000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_cancel)));
            // Idles for two seconds after the cancel, so a late write of consent or a late
            // navigation would show up in the checks below.
            AppHost.runUntil(() -> false, 2000);
            assertFalse(User_SP.isPrivacyDisclosureConfirmed());
            assertTrue(first.get().isFinishing());
            assertEquals(R.id.splash_fragment, AppHost.destination(first.get()));
        }
    }
}
