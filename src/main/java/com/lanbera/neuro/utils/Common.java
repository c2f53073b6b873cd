/*
 * Locale constants for the app's languages, plus one mutable static field.
 */
package com.lanbera.neuro.utils;

import java.util.Locale;

public final class Common {

    public static final Locale CNLOCALE = Locale.SIMPLIFIED_CHINESE;
    public static final Locale ENGLISHLOCALE = Locale.ENGLISH;
    public static final Locale JAPANLOCALE = Locale.JAPAN;
    public static final Locale GERMANYLOCALE = Locale.GERMANY;
    /**
     * Locale has no predefined constant for Russian, so this one is built from the language code.
     */
    public static final Locale RULOCALE = new Locale("ru");
    public static final Locale TWLOCALE = Locale.TRADITIONAL_CHINESE;

    /** Name of the model last picked, shown in messages about it. */
    public static String modelName;

    private Common() {
    }
}
