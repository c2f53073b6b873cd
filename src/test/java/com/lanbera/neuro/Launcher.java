package com.lanbera.neuro;

import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app (README, "Start the app"): stubs/backend and stubs/brain on 127.0.0.1, then
 * MainActivity with MyApplication. Once the screen is still, prints its texts and writes
 * target/launch-0.png; -Dtap=A,B then taps the text A, waits, shows the screen again, and so on,
 * as a user's fingers would. Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-land")
public class Launcher {

    @Test
    public void launch() throws Exception {
        List<String> taps = new ArrayList<>();
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            taps.addAll(Arrays.asList(tap.split(",")));
        }
        try (AppHost host = new AppHost()) {
            System.out.println("backend " + host.backend.baseUrl() + ", brain on 127.0.0.1 udp "
                    + host.brain.getUdpPort() + " tcp " + host.brain.getTcpPort());
            Robolectric.buildActivity(MainActivity.class).setup();
            show(0);
            for (int i = 0; i < taps.size(); i++) {
                System.out.println("tap \"" + taps.get(i) + "\": " + (AppHost.tap(taps.get(i)) ? "done" : "not on screen"));
                show(i + 1);
            }
        }
    }

    private static void show(int step) throws Exception {
        List<String> texts = AppHost.settle(3000, 60000, changed -> System.out.println("  ... " + String.join(" | ", changed)));
        File png = new File("target/launch-" + step + ".png");
        AppHost.png(png);
        System.out.println("=== screen " + step + " (" + png.getPath() + ") ===");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
