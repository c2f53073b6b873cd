/*
 * Holds a list of entries, each tying a face index to a JPG name and an audio name.
 */
package com.lanbera.neuro.device.bean;

import java.util.List;

public class VerifaceSourceInfo {
    public List<VerifaceSourceFileInfo> list;

    public static class VerifaceSourceFileInfo {
        public int faceIndex;
        public String jpgName;
        public String audioName;
    }
}
