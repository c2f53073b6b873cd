/*
 * Pairs a jsonType code with an integer camera value.
 */
package com.lanbera.neuro.configuration.program.bean;

public class BrainCameraStateJsonData {
    public int jsonType;
    public int camera;
}
