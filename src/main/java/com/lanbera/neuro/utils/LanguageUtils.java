/*
 * Chooses, stores and applies the app's display language. The choice is saved in the user
 * preference store under KEY_LOCALE as "language$country". The readers parse that value, or fall
 * back to the current resource locale when nothing is stored, and join language and country into
 * an upper-case key. A switch then maps that key to a locale constant, a short language code or a
 * yes/no Chinese test. updateLanguage writes the preference and then pushes the locale into a
 * context's resources, while getLanguageResources builds separate resources without touching the
 * app configuration.
 */
package com.lanbera.neuro.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanbera.neuro.data.sp.User_SP;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * <pre>
 *     desc  : 语言相关工具类
 * </pre>
 */
public class LanguageUtils {

    /**
     * Preference key whose value is written by updateLanguage; for example Locale("ja","JP") is
     * stored as "ja$JP".
     */
    public static final String KEY_LOCALE = "KEY_LOCALE";
    public static final String VALUE_FOLLOW_SYSTEM = "VALUE_FOLLOW_SYSTEM";


    /**
     * Throws so that the all-static class can't be instantiated, even through reflection.
     */
    private LanguageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 修改activity语言
     *
     * @param activity 需要修改语言的activity
     */
    public static void applyLanguage(final Activity activity) {
        // Delegates with the activity's base context, re-applying the stored or system language.
        applyLanguage(activity.getBaseContext());
    }

    /**
     * 修改applicationContext语言
     *
     * @param context 上下文
     */
    public static void applyLanguage(final Context context) {
        // Re-applies the language resolved by getLanguageLocale, so the saved choice is restored
        // on this context.
        updateLanguage(context, getLanguageLocale());
    }

    /**
     * 更新应用语言：SharedPreferences保存当前地区语言与国家优先级高
     *
     * @param context 上下文
     * @param locale  语言
     * @return {@code true}: 设置成功
     */
    public static boolean updateLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        String language = locale.getLanguage();
        String country = locale.getCountry();

        // Saved before the configuration is changed, so from now on getLanguage, getLanguageLocale
        // and isChineseLocale read the new value. A locale with no country is stored as, for
        // example, "en$".
        User_SP.SP_USER_INFO.edit().putString(KEY_LOCALE, language + "$" + country).apply();

        DisplayMetrics dm = resources.getDisplayMetrics();
        // From API 24 this also sets the process-wide default LocaleList. Older versions only
        // change the configuration, using setLocale from API 17 and the public locale field below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        Timber.d(" language : %s   country : %s", locale.getLanguage(), locale.getCountry());

        // Applies the changed configuration to this context's resources; the method returns true
        // in every branch.
        resources.updateConfiguration(config, dm);
        return true;
    }

    /**
     * 判断两个CharSequence是否相等
     *
     * @param cs1 第一个CharSequence
     * @param cs2 第二个CharSequence
     * @return {@code true}: 相等<br>{@code false}: 不相等
     */
    private static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) return true;
        if (cs1 == null || cs2 == null) return false;
        final int length;
        if ((length = cs1.length()) == cs2.length()) {
            if (cs1 instanceof String && cs2 instanceof String) {
                return cs1.equals(cs2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (cs1.charAt(i) != cs2.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 获得启动Activity
     * <p>如果没有，返回"no launcher activity"</p>
     *
     * @return 启动Activity
     */
    private static String getLauncherActivity() {
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(Utils.getApp().getPackageName());
        final ResolveInfo info = Utils.getApp().getPackageManager().queryIntentActivities(intent, 0).iterator().next();
        return info != null ? info.activityInfo.name : "no launcher activity";
    }

    /**
     * 判断当前语言是不是中文
     *
     * @return 语言为 CN / HK / TW / ZH 时返回 true
     * <p>
     * 当sp不存在情况下使用系统语言
     */
    public static boolean isChineseLocale() {
        // Reads the stored locale, or the current resource locale when none is saved, and tests
        // only the language part.
        String mLocale = User_SP.SP_USER_INFO.getString(KEY_LOCALE, "");
        String country = "";
        String language = "";
        if (TextUtils.isEmpty(mLocale)) {
            language = Utils.getApp().getResources().getConfiguration().locale.getLanguage().toUpperCase();
            country = Utils.getApp().getResources().getConfiguration().locale.getCountry().toUpperCase();
        } else {
            // Splitting "zh$TW" gives ["zh","TW"], so language becomes "ZH" and the method returns
            // true; the switch does not use country.
            String[] spLocale = mLocale.split("\\$");
            if (spLocale.length > 0) {
                language = spLocale[0].toUpperCase();
            }
            if (spLocale.length > 2) {
                country = spLocale[1].toUpperCase();
            }
        }

        switch (language) {
            case "CN":
            case "TW":
            case "HK":
            case "ZH":
                return true;
            default:
                return false;
        }
    }

    /**
     * Resolves the locale to apply: the stored preference first, otherwise the current resource
     * locale, then matched on a combined upper-case key.
     */
    public static Locale getLanguageLocale() {
        String mLocale = User_SP.SP_USER_INFO.getString(KEY_LOCALE, "");
        String country = "";
        String language = "";
        if (TextUtils.isEmpty(mLocale)) {
            language = Utils.getApp().getResources().getConfiguration().locale.getLanguage().toUpperCase();
            country = Utils.getApp().getResources().getConfiguration().locale.getCountry().toUpperCase();
        } else {
            // split drops trailing empty strings, so "en$" yields just ["en"] and country stays
            // empty.
            String[] spLocale = mLocale.split("\\$");
            if (spLocale.length > 0) {
                language = spLocale[0].toUpperCase();
            }
            if (spLocale.length > 1) {
                country = spLocale[1].toUpperCase();
            }
        }
        // Language and country are joined with no separator, so "ja" and "JP" give "JAJP". With no
        // country the key is the bare language, such as "RU".
        if (!TextUtils.isEmpty(country)) {
            language += country;
        }

        // Only the exact keys listed map to their constants, and ZHHK maps to the same constant as
        // ZHCN. A language with an unlisted country, such as "RURU" or "FRFR", reaches default and
        // gets ENGLISHLOCALE.
        switch (language) {
            case "ZHCN":
            case "ZH":
            case "ZHHK":
                return Common.CNLOCALE;
            case "ZHTW":
                return Common.TWLOCALE;
            case "JAJP":
                return Common.JAPANLOCALE;
            case "DEDE":
                return Common.GERMANYLOCALE;
            case "RU":
                return Common.RULOCALE;
            default:
            case "EN":
                return Common.ENGLISHLOCALE;
        }
    }

    /**
     * 获得语言
     * ZH / ZHCN / ZHHK -> zh, ZHTW -> hant, JAJP -> ja, RU -> ru, 其他 -> en
     *
     * @return language string
     */
    public static String getLanguage() {
        // Builds the same combined key as getLanguageLocale, but returns a short code instead of a
        // Locale.
        String mLocale = User_SP.SP_USER_INFO.getString(KEY_LOCALE, "");
        String country = "";
        String language = "";
        if (TextUtils.isEmpty(mLocale)) {
            language = Utils.getApp().getResources().getConfiguration().locale.getLanguage().toUpperCase();
            country = Utils.getApp().getResources().getConfiguration().locale.getCountry().toUpperCase();
        } else {
            String[] spLocale = mLocale.split("\\$");
            if (spLocale.length > 0) {
                language = spLocale[0].toUpperCase();
            }
            if (spLocale.length > 1) {
                country = spLocale[1].toUpperCase();
            }
        }
        if (!TextUtils.isEmpty(country)) {
            language += country;
        }

        // This switch has no German case, so "DEDE" yields "en". As other examples, ZHTW gives
        // "hant" and ZHHK gives "zh".
        switch (language) {
            case "ZHCN":
            case "ZHHK":
                return "zh";
            case "ZHTW":
                return "hant";
            case "JAJP":
                return "ja";
            case "ZH":
                return "zh";
            case "RU":
                return "ru";
            default:
                return "en";
        }
    }

    /**
     * 重新启动应用
     */
    public static void reStartApp() {
        // Uses the package's launch intent, tagged with a REBOOT extra, as the activity to open on
        // restart.
        Intent i = Utils.getApp().getPackageManager().getLaunchIntentForPackage(Utils.getApp().getPackageName());
        i.putExtra("REBOOT", "reboot");

        // FLAG_ONE_SHOT lets the pending intent be used only once.
        PendingIntent restartIntent = PendingIntent.getActivity(Utils.getApp(), 0, i, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager) Utils.getApp().getSystemService(Context.ALARM_SERVICE);
        // The alarm must be set before the process is killed below, since no app code runs
        // afterwards; AlarmManager fires it from outside the process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后通过restartIntent重启应用

        // Ends the current process; the alarm then relaunches the app about one second later.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 返回当前语言的json字符串
     *
     * @param languageJson 多语言json
     * @param key          语言json 的key前缀，与当前语言拼接后查找
     * @return 若没有返回 ""
     */
    public static String castLanguage(String languageJson, String key) {
        // Empty or null input returns "" without parsing.
        if (TextUtils.isEmpty(languageJson)) {
            return "";
        }

        //语言  en / zh / ja / ru / hant
        String language = LanguageUtils.getLanguage();
        String jsonStr = "";

        try {
            JSONObject jsonObject = new JSONObject(languageJson);
            // The field name is key plus the current language code, so key "title_" with "hant"
            // looks up "title_hant". A missing field or invalid JSON leaves the result as "".
            if (jsonObject.has(key + language)) {
                jsonStr = jsonObject.getString(key + language);
            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * 返回系统字符串
     *
     * @param sourceId 待转换的id
     * @return String
     */
    public static String getLanguageString(int sourceId) {
        // Looks up the string in resources built for the stored locale, so the text follows the
        // chosen language even if the app configuration was not updated.
        return getLanguageResources(Utils.getApp(), getLanguageLocale()).getString(sourceId);
    }

    /**
     * Creates a fresh configuration holding only the given locale and derives resources from it.
     * From API 17 this goes through a configuration context; below that it constructs Resources
     * over the same assets and display metrics. The context's own configuration is left unchanged.
     */
    static Resources getLanguageResources(Context context, Locale locale) {
        Configuration config = new Configuration();
        setLocale(config, locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(config).getResources();
        }

        return new Resources(context.getAssets(), context.getResources().getDisplayMetrics(), config);
    }

    /**
     * Writes the locale with the call each API level supports: setLocales from API 24, setLocale
     * from API 17, and otherwise the public locale field.
     */
    static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(new LocaleList(locale));
            } else {
                config.setLocale(locale);
            }
        } else {
            config.locale = locale;
        }
    }
}
