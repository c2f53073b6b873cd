/*
 * Shows an operation panel with two four-way cross keyboards and two switch buttons, and maps them
 * onto one button index range from 0 to 9: 0–3 are the left keyboard's top, left, bottom and right
 * keys, 4–7 are the same keys on the right keyboard, and 8 and 9 are the two switch buttons.
 * initView sends every key click, key press and switch change to mOperationListener with that
 * index. bindButtonInfoList puts the stored ButtonInfo and ActionInfo lists onto the views, and
 * getBindButtonInfoList reads the views back into new ButtonInfo objects. Binding does nothing
 * until both lists are set, and initData runs it again once the views exist, so lists handed over
 * earlier still reach the views.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.os.Bundle;
import android.util.SparseArray;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.widget.ActionExecuteView;
import com.lanbera.neuro.widget.CrossKeyboardLayout;
import com.lanbera.neuro.widget.MotionSwitchButton;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 *功能描述： 面板三
 */
public class OperationPanelThreeFragment extends BaseOperationPanelFragment {

    private static final String TAG = "OperationPanelThreeFragment";

    /**
     * The four view fields are filled by OperationPanelThreeFragment_ViewBinding and set back to
     * null by its unbind, which is why the other methods check them for null.
     */
    @BindView(R.id.v_cross_keyboard_left)
    CrossKeyboardLayout vCrossKeyboardLeft;
    @BindView(R.id.v_switch_button1)
    MotionSwitchButton vSwitchButton1;
    @BindView(R.id.v_switch_button2)
    MotionSwitchButton vSwitchButton2;
    @BindView(R.id.v_cross_keyboard_right)
    CrossKeyboardLayout vCrossKeyboardRight;

    /**
     * Saved button-to-action bindings; each entry's btnIndex picks a key in the 0–9 range and its
     * actIndex names an entry of mActionList.
     */
    private List<ButtonInfo> mBindButtonInfoList;
    /**
     * The actions that can be bound, looked up by their actIndex when bindButtonInfoList runs.
     */
    private List<ActionInfo> mActionList;

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("initView");

        isOnViewCreated = false;
        isRemoveAlreadyChild = true;

        // All four views get their own DefaultEditListener instance.
        vCrossKeyboardRight.setEditListener(new DefaultEditListener());
        vCrossKeyboardLeft.setEditListener(new DefaultEditListener());
        vSwitchButton1.setEditListener(new DefaultEditListener());
        vSwitchButton2.setEditListener(new DefaultEditListener());

        // Left keyboard keys report button indices 0 (top), 1 (left), 2 (bottom) and 3 (right).
        // The second argument is 0 for every cross-keyboard key, while the switch buttons pass 1.
        vCrossKeyboardLeft.setClickListener(new CrossKeyboardLayout.CrossKeyboardClickListener() {
            @Override
            public boolean onTopKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                // With no listener, or no action bound to the key, the callback returns false and
                // nothing is forwarded; otherwise it returns the listener's result.
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(0, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onTopKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(0, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(1, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(1, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onBottomKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(2, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onBottomKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(2, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(3, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(3, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }
        });
        // Right keyboard keys use the same pattern shifted by four: 4 (top), 5 (left), 6 (bottom)
        // and 7 (right).
        vCrossKeyboardRight.setClickListener(new CrossKeyboardLayout.CrossKeyboardClickListener() {
            @Override
            public boolean onTopKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(4, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onTopKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(4, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(5, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onLeftKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(5, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onBottomKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(6, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onBottomKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(6, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyClicked(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyClick(7, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }

            @Override
            public boolean onRightKeyPressed(ActionInfo actionInfo, boolean isEdit, ActionExecuteView actionExecuteView) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(7, 0, isEdit, actionInfo, actionExecuteView);
                }
                return false;
            }
        });
        // The first switch button is index 8 with second argument 1. A state change goes through
        // onBoundKeyPress only, and no ActionExecuteView is passed.
        vSwitchButton1.setStateChangeListener(new MotionSwitchButton.MotionSwitchButtonStateChangeListener() {
            @Override
            public boolean onStateChanged(ActionInfo actionInfo, boolean isEdit) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(8, 1, isEdit, actionInfo, null);
                }
                return false;
            }
        });
        // The second switch button is index 9 and otherwise behaves like the first.
        vSwitchButton2.setStateChangeListener(new MotionSwitchButton.MotionSwitchButtonStateChangeListener() {
            @Override
            public boolean onStateChanged(ActionInfo actionInfo, boolean isEdit) {
                if (mOperationListener != null && actionInfo != null) {
                    return mOperationListener.onBoundKeyPress(9, 1, isEdit, actionInfo, null);
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // Clearing before adding keeps each list at exactly these views when initData runs more
        // than once, instead of adding the same views again.
        crossKeyboardViewList.clear();
        crossKeyboardViewList.add(vCrossKeyboardLeft);
        crossKeyboardViewList.add(vCrossKeyboardRight);
        switchButtonList.clear();
        switchButtonList.add(vSwitchButton1);
        switchButtonList.add(vSwitchButton2);

        // setState runs after the lists are filled, so a base-class step that walks
        // crossKeyboardViewList or switchButtonList sees both keyboards and both switches.
        setState(mState);
        // Applies any bindings that were set before the views were created.
        bindButtonInfoList();

    }



    @Override
    public boolean onBackPressed() {
        // Returning false leaves back navigation to the caller.
        return false;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_operation_panel_three;
    }

    /**
     * Replaces both lists and binds them to the views at once. Passing null for either list makes
     * the binding step do nothing.
     */
    public void bindButtonInfoList(List<ButtonInfo> bindButtonInfoList, List<ActionInfo> actions) {
        mBindButtonInfoList = bindButtonInfoList;
        mActionList = actions;
        bindButtonInfoList();
    }

    /**
     * Only stores the list. bindButtonInfoList() must be called afterwards, and it only has an
     * effect once mActionList is also set.
     */
    public void setBindButtonInfoList(List<ButtonInfo> bindButtonInfoList) {
        mBindButtonInfoList = bindButtonInfoList;

    }

    /**
     * Only stores the actions, with the same rule as setBindButtonInfoList: the views change only
     * on a later bindButtonInfoList() call.
     */
    public void setActionInfoList(List<ActionInfo> actions) {
        mActionList = actions;
    }

    /**
     * Views are bound only when both lists are present. Keys with no ButtonInfo entry are left
     * unchanged, because only listed btnIndex values are visited.
     */
    public void bindButtonInfoList() {
        if (mBindButtonInfoList != null && mActionList != null) {
            // Indexes the actions by actIndex so each button finds its action without scanning the
            // list. If two actions share an actIndex, the later one in mActionList wins.
            SparseArray<ActionInfo> actionInfoSparseArray = new SparseArray<>();
            for (ActionInfo actInfo : mActionList) {
                // An actIndex with no matching action yields null from get(..., null), and that
                // null is passed on to bindMotion2Key.
                actionInfoSparseArray.put(actInfo.actIndex, actInfo);
            }
            for (ButtonInfo bInfo : mBindButtonInfoList) {
                // The keyboard slot order differs from the button index order. Slot 0 is button
                // 0/4 (top), slot 2 is button 1/5 (left), slot 1 is button 2/6 (bottom), and slot
                // 3 is button 3/7 (right). For example, btnIndex 5 binds slot 2 of the right
                // keyboard.
                switch (bInfo.btnIndex) {
                    case 0:
                        if (vCrossKeyboardLeft != null) {
                            vCrossKeyboardLeft.bindMotion2Key(0, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    // btnIndex 1 goes to slot 2, not slot 1. getBindButtonInfoList reverses the
                    // same swap, so reading back gives the original indices.
                    case 1:
                        if (vCrossKeyboardLeft != null) {
                            vCrossKeyboardLeft.bindMotion2Key(2, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 2:
                        if (vCrossKeyboardLeft != null) {
                            vCrossKeyboardLeft.bindMotion2Key(1, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 3:
                        if (vCrossKeyboardLeft != null) {
                            vCrossKeyboardLeft.bindMotion2Key(3, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 4:
                        if (vCrossKeyboardRight != null) {
                            vCrossKeyboardRight.bindMotion2Key(0, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 5:
                        if (vCrossKeyboardRight != null) {
                            vCrossKeyboardRight.bindMotion2Key(2, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 6:
                        if (vCrossKeyboardRight != null) {
                            vCrossKeyboardRight.bindMotion2Key(1, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 7:
                        if (vCrossKeyboardRight != null) {
                            vCrossKeyboardRight.bindMotion2Key(3, actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    // The switch buttons have a single binding each, so no slot is given.
                    case 8:
                        if (vSwitchButton1 != null) {
                            vSwitchButton1.bindMotion2Key(actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    case 9:
                        if (vSwitchButton2 != null) {
                            vSwitchButton2.bindMotion2Key(actionInfoSparseArray.get(bInfo.actIndex, null));
                        }
                        break;
                    // A btnIndex outside 0–9 is ignored without error.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public List<ButtonInfo> getBindButtonInfoList() {
        List<ButtonInfo> buttonInfoList = new ArrayList<>();
        if (vCrossKeyboardLeft != null) {
            List<ActionInfo> actionInfos = vCrossKeyboardLeft.getBoundMotionList();
            // getBoundMotionList is read at positions 0 to 3, so it must have at least four
            // entries. A null entry means the key is unbound and gets no ButtonInfo.
            if (actionInfos.get(0) != null) {
                buttonInfoList.add(new ButtonInfo(0, 0, actionInfos.get(0).actIndex));
            }
            // Slot 2 is read back as button 1 (and slot 1 as button 2), which is the reverse of
            // the mapping in bindButtonInfoList. An action in slot 2 with actIndex 7 becomes
            // ButtonInfo(1, 0, 7).
            if (actionInfos.get(2) != null) {
                buttonInfoList.add(new ButtonInfo(1, 0, actionInfos.get(2).actIndex));
            }
            if (actionInfos.get(1) != null) {
                buttonInfoList.add(new ButtonInfo(2, 0, actionInfos.get(1).actIndex));
            }
            if (actionInfos.get(3) != null) {
                buttonInfoList.add(new ButtonInfo(3, 0, actionInfos.get(3).actIndex));
            }
        }
        if (vCrossKeyboardRight != null) {
            List<ActionInfo> actionInfos = vCrossKeyboardRight.getBoundMotionList();
            if (actionInfos.get(0) != null) {
                buttonInfoList.add(new ButtonInfo(4, 0, actionInfos.get(0).actIndex));
            }
            if (actionInfos.get(2) != null) {
                buttonInfoList.add(new ButtonInfo(5, 0, actionInfos.get(2).actIndex));
            }
            if (actionInfos.get(1) != null) {
                buttonInfoList.add(new ButtonInfo(6, 0, actionInfos.get(1).actIndex));
            }
            if (actionInfos.get(3) != null) {
                buttonInfoList.add(new ButtonInfo(7, 0, actionInfos.get(3).actIndex));
            }
        }
        // Switch buttons are stored with second argument 1, matching the value their listeners
        // pass.
        if (vSwitchButton1 != null) {
            ActionInfo actionInfo = vSwitchButton1.getBoundCenterMotion();
            if (actionInfo != null) {
                buttonInfoList.add(new ButtonInfo(8, 1, actionInfo.actIndex));
            }
        }
        if (vSwitchButton2 != null) {
            ActionInfo actionInfo2 = vSwitchButton2.getBoundCenterMotion();
            if (actionInfo2 != null) {
                buttonInfoList.add(new ButtonInfo(9, 1, actionInfo2.actIndex));
            }
        }
        // Entries come out in button order 0 to 9 with unbound keys skipped. An empty list means
        // no view was available or nothing was bound.
        return buttonInfoList;
    }
}
