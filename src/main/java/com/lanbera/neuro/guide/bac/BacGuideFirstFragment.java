/*
 * Shows the first beginner-guide screen: a looping local video with a join button and an
 * underlined skip link. When the views are set up, it sends activation command 5 through
 * AppDataManager, wires the two clicks and starts the video. The join button leads to the connect
 * dialog, a firmware toast or the next guide step, depending on brain connection and firmware
 * state. Skip opens a confirm dialog whose second action sends two further commands and jumps
 * home. The video follows the fragment's resume, pause and destroy calls.
 */
package com.lanbera.neuro.guide.bac;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.player.StoryVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.exo.Exo2PlayerManager2;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * 开启简单新手引导
 */

public class BacGuideFirstFragment extends BaseFragment {
    @BindView(R.id.bacFirstVideo)
    StoryVideoView bacFirstVideo;
    @BindView(R.id.joint_button)
    TextView jointButton;
    @BindView(R.id.Skip)
    TextView skip;

    /**
     * Shared singleton; the connection, firmware and debug flags read below all come from this
     * same instance.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    @Override
    public int setContentView() {
        return R.layout.fragment_bac_guide_first;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        mDataManager.commExecuteActivateBrain(5, 0, false);
        initOnClickView();
        initVideo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initVideo() {
        // The player factory and the show type set below are static, process-wide settings. They
        // are set before setUp so this video uses the chosen manager, and they also apply to
        // players created later elsewhere.
        PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        // Builds a URI for the packaged raw resource; enableRawPlay on the next line prepares the
        // manager to play such raw URIs before setUp receives it.
        String url = RawResourceDataSource.buildRawResourceUri(R.raw.bac_first_video).toString();
        GSYVideoManager.instance().enableRawPlay(mContext);
        bacFirstVideo.setUp(url, false, "");
        bacFirstVideo.setLooping(true);
        bacFirstVideo.setCoverImage(R.raw.bac_first_video);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        // Playback starts only after the looping, cover and show type have been set, so the first
        // frame already uses them.
        bacFirstVideo.startPlayLogic();
    }

    private void initOnClickView() {
        // setFlags replaces the paint's whole flag set with only the underline flag, which drops
        // anti-aliasing. That is why the next line turns anti-aliasing back on afterwards;
        // swapping the two lines would lose it.
        skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        skip.getPaint().setAntiAlias(true);//抗锯齿
        ViewClickUtils.setClick(skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintGuideDialog();
            }
        });
        ViewClickUtils.setClick(jointButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks are ordered: no connection shows the connect dialog, a pending firmware
                // check (value 1) shows a toast, and only a connected brain without that value
                // moves on to the step fragment.
                if (!mDataManager.isBrainConnect()) {
                    DialogManager.showBrainConnectDialog(getString(R.string.cr_gd_go_connect), getString(R.string.cr_gd_end), jointButton, R.id.fragment_bacguide_first);
                } else {
                    if (mDataManager.guideCheckFirmwareUpdata == 1) {
                        showNegativeToast(R.string.cr_tcp_firmware_update2, "");
                    } else {
                        BacGuideStepFragment.startBacGuideStepFragment(jointButton);
                    }
                }
            }
        });
    }

    //跳过引导确认框
    private void showHintGuideDialog(){
        // The first listener only closes the dialog. The second closes it, sends commands 20 then
        // 2, and navigates home, passing this destination's id.
        showDialog(BaseDialogFactory.createNoTitleCommontDialog(mContext, getString(R.string.cr_gd_continue), getString(R.string.cr_gd_old_hand),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintGuideDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintGuideDialog();
                        AppDataManager.getInstance().commExecuteActivateBrain(20, 0);
                        AppDataManager.getInstance().commExecuteActivateBrain(2, 0);
                        HomeFragment.startHomeFragment(jointButton,R.id.fragment_bacguide_first);
                    }
                }, getString(R.string.cr_gd_endguide_tip)),"commont_notitle_dialog");
    }

    private void hintGuideDialog(){
        // The tag must match the one passed to showDialog above, or the open dialog is not found.
        hideDialog(null,"commont_notitle_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // These null checks cover lifecycle calls that may arrive when the bound video view is not
        // set.
        if (bacFirstVideo != null) bacFirstVideo.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bacFirstVideo != null) bacFirstVideo.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bacFirstVideo != null) bacFirstVideo.release();
    }

    @Override
    public boolean onBackPressed() {
        // The result depends only on the shared isBrainDebug flag: with the flag false, back
        // presses return true, and with it true they return false.
        if (!AppDataManager.getInstance().isBrainDebug) {
            return true;
        }
        return false;
    }

    /**
     * 跳到新手引导第一步
     */
    public static void startBacGuideFirstFragment(View v) {
        // Finds the controller from any view inside the nav host, so v must already be attached to
        // one.
        NavController controller = Navigation.findNavController(v);
        controller.navigate(R.id.fragment_bacguide_first);
    }

    /**
     * 跳到新手引导第一步
     */
    public static void startBacGuideFirstFragmentFinshCurrent(View v,int removeId) {
        // setPopUpTo with inclusive true removes removeId and everything above it from the back
        // stack before opening the guide, so pressing back does not return to that screen.
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(removeId, true).build();
        Navigation.findNavController(v).navigate(R.id.fragment_bacguide_first,null,navOptions);
    }
}
