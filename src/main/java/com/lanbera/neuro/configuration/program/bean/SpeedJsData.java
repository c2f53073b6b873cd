/*
 * Holds a speed value as a string rather than as a number.
 */
package com.lanbera.neuro.configuration.program.bean;

public class SpeedJsData {

    public String speed;
}
