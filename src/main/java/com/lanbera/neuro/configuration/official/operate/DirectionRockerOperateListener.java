/*
 * Callback for a direction rocker control, reporting an index and angle on change or cancel.
 */
package com.lanbera.neuro.configuration.official.operate;

public interface DirectionRockerOperateListener {

    void onChange(OfficialOperateViewInterface view, int index, float angle);

    void onCancel(OfficialOperateViewInterface view, int index, float angle);
}
