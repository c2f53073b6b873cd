/*
 * Drives a first start with the host's brain set to not activated: MainActivity opens the first
 * guide screen, the user taps to connect and picks the brain named "Brain-SIM0001" once its text
 * appears, then names it on the activate-and-rename screen. The test checks that the host's brain
 * ends up activated and named "Robo". It then starts the guide, skips the story video and lands on
 * the first bac guide screen.
 */
package com.lanbera.neuro.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.DeviceJobTest;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Activation and the beginner guide, against a new (not activated) stubs/brain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class GuideJobTest {

    @Test
    public void aNewBrainIsActivatedNamedAndTheStoryLeadsToTheGuide() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            host.brain.activated = false;
            // Preferences live for the whole process, so the first-open key is removed here;
            // without it the start takes the first-open path to the guide screen instead of Home.
            User_SP.SP_USER_INFO.edit().remove(User_SP.APP_ISFIRSTOPEN).commit();
            // Confirming privacy up front keeps the start from waiting on the privacy dialog.
            User_SP.setPrivacyDisclosureConfirmed();
            DeviceJobTest.onWifi(app);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_guidefirst, 30000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_brain_connect_tip)));
            // Waits up to ten seconds for the brain to show among the screen's texts, because it
            // only appears some time after the connect tap.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_go_connect)));

            // Connected: the brain asks for activation, then for its name.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_activaterename, 15000));
            ((EditText) activity.findViewById(R.id.rename_editText)).setText("Robo");
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gd_start_guide)), 10000));
            // Reading the host's brain shows that the name and the activation reached the device,
            // not just the screen.
            assertEquals("Robo", host.brain.name);
            assertTrue(host.brain.activated);

            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_start_guide)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.story_video_fragment, 10000));
            // find gives null until the story screen has laid out its skip view, so the test waits
            // for the view before tapping it.
            assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.tv_skip) != null, 5000));
            assertTrue(AppHost.tap(DeviceJobTest.find(R.id.tv_skip)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_bacguide_first, 10000));
        }
    }
}
