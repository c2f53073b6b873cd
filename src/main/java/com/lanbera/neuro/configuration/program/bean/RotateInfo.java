/*
 * Pairs an integer mIndex with an integer forward value; GraphInfo and ModelRotateJsData hold
 * lists of these.
 */
package com.lanbera.neuro.configuration.program.bean;

public class RotateInfo {

    public int mIndex;
    public int forward;
}
