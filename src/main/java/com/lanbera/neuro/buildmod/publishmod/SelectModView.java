/*
 * Callback the presenter uses to hand the filtered configuration list to the screen.
 */
package com.lanbera.neuro.buildmod.publishmod;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.List;

public interface SelectModView extends BaseView{
    void successUserConfiguration(List<UserConfiguration> list);
}
