/*
 * Drives the wheel-rotation editor under Robolectric against AppHost's brain stub. The test
 * selects module 3, taps forward twice and plays, then records the speed the brain reports. It
 * saves the action as "Spin" and checks that the stored posture matches the played one. It then
 * reopens the action, adds one more forward tap and checks that the stored speed rose while only
 * one action remains.
 */
package com.lanbera.neuro.configuration.custom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.custom.CustomConfigurationJobTest;
import com.lanbera.neuro.configuration.custom.action.rotate.RotateActionEditFragment;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import brain.Robot;

/**
 * A rotation of the wheel of a robot built from stubs/brain: set from the menu, turned on the
 * brain, stored, then edited from the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class RotateActionJobTest {

    @Test
    public void aRotationOfTheWheelTurnsItOnTheBrainIsStoredAndEdited() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = ActionJobTest.robot(host);
            assertTrue(ActionJobTest.click(activity, R.id.motion_image));
            assertTrue(ActionJobTest.click(activity, R.id.ll_action_rotate_mode));
            assertTrue(ActionJobTest.click(activity, R.id.tv_next));
            // The user taps the wheel on the 3D model, then "clockwise" twice.
            assertTrue(AppHost.runUntil(() -> ActionJobTest.screen(activity) instanceof RotateActionEditFragment, 10000));
            // Selects module 3, the wheel, so the forward taps act on it.
            activity.unitySelectModule(1, 3);
            assertTrue(ActionJobTest.click(activity, R.id.ll_forward));
            // A condition that is never true makes runUntil wait the full 400 ms between the two
            // taps.
            AppHost.runUntil(() -> false, 400);
            assertTrue(ActionJobTest.click(activity, R.id.ll_forward));
            assertTrue(ActionJobTest.click(activity, R.id.rl_play));
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) > 0, 10000));
            // Kept to compare with the stored speed now and with the faster edit later.
            int speed = Robot.speed(host.brain, 3);

            assertTrue(ActionJobTest.click(activity, R.id.img_save));
            ActionJobTest.name("Spin", R.string.cr_confirm);
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));
            // After the save and return to the menu, the wheel is stopped on the brain.
            assertEquals(0, Robot.speed(host.brain, 3));
            ModelPostureInfo wheel = ActionJobTest.saved("Spin").STEP.get(0).POSTURE.get(0);
            assertEquals(3, wheel.moduleId);
            assertTrue(wheel.forward);
            // The stored step holds exactly the speed the brain ran at.
            assertEquals(speed, wheel.speed);

            // Edited from the menu: the wheel turns faster.
            ActionJobTest.edit(activity, "Spin");
            assertTrue(AppHost.runUntil(() -> ActionJobTest.screen(activity) instanceof RotateActionEditFragment, 10000));
            activity.unitySelectModule(1, 3);
            assertTrue(ActionJobTest.click(activity, R.id.ll_forward));
            assertTrue(ActionJobTest.click(activity, R.id.img_save));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(ActionJobTest.app().getString(R.string.cr_confirm)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));
            // One more forward tap must store a speed above the first; polled because the stored
            // value can change after the menu is shown.
            assertTrue(AppHost.runUntil(() -> ActionJobTest.holds(() -> ActionJobTest.saved("Spin").STEP.get(0).POSTURE.get(0).speed > speed), 10000));
            // The edit replaced "Spin" instead of adding a second action.
            assertEquals(1, ActionJobTest.stored().ACTIONS.size());
        }
    }
}
