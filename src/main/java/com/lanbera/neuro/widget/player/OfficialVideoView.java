package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video on the official home page: a cover until the first frame, under the name its layout uses.
 */
public class OfficialVideoView extends SmallCoverVideoPlayer {

    public OfficialVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OfficialVideoView(Context context) {
        super(context);
    }

    public OfficialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
