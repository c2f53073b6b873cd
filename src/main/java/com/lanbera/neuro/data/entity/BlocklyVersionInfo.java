/*
 * Public-field holder for version, URL, description, type and per-platform strings; it has no
 * behaviour.
 */
package com.lanbera.neuro.data.entity;

public class BlocklyVersionInfo {

    public String app_version;
    public String app_url;
    public String app_desc;
    public int type;
    public String app_brain;
    public String app_ios;
    public String app_android;
}
