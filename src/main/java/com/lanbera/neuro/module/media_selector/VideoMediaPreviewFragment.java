/*
 * Plays one local video picked in the media selector and lets the user either go back or confirm
 * it for a new blog post. The LocalMedia arrives in the argument bundle, and its path is loaded
 * into the VideoView in onStart. Once the player is prepared, a size-change listener scales the
 * view to fit the real screen. onPause records the playback position and onResume seeks back to
 * it, while onDestroyView stops playback. Confirming stores a one-item list through AppDataManager
 * and opens the publish screen. The title and select bars stay hidden while the MediaController is
 * showing.
 */
package com.lanbera.neuro.module.media_selector;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.ScreenUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class VideoMediaPreviewFragment extends BaseFragment {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.picture_left_back)
    LinearLayout pictureLeftBack;
    @BindView(R.id.v_title_bg)
    LinearLayout vTitleBg;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.id_ll_ok)
    LinearLayout idLlOk;
    @BindView(R.id.select_bar_layout)
    RelativeLayout selectBarLayout;
    @BindView(R.id.cl_root)
    RelativeLayout clRoot;

    /**
     * Empty default so the Timber log in initArguments still has a non-null message when no bundle
     * is given.
     */
    private String video_path = "";
    /**
     * The whole LocalMedia is kept, not just its path, because the confirm button hands this
     * object on to AppDataManager.
     */
    private LocalMedia video;

    private MediaController mMediaController;
    /**
     * Playback position in milliseconds saved by onPause; -1 means nothing is pending, so onResume
     * seeks only when a real position is stored and then resets it to -1.
     */
    private int mPositionWhenPaused = -1;

    @Override
    public int setContentView() {
        return R.layout.fragment_video_media_preview;
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            // Reads the parcel under key local_media and copies its path out at once for onStart
            // to load.
            video = bundle.getParcelable("local_media");
            video_path = video.getPath();
        }
        Timber.i(video_path);
    }

    @Override
    public void initView(Bundle bundle) {
        // One controller is shared by the VideoView and the layout listener below, which reads
        // isShowing to decide the bars' visibility.
        mMediaController = new MediaController(mContext);
        mMediaController.show();

        // Re-checks on every layout pass of the root view and keeps the title bar and select bar
        // visible only while the controller is not showing.
        mRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mMediaController.isShowing()) {
                    vTitleBg.setVisibility(View.GONE);
                    selectBarLayout.setVisibility(View.GONE);
                } else {
                    vTitleBg.setVisibility(View.VISIBLE);
                    selectBarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Places the video surface above other regular surface views in the same window, though
        // still behind the window itself.
        videoView.setZOrderMediaOverlay(true);
        videoView.setMediaController(mMediaController);
        // VideoView keeps its MediaPlayer internal; the prepared callback is where this code gets
        // the player to add the info and size listeners.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Timber.i("onPrepared");

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // When the first video frame renders, the view's background is cleared to
                        // transparent (color 0); true marks that event handled, and every other
                        // info code returns false.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(0);
                            return true;
                        }
                        return false;
                    }
                });

                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // Size is read from the player; a zero width or height skips the resize,
                        // which also avoids dividing by zero in the ratios below.
                        int mVideoWidth = mp.getVideoWidth();
                        int mVideoHeight = mp.getVideoHeight();
                        if (mVideoHeight > 0 && mVideoWidth > 0) {
                            float rotate = videoView.getRotation();
                            // The width/height ratios of the video and the real screen decide
                            // which side limits the fit.
                            float screenRatioVideo = (float) mVideoWidth * 1.0f / mVideoHeight;
                            int mScreenWidth = ScreenUtils.getRealScreenWidth(mContext);
                            int mScreenHeight = ScreenUtils.getRealScreenHeight(mContext);
                            float screenRatioUI = (float) mScreenWidth * 1.0f / mScreenHeight;

                            Timber.i("mVideoWidth = %d ,mVideoHeight = %d, rotate = %f , videoRatio = %f \n" +
                                            "screen width = %d , height = %d , displayRatio = %f",
                                    mVideoWidth, mVideoHeight, rotate, screenRatioVideo,
                                    mScreenWidth, mScreenHeight, screenRatioUI);

                            // Scale the video to fit the screen while keeping its aspect ratio
                            if (screenRatioVideo > screenRatioUI) {
                                // Video wider than the screen: fit to screen width. Example:
                                // 1920x1080 (1.78) on 1080x2340 (0.46) gives height 1080*1080/1920
                                // = 607 and width 1080, so the left margin is 0.
                                mVideoHeight = (int) ((float) mVideoHeight * ((float) mScreenWidth * 1.0f / mVideoWidth));
                                mVideoWidth = mScreenWidth;
                            } else {
                                // Otherwise fit to screen height. Example: 720x1600 (0.45) on
                                // 1080x2340 (0.46) gives width 720*2340/1600 = 1053 and height
                                // 2340, so the left margin is (1080-1053)/2 = 13.
                                mVideoWidth = (int) ((float) mVideoWidth * ((float) mScreenHeight * 1.0f / mVideoHeight));
                                mVideoHeight = mScreenHeight;
                            }

                            Timber.i("mVideoWidth = %d ,mVideoHeight = %d", mVideoWidth, mVideoHeight);

                            // The surface buffer and the layout box get the same scaled size; only
                            // the left margin is set, so centring is done here horizontally and
                            // vertical placement is left to the layout.
                            videoView.getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                            layoutParams.width = mVideoWidth;
                            layoutParams.height = mVideoHeight;
                            layoutParams.leftMargin = (mScreenWidth - mVideoWidth) / 2;
                            videoView.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        });
        // Only logs; nothing restarts or leaves the screen when playback ends.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.i("onCompletion");
            }
        });
        // Returning true reports the error as handled, so VideoView shows no error dialog of its
        // own and the completion listener is not called.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Timber.i("onError what = %d", what);
                return true;
            }
        });

        onViewClick();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public boolean onBackPressed() {
        // Finds the NavController from a view inside this fragment and pops this screen; true
        // reports the back press as consumed.
        NavController controller = Navigation.findNavController(pictureLeftBack);
        controller.popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // throttleFirst passes the first click and drops further clicks within the window from
        // Constant, so a quick double tap pops only once; the returned subscriptions are not kept.
        RxView.clicks(pictureLeftBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(idLlOk)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Wraps the single previewed video in a new list, stores it as the
                        // selected media and then opens the publish screen.
                        List<LocalMedia> list = new ArrayList<>();
                        list.add(video);
                        AppDataManager.getInstance().saveSelectedMedias(list);
                        NavController controller = Navigation.findNavController(idLlOk);
                        controller.navigate(R.id.action_global_to_publish_blog);
                    }
                });
    }

    @Override
    public void onResume() {
        // Example: if onPause saved 5000 ms, this seeks to 5000 and clears the marker, so a later
        // resume without a pause does not seek again.
        if (mPositionWhenPaused >= 0) {
            videoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }

        // resume is called only when the video is not already playing.
        if (!videoView.isPlaying()){
            videoView.resume();
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The path is set on every start, so coming back from the stopped state reloads and starts
        // the video; onResume runs after this and applies any saved position.
        videoView.setVideoPath(video_path);
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("onPause");
        // The position is captured before pausing, and canPause guards the pause call.
        mPositionWhenPaused = videoView.getCurrentPosition();
        if (videoView.canPause()){
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Playback stops before the base class tears down the view, while videoView is still
        // bound.
        stopPlaybackVideo();
        super.onDestroyView();
    }

    private void stopPlaybackVideo() {
        Timber.i("stopPlaybackVideo");
        // Any exception from stopPlayback is printed and swallowed so view destruction continues.
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
