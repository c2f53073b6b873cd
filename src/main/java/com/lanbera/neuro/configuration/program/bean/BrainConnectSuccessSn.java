/*
 * Plain data holder pairing a brain serial string with a long time value.
 */
package com.lanbera.neuro.configuration.program.bean;

public class BrainConnectSuccessSn {
    public String brain_sn;
    public long time;
}
