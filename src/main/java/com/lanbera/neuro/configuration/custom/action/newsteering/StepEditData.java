package com.lanbera.neuro.configuration.custom.action.newsteering;

import com.lanbera.neuro.configuration.bean.ModelPostureInfo;

import java.util.ArrayList;

/**
 * What the step editor hands back to the steering home: the servo postures and the wheel rotations
 * of the edited step.
 */
public class StepEditData {
    public ArrayList<ModelPostureInfo> currentStepTempPostureData;
    public ArrayList<ModelPostureInfo> currentStepTempRotateData;
}
