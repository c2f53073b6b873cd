/*
 * Sets up process-wide services when the app starts. attachBaseContext initializes shared
 * utilities, logging and crash reporting before anything else runs. onCreate then applies the
 * saved language, configures the HTTP client with Gson parsing, installs a global RxJava error
 * handler, starts the analytics and push SDKs, tags analytics with a channel chosen from the build
 * flavor and seeds default blockly version info. It also starts counting started activities, and
 * that count drives the shared background flag in AppDataManager.
 */
package com.lanbera.neuro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.BlocklyVersionInfo;
import com.lanbera.neuro.data.http.HttpClientSupplier;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.module.crash.MyReportSenderFactory;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.LogUtils;
import com.lanbera.neuro.utils.Utils;

import io.reactivex.plugins.RxJavaPlugins;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.data.StringFormat;

import timber.log.Timber;

public class MyApplication extends MultiDexApplication {

    /**
     * Activities currently started and not yet stopped; zero means none is on screen.
     */
    int activityCount;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Utils.init(this);
        LogUtils.initLogUtils();
        // Crash reporting is set up here, earlier than onCreate, so failures during the rest of
        // startup are also reported.
        initCrashHandler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Language is applied here and again in onConfigurationChanged, so it is reapplied
        // whenever the configuration changes.
        LanguageUtils.applyLanguage(this);
        AndroidNetworking.initialize(getApplicationContext(), HttpClientSupplier.getOkHttpClient(this));
        AndroidNetworking.setParserFactory(new GsonParserFactory());
        setRxJavaErrorHandler();

        // Debug mode is set before each SDK's init call.
        JAnalyticsInterface.setDebugMode(false);

        JAnalyticsInterface.init(this);

        //关闭日志
        JPushInterface.setDebugMode(false);

        JPushInterface.init(this);
        //异常上报
        JAnalyticsInterface.initCrashHandler(this);

        String appFlavorName = AppUtils.getAppFlavorName(this);
        // Only these three flavor names set a channel; any other flavor leaves the analytics
        // channel unset.
        if (TextUtils.equals("yingyongbao", appFlavorName)) {
            JAnalyticsInterface.setChannel(this, "yingyongbao");
        } else if (TextUtils.equals("googleplay", appFlavorName)) {
            JAnalyticsInterface.setChannel(this, "googleplay");
        } else if (TextUtils.equals("xiaomi", appFlavorName)) {
            JAnalyticsInterface.setChannel(this, "xiaomi");
        }

        initConfiguration();
        registerActivityLifecycle();
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // After an increment the count is normally at least 1, so the flag turns false
                // once an activity is started.
                AppDataManager.getInstance().isFromBackGround = (activityCount == 0);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // The flag becomes true when the last started activity stops: starting one
                // activity gives 1 and false, and stopping it gives 0 and true.
                AppDataManager.getInstance().isFromBackGround = (activityCount == 0);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void initConfiguration() {
        // Defaults are written only when nothing is stored yet, so version info saved on an
        // earlier run is kept.
        if (TextUtils.isEmpty(User_SP.getBlocklyVisionInfo())) { //初始化blockly版本信息
            BlocklyVersionInfo defaultVersionInfo = new BlocklyVersionInfo();
            defaultVersionInfo.app_version = "1.0.3";
            defaultVersionInfo.app_url = "public\\/blockly\\/bac.zip";
            defaultVersionInfo.app_brain = "1.0.0";
            defaultVersionInfo.app_desc = "blockly1.0.3\\r\\n1.\u56fe\u5f62\u5316\u7f16\u7a0b\u529f\u80fd\\r\\n2.\u66f4\u591a\u6a21\u5757\u597d\u73a9\uff01";
            defaultVersionInfo.type = 0;
            // The default object is stored as its Gson JSON string.
            String json = new Gson().toJson(defaultVersionInfo);
            User_SP.setBlocklyVisionInfo(json);
            Timber.d("defaultVersionInfo : %s", json);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applyLanguage(this);
    }

    private void initCrashHandler() {
        // Reports carry only five fields, are formatted as JSON and are sent through
        // MyReportSenderFactory.
        CoreConfigurationBuilder builder = new CoreConfigurationBuilder(this)
                .setReportSenderFactoryClasses(MyReportSenderFactory.class)
                .setBuildConfigClass(BuildConfig.class)
                .setReportContent(
                        ReportField.REPORT_ID,
                        ReportField.ANDROID_VERSION,
                        ReportField.USER_CRASH_DATE,
                        ReportField.APP_VERSION_CODE,
                        ReportField.APP_VERSION_NAME
                )
                .setReportFormat(StringFormat.JSON);

        ACRA.init(this, builder);
    }

    /**
     * RxJava 统一异常处理
     */
    private void setRxJavaErrorHandler() {
        // Errors RxJava cannot deliver to a subscriber are printed here instead of going to the
        // thread's uncaught exception handler, which would otherwise end the process.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }
}
