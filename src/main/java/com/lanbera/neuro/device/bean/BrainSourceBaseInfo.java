/*
 * Plain holder with a single public integer file type and no behaviour.
 */
package com.lanbera.neuro.device.bean;

public class BrainSourceBaseInfo {
    public int fileType;
}
