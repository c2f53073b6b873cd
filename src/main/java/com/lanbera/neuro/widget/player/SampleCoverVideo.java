package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The community's video player: a cover until the first frame, under the name its layouts use.
 */
public class SampleCoverVideo extends SmallCoverVideoPlayer {

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
