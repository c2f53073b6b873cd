// Stand-in for PictureSelector's ValueOf: lenient number parsing.
package com.luck.picture.lib.tools;

public final class ValueOf {
    private ValueOf() {
    }

    public static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
