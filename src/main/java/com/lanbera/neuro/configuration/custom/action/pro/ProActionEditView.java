/*
 * Screen operations the pro action editor presenter calls beyond BaseView: closing, the recurrence
 * dialog, brain connection and the name dialog.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.device.bean.StepInfo;

public interface ProActionEditView extends BaseView {

    void finish();

    void showRecurrenceDialog(StepInfo info);

    void startBrainConnect();

    void showActionNameEditDialog();
}
