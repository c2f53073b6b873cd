/*
 * The presenter invokes each callback after a response whose result is 200.
 */
package com.lanbera.neuro.buildmod.publishmod;

import com.lanbera.neuro.base.BaseView;

public interface ApplyModView extends BaseView {

    void selectTitleSuccess();
    void applyBuildSuccess();
}
