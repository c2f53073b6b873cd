/*
 * Keeps the state of the official configuration being worked on in one shared instance: the loaded
 * configuration, its old structure info, and a new structure info to compare against it. The two
 * match methods pass the stored old info to the base class. setOfficialConfiguration wipes all
 * current state before it stores the configuration, so the two info objects must be set after it.
 * The most recent official model id is kept in User_SP, not in memory.
 */
package com.lanbera.neuro.data.operate;

import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.sp.User_SP;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OfficialConfigurationOperateHelper extends BaseConfigurationOperateHelper {
    public List<Integer> unUpload2BrainServoIndex = new ArrayList<>();


    public static OfficialConfigurationOperateHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class creates the instance the first time getInstance touches it, and class
     * initialization makes sure that happens only once.
     */
    private static class SingletonHolder {
        private static OfficialConfigurationOperateHelper INSTANCE = new OfficialConfigurationOperateHelper();
    }


    public void setRecentOfficialModelId(int officialModelID) {
        User_SP.setRecentOfficialModelId(officialModelID);
    }

    public int getRecentOfficialModelId() {
        return User_SP.getRecentOfficialModelId();
    }


    public OfficialConfiguration2 mOfficialConfiguration;

    public OfficialConfiguration2 getOfficialConfiguration() {
        Timber.i("getOfficialConfiguration");
        return mOfficialConfiguration;
    }

    public void setOfficialConfiguration(OfficialConfiguration2 configuration) {
        Timber.i("setOfficialConfiguration");
        clearCurrentOperateData();
        mOfficialConfiguration = configuration;
    }


    public OfficialConfigurationInfo mOldConfigurationInfo;

    public OfficialConfigurationInfo getOfficialConfigurationInfo() {
        return mOldConfigurationInfo;
    }

    public void setOfficialConfigurationInfo(OfficialConfigurationInfo configurationInfo) {
        this.mOldConfigurationInfo = configurationInfo;
    }


    public OfficialConfigurationInfo mNewConfigurationInfo;

    public void setNewOfficialConfigurationInfo(OfficialConfigurationInfo newConfigurationInfo) {
        this.mNewConfigurationInfo = newConfigurationInfo;
    }

    public OfficialConfigurationInfo getNewOfficialConfigurationInfo() {
        return mNewConfigurationInfo;
    }

    @Override
    public List<ModelStructureInfo> getNewStructureList() {
        // Without new info, a fresh empty list is returned, so callers can iterate over it but
        // anything they add to it is not kept.
        if (mNewConfigurationInfo == null) {
            return new ArrayList<>();
        } else {
            return mNewConfigurationInfo.STRUCTURE;
        }
    }

    @Override
    public BaseConfigurationInfo getOldConfigurationInfo() {
        return mOldConfigurationInfo;
    }

    public boolean matchBaseStructure2(OfficialConfigurationInfo newConfigurationInfo) {
        return super.matchBaseStructure2(newConfigurationInfo, mOldConfigurationInfo);
    }

    public boolean matchBaseStructure(OfficialConfigurationInfo newConfigurationInfo) {
        return super.matchBaseStructure(newConfigurationInfo, mOldConfigurationInfo);
    }


    @Override
    public void clearCurrentOperateData() {
        Timber.i("clearCurrentOperateData");
        // The base class state is cleared first, then the three fields held here are set to null.
        super.clearCurrentOperateData();
        mNewConfigurationInfo = null;
        mOldConfigurationInfo = null;
        mOfficialConfiguration = null;
    }
}
