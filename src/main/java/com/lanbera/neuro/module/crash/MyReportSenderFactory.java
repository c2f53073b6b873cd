package com.lanbera.neuro.module.crash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lanbera.neuro.data.http.ApiHelper;

import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;

/**
 * Hands each ACRA report to the app's crash upload, as a CrashInfo of type 1 (Android) whose
 * error_info is the report's JSON. A failed upload throws, so ACRA keeps the report for later.
 */
public class MyReportSenderFactory implements ReportSenderFactory {

    @NonNull
    @Override
    public ReportSender create(@NonNull Context context, @NonNull CoreConfiguration config) {
        return new ReportSender() {
            @Override
            public void send(@NonNull Context context, @NonNull CrashReportData report) throws ReportSenderException {
                try {
                    CrashInfo crashInfo = new CrashInfo();
                    crashInfo.error_type = 1;
                    crashInfo.error_info = report.toJSON();
                    crashInfo.error_time = System.currentTimeMillis() / 1000L;
                    ApiHelper.getInstance().sendCrashInfo(new Gson().toJson(crashInfo)).blockingFirst();
                } catch (Exception e) {
                    throw new ReportSenderException("crash report not sent", e);
                }
            }
        };
    }
}
