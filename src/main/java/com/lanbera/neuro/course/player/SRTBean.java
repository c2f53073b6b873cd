package com.lanbera.neuro.course.player;

/**
 * One cue of a course subtitle: its span in milliseconds, its first text line (the subtitle's own
 * language) and its second line, the English one, when the file carries two.
 */
public class SRTBean {
    int beginTime;
    int endTime;
    String language;
    String englishLanguage;

    public String getLanguage() {
        return language;
    }

    public String getEnglishLanguage() {
        return englishLanguage;
    }
}
