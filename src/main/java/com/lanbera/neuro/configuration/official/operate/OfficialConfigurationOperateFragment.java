/*
 * Drives a robot from on-screen controls and records video of it. initData creates a main-thread
 * handler and a worker HandlerThread, loads the button table from the presenter and binds
 * normal-mode (0) actions to the widgets. Widget listeners then call
 * createCommandRunnableOfButton, which either sends posture, rotation or steering data at once or
 * posts a scheduling runnable to the worker thread. That runnable, under commendIndexLock, posts
 * each timed command on the main handler with an Integer token and records the tokens and itself
 * per button index, so removeAbandonComm can cancel one button's commands and fullStop can cancel
 * all. The camera part asks for camera and microphone permission, shows the preview and publishes
 * each recording to the media store.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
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
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.DirectionOperateLayout;
import com.lanbera.neuro.widget.JoystickActionView;
import com.lanbera.neuro.widget.LongPressOperateLayout;
import com.lanbera.neuro.widget.SceneActionButton;
import com.lanbera.neuro.widget.SensorActionButton;
import com.lanbera.neuro.widget.VideoRecordMenuLayout;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Holds scheduling state shared between the UI thread and the worker thread: commandIndex and the
 * two per-button command maps are written here only inside sections that hold commendIndexLock.
 */
@RequiresPresenter(OfficialConfigurationOperatePresenter.class)
public class OfficialConfigurationOperateFragment extends BaseFragment<OfficialConfigurationOperatePresenter> implements OfficialConfigurationOperateView {

    private static final String            TAG = "OfficialOperate";
    @BindPresenter
    OfficialConfigurationOperatePresenter mPresenter;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_help)
    ImageView imgHelp;

    @BindView(R.id.img_brain)
    ImageView imgBrain;

    @BindView(R.id.img_full_stop)
    ImageView imgFullStop;

    @BindView(R.id.img_gripper)
    ImageView imgGripper;

    @BindView(R.id.v_direction_operate)
    DirectionOperateLayout vDirectionOperate;

    @BindView(R.id.v_joystick)
    JoystickActionView vJoystick;

    @BindView(R.id.v_long_press_operate)
    LongPressOperateLayout vLongPressOperate;

    @BindView(R.id.v_long_press_operate1)
    LongPressOperateLayout vLongPressOperate1;

    @BindView(R.id.v_scene_action_button)
    SceneActionButton vSceneActionButton;

    @BindView(R.id.v_scene_action_button1)
    SceneActionButton vSceneActionButton1;

    @BindView(R.id.v_scene_action_button2)
    SceneActionButton vSceneActionButton2;

    @BindView(R.id.v_scene_action_button3)
    SceneActionButton vSceneActionButton3;

    @BindView(R.id.v_sensor_gripper)
    SensorActionButton vSensorGripper;

    @BindView(R.id.img_open_camera)
    ImageView imgOpenCamera;

    @BindView(R.id.cv_camera_view)
    CameraView cvCameraView;

    @BindView(R.id.v_record_menu)
    VideoRecordMenuLayout vRecordMenu;

    @BindView(R.id.ll_camera)
    LinearLayout llCamera;

    /**
     * Side of the largest square that fits the real screen, i.e. the smaller of its height and
     * width, set in initView.
     */
    private int screenHeight;

    //单个按钮关联的列表项
    public SparseArray<OfficialButtonInfo> mButtonInfoList;

    /**
     * Button index to widget. Several indices share one widget because most widgets have a
     * normal-mode and a quick-mode index, e.g. 0 and 1 for the direction pad centre and 19 and 20
     * for its gear.
     */
    public SparseArray<View> mButtonViewArray = new SparseArray<>();

    //按钮的模式
    public int currentMode = 0;

    /**
     * For each button index, the last worker runnable that scheduled its commands; a later press
     * of the same button replaces the entry. Entries are only looked up by key.
     */
    public Map<Integer, Runnable> workHandlerCommandList = new LinkedHashMap<>();
    /**
     * For each button index, the tokens of the commands its last scheduling run posted on
     * mainHandler; removeAbandonComm removes callbacks by these tokens.
     */
    public Map<Integer, List<Integer>> mainHandlerCommandList = new LinkedHashMap<>();

    /**
     * Wraps to 0 when it reaches Integer.MAX_VALUE, so tokens repeat only after about 2.1 billion
     * commands; postCommand reads it as the token of the command being posted.
     */
    public int commandIndex; //命令序列，每有一条命令都递增
    /**
     * Taken by the worker runnables while they post a sequence and by removeAbandonComm on the UI
     * thread, so a cancel always sees either the previous or the new token list in full, never one
     * still being built.
     */
    private ReentrantLock commendIndexLock = new ReentrantLock(); //命令序列锁
    /**
     * mainHandler uses the looper of the thread running initData and executes every timed command;
     * workHandler runs on mHandlerThread and only builds schedules. clear sets both to null.
     */
    Handler mainHandler;
    Handler workHandler;
    HandlerThread mHandlerThread;

    /**
     * Installs click handlers, fills mButtonViewArray and attaches a listener to each control
     * widget; gestures reach the robot through createCommandRunnableOfButton or the presenter's
     * stop and executor calls.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        //onclick
        onViewClick();
        //算出正方形的边
        screenHeight = Math.min(ScreenUtils.getRealScreenHeight(mContext),
                ScreenUtils.getRealScreenWidth(mContext));
        //界面布局的确定，即SparseArray的put
        mButtonViewArray.put(0, vDirectionOperate);
        // Normal/quick pairs follow bindActionsToButton: 0/1 pad centre, 20/19 gear, 5/3 and 6/4
        // long-press buttons, 9/10 and 7/8 joystick, 12/11 and 14/13 scene buttons.
        mButtonViewArray.put(1, vDirectionOperate);
        mButtonViewArray.put(3, vLongPressOperate);
        mButtonViewArray.put(4, vLongPressOperate1);
        mButtonViewArray.put(5, vLongPressOperate);
        mButtonViewArray.put(6, vLongPressOperate1);
        mButtonViewArray.put(7, vJoystick);
        mButtonViewArray.put(8, vJoystick);
        mButtonViewArray.put(9, vJoystick);
        mButtonViewArray.put(10, vJoystick);
        mButtonViewArray.put(11, vSceneActionButton);
        mButtonViewArray.put(12, vSceneActionButton);
        mButtonViewArray.put(13, vSceneActionButton1);
        mButtonViewArray.put(14, vSceneActionButton1);
        mButtonViewArray.put(15, vSceneActionButton2);
        mButtonViewArray.put(19, vDirectionOperate);
        mButtonViewArray.put(20, vDirectionOperate);

        vDirectionOperate.setOperationListener(new DirectionOperateLayout.OperationListener() {
            @Override
            public void onStartOperate(int buttonIndex, int radius, int angle, double direction) {
            }

            // Radius, angle and direction arrive boxed as Integer, Integer and Double; case 2 of
            // createCommandRunnableOfButton casts params in that order, so another type here would
            // throw ClassCastException, which is caught there and returns false.
            @Override
            public void onBoundKeyDragging(int buttonIndex, int radius, int angle,
                    double direction) {
                createCommandRunnableOfButton(buttonIndex, radius, angle, direction);
            }

            // Observable.interval emits on RxJava's computation scheduler by default, so these
            // stops and the final call run off the main thread. The stop is sent at 10, 20 and 30
            // ms, and only after the third does the completion action run.
            @Override
            public void onStopOperate(int buttonIndex, int radius, int angle, double direction) {
                //摇杆回到原位时
                Observable.interval(10, 10, TimeUnit.MILLISECONDS)
                        .take(3)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mPresenter.sendFullStop(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // All-zero arguments select the homing branch of case 2, which
                                // sends the first step posture of the button's first action; the
                                // literal must be a double to match the cast of params[2].
                                createCommandRunnableOfButton(buttonIndex, 0, 0, 0.0d);
                            }
                        });
            }

            // Toggles normal/quick mode, sends the new mode's gear posture and rebinds every
            // widget.
            @Override
            public void onGearClick(int buttonIndex) {
                //点击切换
                onOperateModeChanged();

            }
        });

        vJoystick.setOperateListener(new JoystickActionView.OnOperateListener() {
            @Override
            public void onVerticalRatioChanged(int buttonIndex, float ratio) {
                // The ratio is boxed as Float for case 3, which maps 0, 0.5 and 1 to the action's
                // three steps and interpolates in between.
                createCommandRunnableOfButton(buttonIndex, ratio);
            }

            @Override
            public void onArcRatioChanged(int buttonIndex, float ratio) {
                createCommandRunnableOfButton(buttonIndex, ratio);
            }
        });

        // onStart returns whether the button's command was handled; onStop only sends a full stop
        // and leaves the command maps as they are.
        vLongPressOperate.setOperateListener(new LongPressOperateLayout.OnOperateListener() {
            @Override
            public boolean onStart(int buttonIndex) {
                return createCommandRunnableOfButton(buttonIndex);
            }

            @Override
            public void onStop(int buttonIndex) {
                mPresenter.sendFullStop(true);
            }
        });
        vLongPressOperate1.setOperateListener(new LongPressOperateLayout.OnOperateListener() {
            @Override
            public boolean onStart(int buttonIndex) {
                return createCommandRunnableOfButton(buttonIndex);
            }

            @Override
            public void onStop(int buttonIndex) {
                mPresenter.sendFullStop(true);
            }
        });
        // A scene sequence keeps playing after onStop; only onCancel removes this button's queued
        // commands and then stops the robot.
        vSceneActionButton.setOperateListener(new SceneActionButton.OnOperateListener() {
            @Override

            public void onStart(int buttonIndex) {
                createCommandRunnableOfButton(buttonIndex);
            }

            @Override
            public void onStop(int buttonIndex) {
            }

            @Override
            public void onCancel(int buttonIndex) {
                removeAbandonComm(buttonIndex);
                mPresenter.sendFullStop(true);
            }
        });
        vSceneActionButton1.setOperateListener(new SceneActionButton.OnOperateListener() {
            @Override
            public void onStart(int buttonIndex) {
                createCommandRunnableOfButton(buttonIndex);
            }

            @Override
            public void onStop(int buttonIndex) {
            }

            @Override
            public void onCancel(int buttonIndex) {
                removeAbandonComm(buttonIndex);
                mPresenter.sendFullStop(true);
            }
        });
        vSceneActionButton2.setOperateListener(new SceneActionButton.OnOperateListener() {
            @Override
            public void onStart(int buttonIndex) {
                createCommandRunnableOfButton(buttonIndex);
            }

            @Override
            public void onStop(int buttonIndex) {
            }

            @Override
            public void onCancel(int buttonIndex) {
                removeAbandonComm(buttonIndex);
                mPresenter.sendFullStop(true);
            }
        });
        vSceneActionButton3.setOperateListener(new SceneActionButton.OnOperateListener() {
            @Override
            public void onStart(int buttonIndex) {
                createCommandRunnableOfButton(buttonIndex);
            }

            @Override
            public void onStop(int buttonIndex) {
            }

            @Override
            public void onCancel(int buttonIndex) {
                removeAbandonComm(buttonIndex);
                mPresenter.sendFullStop(true);
            }
        });
        // Looks up the sensor model by button index; a lookup that throws is caught, leaves
        // structureInfo null and makes the listener report false.
        vSensorGripper.setOperateListener(new SensorActionButton.OnOperateListener() {
            @Override
            public boolean onStateChanged(int buttonIndex, int state) {
                Log.d(TAG,
                        "onStateChanged: buttonIndex = " + buttonIndex + " currentState = " + state);
                ModelStructureInfo structureInfo = null;
                boolean isSendSuccess = false;
                //传感器模型列表
                try {
                    structureInfo = mPresenter.getSensorModelList().get(buttonIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (structureInfo != null) {
                    // Returns the presenter's result so the widget can tell whether the new state
                    // was sent.
                    isSendSuccess = mPresenter.sendExecutorControlData(structureInfo.mIndex,
                            structureInfo.type, ByteUtils.int2Byte(state));
                }
                return isSendSuccess;
            }
        });
    }

    /**
     * Both handlers are created before the first binding, and mButtonInfoList is loaded before
     * bindActionsToButton, which reads btnTime from it; a missing entry there only skips that
     * widget's binding.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.mDataManager.isInOperateMode = true;
        mPresenter.monitorConfigurationStruct();
        // The no-argument Handler takes the calling thread's Looper, so timed commands run on the
        // thread that called initData.
        mainHandler = new Handler();
        // The thread must be started before getLooper, which waits until its looper is ready.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper());
        mPresenter.initData();
        mPresenter.initHandler();

        // Keyed by button index; get returns null for an index without an entry, which
        // createCommandRunnableOfButton turns into a caught exception and false.
        mButtonInfoList = mPresenter.getAllButtonList();
        //首先绑定按钮
        bindActionsToButton(currentMode, true);
        mPresenter.sendServoSplineData(mPresenter.getServoSplineActionList());
    }

    /**
     * Cancels every queued schedule and timed command and sends a stop whenever the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止正在发送的数据
        fullStop();
    }

    /**
     * clear stops everything, quits the worker thread and nulls both handlers before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        clear();
        super.onDestroy();
    }

    /**
     * Leaves operate mode, sends brain state 2 only when a brain is connected, navigates back, and
     * returns true to mark the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        mPresenter.mDataManager.isInOperateMode = false;
        if(mPresenter.isBrainConnect()){
            mPresenter.mDataManager.commChangeBrainState((short) 2);
        }
        Navigation.findNavController(imgBack)
                .navigate(R.id.action_back_to_official_configuration);
        return true;
    }

    /**
     * throttleFirst passes the first click and drops further clicks until the throttle time from
     * Constant has passed.
     */
    private void onViewClick(){

        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgHelp).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                    }
                });

        // Cancels all queued commands on both handlers before sending the stop.
        RxView.clicks(imgFullStop).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        fullStop();
                    }
                });
        RxView.clicks(imgGripper).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                    }
                });


        //点击摄像头的按钮，需要请求摄像头和麦克风的权限，请求成功后就切换成录像状态
        RxView.clicks(imgOpenCamera).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        checkPermissions();
                    }
                });

        // Exit hides the preview and shows the camera entry again; success stores the elapsed time
        // then stops recording; a short recording shows a tip and discards the file.
        vRecordMenu.setCallBack(new VideoRecordMenuLayout.VideoRecordCallBack() {
            @Override
            public void onExitClick() {
                recordTime = 0;
                Timber.d("onExitClick");
                llCamera.setVisibility(View.VISIBLE);
                vRecordMenu.setVisibility(View.GONE);
                cvCameraView.setVisibility(View.GONE);
            }

            @Override
            public boolean onRecordStart() {
                Timber.d("onRecordStart");
                recordStart();

                return true;
            }

            @Override
            public void onRecordSuccess(long recordTime) {
                Timber.d("onRecordSuccess");
                // Stored before stopRecording so onVideoSaved, which fires after the stop, can
                // compare it with the 1000 ms minimum.
                OfficialConfigurationOperateFragment.this.recordTime = recordTime;
                cvCameraView.stopRecording();
            }

            @Override
            public void onRecordShort() {
                Timber.d("onRecordCancel");
                showNegativeToast(R.string.cr_gui_record_time_tip, "");
                resetState();
            }

            @Override
            public boolean onRecordReset() {
                return false;
            }


        });
    }

    /**
     * Order matters: fullStop first so no command of the old mode runs after the switch, then the
     * toggle, then the first posture of the gear action, then rebinding. After the toggle mode 0
     * reads button 19 and mode 1 reads button 20; a missing button or empty action list is caught
     * and only skips the posture.
     */
    private void onOperateModeChanged() {
        //1、停止之前所有的runnable
        //2、切换按钮
        //3、重新绑定按钮动作
        fullStop();
        changeOperateMode();
        ActionInfo actionById = null;
        try {
            if (currentMode == 0) {
                actionById = mPresenter.getActionById(
                        mButtonInfoList.get(19).actArr.get(0).actIndex);

            } else {
                //快速模式
                actionById = mPresenter.getActionById(
                        mButtonInfoList.get(20).actArr.get(0).actIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (actionById != null && actionById.STEP != null && actionById.STEP.get(0) != null) {
            mPresenter.sendPostureData(actionById.STEP.get(0).POSTURE);
        }
        bindActionsToButton(currentMode, false);
    }

    /**
     * Any mode other than 0 becomes 0, so the value stays 0 or 1.
     */
    public void changeOperateMode() {
        if (currentMode == 0) {
            currentMode = 1;
        } else {
            currentMode = 0;
        }

    }

    /**
     * description action与button关联
     *
     * @param mode mode : 0普通模式；1快速模式；
     * @param init 是否为首次绑定
     */
    public void bindActionsToButton(int mode, boolean init) {
        // Each widget is bound in its own try, so a failure such as a missing button info only
        // skips that widget. btnTime is multiplied by 1000 and truncated to long, so a btnTime of
        // 3 is passed as 3000.
        Log.d(TAG, "bindActionsToButton: mode = " + mode + " isFirst = " + init);
        try {

            // Normal mode binds gear 20 with the normal icon, quick mode gear 19 with the quick
            // icon; the last argument is false on the first binding and true afterwards.
            vDirectionOperate.bindGearAction((mode == 0) ? 20 : 19,
                    (mode == 0) ? mContext.getResources()
                            .getDrawable(R.drawable.icon_direction_operate_normal_gear)
                            : mContext.getResources()
                                    .getDrawable(R.drawable.icon_direction_operate_quickness_gear),
                    !init);


        } catch (Exception e) {
            e.printStackTrace();
        }
        //更新图片
        //更新任务按钮操作
        try {
            // Centre action is button 0 in normal mode and 1 in quick mode.
            vDirectionOperate.bindCenterAction((mode == 0) ? 0 : 1,
                    (mode == 0) ? mContext.getResources()
                            .getDrawable(R.drawable.icon_direction_operate_normal) :
                            mContext.getResources()
                                    .getDrawable(R.drawable.icon_direction_operate_quickness)
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
        //更新垂直摇杆
        vJoystick.bindAction(
                (mode == 0) ? 9 : 7,
                (mode == 0) ? 10 : 8);

        //更新长按操作的动作按钮
        try {
            // Clockwise button: 5 normal, 3 quick; the counter-clockwise one below uses 6 normal,
            // 4 quick.
            vLongPressOperate.bindAction(
                    (mode == 0) ? 5 : 3,
                    mContext.getResources().getDrawable(R.drawable.icon_clock_wise));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vLongPressOperate1.bindAction(
                    (mode == 0) ? 6 : 4,
                    mContext.getResources().getDrawable(R.drawable.icon_anticlock_wise));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //场景动作按钮
        try {
            // Scene buttons 0, 2 and 3 all bind 12 in normal mode and 11 in quick mode, scene
            // button 1 binds 14 and 13; the second argument is that button's btnTime in
            // milliseconds.
            vSceneActionButton.bindAction(
                    (mode == 0) ? 12 : 11,
                    (long) (mButtonInfoList.get((mode == 0) ? 12 : 11)
                            .btnTime * 1000),
                    mContext.getResources().getDrawable(R.drawable.icon_action_line_patrol));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            vSceneActionButton1.bindAction(
                    (mode == 0) ? 14 : 13,
                    (long) (mButtonInfoList.get((mode == 0) ? 14 : 13)
                            .btnTime * 1000),
                    mContext.getResources().getDrawable(R.drawable.icon_action_dance));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            vSceneActionButton2.bindAction(
                    (mode == 0) ? 12 : 11,
                    (long) (mButtonInfoList.get((mode == 0) ? 12 : 11)
                            .btnTime * 1000),
                    mContext.getResources().getDrawable(R.drawable.icon_action_dance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vSceneActionButton3.bindAction((mode == 0) ? 12 : 11,
                    (long) (mButtonInfoList.get((mode == 0) ? 12 : 11)
                            .btnTime * 1000),
                    mContext.getResources().getDrawable(R.drawable.icon_action_dance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 夹爪
        try {
            // The gripper is bound to index 0 in both modes and receives two state icons and two
            // backgrounds.
            vSensorGripper.bindCenterAction(0,
                    mContext.getResources().getDrawable(R.drawable.icon_gripper_state_2),
                    mContext.getResources().getDrawable(R.drawable.bg_actuator_off),
                    mContext.getResources().getDrawable(R.drawable.icon_gripper_state_1),
                    mContext.getResources().getDrawable(R.drawable.bg_actuator_on));
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * description 根据按钮类型构造并发送按钮关联的动作命令
     *
     * @param buttonIndex 事件关联的按钮
     * @param params      按钮操作附带的参数
     * @return 是否成功处理
     */
    public boolean createCommandRunnableOfButton(int buttonIndex, Object... params) {
        // Dispatches on btnType: 0 schedules timed step sequences, 1 schedules a posture then a
        // rotation, 2 steers with the direction pad, 3 maps a joystick ratio onto three steps;
        // other types do nothing and return true. For 0 and 1, true only means the schedule was
        // posted to the worker thread. Any exception, including a null button or a bad cast, is
        // caught and returns false.
        try {
            // Null for an index with no entry; reading btnType then throws into the catch below.
            OfficialButtonInfo button = mButtonInfoList.get(buttonIndex);
            switch (button.btnType) {
                case 1:
                    List<OfficialButtonActionProfile> actArr = button.actArr;
                    for (int j = 0; j < actArr.size(); j++) {
                        OfficialButtonActionProfile officialButtonActionProfile = actArr.get(j);
                        ActionInfo actionById =
                                mPresenter.getActionById(officialButtonActionProfile.actIndex);
                        // Only actType 5 actions are scheduled; other action types in the list are
                        // passed over.
                        if (actionById.actType == 5) {
                            //没有步骤
                            if (actionById.STEP == null || actionById.STEP.size() < 2) {
                                return false;
                            }
                            // Runs on the worker thread under the lock. Both commands get a 0 ms
                            // delay, and the Handler runs messages with the same time in posting
                            // order, so the posture goes before the rotation.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    commendIndexLock.lock();
                                    int curButtonIndex = buttonIndex;
                                    // From 2147483646 the next increment gives MAX_VALUE and is
                                    // reset to 0, so a token never equals MAX_VALUE.
                                    int maxIndex = Integer.MAX_VALUE;
                                    List<Integer> commandId = new ArrayList<>();
                                    commandIndex++;
                                    if (commandIndex >= maxIndex) {
                                        commandIndex = 0;
                                    }
                                    postCommand(commandId, new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.sendPostureData(actionById.STEP.get(0).POSTURE);
                                        }
                                    }, 0L);
                                    commandIndex++;
                                    if (commandIndex >= maxIndex) {
                                        commandIndex = 0;
                                    }
                                    postCommand(commandId, new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.sendRotateDate(actionById.STEP.get(1).POSTURE);
                                        }
                                    }, 0L);
                                    // The new token list and this runnable replace any earlier
                                    // entry for the button, so removeAbandonComm afterwards
                                    // reaches only the latest run; fullStop still clears
                                    // everything.
                                    mainHandlerCommandList.put(curButtonIndex, commandId);
                                    workHandlerCommandList.put(curButtonIndex, this);
                                    commendIndexLock.unlock();
                                }
                            };
                            workHandler.post(runnable);
                        }
                    }
                    break;
                // Needs the step map for this button; without one nothing is sent.
                case 2:
                    SparseArray<HashMap<Integer, ModelPostureInfo>> stepMapOfDirectionOperate =
                            mPresenter.getStepMapOfDirectionOperate(buttonIndex);
                    if (stepMapOfDirectionOperate == null) {
                        return false;
                    }

                    // params[1] receives the direction listener's angle argument and params[2] its
                    // direction; all three zero means the pad was released.
                    int rawRadius = (int) params[0];
                    int rawPercent = (int) params[1];
                    double angle = (double) params[2];
                    // Exact comparison; onStopOperate passes literal zeros, so this branch is
                    // reached on release.
                    if (rawRadius == 0 && rawPercent == 0 && angle == 0) {
                        //归位
                        List<OfficialButtonActionProfile> actionProfiles = button.actArr;
                        OfficialButtonActionProfile officialButtonActionProfile =
                                actionProfiles.get(0);
                        ActionInfo actionById =
                                mPresenter.getActionById(officialButtonActionProfile.actIndex);
                        mPresenter.sendPostureData(actionById.STEP.get(0).POSTURE);

                    } else {
                        mPresenter.sendSteeringData(rawRadius, rawPercent, angle,
                                stepMapOfDirectionOperate);
                    }
                    break;
                // Requires one ratio, an actType 4 action and at least three steps. Example: 0.25
                // gives position 0.5 between steps 0 and 1; 0.75 gives middleRatio 0.25 and
                // position 0.5 between steps 1 and 2. Values below 0, above 1 or NaN fall through
                // to false.
                case 3:
                    if (params.length < 1) {
                        return false;
                    }
                    OfficialButtonActionProfile officialButtonActionProfile = button.actArr.get(0);
                    ActionInfo actionById = mPresenter.getActionById(officialButtonActionProfile.actIndex);
                    if (actionById.actType != 4) {
                        return false;
                    }
                    if (actionById.STEP.size() < 3) {
                        return false;
                    }
                    float rawSpeed = (float) params[0];

                    // Exact matches for 0, 0.5 and 1 send the stored steps unchanged rather than
                    // an interpolated copy.
                    if (rawSpeed == 0f) {
                        mPresenter.sendPostureData(actionById.STEP.get(0).POSTURE);
                    } else if (rawSpeed == 0.5f) {
                        mPresenter.sendPostureData(actionById.STEP.get(1).POSTURE);
                    } else if (rawSpeed == 1f) {
                        mPresenter.sendPostureData(actionById.STEP.get(2).POSTURE);
                    } else if (rawSpeed > 0.0f && rawSpeed < 0.5f) {
                        //0-0.5 在第一、二步之间插值
                        float position = 2 * rawSpeed;
                        List<ModelPostureInfo> middlePosture = calculateMiddlePostureByRatio(position,
                                actionById.STEP.get(0).POSTURE, actionById.STEP.get(1).POSTURE);
                        mPresenter.sendPostureData(middlePosture);
                    } else if (rawSpeed > 0.5f && rawSpeed < 1.0f) {
                        //0.5-1 在第二、三步之间插值
                        float middleRatio = rawSpeed - 0.5f;
                        float position = 2 * middleRatio;
                        List<ModelPostureInfo> middlePosture = calculateMiddlePostureByRatio(position,
                                actionById.STEP.get(1).POSTURE, actionById.STEP.get(2).POSTURE);
                        mPresenter.sendPostureData(middlePosture);
                    } else {
                        return false;
                    }
                    break;
                // Each action of the button gets its own worker runnable; an action without steps
                // returns false.
                case 0:
                    List<OfficialButtonActionProfile> actArrr = button.actArr;
                    for (int j = 0; j < actArrr.size(); j++) {
                        OfficialButtonActionProfile actionProfile = actArrr.get(j);
                        ActionInfo actionInfo =
                                mPresenter.getActionById(actionProfile.actIndex);
                        if (actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
                            return false;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Builds the whole schedule in one pass: startTime, in seconds,
                                // begins at startDelayTime and grows by each command's duration,
                                // so repeats play back to back. Example: delay 1.0, an actType 0
                                // action of duration 2.0 and repeatTimes 3 posts at 1000, 3000 and
                                // 5000 ms.
                                commendIndexLock.lock();
                                int curButtonIndex = buttonIndex;
                                int maxIndex = Integer.MAX_VALUE;
                                List<Integer> commandId = new ArrayList<>();
                                float startTime = 0.0f + actionProfile.startDelayTime;
                                // A repeatTimes of 0 or less posts nothing, yet an empty token
                                // list is still recorded for the button.
                                for (int i = 0; i < actionProfile.repeatTimes; i++) {
                                    Log.d(TAG, "run: actType = 5 , time = " + startTime);
                                    // Action types other than 0, 1 and 5 post nothing and leave
                                    // startTime unchanged.
                                    switch (actionInfo.actType) {
                                        case 0:

                                            commandIndex++;
                                            if (commandIndex >= maxIndex) {
                                                commandIndex = 0;
                                            }
                                            postCommand(commandId, new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A single step is sent as a posture; with more
                                                    // steps the presenter is asked to execute the whole
                                                    // action by its index.
                                                    if (actionInfo.STEP.size() == 1) {
                                                        mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                                                    } else {
                                                        mPresenter.sendExecuteAction(actionInfo.actIndex);
                                                    }
                                                }
                                            }, (long) (startTime * 1000));
                                            startTime += actionInfo.getDuration();
                                            break;

                                        case 1:
                                            commandIndex++;
                                            if (commandIndex >= maxIndex) {
                                                commandIndex = 0;
                                            }
                                            postCommand(commandId, new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the first step is sent, as rotation data.
                                                    mPresenter.sendRotateDate(actionInfo.STEP.get(0).POSTURE);
                                                }
                                            }, (long) (startTime * 1000));
                                            startTime += actionInfo.getDuration();
                                            break;
                                        case 5:
                                            //逐个步骤按各自的执行时间和延时依次发送
                                            for (int k = 0; k < actionInfo.STEP.size(); k++) {
                                                commandIndex++;
                                                if (commandIndex >= maxIndex) {
                                                    commandIndex = 0;
                                                }
                                                StepInfo stepInfo = actionInfo.STEP.get(k);
                                                // commandIndex was already incremented, so a skipped
                                                // step leaves a gap in the tokens. The rotate flag
                                                // of the step's first posture decides how the whole
                                                // step is sent.
                                                if (stepInfo != null && stepInfo.POSTURE != null && stepInfo.POSTURE.size() > 0) {
                                                    if (stepInfo.POSTURE.get(0).rotate) {
                                                        postCommand(commandId,
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        mPresenter.sendRotateDate(stepInfo.POSTURE);
                                                                    }
                                                                }, (long) (startTime * 1000)
                                                        );
                                                    } else {
                                                        postCommand(commandId, new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //当前位置到目标位置
                                                                mPresenter.sendPostureData(stepInfo.POSTURE);
                                                            }
                                                        }, (long) (startTime * 1000));
                                                    }
                                                }

                                                // Example: start delay 0.5 with steps (executeTime
                                                // 1.0, delayTime 0.2) and (0.8, 0) posts at 500 ms
                                                // and 1700 ms, and the next repeat starts at 2.5 s.
                                                // A step without a posture posts nothing but still
                                                // takes its time.
                                                startTime += stepInfo.executeTime + stepInfo.delayTime;
                                            }

                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Same bookkeeping as for type 1: this run's tokens and runnable
                                // replace the button's entries before the lock is released.
                                mainHandlerCommandList.put(curButtonIndex, commandId);
                                workHandlerCommandList.put(curButtonIndex, this);
                                commendIndexLock.unlock();
                            }
                        };

                        // Posting lets the caller return at once; the schedule is built later on
                        // the worker thread.
                        workHandler.post(runnable);
                    }
                // Case 0 has no break and continues into default, which only breaks.
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Under the same lock as the scheduling runnables, removes the button's recorded scheduling
     * runnable from the worker queue and every main-handler command carrying one of its tokens.
     * The maps keep their entries, and other buttons' commands stay queued.
     */
    private void removeAbandonComm(int buttonIndex) {
        commendIndexLock.lock();
        Runnable abondonCommand = workHandlerCommandList.get(buttonIndex);
        if (abondonCommand != null) {
            workHandler.removeCallbacks(abondonCommand);
        }
        List<Integer> abandonComm = mainHandlerCommandList.get(buttonIndex);
        if (abandonComm != null && abandonComm.size() > 0) {
            for (int i = 0; i < abandonComm.size(); i++) {
                Integer index = abandonComm.get(i);
                // Handler matches tokens by reference, which works because the list holds the same
                // Integer objects that postCommand passed to postAtTime.
                mainHandler.removeCallbacksAndMessages(index);
            }

        }
        commendIndexLock.unlock();
    }

    /**
     * Caller must hold commendIndexLock and have just incremented commandIndex. The value is boxed
     * once and the same object goes into commandId and onto the message, so removal by token finds
     * it. Delays count from the uptime at the moment of posting.
     */
    private void postCommand(List<Integer> commandId, Runnable command, long delayMillis) {
        Integer token = commandIndex;
        commandId.add(token);
        mainHandler.postAtTime(command, token, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * description
     * <p>
     * 根据成对的步骤数组 来获取插值步骤数组
     *
     * @param ratio     百分比
     * @param firstArr  第一个步骤集合
     * @param secondArr 第二个步骤集合
     * @return 插值过的步骤数组
     */
    public List<ModelPostureInfo> calculateMiddlePostureByRatio(float ratio,
            List<ModelPostureInfo> firstArr, List<ModelPostureInfo> secondArr) {
        // Pairs postures by moduleId, comparing each entry of firstArr with each entry of
        // secondArr, and adds a copy of the first posture per match with the interpolated angle
        // and speed 50. Null entries are skipped, modules found in only one list are dropped, and
        // duplicate moduleIds give one result per match.
        List<ModelPostureInfo> mPositionInfoList = new ArrayList<>();
        //根据moduleId
        for (int i = 0; i < firstArr.size(); i++) {
            ModelPostureInfo posture1 = firstArr.get(i);
            if (posture1 == null) {
                continue;
            }
            for (int j = 0; j < secondArr.size(); j++) {
                ModelPostureInfo posture2 = secondArr.get(j);
                if (posture2 == null) {
                    continue;
                }
                if (posture2.moduleId == posture1.moduleId) {
                    ModelPostureInfo copyPosture1 = new ModelPostureInfo(posture1);
                    float startAngle = posture1.angle;
                    float endAngle = posture2.angle;
                    // End minus start: its sign gives the direction and its size the distance
                    // before the shorter-way check.
                    float maxGap = endAngle - startAngle;
                    float operateGap = Math.signum(maxGap);//取符号
                    float absGap = 0;
                    float percent = 1;
                    //角度差超过180度时，反向走较短的一侧
                    if (Math.abs(maxGap) > 180) {
                        // Example: start 350, end 10 gives maxGap -340, so absGap 20 and percent
                        // -1; at ratio 0.5 the angle is 350 + (-1)(-1)(20)(0.5) = 360, and at
                        // ratio 1 it is 370, wrapped to 10.
                        absGap = 360 - Math.abs(maxGap);
                        percent = -1;
                    } else {
                        absGap = Math.abs(maxGap);
                    }
                    // Example without wrap: start 10, end 100, ratio 0.5 gives 10 + 1·1·90·0.5 =
                    // 55.
                    float interpolationAngle = startAngle + percent * operateGap * absGap * ratio;

                    // Corrects by one turn only; 0 and exactly 360 are kept as they are.
                    if (interpolationAngle < 0) {
                        interpolationAngle += 360;
                    } else if (interpolationAngle > 360) {
                        interpolationAngle -= 360;
                    }

                    copyPosture1.angle = interpolationAngle;
                    // Every interpolated posture is sent with speed 50.
                    copyPosture1.speed = 50;
                    mPositionInfoList.add(copyPosture1);
                }
            }
        }

        return mPositionInfoList;
    }

    /**
     * A null token removes every callback and message on each handler, including scheduling
     * runnables not yet run and delayed commands; the null checks let this run before initData or
     * after clear. The command maps keep their entries.
     */
    private void fullStop() {
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mPresenter.sendFullStop(true);
    }

    /**
     * Requires initData to have created mHandlerThread. quit drops messages still queued on its
     * looper, and nulling the handlers makes later fullStop calls skip them.
     */
    private void clear() {
        fullStop();
        mHandlerThread.quit();
        workHandler = null;
        mainHandler = null;
    }

    @Override
    public void onRematchSuccess() {

    }


    /**
     * Layout inflated for this fragment.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_official_configuration_operate;
    }

    //摄像头相关

    private RxPermissions rxPermissions;



    /**
     * requestEachCombined emits one combined result, granted only when both permissions are; on
     * grant the camera starts and the preview replaces the entry button. Any other result throws
     * with the permission name, which the error consumer logs and which ends the subscription.
     */
    private void checkPermissions() {
        // Created on the first click and reused afterwards.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        add(rxPermissions
                .requestEachCombined("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .subscribe(permission -> {
                    Timber.i(new Gson().toJson(permission));
                    if (permission.granted) {
                        initCamera();
                        cvCameraView.setVisibility(View.VISIBLE);
                        llCamera.setVisibility(View.GONE);
                        vRecordMenu.setVisibility(View.VISIBLE);
                        return;
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showPositiveToast("Denied permission without ask never again", "");
                    } else {
                        Timber.d("Can't enable the permission :%s", permission);
                    }
                    throw new Exception(permission.name);
                }, Timber::e, () -> {
                }), LIFECYCLE_DESTROY);
    }

    /**
     * The weak reference is dereferenced right away, so the fragment itself is bound as the
     * lifecycle owner.
     */
    public void initCamera() {
        cvCameraView.enableTorch(true);
        cvCameraView.bindToLifecycle(new WeakReference<>((LifecycleOwner) this).get());
    }

    /**
     * 根据版本区别不同的创建方法，创建录像文件，并记录输出路径 outPutUri
     *
     * @param saveName 文件名称
     * @param type     格式
     * @return 创建的视频文件
     */
    public File createVideoFile(String saveName, String type) {
        // On API 29 and above the file goes into the picture library's video cache directory,
        // created if absent, and outPutUri becomes the string of a media URI from MediaUtils;
        // below 29 the file comes from PictureFileUtils and outPutUri is its absolute path. If no
        // URI or file is created, outPutUri keeps its previous value, and the older branch then
        // returns null.
        File file = null;
        if (Build.VERSION.SDK_INT >= 29) { //Android 10
            String diskCacheDir = PictureFileUtils.getVideoDiskCacheDir(getContext());
            Timber.d("diskCacheDir : %s", diskCacheDir);
            file = new File(diskCacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, saveName);
            Timber.d("file : %s", file.getAbsolutePath());

            Uri outImageUri = MediaUtils.createVideoUri(getContext());
            if (outImageUri != null) {
                outPutUri = outImageUri.toString();
            }
            Timber.d("outPutUri : %s", outPutUri);
        } else {
            file = PictureFileUtils.createCameraFile(getContext(), PictureMimeType.ofVideo(),
                    saveName, "", type);
            if (file != null) {
                Timber.d("file : %s", file.getAbsolutePath());
                outPutUri = file.getAbsolutePath();
            }
            Timber.d("outPutUri : %s", outPutUri);
        }
        return file;
    }

    /**
     * Elapsed recording time in ms, set by onRecordSuccess; onVideoSaved treats anything under
     * 1000 as too short.
     */
    private long recordTime = 0;
    File mVideoFile;
    /**
     * A content URI string on API 29+ when one was created, otherwise a file path; later code
     * branches on which it is.
     */
    String     outPutUri;

    //录视频
    public void recordStart() {
        // Reset so a save without onRecordSuccess counts as 0 ms, i.e. too short; mVideoFile is
        // cleared so resetState does not delete an older file.
        recordTime = 0;
        mVideoFile = null;
        // Name from DateUtils with the "VID_" prefix and an .mp4 extension.
        String fileName = DateUtils.getCreateFileName("VID_") + ".mp4";
        cvCameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        File videoFile = createVideoFile(fileName, "");
        if (videoFile == null) return;
        // Saver callbacks are delivered on the application's main executor.
        cvCameraView.startRecording(videoFile, ContextCompat.getMainExecutor(
                getContext().getApplicationContext()), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(File file) {
                Timber.d("onVideoSaved");
                mVideoFile = file;
                // A recording under 1000 ms is deleted and nothing is published; if deletion
                // fails, the file is published anyway.
                if (recordTime < 1000 && mVideoFile.exists() && mVideoFile.delete()) {
                    return;
                }

                // Below API 29 a media scan of the file path makes it visible; on 29+ with a
                // content URI the file is copied into that URI on the library's single-thread
                // pool, which is cancelled after success. The toast appears at once, before the
                // copy ends.
                boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;
                if (!isAndroidQ) {
                    new PictureMediaScannerConnection(getContext(), outPutUri);
                } else {
                    if (PictureMimeType.isContent(outPutUri)) {
                        PictureThreadUtils.executeBySingle(
                                new PictureThreadUtils.SimpleTask<Boolean>() {
                                    @Override
                                    public Boolean doInBackground() {
                                        Timber.d("doInBackground");
                                        return AndroidQTransformUtils.copyPathToDCIM(getContext(),
                                                mVideoFile, Uri.parse(outPutUri));
                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        PictureThreadUtils.cancel(
                                                PictureThreadUtils.getSinglePool());
                                    }
                                });
                    }
                }


                showPositiveToast(R.string.cr_save_success, "");
            }

            @Override
            public void onError(int useCaseError, String message, Throwable cause) {
                // Logs the calling thread, then shows the error message on the UI thread.
                Timber.d("onError " + Thread.currentThread().getName());
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNegativeToast(message, "");
                    }
                });

            }
        });
    }

    /**
     * Acts only in video capture mode: stops a running recording, deletes the saved file, and on
     * API 29+ with a content URI deletes that media entry too; otherwise a scan of the deleted
     * path updates the media store.
     */
    private void resetState() {
        Timber.d("resetState");
        if (cvCameraView.getCaptureMode() == CameraView.CaptureMode.VIDEO) {
            if (cvCameraView.isRecording()) {
                cvCameraView.stopRecording();
            }
            if (mVideoFile != null && mVideoFile.exists()) {
                mVideoFile.delete();
                if (Build.VERSION.SDK_INT >= 29 && PictureMimeType.isContent(outPutUri)) {
                    getContext().getContentResolver()
                            .delete(Uri.parse(outPutUri), null, null);
                } else {
                    new PictureMediaScannerConnection(getContext(),
                            mVideoFile.getAbsolutePath());
                }
            }

        }
    }
}
