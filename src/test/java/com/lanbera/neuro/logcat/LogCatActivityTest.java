package com.lanbera.neuro.logcat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

/**
 * The log viewer lists the app's log as logcat gives it (on the JVM host, stubs/logcat reads the
 * log that Robolectric writes to target/device.log), from the chosen level up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class LogCatActivityTest {

    @After
    public void stopLogging() {
        ShadowLog.stream = null;
    }

    private static boolean shown(String line) {
        return AppHost.texts().stream().anyMatch(text -> text.endsWith(line));
    }

    /** Whether the list, scrolled to the top, shows these lines. */
    private static boolean listed(RecyclerView list, String... lines) {
        list.scrollToPosition(0);
        return Arrays.stream(lines).allMatch(LogCatActivityTest::shown);
    }

    @Test
    public void theViewerListsTheAppsLogFromTheChosenLevelUp() throws Exception {
        ShadowLog.stream = new PrintStream(new FileOutputStream("target/device.log"), true);
        Log.d("Brain", "searching");
        Log.w("Brain", "connection lost");
        LogCatActivity activity = Robolectric.buildActivity(LogCatActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> listed(list, "D/Brain: searching", "W/Brain: connection lost"), 10000));

        // From warnings up: the debug line goes, a new error comes.
        assertTrue(AppHost.tap(activity.findViewById(R.id.radio4)));
        Log.e("Brain", "battery low");
        assertTrue(AppHost.runUntil(() -> listed(list, "W/Brain: connection lost", "E/Brain: battery low"), 10000));
        assertFalse(shown("D/Brain: searching"));
    }
}
