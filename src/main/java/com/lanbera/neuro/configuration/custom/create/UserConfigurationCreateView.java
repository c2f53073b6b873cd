/*
 * Screen callbacks the creation presenter invokes for saving, model readiness, title visibility
 * and captures.
 */
package com.lanbera.neuro.configuration.custom.create;

import com.lanbera.neuro.base.BaseView;

public interface UserConfigurationCreateView extends BaseView{

    void onConfigurationSaveSuccess();

    void onModelInitFinish();

    void setTitleVisibility(int visibility);

    void captureModelPicture(int type);
}
