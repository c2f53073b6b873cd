// Stand-in for the JAnalytics client (a cloud analytics service, not rebuilt): no cloud, so nothing is collected or sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    private static final String TAG = "JAnalyticsInterface";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        log("init");
    }

    public static void initCrashHandler(Context context) {
        log("initCrashHandler");
    }

    public static void setChannel(Context context, String channel) {
        log("setChannel " + channel);
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
