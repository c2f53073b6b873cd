/*
 * Holds a brain device's reported status in private fields. Each field is read and written through
 * its own getter and setter, with no checks or conversion.
 */
package com.lanbera.neuro.configuration.program.bean;

public class BrainVersionJsonData {

    /**
     * Int fields default to 0 and string fields to null until a setter or a reflective parser
     * fills them.
     */
    private int cType;
    private String brain_version;
    private String serial_num;
    private String android_version;
    /**
     * Stored as an int rather than a boolean, so any integer value is accepted.
     */
    private int brain_activate;  //是否激活
    private int brain_state;
    private int brain_guide;
    private int guide_state;
    private int reconnect;

    private int pro_state;
    private int pro_id;

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public int getPro_state() {
        return pro_state;
    }

    /**
     * Setters store values as given, so negative or out-of-range codes pass through unchanged.
     */
    public void setPro_state(int pro_state) {
        this.pro_state = pro_state;
    }

    public int getGuide_state() {
        return guide_state;
    }

    public void setGuide_state(int guide_state) {
        this.guide_state = guide_state;
    }

    public int getReconnect() {
        return reconnect;
    }

    public void setReconnect(int reconnect) {
        this.reconnect = reconnect;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public int getBrain_activate() {
        return brain_activate;
    }

    public void setBrain_activate(int brain_activate) {
        this.brain_activate = brain_activate;
    }

    public int getBrain_guide() {
        return brain_guide;
    }

    public void setBrain_guide(int brain_guide) {
        this.brain_guide = brain_guide;
    }

    /**
     * Named getcType, with a lower-case c, matching the field name cType exactly.
     */
    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public int getBrain_state() {
        return brain_state;
    }

    public void setBrain_state(int brain_state) {
        this.brain_state = brain_state;
    }

    /**
     * Returns the version string as stored, which is null if it was never set.
     */
    public String getBrain_version() {
        return brain_version;
    }

    public void setBrain_version(String brain_version) {
        this.brain_version = brain_version;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }
}
