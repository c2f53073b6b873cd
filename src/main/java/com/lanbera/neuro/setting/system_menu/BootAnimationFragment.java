/*
 * Plays a video that ships with the app, looping at full screen. initView copies the video from
 * assets into the external cache, points the ijk-backed player at that copy, and starts playback.
 * The back button pops the navigation stack. A Unity action event with code 20 pops it as well,
 * and that subscription is registered with the base class under LIFECYCLE_DESTROY. Pause and
 * resume are passed through to the player, and onDestroy releases every player through
 * GSYVideoManager.
 */
package com.lanbera.neuro.setting.system_menu;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.FileTricks;
import com.lanbera.neuro.widget.player.StoryVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class BootAnimationFragment extends BaseFragment {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.vv_video)
    StoryVideoView vvVideo;

    @Override
    public int setContentView() {
        return R.layout.fragment_boot_animation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置ijk
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // The copy must exist before setUp, because the player is given this local path, not the
        // asset.
        String path = getActivity().getExternalCacheDir() + "/story3.mp4";
        FileTricks.cpAssertToLocalPath(getContext(), path, "story3.mp4");
        vvVideo.setUp(path, true, "");

        vvVideo.setLooping(true);
        //This is the full screen
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        vvVideo.startPlayLogic();
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit aBoolean) throws Exception {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        monitorUnityAction();
    }

    @Override
    public boolean onBackPressed() {
        // Clearing the callbacks before popping stops player events from reaching this fragment
        // after it leaves.
        vvVideo.setVideoAllCallBack(null);
        Timber.d("onBackPressed");
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
        return true;
    }

    /**
     * 监听来自unity的action事件
     */
    public void monitorUnityAction() {
        // The base class owns this subscription and disposes it at the lifecycle point named by
        // LIFECYCLE_DESTROY.
        add(UnityInterface.getUnityActionEvent()
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bun) throws Exception {
                        // getInt returns 0 when the bundle has no "action" key, so such events
                        // never pop.
                        int action = bun.getInt("action");
                        // subscribeOn the main thread makes just() emit there, so the navigation
                        // call runs on the main thread whatever thread the Unity event came from.
                        Observable.just(action)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer actionItem) throws Exception {
                                        // Compares the captured action, which holds the same value
                                        // as actionItem.
                                        if (action == 20) {
                                            Timber.d("popBackStack");
                                            NavController controller = Navigation.findNavController(imgBack);
                                            controller.popBackStack();
                                        }
                                    }
                                });
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment is paused, and onResume resumes it.
        vvVideo.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        vvVideo.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players managed by GSYVideoManager, not only this fragment's.
        GSYVideoManager.releaseAllVideos();
    }
}
