/*
 * Keeps one process-wide Application and a main-thread Handler so other helpers can reach a
 * Context and the UI thread without being passed one. getApp falls back to asking the framework
 * through reflection when init has not run, and isAppForeground builds on it. The run-on-UI
 * methods share the single Handler, so a Runnable posted with a delay can be cancelled by
 * clearDelayUIThread with the same instance. copyText puts plain text on the system clipboard.
 */
package com.lanbera.neuro.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Holds the application and runs work on the main thread.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    public static void init(Application app) {
        // A later call replaces the stored application.
        sApp = app;
    }

    /** The application given to init, else the one the process runs. */
    public static Application getApp() {
        if (sApp == null) {
            try {
                // Any reflection failure becomes an IllegalStateException. A null result is stored
                // as is, so it is returned, and the lookup runs again on the next call.
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApp = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Utils.init was not called", e);
            }
        }
        return sApp;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the runnable runs no sooner than delayMillis
        // from now.
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void clearDelayUIThread(Runnable runnable) {
        // Removes only pending posts of this exact Runnable instance; a lambda created anew for
        // the call does not match the one that was posted.
        UI_HANDLER.removeCallbacks(runnable);
    }

    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches only a process whose name equals the package name, so processes whose names
            // carry a suffix are never counted.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && getApp().getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip has a null label, and the text replaces whatever was on the clipboard; when
            // the service is absent nothing happens.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public interface Callback<T> {
        void onCall(T data);
    }
}
