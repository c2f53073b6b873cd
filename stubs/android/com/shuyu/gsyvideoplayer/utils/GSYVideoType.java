// Stand-in for GSY's GSYVideoType: the process-wide way a video fills its view.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    /** Fit inside the view, keeping the aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Fill the view, keeping the aspect ratio and cropping the rest. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
