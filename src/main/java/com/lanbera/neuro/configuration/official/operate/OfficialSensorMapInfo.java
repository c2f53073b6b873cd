/*
 * Mutable panel state for one model: its index, its type, its current button state and its image
 * resources; the presenter creates each entry with state 0 and two drawables.
 */
package com.lanbera.neuro.configuration.official.operate;

import java.util.List;

public class OfficialSensorMapInfo {
    public int modelIndex;

    public int modelType;

    public int state; // 按键的状态

    public List<Integer> imageResList;

    public OfficialSensorMapInfo(int modelIndex, int modelType, int state, List<Integer> imageResList) {
        this.modelIndex = modelIndex;
        this.modelType = modelType;
        this.state = state;
        this.imageResList = imageResList;
    }
}
