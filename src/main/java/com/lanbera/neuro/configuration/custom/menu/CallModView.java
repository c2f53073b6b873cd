/*
 * Callbacks that CallModPresenter uses to report a saved copy, a mod switch result and a build's
 * configuration list back to the screen.
 */
package com.lanbera.neuro.configuration.custom.menu;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.List;

public interface CallModView extends BaseView {
    void callModToLocalSuccess();

    /**
     * actionList can be null; graphicalList holds only the programs whose state is neither 2 nor
     * 3.
     */
    void swichModSuccess(UserConfiguration configuration, List<ActionInfo> actionList,List<GraphicalProgram> graphicalList, int position);

    /**
     * 切换mod失败
     */
    void swichModFailed();

    void getBuildModListSuccess(List<UserConfiguration> userConfigurations);
}
