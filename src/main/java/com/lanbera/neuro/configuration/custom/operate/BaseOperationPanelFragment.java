/*
 * A base fragment that keeps four groups of on-screen key layouts (steering wheels, cross
 * keyboards, switch buttons and line keyboards) and binds motions to their keys. In editing,
 * chooseKey2Bind takes a touch point and radius, finds the nearest free key within reach in each
 * searched group, stores the match in the shared target fields and highlights it.
 * bind2TargetKey(ActionInfo) then binds the motion to whatever was stored and clears every target,
 * so each binding needs a fresh chooseKey2Bind first. The other bind2TargetKey overload binds by
 * explicit group and index without touching the target fields. setState pushes the edit or
 * operation mode to every layout, and DefaultEditListener forwards layout drag events to the
 * host's EditListener.
 */
package com.lanbera.neuro.configuration.custom.operate;

import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.widget.ActionExecuteView;
import com.lanbera.neuro.widget.CircleRegion;
import com.lanbera.neuro.widget.CrossKeyboardLayout;
import com.lanbera.neuro.widget.LineKeyboardLayout;
import com.lanbera.neuro.widget.MotionSwitchButton;
import com.lanbera.neuro.widget.SteeringWheelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public abstract class BaseOperationPanelFragment extends BaseFragment {

    /**
     * Mode codes passed to every layout by setState. The fragment starts in STATE_OPERATION.
     */
    public final static int STATE_EDIT = 0;
    public final static int STATE_OPERATION = 1;

    /**
     * Host callbacks for keys used in operation state. It stays null until setOperationListener is
     * called.
     */
    public OperationListener mOperationListener;
    /**
     * Target of DefaultEditListener's forwarding. While it is null, drag events are dropped.
     */
    public EditListener mEditListener;
    /**
     * The position of a layout in its list is the view index used by the target fields and by the
     * bind2TargetKey overload.
     */
    public List<SteeringWheelLayout> steeringWheelViewList = new ArrayList<>();
    public List<CrossKeyboardLayout> crossKeyboardViewList = new ArrayList<>();
    public List<MotionSwitchButton> switchButtonList = new ArrayList<>();
    public List<LineKeyboardLayout> lineKeyboardViewList = new ArrayList<>();

    /**
     * Group of the last matched key: 0 cross, 1 switch, 2 line, 3 steering, -1 none. Each search
     * writes it, so after getTargetKey it holds the result of the last group searched with a
     * non-empty list. bind2TargetKey reads it only for steering motions.
     */
    public int targetKeyType = -1;
    /**
     * Each view/key pair stores the matched layout and key in one group; -1 means that group has
     * no target.
     */
    public int targetCrossKeyIndex = -1;
    public int targetCrossViewIndex = -1;
    public int targetSwitchKeyIndex = -1;
    public int targetSwitchViewIndex = -1;
    public int targetLineKeyIndex = -1;
    public int targetLineViewIndex = -1;
    public int targetSteeringKeyIndex = -1;
    public int targetSteeringViewIndex = -1;

    //编辑状态
    public int mState = STATE_OPERATION;

    public int getState() {
        return mState;
    }

    /**
     * Applies the mode to the layouts in the lists at call time. Layouts added afterwards do not
     * receive it from here.
     */
    public void setState(int state) {
        mState = state;
        Timber.i("setState: " + state);

        for (int i = 0; i < crossKeyboardViewList.size(); i++) {
            crossKeyboardViewList.get(i).setState(state);
        }
        for (int i = 0; i < steeringWheelViewList.size(); i++) {
            steeringWheelViewList.get(i).setState(state);
        }

        for (int i = 0; i < switchButtonList.size(); i++) {
            switchButtonList.get(i).setState(state);
        }
        for (int i = 0; i < lineKeyboardViewList.size(); i++) {
            lineKeyboardViewList.get(i).setState(state);
        }
    }

    /**
     * 选中待绑定的按键
     *
     * @param type   按键类型
     * @param xPoint 区域 x
     * @param yPoint 区域 y
     * @param radius 半径
     */
    public void chooseKey2Bind(int type, int xPoint, int yPoint, int radius) {
        // In this method type 2 selects the steering-wheel centre keys, which are recorded as
        // targetKeyType 3. Any other value searches the cross, switch and line groups together.
        Timber.i("chooseKey2Bind: type = " + type+" x = "+xPoint+" y = "+yPoint+" radius = "+radius);
        if(type == 2){
            getTargetSteeringWheelIndex(xPoint, yPoint, radius);
            for (int i = 0; i < steeringWheelViewList.size(); i++) {
                // Only the matched wheel is highlighted. Every other wheel gets -1 to clear its
                // highlight, and when nothing matched the view index is -1, so all of them are
                // cleared.
                if (i == targetSteeringViewIndex) {
                    steeringWheelViewList.get(i).setTargetKeyBackImage(targetSteeringKeyIndex);
                } else {
                    steeringWheelViewList.get(i).setTargetKeyBackImage(-1);
                }
            }
        }else{
            getTargetKey(xPoint, yPoint, radius);
        }
    }

    /**
     * 绑定 motion 到选中按键
     *
     * @param motionInfo 动作信息
     */
    public boolean bind2TargetKey(ActionInfo motionInfo) {
        // A motion of actType 2 can only go to a steering-wheel centre key, and only when the last
        // search matched one. Other motions go to the cross, switch and line targets.
        Timber.i("bind2TargetKey: Motion type = "+motionInfo.actType+" targetKeyType = "+targetKeyType);
        boolean hasTarget = false;
        if(motionInfo.actType == 2){
            if (targetKeyType == 3) {
                hasTarget = true;
                steeringWheelViewList.get(targetSteeringViewIndex).bindMotion2CenterKey(motionInfo);
            }
        }else{
            // The three group checks are independent. If getTargetKey recorded targets in more
            // than one group, the motion is bound to each of them and true is returned.
            if (targetCrossViewIndex != -1 && targetCrossKeyIndex !=-1) {
                hasTarget = true;
                Timber.i("bind2TargetKey: crossKeyboard "+(" targetCrossViewIndex = "+targetCrossViewIndex + " targetCrossKeyIndex = "+targetCrossKeyIndex));
                crossKeyboardViewList.get(targetCrossViewIndex).bindMotion2Key(targetCrossKeyIndex, motionInfo);
            }
            if (targetSwitchViewIndex != -1 && targetSwitchKeyIndex !=-1) {
                hasTarget = true;
                Timber.i("bind2TargetKey: switchButton "+(" targetSwitchViewIndex = "+targetSwitchViewIndex + " targetSwitchKeyIndex = "+targetSwitchKeyIndex));
                // A switch button has a single key, so only the view index selects it.
                switchButtonList.get(targetSwitchViewIndex).bindMotion2Key(motionInfo);
            }
            if (targetLineViewIndex != -1 && targetLineKeyIndex !=-1) {
                hasTarget = true;
                Timber.i("bind2TargetKey lineKeyboard "+(" targetLineViewIndex = "+targetLineViewIndex + " targetLineKeyIndex = "+targetLineKeyIndex));
                lineKeyboardViewList.get(targetLineViewIndex).bindMotion2Key(targetLineKeyIndex, motionInfo);
            }
        }

        //重置目标按键信息
        targetKeyType = -1;
        targetSteeringViewIndex = -1;
        targetSteeringKeyIndex = -1;
        targetCrossViewIndex = -1;
        targetCrossKeyIndex = -1;
        targetSwitchViewIndex = -1;
        targetSwitchKeyIndex = -1;
        targetLineViewIndex = -1;
        targetLineKeyIndex = -1;
        return hasTarget;
    }

    /**
     * 绑定 motion 到指定按键
     *
     * @param keyType    按键类型 (0 十字, 1 开关, 2 直线, 3 方向盘)
     * @param viewIndex  按键组索引
     * @param keyIndex   按键索引
     * @param motionInfo 动作信息
     */
    public boolean bind2TargetKey(int keyType, int viewIndex, int keyIndex, ActionInfo motionInfo) {
        // The view index must fall inside the group's list. Cross keys must be 0–3 and line keys
        // 0–2, while steering and switch ignore keyIndex. An unknown type or an index out of range
        // returns false and binds nothing.
        boolean hasTarget = false;
        switch (keyType) {
            case 3:
                if (steeringWheelViewList != null && steeringWheelViewList.size() > 0 && viewIndex >= 0 && viewIndex < steeringWheelViewList.size()) {
                    Timber.i("bind2TargetKey: crossKeyboard "+(" targetCrossViewIndex = "+viewIndex + " targetCrossKeyIndex = "+keyIndex));
                    steeringWheelViewList.get(viewIndex).bindMotion2CenterKey(motionInfo);
                    hasTarget = true;
                }
                break;
            case 0:
                if (crossKeyboardViewList != null && crossKeyboardViewList.size() > 0 && viewIndex >= 0 && viewIndex < crossKeyboardViewList.size()) {
                    if (keyIndex >= 0 && keyIndex < 4) {
                        Timber.i("bind2TargetKey: crossKeyboard "+(" targetCrossViewIndex = "+viewIndex + " targetCrossKeyIndex = "+keyIndex));
                        crossKeyboardViewList.get(viewIndex).bindMotion2Key(keyIndex, motionInfo);
                        hasTarget = true;
                    }
                }
                break;
            case 2:
                if (lineKeyboardViewList != null && lineKeyboardViewList.size() > 0 && viewIndex >= 0 && viewIndex < lineKeyboardViewList.size()) {
                    if (keyIndex >= 0 && keyIndex < 3) {
                        Timber.i("bind2TargetKey: crossKeyboard "+(" targetCrossViewIndex = "+viewIndex + " targetCrossKeyIndex = "+keyIndex));
                        lineKeyboardViewList.get(viewIndex).bindMotion2Key(keyIndex, motionInfo);
                        hasTarget = true;
                    }
                }
                break;
            case 1:
                if (switchButtonList != null && switchButtonList.size() > 0 && viewIndex >= 0 && viewIndex < switchButtonList.size()) {
                    Timber.i("bind2TargetKey: crossKeyboard "+(" targetCrossViewIndex = "+viewIndex + " targetCrossKeyIndex = "+keyIndex));
                    switchButtonList.get(viewIndex).bindMotion2Key(motionInfo);
                    hasTarget = true;
                }
                break;
            default:
                break;
        }
        return hasTarget;
    }

    public abstract List<ButtonInfo> getBindButtonInfoList();

    /**
     * Each group is searched and its highlights refreshed before the next group runs. Each group
     * keeps its own nearest match, so up to three keys (one cross, one switch and one line) can be
     * highlighted and later bound at once.
     */
    public void getTargetKey(int xPoint, int yPoint, int radius) {
        getTargetCrossKeyIndex(xPoint, yPoint, radius);
        Timber.i("getTargetKey: crossKeyboardView size = " + crossKeyboardViewList.size());
        for (int i = 0; i < crossKeyboardViewList.size(); i++) {
            if (i == targetCrossViewIndex) {
                crossKeyboardViewList.get(i).setTargetKeyBackImage(targetCrossKeyIndex);
            } else {
                crossKeyboardViewList.get(i).setTargetKeyBackImage(-1);
            }
        }
        getTargetSwitchButtonIndex(xPoint, yPoint, radius);
        for (int i = 0; i < switchButtonList.size(); i++) {
            if (i == targetSwitchViewIndex) {
                switchButtonList.get(i).setTargetKeyBackImage(targetSwitchKeyIndex);
            } else {
                switchButtonList.get(i).setTargetKeyBackImage(-1);
            }
        }
        getTargetLineKeyIndex(xPoint, yPoint, radius);
        for (int i = 0; i < lineKeyboardViewList.size(); i++) {
            if (i == targetLineViewIndex) {
                lineKeyboardViewList.get(i).setTargetKeyBackImage(targetLineKeyIndex);
            } else {
                lineKeyboardViewList.get(i).setTargetKeyBackImage(-1);
            }
        }
    }

    /**
     * 获取点击点最近的十字按键键区
     *
     * @param xPoint 点击点的x坐标
     * @param yPoint 点击点的y坐标
     * @param radius 点击半径
     */
    public void getTargetCrossKeyIndex(int xPoint, int yPoint, int radius) {
        // With no cross keyboards, the method returns without resetting the cross target fields.
        if (crossKeyboardViewList == null || crossKeyboardViewList.size() == 0) {
            return;
        }
        List<Long> tempDistanceList = new ArrayList<>();
        // Reach is the touch radius plus the radius of the first key region of the first layout,
        // and every key is assumed to share that radius. Squared values are compared to avoid a
        // square root. For example, radius 20 and key radius 30 give 50, so validDistance is 2500.
        // A key 30 away in x and 40 in y scores 900 + 1600 = 2500 and is accepted, while 30 and 41
        // score 2581 and are rejected.
        int distancePoint = radius + crossKeyboardViewList.get(0).getMotionKeyRegionList().get(0).radius;
        long validDistance = distancePoint * distancePoint;
        for (int i = 0; i < crossKeyboardViewList.size(); i++) {
            CrossKeyboardLayout rl = crossKeyboardViewList.get(i);
            List<ActionInfo> motionInfoList = rl.getBoundMotionList();
            List<CircleRegion> circleRegionList = rl.getMotionKeyRegionList();
            for (int j = 0; j < circleRegionList.size(); j++) {
                CircleRegion ar = circleRegionList.get(j);
                // The bound-motion list is indexed alongside the region list. Keys that already
                // carry a motion get Long.MAX_VALUE so they can never be chosen.
                if (motionInfoList.get(j) != null) {
                    tempDistanceList.add(Long.MAX_VALUE);
                } else {
                    tempDistanceList.add((long) ((ar.x - xPoint) * (ar.x - xPoint) + (ar.y - yPoint) * (ar.y - yPoint)));
                }
            }
        }
        // The min is taken over all cross keys in every layout, flattened in list order.
        long minDistance = Collections.min(tempDistanceList);
        Timber.i("getTargetCrossKeyIndex: validDistance = "+validDistance+" minDistance = "+minDistance);
        int index = -1;
        // Long.MAX_VALUE as the minimum means every cross key is already bound.
        if (minDistance == Long.MAX_VALUE) {
            targetKeyType = -1;
            targetCrossKeyIndex = -1;
            targetCrossViewIndex = -1;
        } else if (minDistance > validDistance) {
            targetKeyType = -1;
            targetCrossKeyIndex = -1;
            targetCrossViewIndex = -1;
        } else {
            // indexOf returns the first equal entry, so ties go to the earlier layout and key. The
            // flat index assumes four regions per layout; for example, index 9 maps to view 2, key
            // 1.
            index = tempDistanceList.indexOf(minDistance);
            targetCrossViewIndex = index / 4;
            targetCrossKeyIndex = index % 4;
            targetKeyType = 0;
        }
        Timber.i("getTargetCrossKeyIndex: index = " + index + " view index = " + targetCrossViewIndex + " key index = " + targetCrossKeyIndex);
    }

    /**
     * 获取点击点最近的开关按键
     *
     * @param xPoint 点击点的x坐标
     * @param yPoint 点击点的y坐标
     * @param radius 点击半径
     */
    public void getTargetSwitchButtonIndex(int xPoint, int yPoint, int radius) {
        if (switchButtonList == null || switchButtonList.size() == 0) {
            return;
        }

        List<Long> tempDistanceList = new ArrayList<>();
        // A switch button has one key region, so the distance list holds one entry per button and
        // its index is the view index.
        int distancePoint = radius + switchButtonList.get(0).getKeyRegion().radius;
        long validDistance = distancePoint * distancePoint;
        for (int i = 0; i < switchButtonList.size(); i++) {
            CircleRegion ar = switchButtonList.get(i).getKeyRegion();
            // A button that already has a centre motion is excluded by the Long.MAX_VALUE
            // distance.
            if (switchButtonList.get(i).getBoundCenterMotion() != null) {
                tempDistanceList.add(Long.MAX_VALUE);
            } else {
                tempDistanceList.add((long) ((ar.x - xPoint) * (ar.x - xPoint) + (ar.y - yPoint) * (ar.y - yPoint)));
            }
        }

        long minDistance = Collections.min(tempDistanceList);
        Timber.i("getTargetSwitchButtonIndex: validDistance = "+validDistance+" minDistance = "+minDistance);
        int index = -1;
        if (minDistance == Long.MAX_VALUE) {
            targetSwitchViewIndex = -1;
            targetSwitchKeyIndex = -1;
            targetKeyType = -1;
        } else if (minDistance > validDistance) {
            targetSwitchViewIndex = -1;
            targetSwitchKeyIndex = -1;
            targetKeyType = -1;
        } else {
            index = tempDistanceList.indexOf(minDistance);
            targetSwitchViewIndex = index;
            // The key index is always 0 because there is only one key per button.
            targetSwitchKeyIndex = 0;
            targetKeyType = 1;
        }
        Timber.i("getTargetSwitchButtonIndex: index = " + index + " view index = " + targetSwitchViewIndex + " key index = " + targetSwitchKeyIndex);
    }

    /**
     * 获取点击点最近的直线按键键区
     *
     * @param xPoint 点击点的x坐标
     * @param yPoint 点击点的y坐标
     * @param radius 点击半径
     */
    public void getTargetLineKeyIndex(int xPoint, int yPoint, int radius) {
        if (lineKeyboardViewList == null || lineKeyboardViewList.size() == 0) {
            return;
        }
        List<Long> tempDistanceList = new ArrayList<>();
        // The same search as for cross keys, with the first layout's first region radius defining
        // reach for every line key.
        int distancePoint = radius + lineKeyboardViewList.get(0).getMotionKeyRegionList().get(0).radius;
        long validDistance = distancePoint * distancePoint;
        for (int i = 0; i < lineKeyboardViewList.size(); i++) {
            LineKeyboardLayout rl = lineKeyboardViewList.get(i);
            List<ActionInfo> motionInfoList = rl.getBoundMotionList();
            List<CircleRegion> circleRegionList = rl.getMotionKeyRegionList();
            for (int j = 0; j < circleRegionList.size(); j++) {
                CircleRegion ar = circleRegionList.get(j);
                if (motionInfoList.get(j) != null) {
                    tempDistanceList.add(Long.MAX_VALUE);
                } else {
                    tempDistanceList.add((long) ((ar.x - xPoint) * (ar.x - xPoint) + (ar.y - yPoint) * (ar.y - yPoint)));
                }
            }
        }

        long minDistance = Collections.min(tempDistanceList);
        Timber.i("getTargetLineKeyIndex: validDistance = "+validDistance+" minDistance = "+minDistance);
        int index = -1;
        if (minDistance == Long.MAX_VALUE) {
            targetLineViewIndex = -1;
            targetLineKeyIndex = -1;
            targetKeyType = -1;
        } else if (minDistance > validDistance) {
            targetLineViewIndex = -1;
            targetLineKeyIndex = -1;
            targetKeyType = -1;
        } else {
            index = tempDistanceList.indexOf(minDistance);
            // The flat index assumes three regions per line layout; for example, index 7 maps to
            // view 2, key 1.
            targetLineViewIndex = index / 3;
            targetLineKeyIndex = index % 3;
            targetKeyType = 2;
        }
        Timber.i("getTargetLineKeyIndex: index = " + index + " view index = " + targetLineViewIndex + " key index = " + targetLineKeyIndex);
    }

    /**
     * 获取点击点最近的方向盘中心按键
     *
     * @param xPoint 点击点的x坐标
     * @param yPoint 点击点的y坐标
     * @param radius 点击半径
     */
    public void getTargetSteeringWheelIndex(int xPoint, int yPoint, int radius) {
        if (steeringWheelViewList == null || steeringWheelViewList.size() == 0) {
            return;
        }

        List<Long> tempDistanceList = new ArrayList<>();
        // Only each wheel's centre key is a candidate, and wheels whose centre is already bound
        // are skipped.
        int distancePoint = radius + steeringWheelViewList.get(0).getCenterKeyRegion().radius;
        long validDistance = distancePoint * distancePoint;
        for (int i = 0; i < steeringWheelViewList.size(); i++) {
            CircleRegion ar = steeringWheelViewList.get(i).getCenterKeyRegion();
            if (steeringWheelViewList.get(i).getBoundCenterMotion() != null) {
                tempDistanceList.add(Long.MAX_VALUE);
            } else {
                tempDistanceList.add((long) ((ar.x - xPoint) * (ar.x - xPoint) + (ar.y - yPoint) * (ar.y - yPoint)));
            }
        }

        long minDistance = Collections.min(tempDistanceList);
        Timber.i("getTargetSteeringWheelIndex: validDistance = "+validDistance+" minDistance = "+minDistance);
        int index = -1;
        if (minDistance == Long.MAX_VALUE) {
            targetSteeringViewIndex = -1;
            targetSteeringKeyIndex = -1;
            targetKeyType = -1;
        } else if (minDistance > validDistance) {
            targetSteeringViewIndex = -1;
            targetSteeringKeyIndex = -1;
            targetKeyType = -1;
        } else {
            index = tempDistanceList.indexOf(minDistance);
            targetSteeringViewIndex = index;
            targetSteeringKeyIndex = 0;
            // The steering match is recorded as type 3, the code that bind2TargetKey(ActionInfo)
            // checks for actType 2 motions.
            targetKeyType = 3;
        }
        Timber.i("getTargetSteeringWheelIndex: index = " + index + " view index = " + targetSteeringViewIndex + " key index = " + targetSteeringKeyIndex);
    }

    /**
     * Host side of editing events. DefaultEditListener passes the two int values it receives from
     * a layout straight into these two int parameters.
     */
    public interface EditListener {
        /**
         * 按键拖动监听
         *
         * @param actionInfo 动作信息
         */
        void onBoundKeyDragging(ActionInfo actionInfo, int index, int type);

        /**
         * 按键位置发生变化
         *
         * @param actionInfo 动作信息
         */
        void onBoundKeyChanged(ActionInfo actionInfo, int index, int type);
    }

    /**
     * Operation-state callbacks. keyType and viewIndex identify the group and the layout within
     * it, and the drag callbacks also carry a key index and a strength value.
     */
    public interface OperationListener {
        /**
         * 操作状态按键点击监听
         */
        boolean onBoundKeyClick(int keyType, int viewIndex, boolean isIntercepted, ActionInfo actionInfo, ActionExecuteView actionExecuteView);

        /**
         * 操作状态按键按下监听
         */
        boolean onBoundKeyPress(int keyType, int viewIndex, boolean isIntercepted, ActionInfo actionInfo, ActionExecuteView actionExecuteView);

        /**
         * 动作开始拖拽监听
         */
        boolean onBoundKeyStartDrag(int keyType, int viewIndex, int keyIndex, double strength, ActionInfo actionInfo);

        /**
         * 动作拖拽中监听
         */
        boolean onBoundKeyDragging(int keyType, int viewIndex, int keyIndex, double strength, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> modelPostureMap);

        /**
         * 动作停止拖拽
         */
        boolean onBoundKeyStopDrag(int keyType, int viewIndex, int keyIndex, double strength, ActionInfo actionInfo);
    }

    /**
     * 默认的按键编辑监听器
     * 将各按键组的拖动事件转发给 mEditListener
     */
    public class DefaultEditListener implements SteeringWheelLayout.EditListener, CrossKeyboardLayout.CrossKeyboardEditListener,
            MotionSwitchButton.MotionSwitchButtonEditListener, LineKeyboardLayout.LineKeyboardEditListener {
        /**
         * A single instance satisfies all four layout edit interfaces and so can be registered on
         * every layout. It is an inner class, so it reads mEditListener when each event arrives,
         * and a listener set later still receives events.
         */
        @Override
        public void onBoundKeyDragging(ActionInfo actionInfo, int x, int y) {
            if (mEditListener != null) {
                mEditListener.onBoundKeyDragging(actionInfo, x, y);
            }
        }

        @Override
        public void onBoundKeyChanged(ActionInfo actionInfo, int x, int y) {
            if (mEditListener != null) {
                mEditListener.onBoundKeyChanged(actionInfo, x, y);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding done by
     * DefaultEditListener.
     */
    public void setEditListener(EditListener listener) {
        mEditListener = listener;
    }

    /**
     * Replaces any earlier operation listener.
     */
    public void setOperationListener(OperationListener listener) {
        mOperationListener = listener;
    }
}
