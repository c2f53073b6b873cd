/*
 * Shows an operation panel with two steering wheels and two switch buttons, and connects them to
 * stored bindings and to the inherited mOperationListener. initView gives each wheel its mode,
 * edit listener and operation listener, and gives each switch button a state listener; each event
 * goes to mOperationListener with a fixed button index from 0 to 3. initData registers the four
 * controls in the inherited view lists, applies mState and then binds the stored lists.
 * bindButtonInfoList() assigns each control the ActionInfo whose actIndex its ButtonInfo names,
 * and getBindButtonInfoList() turns the controls' current bindings back into ButtonInfo entries.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.os.Bundle;
import android.util.SparseArray;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.widget.MotionSwitchButton;
import com.lanbera.neuro.widget.SteeringWheelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class OperationPanelTwoFragment extends BaseOperationPanelFragment {
    private static final String TAG = "OperationPanelTwoFragment";

    @BindView(R.id.v_steering_wheel_left)
    SteeringWheelLayout vSteeringWheelLeft;
    @BindView(R.id.v_switch_button1)
    MotionSwitchButton vSwitchButton1;
    @BindView(R.id.v_switch_button2)
    MotionSwitchButton vSwitchButton2;
    @BindView(R.id.v_steering_wheel_right)
    SteeringWheelLayout vSteeringWheelRight;

    /**
     * Both lists must be set before binding can run; they can be supplied together or through the
     * two setters.
     */
    private List<ButtonInfo> mBindButtonInfoList;
    private List<ActionInfo> mActionList;

    @Override
    public int setContentView() {
        return R.layout.fragment_operation_panel_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("initView");
        isOnViewCreated = false;
        isRemoveAlreadyChild = true;

        // The left wheel gets mode 0 and the right gets mode 1, and each control gets its own
        // DefaultEditListener.
        vSteeringWheelLeft.setMode(0);
        vSteeringWheelLeft.setEditListener(new DefaultEditListener());

        vSteeringWheelRight.setMode(1);
        vSteeringWheelRight.setEditListener(new DefaultEditListener());

        vSwitchButton1.setEditListener(new DefaultEditListener());
        vSwitchButton2.setEditListener(new DefaultEditListener());

        // Button index 0: left steering wheel
        vSteeringWheelLeft.setOperationListener(new SteeringWheelLayout.OperationListener() {

            @Override
            public void onBoundKeyDragging(int direction, int level, double angle,
                                           ActionInfo boundActionInfo,
                                           HashMap<Integer, HashMap<Integer, ModelPostureInfo>> groupPostureInfo) {
                // Drags on a wheel with no bound action are dropped here, so the listener only
                // hears about bound keys.
                if (mOperationListener != null && boundActionInfo != null) {
                    mOperationListener.onBoundKeyDragging(0,
                            direction, level, angle, boundActionInfo, groupPostureInfo);
                }
            }

            @Override
            public void onStartOperate(int direction, int level, double angle,
                                       ActionInfo boundActionInfo,
                                       HashMap<Integer, HashMap<Integer, ModelPostureInfo>> groupPostureInfo) {
                if (mOperationListener != null && boundActionInfo != null) {
                    // Unlike dragging, the start event drops groupPostureInfo and forwards only
                    // the direction, level, angle and action.
                    mOperationListener.onBoundKeyStartDrag(
                            0, direction, level,
                            angle, boundActionInfo);
                }
            }

            @Override
            public void onStopOperate(int direction, int level, double angle,
                                      ActionInfo boundActionInfo) {
                if (mOperationListener != null && boundActionInfo != null) {
                    mOperationListener.onBoundKeyStopDrag(
                            0, direction, level,
                            angle, boundActionInfo);
                }
            }
        });


        // Button index 1: right steering wheel
        vSteeringWheelRight.setOperationListener(new SteeringWheelLayout.OperationListener() {

            @Override
            public void onBoundKeyDragging(int direction, int level, double angle,
                                           ActionInfo boundActionInfo,
                                           HashMap<Integer, HashMap<Integer, ModelPostureInfo>> groupPostureInfo) {
                if (mOperationListener != null && boundActionInfo != null) {
                    mOperationListener.onBoundKeyDragging(1,
                            direction, level, angle, boundActionInfo, groupPostureInfo);
                }
            }

            @Override
            public void onStartOperate(int direction, int level, double angle,
                                       ActionInfo boundActionInfo,
                                       HashMap<Integer, HashMap<Integer, ModelPostureInfo>> groupPostureInfo) {
                if (mOperationListener != null && boundActionInfo != null) {
                    mOperationListener.onBoundKeyStartDrag(
                            1, direction, level,
                            angle, boundActionInfo);
                }
            }

            @Override
            public void onStopOperate(int direction, int level, double angle,
                                      ActionInfo boundActionInfo) {
                if (mOperationListener != null && boundActionInfo != null) {
                    mOperationListener.onBoundKeyStopDrag(
                            1, direction, level,
                            angle, boundActionInfo);
                }
            }
        });

        // Button index 2: first switch button
        vSwitchButton1.setStateChangeListener(new MotionSwitchButton.MotionSwitchButtonStateChangeListener() {

            @Override
            public boolean onStateChanged(ActionInfo actionInfo, boolean visible) {
                // The listener's result is returned to the switch button; with no listener or no
                // bound action the answer is false. The second argument is always 1 and no posture
                // map is passed.
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(2,
                            1, visible, actionInfo, null);
                }
                return false;
            }
        });

        // Button index 3: second switch button
        vSwitchButton2.setStateChangeListener(new MotionSwitchButton.MotionSwitchButtonStateChangeListener() {

            @Override
            public boolean onStateChanged(ActionInfo actionInfo, boolean visible) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(3,
                            1, visible, actionInfo, null);
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing first stops repeated initData calls from adding the same controls twice; wheels
        // go in left then right, switches in 1 then 2.
        steeringWheelViewList.clear();
        steeringWheelViewList.add(vSteeringWheelLeft);
        steeringWheelViewList.add(vSteeringWheelRight);
        switchButtonList.clear();
        switchButtonList.add(vSwitchButton1);
        switchButtonList.add(vSwitchButton2);
        // setState runs only after both lists hold the four controls.
        setState(mState);
        // Lists stored before the views existed are applied here, since the view null checks in
        // bindButtonInfoList would have skipped them earlier.
        bindButtonInfoList();
    }

    /**
     * Stores both lists and applies them at once; the two setters below only store, and the
     * no-argument bindButtonInfoList() must be called afterwards.
     */
    public void bindButtonInfoList(List<ButtonInfo> bindButtonInfoList, List<ActionInfo> actionInfos) {
        this.mBindButtonInfoList = bindButtonInfoList;
        this.mActionList = actionInfos;
        bindButtonInfoList();
    }

    public void setBindButtonInfoList(List<ButtonInfo> bindButtonInfoList) {
        this.mBindButtonInfoList = bindButtonInfoList;
    }

    public void setActionInfoList(List<ActionInfo> actionInfos) {
        this.mActionList = actionInfos;
    }

    public void bindButtonInfoList() {
        // With either list missing nothing is bound and the controls keep their current actions.
        if (mBindButtonInfoList == null || mActionList == null) {
            return;
        }

        // Actions are looked up by actIndex; if two actions share an actIndex, the later one in
        // mActionList wins.
        SparseArray<ActionInfo> actionInfoMap = new SparseArray<>();
        for (ActionInfo actionInfo : mActionList) {
            actionInfoMap.put(actionInfo.actIndex, actionInfo);
        }
        for (ButtonInfo buttonInfo : mBindButtonInfoList) {
            // A btnIndex outside 0 to 3 matches no case and is ignored. If two entries share a
            // btnIndex, both are applied in list order. For example, with actions 3 and 5 and a
            // ButtonInfo with btnIndex 0 and actIndex 5, the left wheel gets action 5.
            switch (buttonInfo.btnIndex) {
                case 0:
                    if (vSteeringWheelLeft != null) {
                        // An actIndex with no matching action makes get return null, and that null
                        // is passed to the control.
                        vSteeringWheelLeft.bindMotion2CenterKey(actionInfoMap.get(buttonInfo.actIndex, null));
                    }
                    break;
                case 1:
                    if (vSteeringWheelRight != null) {
                        vSteeringWheelRight.bindMotion2CenterKey(actionInfoMap.get(buttonInfo.actIndex, null));
                    }
                    break;
                case 2:
                    if (vSwitchButton1 != null) {
                        vSwitchButton1.bindMotion2Key(actionInfoMap.get(buttonInfo.actIndex, null));
                    }
                    break;
                case 3:
                    if (vSwitchButton2 != null) {
                        vSwitchButton2.bindMotion2Key(actionInfoMap.get(buttonInfo.actIndex, null));
                    }
                    break;
            }
        }
    }

    @Override
    public List<ButtonInfo> getBindButtonInfoList() {
        // Entries are built in button order 0 to 3, and controls with no bound action are skipped,
        // so nothing bound gives an empty list. Wheels use 2 as the second argument and switch
        // buttons use 1. For example, left wheel on action 5 and switch button 2 on action 8 give
        // ButtonInfo(0, 2, 5) and ButtonInfo(3, 1, 8).
        List<ButtonInfo> list = new ArrayList<>();
        if (vSteeringWheelLeft != null) {
            ActionInfo actionInfo = vSteeringWheelLeft.getBoundCenterMotion();
            if (actionInfo != null) {
                list.add(new ButtonInfo(0, 2, actionInfo.actIndex));
            }
        }
        if (vSteeringWheelRight != null) {
            ActionInfo actionInfo = vSteeringWheelRight.getBoundCenterMotion();
            if (actionInfo != null) {
                list.add(new ButtonInfo(1, 2, actionInfo.actIndex));
            }
        }
        if (vSwitchButton1 != null) {
            // Switch buttons report their binding through getBoundCenterMotion, the same call the
            // wheels use.
            ActionInfo actionInfo = vSwitchButton1.getBoundCenterMotion();
            if (actionInfo != null) {
                list.add(new ButtonInfo(2, 1, actionInfo.actIndex));
            }
        }
        if (vSwitchButton2 != null) {
            ActionInfo actionInfo = vSwitchButton2.getBoundCenterMotion();
            if (actionInfo != null) {
                list.add(new ButtonInfo(3, 1, actionInfo.actIndex));
            }
        }
        return list;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
