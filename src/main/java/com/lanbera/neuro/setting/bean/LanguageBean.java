/*
 * Describes one selectable language: its index, display name, Java Locale and a separate
 * unityLanguageParam string. All fields are public and stay null or zero after the no-argument
 * constructor.
 */
package com.lanbera.neuro.setting.bean;

import java.util.Locale;

public class LanguageBean {

    public int index;
    public String name;
    public Locale locale;
    public String unityLanguageParam;

    public LanguageBean() {
    }

    public LanguageBean(int index, String name, Locale locale, String unityLanguageParam) {
        this.index = index;
        this.name = name;
        this.locale = locale;
        this.unityLanguageParam = unityLanguageParam;
    }
}
