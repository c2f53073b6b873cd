/*
 * Wraps the standard video player with a cover image, a remaining-time label and its own rules for
 * which controls show in each playback state. The cover and countdown views are looked up in init
 * from the layout that getLayoutId returns, and every progress update refreshes the countdown. The
 * byStartedClick flag is set by a tap or a seek-bar drag and cleared when the UI returns to
 * normal; while it is false, the playing and buffering states keep the top and bottom bars hidden.
 * setViewShowState ignores requests to hide the thumbnail layout, so only onSurfaceUpdated can
 * hide it.
 */
package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.module.glide.GlideApp;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

import timber.log.Timber;

public class SmallCoverVideoPlayer extends StandardGSYVideoPlayer {

  /**
   * True after the user taps the player or starts dragging the seek bar, and false again after
   * changeUiToNormal.
   */
  protected boolean byStartedClick;
  public ImageView mCoverImage;
  /**
   * URL and fallback resource of the last loadCoverImage call.
   */
  String mCoverOriginUrl;
  public TextView mCountdownTimeTextView;
  int mDefaultRes;
  /**
   * Set by setOnClickListener and never passed to the superclass view, so it only receives taps on
   * the cover image.
   */
  View.OnClickListener onClickListener;

  @Override
  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  public SmallCoverVideoPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public SmallCoverVideoPlayer(Context context) {
    super(context);
  }

  public SmallCoverVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Glide loads url into the cover and falls back to the drawable res if that load fails. This
   * must be called after init, because mCoverImage is null before then.
   */
  public void loadCoverImage(String url, int res) {
    mCoverOriginUrl = url;
    mDefaultRes = res;
    GlideApp.with(mCoverImage)
        .load(url)
        .error(GlideApp.with(mCoverImage).load(res))
        .into(mCoverImage);
  }

  @Override
  protected void init(Context context) {
    // Runs before super.init, so it logs the field values as they are when init begins.
    Debuger.printfLog("init mShowPauseCover = " + mShowPauseCover
        + " mCurrentState = " + mCurrentState
        + "mFullPauseBitmap =" + mFullPauseBitmap);
    super.init(context);
    mCoverImage = findViewById(R.id.thumbImage);
    // Forwards cover taps to the stored listener, and does nothing while that listener is null.
    mCoverImage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onClickListener != null) {
          onClickListener.onClick(v);
        }
      }
    });
    mCountdownTimeTextView = findViewById(R.id.count_down);
    // show the cover while nothing is playing yet
    if (mThumbImageViewLayout != null &&
        (mCurrentState == -1
            || mCurrentState == GSYVideoPlayer.CURRENT_STATE_NORMAL
            || mCurrentState == GSYVideoPlayer.CURRENT_STATE_ERROR)) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
    }
  }
  @Override
  public int getLayoutId() {
    // The superclass result is dropped. The cover layout must contain the thumbImage and
    // count_down ids that init looks up.
    super.getLayoutId();
    return R.layout.video_layout_cover;
  }

  @Override
  protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
    super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    // Skipping currentTime of 0 leaves the previous text in place. For example, totalTime 90000
    // and currentTime 30000 display stringForTime(60000).
    if (mCountdownTimeTextView != null && currentTime > 0) {
      mCountdownTimeTextView.setText(CommonUtil.stringForTime(totalTime - currentTime));
    }
  }

  @Override
  public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
      boolean statusBar) {
    return super.startWindowFullscreen(context, actionBar, statusBar);
  }

  @Override
  public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
    Timber.i("showSmallVideo");
    // The cast requires the superclass to have created the small window as this class. Its start
    // button is hidden and then the field is set to null.
    SmallCoverVideoPlayer smallCoverVideoPlayer = (SmallCoverVideoPlayer) super
        .showSmallVideo(size, actionBar, statusBar);
    smallCoverVideoPlayer.mStartButton.setVisibility(GONE);
    smallCoverVideoPlayer.mStartButton = null;
    return smallCoverVideoPlayer;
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
  protected void setViewShowState(View view, int visibility) {
    // Drops hide requests (INVISIBLE or GONE) for the thumbnail layout, so the changeUiTo* methods
    // can only show it. onSurfaceUpdated hides it by calling setVisibility directly instead.
    if (view == mThumbImageViewLayout && visibility != VISIBLE) {
      return;
    }
    super.setViewShowState(view, visibility);
  }

  @Override
  protected void onClickUiToggle() {
    Timber.i("onClickUiToggle");
    // With the fullscreen locked, a tap only reveals the lock button and leaves byStartedClick
    // unchanged.
    if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
      setViewShowState(mLockScreen, VISIBLE);
      return;
    }

    byStartedClick = true;
    super.onClickUiToggle();
  }

  @Override
  protected void hideAllWidget() {
    super.hideAllWidget();
    // Keeps the start button on screen after the superclass has hidden the other widgets.
    setViewShowState(mStartButton, VISIBLE);
  }

  @Override
  protected void changeUiToNormal() {
    Timber.i("changeUiToNormal");
    // Replaces the superclass version without calling it. The thumbnail is shown only when
    // mShowPauseCover is set.
    setViewShowState(mTopContainer, INVISIBLE);
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, VISIBLE);
    setViewShowState(mLoadingProgressBar, INVISIBLE);
    if (mShowPauseCover) {
      setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
    setViewShowState(mBottomProgressBar, VISIBLE);
    // The lock button is visible only in fullscreen with locking enabled, and is GONE otherwise.
    setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
    updateStartImage();
    // Resets the download animation so that the next preparing state can start it again.
    if (mLoadingProgressBar instanceof ENDownloadView) {
      ((ENDownloadView) mLoadingProgressBar).reset();
    }

    // Cleared so that the next playback starts with the bars hidden.
    byStartedClick = false;
  }

  @Override
  protected void changeUiToPreparingShow() {
    Timber.i("changeUiToPreparingShow");
    setViewShowState(mTopContainer, INVISIBLE);
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mLoadingProgressBar, VISIBLE);
    setViewShowState(mThumbImageViewLayout, INVISIBLE);
    setViewShowState(mBottomProgressBar, INVISIBLE);
    setViewShowState(mLockScreen, GONE);

    if (mLoadingProgressBar instanceof ENDownloadView){
      // The animation starts only when getCurrentState returns 0, so a repeated preparing call
      // does not restart it.
      if(((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0){
        ((ENDownloadView) mLoadingProgressBar).start();
      }
    }
  }

  @Override
  protected void changeUiToPrepareingClear() {
    super.changeUiToPrepareingClear();
    setViewShowState(mStartButton, VISIBLE);
  }

  @Override
  protected void changeUiToPlayingBufferingShow() {
    Timber.i("changeUiToPlayingBufferingShow");
    super.changeUiToPlayingBufferingShow();
    setViewShowState(mStartButton, VISIBLE);
    // While buffering, the bars stay hidden unless the user has tapped or dragged since the last
    // normal state.
    if (!byStartedClick) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mTopContainer, INVISIBLE);
    }
  }

  @Override
  protected void changeUiToPlayingBufferingClear() {
    super.changeUiToPlayingBufferingClear();
    setViewShowState(mStartButton, VISIBLE);
  }

  @Override
  protected void changeUiToPlayingShow() {
    Timber.i("changeUiToPlayingShow");
    super.changeUiToPlayingShow();
    if (!byStartedClick) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mTopContainer, INVISIBLE);
    }

  }


  @Override
  protected void changeUiToCompleteShow() {
    Timber.i("changeUiToCompleteShow");
    super.changeUiToCompleteShow();
    // On completion both bars are shown, whatever the value of byStartedClick.
    setViewShowState(mBottomContainer, VISIBLE);
    setViewShowState(mTopContainer, VISIBLE);
  }

  @Override
  protected void changeUiToClear() {
    Timber.i("changeUiToClear");
    super.changeUiToClear();
    setViewShowState(mStartButton, VISIBLE);
  }



  @Override
  public void startAfterPrepared() {
    Timber.i("startAfterPrepared");
    super.startAfterPrepared();
    // After preparation both bars are hidden and only the thin bottom progress bar remains.
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mTopContainer, INVISIBLE);
    setViewShowState(mBottomProgressBar, VISIBLE);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Set before the superclass handles the drag, so the playing and buffering states that follow
    // leave the bars visible.
    byStartedClick = true;
    super.onStartTrackingTouch(seekBar);
  }

  @Override
  protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
    super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    Timber.i("resolveNormalVideoShow");
    // Only a player that is paused when it returns from fullscreen to the inline view gets
    // clickStartIcon.
    if (mCurrentState == CURRENT_STATE_PAUSE) {
      clickStartIcon();
    }

  }

  @Override
  protected void resolveFullVideoShow(
      Context context, GSYBaseVideoPlayer gsyBaseVideoPlayer, FrameLayout frameLayout) {
    super.resolveFullVideoShow(context, gsyBaseVideoPlayer, frameLayout);
  }

  @Override
  protected void clearFullscreenLayout() {
    // The cast requires the fullscreen player to be this class. Its bars are hidden before the
    // superclass tears down the fullscreen layout.
    SmallCoverVideoPlayer sampleVideo = (SmallCoverVideoPlayer) getFullWindowPlayer();
    if (sampleVideo != null) {
      sampleVideo.setViewShowState(sampleVideo.mBottomContainer, INVISIBLE);
      sampleVideo.setViewShowState(sampleVideo.mTopContainer, INVISIBLE);
    }
    super.clearFullscreenLayout();
  }

  @Override
  public void changeTextureViewShowType() {
    super.changeTextureViewShowType();
    // Asks for a new layout pass so that the texture view is measured again for the new show type.
    if(mTextureView != null){
      mTextureView.requestLayout();
    }
  }

}
