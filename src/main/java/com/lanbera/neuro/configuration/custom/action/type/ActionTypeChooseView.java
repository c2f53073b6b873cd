/*
 * View contract that adds a callback for when all spline data was uploaded successfully.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import com.lanbera.neuro.base.BaseView;

public interface ActionTypeChooseView extends BaseView {

    void sendAllSplineDataSuccess();
}
