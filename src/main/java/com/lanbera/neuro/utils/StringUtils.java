package com.lanbera.neuro.utils;

import java.util.Random;

public final class StringUtils {

    /** Digits and letters for random names. */
    public static final char[] NUM_LITTER =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private StringUtils() {
    }

    /** The text, or "" for null, so it can go straight into setText. */
    public static String isEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * count characters taken from chars[start, end) (all of chars when start and end are 0),
     * keeping letters when letters is set and digits when numbers is set.
     */
    public static String random(int count, int start, int end, boolean letters, boolean numbers,
                                char[] chars, Random random) {
        if (start == 0 && end == 0) {
            end = chars.length;
        }
        StringBuilder sb = new StringBuilder(count);
        while (sb.length() < count) {
            char ch = chars[start + random.nextInt(end - start)];
            if ((letters && Character.isLetter(ch)) || (numbers && Character.isDigit(ch))
                    || (!letters && !numbers)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
