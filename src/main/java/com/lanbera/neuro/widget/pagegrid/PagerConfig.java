package com.lanbera.neuro.widget.pagegrid;

/**
 * Settings of the paged lists' smooth scrolling.
 */
public final class PagerConfig {

    /** Time a smooth scroll takes per inch, slower than RecyclerView's default of 25. */
    private static final float MILLISECONDS_PER_INCH = 60f;

    private PagerConfig() {
    }

    public static float getMillisecondsPreInch() {
        return MILLISECONDS_PER_INCH;
    }
}
