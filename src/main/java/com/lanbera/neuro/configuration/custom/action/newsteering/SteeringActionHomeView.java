package com.lanbera.neuro.configuration.custom.action.newsteering;

import com.lanbera.neuro.base.BaseView;

public interface SteeringActionHomeView extends BaseView {

    /**
     * step is the step index (1 forward, 2 backward, 3 left, 4 right).
     */
    void setStepView(int step, boolean isHasData);

    void editStepDataSuccess(StepEditData stepEditData);

    void saveAction(boolean isExit);

    void finish();

    void onConfigurationStructChanged();

    void onRematchSuccess();
}
