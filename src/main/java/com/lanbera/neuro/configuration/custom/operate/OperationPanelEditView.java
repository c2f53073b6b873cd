/*
 * Screen callbacks from the presenter: one on a model structure change, one to bind the reloaded
 * actions to the saved button map.
 */
package com.lanbera.neuro.configuration.custom.operate;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;

import java.util.List;
import java.util.Map;

public interface OperationPanelEditView extends BaseView {
  void onConfigurationStructChanged();
  void bindActionToButton(List<ActionInfo> mActionList, Map<String, List<ButtonInfo>> buttonsMap);
}
