package com.lanbera.neuro.course.player;

/**
 * One subtitle cue of a course video: its time span in ms and its two lines, the subtitle's own
 * language first and the English line under it (empty when the cue has one line).
 */
public class SRTBean {
    private final int beginTime;
    private final int endTime;
    private final String language;
    private final String englishLanguage;

    public SRTBean(int beginTime, int endTime, String language, String englishLanguage) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.language = language;
        this.englishLanguage = englishLanguage;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getLanguage() {
        return language;
    }

    public String getEnglishLanguage() {
        return englishLanguage;
    }
}
