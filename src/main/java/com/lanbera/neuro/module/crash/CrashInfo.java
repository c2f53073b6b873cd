package com.lanbera.neuro.module.crash;

/**
 * Body of a crash upload (ApiHelper.sendCrashInfo), sent as JSON. error_time is in seconds.
 */
public class CrashInfo {
    public int error_type;
    public String error_info;
    public long error_time;
}
