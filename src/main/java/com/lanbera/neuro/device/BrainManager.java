/*
 * Holds shared device status for the brain unit: whether a search is running, the connection state
 * and the current operation mode. Each status is a plain field with a getter and a setter. The
 * single instance is created lazily by the holder class the first time getInstance runs, and class
 * initialization makes that creation happen once. Callers push states in and query them later, and
 * nothing here checks that a value belongs to its constant group.
 */
package com.lanbera.neuro.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BrainManager {

    private boolean mBrainSearchState = false;
    /**
     * Starts as DISCONNECT, so isBrainDisconnect is true until a caller sets another state.
     */
    private @BrainConnectState int mBrainConnectState = BrainManager.DISCONNECT;
    @BrainOperateState
    private int mBrainOperateState = OPERATE_IDLE;

    public static final int CONNECTED = 0;
    public static final int DISCONNECT = 1;
    public static final int CONNECTING = 2;
    public static final int DISCONNECTING = 3;

    public static final int OPERATE_IDLE = 1;
    public static final int OPERATE_ROLE = 2;
    public static final int OPERATE_CUSTOM = 3;
    public static final int OPERATE_BRAIN_FIRMWARE_UPDATE = 5;

    /**
     * Source-retained marker with an empty body and no listed values, so it only documents which
     * ints are expected; nothing is checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BrainConnectState {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BrainOperateState {
    }

    private static class SingletonHolder {
        private static BrainManager INSTANCE = new BrainManager();
    }

    public static BrainManager getInstance() {
        return BrainManager.SingletonHolder.INSTANCE;
    }

    public boolean isBrainSearch() {
        return mBrainSearchState;
    }

    public void setBrainSearchState(boolean searchState) {
        this.mBrainSearchState = searchState;
    }

    public void setConnectState(@BrainConnectState int connectState) {
        mBrainConnectState = connectState;
    }

    public @BrainConnectState
    int getConnectState() {
        return mBrainConnectState;
    }

    /**
     * Both isBrainConnected and isBrainDisconnect return false while the state is CONNECTING or
     * DISCONNECTING.
     */
    public boolean isBrainConnected() {
        return mBrainConnectState == BrainManager.CONNECTED;
    }

    public boolean isBrainDisconnect() {
        return mBrainConnectState == BrainManager.DISCONNECT;
    }

    public int getBrainOperateState() {
        return mBrainOperateState;
    }

    public void setBrainOperateState(@BrainOperateState int state) {
        mBrainOperateState = state;
    }
}
