/*
 * Plain holder pairing a file name with an integer file type, with no behaviour.
 */
package com.lanbera.neuro.device.bean;

public class BrainPhotoInfo {
    public int fileType;
    public String fileName;
}
