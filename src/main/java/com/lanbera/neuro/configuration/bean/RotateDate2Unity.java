/*
 * Plain holder of a turn module id, a joystick step and per-module rotation settings.
 */
package com.lanbera.neuro.configuration.bean;

import java.util.List;

public class RotateDate2Unity {
    public int TurnModuleId;
    public int JoystickStep;
    public List<RotateModule> rotateModules;
}
