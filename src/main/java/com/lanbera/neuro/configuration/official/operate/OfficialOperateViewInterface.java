/*
 * Lets an operate view that can switch modes be enabled, disabled or stopped.
 */
package com.lanbera.neuro.configuration.official.operate;

public interface OfficialOperateViewInterface {
    void setEnable(boolean enable);

    void stopExecute();
}
