/*
 * Plain holder of one module's rotation: its id, direction flag, speed and mark.
 */
package com.lanbera.neuro.configuration.bean;

public class RotateModule {
    public int moduleId;
    public boolean forward;
    public int speed;
    public int rotateMark;
}
