/*
 * Coordinates the brain's connection and state with the app's matching data through
 * AppDataManager. sendRestorationPostureData pairs each servo in the new structure with its
 * matched servo in the old configuration, computes a restored angle and sends the resulting
 * postures. checkBrainState and swichBrainState gate an action on connection, firmware flag and
 * brain state, and show a toast, dialog or connection request when the action can't go on.
 * checkBrainState also starts the open-brain sequence in sendOpenBrainChange when matching has not
 * yet succeeded.
 */
package com.lanbera.neuro.utils;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.ModelMatchBean;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MatchUtils {

    /**
     * 用户模型当前匹配结果的复原姿态
     */
    public static void sendRestorationPostureData() {
        // Uses the shared helper's new configuration and the shared data manager.
        UserConfigurationOperateHelper operateHelper = UserConfigurationOperateHelper.getInstance();
        sendRestorationPostureData(operateHelper, operateHelper.getNewConfigurationInfo(), AppDataManager.getInstance());
    }

    /**
     * @param mOperateHelper  匹配帮助器
     * @param mConfiguration  本次配置
     * @param mDataManager    数据管理
     */
    public static void sendRestorationPostureData(UserConfigurationOperateHelper mOperateHelper, UserConfigurationInfo mConfiguration, AppDataManager mDataManager) {
        // If the old or new configuration or the match list is missing, the loops are skipped and
        // an empty list is sent.
        List<ModelStructureInfo> oldStructureInfoList = mOperateHelper.getOldConfigurationInfo() == null ? null : mOperateHelper.getOldConfigurationInfo().STRUCTURE;
        List<ModelStructureInfo> newStructureInfoList = mConfiguration == null ? null : mConfiguration.STRUCTURE;

        List<ModelPostureInfo> sendRecurrenceData = new ArrayList<>();
        ModelPostureInfo data;
        //找到匹配成功的舵机数据 并设置相对应的角度
        if (mOperateHelper.mMatchBeanList != null && oldStructureInfoList != null && newStructureInfoList != null) {
            for (int i = 0; i < newStructureInfoList.size(); i++) {
                ModelStructureInfo mStructure = newStructureInfoList.get(i);
                for (int j = 0; j < mOperateHelper.mMatchBeanList.size(); j++) {
                    ModelMatchBean mMatchBean = mOperateHelper.mMatchBeanList.get(j);
                    // A servo in the new structure pairs with a match entry only when the entry is
                    // marked as matched and its currentIndex equals the servo's mIndex. The
                    // entry's oldIndex then selects the old servo.
                    if (mMatchBean == null || !mMatchBean.isMatch || mMatchBean.currentIndex != mStructure.mIndex)
                        continue;

                    for (int k = 0; k < oldStructureInfoList.size(); k++) {
                        ModelStructureInfo mOldStructure = oldStructureInfoList.get(k);
                        if (mOldStructure == null || mMatchBean.oldIndex != mOldStructure.mIndex)
                            continue;
                        // The posture is copied from the structure before the angle is changed, so
                        // its angle is set explicitly afterwards.
                        data = new ModelPostureInfo(mStructure);
                        // The new angle is written into the new structure itself as well as into
                        // the sent posture. For example, old 350 plus offset 20 gives 370 % 360 =
                        // 10. Java's % keeps the sign, so old 10 plus offset -30 gives -20.
                        mStructure.angle = (mOldStructure.angle + mMatchBean.angleOffset) % 360;//旧舵机角度加偏移量
                        data.angle = mStructure.angle;//记录复原后的角度
                        sendRecurrenceData.add(data);
                    }
                }
            }
        }
        Timber.i("sendRecurrenceData = %s", new Gson().toJson(sendRecurrenceData));
        // The list is sent even when it is empty.
        mDataManager.commServoToPosture(sendRecurrenceData);
    }

    /**
     * Returns true only in debug mode, or when the brain is connected, no firmware update is
     * flagged, brain state is not 2 and matching has succeeded. Every other path returns false,
     * after showing a toast, a dialog or a loading view, or after requesting a connection.
     */
    public static <T extends BaseView> boolean checkBrainState(AppDataManager mDataManager, T baseView) {
        Timber.e("checkBrainState");
        if (mDataManager.isBrainDebug) return true;
        if (mDataManager.isBrainConnect()) {
            if (mDataManager.guideCheckFirmwareUpdata == 1) {
                AppDataManager.getInstance().getMainActivity().showPositiveToast(R.string.cr_tcp_firmware_update2, "");
                return false;
            }
            if (mDataManager.getBrainState() != 2) {
                // When matching has not succeeded, it shows loading, clears the cancel flag and
                // sends the open-brain commands, then returns false so the caller does not proceed
                // yet.
                if (!mDataManager.getMachSucess()) {
                    Timber.e("checkBrainState   getBrainState()==2    mDataManager.getMachSucess()==" + mDataManager.getMachSucess());
                    DialogManager.showLoading(mDataManager, baseView);//打开脑
                    mDataManager.setCancleMatch(false);
                    sendOpenBrainChange(mDataManager);
                    return false;
                } else {
                    Timber.e("checkBrainState   mDataManager.getMachSucess()==true");
                    return true;
                }
            } else {
                Timber.e("checkBrainState   getBrainState()==2");
                DialogManager.showBrainStateChangeDialog(baseView, mDataManager);
            }
        } else {
            // When not connected, a connection is requested and false tells the caller to stop for
            // now.
            mDataManager.requestBrainConnect();
            return false;
        }
        return false;
    }

    /**
     * Works like checkBrainState but skips the matching check: a connected brain whose state is
     * not 2 returns true at once.
     */
    public static boolean swichBrainState(AppDataManager mDataManager, BaseView baseView) {
        Timber.e("swichBrainState");
        if (mDataManager.isBrainDebug) return true;
        if (mDataManager.isBrainConnect()) {
            if (mDataManager.guideCheckFirmwareUpdata == 1) {
                AppDataManager.getInstance().getMainActivity().showPositiveToast(R.string.cr_tcp_firmware_update2, "");
                return false;
            }
            if (mDataManager.getBrainState() != 2) {
                Timber.e("swichBrainState   mDataManager.getMachSucess()==true");
                return true;
            } else {
                Timber.e("swichBrainState   getBrainState()==2");
                DialogManager.showBrainStateChangeDialog(baseView, mDataManager);
            }
        } else {
            mDataManager.requestBrainConnect();
            return false;
        }
        return false;
    }

    /**
     * Commands run in this order: switch the brain state to 1 and mirror it locally, turn on
     * structure-change watching, send a full stop unless matching is already running, then request
     * the current configuration structure.
     */
    public static void sendOpenBrainChange(AppDataManager mDataManager) {
        mDataManager.commChangeBrainState((short) 1);//开脑
        mDataManager.setBrainState(1);
        mDataManager.commWatchStructureChange((byte) 1);//监听结构变化
        if (!mDataManager.getMatching()) {
            mDataManager.commFullStop(false, 0);
        }
        mDataManager.commGetConfigurationStructure();
    }
}
