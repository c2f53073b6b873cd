// Stand-in for GSY's option builder: collects player settings and applies them, then setUp, in build().
package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

/**
 * Only these options exist here; GSY's builder has many more, such as setThumbImageView and
 * setCachePath.
 */
public class GSYVideoOptionBuilder {
    private boolean isTouchWiget = true;
    private String url;
    private String videoTitle;
    private boolean cacheWithPlay;
    private boolean looping;
    private String playTag = "";
    private Map<String, String> mapHeadData;
    private boolean needLockFull;
    private int playPosition = -22;
    private boolean showPauseCover = true;
    private long seekOnStart = -1;
    private VideoAllCallBack videoAllCallBack;
    private Drawable bottomProgressDrawable;
    private Drawable bottomThumbDrawable;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Ignored: the stand-in players do not follow the device's rotation. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    /** Ignored: the stand-in players do not follow the device's rotation. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> mapHeadData) {
        this.mapHeadData = mapHeadData;
        return this;
    }

    /** Ignored: fullscreen opens without an animation. */
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
        return this;
    }

    /** Ignored: fullscreen leaves the navigation keys as they are. */
    public GSYVideoOptionBuilder setHideKey(boolean hideKey) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        this.bottomProgressDrawable = drawable;
        this.bottomThumbDrawable = thumb;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setIsTouchWiget(isTouchWiget);
        player.setLooping(looping);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setMapHeadData(mapHeadData);
        player.setNeedLockFull(needLockFull);
        player.setShowPauseCover(showPauseCover);
        if (seekOnStart > 0) {
            player.setSeekOnStart(seekOnStart);
        }
        player.setVideoAllCallBack(videoAllCallBack);
        if (bottomProgressDrawable != null || bottomThumbDrawable != null) {
            player.setBottomShowProgressBarDrawable(bottomProgressDrawable, bottomThumbDrawable);
        }
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
