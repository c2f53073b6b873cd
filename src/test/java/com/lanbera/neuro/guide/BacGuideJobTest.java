package com.lanbera.neuro.guide;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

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

/**
 * The beginner guide left halfway, against an activated stubs/brain at guide stage 2 on old
 * firmware. In a JVM of its own: a MainActivity left from another test would answer this
 * brain's guide messages too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class BacGuideJobTest {

    /** A step's button shows on its last page: page on with the arrow until it does. */
    private static boolean toTheStepsLastPage() {
        if (DeviceJobTest.find(R.id.next_button) != null) {
            return true;
        }
        View arrow = DeviceJobTest.find(R.id.step_next_image);
        if (arrow != null) {
            AppHost.tap(arrow);
        }
        return false;
    }

    @Test
    public void aGuideLeftHalfwayResumesAfterTheVersionPromptBuildsTheRobotAndEndsWithTheBicGuide() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            host.brain.guide = 2;
            host.brain.version = "1.4.0";
            User_SP.setPrivacyDisclosureConfirmed();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            DeviceJobTest.onWifi(app);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.connect_brain)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_go_connect)));

            // The old firmware is pointed out, then the guide offers to go on where it stopped.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_brain_version_tip)), 15000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gd_going_guide)), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_continue)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_bacguide_first, 5000));

            // The first build, step by step; the brain checks steps 2 and 3 and then is born.
            assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.joint_button) != null, 5000));
            assertTrue(AppHost.tap(DeviceJobTest.find(R.id.joint_button)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gd_bac_step1)), 5000));
            for (int step : new int[]{R.string.cr_gd_bac_step2, R.string.cr_gd_bac_step3, 0}) {
                assertTrue(AppHost.runUntil(BacGuideJobTest::toTheStepsLastPage, 10000));
                assertTrue(AppHost.tap(DeviceJobTest.find(R.id.next_button)));
                assertTrue(AppHost.texts().toString(), step == 0 || AppHost.runUntil(() -> AppHost.texts().contains(app.getString(step)), 5000));
            }
            // Step 4 sends the robot to the brain, which answers that it is ready to be born.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_bacbrainborn, 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gd_bac_init)), 5000));
            activity.unityBacPressBtn(0);
            assertTrue(AppHost.runUntil(() -> host.brain.guide == 0 && DeviceJobTest.find(R.id.bron_linear) == null, 5000));

            // The robot meets the BIC (Unity calls), whose guide leads Home.
            activity.unityMeetBic("");
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_bicguide, 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_i_know)), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_continue)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 5000));
            // The guide kept the screen on; Home lets it sleep again.
            assertTrue(AppHost.runUntil(() -> (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0, 5000));
        }
    }
}
