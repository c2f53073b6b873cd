/*
 * Pairs a jsonType code with an integer motionType value.
 */
package com.lanbera.neuro.configuration.program.bean;

public class MotionTypeJsonData {
    public int jsonType;
    public int motionType;
}
