/*
 * Plays a single video for preview inside a navigation-based fragment, and returns to the previous
 * screen on back, on the back arrow or on confirm. The video location comes from the Intent passed
 * under argument_intent: the videoPath extra, or else the path of a LocalMedia stored under
 * mediaKey. If neither is found, the fragment pops itself during view setup and leaves its view
 * fields unset. Lifecycle callbacks then drive the VideoView: onStart sets the source and starts
 * playback, onPause records the position and stops, and onResume seeks back to that position. Each
 * of these first checks mVideoView for null, which covers the early exit.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import timber.log.Timber;

public class PictureVideoPreviewFragment extends PictureBaseFragment implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    private String videoPath;
    private MediaController mMediaController;
    private VideoView mVideoView;
    /**
     * -1 means no saved position. onPause stores the playback position in milliseconds, and
     * onResume consumes it and resets the field to -1.
     */
    private int mPositionWhenPaused = -1;
    private ImageButton ibLeftBack;
    private ImageView iv_play;
    private TextView tvConfirm;
    /**
     * Starts as an empty Intent so getIntent is never null when no argument arrives. Its extras
     * are then absent, and initWidgets pops the fragment.
     */
    private Intent argumentIntent = new Intent();

    @Override
    public int setContentView() {
        return R.layout.picture_activity_video_play;
    }

    private Intent getIntent(){
        return argumentIntent;
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        super.initArguments(bundle);
        // Replaced only when the key is present. It is read with getParcelable to match
        // ActionVideoPreview, which stores the intent with putParcelable.
        if (bundle != null && bundle.containsKey("argument_intent")){
            argumentIntent = bundle.getParcelable("argument_intent");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initWidgets();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns true to report the back press as handled after popping the navigation stack.
        Navigation.findNavController(mRootView).popBackStack();
        return true;
    }

    @Override
    protected void initPictureSelectorStyle() {
        // An icon id of zero means no override, so the layout's own back icon stays.
        if (config.style_2 != null) {
            if (config.style_2.pictureLeftBackIcon != 0) {
                ibLeftBack.setImageResource(config.style_2.pictureLeftBackIcon);
            }
        }

    }

    protected void initWidgets() {
        // An explicit path wins; the LocalMedia fallback is consulted only when this extra is
        // empty or missing.
        videoPath = getIntent().getStringExtra("videoPath");
        Timber.d("videoPath : %s" , videoPath);
        boolean isExternalPreviewVideo = getIntent().getBooleanExtra("isExternalPreviewVideo", false);
        if (TextUtils.isEmpty(videoPath)) {
            LocalMedia media = getIntent().getParcelableExtra("mediaKey");
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                // Returning here leaves every view field null, which the later lifecycle null
                // checks rely on.
                onBackPressed();
                return;
            }
            videoPath = media.getPath();
        }
        if (TextUtils.isEmpty(videoPath)) {
            onBackPressed();
            return;
        }
        ibLeftBack = mRootView.findViewById(R.id.picture_left_back);
        mVideoView = mRootView.findViewById(R.id.video_view);
        tvConfirm = mRootView.findViewById(R.id.tv_confirm);
        // The background stays black until the first frame renders; onPrepared then switches it to
        // transparent.
        mVideoView.setBackgroundColor(Color.BLACK);
        iv_play = (ImageView) mRootView.findViewById(R.id.iv_play);
        mMediaController = new MediaController(mContext);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setMediaController(mMediaController);
        ibLeftBack.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Confirm is only shown for single selection with video preview enabled, not for external previews
        tvConfirm.setVisibility(config.selectionMode == 1 && config.enPreviewVideo && !isExternalPreviewVideo ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        // Play Video
        if (mVideoView == null) {
            super.onStart();
            return;
        }
        if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(videoPath)) {
            mVideoView.setVideoURI(Uri.parse(videoPath));
        } else {
            mVideoView.setVideoPath(videoPath);
        }
        // Runs on every start, so coming back from the background reloads the source and plays
        // again. onResume follows onStart, so it then seeks to the saved position.
        mVideoView.start();
        super.onStart();

    }

    @Override
    public void onPause() {
        // Stop video when the activity is pause.
        if (mVideoView == null) {
            super.onPause();
            return;
        }
        // The position is read before stopPlayback, because stopping releases the player and the
        // position would be lost.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Clearing these fields makes later callbacks that null-check them skip their work.
        mMediaController = null;
        mVideoView = null;
        iv_play = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Resume video player
        if (mVideoView == null) {
            super.onResume();
            return;
        }
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Shows the play button again when the video ends. The null check is needed because
        // iv_play is cleared in onDestroyView.
        if (iv_play != null) {
            iv_play.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.picture_left_back) {
            onBackPressed();
        } else if (id == R.id.iv_play) {
            // Restarts playback and hides the button until the next completion shows it again.
            mVideoView.start();
            iv_play.setVisibility(View.INVISIBLE);

        } else if (id == R.id.tv_confirm) {
            // This branch only pops back, the same as the back arrow.
            onBackPressed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Drop the black background once the first video frame is rendered
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener((mp1, what, extra) -> {
            // Returning true marks the rendering-start event as handled; every other info code
            // returns false.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                return true;
            }
            return false;
        });
    }

}
