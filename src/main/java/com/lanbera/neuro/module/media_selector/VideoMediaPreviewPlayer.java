/*
 * Extends GSYVideoPlayer with getLayoutId returning 0 and every other override, including
 * startPlayLogic and all UI-state and dialog hooks, given an empty body, so the base class's calls
 * to them change no widgets.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class VideoMediaPreviewPlayer extends GSYVideoPlayer {

    /**
     * fullFlag is passed unchanged to the base constructor.
     */
    public VideoMediaPreviewPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Returns 0 as the layout resource id handed to the base class.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void changeUiToNormal() {

    }

    @Override
    protected void changeUiToPreparingShow() {

    }

    @Override
    protected void changeUiToPlayingShow() {

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {

    }

    @Override
    protected void changeUiToPauseShow() {

    }

    @Override
    protected void changeUiToCompleteShow() {
    }

    @Override
    protected void changeUiToError() {
    }

    @Override
    public void startPlayLogic() {
    }

    @Override
    protected void onClickUiToggle() {

    }

    @Override
    protected void hideAllWidget() {

    }

    @Override
    protected void showWifiDialog() {

    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    @Override
    protected void dismissProgressDialog() {

    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {

    }

    @Override
    protected void dismissVolumeDialog() {

    }

    @Override
    protected void showBrightnessDialog(float percent) {

    }

    @Override
    protected void dismissBrightnessDialog() {

    }

}
