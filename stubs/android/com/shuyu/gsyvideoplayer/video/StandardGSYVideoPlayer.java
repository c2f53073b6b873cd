// Stand-in for GSY's StandardGSYVideoPlayer: the concrete player with the standard show and clear states of its
// views, the start icon, the loading view and small text dialogs for drag gestures.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private TextView mDialogText;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The plain layout shipped with the stand-in (res/layout/video_layout_standard.xml). */
    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    public void startPlayLogic() {
        prepareVideo();
    }

    /** The fork's bottom bar: a progress drawable and, when it is a seek bar, a thumb. */
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (mBottomProgressBar != null && drawable != null) {
            mBottomProgressBar.setProgressDrawable(drawable);
        }
        if (thumb != null) {
            setBottomShowProgressBarThumb(thumb);
        }
    }

    public void setBottomShowProgressBarThumb(Drawable thumb) {
        if (mBottomProgressBar instanceof SeekBar) {
            ((SeekBar) mBottomProgressBar).setThumb(thumb);
        }
    }

    private int lockState() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE;
    }

    private void showViews(int top, int bottom, int start, int loading, int thumb, int bottomProgress, int lock) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, lock);
    }

    private void loading(boolean on) {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView view = (ENDownloadView) mLoadingProgressBar;
            if (!on) {
                view.reset();
            } else if (view.getCurrentState() == ENDownloadView.STATE_PRE) {
                view.start();
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        showViews(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, lockState());
        updateStartImage();
        loading(false);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showViews(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
        loading(true);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showViews(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockState());
        loading(false);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        showViews(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockState());
        loading(false);
        updateStartImage();
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showViews(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, GONE);
        loading(true);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showViews(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, lockState());
        loading(false);
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        showViews(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, lockState());
        loading(false);
        updateStartImage();
    }

    protected void changeUiToClear() {
        showViews(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    protected void changeUiToPrepareingClear() {
        showViews(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    protected void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
        updatePauseCover();
    }

    protected void changeUiToPlayingBufferingClear() {
        showViews(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, GONE);
        loading(true);
        updateStartImage();
    }

    protected void changeUiToCompleteClear() {
        showViews(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, lockState());
        updateStartImage();
    }

    /** A tap on the video shows the controls of the current state, or clears them when they show. */
    @Override
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void updateStartImage() {
        // GSY uses its own selector drawables and an error icon in the error state. This stub uses
        // the platform's pause icon while playing and the play icon for every other state, error
        // included.
        updateStartImage(android.R.drawable.ic_media_pause, android.R.drawable.ic_media_play);
    }

    /** The fork's form: the icon shown while playing, then the one shown otherwise. */
    protected void updateStartImage(int playingRes, int pausedRes) {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? playingRes : pausedRes);
        }
    }

    /** Starts without asking: the stand-in does not check the network kind. */
    @Override
    protected void showWifiDialog() {
        startPlayLogic();
    }

    /**
     * GSY's player opens a separate Dialog with its own layout for the seek, volume and brightness
     * gestures. Here one TextView, added over the player on first use, serves all three, so
     * dismissing any of them hides the shared text.
     */
    private void showDialogText(String text) {
        if (mDialogText == null) {
            mDialogText = new TextView(getContext());
            mDialogText.setTextColor(Color.WHITE);
            mDialogText.setBackgroundColor(0x99000000);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mDialogText.setPadding(pad, pad / 2, pad, pad / 2);
            addView(mDialogText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mDialogText.setText(text);
        mDialogText.setVisibility(VISIBLE);
    }

    private void hideDialogText() {
        if (mDialogText != null) {
            mDialogText.setVisibility(GONE);
        }
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime,
                                      int totalTimeDuration) {
        showDialogText(seekTime + " / " + totalTime);
    }

    @Override
    protected void dismissProgressDialog() {
        hideDialogText();
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        showDialogText("\uD83D\uDD0A " + volumePercent + "%");
    }

    @Override
    protected void dismissVolumeDialog() {
        hideDialogText();
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        showDialogText("\u2600 " + (int) (percent * 100) + "%");
    }

    @Override
    protected void dismissBrightnessDialog() {
        hideDialogText();
    }
}
