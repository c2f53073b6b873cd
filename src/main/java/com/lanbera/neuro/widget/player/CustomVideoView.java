package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-screen video page's player: a cover until the first frame, under the name its layout uses.
 */
public class CustomVideoView extends SmallCoverVideoPlayer {

    public CustomVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
