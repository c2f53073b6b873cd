/*
 * Holds the audio/video library that initUnity sends to Unity: group titles and library records,
 * which initUnity fills and serializes to JSON through JsonTricks.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import com.lanbera.neuro.data.entity.AvLibrary;

import java.util.List;

public class ProResource {
    private List<AvGroupArray> groupArray;
    private List<AvLibrary> resList;

    public List<AvGroupArray> getGroupArray() {
        return groupArray;
    }

    public void setGroupArray(List<AvGroupArray> groupArray) {
        this.groupArray = groupArray;
    }

    public List<AvLibrary> geResList() {
        return resList;
    }

    public void setResList(List<AvLibrary> resList) {
        this.resList = resList;
    }

}
