/*
 * A course-detail video player built on StandardGSYVideoPlayer that uses its own layout and adds
 * course-list, play-next, subtitle, replay, comment-count and close views. init binds those views
 * after the base class has set up its layout, and the getters hand them to the hosting screen,
 * which attaches listeners and content. The base class's state hooks (normal, clear, preparing,
 * playing, paused, buffering, complete) are overridden to choose which of the base views show.
 * Every visibility change goes through setViewShowState: while the subtitle background is visible,
 * it keeps the top and bottom control bars showing. Tapping the video only logs; showControlView
 * is the method that toggles the bars.
 */
package com.lanbera.neuro.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Log;
import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

import timber.log.Timber;

public class CourseDetailVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Views looked up by id in init; each stays null until init runs, or if the layout has no view
     * with that id.
     */
    ImageView mListButton;
    ImageView playNext;
    ImageView swichSubtitle;
    Group playFinish;
    LinearLayout restPlay;
    LinearLayout restNextPlay;
    LinearLayout bgSubtitle;
    RecyclerView subtitleRecyclerView;
    TextView englishLanguage;
    TextView currentLanguage;

    TextView tvCommentNum;
    ImageView closeImage, mCoverImage;


    /**
     * Getters return the views bound in init so the hosting screen can wire clicks and fill in
     * text; they add no behaviour of their own.
     */
    public TextView getTvCommentNum() {
        return tvCommentNum;
    }

    public ImageView getCloseImage() {
        return closeImage;
    }

    public TextView getEnglishLanguage() {
        return englishLanguage;
    }

    public TextView getCurrentLanguage() {
        return currentLanguage;
    }

    public LinearLayout getBgSubtitle() {
        return bgSubtitle;
    }

    public RecyclerView getSubtitleRecyclerView() {
        return subtitleRecyclerView;
    }

    public Group getPlayFinish() {
        return playFinish;
    }

    public LinearLayout getRestPlay() {
        return restPlay;
    }

    public LinearLayout getRestNextPlay() {
        return restNextPlay;
    }

    /**
     * Each constructor only delegates to the matching base-class constructor; fullFlag is passed
     * through unchanged.
     */
    public CourseDetailVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CourseDetailVideoPlayer(Context context) {
        super(context);
    }

    public CourseDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, which must contain every id looked up in init.
        return R.layout.course_detail_video_layout;
    }

    @Override
    protected void init(Context context) {
        // The base init runs first, so the layout and the inherited fields exist before the
        // lookups below.
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        // Registering the cover as the base thumb view is what ties it to mThumbImageViewLayout,
        // whose visibility the state hooks below switch.
        setThumbImageView(mCoverImage);

        mListButton = findViewById(R.id.course_list);

        playNext = findViewById(R.id.play_next);
        swichSubtitle = findViewById(R.id.swich_subtitle);
        playFinish = findViewById(R.id.play_finish);
        restPlay = findViewById(R.id.rest_play);
        restNextPlay = findViewById(R.id.rest_next_play);
        bgSubtitle = findViewById(R.id.bg_subtitle);
        subtitleRecyclerView = findViewById(R.id.subtitle_recyclerView);
        englishLanguage = findViewById(R.id.english_language);
        currentLanguage = findViewById(R.id.current_language);
        // Both language labels get the same background: 40% translucent black with a dp_5 corner
        // radius. The colour and size for both are resolved through currentLanguage's context.
        ViewColorUtils.setShapeSolidBg(currentLanguage, ContextCompat.getColor(currentLanguage.getContext(), R.color.black_translucent_40), ViewLayoutUtils.getDimensionDp(currentLanguage.getContext(), R.dimen.dp_5));
        ViewColorUtils.setShapeSolidBg(englishLanguage, ContextCompat.getColor(currentLanguage.getContext(), R.color.black_translucent_40), ViewLayoutUtils.getDimensionDp(currentLanguage.getContext(), R.dimen.dp_5));

        tvCommentNum = findViewById(R.id.tv_comment_num);
        closeImage = findViewById(R.id.finish);
    }

    /**
     * 加载封面，取视频 time 处的帧
     */
    public void loadCoverImage(String url, long time) {
        Log.e("TAGGG", "time==" + time);
        // Glide's frame option takes the time in microseconds, so the frame at 3 seconds needs
        // time = 3000000. The application context keeps the load from being tied to one screen's
        // lifecycle. mCoverImage must already be set by init.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(time)
                                .fitCenter()
                )
                .fitCenter()
                .into(mCoverImage);
    }

    public ImageView getListButton() {
        return mListButton;
    }

    public ImageView getPlayNextButton() {
        return playNext;
    }


    public ImageView getSwichSubtitle() {
        return swichSubtitle;
    }

    @Override
    protected void onClickUiToggle() {
        // The base behaviour is replaced by logging alone, so a tap on the video surface does not
        // show or hide the controls; showControlView does that toggling.
        Debuger.printfLog("onClickUiToggle");
        Timber.i("onClickUiToggle   mBottomContainer.getVisibility()==" + mBottomContainer.getVisibility());
    }

    /**
     * 隐藏ui
     */
    @Override
    public void hideAllWidget() {
        Debuger.printfLog("hideAllWidget");
        Timber.d("hideAllWidget");
        // Only the two bars are hidden. Because this goes through setViewShowState, neither bar
        // hides while the subtitle background is visible.
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mTopContainer, GONE);
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // A null view is skipped.
        if (view != null) {

            Timber.i("setViewShowState   view==" + view + "   visibility==" + visibility);
            // While the subtitle panel is open, the top and bottom bars are forced VISIBLE
            // whatever value is asked for. For example, hideAllWidget asking for GONE leaves them
            // shown. Every other view gets the requested visibility, and the bars behave normally
            // again once the panel is hidden.
            if (bgSubtitle.getVisibility() == View.VISIBLE) {
                if (view == mTopContainer || view == mBottomContainer) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(visibility);
                }
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    @Override
    public void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        Timber.d("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button shows only in fullscreen with locking enabled; this same rule repeats in
        // the playing, paused and complete states.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage(R.drawable.icon_video_pause, R.drawable.icon_video_play);

        // The loading animation is reset whenever the loader is hidden, in this state and the
        // others below.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToClear() {
        Timber.d("changeUiToClear");
        // The top bar is INVISIBLE, so it keeps its space; the bottom bar is GONE and frees its
        // space.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * These three clear-state hooks are left empty, so entering them changes no visibility and the
     * views keep whatever state they had.
     */
    @Override
    protected void changeUiToCompleteClear() {

    }

    @Override
    protected void changeUiToPauseClear() {

    }

    @Override
    protected void changeUiToPlayingBufferingClear() {

    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        Timber.d("changeUiToPreparingShow");
        // Preparing shows the loader and hides the cover; the two bars are left as they were.
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        // The animation is started only when getCurrentState() returns 0; otherwise it is left
        // running as it is.
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        Timber.d("changeUiToPlayingShow");
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage(R.drawable.icon_video_pause, R.drawable.icon_video_play);
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // After the base class updates progress and time, the total-time label is written again
        // from totalTime, using CommonUtil.stringForTime.
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
    }

    @Override
    protected void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (mTotalTimeTextView != null) {
            // On reset, the total-time label shows the formatted form of zero.
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        Timber.d("changeUiToPauseShow");
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // Pausing hides the loader, the cover and the thin bottom progress bar, and leaves the two
        // control bars unchanged.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage(R.drawable.icon_video_pause, R.drawable.icon_video_play);
        updatePauseCover();
    }

    @Override
    protected void changeUiToError() {
        Debuger.printfLog("changeUiToError");
        // The base error handling is kept unchanged; only a log line is added here.
        super.changeUiToError();
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        Timber.d("changeUiToCompleteShow");
        // On completion the view matches the normal state: both bars and the cover are shown and
        // the loader is hidden.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage(R.drawable.icon_video_pause, R.drawable.icon_video_play);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        // Buffering mirrors the preparing state: the loader shows, the cover is hidden and the
        // bars are untouched.
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    public void showControlView() {

        Timber.i("showControlView   mBottomContainer.getVisibility()==" + mBottomContainer.getVisibility());
        // The bottom bar's visibility decides the toggle, and the top bar follows it. For example,
        // if the bottom bar is VISIBLE, both are set to GONE. While the subtitle panel is open,
        // setViewShowState turns the hide into a no-op, so both bars stay showing.
        if (mBottomContainer.getVisibility() == VISIBLE) {
            setViewShowState(mTopContainer, GONE);
            setViewShowState(mBottomContainer, GONE);
        } else {
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
        }
    }

    @Override
    public void changeTextureViewShowType() {
        super.changeTextureViewShowType();
        // After the base class changes the display mode, the texture view is asked to lay out
        // again so it picks up the new mode. This is skipped when no texture view exists.
        if (mTextureView != null)
            mTextureView.requestLayout();
    }
}
