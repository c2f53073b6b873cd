/*
 * Runs a robot control screen. Each configured button's start and stop actions become timed
 * command runnables, which are posted on background handler threads when on-screen controls fire,
 * and the screen can also record camera video. initData starts the worker and repeat handler
 * threads, shows the first panel fragment, loads the button list, then preButtonCommandList turns
 * each button's action profiles into maps from Runnable to delay in milliseconds. The inner
 * listener classes route touches to the run and stop methods, which post those runnables on
 * workHandler and re-enable mutually exclusive buttons on mHandler once the last stop command is
 * due. fullStop empties both queues before a full stop is sent, and clear quits the threads, so
 * every method checks the handlers for null before posting.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraX;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialButtonActionProfile;
import com.lanbera.neuro.configuration.bean.OfficialButtonInfo;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelBaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.ArmCircleRocker;
import com.lanbera.neuro.widget.ArmLineRocker;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.SensorOperateButton;
import com.lanbera.neuro.widget.TwoLinkArmRocker;
import com.lanbera.neuro.widget.VideoRecordMenuLayout;
import com.lanbera.neuro.widget.VideoRecordMenuLayout2;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Presenter-backed fragment that hosts a swappable control panel, turns panel touches into timed
 * robot commands and offers video recording over the panel.
 */
@RequiresPresenter(OfficialCommonOperatePresenter.class)
public class OfficialCommonOperateFragment extends BaseFragment<OfficialCommonOperatePresenter>
        implements OfficialCommonOperateView {
    /**
     * Tag for the plain Log calls in the joint and arm rocker methods; other logging goes through
     * Timber.
     */
    private static final String TAG = "OfficialOperate";

    /**
     * Injected through BindPresenter; its mDataManager and mConfigurationInfo fields are read
     * directly here, not through methods.
     */
    @BindPresenter
    public OfficialCommonOperatePresenter mPresenter;
    /**
     * Panel fragments are added into this container at startup and replace each other in it on
     * mode switches.
     */
    @BindView(R.id.fl_panel_container)
    FrameLayout flPanelContainer;

    //按钮信息列表
    public SparseArray<OfficialButtonInfo> mButtonInfoList;
    //已定型动作的按钮命令列表
    public SparseArray<Map<Runnable, Long>> buttonCommandList;
    //已定型动作的结束命令列表
    public SparseArray<Map<Runnable, Long>> buttonStopCommandList;
    /**
     * The panel returned for the current mode index. It receives stopExecuteAll and mutex button
     * updates; while it is null those calls do nothing.
     */
    public OfficialPanelBaseFragment currentPanelFragment;
    //后台任务
    public Handler workHandler;
    //长按重复任务
    public Handler repeatHandler;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. It runs the delayed mutex button updates and handles message 1, the
     * deferred return to the home destination.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // If the handler or the camera view is gone, there is no recording to wait for, so
                // the screen navigates home at once.
                if (mHandler != null && cvCameraView != null) {
                    if(cvCameraView.isRecording()){
                        // Message 1 re-queues itself every 100 ms while recording is still active,
                        // so navigation waits until the stopped recording has finished.
                        mHandler.sendEmptyMessageDelayed(1, 100);
                    }else {
                        Navigation.findNavController(imgBack).popBackStack(R.id.fragment_official_home, false);
                    }
                } else {
                    Navigation.findNavController(imgBack).popBackStack(R.id.fragment_official_home, false);
                }
            }
        }
    };
    /**
     * Both threads are started in initData and quit in clear; their loopers back repeatHandler and
     * workHandler.
     */
    public HandlerThread mRepeatHandlerThread;
    public HandlerThread mWorkHandlerThread;
    @BindView(R.id.back_image)
    ImageView imgBack;
    @BindView(R.id.img_open_camera)
    ImageView imgOpenCamera;
    @BindView(R.id.v_record_menu)
    VideoRecordMenuLayout2 vRecordMenu;
    @BindView(R.id.cv_camera_view)
    CameraView cvCameraView;
    /**
     * Recording length in ms reported by the record menu. onVideoSaved deletes clips under 1000
     * ms, so the value is zeroed at every start, exit and pause.
     */
    private long recordTime = 0;
    private RxPermissions rxPermissions;
    /**
     * On Android Q and later this holds a content URI string from MediaStore; before Q it holds
     * the file's absolute path. It is read when the clip is published or deleted.
     */
    String outPutUri;
    File mVideoFile;
    /**
     * Guards initCamera so the torch and lifecycle binding happen once per fragment instance,
     * however many times permission is granted.
     */
    boolean cameraViewInit = false;

    /**
     * Navigates to this screen and pops the back stack up to and including destination
     * finishCurrent, so that screen does not stay under this one.
     */
    public static void startOfficialCommonOperateFragment(int finishCurrent,@Nullable View mView) {
        NavOptions options = new NavOptions.Builder()
                .setPopUpTo(finishCurrent, true)
                .build();
        Navigation.findNavController(mView).navigate(R.id.official_common_operate_fragment,null,options);
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_official_common_operate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Adjusts the back button's left margin for the activity, then subscribes all click and
        // record callbacks.
        ViewLayoutUtils.setCommLeftMargen(imgBack, mActivity);
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Flags operate mode on the shared data manager before the presenter starts monitoring the
        // configuration and brain connection; onBackPressed clears it again.
        mPresenter.mDataManager.isInOperateMode = true;
        mPresenter.monitorConfigurationStruct();
        mPresenter.mointorBrainConnect();

        // workHandler runs button command runnables off the main thread. The stop methods remove
        // runnables from its queue, so every command must go through this one handler.
        mWorkHandlerThread = new HandlerThread("workHandlerThread");
        mWorkHandlerThread.start();
        workHandler = new Handler(mWorkHandlerThread.getLooper());

        mRepeatHandlerThread = new HandlerThread("repeatHandlerThread");
        mRepeatHandlerThread.start();
        // The message what value is the button index. Each message runs that button's settled
        // commands and re-posts itself after btnTime seconds, so a btnTime of 1.2 repeats every
        // 1200 ms until stopRepeatButtonCommandList removes messages for that index.
        repeatHandler = new Handler(mRepeatHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                int buttonIndex = msg.what;
                if (mButtonInfoList != null && mButtonInfoList.size() > 0) {
                    OfficialButtonInfo buttonInfo = mButtonInfoList.get(buttonIndex);
                    // An index with no button info returns before re-posting, which ends that
                    // repeat chain.
                    if (buttonInfo == null) return;
                    Timber.d("长按 ：buttonIndex = %d buttonInfo.btnTime = %f", buttonIndex, buttonInfo.btnTime);
                    runSettledButtonCommandList(buttonIndex, 0);
                    if (repeatHandler != null) {
                        repeatHandler.sendEmptyMessageDelayed(buttonIndex, (long) (buttonInfo.btnTime * 1000));
                    }
                }
            }
        };
        // The presenter's handler, data and opening action are set up before the panel and button
        // list are read from it.
        mPresenter.initHandler();
        mPresenter.initData();
        //执行开机初始化动作
        mPresenter.executeOpeningAction();
        // The first panel, index 0, is added rather than replaced because the container is still
        // empty; later mode switches go through replacePanelFragment.
        currentPanelFragment = mPresenter.getPanelFragment(0);
        if (currentPanelFragment != null) {
            currentPanelFragment.bindPanelContainerView(this);
            getFragmentManager().beginTransaction().add(R.id.fl_panel_container, currentPanelFragment).commit();
        }
        // The button list must be assigned before preButtonCommandList runs, because that method
        // only builds the command maps from it; with no buttons the maps stay null and every run
        // method returns false.
        mButtonInfoList = mPresenter.getAllButtonList();
        preButtonCommandList();
        // Sends the presenter's servo spline action list once the button commands are prepared.
        mPresenter.sendServoSplineData(mPresenter.getServoSplineActionList());
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any active recording and hides the camera preview.
        if(cvCameraView != null){
            if(cvCameraView.isRecording()){
                cvCameraView.stopRecording();
            }
            cvCameraView.setVisibility(View.GONE);
        }
        if(vRecordMenu != null ){
            // A visible record menu means the recorder UI is open, so it is stopped and the menu
            // is swapped back for the camera button, matching onExitClick.
            if(vRecordMenu.getVisibility() == View.VISIBLE){
                vRecordMenu.stopRecordVideo();
                recordTime = 0;
                Timber.d("onExitClick");
                imgOpenCamera.setVisibility(View.VISIBLE);
                vRecordMenu.setVisibility(View.GONE);
            }
        }
        // Empties both command queues and sends a full stop, so no queued command keeps running
        // while the screen is paused.
        fullStop(false);
        super.onPause();
    }

    /**
     * When a camera view exists, all CameraX use cases are unbound; clear then stops the robot,
     * quits both threads and nulls the handlers.
     */
    @Override
    public void onDestroyView() {
        if(cvCameraView != null){
            CameraX.unbindAll();
        }
        clear();
        super.onDestroyView();
    }

    /**
     * Always returns true, so the back press is consumed and navigation is done here. In the debug
     * branch the sensor release, brain state change and recording wait are all skipped.
     */
    @Override
    public boolean onBackPressed() {
        mPresenter.mDataManager.isInOperateMode = false;
        if (AppDataManager.getInstance().isBrainDebug) {
            // Just for single debug
            Navigation.findNavController(imgBack).popBackStack(R.id.fragment_official_home, false);
            return true;
        }

        // Turns off the activity's structure and angle monitoring for this screen.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false, false);
            ((MainActivity) mActivity).monitorAngleChange(false, false);
        }
        // Only with a connected brain are sensors released and the brain state set to 2.
        if (mPresenter.isBrainConnect()) {
            mPresenter.releaseAllSensor();
            mPresenter.mDataManager.commChangeBrainState((short) 2);
        }
        // With a camera view, navigation is deferred to mHandler message 1, which waits for any
        // stopping recording to finish; without one it pops to home straight away.
        if(cvCameraView != null){
            if(cvCameraView.isRecording()){
                Timber.d("stopRecording");
                cvCameraView.stopRecording();
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        }else {
            Navigation.findNavController(imgBack).popBackStack(R.id.fragment_official_home, false);
        }
        return true;
    }
    /**
     * Clicks are throttled with the shared Constant window, so quick repeat taps on back or camera
     * run only once per window.
     */
    private void onViewClick() {
        //退出
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgOpenCamera).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        checkPermissions();
                    }
                });
        // Record menu callbacks; the menu drives start, success, too-short and reset, and this
        // fragment owns the camera and file side of each.
        vRecordMenu.setCallBack(new VideoRecordMenuLayout.VideoRecordCallBack() {
            @Override
            public void onExitClick() {
                // Clears the length so a later save callback cannot publish using the length of an
                // earlier clip.
                recordTime = 0;
                Timber.d("onExitClick");
                imgOpenCamera.setVisibility(View.VISIBLE);
                vRecordMenu.setVisibility(View.GONE);
                cvCameraView.setVisibility(View.GONE);

            }

            @Override
            public boolean onRecordStart() {
                // Starting always reports true to the menu, even when recordStart returns early
                // without a file.
                Timber.d("onRecordStart");
                recordStart();
                return true;
            }

            @Override
            public void onRecordSuccess(long time) {
                Timber.d("onRecordSuccess");
                // The length is stored before stopRecording, so onVideoSaved, which comes after
                // the stop, can compare it with the 1000 ms limit.
                recordTime = time;
                cvCameraView.stopRecording();
               showPositiveToast(R.string.cr_save_success,"");
            }

            @Override
            public void onRecordShort() {
                Timber.d("onRecordCancel");
                // A too-short clip shows a tip, then resetState stops recording and deletes any
                // saved file.
                showNegativeToast(R.string.cr_gui_record_time_tip,"");
                resetState();
            }

            @Override
            public boolean onRecordReset() {
               // Discards the current clip, then restarts recording 800 ms later on the main
               // thread, giving the stop and delete time to run first. The restart disposable is
               // registered with add so it can be disposed.
               resetState();
               Disposable restartRecordDisposable = Observable.just("").delay(800,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Consumer<String>() {
                           @Override
                           public void accept(String s) throws Exception {
                               if (vRecordMenu!=null){
                                   vRecordMenu.startRecordVideo();
                               }
                           }
                       });
               add(restartRecordDisposable,1);
                return true;
            }
        });
    }

    /**
     * 用 fragment 填充 panel contain view
     */
    private void replacePanelFragment(int index) {
        // Binds the container to the new panel before the replace transaction, as initData does
        // for the first one.
        currentPanelFragment = mPresenter.getPanelFragment(index);
        if (currentPanelFragment != null) {
            currentPanelFragment.bindPanelContainerView(this);
            getFragmentManager().beginTransaction().replace(R.id.fl_panel_container, currentPanelFragment).commit();
        }
    }

    /**
     * Panels call these factories to get listeners bound to this fragment; each call returns a new
     * inner-class instance that reaches the fragment's handlers and presenter.
     */
    @Override
    public DirectionOperateListener createDirectionOperateListener() {
        return new DirectionOperateListener();
    }

    @Override
    public ClickButtonOperateListener createClickButtonOperateListener() {
        return new ClickButtonOperateListener();
    }

    @Override
    public PressButtonOperateListener createPressButtonOperateListener() {
        return new PressButtonOperateListener();
    }

    @Override
    public OfficialSwitchViewListener createSwitchViewListener() {
        return new SwitchViewListener();
    }

    @Override
    public MarsRoverArmRocker.OnOperateListener createMarsRoverArmRockerOperateListener() {
        return new MarsRoverArmRockerOperateListener();
    }

    @Override
    public DirectionRockerOperateListener createDirectionRockerOperateListener() {
        return new DirectionRockerOperateListenerImpl();
    }

    @Override
    public SensorOperateButton.OnOperateListener createSensorOperateListener() {
        return new SensorOperateListener();
    }

    @Override
    public ArmCircleRocker.OnOperateListener createArmRockerOperateListener() {
        return new ArmCircleRockerOperateListener();
    }

    @Override
    public ArmLineRocker.OnOperateListener createArmLineRockerOperateListener() {
        return new LineRockerOperateListener();
    }

    @Override
    public TwoLinkArmRocker.OnOperateListener createTwoLinkArmRockerOperateListener() {
        return new TwoLinkArmRockerOperateListener();
    }

    @Override
    public void stopExecuteAll() {
        // Delegates to the current panel; no effect while no panel is shown.
        if (currentPanelFragment != null) {
            currentPanelFragment.stopExecuteAll();
        }
    }

    @Override
    public void preButtonCommandList() {
        // Elapsed build time is logged, because every action of every button is turned into
        // runnables in one pass.
        long now = System.currentTimeMillis();
        Timber.d("preButtonCommandList start : %d", now);
        if (mButtonInfoList != null && mButtonInfoList.size() > 0) {
            // Both arrays are rebuilt from scratch and keyed by btnIndex, not by position in
            // mButtonInfoList. If the list is null or empty the previous arrays are kept.
            buttonCommandList = new SparseArray<>(mButtonInfoList.size());
            buttonStopCommandList = new SparseArray<>(mButtonInfoList.size());
            for (int i = 0; i < mButtonInfoList.size(); i++) {
                OfficialButtonInfo buttonInfo = mButtonInfoList.valueAt(i);
                if (buttonInfo == null) continue;
                // Only button types 0 and 1 get start command maps; other types are driven by the
                // rocker and joint methods, so runSettledButtonCommandList returns false for them.
                if (buttonInfo.btnType == 0 || buttonInfo.btnType == 1) {
                    Map<Runnable, Long> actionCommandMap = createSettledButtonCommandList(buttonInfo, buttonInfo.actArr);
                    if (actionCommandMap != null) {
                        buttonCommandList.put(buttonInfo.btnIndex, actionCommandMap);
                    }
                }
                // Every button, of any type, gets a stop map when it has stop profiles. This runs
                // after createSettledButtonCommandList, which may already have changed
                // buttonInfo.btnTime.
                Map<Runnable, Long> actionCommandMap = createButtonStopCommandList(buttonInfo, buttonInfo.stopActArr);
                if (actionCommandMap != null) {
                    buttonStopCommandList.put(buttonInfo.btnIndex, actionCommandMap);
                }
            }
            Timber.d("preButtonCommandList time : %d", (System.currentTimeMillis() - now));
        }
    }

    @Override
    public void exitCommonOperateView() {
        onBackPressed();
    }

    /**
     * 按钮的动作转为指令列表
     *
     * @param buttonInfo     操作布局中的按钮
     * @param actionProfiles 按钮关联的动作
     * @return
     */
    public Map<Runnable, Long> createSettledButtonCommandList(OfficialButtonInfo buttonInfo, List<OfficialButtonActionProfile> actionProfiles) {
        // Each profile starts its own timeline at its startDelayTime, and every repeat or step
        // pushes that timeline on. Returns null for a null or empty list, otherwise a map that may
        // be empty. Each runnable is a new anonymous instance, so entries never collide as map
        // keys.
        if (actionProfiles != null && actionProfiles.size() > 0) {
            Map<Runnable, Long> actionCommandMap = new ArrayMap<>();
            float btnTime = 0;
            for (int i = 0; i < actionProfiles.size(); i++) {
                OfficialButtonActionProfile actionProfile = actionProfiles.get(i);
                ActionInfo actionInfo;
                // actIndex -100 is a full-stop entry with no stored action, so a bare ActionInfo
                // of type -100 stands for it instead of a lookup.
                if (actionProfile.actIndex == -100) {
                    actionInfo = new ActionInfo();
                    actionInfo.actType = -100;
                } else {
                    actionInfo = mPresenter.getActionById(actionProfile.actIndex);
                    // Actions that are missing or have no steps produce no commands and do not
                    // extend btnTime.
                    if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
                        continue;
                    }
                }
                float startDelayTime = actionProfile.startDelayTime;
                float execTime = 0;
                switch (actionInfo.actType) {
                    case 0:
                        //姿态动作
                        execTime = (actionInfo.getDuration());
                        // Example: startDelayTime 0.5, duration 1.0, repeatTimes 3 gives delays
                        // 500, 1500 and 2500 ms, leaves the timeline at 3.5 s, and btnTime becomes
                        // at least 3.5.
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            // startDelayTime changes inside the loop, so it cannot be captured by
                            // the anonymous runnable; this per-iteration copy can.
                            float finalTime = startDelayTime;
                            actionCommandMap.put(new Runnable() {
                                @Override
                                public void run() {
                                    // A one-step action sends its posture directly; a longer one
                                    // asks the device to run the stored action by index.
                                    if(actionInfo.STEP.size()==1){
                                        mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                                    }else {
                                        mPresenter.sendExecuteAction(actionInfo.actIndex);
                                    }

                                }
                            }, (long) (finalTime * 1000));
                            startDelayTime += execTime;
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    case 1:
                        //轨迹动作
                        execTime = actionInfo.getDuration() == 0 ? 0.6f : actionInfo.getDuration();
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            float finalTime1 = startDelayTime;
                            actionCommandMap.put(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.sendRotateDate(actionInfo.STEP.get(0).POSTURE);
                                }
                            }, (long) (finalTime1 * 1000));
                            startDelayTime += execTime;
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    case 5:
                        // Steps run in order. Each is posted at the running time plus its own
                        // delayTime, then the time moves on by executeTime plus delayTime.
                        // Example, from 0: steps (delay 0.2, exec 1.0) and (delay 0, exec 0.5) are
                        // posted at 200 and 1200 ms, and the timeline ends at 1.7 s.
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            for (int k = 0; k < actionInfo.STEP.size(); k++) {
                                StepInfo stepInfo = actionInfo.STEP.get(k);
                                if (stepInfo != null && stepInfo.POSTURE != null && stepInfo.POSTURE.size() > 0) {
                                    // Only the first posture entry decides whether the whole step
                                    // is sent as rotate or posture data.
                                    if (stepInfo.POSTURE.get(0).rotate) {
                                        actionCommandMap.put(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPresenter.sendRotateDate(stepInfo.POSTURE);
                                            }
                                        }, (long) ((startDelayTime + stepInfo.delayTime) * 1000));
                                        // A rotate step with executeTime 0 advances the running
                                        // time by a fixed 0.6 s and ignores its delayTime.
                                        execTime = stepInfo.executeTime == 0 ? 0.6f : (stepInfo.executeTime + stepInfo.delayTime);
                                    } else {
                                        actionCommandMap.put(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPresenter.sendPostureData(stepInfo.POSTURE);
                                            }
                                        }, (long) ((startDelayTime + stepInfo.delayTime) * 1000));
                                        execTime = (stepInfo.executeTime + stepInfo.delayTime);
                                    }
                                    // Steps that are null or have no postures are skipped and do
                                    // not move the timeline on.
                                    startDelayTime += execTime;

                                }
                            }
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    case -100:
                        // The time is not advanced, so every repeat of a full stop is posted at
                        // the same delay. The map still keeps each one because every runnable is a
                        // different instance.
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            Timber.i("添加官方全停！！！！！！！！");
                            actionCommandMap.put(new Runnable() {
                                @Override
                                public void run() {
                                    Timber.i("官方全停！！！！！！！！");
                                    mPresenter.sendFullStop(true);
                                }
                            }, (long) (startDelayTime * 1000));
                            startDelayTime += 0;
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    // Action types other than 0, 1, 5 and -100 produce no commands.
                    default:
                        break;
                }
            }
            Timber.i("buttonInfo.btnTime = %f  btnTime = %f", buttonInfo.btnTime, btnTime);
            // A configured btnTime of 0 takes the computed total; otherwise the smaller value
            // wins. For example, configured 2.0 with computed 3.5 gives 2.0, and configured 5.0
            // gives 3.5. The repeat handler reads this field as its repeat interval.
            buttonInfo.btnTime = buttonInfo.btnTime == 0 ? btnTime : Math.min(btnTime, buttonInfo.btnTime);
            Timber.i("buttonInfo.btnTime = %f  btnTime = %f", buttonInfo.btnTime, btnTime);
            return actionCommandMap;
        }
        return null;
    }

    /**
     * 按钮的动作结束方式转为指令列表
     *
     * @param buttonInfo     操作布局中的按钮
     * @param actionProfiles 按钮关联的动作结束方式
     * @return
     */
    public Map<Runnable, Long> createButtonStopCommandList(OfficialButtonInfo buttonInfo, List<OfficialButtonActionProfile> actionProfiles) {
        // Builds stop command maps with the same per-type timelines as
        // createSettledButtonCommandList, plus the rule that actions after a full stop start 20 ms
        // later. Returns null for a null or empty list.
        if (actionProfiles != null && actionProfiles.size() > 0) {
            Map<Runnable, Long> actionCommandMap = new ArrayMap<>();
            float btnTime = buttonInfo.btnTime;
            boolean isFullStop = false;
            for (int i = 0; i < actionProfiles.size(); i++) {
                OfficialButtonActionProfile actionProfile = actionProfiles.get(i);
                float startDelayTime = actionProfile.startDelayTime;
                ActionInfo actionInfo;
                // The flag stays set for the rest of the list, so only profiles after the full
                // stop get the extra 0.02 s. For example, a posture profile with start 0 placed
                // after it is posted at 20 ms.
                if (actionProfile.actIndex == -100) {
                    isFullStop = true;
                    actionInfo = new ActionInfo();
                    actionInfo.actType = -100;
                } else {
                    actionInfo = mPresenter.getActionById(actionProfile.actIndex);
                    if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
                        continue;
                    }
                    if (isFullStop) {
                        //全停之后的动作额外延迟
                        startDelayTime += 0.02;
                    }
                }
                float execTime = 0;
                // Each action type is handled as in createSettledButtonCommandList: 0 is posture
                // or stored action, 1 is trajectory with a 0.6 s minimum, 5 is stepped postures,
                // and -100 is full stop.
                switch (actionInfo.actType) {
                    case 0:
                        //姿态动作
                        execTime = (actionInfo.getDuration());
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            float finalTime = startDelayTime;
                            actionCommandMap.put(new Runnable() {
                                @Override
                                public void run() {
                                    if(actionInfo.STEP.size() == 1){
                                        mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                                    }else {
                                        mPresenter.sendExecuteAction(actionInfo.actIndex);
                                    }

                                }
                            }, (long) (finalTime * 1000));
                            startDelayTime += execTime;
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    case 1:
                        //轨迹动作
                        execTime = actionInfo.getDuration() == 0 ? 0.6f : actionInfo.getDuration();
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            float finalTime1 = startDelayTime;
                            actionCommandMap.put(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.sendRotateDate(actionInfo.STEP.get(0).POSTURE);
                                }
                            }, (long) (finalTime1 * 1000));
                            startDelayTime += execTime;
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    case 5:
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            for (int k = 0; k < actionInfo.STEP.size(); k++) {
                                StepInfo stepInfo = actionInfo.STEP.get(k);
                                if (stepInfo != null && stepInfo.POSTURE != null && stepInfo.POSTURE.size() > 0) {
                                    if (stepInfo.POSTURE.get(0).rotate) {
                                        actionCommandMap.put(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPresenter.sendRotateDate(stepInfo.POSTURE);
                                            }
                                        }, (long) ((startDelayTime + stepInfo.delayTime) * 1000));
                                        execTime = stepInfo.executeTime == 0 ? 0.6f : (stepInfo.executeTime + stepInfo.delayTime);
                                    } else {
                                        actionCommandMap.put(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPresenter.sendPostureData(stepInfo.POSTURE);

                                            }
                                        }, (long) ((startDelayTime + stepInfo.delayTime) * 1000));
                                        execTime = (stepInfo.executeTime + stepInfo.delayTime);
                                    }
                                    startDelayTime += execTime;

                                }
                            }
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    case -100:
                        for (int j = 0; j < actionProfile.repeatTimes; j++) {
                            actionCommandMap.put(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.sendFullStop(true);
                                }
                            }, (long) (startDelayTime * 1000));
                            startDelayTime += 0;
                        }
                        btnTime = Math.max(btnTime, startDelayTime);
                        break;
                    default:
                        break;
                }
            }
            return actionCommandMap;
        }
        return null;
    }

    /**
     * 发动作/姿态指令
     *
     * @param buttonIndex 按钮索引
     * @param startDelay  组内每个指令的延迟时间
     * @return true 执行成功  false 执行失败
     */
    public boolean runSettledButtonCommandList(int buttonIndex, long startDelay) {
        // Returns false when the button has no start map; the listeners use that result to choose
        // their fallback.
        if (buttonCommandList == null || buttonCommandList.get(buttonIndex) == null) {
            Timber.d("buttonCommandList null");
            return false;
        }
        Map<Runnable, Long> commandList = buttonCommandList.get(buttonIndex);
        Timber.e("buttonIndex  =  %d  commandList = %d", buttonIndex, commandList != null ? commandList.size() : 0);
        if (workHandler != null) {
            // 仅 crab 按指令自身延迟发送，其余立即发送
            for (Map.Entry<Runnable, Long> entry : commandList.entrySet()) {
                // Only the configuration named "crab" keeps each command's own delay plus
                // startDelay; for every other configuration startDelay is ignored as well.
                if(mPresenter.mConfigurationInfo!=null&& TextUtils.equals(mPresenter.mConfigurationInfo.NAME, "crab")){
                    workHandler.postDelayed(entry.getKey(), entry.getValue() + startDelay);
                }else{
                    workHandler.postDelayed(entry.getKey(), 0);
                }
            }
        }
        return true;
    }

    /**
     * 停发动作/姿态指令
     *
     * @param buttonIndex 按钮Id
     * @return true 执行成功  false 执行失败
     */
    public boolean stopSettledButtonCommandList(int buttonIndex) {
        // Removal matches the same runnable instances stored as map keys. Commands that have
        // already run are not undone, only pending ones are dropped.
        if (buttonCommandList == null || buttonCommandList.get(buttonIndex) == null) {
            return false;
        }
        Map<Runnable, Long> commandList = buttonCommandList.get(buttonIndex);
        //停止发送
        if (workHandler != null) {
            for (Runnable commandRunnable : commandList.keySet()) {
                workHandler.removeCallbacks(commandRunnable);
            }
        }
        return true;
    }

    /**
     * 发长按指令
     *
     * @param buttonIndex 按钮Id
     * @return true 执行成功  false 执行失败
     */
    public boolean runRepeatButtonCommandList(int buttonIndex) {
        // Sends the first repeat message at once; repeatHandler then schedules the next one
        // itself.
        if (repeatHandler != null) {
            repeatHandler.sendEmptyMessage(buttonIndex);
            return true;
        }
        return false;
    }

    /**
     * 停发长按指令
     *
     * @param buttonIndex 按钮Id
     * @return true 执行成功  false 执行失败
     */
    public boolean stopRepeatButtonCommandList(int buttonIndex) {
        if (repeatHandler != null) {
            // Removes only messages carrying this button's index, so other buttons' repeat chains
            // continue.
            repeatHandler.removeMessages(buttonIndex);
        }
        // The result comes from stopSettledButtonCommandList, so a button without a start map
        // reports false even though its repeat messages were removed.
        return stopSettledButtonCommandList(buttonIndex);
    }

    /**
     * 创建方向盘方向指令
     *
     * @param buttonIndex
     * @param objs        参数数组：方向、力度、角度
     * @return
     */
    public boolean runDirectionOperateCommandList(int buttonIndex, Object... objs) {
        // The varargs are unboxed by position as int, int and double, so callers must pass those
        // boxed types; any other type throws ClassCastException, which is not caught here.
        if (mButtonInfoList == null || mButtonInfoList.get(buttonIndex) == null) {
            return false;
        }
        OfficialButtonInfo buttonInfo = mButtonInfoList.get(buttonIndex);
        if (buttonInfo == null) return false;
        SparseArray<HashMap<Integer, ModelPostureInfo>> stepMap = mPresenter.getStepMapOfDirectionOperate(buttonIndex);
        if (stepMap == null) {
            Timber.e("stepMap == null");
            return false;
        }
        int operateType = (int) objs[0];
        int orientation = (int) objs[1];
        double speedFactor = (double) objs[2];
        // The all-zero call (0, 0, 0.0) is the homing request from DirectionOperateListener. After
        // 10 ms it posts the first step posture of the button's first start action instead of
        // steering.
        if (operateType == 0 && orientation == 0 && speedFactor == 0) {
            OfficialButtonActionProfile actionProfile = buttonInfo.actArr.get(0);
            ActionInfo actionInfo = mPresenter.getActionById(actionProfile.actIndex);
            if (workHandler != null) {
                workHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                    }
                }, 10);
            }
        } else {
            // Any other input is turned into steering commands by the presenter using the button's
            // direction step map.
            mPresenter.sendSteeringData(operateType, orientation, speedFactor, stepMap);
        }
        return true;
    }

    /**
     * 发结束动作指令
     *
     * @param buttonIndex 按钮索引
     * @param startDelay  组内每个指令的延迟时间
     * @return true 执行成功  false 执行失败
     */
    public boolean runStopButtonCommandList(int buttonIndex, long startDelay, OfficialOperateViewInterface buttonView, boolean isEnable) {
        // Each stop command is posted at its delay plus startDelay. The other buttons are
        // re-enabled on mHandler at the largest of those delays, so they unlock only when the last
        // stop command is due. Example: delays 0 and 500 with startDelay 10 post at 10 and 510 ms,
        // and re-enable at 510 ms.
        if (buttonStopCommandList == null || buttonStopCommandList.get(buttonIndex) == null) {
            Timber.d("buttonCommandList null");
            return false;
        }
        Map<Runnable, Long> commandList = buttonStopCommandList.get(buttonIndex);
        Timber.e("buttonIndex  =  %d  commandList = %d", buttonIndex, commandList != null ? commandList.size() : 0);
        //按顺序发送
        if (workHandler != null) {
            long maxDelay = 0;
            for (Map.Entry<Runnable, Long> entry : commandList.entrySet()) {
                workHandler.postDelayed(entry.getKey(), entry.getValue() + startDelay);
                maxDelay = Math.max(maxDelay, entry.getValue() + startDelay);
            }
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMutexButtonsState(buttonView, isEnable);
                    }
                }, maxDelay);
            }
        }
        return true;
    }

    /**
     * 停发结束动作指令
     *
     * @param buttonIndex 按钮Id
     * @return true 执行成功  false 执行失败
     */
    public boolean stopStopButtonCommandList(int buttonIndex, OfficialOperateViewInterface buttonView, boolean isEnable) {
        if (buttonStopCommandList == null || buttonStopCommandList.get(buttonIndex) == null) {
            return false;
        }
        // Pending stop commands are dropped and the button state is posted at once, with no wait
        // for a stop sequence.
        Map<Runnable, Long> commandList = buttonStopCommandList.get(buttonIndex);
        //停止发送
        if (workHandler != null) {
            for (Runnable commandRunnable : commandList.keySet()) {
                workHandler.removeCallbacks(commandRunnable);
            }
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setMutexButtonsState(buttonView, isEnable);
                }
            });
        }
        return true;
    }

    /**
     * 设置与被操作按钮互斥的其他按钮的状态
     *
     * @param buttonView 被点击的按钮
     * @param isEnable   其他按钮是否可用
     */
    public void setMutexButtonsState(OfficialOperateViewInterface buttonView, boolean isEnable) {
        Timber.d("OperateView : %s  isEnable : %b", buttonView.toString(), isEnable);
        // No panel means there are no sibling buttons to update.
        if (currentPanelFragment == null) return;
        currentPanelFragment.setMutexButtonsState(buttonView, isEnable);
    }

    /**
     * 转动关节生成命令Runnable
     *
     * @param buttonIndex
     * @param objs        参数数组  第一位因子
     * @return
     */
    public boolean createCommandRunnableOfButton(int buttonIndex, Object... objs) {
        // Single-ratio controls always use pole 0, which gives the default interpolation.
        return createCommandRunnableOfButton2(buttonIndex, 0, objs);
    }

    /**
     * 转动关节生成命令Runnable
     *
     * @param buttonIndex
     * @param poleIndex   操作杆索引
     * @param objs        参数数组  第一位因子
     * @return
     */
    public boolean createCommandRunnableOfButton2(int buttonIndex, int poleIndex, Object... objs) {
        // Only btnType 3 buttons send anything; other types return true without sending. The try
        // block turns a missing button, a missing action or a non-Float ratio into a false result.
        try {
            OfficialButtonInfo buttonInfo = mButtonInfoList.get(buttonIndex);
            if (buttonInfo.btnType == 3) {
                if (objs.length < 1) {
                    return false;
                }
                OfficialButtonActionProfile actionProfile = buttonInfo.actArr.get(0);
                ActionInfo actionInfo = mPresenter.getActionById(actionProfile.actIndex);
                Log.d(TAG, "actionInfo = " + new Gson().toJson(actionInfo));
                // Only action type 4 is driven by a ratio; any other type returns false before
                // sending.
                if (actionInfo.actType != 4) return false;
                // With one step, the ratio is added to every joint angle of a copied posture, so
                // the stored action is not changed. Example: angle 90 with factor 15 is sent as
                // 105.
                if (actionInfo.STEP.size() == 1) {
                    float factor = (float) objs[0];
                    List<ModelPostureInfo> newPosture = ParcelHelper.copyList(actionInfo.STEP.get(0).POSTURE);
                    if (newPosture == null || newPosture.size() <= 0) return false;
                    for (int i = 0; i < newPosture.size(); i++
                    ) {
                        ModelPostureInfo model = newPosture.get(i);
                        model.angle += factor;
                    }
                    mPresenter.sendPostureData(newPosture);
                } else if (actionInfo.STEP.size() == 2) {
                    float factor = (float) objs[0];
                    if (factor == 0) {
                        mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                    } else if (factor == 1) {
                        mPresenter.sendPostureData(actionInfo.STEP.get(1).POSTURE);
                    } else {
                        List<ModelPostureInfo> newPosture = calculateMiddlePostureByRatio(factor, actionInfo.STEP.get(0).POSTURE, actionInfo.STEP.get(1).POSTURE, poleIndex);
                        mPresenter.sendPostureData(newPosture);
                    }
                } else if (actionInfo.STEP.size() == 3) {
                    float factor = (float) objs[0];
                    if (factor == 0) {
                        mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                    } else if (factor == 0.5) {
                        mPresenter.sendPostureData(actionInfo.STEP.get(1).POSTURE);
                    } else if (factor == 1) {
                        mPresenter.sendPostureData(actionInfo.STEP.get(2).POSTURE);
                    } else if (factor > 0 && factor < 0.5) {
                        // The three-step path uses the overload without a pole index, so pole 0
                        // interpolation always applies here.
                        List<ModelPostureInfo> newPosture = calculateMiddlePostureByRatio(factor * 2, actionInfo.STEP.get(0).POSTURE, actionInfo.STEP.get(1).POSTURE);
                        mPresenter.sendPostureData(newPosture);
                    } else if (factor > 0.5 && factor < 1) {
                        List<ModelPostureInfo> newPosture = calculateMiddlePostureByRatio((factor - 0.5f) * 2, actionInfo.STEP.get(1).POSTURE, actionInfo.STEP.get(2).POSTURE);
                        mPresenter.sendPostureData(newPosture);
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 转动关节生成命令Runnable
     *
     * @param buttonIndex
     * @param objs        参数数组  两个因子
     * @return
     */
    public boolean createCommandRunnableOfArmRocker(int buttonIndex, Object... objs) {
        // Needs two Float ratios. Step 0 postures are shifted by 160*(1-r0) and step 1 postures by
        // 160*r1, and both are sent as one list. For example, r0 = 0.25 adds 120 and r1 = 0.25
        // adds 40. Unlike the interpolation, the results are not wrapped into 0 to 360.
        try {
            OfficialButtonInfo buttonInfo = mButtonInfoList.get(buttonIndex);
            if (buttonInfo == null) {
                return false;
            }
            //本按钮会给两个因子
            if (objs.length < 2) {
                return false;
            }
            OfficialButtonActionProfile actionProfile = buttonInfo.actArr.get(0);
            ActionInfo actionInfo = mPresenter.getActionById(actionProfile.actIndex);
            Log.d(TAG, "createCommandRunnableOfArmRocker actionInfo = " + new Gson().toJson(actionInfo));
            if (actionInfo == null) return false;
            List<ModelPostureInfo> newPosture = new ArrayList<>();
            if (objs.length > 0 && actionInfo.STEP != null && actionInfo.STEP.size() > 0) {
                StepInfo stepInfo1 = actionInfo.STEP.get(0);
                if (stepInfo1 != null && stepInfo1.POSTURE != null && stepInfo1.POSTURE.size() > 0) {
                    for (int i = 0; i < stepInfo1.POSTURE.size(); i++) {
                        if (stepInfo1.POSTURE.get(i) != null) {
                            // Each posture is copied before its angle changes, so the action held
                            // by the presenter keeps its original angles.
                            ModelPostureInfo model = (ModelPostureInfo) ParcelHelper.copy(stepInfo1.POSTURE.get(i));
                            Log.d(TAG, "model.angle = " + model.angle + "    args[0]==" + objs[0]);
                            model.angle += 160 * (1 - (float) objs[0]);
                            Log.d(TAG, "model.angle 换算后= " + model.angle + "    160 * (1 - (float) args[0])==" + 160 * (1 - (float) objs[0]));
                            newPosture.add(model);
                        }
                    }
                }
            }
            // Without a second step, only the shifted step 0 postures are sent.
            if (objs.length > 1 && actionInfo.STEP != null && actionInfo.STEP.size() > 1) {
                StepInfo stepInfo2 = actionInfo.STEP.get(1);
                if (stepInfo2 != null && stepInfo2.POSTURE != null && stepInfo2.POSTURE.size() > 0) {
                    for (int i = 0; i < stepInfo2.POSTURE.size(); i++) {
                        if (stepInfo2.POSTURE.get(i) != null) {
                            ModelPostureInfo model = (ModelPostureInfo) ParcelHelper.copy(stepInfo2.POSTURE.get(i));
                            Log.d(TAG, "model.angle = " + model.angle + "    args[1]==" + objs[1]);
                            model.angle += 160 * (float) objs[1];
                            Log.d(TAG, "model.angle  换算后== " + model.angle + "    160 * (float) args[1]==" + 160 * (float) objs[1]);
                            newPosture.add(model);
                        }
                    }
                }
            }
            Log.d(TAG, "createCommandRunnableOfArmRocker: newPosture = " + new Gson().toJson(newPosture));
            mPresenter.sendPostureData(newPosture);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 计算中间值姿态
     *
     * @param firstPosture  首个姿态因子
     * @param secondPosture 终止姿态因子
     * @return
     */
    public List<ModelPostureInfo> calculateMiddlePostureByRatio(float ratio, List<ModelPostureInfo> firstPosture,
                                                                List<ModelPostureInfo> secondPosture) {
       // Uses pole 0, which always takes the shortest-arc interpolation.
       return calculateMiddlePostureByRatio( ratio,  firstPosture,secondPosture, 0);
    }
    /**
     * 计算中间值姿态
     *
     * @param firstPosture  首个姿态因子
     * @param secondPosture 终止姿态因子
     * @param poleIdex 操作杆索引 即对应左摇杆还是右摇杆
     * @return
     */
    public List<ModelPostureInfo> calculateMiddlePostureByRatio(float ratio, List<ModelPostureInfo> firstPosture,
                                                                List<ModelPostureInfo> secondPosture,int poleIdex) {
        // Each first posture is paired with every second posture that has the same moduleId.
        // Modules present in only the first list are dropped, and a repeated moduleId in the
        // second list gives one output per match.
        List<ModelPostureInfo> newPosture = new ArrayList<>();
        for (int i = 0; i < firstPosture.size(); i++) {
            ModelPostureInfo firstP = firstPosture.get(i);
            if (firstP == null) continue;
            for (int j = 0; j < secondPosture.size(); j++) {
                ModelPostureInfo secondP = secondPosture.get(j);
                if (secondP == null || secondP.moduleId != firstP.moduleId) continue;
                // Copying firstP keeps its other fields; only angle and speed are overwritten.
                ModelPostureInfo middleP = new ModelPostureInfo(firstP);
                float offset = secondP.angle - firstP.angle;
                float sign = Math.signum(offset);
                // Differences over 180 degrees go the short way round the circle. Example: 350 to
                // 10 gives offset -340, sign -1 and modulus 20, so angle = 350 + 20*ratio; ratio
                // 0.75 gives 365, which wraps to 5. A plain case: 30 to 90 at ratio 0.25 gives 45.
                float modulus = Math.abs(offset) > 180 ? (360 - Math.abs(offset)) : Math.abs(offset);
                float angle = 0;
                // For the "engineering_car2" configuration on pole 1, the angle is first -
                // sign*offset*(1-ratio). Example: 30 to 90 at ratio 0.25 gives 30 - 60*0.75 = -15,
                // which wraps to 345.
                if(mPresenter.mConfigurationInfo!=null&&TextUtils.equals("engineering_car2",mPresenter.mConfigurationInfo.NAME)&&poleIdex==1){
                    angle = (float) (firstP.angle-1*sign*offset*(1.0 - ratio));
                } else {
                    angle = Math.abs(offset) > 180 ? (firstP.angle - sign * modulus * ratio) : (firstP.angle + sign * modulus * ratio);
                }
                // Wraps the angle into the 0 to 360 range with a single adjustment; exactly 360 is
                // kept as it is.
                if (angle < 0) {
                    angle += 360;
                } else if (angle > 360) {
                    angle -= 360;
                }
                middleP.angle = angle;
                // Every interpolated posture is sent at a fixed speed of 50, whatever the source
                // postures held.
                middleP.speed = 50;
                newPosture.add(middleP);
            }
        }
        return newPosture;
    }

    /**
     * 停止
     */
    private void fullStop(boolean isReset) {
        //先停止所有的UI动作指令
        if (repeatHandler != null) {
            // A null token removes both pending repeat messages and posted runnables, for every
            // button.
            repeatHandler.removeCallbacksAndMessages(null);
        }
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        //最后发停止动作
        mPresenter.sendFullStop(isReset);
    }

    /**
     * Stops the robot while the handlers still exist, then quits the threads. The handlers are
     * nulled so later listener calls skip posting instead of posting to a dead looper.
     */
    private void clear() {
        fullStop(false);
        mRepeatHandlerThread.quit();
        repeatHandler = null;
        mWorkHandlerThread.quit();
        workHandler = null;
    }

    /**
     * Steering listener: dragging sends steering data and locks the other buttons, and release
     * runs the stop sequence or falls back to repeated full stops followed by homing or a stop
     * button.
     */
    public class DirectionOperateListener implements OfficialDirectionOperateLayout.OperationListener {

        @Override
        public void onBoundKeyDragging(OfficialDirectionOperateLayout buttonView, int startButtonIndex, int stopButtonIndex, int orientation, int relativePosition, double currentAngle) {
            Timber.i("onBoundKeyDragging centerButtonIndex : %d , resetButtonIndex : %d, direction : %d, power : %d, angle : %f", startButtonIndex, stopButtonIndex, orientation, relativePosition, currentAngle);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this)) {
                // Arguments go in by position, so orientation, relativePosition and currentAngle
                // fill the int, int and double slots of runDirectionOperateCommandList.
                runDirectionOperateCommandList(startButtonIndex, orientation, relativePosition, currentAngle);
                setMutexButtonsState(buttonView, false);
            }
        }

        @Override
        public void onStartOperate(OfficialDirectionOperateLayout buttonView, int startButtonIndex, int stopButtonIndex, int orientation, int relativePosition, double currentAngle) {
            Timber.d("onStartOperate centerButtonIndex : %d , resetButtonIndex : %d, direction : %d, resetButtonIndex : %d, resetButtonIndex : %f", startButtonIndex, stopButtonIndex, orientation, relativePosition, currentAngle);
        }

        @Override
        public void onStopOperate(OfficialDirectionOperateLayout buttonView, int startButtonIndex, int stopButtonIndex, int orientation, int relativePosition, double currentAngle) {
            Timber.d("onStopOperate centerButtonIndex : %d , resetButtonIndex : %d, direction : %d, resetButtonIndex : %d, resetButtonIndex : %f", startButtonIndex, stopButtonIndex, orientation, relativePosition, currentAngle);
            // Stop commands start after 10 ms, and runStopButtonCommandList re-enables the other
            // buttons once the last one is due.
            boolean sendResult = runStopButtonCommandList(startButtonIndex, 10, buttonView, true);
            if (!sendResult) {
                // With no stop list, interval(10, 10).take(3) sends a full stop at 10, 20 and 30
                // ms on the main thread; the completion action then runs once after the third.
                Observable.interval(10, 10, TimeUnit.MILLISECONDS).take(3).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Timber.d("方向盘发送全停命令！！！！");
                        mPresenter.sendFullStop();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // A stopButtonIndex of -1 or less means there is no stop button, so the
                        // start button's first posture is sent as a homing step; otherwise the
                        // stop button's settled commands run after 10 ms.
                        if (stopButtonIndex <= -1) {
                            //发送前进姿态点归位
                            Timber.d("方向盘全停后 发送 前进姿态点归位！！！！");
                            runDirectionOperateCommandList(startButtonIndex, 0, 0, 0.0);
                        } else {
                            Timber.d("方向盘全停后 发送 ： %d", stopButtonIndex);
                            runSettledButtonCommandList(stopButtonIndex, 10);
                        }
                        setMutexButtonsState(buttonView, true);
                    }
                });
            }
        }
    }

    /**
     * 点按操作监听
     */
    public class ClickButtonOperateListener implements OfficialClickOperateListener {

        /**
         * Tap listener: start commands run only when MatchUtils accepts the brain state, and the
         * other buttons are locked until the stop sequence ends.
         */
        @Override
        public void onStart(OfficialOperateViewInterface buttonView, int buttonIndex) {
            Timber.d("onStart buttonIndex : %d", buttonIndex);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this)) {
                runSettledButtonCommandList(buttonIndex, 0);
                setMutexButtonsState(buttonView, false);
            }
        }

        @Override
        public void onStop(OfficialOperateViewInterface buttonView, int buttonIndex) {
            Timber.d("onStop buttonIndex : %d", buttonIndex);
            // Pending start commands are removed before the stop commands are posted, so no late
            // start command can land after the stop sequence.
            stopSettledButtonCommandList(buttonIndex);
            boolean sendResult = runStopButtonCommandList(buttonIndex, 10, buttonView, true);
            if (!sendResult) {
                setMutexButtonsState(buttonView, true);
            }

        }

        @Override
        public void onCancel(OfficialOperateViewInterface buttonView, int buttonIndex) {
            // Same as onStop, except that with no stop list a full stop is also sent before the
            // buttons are unlocked.
            Timber.d("onCancel buttonIndex : %d", buttonIndex);
            stopSettledButtonCommandList(buttonIndex);
            boolean sendResult = runStopButtonCommandList(buttonIndex, 10, buttonView, true);
            if (!sendResult) {
                mPresenter.sendFullStop();
                setMutexButtonsState(buttonView, true);
            }
        }
    }

    /**
     * 长按操作监听
     */
    public class PressButtonOperateListener implements OfficialPressButton.OnOperateListener {

        /**
         * Hold listener: holding runs the start button's commands repeatedly through repeatHandler
         * while the other buttons stay locked.
         */
        @Override
        public void onStart(OfficialPressButton buttonView, int startButtonIndex, int stopButtonIndex) {
            Timber.d("onStart startButtonIndex : %d , stopButtonIndex : %d", startButtonIndex, stopButtonIndex);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this)) {
                runRepeatButtonCommandList(startButtonIndex);
                setMutexButtonsState(buttonView, false);
            }
        }

        /**
         * 抬起后先停发开始按钮的动作，再发结束动作；
         * 没有结束动作时全停，发送结束按钮的动作并恢复按钮状态
         *
         * @param buttonView       触发按钮
         * @param startButtonIndex 开始按钮Id
         * @param stopButtonIndex  结束按钮Id
         */
        @Override
        public void onStop(OfficialPressButton buttonView, int startButtonIndex, int stopButtonIndex) {
            Timber.d("onStop startButtonIndex : %d , stopButtonIndex : %d", startButtonIndex, stopButtonIndex);
            stopRepeatButtonCommandList(startButtonIndex);
            boolean sendResult = runStopButtonCommandList(startButtonIndex, 10, buttonView, true);
            if (!sendResult) {
                mPresenter.sendFullStop();
                runSettledButtonCommandList(stopButtonIndex, 10);
                setMutexButtonsState(buttonView, true);
            }

        }

        @Override
        public void onCancel(OfficialPressButton buttonView, int startButtonIndex, int stopButtonIndex) {
            Timber.d("onCancel startButtonIndex : %d , stopButtonIndex : %d", startButtonIndex, stopButtonIndex);
            // Cancel does the same as release: repeats and pending commands are removed, then the
            // stop list runs, or a full stop plus the stop button's commands.
            stopRepeatButtonCommandList(startButtonIndex);
            boolean sendResult = runStopButtonCommandList(startButtonIndex, 10, buttonView, true);
            if (!sendResult) {
                mPresenter.sendFullStop();
                runSettledButtonCommandList(stopButtonIndex, 10);
                setMutexButtonsState(buttonView, true);
            }
        }
    }

    /**
     * switch view 操作监听
     */
    public class SwitchViewListener implements OfficialSwitchViewListener {

        /**
         * The mode value is used as the panel index. fullStop is called with true here, while
         * pause and destroy pass false.
         */
        @Override
        public void onModeChanged(OfficialOperateViewInterface switchView, int mode, int buttonIndex) {
            Timber.d("newMode : %d  buttonIndex : %d", mode, buttonIndex);
            // 切换后先全停，再发送按钮指令并切换面板
            fullStop(true);
            runSettledButtonCommandList(buttonIndex, 10);
            replacePanelFragment(mode);
        }
    }

    /**
     * Mars rover arm rocker 操作监听
     */
    public class MarsRoverArmRockerOperateListener implements MarsRoverArmRocker.OnOperateListener {

        /**
         * The first ratio uses pole 0 and the second uses pole 1; the pole only changes two-step
         * interpolation for "engineering_car2".
         */
        @Override
        public void onFirstChange(MarsRoverArmRocker view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this))
                createCommandRunnableOfButton(buttonIndex, ratio);
        }

        @Override
        public void onSecondChange(MarsRoverArmRocker view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this))
                createCommandRunnableOfButton2(buttonIndex, 1, ratio);
        }

        @Override
        public void onCancel(MarsRoverArmRocker view, int firstButtonId, int secondButtonId) {
            Timber.d("firstButtonIndex : %d  secondButtonIndex : %d", firstButtonId, secondButtonId);
            // Only the first button's stop list runs on cancel; secondButtonId is only logged.
            runStopButtonCommandList(firstButtonId, 10, view, true);
        }
    }

    /**
     * Sensor Operate Listener
     */
    public class SensorOperateListener implements SensorOperateButton.OnOperateListener {

        /**
         * Returns whether executor control data was sent. The state is converted with
         * ByteUtils.int2Byte, and a failed model lookup is logged and gives false.
         */
        @Override
        public boolean onStateChanged(SensorOperateButton button, int modelIndex, int modelType, int currentState) {
            Timber.d("currentState : %d", currentState);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this)) {
                ModelStructureInfo modelInfo = null;
                try {
                    modelInfo = mPresenter.getModelById(modelIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return modelInfo != null
                        && mPresenter.sendExecutorControlData(modelInfo.mIndex, modelInfo.type, ByteUtils.int2Byte(currentState));
            }
            return false;
        }
    }

    /**
     * Direction rocker 操作监听
     */
    public class DirectionRockerOperateListenerImpl implements DirectionRockerOperateListener {

        /**
         * Each change sends a posture at once; cancel runs the button's stop list after 10 ms.
         */
        @Override
        public void onChange(OfficialOperateViewInterface view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this))
                createCommandRunnableOfButton(buttonIndex, ratio);
        }

        @Override
        public void onCancel(OfficialOperateViewInterface view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            runStopButtonCommandList(buttonIndex, 10, view, true);
        }
    }

    /**
     * Line rocker 操作监听
     */
    public class LineRockerOperateListener implements ArmLineRocker.OnOperateListener {

        /**
         * Same flow as the direction rocker: each change sends a posture through
         * createCommandRunnableOfButton, and cancel runs the stop list.
         */
        @Override
        public void onChange(ArmLineRocker view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this))
                createCommandRunnableOfButton(buttonIndex, ratio);
        }

        @Override
        public void onCancel(ArmLineRocker view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            runStopButtonCommandList(buttonIndex, 10, view, true);
        }
    }

    /**
     * Two link rocker 操作监听
     */
    public class TwoLinkArmRockerOperateListener implements TwoLinkArmRocker.OnOperateListener {

        /**
         * Both ratios go to createCommandRunnableOfArmRocker; onCancel only logs, so no stop list
         * runs on release.
         */
        @Override
        public void onChange(TwoLinkArmRocker view, int buttonIndex, float ratio1, float ratio2) {
            Timber.d("TwoLinkArmRocker buttonIndex : %d  ratio1 : %f  ratio2 : %f", buttonIndex, ratio1, ratio2);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this))
                createCommandRunnableOfArmRocker(buttonIndex, ratio1, ratio2);
        }

        @Override
        public void onCancel(TwoLinkArmRocker view, int buttonIndex, float ratio1, float ratio2) {
            Timber.d("TwoLinkArmRocker buttonIndex : %d  ratio1 : %f  ratio2 : %f", buttonIndex, ratio1, ratio2);
        }
    }

    /**
     * Circle rocker 操作监听
     */
    public class ArmCircleRockerOperateListener implements ArmCircleRocker.OnOperateListener {

        /**
         * Same flow as the line rocker: the ratio is sent through createCommandRunnableOfButton,
         * and cancel runs the stop list after 10 ms.
         */
        @Override
        public void onChange(ArmCircleRocker view, int buttonIndex, float ratio) {
            Timber.d("buttonIndex : %d  ratio : %f", buttonIndex, ratio);
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, OfficialCommonOperateFragment.this))
                createCommandRunnableOfButton(buttonIndex, ratio);
        }

        @Override
        public void onCancel(ArmCircleRocker view, int buttonIndex, float ratio) {
            runStopButtonCommandList(buttonIndex, 10, view, true);
        }
    }

    /**
     * requestEachCombined emits one combined result for camera and audio. When granted, the camera
     * is initialised and the record menu replaces the camera button. The disposable is registered
     * for disposal at LIFECYCLE_DESTROY.
     */
    private void checkPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
       Disposable permissionDisposable = rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
               .subscribe(new Consumer<Permission>() {
                   @Override
                   public void accept(Permission permission) throws Exception {
                       Timber.i(new Gson().toJson(permission));
                       if (permission.granted) {
                           initCamera();
                           cvCameraView.setVisibility(View.VISIBLE);
                           imgOpenCamera.setVisibility(View.GONE);
                           vRecordMenu.setVisibility(View.VISIBLE);
                           return;
                       } else if (permission.shouldShowRequestPermissionRationale) {
                           showPositiveToast("Denied permission without ask never again","");
                       } else {
                           Timber.d("Can't enable the permission :%s", permission);
                       }
                       // Throwing from the consumer sends every denial to the error consumer,
                       // which logs it and ends the subscription.
                       throw  new Exception(permission.name);
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       Timber.e(throwable);
                   }
               }, new Action() {
                   @Override
                   public void run() throws Exception {
                   }
               });
       add(permissionDisposable,LIFECYCLE_DESTROY);
    }
    /**
     * Enables the torch and binds the camera view to this fragment's lifecycle, only on the first
     * call.
     */
    public void initCamera() {
        if(!cameraViewInit){
            cameraViewInit = true;
            cvCameraView.enableTorch(true);
            cvCameraView.bindToLifecycle(new WeakReference<LifecycleOwner>(OfficialCommonOperateFragment.this).get());
        }
    }
    /**
     * On Q and later, returns a file in the video cache directory and stores a new MediaStore
     * video URI in outPutUri for later publishing. Before Q, the file comes from PictureFileUtils
     * and its path doubles as outPutUri. May return null before Q.
     */
    public  File    createVideoFile(String fileName,String outputPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String diskCacheDir = PictureFileUtils.getVideoDiskCacheDir(getContext());
            Timber.d("diskCacheDir : %s", diskCacheDir);
            File rootFile = new File(diskCacheDir);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            File cameraFile = new File(rootFile, fileName);
            Timber.d("file : %s", cameraFile.getAbsolutePath());
            Uri outputUri = MediaUtils.createVideoUri(getContext());
            if (outputUri != null) {
                outPutUri = outputUri.toString();
            }
            Timber.d("outPutUri : %s", outPutUri);
            return cameraFile;
        } else {
            File cameraFile = PictureFileUtils.createCameraFile(getContext(), PictureMimeType.ofVideo(),fileName, "", outputPath);
            if(cameraFile != null ){
                Timber.d("file : %s", cameraFile.getAbsolutePath());
                outPutUri = cameraFile.getAbsolutePath();
            }
            Timber.d("outPutUri : %s", outPutUri);
            return cameraFile;
        }

    }
    public void recordStart(){
        // The name is built from a VID_ prefixed timestamp from DateUtils plus .mp4.
        String videoName = DateUtils.getCreateFileName("VID_") + ".mp4";
        if(cvCameraView.getCaptureMode() != CameraView.CaptureMode.VIDEO){
            cvCameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        }
        // Clears the previous file and length so resetState or the save callback cannot act on the
        // last clip.
        mVideoFile = null;
        recordTime = 0;
        File videoFile = createVideoFile(videoName,"");
        // With no file there is nothing to record into, so recording is not started.
        if (videoFile == null) return;
        // Callbacks run on the main executor, so mVideoFile and recordTime are read on the same
        // thread that sets them.
        cvCameraView.startRecording(videoFile, ContextCompat.getMainExecutor(getContext().getApplicationContext()), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(@NonNull File file) {
                Timber.d("onVideoSaved");
                mVideoFile = file;
                // Clips shorter than one second are deleted and not published. If the delete
                // fails, the code falls through and publishes the clip.
                if(recordTime < 1000){
                    if(mVideoFile.exists() && mVideoFile.delete())return;
                }
                // Before Q the file path is passed to the media scanner. On Q and later, with a
                // content URI, the file is copied into that URI on a single background thread.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    new PictureMediaScannerConnection(getContext(), outPutUri);
                }else {
                    if(PictureMimeType.isContent(outPutUri)){
                        PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() {
                                Timber.d("doInBackground");
                                return AndroidQTransformUtils.copyPathToDCIM(getContext(), mVideoFile, Uri.parse(outPutUri));
                            }
                            @Override
                            public void onSuccess(Boolean result) {
                                // Cancels the single-thread pool once the copy reports back.
                                PictureThreadUtils.cancel(PictureThreadUtils.getSinglePool());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                // Capture errors are only logged; the record menu state is left as it is.
                Timber.d("onError "+Thread.currentThread().getName());
            }
        });
    }
    /**
     * Acts only in video mode. It stops recording, then deletes mVideoFile and its MediaStore
     * entry on Q and later, or rescans its path. mVideoFile is only set in onVideoSaved, so before
     * that callback only the stop happens.
     */
    private void resetState() {
        Timber.d("resetState");
        if (cvCameraView.getCaptureMode() == CameraView.CaptureMode.VIDEO) {
            if (cvCameraView.isRecording()) {
                cvCameraView.stopRecording();
            }
            // 删除录制的视频文件
            if (mVideoFile != null && mVideoFile.exists()) {
                mVideoFile.delete();
                // 刷新媒体库
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PictureMimeType.isContent(outPutUri)) {
                    getContext().getContentResolver().delete(Uri.parse(outPutUri), null, null);
                } else {
                    new PictureMediaScannerConnection(getContext(), mVideoFile.getAbsolutePath());
                }
            }
        }

    }

}
