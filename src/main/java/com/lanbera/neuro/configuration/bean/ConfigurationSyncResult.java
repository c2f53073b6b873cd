package com.lanbera.neuro.configuration.bean;

/**
 * Mutable progress report for a configuration sync. It carries a total and a current position, a
 * sync type code, a per-item done flag and the current id. Seven int codes, numbered 0 to 6, name
 * the sync actions.
 */
public class ConfigurationSyncResult {

    public static final int TYPE_FINISH = 0;

    public static final int TYPE_DELETE_LOCAL = 1;

    public static final int TYPE_DELETE_REMOTE = 2;

    public static final int TYPE_UPDATE_REMOTE = 3;

    public static final int TYPE_UPDATE_LOCAL = 4;

    public static final int TYPE_UPLOAD_REMOTE = 5;

    public static final int TYPE_SAVE_LOCAL = 6;

    /**
     * 同步总数
     */
    public int totalCount;

    /**
     * 当前已经同步终端的位置
     */
    public int syncNum;

    /**
     * 同步的方式
     */
    public int syncType;

    /**
     * 本条配置是否同步结束
     */
    public boolean isSynced;

    public int currentId;

    /**
     * currentId is left out of this text.
     */
    @Override
    public String toString() {
        return  "{ totalCount = " + totalCount +
                ", syncNum = " + syncNum +
                ", syncType = " + syncType +
                ", isSynced = " + isSynced +"}";
    }
}
