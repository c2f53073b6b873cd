/*
 * Holds a compass direction and an angle as two integers.
 */
package com.lanbera.neuro.configuration.program.bean;

public class CompassJsData {

    public int direction;
    public int angle;
}
