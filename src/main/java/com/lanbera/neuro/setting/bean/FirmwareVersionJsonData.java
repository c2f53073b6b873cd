/*
 * Holds firmware version data: a jsonType code and a list of entries, each carrying an mIndex, a
 * build number and a version string.
 */
package com.lanbera.neuro.setting.bean;

import java.util.List;

public class FirmwareVersionJsonData {

    public int jsonType;
    public List<ModelFirmwareVersionJsonData> list;

    public static class ModelFirmwareVersionJsonData {
        public int mIndex;
        public int build;
        public String version;
    }
}
