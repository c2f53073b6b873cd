package com.lanbera.neuro.configuration.custom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import brain.Robot;

/**
 * A steering action of a robot built from stubs/brain: forward, left and right taught by hand
 * (pose read, wheel pushed), stored with its backward step, test-driven with the wheel, then
 * renamed in the steering editor from the robot's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class SteeringActionJobTest {

    private static boolean push(AppHost host, boolean forward) {
        try {
            host.brain.pushWheel(3, forward, 80);
            return true;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Teaches one direction: the pose read from the brain, then the wheel pushed by hand. */
    private static void direction(MainActivity activity, AppHost host, int button, boolean forward) throws Exception {
        assertTrue(ActionJobTest.click(activity, button));
        assertTrue(ActionJobTest.click(activity, R.id.edit_next));
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.back_edit).isShown(), 5000));
        // Pushed until the brain, in push mode, reports the wheel turning.
        assertTrue(AppHost.runUntil(() -> push(host, forward) && activity.findViewById(R.id.test_diver_speed_group).isShown(), 5000));
        assertTrue(ActionJobTest.click(activity, R.id.right_icon));
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.steeringWheelEditLayout) != null, 5000));
    }

    /** Forward, left and right taught on a new steering action, saved as "Drive". */
    private static void teach(MainActivity activity, AppHost host) throws Exception {
        assertTrue(ActionJobTest.click(activity, R.id.stree_image));
        assertTrue(ActionJobTest.click(activity, R.id.tv_next));
        direction(activity, host, R.id.img_up_button, true);
        direction(activity, host, R.id.img_left_button, false);
        direction(activity, host, R.id.img_right_button, true);
        assertTrue(ActionJobTest.click(activity, R.id.right_icon));
        ActionJobTest.name("Drive", R.string.cr_save);
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(ActionJobTest.app().getString(R.string.cr_save_success)), 5000));
    }

    @Test
    public void aSteeringActionTaughtByHandIsStoredDrivesTheRobotAndIsEdited() throws Exception {
        // A user who has seen the steering editor's first guide.
        User_SP.setSteeringGuideStep1Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = ActionJobTest.robot(host);
            teach(activity, host);

            ActionInfo drive = ActionJobTest.saved("Drive");
            assertEquals(2, drive.actType);
            assertEquals(4, drive.STEP.size());
            // Backward (step 2) turns the wheel against forward (step 1).
            ModelPostureInfo up = drive.STEP.get(0).POSTURE.get(2);
            ModelPostureInfo back = drive.STEP.get(1).POSTURE.get(2);
            assertEquals(3, back.moduleId);
            assertTrue(up.forward && !back.forward && back.rotate);
            assertTrue(!drive.STEP.get(2).POSTURE.get(2).forward);

            // Test drive: the wheel's knob pushed forward drives the robot (1012), let go stops it.
            View wheel = driveForward(activity, host);
            AppHost.touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 4f);
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) == 0, 5000));

            // Back in the robot's menu, the action opens in the steering editor and is saved renamed.
            assertTrue(ActionJobTest.click(activity, R.id.img_cancel_preview));
            assertTrue(ActionJobTest.click(activity, R.id.base_back));
            ActionJobTest.edit(activity, "Drive");
            assertTrue(AppHost.runUntil(() -> ActionJobTest.screen(activity)
                    instanceof com.lanbera.neuro.configuration.custom.action.steering.SteeringActionEditFragment, 10000));
            assertTrue(ActionJobTest.click(activity, R.id.img_save));
            ActionJobTest.name("Cruise", R.string.cr_confirm);
            assertEquals(2, ActionJobTest.saved("Cruise").actType);
            assertEquals(1, ActionJobTest.stored().ACTIONS.size());
        }
    }

    /** A test drive that the system takes away from the finger (a cancel) stops the robot as letting go does. */
    @Test
    public void aCancelledTestDriveStopsTheRobot() throws Exception {
        User_SP.setSteeringGuideStep1Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = ActionJobTest.robot(host);
            teach(activity, host);
            View wheel = driveForward(activity, host);
            AppHost.touch(wheel, MotionEvent.ACTION_CANCEL, wheel.getWidth() / 2f, wheel.getHeight() / 4f);
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) == 0, 5000));
        }
    }

    /** Test drive: the wheel's knob pushed forward from its centre drives the robot; the finger stays down. */
    private static View driveForward(MainActivity activity, AppHost host) throws Exception {
        assertTrue(ActionJobTest.click(activity, R.id.img_play_button));
        View wheel = activity.findViewById(R.id.v_steering_wheel);
        assertTrue(AppHost.runUntil(wheel::isShown, 5000));
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        assertTrue(AppHost.touch(wheel, MotionEvent.ACTION_DOWN, x, y));
        AppHost.touch(wheel, MotionEvent.ACTION_MOVE, x, y - wheel.getHeight() / 4f);
        assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) != 0, 5000));
        return wheel;
    }
}
