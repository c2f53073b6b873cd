/*
 * Guides the user through renaming the connected brain device during activation, with a looping
 * raw-resource video playing behind the form. initView wires the confirm button, tints the input
 * and starts the video; initData fills in the stored name; onResume subscribes once to brain
 * replies. Confirming checks the connection, the firmware flag and the length, then sends a JSON
 * rename command, shows loading and arms a 5-second fallback in renameRun. Whichever comes first,
 * the device reply or the timeout, clears the loading state and opens the volume dialog, whose
 * button moves on to the story video. renameRun is the state shared by the click path, the timeout
 * and the reply handler.
 */
package com.lanbera.neuro.guide.activate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.main.StoryVideoFragment;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.widget.player.StoryVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.exo.Exo2PlayerManager2;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ActivateReNameFragment extends BaseFragment {

    @BindView(R.id.Skip)
    TextView skip;
    @BindView(R.id.rename_editText)
    EditText renameEditText;
    @BindView(R.id.confirm_button)
    TextView confirmButton;
    @BindView(R.id.reNameVideo)
    StoryVideoView reNameVideo;
    /**
     * Singleton shared with the rest of the app; connection state, debug mode, firmware flag and
     * cached device info are all read from it.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();
    String oldName;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Cleared before the click handlers and the video are set up; the flag belongs to
        // BaseFragment.
        isOnViewCreated = false;
        onClickView();
        initViewLayout();
        initVideo();
    }

    private void initVideo() {
        // The player manager must be chosen before setUp, so this line stays first in the method.
        PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        String playUrl = RawResourceDataSource.buildRawResourceUri(R.raw.brain_rename_video).toString();
        // Raw playback has to be enabled on the shared manager for the raw-resource URI built
        // above to play.
        GSYVideoManager.instance().enableRawPlay(mContext);
        reNameVideo.setUp(playUrl, false, "");
        reNameVideo.setLooping(true);
        reNameVideo.setCoverImage(R.raw.brain_rename_video);
        // Set through a static call, so the full-screen show type applies at class level and not
        // only to this view.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        reNameVideo.startPlayLogic();
    }

    private void initViewLayout() {
        ViewColorUtils.setColor(renameEditText, ContextCompat.getColor(mContext, R.color.color_f2f2f2));
    }

    /**
     * Non-null only between sending a rename and either its reply or its 5-second timeout; both
     * paths reset it to null, so a reply that arrives after the timeout does not open the dialog
     * again.
     */
    Runnable renameRun;

    //点击事件处理
    private void onClickView() {
        ViewClickUtils.setClick(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In debug mode the connection check, the firmware check, validation and sending
                // are all skipped, and the dialog opens at once.
                if(mDataManager.isBrainDebug) {
                    showVolumeDialog();
                    return;
                }
                //判断大脑是否连接
                if (!mDataManager.isBrainConnect()) {
                    // The confirm button and this screen's destination id go to the dialog helper,
                    // which uses them to navigate from here.
                    DialogManager.showBrainConnectDialog(getString(R.string.cr_gd_go_connect),
                            getString(R.string.cr_gd_end), confirmButton,R.id.fragment_activaterename);
                    return;
                }
                // A value of 1 blocks renaming until the firmware update is handled.
                if (mDataManager.guideCheckFirmwareUpdata == 1) {
                    showNegativeToast(R.string.cr_tcp_firmware_update2, "");
                    return;
                }
                //输入框内容为空
                String input = renameEditText.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    showNegativeToast(R.string.cr_empty_input, "");
                    return;
                }
                //判断是否超过12个字符
                if (input.length() > 12) {
                    // length() counts UTF-16 chars, so "Neuro Robot1" (12) passes and "Neuro
                    // Robot12" (13) is rejected; the message gets the allowed range 1 to 12.
                    showNegativeToast(String.format(getString(R.string.cr_app_input_toolong),
                            1, 12), "");
                    return;
                }
                // Builds a payload such as {"jsonType":3,"name":"Robo"}.
                JSONObject object = new JSONObject();
                try {
                    object.put("jsonType", 3);
                    object.put("name", input);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = object.toString();
                // Loading is shown and renameRun is armed before the send, so a reply always finds
                // the rename marked as pending.
                showLoading("");
                renameRun = new Runnable() {
                    @Override
                    public void run() {
                        renameRun = null;
                        hideLoading();
                        showVolumeDialog();
                    }
                };
                // Fallback: if no reply arrives within 5000 ms, loading is hidden and the dialog
                // opens anyway.
                Utils.runOnUiThreadDelayed(renameRun,5000L);
                //发送重命名数据
                mDataManager.commSendJsonData(data,false);
            }
        });
    }

    private void showVolumeDialog() {
        // Only a MainActivity host can show the dialog; under any other host the call does
        // nothing.
        if(mActivity instanceof MainActivity){
            ((MainActivity) mActivity).showVolumeDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All players, this screen's video included, are released before navigating to
                    // the story video.
                    GSYVideoManager.releaseAllVideos();
                    StoryVideoFragment.startStoryVideoFragment(confirmButton);
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        DeviceInfo deviceInfo = mDataManager.getDeviceInfo();
        // With no device info the input stays empty.
        if (deviceInfo != null) {
            oldName = StringUtils.isEmpty(deviceInfo.name);
            renameEditText.setText(oldName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the guard inside monitorBrainSendData keeps it to one
        // subscription.
        monitorBrainSendData();
        if (reNameVideo != null) {
            reNameVideo.onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reNameVideo != null) {
            reNameVideo.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reNameVideo != null) {
            reNameVideo.release();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false only in brain debug mode and true otherwise; what each value means is
        // decided by BaseFragment.
        if(AppDataManager.getInstance().isBrainDebug){
            return false;
        }
        return true;
    }

    Disposable brainSendDataDisposable;

    public void monitorBrainSendData() {
        // A live subscription from an earlier resume is reused instead of adding a second one.
        if (brainSendDataDisposable != null && !brainSendDataDisposable.isDisposed()) {
            return;
        }
        brainSendDataDisposable = mDataManager.getBrainSendData()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Each reply is re-emitted with subscribeOn the main thread, so the UI
                        // calls below run there.
                        Observable.just(integer).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                hideLoading();
                                // Pending is captured before renameRun is cleared, because
                                // clearing it is what tells a reply after the timeout to skip the
                                // dialog.
                                boolean pending = renameRun != null;
                                if(renameRun!=null) {
                                    Utils.clearDelayUIThread(renameRun);
                                    renameRun = null;
                                }
                                // Only a reply of 1 updates the cached device name. Any other
                                // value still proceeds to the volume dialog while a rename is pending.
                                if (integer == 1) {
                                    if(mDataManager.mDeviceInfo != null){
                                        // The name is read from the input when the reply arrives,
                                        // not from the string that was sent.
                                        mDataManager.mDeviceInfo.name =  renameEditText.getText().toString();
                                    }
                                }
                                if (pending) {
                                    showVolumeDialog();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        });
                    }
                });
        // Registered through add with LIFECYCLE_DESTROY instead of being disposed in onPause.
        add(brainSendDataDisposable, LIFECYCLE_DESTROY);
    }

    /**
     * 跳转到大脑重命名页面
     */
    public static void startActivateReNameFinshCurrent(View view, int resId) {
        Timber.i("startActivateReNameFinshCurrent");
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(resId, true)
                .build();
        Navigation.findNavController(view).navigate(R.id.fragment_activaterename, null, navOptions);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_activate_re_name;
    }
}
