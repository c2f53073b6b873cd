/*
 * Callback for a click control: start and stop of a press at an index, or its cancellation.
 */
package com.lanbera.neuro.configuration.official.operate;

public interface OfficialClickOperateListener {

    void onStart(OfficialOperateViewInterface view, int index);
    void onStop(OfficialOperateViewInterface view, int index);

    void onCancel(OfficialOperateViewInterface view, int index);
}
