package com.lanbera.neuro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.db.NeuroDatabase;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.unity.UnityInterface;

import androidx.navigation.NavDestination;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;
import brain.Brain;
import io.reactivex.subjects.PublishSubject;

/**
 * The host's side of a start, for the launcher and the start test: stubs/backend and stubs/brain
 * on 127.0.0.1 with the app's settings pointed at them, the main looper run in step with real
 * time, and the screen read, tapped and drawn.
 */
public class AppHost implements Closeable {
    public final Backend backend;
    public final Brain brain;
    private static View touched;
    private static long downTime;
    private static float lastX;
    private static float lastY;

    public AppHost() throws IOException {
        // The database stays open for the whole JVM; each host starts, as a fresh install does,
        // with none of an earlier test's rows.
        NeuroDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        // An earlier test's screens, never destroyed, stop hearing the process-wide Unity events.
        ReflectionHelpers.<AtomicReference<Object>>getField(UnityInterface.EVENT_UNITY_ACTION, "subscribers")
                .set(ReflectionHelpers.getStaticField(PublishSubject.class, "EMPTY"));
        backend = Backend.start(0);
        brain = new Brain();
        brain.start(0, 0);
        // The server group as the debug screen stores it; the brain addresses as host:port.
        ApiHelper.getInstance().setBaseServiceUrl(backend.baseUrl(), backend.fileUrl(), "", "", "");
        User_SP.setBrainSearchAddress("127.0.0.1:" + brain.getUdpPort());
        User_SP.setBrainApAddress("127.0.0.1:" + brain.getTcpPort());
        // Media opens with its length, read from the media itself as a device's decoder does.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                duration(ReflectionHelpers.getField(source, "dataSource")), 0));
    }

    /** The length in ms of an MP4 (or M4A) file, content or URL: its movie header's duration over its time scale. */
    static int duration(String source) {
        Uri uri = Uri.parse(source);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : source.startsWith("http")
                ? new URL(source).openStream() : RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)))) {
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                if (type == 0x6d6f6f76) { // moov: look inside
                    continue;
                }
                if (type == 0x6d766864) { // mvhd
                    int version = in.readInt() >>> 24;
                    in.skipBytes(version == 1 ? 16 : 8);
                    long scale = in.readInt() & 0xffffffffL;
                    long length = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return (int) (length * 1000 / scale);
                }
                if (size == 1) {
                    size = in.readLong() - 8;
                }
                in.skipNBytes(size - 8);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("no media length in " + source, e);
        }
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
            bringToFront();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return true;
    }

    /**
     * The system's part when the app starts an activity that is already resumed with
     * FLAG_ACTIVITY_SINGLE_TOP (a push's receiver does): that one gets the intent, paused around
     * onNewIntent as Android does.
     */
    private static void bringToFront() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || next.getComponent() == null || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            return;
        }
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (activity.getClass().getName().equals(next.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Its controller, made without attaching the running activity again.
                ActivityController<?> controller = ReflectionHelpers.callConstructor(ActivityController.class,
                        ReflectionHelpers.ClassParameter.from(Activity.class, activity),
                        ReflectionHelpers.ClassParameter.from(Intent.class, next));
                controller.pause().newIntent(next).resume();
                return;
            }
        }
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

    /** A finger's tap on the last shown view whose text is label (dialogs lie above the activity). */
    public static boolean tap(String label) {
        List<TextView> views = new ArrayList<>();
        for (View root : windows()) {
            collect(root, null, views);
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            if (label.contentEquals(views.get(i).getText())) {
                return tap(views.get(i));
            }
        }
        return false;
    }

    /** A finger's tap at the centre of the view's on-screen rectangle. */
    public static boolean tap(View view) {
        return hold(view, 60);
    }

    /** A finger held on the view's centre for a long press. */
    public static boolean longTap(View view) {
        return hold(view, 800);
    }

    private static boolean hold(View view, long ms) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = shown.exactCenterX() - at[0];
        float y = shown.exactCenterY() - at[1];
        boolean taken = touch(view, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        taken &= touch(view, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
        return taken;
    }

    /**
     * A finger's DOWN, MOVE or UP at (x, y) of the view, handed to the root of the top-most window
     * that covers that point of the screen and takes touches (not FLAG_NOT_TOUCHABLE, as the app's
     * toast; the DOWN's window keeps the rest of the gesture); false where the point lies outside
     * every such window or nothing takes the touch.
     */
    public static boolean touch(View view, int action, float x, float y) {
        float sx = lastX;
        float sy = lastY;
        if (view.isAttachedToWindow()) {
            // A view that the touch's own DOWN removed from the screen: the finger stays where it was.
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect own = place(view.getRootView());
            sx = own.left + at[0] + x;
            sy = own.top + at[1] + y;
        }
        lastX = sx;
        lastY = sy;
        if (action == MotionEvent.ACTION_DOWN) {
            touched = null;
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0 && touched == null; i--) {
                int flags = ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags;
                if (roots.get(i).isShown() && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                        && place(roots.get(i)).contains((int) sx, (int) sy)) {
                    touched = roots.get(i);
                }
            }
            downTime = SystemClock.uptimeMillis();
        }
        if (touched == null) {
            return false;
        }
        Rect window = place(touched);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, sx - window.left, sy - window.top, 0);
        return touched.dispatchTouchEvent(event);
    }

    /** The main navigation's current destination, 0 before the navigation has a view. */
    public static int destination(MainActivity activity) {
        if (activity.mainNavFragment == null || activity.mainNavFragment.getView() == null) {
            return 0;
        }
        NavDestination destination = activity.mainNavFragment.getNavController().getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    /** Where a window lies on the screen (the activity's window): placed by its gravity, as the window manager does. */
    private static Rect place(View root) {
        View screen = windows().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        Rect place = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR), root.getWidth(), root.getHeight(),
                new Rect(0, 0, screen.getWidth(), screen.getHeight()), root == screen ? 0 : params.x, root == screen ? 0 : params.y, place);
        return place;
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
     * Draws every window, each where it lies on the screen, into a PNG file. Where no view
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
            Rect place = place(root);
            canvas.translate(place.left, place.top);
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
