/*
 * Declares what the common operate presenter needs from its screen: reactions to the exit, rebind
 * and stop events, plus factories that give each kind of panel widget its operate listener.
 */
package com.lanbera.neuro.configuration.official.operate;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.widget.ArmCircleRocker;
import com.lanbera.neuro.widget.ArmLineRocker;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.SensorOperateButton;
import com.lanbera.neuro.widget.TwoLinkArmRocker;

public interface OfficialCommonOperateView extends BaseView {
    /**
     * Called when the official exit event 20600 (Constant.EVENT_OFFICIAL_EXIT) arrives.
     */
    void exitCommonOperateView();

    /**
     * Called on the main thread after a structure match rebinds the buttons, before the servo
     * actions are uploaded again.
     */
    void preButtonCommandList();

    /**
     * Called on the main thread for any structure-match result other than 1, after the unlocked
     * stop has been scheduled.
     */
    void stopExecuteAll();

    OfficialClickOperateListener createClickButtonOperateListener();

    ArmCircleRocker.OnOperateListener createArmRockerOperateListener();

    ArmLineRocker.OnOperateListener createArmLineRockerOperateListener();

    TwoLinkArmRocker.OnOperateListener createTwoLinkArmRockerOperateListener();

    MarsRoverArmRocker.OnOperateListener createMarsRoverArmRockerOperateListener();

    OfficialDirectionOperateLayout.OperationListener createDirectionOperateListener();

    DirectionRockerOperateListener createDirectionRockerOperateListener();

    OfficialPressButton.OnOperateListener createPressButtonOperateListener();

    SensorOperateButton.OnOperateListener createSensorOperateListener();

    OfficialSwitchViewListener createSwitchViewListener();

}
