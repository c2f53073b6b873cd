/*
 * Callbacks the presenter delivers on the main thread: module selection and lock changes from
 * UnityInterface events, corrected device posture and rotation maps, and rematch success.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import com.lanbera.neuro.base.BaseView;

import java.util.Map;

public interface SteeringActionEditView extends BaseView {

    void onSelectModuleChanged(int index, boolean isSelected);
    void onLockModuleChanged(int index, boolean isLock);

    void onReceivePostureData(Map<Integer, Float> postureMap);
    void onReceivePushRotateData(Map<Integer, Integer> rotateDatas);

    void onRematchSuccess();
}
