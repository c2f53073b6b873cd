/*
 * Reads the installed app's version and release channel, checks whether a package is installed,
 * opens a store page, and compares dotted version strings. compareVersion backs both version
 * checks, and packageInfo turns a missing package into null for its callers.
 */
package com.lanbera.neuro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // A missing package gives "" here and -1 from getAppVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // PackageInfoCompat returns the long version code on every API level.
        return info == null ? -1 : PackageInfoCompat.getLongVersionCode(info);
    }

    /** The release channel, from the JPUSH_CHANNEL meta-data of the manifest; "" without one. */
    public static String getAppFlavorName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("JPUSH_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstallApp(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && packageInfo(context, packageName) != null;
    }

    /** Opens the app's page in a store app; false when no store can show it. */
    public static boolean toMarket(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the store.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this check, startActivity would throw ActivityNotFoundException on a device with
        // no store app.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** Whether the brain's version reaches the lowest one supported, e.g. "1.5.2" for "1.5.0". */
    public static boolean checkBrainIsSupportVersion(String minVersion, String brainVersion) {
        // Equal versions count as supported, e.g. "1.5.0" against a minimum of "1.5.0".
        return compareVersion(brainVersion, minVersion) >= 0;
    }

    /** Whether the server's version is newer than the installed one. */
    public static boolean isHaveNewAppVision(String currentVersion, String newVersion) {
        // Only a strictly newer version counts: "2.0" against "2.0.0" compares equal, so there is
        // no update.
        return compareVersion(newVersion, currentVersion) > 0;
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is after "1.9"); a missing or empty
     * version comes first.
     */
    static int compareVersion(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            // Trace: both empty gives 0, only a empty gives -1, only b empty gives 1.
            return TextUtils.isEmpty(a) ? (TextUtils.isEmpty(b) ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // The shorter version is padded with zeros, so "1.2" equals "1.2.0" and "1.2.1" comes
        // after "1.2". "1.10" against "1.9" compares 10 with 9.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(part(pa, i), part(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Keeps the leading digits of a part and drops everything from the first non-digit:
        // "3-beta" gives 3 and "rc1" gives 0. More digits than an int holds make parseInt throw a
        // NumberFormatException.
        String digits = parts[i].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks only for the basic package data; NameNotFoundException becomes null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
