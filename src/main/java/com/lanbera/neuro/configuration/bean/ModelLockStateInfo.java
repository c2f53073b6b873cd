package com.lanbera.neuro.configuration.bean;

/**
 * Plain pairing of a module index with its lock flag, where true means locked.
 */
public class ModelLockStateInfo {
    /**
     * 模组的索引
     */
    public int mIndex;

    /**
     * 模组的锁定状态，true 为锁定状态
     */
    public boolean lockState;


}
