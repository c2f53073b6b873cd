package com.lanbera.neuro.configuration.custom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.custom.CustomConfigurationJobTest;
import com.lanbera.neuro.configuration.custom.action.servo.ServoActionEditFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import brain.Robot;

/**
 * A servo action of a robot built from stubs/brain: two poses read from the brain, played on it,
 * stored with the robot, then given a third pose from the robot's menu. Its helpers serve the other action job tests beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class ActionJobTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Home, a robot built from the brain, and its menu open. */
    static MainActivity robot(AppHost host) throws InterruptedException {
        MainActivity activity = CustomConfigurationJobTest.home(host);
        CustomConfigurationJobTest.create(activity, "Crab");
        return activity;
    }

    /** The screen shown, once it is resumed (null before). */
    static Fragment screen(MainActivity activity) {
        Fragment fragment = activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    /** A tap on the control once it shows; a message over the screen takes no tap, so the user taps again once it has gone. */
    static boolean click(MainActivity activity, int id) throws InterruptedException {
        return AppHost.runUntil(() -> {
            View view = activity.findViewById(id);
            return view != null && AppHost.tap(view);
        }, 10000);
    }

    /** In the robot's menu, taps the action of that name, then "edit" on the menu that opens over it. */
    static void edit(MainActivity activity, String name) throws Exception {
        edit(activity, name, R.id.action_edit_view);
    }

    /** As above, where the menu over the action has that id (pro actions have their own). */
    static void edit(MainActivity activity, String name, int menu) throws Exception {
        // The list lies below the robot's header: the user scrolls down to it.
        assertTrue(AppHost.runUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_list);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, TextView.class, name) != null;
        }, 10000));
        View item = find(activity.findViewById(R.id.rv_list), TextView.class, name);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        View action = item;
        // A message left over the screen takes the first taps until it goes.
        assertTrue(AppHost.runUntil(() -> AppHost.tap(action), 10000));
        assertTrue(AppHost.runUntil(() -> activity.findViewById(menu) != null && activity.findViewById(menu).isShown(), 10000));
        assertTrue(AppHost.tap(activity.findViewById(menu).findViewById(R.id.edit)));
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Names the action in the name dialog and confirms with the button labelled confirm. */
    static void name(String name, int confirm) throws InterruptedException {
        assertTrue(AppHost.runUntil(() -> CustomConfigurationJobTest.type(name), 5000));
        assertTrue(AppHost.tap(app().getString(confirm)));
    }

    /**
     * The robot's stored configuration, read from the file that its DB row names (a save writes the
     * new file before the row names it, so the read waits for the two to agree).
     */
    static UserConfigurationInfo stored() throws Exception {
        byte[][] json = new byte[1][];
        assertTrue(AppHost.runUntil(() -> {
            UserConfiguration robot = AppDataManager.getInstance().mDbHelper
                    .getUserConfigurationsByUserId(AppDataManager.getInstance().getUserId()).get(0);
            try {
                json[0] = Files.readAllBytes(new File(Constant.USER_MODEL_LOCAL_XML_PATH, robot.model_xml_local_path).toPath());
                return true;
            } catch (IOException e) {
                return false;
            }
        }, 5000));
        return new Gson().fromJson(new String(json[0], StandardCharsets.UTF_8), UserConfigurationInfo.class);
    }

    /** Whether the check holds now (a stored file being replaced counts as not yet). */
    static boolean holds(Callable<Boolean> check) {
        try {
            return check.call();
        } catch (Exception e) {
            return false;
        }
    }

    static <T extends ActionInfo> T named(List<T> actions, String name) {
        for (T action : actions == null ? new ArrayList<T>() : actions) {
            if (name.equals(action.actName)) {
                return action;
            }
        }
        return null;
    }

    /** The stored action of that name, once the save has reached the file. */
    static ActionInfo saved(String name) throws Exception {
        ActionInfo[] action = new ActionInfo[1];
        assertTrue(AppHost.runUntil(() -> {
            try {
                action[0] = named(stored().ACTIONS, name);
            } catch (Exception e) {
                action[0] = null;
            }
            return action[0] != null;
        }, 5000));
        return action[0];
    }

    private static int poses(MainActivity activity) {
        Fragment editor = screen(activity);
        return editor instanceof ServoActionEditFragment ? ((ServoActionEditFragment) editor).mServoPoseList.size() : -1;
    }

    /** A user who has seen the editor's guides. */
    private static void seenTheServoGuides() {
        User_SP.setServoGuideStep1Finished();
        User_SP.setServoGuideStep3Finished();
        User_SP.setServoGuideStep4Finished();
        User_SP.setServoGuideStep5Finished();
    }

    /** The robot's menu, a servo action: the video guide of the type, then the editor. */
    private static MainActivity servoEditor(AppHost host) throws InterruptedException {
        MainActivity activity = robot(host);
        assertTrue(click(activity, R.id.motion_image));
        assertTrue(click(activity, R.id.ll_action_servo_mode));
        assertTrue(click(activity, R.id.tv_next));
        return activity;
    }

    @Test
    public void aServoActionOfTwoPosesPlaysOnTheBrainIsStoredAndEdited() throws Exception {
        seenTheServoGuides();
        try (AppHost host = new AppHost()) {
            MainActivity activity = servoEditor(host);
            assertTrue(click(activity, R.id.img_add_pose));
            assertTrue(AppHost.runUntil(() -> poses(activity) == 1, 5000));
            // The user turns the servos by hand and reads the second pose.
            Robot.turn(host.brain, 1, 45);
            Robot.turn(host.brain, 2, -30);
            AppHost.runUntil(() -> false, 400);
            assertTrue(click(activity, R.id.img_add_pose));
            assertTrue(AppHost.runUntil(() -> poses(activity) == 2, 5000));
            Robot.turn(host.brain, 1, 0);
            // Play: the spline goes up (1022), then runs (1014) after the count-down.
            assertTrue(click(activity, R.id.rl_play));
            assertTrue(AppHost.runUntil(() -> Math.abs(Robot.angle(host.brain, 1) - 45) < 0.5, 10000));
            Map<Integer, float[]> spline = Robot.action(host.brain, 0);
            assertEquals(-30, spline.get(2)[spline.get(2).length - 1], 0.5);

            // Save takes a tap once the preview has ended.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.img_save)), 10000));
            name("Wave", R.string.cr_confirm);
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));
            ActionInfo wave = saved("Wave");
            assertEquals(0, wave.actType);
            assertEquals(2, wave.STEP.size());
            assertEquals(45, wave.STEP.get(1).POSTURE.get(0).angle, 0.5);

            // Edited from the menu: a third pose; the saved action goes to the brain again.
            edit(activity, "Wave");
            assertTrue(AppHost.runUntil(() -> poses(activity) == 2, 10000));
            Robot.turn(host.brain, 1, 90);
            assertTrue(click(activity, R.id.img_add_pose));
            assertTrue(AppHost.runUntil(() -> poses(activity) == 3, 5000));
            assertTrue(click(activity, R.id.img_save));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app().getString(R.string.cr_confirm)), 5000));
            assertTrue(AppHost.runUntil(() -> Robot.action(host.brain, 0).get(1).length == 6, 10000));
            assertEquals(90, Robot.action(host.brain, 0).get(1)[5], 0.5);
            assertEquals(3, saved("Wave").STEP.size());
            assertEquals(1, stored().ACTIONS.size());
        }
    }

    @Test
    public void aServoTurnedOnAcrossTheHalfTurnPlaysOnwardWithoutSwingingBack() throws Exception {
        seenTheServoGuides();
        try (AppHost host = new AppHost()) {
            MainActivity activity = servoEditor(host);
            // Servo 1 turned one way by hand through three poses: 170, -170 (that is 190), -150 (210).
            float[] turns = {170, -170, -150};
            for (int pose = 1; pose <= turns.length; pose++) {
                int count = pose;
                Robot.turn(host.brain, 1, turns[pose - 1]);
                AppHost.runUntil(() -> false, 400);
                assertTrue(click(activity, R.id.img_add_pose));
                assertTrue(AppHost.runUntil(() -> poses(activity) == count, 5000));
            }
            assertTrue(click(activity, R.id.rl_play));
            assertTrue(AppHost.runUntil(() -> Robot.action(host.brain, 0) != null, 10000));
            // (time, angle) pairs: the angle goes on the same way to 210 and never turns back.
            float[] spline = Robot.action(host.brain, 0).get(1);
            for (int i = 3; i < spline.length; i += 2) {
                assertTrue(spline[i - 2] + " then " + spline[i], spline[i] >= spline[i - 2] - 0.5);
            }
            assertEquals(210, spline[spline.length - 1], 0.5);
        }
    }
}
