/*
 * Drives the app under Robolectric against the brain stub that AppHost holds, with AppHost closed
 * by try-with-resources at the end of each test. The first test goes through the pro-action editor
 * by calling MainActivity's Unity callbacks directly. It checks that the brain's joints end on the
 * timeline's last pose, saves the action under a name and returns to the menu. It then reopens the
 * action and saves a three-step version in place. The second test connects the AppDataManager
 * singleton's socket to the stub's TCP port and runs a video-only pro action twice, expecting an
 * upload each time.
 */
package com.lanbera.neuro.configuration.custom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.custom.CustomConfigurationJobTest;
import com.lanbera.neuro.configuration.custom.action.pro.ProActionEditFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.utils.JsonTricks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import brain.Robot;

/**
 * A pro action of a robot built from stubs/brain, made in the (stand-in) Unity editor: its pose
 * read, run on the brain, stored, then edited from the robot's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class ProActionJobTest {

    @Test
    public void aProActionFromTheEditorRunsOnTheBrainIsStoredAndEdited() throws Exception {
        try (AppHost host = new AppHost()) {
            // ActionJobTest.robot returns the activity the test works on; each click below is
            // asserted, so a missing view fails the test at once.
            MainActivity activity = ActionJobTest.robot(host);
            assertTrue(ActionJobTest.click(activity, R.id.motion_image));
            assertTrue(ActionJobTest.click(activity, R.id.ll_action_pro_mode));
            // The editor opens asynchronously, so its fragment is polled for up to 10 s rather
            // than checked once.
            assertTrue(AppHost.runUntil(() -> ActionJobTest.screen(activity) instanceof ProActionEditFragment, 10000));
            // The Unity editor asks for the pose, then runs and saves its timeline.
            activity.unityBrainStringData(1, "");
            // Two steps: step 0 sets module 1 to 0 and module 2 to 90, and step 1 moves them to 60
            // and 30; the brain should come to rest on step 1's pose.
            String json = "{\"actIndex\":0,\"actType\":3,\"STEP\":["
                    + "{\"stepIndex\":0,\"startTime\":0,\"POSTURE\":[{\"moduleId\":1,\"type\":1,\"angle\":0},{\"moduleId\":2,\"type\":1,\"angle\":90}]},"
                    + "{\"stepIndex\":1,\"startTime\":1,\"executeTime\":1,\"POSTURE\":[{\"moduleId\":1,\"type\":1,\"angle\":60},{\"moduleId\":2,\"type\":1,\"angle\":30}]}]}";
            activity.unityBrainStringData(3, json);
            // The brain gets the action's splines with its file (13), then runs it (1032).
            assertTrue(AppHost.runUntil(() -> Math.abs(Robot.angle(host.brain, 1) - 60) < 0.5, 10000));
            // Read without a wait once module 1 has reached 60, since both angles belong to the
            // same final step; any value from 29.5 to 30.5 passes.
            assertEquals(30, Robot.angle(host.brain, 2), 0.5);

            // Code 10 with the timeline leads to the name dialog, and the success text below
            // confirms the save.
            activity.unityStringData(10, json);
            ActionJobTest.name("Dance", R.string.cr_confirm);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(ActionJobTest.app().getString(R.string.cr_save_success)), 5000));
            // Code 11 with an empty string closes the editor, seen here as the menu fragment
            // becoming the destination.
            activity.unityStringData(11, "");
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));
            // The stored copy keeps step 1's first posture at 60, matching the timeline that was
            // sent.
            assertEquals(60, ActionJobTest.named(ActionJobTest.stored().ACTIONSPRO, "Dance").STEP.get(1).POSTURE.get(0).angle, 0.5);

            // Edited from the menu: the editor gets the action back and saves a third step.
            ActionJobTest.edit(activity, "Dance", R.id.graphical_edit_view);
            assertTrue(AppHost.runUntil(() -> ActionJobTest.screen(activity) instanceof ProActionEditFragment, 10000));
            // The only "]}]}" in json is its tail after angle 30, so the replace closes step 1 and
            // appends step 2 with both modules at 10.
            String edited = json.replace("]}]}", "]},{\"stepIndex\":2,\"startTime\":2,\"executeTime\":1,"
                    + "\"POSTURE\":[{\"moduleId\":1,\"type\":1,\"angle\":10},{\"moduleId\":2,\"type\":1,\"angle\":10}]}]}");
            activity.unityStringData(10, edited);
            // The confirm tap is retried until it lands, as the dialog may not be up yet.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(ActionJobTest.app().getString(R.string.cr_confirm)), 5000));
            assertTrue(AppHost.runUntil(() -> ActionJobTest.holds(() ->
                    ActionJobTest.named(ActionJobTest.stored().ACTIONSPRO, "Dance").STEP.size() == 3), 10000));
            // Still one pro action after the edit: saving "Dance" again replaced it rather than
            // adding a second entry.
            assertEquals(1, ActionJobTest.stored().ACTIONSPRO.size());
            activity.unityStringData(11, "");
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));
        }
    }

    /** A program runs its pro action twice: the action's video goes to the brain both times. */
    @Test
    public void aProActionsVideoGoesToTheBrainEachTimeItRuns() throws Exception {
        try (AppHost host = new AppHost()) {
            AppDataManager data = AppDataManager.getInstance();
            // The socket manager points at the stub brain on the local host and must report
            // connected before any action is sent.
            data.mSocketManager.initSocketConnection("127.0.0.1", String.valueOf(host.brain.getTcpPort()));
            data.mSocketManager.connect();
            assertTrue(AppHost.runUntil(data::isBrainConnect, 10000));
            // Written under the pro-action source path so that avPath "clip/a.mp4" in the action
            // below resolves to this three-byte file.
            File clip = new File(Constant.USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH + "clip/a.mp4");
            clip.getParentFile().mkdirs();
            Files.write(clip.toPath(), new byte[]{1, 2, 3});
            SparseArray<ActionInfo> program = new SparseArray<>();
            // STEP is empty, so the only thing this action sends is its one video.
            program.put(0, JsonTricks.getSimpleObject("{\"actName\":\"Dance\",\"STEP\":[],"
                    + "\"VIDEO\":[{\"avPath\":\"clip/a.mp4\",\"avTime\":1}]}", ProActionInfo.class));
            for (int run = 0; run < 2; run++) {
                synchronized (host.brain) {
                    // Cleared under the brain's lock each run; without this, the first run's
                    // temp.zip would satisfy the second run's check.
                    host.brain.files.clear();
                }
                data.executeProAction(program);
                assertTrue(AppHost.runUntil(() -> {
                    synchronized (host.brain) {
                        // Only a non-empty temp.zip counts as the video having reached the brain;
                        // an empty array fails just as a missing one does.
                        byte[] archive = host.brain.files.get("temp.zip");
                        return archive != null && archive.length > 0;
                    }
                }, 5000));
            }
        }
    }
}
