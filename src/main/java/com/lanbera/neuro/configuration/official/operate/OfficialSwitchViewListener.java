/*
 * Notified with the view that switched, plus its old and new mode.
 */
package com.lanbera.neuro.configuration.official.operate;

public interface OfficialSwitchViewListener {
    void onModeChanged(OfficialOperateViewInterface view, int oldMode, int newMode);
}
