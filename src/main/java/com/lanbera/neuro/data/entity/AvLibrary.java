/*
 * Mutable bean for one audio/video library entry: group and item ids, cover, media, audio and
 * video paths, timing floats, state and type codes, update stamps, a name bean and a ScreenBean.
 * Callers fill it through setters and read it back through getters. No method checks or converts
 * anything, so every value comes out exactly as it went in. The background colour can be reached
 * through two pairs of accessors, and the public id field is used directly.
 */
package com.lanbera.neuro.data.entity;

import com.lanbera.neuro.configuration.bean.AvNameBean;
import com.lanbera.neuro.configuration.bean.ScreenBean;

public class AvLibrary {
    private int avGroupId;
    private int avId;
    private String avCoverPath;
    private String avPath;

    /**
     * No unit or range is enforced on this value or on avStartTime.
     */
    private float avTime;
    private float avStartTime;
    private String name;
    private int avState;
    private AvNameBean avName;
    private ScreenBean avMotion;
    /**
     * Backing store for both getAvBgColor/setAvBgColor and getColor_type/setColor_type, so a write
     * through either pair changes what the other pair returns.
     */
    private int avBgColor;
    private String avGroup;
    private int avType;
    private int avUpdate;
    private long updateTime;
    private int status;

    /**
     * Held as an int, unlike updateTime, which takes a long, so it only holds values within int
     * range.
     */
    private int create_time;
    private String audioPath;
    private String videoPath;
    /**
     * Public and without a getter or setter, so it is read and written directly.
     */
    public int id;

    /**
     * Kept as one raw string; nothing in this class splits or parses it.
     */
    private String location_list;

    public String getLocation_list() {
        return location_list;
    }

    public void setLocation_list(String location_list) {
        this.location_list = location_list;
    }

    public ScreenBean getAvMotion() {
        return avMotion;
    }

    public void setAvMotion(ScreenBean avMotion) {
        this.avMotion = avMotion;
    }

    public int getAvBgColor() {
        return avBgColor;
    }

    public void setAvBgColor(int avBgColor) {
        this.avBgColor = avBgColor;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    /**
     * Alias of getAvBgColor that returns the same avBgColor field: after setAvBgColor(5), this
     * returns 5.
     */
    public int getColor_type() {
        return avBgColor;
    }

    /**
     * Writes avBgColor, so setColor_type(3) followed by setAvBgColor(7) leaves 7; whichever write
     * comes last wins.
     */
    public void setColor_type(int color_type) {
        this.avBgColor = color_type;
    }

    public AvNameBean getAvName() {
        return avName;
    }

    public void setAvName(AvNameBean avName) {
        this.avName = avName;
    }

    public String getAvGroup() {
        return avGroup;
    }

    public void setAvGroup(String avGroup) {
        this.avGroup = avGroup;
    }

    public int getAvType() {
        return avType;
    }

    public void setAvType(int avType) {
        this.avType = avType;
    }

    public int getAvGroupId() {
        return avGroupId;
    }

    public void setAvGroupId(int avGroupId) {
        this.avGroupId = avGroupId;
    }

    public String getAvPath() {
        return avPath;
    }

    public void setAvPath(String avPath) {
        this.avPath = avPath;
    }

    public float getAvTime() {
        return avTime;
    }

    public void setAvTime(float avTime) {
        this.avTime = avTime;
    }

    public float getAvStartTime() {
        return avStartTime;
    }

    public void setAvStartTime(float avStartTime) {
        this.avStartTime = avStartTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAvState() {
        return avState;
    }

    public void setAvState(int avState) {
        this.avState = avState;
    }

    public String getAvCoverPath() {
        return avCoverPath;
    }

    public void setAvCoverPath(String avCoverPath) {
        this.avCoverPath = avCoverPath;
    }

    public int getAvUpdate() {
        return avUpdate;
    }

    public void setAvUpdate(int avUpdate) {
        this.avUpdate = avUpdate;
    }

    public int getAvId() {
        return avId;
    }

    public void setAvId(int avId) {
        this.avId = avId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
