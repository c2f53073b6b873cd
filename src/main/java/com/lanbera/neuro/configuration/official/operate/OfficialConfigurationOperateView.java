/*
 * Screen contract that the official-configuration operate presenter drives.
 */
package com.lanbera.neuro.configuration.official.operate;

import com.lanbera.neuro.base.BaseView;

public interface OfficialConfigurationOperateView extends BaseView {

    void onRematchSuccess();

}
