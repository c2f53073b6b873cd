package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course player's video, under the name its layout uses.
 */
public class CourseVideoPlayer extends CourseDetailVideoPlayer {

    public CourseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CourseVideoPlayer(Context context) {
        super(context);
    }

    public CourseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
