package com.lanbera.neuro.configuration.program;

import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.PYTHON;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.data;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.lastMessage;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.load;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.post;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.program;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.reply;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.request;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.robotMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.custom.CustomConfigurationJobTest;
import com.lanbera.neuro.configuration.custom.action.servo.ServoActionEditFragment;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.widget.CompassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import brain.Robot;

/**
 * A graphical program run on stubs/brain from the editor, and the editor's value dialogs answering
 * the Blockly page's calls (the page's side of the bridge played as in GraphicalProgramJobTest; the
 * 3D model's pick, made in Unity, by the activity's Unity callback); a new action made for a block.
 * Its own class: the app's singletons outlive a test in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class GraphicalProgramRunJobTest {

    /** The page calls the app's runLocalCallBack handler, as a block's field asks for a value. */
    private static void ask(BridgeWebView web, String id, String data) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("handlerName", "runLocalCallBack");
        call.addProperty("data", data);
        call.addProperty("callbackId", id);
        post(web, call);
    }

    /** Waits for the app's answer to the page's call id; returns its data. */
    private static JsonObject answer(BridgeWebView web, String id) throws InterruptedException {
        assertTrue(String.valueOf(lastMessage(web)), AppHost.runUntil(() -> lastMessage(web) != null && lastMessage(web).has("responseId")
                && id.equals(lastMessage(web).get("responseId").getAsString()), 10000));
        return data(lastMessage(web), "responseData");
    }

    private static View find(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    /** A finger's touch at (x, y) of the view. */
    private static boolean touch(View view, float x, float y) {
        return AppHost.touch(view, MotionEvent.ACTION_DOWN, x, y) & AppHost.touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static int poses(MainActivity activity) {
        Fragment editor = activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        return editor instanceof ServoActionEditFragment ? ((ServoActionEditFragment) editor).mServoPoseList.size() : -1;
    }

    private static int brainState(AppHost host) {
        synchronized (host.brain) {
            return host.brain.state;
        }
    }

    @Test
    public void aProgramRunsOnTheBrainAndTheBlocksGetTheirValuesFromTheDialogsTheModelAndTheActionEditor() throws Exception {
        User_SP.setServoGuideStep1Finished();
        User_SP.setServoGuideStep3Finished();
        User_SP.setServoGuideStep4Finished();
        User_SP.setServoGuideStep5Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = robotMenu(host);
            assertTrue(AppHost.tap(activity.findViewById(R.id.programm_image)));
            BridgeWebView web = load(new JsonObject[1]);

            // A speed block asks for its value: the ratio dialog starts at the block's value.
            ask(web, "js_cb_1", "{\"jsType\":9,\"data\":{\"speed\":\"40\"}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.sb_ratio) != null && AppHost.texts().contains("40%"), 10000));
            ((SeekBar) find(R.id.sb_ratio)).setProgress(75);
            assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.ok)));
            assertEquals("75", answer(web, "js_cb_1").getAsJsonObject("data").get("speed").getAsString());

            // A direction block: the user touches the compass below and right of its centre.
            ask(web, "js_cb_2", "{\"jsType\":12,\"data\":{\"direction\":1,\"angle\":20}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.v_compass) != null && find(R.id.v_compass).getWidth() > 0, 10000));
            CompassView compass = (CompassView) find(R.id.v_compass);
            float x = compass.mCenterX + 40;
            float y = compass.mCenterY + 40;
            assertTrue(touch(compass, x, y));
            assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.ok)));
            JsonObject direction = answer(web, "js_cb_2").getAsJsonObject("data");
            assertEquals(3, direction.get("direction").getAsInt());
            assertEquals(50, direction.get("angle").getAsInt());

            // A colour block: the wheel starts at the block's colour; a touch at its right edge picks red, as dark.
            ask(web, "js_cb_3", "{\"jsType\":4,\"data\":{\"rgb\":\"#336699\"}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.v_color_palette) != null && find(R.id.v_color_palette).getWidth() > 0
                    && AppHost.texts().contains("G: 102"), 10000));
            View wheel = find(R.id.v_color_palette);
            assertTrue(touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f));
            assertTrue(AppHost.texts().contains("R: 153") && AppHost.texts().contains("G: 0"));
            assertTrue(AppHost.tap(find(R.id.img_confirm)));
            assertEquals("#990000", answer(web, "js_cb_3").getAsJsonObject("data").get("rgb").getAsString());

            // A drawing block: the user draws a stroke; the page gets the picture's path beside its page.
            ask(web, "js_cb_4", "{\"jsType\":3,\"data\":{\"pic_path\":\"\"}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.v_brain_board) != null && find(R.id.v_brain_board).getWidth() > 0, 10000));
            View board = find(R.id.v_brain_board);
            assertTrue(AppHost.touch(board, MotionEvent.ACTION_DOWN, 10, 10));
            assertTrue(AppHost.touch(board, MotionEvent.ACTION_MOVE, 60, 40));
            assertTrue(AppHost.touch(board, MotionEvent.ACTION_UP, 90, 40));
            assertTrue(AppHost.tap(find(R.id.img_confirm)));
            String picture = answer(web, "js_cb_4").getAsJsonObject("data").get("pic_path").getAsString();
            assertTrue(picture, picture.startsWith("../../source_tmp/") && picture.endsWith(".jpg"));
            assertTrue(new File(Constant.GRAPHICAL_LOCAL_HOME, picture.substring("../../".length())).length() > 0);
            assertTrue(AppHost.runUntil(() -> find(R.id.v_brain_board) == null, 5000));

            // A sound block: the user holds the record button for a second and a half, then confirms.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ask(web, "js_cb_5", "{\"jsType\":5,\"data\":{\"voice_path\":\"\"}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.v_sound_record) != null && find(R.id.v_sound_record).getWidth() > 0, 10000));
            View record = find(R.id.v_sound_record);
            assertTrue(AppHost.touch(record, MotionEvent.ACTION_DOWN, 10, 10));
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertTrue(AppHost.touch(record, MotionEvent.ACTION_UP, 10, 10));
            assertTrue(find(R.id.tv_reset).isShown() && AppHost.tap(find(R.id.img_confirm)));
            JsonObject sound = answer(web, "js_cb_5").getAsJsonObject("data");
            assertTrue(sound.toString(), sound.get("voice_length").getAsString().matches("1\\.[45]s")
                    && sound.get("voice_path").getAsString().matches("\\d+\\.aac"));

            // A block picks modules: the editor slides away for the 3D model, where (in Unity) the user picks two.
            ask(web, "js_cb_6", "{\"jsType\":6,\"data\":{\"multiple\":1,\"list\":[2],\"interactType\":[1]}}");
            assertTrue(AppHost.runUntil(() -> activity.flContentContainer.getY() < 0, 10000));
            activity.unityStringData(2, "{\"info\":[{\"mIndex\":3},{\"mIndex\":5}]}");
            assertEquals("3,5", answer(web, "js_cb_6").getAsJsonObject("data").get("list").getAsString());
            assertTrue(AppHost.runUntil(() -> activity.flContentContainer.getY() == 0, 10000));

            // An action block makes a new servo action: its type, two poses read from the brain, a name;
            // back in the editor the block gets the action.
            ask(web, "js_cb_7", "{\"jsType\":14,\"data\":{\"type\":0}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.img_action_servo_mode) != null, 10000));
            assertTrue(AppHost.tap(find(R.id.img_action_servo_mode)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.servo_action_edit_fragment
                    && find(R.id.img_add_pose) != null && find(R.id.img_add_pose).isShown(), 10000));
            assertTrue(AppHost.tap(find(R.id.img_add_pose)));
            assertTrue(AppHost.runUntil(() -> poses(activity) == 1, 5000));
            Robot.turn(host.brain, 1, 45);
            AppHost.runUntil(() -> false, 400);
            assertTrue(AppHost.tap(find(R.id.img_add_pose)));
            assertTrue(AppHost.runUntil(() -> poses(activity) == 2, 5000));
            assertTrue(AppHost.tap(find(R.id.img_save)));
            assertTrue(AppHost.runUntil(() -> CustomConfigurationJobTest.type("Kick"), 5000));
            assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.graphical_program_fragment, 10000));
            assertEquals("Kick", answer(web, "js_cb_7").getAsJsonObject("data").getAsJsonObject("act").get("actName").getAsString());

            // Send: the brain receives the program's archive and the app offers to play it.
            AppHost.runUntil(() -> false, 400);
            assertTrue(AppHost.tap(activity.findViewById(R.id.img_send)));
            reply(web, request(web, 2), program());
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.img_play).isShown(), 10000));
            byte[] archive;
            synchronized (host.brain) {
                assertEquals(1, host.brain.files.size());
                archive = host.brain.files.values().iterator().next();
            }
            Map<String, String> entries = new HashMap<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            assertEquals(PYTHON, entries.get("graphical.py"));
            assertTrue(entries.get("robot.json"), entries.containsKey("robot.json"));

            // Play runs it on the brain; cancel ends it there and the run menu goes.
            assertTrue(AppHost.tap(activity.findViewById(R.id.img_play)));
            assertTrue(AppHost.runUntil(() -> brainState(host) == 102 && activity.findViewById(R.id.img_cancel).isShown(), 10000));
            AppHost.runUntil(() -> false, 400);
            assertTrue(AppHost.tap(activity.findViewById(R.id.img_cancel)));
            assertTrue(AppHost.runUntil(() -> brainState(host) == 101 && !activity.findViewById(R.id.rl_menu).isShown(), 10000));
        }
    }
}
