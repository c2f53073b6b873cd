/*
 * Video view for stories that keeps its bottom bar visible in nearly every UI state and hides the
 * start button while preparing and playing. init looks up the two cover images and the replay view
 * in layout_storyvideoview. setVideoCover and setCoverImage fill those images with a still frame
 * loaded through Glide. byStartedClick is set by a tap or a seek-bar drag and cleared in
 * changeUiToNormal; once it is set, the buffering and playing states no longer hide the start
 * button.
 */
package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanbera.neuro.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StoryVideoView extends StandardGSYVideoPlayer {

  public ImageView videoCover;
  public ImageView rePlay;
  public ImageView mCoverImage;

  protected boolean byStartedClick;
  String mCoverOriginUrl;
  int mDefaultRes;


  public StoryVideoView(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public StoryVideoView(Context context) {
    super(context);
  }

  public StoryVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(Context context) {
    super.init(context);
    // If any of these ids is missing from the layout, findViewById returns null, and setVideoCover
    // or setCoverImage would then fail.
    videoCover = findViewById(R.id.video_cover);
    rePlay = findViewById(R.id.rePlay);
    mCoverImage = (ImageView) findViewById(R.id.thumbImage);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_storyvideoview;
  }

  /**
   * Makes the cover visible and loads the frame of videoRes at 1,000,000 microseconds (one second
   * in), center-cropped.
   */
  public void setVideoCover( int videoRes) {
    videoCover.setVisibility(VISIBLE);
    Glide.with(mContext)
        .load(videoRes)
        .apply(
            new RequestOptions()
                .frame(1000000)
                .centerCrop()
        )
        .into(videoCover);
  }

  /**
   * Same request as setVideoCover, but into the thumbnail image.
   */
  public void setCoverImage(int videoRes) {
    mCoverImage.setVisibility(VISIBLE);
    Glide.with(mContext)
        .load(videoRes)
        .apply(
            new RequestOptions()
                .frame(1000000)
                .centerCrop()
        )
        .into(mCoverImage);
  }

  @Override
  public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
      boolean statusBar) {
    Debuger.printfLog("SampleCover startWindowFullscreen");
    GSYBaseVideoPlayer player = super
        .startWindowFullscreen(context, actionBar, statusBar);
    // Only a fullscreen player of type SampleCoverVideo gets the cover. It receives
    // mCoverOriginUrl and mDefaultRes exactly as they are stored on this view.
    if (player instanceof SampleCoverVideo) {
      ((SampleCoverVideo) player).loadCoverImage(mCoverOriginUrl, mDefaultRes);
    }
    return player;
  }

  @Override
  public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
    Debuger.printfLog("SampleCover showSmallVideo");
    // The cast requires the superclass to have created the small window as this class. Its start
    // button is hidden and then the field is set to null.
    StoryVideoView SampleCoverVideo = (StoryVideoView) super
        .showSmallVideo(size, actionBar, statusBar);
    SampleCoverVideo.mStartButton.setVisibility(GONE);
    SampleCoverVideo.mStartButton = null;
    return SampleCoverVideo;
  }

  @Override
  public void onSurfaceUpdated(Surface surface) {
    super.onSurfaceUpdated(surface);
    //第一帧出来后才消失
    if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
      mThumbImageViewLayout.setVisibility(INVISIBLE);
    }

  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Skips the superclass touch handling completely and reports every touch as not consumed.
    return false;
  }

  @Override
  protected void onClickUiToggle() {
    Debuger.printfLog("SampleCover onClickUiToggle");
    if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
      setViewShowState(mLockScreen, VISIBLE);
      return;
    }
    // Set before the superclass toggle. clickStartIcon then runs on every tap that is not blocked
    // by the lock, so a tap also acts as the start button.
    byStartedClick = true;
    super.onClickUiToggle();
    clickStartIcon();
  }

  @Override
  protected void changeUiToNormal() {
    super.changeUiToNormal();
    // Cleared after the superclass resets the UI, so the next playback hides the start button
    // again.
    byStartedClick = false;
  }

  @Override
  protected void changeUiToPreparingShow() {
    super.changeUiToPreparingShow();
    Debuger.printfLog("SampleCover changeUiToPreparingShow");
    // Runs after super, so these visibilities win over the ones the superclass sets.
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, INVISIBLE);
  }

  @Override
  protected void changeUiToPlayingBufferingShow() {
    super.changeUiToPlayingBufferingShow();
    Debuger.printfLog("SampleCover changeUiToPlayingBufferingShow");
    // The start button and bottom bar are hidden during buffering only until the user interacts.
    if (!byStartedClick) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mStartButton, INVISIBLE);
    }
  }

  @Override
  protected void changeUiToPlayingShow() {
    super.changeUiToPlayingShow();
    Debuger.printfLog("SampleCover changeUiToPlayingShow");
    // The bottom bar is always shown while playing. The start button is hidden only before any tap
    // or drag.
    setViewShowState(mBottomContainer, VISIBLE);
    if (!byStartedClick) {
      setViewShowState(mStartButton, INVISIBLE);
    }
  }

  @Override
  protected void changeUiToPauseShow() {
    super.changeUiToPauseShow();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void changeUiToCompleteClear() {
    super.changeUiToCompleteClear();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void changeUiToClear() {
    super.changeUiToClear();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void changeUiToPauseClear() {
    super.changeUiToPauseClear();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void changeUiToPlayingClear() {
    super.changeUiToPlayingClear();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void changeUiToPrepareingClear() {
    super.changeUiToPrepareingClear();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void changeUiToCompleteShow() {
    Debuger.printfLog("SampleCover changeUiToCompleteShow");
    super.changeUiToCompleteShow();
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  protected void hideAllWidget() {
    super.hideAllWidget();
    // The bottom bar comes back straight after the superclass hides all widgets.
    setViewShowState(mBottomContainer, VISIBLE);
  }

  @Override
  public void startAfterPrepared() {
    super.startAfterPrepared();
    Debuger.printfLog("SampleCover startAfterPrepared");
    setViewShowState(mBottomContainer, VISIBLE);
    // After preparation the start button is hidden, while the bottom bar and progress bar are
    // shown.
    setViewShowState(mStartButton, INVISIBLE);
    setViewShowState(mBottomProgressBar, VISIBLE);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    Debuger.printfLog("SampleCover onStartTrackingTouch");
    // Set before the superclass handles the drag, so later buffering and playing states leave the
    // start button visible.
    byStartedClick = true;
    super.onStartTrackingTouch(seekBar);
  }

  @Override
  public void changeTextureViewShowType() {
    super.changeTextureViewShowType();
    if (mTextureView != null) {
      mTextureView.requestLayout();
    }
  }

  /**
   * Returns null until a texture view exists; otherwise it returns whatever initCover gives.
   */
  public Bitmap getCover() {
    if (mTextureView != null) {
      return mTextureView.initCover();
    }
    return null;
  }
}
