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

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.SeekBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.widget.CompassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A graphical program run on stubs/brain from the editor, and the editor's value dialogs answering
 * the Blockly page's calls (the page's side of the bridge played as in GraphicalProgramJobTest).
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

    private static int brainState(AppHost host) {
        synchronized (host.brain) {
            return host.brain.state;
        }
    }

    @Test
    public void aProgramRunsOnTheBrainAndTheBlocksGetSpeedAndDirectionFromTheDialogs() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = robotMenu(host);
            assertTrue(activity.findViewById(R.id.programm_image).performClick());
            BridgeWebView web = load(new JsonObject[1]);

            // A speed block asks for its value: the ratio dialog starts at the block's value.
            ask(web, "js_cb_1", "{\"jsType\":9,\"data\":{\"speed\":\"40\"}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.sb_ratio) != null && AppHost.texts().contains("40%"), 10000));
            ((SeekBar) find(R.id.sb_ratio)).setProgress(75);
            assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.screens2_confirm)));
            assertEquals("75", answer(web, "js_cb_1").getAsJsonObject("data").get("speed").getAsString());

            // A direction block: the user touches the compass below and right of its centre.
            ask(web, "js_cb_2", "{\"jsType\":12,\"data\":{\"direction\":1,\"angle\":20}}");
            assertTrue(AppHost.runUntil(() -> find(R.id.v_compass) != null && find(R.id.v_compass).getWidth() > 0, 10000));
            CompassView compass = (CompassView) find(R.id.v_compass);
            float x = compass.mCenterX + 40;
            float y = compass.mCenterY + 40;
            compass.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            compass.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.screens2_confirm)));
            JsonObject direction = answer(web, "js_cb_2").getAsJsonObject("data");
            assertEquals(3, direction.get("direction").getAsInt());
            assertEquals(50, direction.get("angle").getAsInt());

            // Send: the brain receives the program's archive and the app offers to play it.
            AppHost.runUntil(() -> false, 400);
            assertTrue(activity.findViewById(R.id.img_send).performClick());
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
            assertTrue(activity.findViewById(R.id.img_play).isShown() && activity.findViewById(R.id.img_play).performClick());
            assertTrue(AppHost.runUntil(() -> brainState(host) == 102 && activity.findViewById(R.id.img_cancel).isShown(), 10000));
            AppHost.runUntil(() -> false, 400);
            assertTrue(activity.findViewById(R.id.img_cancel).performClick());
            assertTrue(AppHost.runUntil(() -> brainState(host) == 101 && !activity.findViewById(R.id.rl_menu).isShown(), 10000));
        }
    }
}
