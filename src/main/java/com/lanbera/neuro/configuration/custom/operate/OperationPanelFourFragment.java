/*
 * Maps a saved set of button-to-action bindings onto one steering wheel and two three-key line
 * keyboards, and reads those bindings back. Every key gets a number: 0 is the wheel's centre key,
 * 1–3 are the first keyboard's left, centre and right keys, and 4–6 are the second keyboard's
 * keys. The same numbers are used in three places: when storing or applying bindings, when reading
 * them back, and as the first argument of every event forwarded to mOperationListener. initData
 * registers the views in the inherited view lists and then applies any lists stored before the
 * views existed; bindButtonInfoList can also be called later to rebind.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.os.Bundle;
import android.util.SparseArray;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.widget.ActionExecuteView;
import com.lanbera.neuro.widget.LineKeyboardLayout;
import com.lanbera.neuro.widget.SteeringWheelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class OperationPanelFourFragment extends BaseOperationPanelFragment {
    private static final String TAG = "OperationPanelFourFragment";

    @BindView(R.id.v_steering_wheel)
    SteeringWheelLayout vSteeringWheel;

    @BindView(R.id.v_line_keyboard1)
    LineKeyboardLayout vLineKeyboard1;
    @BindView(R.id.v_line_keyboard2)
    LineKeyboardLayout vLineKeyboard2;

    /**
     * Bindings to apply: each entry's btnIndex chooses the key using the numbering above, and its
     * actIndex names the action to put there.
     */
    private List<ButtonInfo> mBindButtonInfoList;
    /**
     * Actions that can be bound; bindButtonInfoList looks them up by their actIndex.
     */
    private List<ActionInfo> mActionList;

    @Override
    public int setContentView() {
        return R.layout.fragment_operation_panel_four;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("initView");
        isOnViewCreated = false;
        isRemoveAlreadyChild = true;

        vSteeringWheel.setEditListener(new DefaultEditListener());
        vLineKeyboard1.setEditListener(new DefaultEditListener());
        vLineKeyboard2.setEditListener(new DefaultEditListener());

        // Wheel events are forwarded with key number 0, which matches btnIndex 0. Only the
        // dragging callback passes the posture map on; start and stop drop it.
        vSteeringWheel.setOperationListener(new SteeringWheelLayout.OperationListener() {
            @Override
            public void onBoundKeyDragging(int direction, int power, double angle, ActionInfo actionInfo,
                                           HashMap<Integer, HashMap<Integer, ModelPostureInfo>> modelPostureMap) {
                // Events are dropped when there is no listener or the wheel's centre key has no
                // action bound.
                if (mOperationListener != null && actionInfo != null) {
                    mOperationListener.onBoundKeyDragging(0, direction, power, angle,
                            actionInfo, modelPostureMap);
                }
            }

            @Override
            public void onStartOperate(int direction, int power, double angle, ActionInfo actionInfo,
                                       HashMap<Integer, HashMap<Integer, ModelPostureInfo>> modelPostureMap) {
                if (mOperationListener != null && actionInfo != null) {
                    mOperationListener.onBoundKeyStartDrag(0, direction, power, angle,
                            actionInfo);
                }
            }

            @Override
            public void onStopOperate(int direction, int power, double angle, ActionInfo actionInfo) {
                if (mOperationListener != null && actionInfo != null) {
                    mOperationListener.onBoundKeyStopDrag(0, direction, power, angle,
                            actionInfo);
                }
            }
        });

        // The first keyboard's left, centre and right keys report as 1, 2 and 3, with 0 as the
        // second argument. Each handler returns false when there is no listener or no bound
        // action, and otherwise returns whatever the listener returns.
        vLineKeyboard1.setClickListener(new LineKeyboardLayout.LineKeyboardClickListener() {
            @Override
            public boolean onLeftKeyClicked(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(1, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(1, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onCenterKeyClicked(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(2, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onCenterKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(2, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyClicked(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(3, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(3, 0, isRunning, actionInfo, animView);
                }
                return false;
            }
        });

        // The second keyboard uses the same pattern with numbers 4, 5 and 6, matching btnIndex 4–6
        // in bindButtonInfoList.
        vLineKeyboard2.setClickListener(new LineKeyboardLayout.LineKeyboardClickListener() {
            @Override
            public boolean onLeftKeyClicked(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(4, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(4, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onCenterKeyClicked(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(5, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onCenterKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(5, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyClicked(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(6, 0, isRunning, actionInfo, animView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyPressed(ActionInfo actionInfo, boolean isRunning, ActionExecuteView animView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(6, 0, isRunning, actionInfo, animView);
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing first keeps repeated initData calls from adding the same views twice.
        steeringWheelViewList.clear();
        steeringWheelViewList.add(vSteeringWheel);
        lineKeyboardViewList.clear();
        lineKeyboardViewList.add(vLineKeyboard1);
        lineKeyboardViewList.add(vLineKeyboard2);

        setState(mState);

        // Applies bindings stored before the views were bound; this does nothing if either list is
        // still null.
        bindButtonInfoList();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Stores both lists and applies them at once.
     */
    public void bindButtonInfoList(List<ButtonInfo> buttonInfoList, List<ActionInfo> actionInfoList) {
        mBindButtonInfoList = buttonInfoList;
        mActionList = actionInfoList;
        bindButtonInfoList();
    }

    /**
     * Only stores the list; nothing changes on screen until bindButtonInfoList() runs, either
     * directly or from initData.
     */
    public void setBindButtonInfoList(List<ButtonInfo> buttonInfoList) {
        mBindButtonInfoList = buttonInfoList;
    }

    public void setActionInfoList(List<ActionInfo> actionInfoList) {
        mActionList = actionInfoList;
    }

    /**
     * Needs both lists; if either is null the call returns without touching the views. Keys that
     * no entry mentions keep their current action.
     */
    public void bindButtonInfoList() {
        if (mBindButtonInfoList == null || mActionList == null) {
            return;
        }

        // Lookup table from actIndex to action; if two actions share an actIndex, the later one in
        // the list wins.
        SparseArray<ActionInfo> array = new SparseArray<>();
        for (ActionInfo actionInfo : mActionList) {
            array.put(actionInfo.actIndex, actionInfo);
        }

        // Example: an entry with btnIndex 5 and actIndex 12 binds action 12 to key slot 1 of the
        // second keyboard. If no action has actIndex 12, null is bound to that slot instead.
        for (ButtonInfo info : mBindButtonInfoList) {
            // Entries with a btnIndex outside 0–6 fall through the switch and are ignored.
            switch (info.btnIndex){
                case 0:
                    // The view fields are null before binding and after unbind, so each branch
                    // checks first.
                    if (vSteeringWheel != null) {
                        vSteeringWheel.bindMotion2CenterKey(array.get(info.actIndex, null));
                    }
                    break;
                case 1:
                    if (vLineKeyboard1 != null) {
                        vLineKeyboard1.bindMotion2Key(0, array.get(info.actIndex, null));
                    }
                    break;
                case 2:
                    if (vLineKeyboard1 != null) {
                        vLineKeyboard1.bindMotion2Key(1, array.get(info.actIndex, null));
                    }
                    break;
                case 3:
                    if (vLineKeyboard1 != null) {
                        vLineKeyboard1.bindMotion2Key(2, array.get(info.actIndex, null));
                    }
                    break;
                case 4:
                    if (vLineKeyboard2 != null) {
                        vLineKeyboard2.bindMotion2Key(0, array.get(info.actIndex, null));
                    }
                    break;
                case 5:
                    if (vLineKeyboard2 != null) {
                        vLineKeyboard2.bindMotion2Key(1, array.get(info.actIndex, null));
                    }
                    break;
                case 6:
                    if (vLineKeyboard2 != null) {
                        vLineKeyboard2.bindMotion2Key(2, array.get(info.actIndex, null));
                    }
                    break;
            }
        }

    }

    /**
     * Builds a fresh list using the same btnIndex numbering that bindButtonInfoList reads. Only
     * keys holding an action are listed, so a panel with nothing bound gives an empty list.
     */
    @Override
    public List<ButtonInfo> getBindButtonInfoList() {
        List<ButtonInfo> buttonInfoList = new ArrayList<>();

        if (vSteeringWheel != null) {
            ActionInfo actionInfo = vSteeringWheel.getBoundCenterMotion();
            if (actionInfo != null) {
                // The middle constructor value is 2 for the wheel's centre key and 0 for every
                // keyboard key.
                buttonInfoList.add(new ButtonInfo(0,2, actionInfo.actIndex));
            }
        }
        if (vLineKeyboard1 != null) {
            // Indexes 0–2 are read without a size check, so the list must hold at least three
            // entries (one per key, null when empty); a shorter list throws
            // IndexOutOfBoundsException.
            List<ActionInfo> actionInfoList = vLineKeyboard1.getBoundMotionList();
            if (actionInfoList.get(0) != null) {
                buttonInfoList.add(new ButtonInfo(1,0, actionInfoList.get(0).actIndex));
            }
            if (actionInfoList.get(1) != null) {
                buttonInfoList.add(new ButtonInfo(2,0, actionInfoList.get(1).actIndex));
            }
            if (actionInfoList.get(2) != null) {
                buttonInfoList.add(new ButtonInfo(3,0, actionInfoList.get(2).actIndex));
            }
        }
        if (vLineKeyboard2 != null) {
            // Same slot layout as the first keyboard, written out as btnIndex 4–6.
            List<ActionInfo> actionInfoList = vLineKeyboard2.getBoundMotionList();
            if (actionInfoList.get(0) != null) {
                buttonInfoList.add(new ButtonInfo(4,0, actionInfoList.get(0).actIndex));
            }
            if (actionInfoList.get(1) != null) {
                buttonInfoList.add(new ButtonInfo(5,0, actionInfoList.get(1).actIndex));
            }
            if (actionInfoList.get(2) != null) {
                buttonInfoList.add(new ButtonInfo(6,0, actionInfoList.get(2).actIndex));
            }
        }

        return buttonInfoList;
    }
}
