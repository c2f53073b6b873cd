// Stand-in for GSY's player base: finds its layout's standard views by id name, keeps the play state and drives the
// UI hooks from it, plays through GSYVideoManager's MediaPlayer onto a TextureView, and opens window fullscreen.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.SeekBarTouchListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYTextureView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.Map;

import timber.log.Timber;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int WINDOW_FULL_ID = View.generateViewId();
    private static final int WINDOW_SMALL_ID = View.generateViewId();
    private static final long PROGRESS_INTERVAL = 300;
    private static final long DISMISS_CONTROL_DELAY = 2500;
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_SEEK = 1;
    private static final int GESTURE_VOLUME = 2;
    private static final int GESTURE_BRIGHTNESS = 3;

    protected int mCurrentState = -1;
    protected Context mContext;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mShowPauseCover;
    protected Bitmap mFullPauseBitmap;

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mBackButton;
    protected View mFullscreenButton;
    protected TextView mTitleTextView;
    public TextView mTotalTimeTextView;
    public TextView mCurrentTimeTextView;
    protected GSYTextureView mTextureView;
    protected Surface mSurface;

    protected String mUrl;
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData;
    protected boolean mLooping;
    protected boolean mCacheWithPlay;
    protected long mSeekOnStart = -1;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsIntercept = true;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected int mBufferPoint;
    protected boolean mTouchingProgressBar;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected SeekBarTouchListener mSeekBarTouchListener;

    /** For a window fullscreen copy: the player it was made from. */
    protected GSYBaseVideoPlayer mFullParent;
    boolean mHidActionBar;
    boolean mHidStatusBar;
    private int mBackUpPlayingBufferState = -1;
    private int mGesture = GESTURE_NONE;
    private float mDownX;
    private float mDownY;
    private int mGestureStartPosition;
    private int mGestureStartVolume;
    private float mGestureStartBrightness;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
                reportProgress();
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable mDismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
            setViewShowState(mLockScreen, GONE);
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void onClickUiToggle();

    protected abstract void hideAllWidget();

    protected abstract void showWifiDialog();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime,
                                               int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    /** Inflates getLayoutId() (none when 0) and finds the standard views; a missing one stays null. */
    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mStartButton = find("start");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mTextureViewContainer = find("surface_container");
        mLoadingProgressBar = find("loading");
        mThumbImageViewLayout = find("thumb");
        mBottomProgressBar = find("bottom_progressbar");
        mLockScreen = find("lock_screen");
        if (isInEditMode()) {
            return;
        }
        for (View v : new View[]{mStartButton, mBackButton, mFullscreenButton, mLockScreen}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mBottomProgressBar instanceof SeekBar) {
            ((SeekBar) mBottomProgressBar).setOnSeekBarChangeListener(this);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    // ---- settings, mostly from GSYVideoOptionBuilder ----

    /** Sets the media to play and puts the player in its normal state; false when it already plays that url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isCurrentMediaListener() && isInPlayingState() && url != null && url.equals(mUrl)) {
            return false;
        }
        mUrl = url;
        // GSY's player plays through a local cache while this flag is true. In this stub, setUp
        // only stores the flag, and copyStateTo hands it to fullscreen and small copies; nothing
        // else here reads it.
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        if (isCurrentMediaListener() && mCurrentState > CURRENT_STATE_NORMAL) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setLooping(looping);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** With false, a list or pager holding the player may take drags that start on it. */
    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setSeekBarTouchListener(SeekBarTouchListener listener) {
        mSeekBarTouchListener = listener;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public int getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    // ---- state ----

    /** Sets the state and calls the UI hook for it; timers and progress are handled here, not in the hooks. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                resetProgressAndTime();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    /** Opens mUrl through GSYVideoManager, taking playback from any other player. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener old = manager.listener();
        if (old != null && old != this) {
            manager.releaseMediaPlayer();
            old.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        if (mUrl == null || mUrl.isEmpty()) {
            Timber.w("no url to play");
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext(), mUrl, mMapHeadData, mLooping);
    }

    /** The start button: play, pause or resume by state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                GSYVideoManager.instance().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                if (mVideoAllCallBack != null && mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (isCurrentMediaListener()) {
                    GSYVideoManager.instance().start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                } else {
                    startButtonLogic();
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startButtonLogic();
                break;
        }
    }

    private void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
        }
        prepareVideo();
    }

    public void startAfterPrepared() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = -1;
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and frees the media when this player owns it. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    // ---- GSYMediaPlayerListener ----

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startAfterPrepared();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        GSYVideoManager manager = GSYVideoManager.instance();
        int duration = manager.getDuration();
        setProgressAndTime(100, 100, duration, duration);
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(100, mBufferPoint, duration, duration);
        }
        manager.releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
    }

    @Override
    public void onError(int what, int extra) {
        Timber.w("play error %d/%d for %s", what, extra, mUrl);
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mBackUpPlayingBufferState = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1 && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mBackUpPlayingBufferState);
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    // ---- progress ----

    private void reportProgress() {
        GSYVideoManager manager = GSYVideoManager.instance();
        int position = manager.getCurrentPosition();
        int duration = manager.getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        setProgressAndTime(progress, mBufferPoint, position, duration);
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, mBufferPoint, position, duration);
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (!mTouchingProgressBar) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
                mProgressBar.setSecondaryProgress(secProgress);
            }
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(progress);
                mBottomProgressBar.setSecondaryProgress(secProgress);
            }
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
    }

    protected void resetProgressAndTime() {
        mBufferPoint = 0;
        for (ProgressBar bar : new ProgressBar[]{mProgressBar, mBottomProgressBar}) {
            if (bar != null) {
                bar.setProgress(0);
                bar.setSecondaryProgress(0);
            }
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    private void startProgressTimer() {
        removeCallbacks(mProgressTask);
        postDelayed(mProgressTask, PROGRESS_INTERVAL);
    }

    void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, DISMISS_CONTROL_DELAY);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    // ---- views ----

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Puts the cover view into the thumb layout, taking it from its place in the layout. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Keeps the frame shown at the pause. */
    protected void updatePauseCover() {
        if (mShowPauseCover && mTextureView != null) {
            Bitmap cover = mTextureView.initCover();
            if (cover != null) {
                mFullPauseBitmap = cover;
            }
        }
    }

    public void changeTextureViewShowType() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    protected void addTextureView() {
        removeTextureView();
        ViewGroup container = mTextureViewContainer != null ? mTextureViewContainer : this;
        mTextureView = new GSYTextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        ViewGroup.LayoutParams lp;
        if (container instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp = rlp;
        } else {
            lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        container.addView(mTextureView, 0, lp);
    }

    protected void removeTextureView() {
        if (mTextureView != null && mTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        mTextureView = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mSurface != null) {
            GSYVideoManager.instance().releaseSurface(mSurface);
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }

    /** A new frame was drawn. */
    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- input ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mTextureViewContainer) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
                }
            }
            onClickUiToggle();
            startDismissControlViewTimer();
        } else if (v == mFullscreenButton) {
            if (mFullParent != null) {
                quitWindowFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mFullParent != null) {
                quitWindowFullscreen();
            }
        } else if (v == mLockScreen) {
            mLockCurScreen = !mLockCurScreen;
            if (mLockCurScreen) {
                hideAllWidget();
            }
        }
    }

    /** Drags on the video: sideways seeks, up and down change volume (right half) or brightness (left half). */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != mTextureViewContainer || !(mIfCurrentIsFullscreen || mIsTouchWiget)
                || (mIfCurrentIsFullscreen && mLockCurScreen)) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mGesture = GESTURE_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mGesture == GESTURE_NONE) {
                    startGesture(v, x - mDownX, y - mDownY);
                }
                moveGesture(v, x - mDownX, y - mDownY);
                return mGesture != GESTURE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mGesture != GESTURE_NONE;
                endGesture();
                return handled;
            default:
                return mGesture != GESTURE_NONE;
        }
    }

    private void startGesture(View v, float dx, float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(dx) > slop && isCurrentMediaListener() && isInPlayingState()) {
            mGesture = GESTURE_SEEK;
            mGestureStartPosition = GSYVideoManager.instance().getCurrentPosition();
        } else if (Math.abs(dy) > slop) {
            if (mDownX > v.getWidth() / 2f) {
                mGesture = GESTURE_VOLUME;
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                mGestureStartVolume = audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                Activity activity = GSYVideoManager.activityOf(getContext());
                if (activity == null) {
                    return;
                }
                mGesture = GESTURE_BRIGHTNESS;
                float b = activity.getWindow().getAttributes().screenBrightness;
                mGestureStartBrightness = b < 0 ? 0.5f : b;
            }
        }
        if (mGesture != GESTURE_NONE && mIsIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private int mSeekTimePosition;

    private void moveGesture(View v, float dx, float dy) {
        int width = Math.max(v.getWidth(), 1);
        int height = Math.max(v.getHeight(), 1);
        if (mGesture == GESTURE_SEEK) {
            int duration = GSYVideoManager.instance().getDuration();
            mSeekTimePosition = (int) Math.max(0, Math.min(duration, mGestureStartPosition + dx * duration / width));
            showProgressDialog(dx, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(duration), duration);
        } else if (mGesture == GESTURE_VOLUME) {
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audio == null) {
                return;
            }
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = (int) Math.max(0, Math.min(max, mGestureStartVolume - dy * max / height));
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-dy, max == 0 ? 0 : volume * 100 / max);
        } else if (mGesture == GESTURE_BRIGHTNESS) {
            Activity activity = GSYVideoManager.activityOf(getContext());
            if (activity == null) {
                return;
            }
            float brightness = Math.max(0.01f, Math.min(1f, mGestureStartBrightness - dy / height));
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.screenBrightness = brightness;
            activity.getWindow().setAttributes(attrs);
            showBrightnessDialog(brightness);
        }
    }

    private void endGesture() {
        if (mGesture == GESTURE_SEEK) {
            GSYVideoManager.instance().seekTo(mSeekTimePosition);
            dismissProgressDialog();
        } else if (mGesture == GESTURE_VOLUME) {
            dismissVolumeDialog();
        } else if (mGesture == GESTURE_BRIGHTNESS) {
            dismissBrightnessDialog();
        }
        mGesture = GESTURE_NONE;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            int duration = GSYVideoManager.instance().getDuration();
            mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) ((long) progress * duration / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
        if (mSeekBarTouchListener != null) {
            mSeekBarTouchListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (isCurrentMediaListener() && isInPlayingState()) {
            int duration = GSYVideoManager.instance().getDuration();
            GSYVideoManager.instance().seekTo((long) seekBar.getProgress() * duration / 100);
        }
        startDismissControlViewTimer();
        if (mSeekBarTouchListener != null) {
            mSeekBarTouchListener.onStopTrackingTouch(seekBar);
        }
    }

    // ---- window fullscreen and small window ----

    /** Puts a copy of this player over the activity's content and hands playback to it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // GSY's window fullscreen can also turn the activity to landscape. This stub leaves the
        // orientation as it is and only lays the copy over android.R.id.content.
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(WINDOW_FULL_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer copy = newCopy(activity, true);
        if (copy == null) {
            return null;
        }
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(WINDOW_FULL_ID);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(copy, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(frame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                copy.mHidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            copy.mHidStatusBar = true;
        }
        copy.mFullParent = this;
        resolveFullVideoShow(context, copy, frame);
        return copy;
    }

    /** Moves the state and playback into the fullscreen copy. */
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer copy, FrameLayout frame) {
        copyStateTo(copy);
        if (isCurrentMediaListener()) {
            cancelProgressTimer();
            cancelDismissControlViewTimer();
            removeTextureView();
            GSYVideoManager.instance().setListener(copy);
            copy.addTextureView();
        }
        copy.setStateAndUi(copy.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, copy);
        }
    }

    /** Puts a small copy of this player in the bottom corner of the activity and hands playback to it. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // GSY's small window can be dragged by touch, and GSY uses the bar flags to place it. Here
        // the copy sits fixed in the bottom end corner, and actionBar and statusBar are never
        // read.
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(WINDOW_SMALL_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer copy = newCopy(activity, false);
        if (copy == null) {
            return null;
        }
        copy.setId(WINDOW_SMALL_ID);
        content.addView(copy, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        copyStateTo(copy);
        if (isCurrentMediaListener()) {
            cancelProgressTimer();
            removeTextureView();
            GSYVideoManager.instance().setListener(copy);
            copy.addTextureView();
        }
        copy.setStateAndUi(copy.mCurrentState);
        return copy;
    }

    private GSYBaseVideoPlayer newCopy(Activity activity, boolean full) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, full);
        } catch (ReflectiveOperationException e) {
            Timber.e(e, "cannot copy %s", getClass().getName());
            return null;
        }
    }

    private void copyStateTo(GSYBaseVideoPlayer to) {
        to.mUrl = mUrl;
        to.mTitle = mTitle;
        to.mMapHeadData = mMapHeadData;
        to.mLooping = mLooping;
        to.mCacheWithPlay = mCacheWithPlay;
        to.mSeekOnStart = mSeekOnStart;
        to.mIsTouchWiget = mIsTouchWiget;
        to.mIsIntercept = mIsIntercept;
        to.mNeedLockFull = mNeedLockFull;
        to.mShowPauseCover = mShowPauseCover;
        to.mPlayTag = mPlayTag;
        to.mPlayPosition = mPlayPosition;
        to.mBufferPoint = mBufferPoint;
        to.mFullPauseBitmap = mFullPauseBitmap;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mGSYVideoProgressListener = mGSYVideoProgressListener;
        to.mSeekBarTouchListener = mSeekBarTouchListener;
        to.mCurrentState = mCurrentState;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(mTitle);
        }
    }

    /** The fullscreen copy made from this player, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        GSYBaseVideoPlayer full = findWindowPlayer(GSYVideoManager.activityOf(getContext()));
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** The window fullscreen player shown in the activity, or null. */
    public static GSYBaseVideoPlayer findWindowPlayer(Activity activity) {
        if (activity == null) {
            return null;
        }
        View frame = activity.findViewById(WINDOW_FULL_ID);
        if (frame instanceof ViewGroup && ((ViewGroup) frame).getChildCount() > 0
                && ((ViewGroup) frame).getChildAt(0) instanceof GSYBaseVideoPlayer) {
            return (GSYBaseVideoPlayer) ((ViewGroup) frame).getChildAt(0);
        }
        return null;
    }

    /** Called on the fullscreen copy: goes back to the player it was made from. */
    public void quitWindowFullscreen() {
        if (mFullParent != null) {
            mFullParent.clearFullscreenLayout();
        } else if (getParent() instanceof ViewGroup && ((View) getParent()).getId() == WINDOW_FULL_ID) {
            View frame = (View) getParent();
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
    }

    /** Removes the fullscreen copy and takes its state and playback back. */
    protected void clearFullscreenLayout() {
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View frame = content.findViewById(WINDOW_FULL_ID);
        GSYVideoPlayer copy = getFullWindowPlayer();
        if (copy != null) {
            if (copy.mHidActionBar && activity instanceof AppCompatActivity
                    && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            if (copy.mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        resolveNormalVideoShow(frame, content, copy);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        boolean owned = gsyVideoPlayer != null && GSYVideoManager.instance().listener() == gsyVideoPlayer;
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
            mCurrentState = gsyVideoPlayer.mCurrentState;
            mBufferPoint = gsyVideoPlayer.mBufferPoint;
            mFullPauseBitmap = gsyVideoPlayer.mFullPauseBitmap;
            gsyVideoPlayer.mFullParent = null;
        }
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (owned) {
            GSYVideoManager.instance().setListener(this);
            addTextureView();
        }
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }
}
