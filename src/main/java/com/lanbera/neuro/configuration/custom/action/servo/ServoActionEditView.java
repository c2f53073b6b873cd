/*
 * Declares the operations an editing screen for servo actions must offer to the code that drives
 * it: motion preview and its end, saving, renaming, receiving posture data, refreshing pose items
 * and showing a guide step.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ModelFocusInfo;

import java.util.List;
import java.util.Map;

public interface ServoActionEditView extends BaseView {
    void startMotionPreview();

    void saveAction();

    void showActionNameEditDialog();

    void onReceivePostureData(Map<Integer, Float> postureData);

    void setViewOnPreviewFinish();

    void refreshAllPoseItemView(int refreshIndex);

    void showServoGuideStep2_2(List<ModelFocusInfo> focusInfo);
}
