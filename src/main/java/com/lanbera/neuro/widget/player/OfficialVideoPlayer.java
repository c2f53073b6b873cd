package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video on an official model's card: a cover until the first frame, under the name its layout uses.
 */
public class OfficialVideoPlayer extends SmallCoverVideoPlayer {

    public OfficialVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OfficialVideoPlayer(Context context) {
        super(context);
    }

    public OfficialVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
