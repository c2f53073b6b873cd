package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video view of CoursePlayerFragment: GSY's standard player with its back button and controls.
 */
public class CourseVideoPlayer extends StandardGSYVideoPlayer {

    public CourseVideoPlayer(Context context) {
        super(context);
    }

    public CourseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
