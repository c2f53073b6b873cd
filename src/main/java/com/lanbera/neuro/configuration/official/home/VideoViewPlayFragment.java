/*
 * Plays a looping video full screen with a cover image. Paths from the arguments are prefixed with
 * baseImageUrl and playback starts after a 500 ms delay. The on-screen back button cancels any
 * pending start, releases all players and pops the back stack. Resume and pause are forwarded to
 * GSYVideoManager.
 */
package com.lanbera.neuro.configuration.official.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.player.CustomVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VideoViewPlayFragment extends BaseTitleFragment {

    @BindView(R.id.v_video_player)
    CustomVideoView vVideoPlayer;



    @BindView(R.id.base_back)
    ImageView baseBack;

    String videoURL;
    String coverPath;
    private Runnable startPlayRunnable;

    /**
     * The bundle is read in initData under the keys "videoURL" and "coverPath", as paths relative
     * to baseImageUrl.
     */
    public static void startVideoViewPlayFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.fragment_videoViewPlay, bundle);
    }


    @Override
    public boolean onBackPressed() {
        return true;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_video_view_play;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ViewClickUtils.setClick(baseBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //释放所有
                vVideoPlayer.removeCallbacks(startPlayRunnable);
                GSYVideoManager.releaseAllVideos();
                Navigation.findNavController(baseBack).popBackStack();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args =  getArguments();
        if(args != null){
            videoURL = args.getString("videoURL");
            // Arguments hold relative paths; the base URL from the base class is prepended to both
            // the video and the cover.
            videoURL = baseImageUrl + videoURL;
            coverPath = args.getString("coverPath");
            coverPath = baseImageUrl + coverPath;
        }
        vVideoPlayer.loadCoverImage(coverPath, R.drawable.icon_portrait_default);
        GSYVideoType.setShowType(4);//设置全面屏显示
        vVideoPlayer.setUp(videoURL,true,"");
        vVideoPlayer.setLooping(true);
        startPlayRunnable = new Runnable() {
            @Override
            public void run() {
                vVideoPlayer.startPlayLogic();
            }
        };
        // Start is delayed by 500 ms after setup; the runnable is kept in a field so the back
        // handler can cancel it.
        vVideoPlayer.postDelayed(startPlayRunnable, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards fragment resume and pause to the player manager so playback pauses and resumes
        // with the screen.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


}
