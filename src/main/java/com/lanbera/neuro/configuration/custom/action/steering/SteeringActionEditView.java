/*
 * Callbacks the steering edit presenter uses to drive the screen: module selection and lock
 * changes from Unity, posture angles and push-rotate data from the device, structure changes and
 * rematch results, the guide's focus step, and completion of a save.
 */
package com.lanbera.neuro.configuration.custom.action.steering;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ModelFocusInfo;

import java.util.List;
import java.util.Map;

public interface SteeringActionEditView extends BaseView {

    void showActionNameEditDialog();

    /**
     * 当模块选中状态变化
     */
    void onSelectModuleChanged(int position, boolean checked);

    /**
     * 当模块锁死状态变化
     */
    void onLockModuleChanged(int position, boolean lock);

    void stopPreview();

    void saveAction();

    /**
     * 收到角度数据
     */
    void onReceivePostureData(Map<Integer, Float> result);

    void onReceivePushRotateData(Map<Integer, Integer> rotatesMap);

    /**
     * 当结构有变化时 需要重新配置
     */
    void onConfigurationStructChanged();

    void onRematchSuccess();

    void showSteeringGuideStep4_1(List<ModelFocusInfo> modelFocusInfos);

}
