package com.lanbera.neuro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;
import brain.Brain;

/**
 * The host's side of a start, for the launcher and the start test: stubs/backend and stubs/brain
 * on 127.0.0.1 with the app's settings pointed at them, the main looper run in step with real
 * time, and the screen read, tapped and drawn.
 */
public class AppHost implements Closeable {
    public final Backend backend;
    public final Brain brain;

    public AppHost() throws IOException {
        backend = Backend.start(0);
        brain = new Brain();
        brain.start(0, 0);
        // The server group as the debug screen stores it; the brain addresses as host:port.
        ApiHelper.getInstance().setBaseServiceUrl(backend.baseUrl(), backend.fileUrl(), "", "", "");
        User_SP.setBrainSearchAddress("127.0.0.1:" + brain.getUdpPort());
        User_SP.setBrainApAddress("127.0.0.1:" + brain.getTcpPort());
    }

    /**
     * Registers email with stubs/backend (reading the verification code it prints, as the user
     * reads the mail) and logs in as the login screen does.
     */
    public static LoginResponse logIn(String email) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ApiHelper.getInstance().sendRegisterVerifyCode(email, "", "").blockingFirst();
        } finally {
            System.setOut(out);
        }
        String code = printed.toString().replaceAll("(?s).*verification code for [^:]*: (\\S+).*", "$1");
        LoginResponse login = ApiHelper.getInstance().register("secret1", email, "", "US", 1, code).blockingFirst().data;
        AppDataManager.getInstance().saveLoginInfo(login);
        return login;
    }

    /** Runs the main looper until done holds or timeoutMs passes; returns done. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return true;
    }

    /** Taps the label, and again every 2 s while nothing happens as a user would, until done. */
    public static boolean tapUntil(String label, BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long[] tapped = {0};
        return runUntil(() -> {
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() - tapped[0] > 2000 && tap(label)) {
                tapped[0] = System.currentTimeMillis();
            }
            return false;
        }, timeoutMs);
    }

    /**
     * Runs the main looper until the screen's texts stay the same for quietMs (at most maxMs),
     * handing each change to changes; returns the last texts.
     */
    public static List<String> settle(long quietMs, long maxMs, Consumer<List<String>> changes) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        List<String> last = texts();
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() - since < quietMs && System.currentTimeMillis() < end) {
            runUntil(() -> false, 100);
            List<String> now = texts();
            if (!now.equals(last)) {
                changes.accept(now);
                last = now;
                since = System.currentTimeMillis();
            }
        }
        return last;
    }

    /** The windows, bottom first: the activity's, then dialogs. */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return roots;
    }

    /** The shown texts of every window, bottom window first, each top-down. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts, null);
        }
        return texts;
    }

    /** Clicks the last shown view whose text is label (dialogs lie above the activity). */
    public static boolean tap(String label) {
        List<TextView> views = new ArrayList<>();
        for (View root : windows()) {
            collect(root, null, views);
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            if (label.contentEquals(views.get(i).getText())) {
                return views.get(i).performClick();
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (texts != null) {
                texts.add(((TextView) view).getText().toString());
            }
            if (views != null) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, views);
            }
        }
    }

    /**
     * Draws every window, smaller ones centred as dialogs are, into a PNG file. Where no view
     * draws (the Unity stand-in draws nothing) the picture is light grey.
     */
    public static void png(File file) throws IOException {
        List<View> roots = windows();
        View screen = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        for (View root : roots) {
            if (!root.isShown() || root.getWidth() == 0) {
                continue;
            }
            int save = canvas.save();
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        brain.stop();
        backend.stop();
    }
}
