/*
 * Callback contract through which the presenter reports whether switching to a mod configuration
 * succeeded, passing its actions and programs on success.
 */
package com.lanbera.neuro.buildmod.publishmod;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.List;

public interface SelectModActionView extends BaseView {
    void swichModSuccess(UserConfiguration configuration, List<ActionInfo> mActionList, List<GraphicalProgram> mGraphicList);

    void swichModFailed();
}
