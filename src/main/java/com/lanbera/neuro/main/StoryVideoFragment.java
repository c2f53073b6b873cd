/*
 * Plays an intro video copied from the app's assets and reports playback to AppDataManager every
 * five seconds. It moves on to the first guide screen when progress reaches 100 or when the
 * throttled skip button is tapped. initView sets up the player and its listeners, and the
 * lifecycle overrides pause, resume and release this view's player. gotoNext clears callbacks and
 * releases players before navigating. Static helpers open this fragment and can optionally pop the
 * calling destination.
 */
package com.lanbera.neuro.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.guide.bac.BacGuideFirstFragment;
import com.lanbera.neuro.utils.FileTricks;
import com.lanbera.neuro.widget.player.StoryVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class StoryVideoFragment extends BaseFragment {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.v_cover)
    View vCover;
    @BindView(R.id.vv_video)
    StoryVideoView vvVideo;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Last whole second reported. Starting at -1 lets second 0 fire on the first callback and
     * stops repeated calls within the same second.
     */
    int lastCurrentSencond = -1;

    @Override
    public int setContentView() {
        return R.layout.fragment_story_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("StoryVideoFragment  initView");

        // A static factory setting, so it applies to every player created after this point, not
        // only this view.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);//ijk模式

        // The asset is first copied to this cache path, and the player then reads that local file.
        String storyFile =getActivity().getExternalCacheDir() + "/story3.mp4";
        // assets文件 -> SDcard
        FileTricks.cpAssertToLocalPath(getContext(),storyFile, "story3.mp4");

        vvVideo.setUp(storyFile,
                true, "");
        //设置循环
        vvVideo.setLooping(false);

        GSYVideoType.setShowType(4);
        vvVideo.startPlayLogic();

        vvVideo.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Example: 10450 ms gives 10, which is a multiple of 5 and differs from the last
                // value 5, so 10 is reported once. A later 10900 ms also gives 10 and is skipped.
                int currentSencond = currentPosition /1000;
                if (currentSencond != lastCurrentSencond && currentSencond %5 ==0) {

                    if (currentSencond == 60)           //TODO 根据片子长度确定，这里是60秒
                        AppDataManager.getInstance().commExecuteActivateBrain(4,60,false);
                    else
                        AppDataManager.getInstance().commExecuteActivateBrain(4,currentSencond,false);

                    lastCurrentSencond = currentSencond;
                }

                // Reaching 100 progress takes the same exit path as the skip button.
                if (progress == 100) {
                    gotoNext();
                }
            }
        });

        // throttleFirst drops taps inside Constant's throttle window, so quick repeated taps cause
        // at most one gotoNext per window.
        RxView.clicks(tvSkip)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        gotoNext();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns the negation of AppDataManager's isBrainDebug flag; how that result is used is
        // up to BaseFragment's caller.
        return !AppDataManager.getInstance().isBrainDebug;
    }

    @Override
    public void onPause() {
        super.onPause();
        vvVideo.onVideoPause();
    }

    @Override
    public void onDestroyView() {
        // Releases this view's player only, not one that the next screen has started.
        vvVideo.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        vvVideo.onVideoResume();
    }

    private void gotoNext() {
        // Callbacks are cleared and all players are released before navigating, so nothing from
        // this video carries over and onDestroyView later releases only this view.
        vvVideo.setVideoAllCallBack(null);

        GSYVideoManager.releaseAllVideos();

        BacGuideFirstFragment.startBacGuideFirstFragment(vvVideo);
    }

    public static void startStoryVideoFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.story_video_fragment);
    }

    /**
     * Pops the back stack up to and including currentId, so the calling destination is removed and
     * Back does not return to it.
     */
    public static void startStoryVideoFragmentFinshCurrent(View view, @IdRes int currentId) {
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(currentId, true)
                .build();
        Navigation.findNavController(view).navigate(R.id.story_video_fragment, null ,navOptions);
    }

}
