/*
 * Hosts one operation panel made of a steering wheel, a four-key cross keyboard and two switch
 * buttons, and gives each control a button index from 0 to 6. initView attaches listeners that
 * forward wheel drags, key clicks and presses, and switch changes to mOperationListener, each
 * tagged with that index. initData registers the views in the base-class lists and applies any
 * stored bindings. Bindings arrive as ButtonInfo and ActionInfo lists, are matched by actIndex and
 * pushed into the views. getBindButtonInfoList reads them back from the views using the same index
 * scheme.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.os.Bundle;
import android.util.SparseArray;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.widget.ActionExecuteView;
import com.lanbera.neuro.widget.CrossKeyboardLayout;
import com.lanbera.neuro.widget.MotionSwitchButton;
import com.lanbera.neuro.widget.SteeringWheelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Button indices are 0 for the wheel centre, 1 top, 2 left, 3 bottom, 4 right, and 5 and 6 for the
 * switches. The same numbers appear in forwarded events, in bindButtonInfoList and in
 * getBindButtonInfoList, so all three must be changed together.
 */
public class OperationPanelOneFragment extends BaseOperationPanelFragment {

    @BindView(R.id.v_steering_wheel)
    SteeringWheelLayout vSteeringWheel;
    @BindView(R.id.v_switch_button1)
    MotionSwitchButton vSwitchButton1;
    @BindView(R.id.v_switch_button2)
    MotionSwitchButton vSwitchButton2;
    @BindView(R.id.v_cross_keyboard)
    CrossKeyboardLayout vCrossKeyboard;

    /**
     * Binding records and the actions they refer to, kept as given rather than copied.
     * bindButtonInfoList() does nothing until both are non-null.
     */
    private List<ButtonInfo> mBindButtonInfoList;
    private List<ActionInfo> mActionList;

    @Override
    public int setContentView() {
        return R.layout.fragment_operation_panel_one;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("initView");
        // 为操作面板添加监听器
        isOnViewCreated = false;
        isRemoveAlreadyChild = true;
        // Each widget gets its own DefaultEditListener instance.
        vSteeringWheel.setEditListener(new DefaultEditListener());
        vCrossKeyboard.setEditListener(new DefaultEditListener());
        vSwitchButton1.setEditListener(new DefaultEditListener());
        vSwitchButton2.setEditListener(new DefaultEditListener());

        // Wheel events are forwarded with button index 0. Events from an unbound centre key, where
        // actionInfo is null, are dropped.
        vSteeringWheel.setOperationListener(new SteeringWheelLayout.OperationListener() {
            @Override
            public void onBoundKeyDragging(int direction, int power, double angle,
                                           ActionInfo actionInfo,
                                           HashMap<Integer, HashMap<Integer, ModelPostureInfo>> modelPostureMap) {
                if (mOperationListener != null && actionInfo != null) {
                    mOperationListener.onBoundKeyDragging(0, direction, power, angle, actionInfo, modelPostureMap);
                }
            }

            @Override
            public void onStartOperate(int direction, int power, double angle,
                                       ActionInfo actionInfo,
                                       HashMap<Integer, HashMap<Integer, ModelPostureInfo>> modelPostureMap) {
                // Unlike dragging, the start and stop callbacks forward no posture map.
                if (mOperationListener != null && actionInfo != null) {
                    mOperationListener.onBoundKeyStartDrag(0, direction, power, angle, actionInfo);
                }
            }

            @Override
            public void onStopOperate(int direction, int power, double angle, ActionInfo actionInfo) {
                // Gson renders a null actionInfo as "null", so this log line also runs for an
                // unbound key.
                Timber.i("onStopOperate power = %d , angle = %f , \nActionInfo = %s", power, angle, new Gson().toJson(actionInfo));
                if (mOperationListener != null && actionInfo != null) {
                    mOperationListener.onBoundKeyStopDrag(0, direction, power, angle, actionInfo);
                }
            }
        });
        // Keys report with indices 1 top, 2 left, 3 bottom and 4 right, all with type 0. The
        // boolean comes from mOperationListener, and false is returned when no listener is set or
        // the key has no action.
        vCrossKeyboard.setClickListener(new CrossKeyboardLayout.CrossKeyboardClickListener() {

            @Override
            public boolean onTopKeyClicked(ActionInfo actionInfo, boolean isLongClick, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(1, 0, isLongClick, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onTopKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(1, 0, isRunning, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyClicked(ActionInfo actionInfo, boolean isLongClick, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(2, 0, isLongClick, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(2, 0, isRunning, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onBottomKeyClicked(ActionInfo actionInfo, boolean isLongClick, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(3, 0, isLongClick, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onBottomKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(3, 0, isRunning, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyClicked(ActionInfo actionInfo, boolean isLongClick, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(4, 0, isLongClick, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(4, 0, isRunning, actionInfo, actionExecuteView);
                }
                return false;
            }
        });
        // Switch changes go through onBoundKeyPress with type 1 and no ActionExecuteView, with
        // isOnState taking the place of the running flag. Switch 1 uses index 5 and switch 2 uses
        // index 6.
        vSwitchButton1.setStateChangeListener(new MotionSwitchButton.MotionSwitchButtonStateChangeListener() {
            @Override
            public boolean onStateChanged(ActionInfo actionInfo, boolean isOnState) {
                Timber.i("onStateChanged state = %b , actionInfo = %s", isOnState, new Gson().toJson(actionInfo));
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(5, 1, isOnState, actionInfo, null);
                }
                return false;
            }
        });
        vSwitchButton2.setStateChangeListener(new MotionSwitchButton.MotionSwitchButtonStateChangeListener() {
            @Override
            public boolean onStateChanged(ActionInfo actionInfo, boolean isOnState) {
                if (mOperationListener != null && actionInfo != null) {
                    return  mOperationListener.onBoundKeyPress(6, 1, isOnState, actionInfo, null);
                }
                return false;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Timber.i("initData");
        // The lists are cleared before adding, so a repeated initData does not register the same
        // views twice.
        crossKeyboardViewList.clear();
        crossKeyboardViewList.add(vCrossKeyboard);
        steeringWheelViewList.clear();
        steeringWheelViewList.add(vSteeringWheel);
        switchButtonList.clear();
        switchButtonList.add(vSwitchButton1);
        switchButtonList.add(vSwitchButton2);
        // setState runs only after the lists hold this panel's views, so the stored mState can
        // reach them.
        setState(mState);

        // Applies bindings that were stored before the views existed; nothing happens unless both
        // lists are already set.
        bindButtonInfoList();
    }

    /**
     * Stores both lists and applies them at once, for use when the views already exist.
     */
    public void bindButtonInfoList(List<ButtonInfo> bindButtonInfoList, List<ActionInfo> actionInfoList) {
        mBindButtonInfoList = bindButtonInfoList;
        mActionList = actionInfoList;
        bindButtonInfoList();
    }

    /**
     * Only stores the list; the views change on the next bindButtonInfoList() call.
     */
    public void setBindButtonInfoList(List<ButtonInfo> bindButtonInfoList) {
        // 绑定列表
        mBindButtonInfoList = bindButtonInfoList;
    }

    /**
     * Like setBindButtonInfoList, this does not rebind the views by itself.
     */
    public void setActionInfoList(List<ActionInfo> actionInfoList) {
        mActionList = actionInfoList;
    }

    /**
     * Matches each ButtonInfo to its ActionInfo through actIndex and binds it to the widget chosen
     * by btnIndex. If two actions share an actIndex, the later one in mActionList wins. A
     * ButtonInfo whose actIndex has no action binds null, and indices outside 0 to 6 are ignored.
     */
    public void bindButtonInfoList() {
        if (mBindButtonInfoList != null && mActionList != null) {
            // 动作列表
            SparseArray<ActionInfo> actionSparseArray = new SparseArray<>();
            for (ActionInfo actionInfo : mActionList) {
                actionSparseArray.put(actionInfo.actIndex, actionInfo);
            }

            // 绑定遥操按键
            for (ButtonInfo buttonInfo : mBindButtonInfoList) {
                switch (buttonInfo.btnIndex) {
                    // The view null checks skip calls made while the view fields are null, as they
                    // are after unbinding.
                    case 0:
                        // 中心按键
                        if (vSteeringWheel != null) {
                            // 绑定视图
                            vSteeringWheel.bindMotion2CenterKey(actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                    // Cross keyboard slots are ordered top 0, bottom 1, left 2, right 3. So
                    // btnIndex 1 goes to slot 0, 2 to slot 2, 3 to slot 1 and 4 to slot 3.
                    case 1:
                        // 顶部按键
                        if (vCrossKeyboard != null) {
                            // 绑定视图
                            vCrossKeyboard.bindMotion2Key(0, actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                    case 2:
                        // 左侧按键
                        if (vCrossKeyboard != null) {
                            // 绑定视图
                            vCrossKeyboard.bindMotion2Key(2, actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                    case 3:
                        // 底部按键
                        if (vCrossKeyboard != null) {
                            // 绑定视图
                            vCrossKeyboard.bindMotion2Key(1, actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                    case 4:
                        // 右侧按键
                        if (vCrossKeyboard != null) {
                            // 绑定视图
                            vCrossKeyboard.bindMotion2Key(3, actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                    case 5:
                        // 开关按钮 1
                        if (vSwitchButton1 != null) {
                            // 绑定视图
                            vSwitchButton1.bindMotion2Key(actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                    case 6:
                        // 开关按钮 2
                        if (vSwitchButton2 != null) {
                            // 绑定视图
                            vSwitchButton2.bindMotion2Key(actionSparseArray.get(buttonInfo.actIndex, null));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the binding list from what each view currently holds, in index order 0 to 6,
     * skipping empty slots. With nothing bound, or with all views null, the list is empty. Type
     * codes are 2 for the wheel, 0 for cross keys and 1 for switches.
     */
    @Override
    public List<ButtonInfo> getBindButtonInfoList() {
        List<ButtonInfo> buttonInfoList = new ArrayList<>();
        ActionInfo actionInfo;
        // 方向盘布局的绑定信息列表
        if (vSteeringWheel != null) {
            actionInfo = vSteeringWheel.getBoundCenterMotion();
            if (actionInfo != null) {
                buttonInfoList.add(new ButtonInfo(0, 2, actionInfo.actIndex));
            }
        }
        // 十字按键布局的绑定信息列表
        if (vCrossKeyboard != null) {
            // The list is read by slot, so it must hold at least four entries. Slot 1 (bottom)
            // maps back to btnIndex 3 and slot 2 (left) to btnIndex 2, mirroring
            // bindButtonInfoList. For example, an action with actIndex 7 in slot 1 comes out as
            // ButtonInfo(3, 0, 7).
            List<ActionInfo> actionInfoList = vCrossKeyboard.getBoundMotionList();
            if (actionInfoList.get(0) != null) {
                buttonInfoList.add(new ButtonInfo(1, 0, actionInfoList.get(0).actIndex));
            }
            if (actionInfoList.get(2) != null) {
                buttonInfoList.add(new ButtonInfo(2, 0, actionInfoList.get(2).actIndex));
            }
            if (actionInfoList.get(1) != null) {
                buttonInfoList.add(new ButtonInfo(3, 0, actionInfoList.get(1).actIndex));
            }
            if (actionInfoList.get(3) != null) {
                buttonInfoList.add(new ButtonInfo(4, 0, actionInfoList.get(3).actIndex));
            }
        }
        // 开关按钮布局1的绑定信息列表
        if (vSwitchButton1 != null) {
            // Switch buttons expose their action through getBoundCenterMotion, the same call the
            // wheel uses.
            actionInfo = vSwitchButton1.getBoundCenterMotion();
            if (actionInfo != null) {
                buttonInfoList.add(new ButtonInfo(5, 1, actionInfo.actIndex));
            }
        }
        // 开关按钮布局2的绑定信息列表
        if (vSwitchButton2 != null) {
            actionInfo = vSwitchButton2.getBoundCenterMotion();
            if (actionInfo != null) {
                buttonInfoList.add(new ButtonInfo(6, 1, actionInfo.actIndex));
            }
        }
        return buttonInfoList;
    }

}
