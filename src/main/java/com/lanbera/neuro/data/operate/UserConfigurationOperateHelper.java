/*
 * Keeps one process-wide instance that holds the state of the user model being edited: the stored
 * configuration record, its parsed configuration (the "old" one, which is edited), a newer
 * configuration, action selections, graphical program parameters and the match mode.
 * setUserConfiguration wipes the record, both configurations, the actions and the graphic list
 * before storing the new record, so it must come before setUserConfigurationInfo and the action
 * setters. removeActionAndCorrectButtons edits the old configuration in place.
 * saveConfigurationInfo then writes it to a new timestamped JSON file and points the record at
 * that file. Structure matching hands the old configuration to the base class.
 */
package com.lanbera.neuro.data.operate;

import com.google.gson.Gson;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.sp.User_SP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class UserConfigurationOperateHelper extends BaseConfigurationOperateHelper {
    private List<GraphicalProgram> mGraphicList;

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only once, on
     * the first call to getInstance.
     */
    private static class SingletonHolder {
        private static UserConfigurationOperateHelper INSTANCE = new UserConfigurationOperateHelper();
    }

    private UserConfigurationOperateHelper() {}

    public static UserConfigurationOperateHelper getInstance() {
        return UserConfigurationOperateHelper.SingletonHolder.INSTANCE;
    }

    private UserConfigurationInfo mOldConfigurationInfo, mNewConfigurationInfo;
    private UserConfiguration mUserConfiguration;
    public List<Integer> unUpload2BrainServoIndex = new ArrayList<>();
    public ActionInfo mCurrentAction, mNewAction, mUpdateAction;
    /**
     * Both start at 0 and are set together by saveGraphicalParam; clearCurrentOperateData does not
     * reset them.
     */
    public int mGraphicalProgramId = 0, mEditMode = 0;
    public int matchMode;

    public void saveGraphicalParam(int graphicalProgramId, int editMode) {
        this.mGraphicalProgramId = graphicalProgramId;
        this.mEditMode = editMode;
    }

    public void setGraphicList(List<GraphicalProgram> pGraphicList) {
        // The helper keeps its own list and copies the caller's entries into it, so later changes
        // to the caller's list are not seen here; null or empty input leaves an empty list.
        if (mGraphicList == null) mGraphicList = new ArrayList<>();
        mGraphicList.clear();
        if (pGraphicList != null && pGraphicList.size() > 0) {
            mGraphicList.addAll(pGraphicList);
        }
        Timber.e("setGraphicList = %s", mGraphicList == null ? "null" : new Gson().toJson(mGraphicList));
    }

    /**
     * 设置用户最近使用的模型
     */
    public void setRecentUserModelId(int pUserModelId) {
        User_SP.setRecentUserModelId(pUserModelId);
    }

    /**
     * 获取用户最近使用的模型
     */
    public int getRecentUserModelId() {
        return User_SP.getRecentUserModelId();
    }

    /**
     * 最近的操作模型数据
     */
    public void setUserConfiguration(UserConfiguration pUserConfiguration) {
        // Clearing has to come first, because clearCurrentOperateData also nulls
        // mUserConfiguration and would otherwise wipe the record just set.
        clearCurrentOperateData();//清除上次之前操作过的数据
        this.mUserConfiguration = pUserConfiguration;
    }

    public UserConfiguration getUserConfiguration() {
        return mUserConfiguration;
    }

    /**
     * 最近的模型配置数据
     */
    public void setUserConfigurationInfo(UserConfigurationInfo pUserConfigurationInfo) {
        this.mOldConfigurationInfo = pUserConfigurationInfo;
    }

    @Override
    public UserConfigurationInfo getOldConfigurationInfo() {
        return mOldConfigurationInfo;
    }

    /**
     * 最新的模型配置数据
     */
    public void setNewConfigurationInfo(UserConfigurationInfo pUserConfigurationInfo) {
        this.mNewConfigurationInfo = pUserConfigurationInfo;
    }

    public UserConfigurationInfo getNewConfigurationInfo() {
        return mNewConfigurationInfo;
    }

    @Override
    public List<ModelStructureInfo> getNewStructureList() {
        // Returns a fresh empty list when no new configuration is set, otherwise the
        // configuration's own STRUCTURE list, not a copy.
        return mNewConfigurationInfo == null ? new ArrayList<>() : mNewConfigurationInfo.STRUCTURE;
    }

    /**
     * mOldConfigurationInfo must be set, since it is dereferenced without a check. Only the first
     * action whose actIndex matches is removed. Buttons are cleaned only if an action was actually
     * removed. Example: deleting a type-1 action with actIndex 5 removes the first ACTIONS entry
     * with actIndex 5, then every ButtonInfo with actIndex 5 in each BUTTONS list.
     */
    public void removeActionAndCorrectButtons(ActionInfo delAction) {
        if (delAction != null) {
            ActionInfo removedActionInfo = null;
            // actType 3 is looked up in ACTIONSPRO; every other type is looked up in ACTIONS.
            if (delAction.actType == 3) {// 处理高级动作
                if (mOldConfigurationInfo.ACTIONSPRO != null) {
                    final Iterator<ProActionInfo> proAcionIter = mOldConfigurationInfo.ACTIONSPRO.iterator();
                    while (proAcionIter.hasNext()) {
                        final ProActionInfo proAction = proAcionIter.next();
                        if (proAction != null && proAction.actIndex == delAction.actIndex) {
                            // The element is removed through the collection, not the iterator, so
                            // the loop must break right away. With standard Java collections, a
                            // further next() would throw ConcurrentModificationException.
                            mOldConfigurationInfo.ACTIONSPRO.remove(proAction);
                            removedActionInfo = proAction;
                            break;
                        }
                    }
                }
            } else {
                // 处理基本动作
                if (mOldConfigurationInfo.ACTIONS != null) {
                    final Iterator<ActionInfo> actionInfoIterator = mOldConfigurationInfo.ACTIONS.iterator();
                    while (actionInfoIterator.hasNext()) {
                        ActionInfo actionInfo = actionInfoIterator.next();
                        if (actionInfo != null && actionInfo.actIndex == delAction.actIndex) {
                            mOldConfigurationInfo.ACTIONS.remove(actionInfo);
                            removedActionInfo = actionInfo;
                            break;
                        }
                    }
                }
            }
            if (removedActionInfo != null) {
                if (!(mOldConfigurationInfo.BUTTONS == null || mOldConfigurationInfo.BUTTONS.size() <= 0)) {
                    for (String key : mOldConfigurationInfo.BUTTONS.keySet()) {
                        List<ButtonInfo> buttonList = mOldConfigurationInfo.BUTTONS.get(key);
                        final Iterator<ButtonInfo> iterator = buttonList.iterator();
                        while (iterator.hasNext()) {
                            final ButtonInfo buttonInfo = iterator.next();
                            if (buttonInfo.actIndex == delAction.actIndex) {
                                // Unlike the action loops, this one keeps going after a match, so
                                // it removes through the iterator to drop every button bound to
                                // the deleted action.
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    //保存配置到本地json文件
    public boolean saveConfigurationInfo() throws Exception {
        // A write happens only when an old configuration exists and the file currently named in
        // the record is deleted first; mUserConfiguration must be non-null.
        if (mOldConfigurationInfo != null
                && FileManager.delFile(Constant.USER_MODEL_LOCAL_XML_PATH + mUserConfiguration.model_xml_local_path)) {
            String mInfoJson = mOldConfigurationInfo.toJson();
            Timber.i("saveUserConfiguration: %s", mInfoJson);
            // The timestamp has one-second resolution and uses the default locale.
            String mFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String mRelativePath = Constant.USER_MODEL_LOCAL_XML_PATH;
            // The name is relative to USER_MODEL_LOCAL_XML_PATH, for example model_id 12 gives
            // "12_" plus the timestamp plus ".json". Storing it in the record lets the next save
            // delete this file.
            String filePath = mUserConfiguration.model_id + "_" + mFileName + ".json";
            if (FileManager.writeString2File(mRelativePath, filePath, mInfoJson)) {
                mUserConfiguration.model_xml_local_path = filePath;
                SyncUserConfigurationModel.setDBSycnState(mUserConfiguration);
                mUserConfiguration.is_xml_sync = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Checks pInfo against the current old configuration through the base-class comparison.
     */
    public boolean matchBaseStructure2(UserConfigurationInfo pInfo) {
        return super.matchBaseStructure2(pInfo, mOldConfigurationInfo);
    }

    public boolean matchBaseStructure(UserConfigurationInfo pInfo) {
        return super.matchBaseStructure(pInfo, mOldConfigurationInfo);
    }

    /**
     * 设置新的匹配方式
     */
    public void setMatchMode(int newMatchMode) {
        Timber.d("setMatchMode = %d", newMatchMode);
        this.matchMode = newMatchMode;
    }

    /**
     * 获取匹配方式
     */
    public int getMatchMode() {
        return matchMode;
    }

    @Override
    public void setMatchBeanList(List<ModelMatchBean> matchBeanList) {
        // An existing list is refilled in place, so anyone holding its reference sees the new
        // entries. Passing null then throws NullPointerException from addAll; with no existing
        // list, the caller's list itself is adopted.
        if (mMatchBeanList != null) {
            mMatchBeanList.clear();
            mMatchBeanList.addAll(matchBeanList);
        } else {
            mMatchBeanList = matchBeanList;
        }
    }

    @Override
    public List<ModelMatchBean> getMatchBeanList() {
        return mMatchBeanList;
    }

    public void setCurrentAction(ActionInfo action) {
        this.mCurrentAction = action;
    }

    public ActionInfo getCurrentAction() {
        return mCurrentAction;
    }

    public void setNewCreatedAction(ActionInfo action) {
        this.mNewAction = action;
    }

    public ActionInfo getNewCreatedAction() {
        return mNewAction;
    }

    public void setUpdateAction(ActionInfo action) {
        this.mUpdateAction = action;
    }


    public ActionInfo getUpdateAction() {
        return mUpdateAction;
    }


    @Override
    public void clearCurrentOperateData() {
        super.clearCurrentOperateData();
        Timber.e("user clearCurrentOperateData");
        mUserConfiguration = null;
        mOldConfigurationInfo = null;
        mNewConfigurationInfo = null;
        mCurrentAction = null;
        mNewAction = null;
        mUpdateAction = null;
        mGraphicList = null;
    }
}
