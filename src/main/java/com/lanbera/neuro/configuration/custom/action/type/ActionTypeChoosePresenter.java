/*
 * Drives the upload of servo interpolation (spline) data to the brain for the action-type chooser
 * screen. monitorConfigurationStruct listens for structure-match results. On a match it either
 * asks the user to confirm posture restoration first or, once that has been confirmed, collects
 * the stored actions and hands the servo actions to a lazily created UserMatchUtils.
 * UserMatchUtils reports back through the SendDataListener callbacks, which this presenter turns
 * into loading, timeout-toast and success calls on the view. The helper is torn down in
 * onHostDestroyView and recreated on next use.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.custom.menu.UserMatchUtils;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.unity.UnityInterface;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ActionTypeChoosePresenter extends RxMvpPresenter<ActionTypeChooseView> implements UserMatchUtils.SendDataListener {

    /**
     * Shared singleton data manager; it also holds the posture-confirmed flag that decides whether
     * the restoration dialog is shown.
     */
    private AppDataManager mDataManager;

    private UserConfigurationOperateHelper mOperateHelper;
    private UserMatchUtils userMatchUtils;

    public AppDataManager getAppDataManager() {
        return mDataManager;
    }

    public ActionTypeChoosePresenter() {
        mDataManager = AppDataManager.getInstance();
        // The operate helper at index 0 is cast to UserConfigurationOperateHelper; it supplies the
        // stored configuration and the unuploaded servo index set that is cleared before each
        // upload.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    }

    /**
     * Creates the helper on first use and registers this presenter as its listener; the helper's
     * constructor already subscribes to spline replies, so creating it also starts listening.
     */
    private UserMatchUtils initUserMatchUtils() {
        if (userMatchUtils==null){
            userMatchUtils= new UserMatchUtils(this);
            userMatchUtils.setSendDataListener(this);
        }
        return  userMatchUtils;
    }

    @Override
    public void sendDataType(int what) {
        switch (what){
            case 0:
                if (getView() != null) {
                    getView().showLoading("");
                }
                break;
            case 1:
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showNegativeToast(R.string.cr_custom_sr_action_timeout, "");
                    Timber.i("插值发送失败");
                }
                break;
            case 2:
                if (getView() != null) {
                    getView().hideLoading();
                    getView().sendAllSplineDataSuccess();
                }
                break;
        }
    }

    @Override
    public void brainReplySendRestorationData(ReceiveDataBean data) {
        // A reply counts as failed only when its body is non-empty and starts with 0x00; a body of
        // {0x00} gives false, while {0x01} or an empty body gives true.
        boolean isSendSplineDataSuccess = (data.body.length > 0
                && data.body[0] == 0x00) ? false : true;
        Timber.i("isSendSplineDataSuccess = %b", isSendSplineDataSuccess);
        // Each reply counts down the helper's pending reply count and settles or restarts its
        // timeout.
        initUserMatchUtils().sendDataIsSuccess(isSendSplineDataSuccess);
    }

    /**
     * 监听当前大脑配置状态
     */
    public void monitorConfigurationStruct() {
        Timber.i("monitorConfigurationStruct");
        Disposable mConfigurationIsMatch = SocketManager.getStructureMatchResultEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer isMatch) throws Exception {
                        Timber.d("isMatch = %d", isMatch);
                        // Codes other than 0 and 1 are ignored.
                        switch (isMatch) {
                            case 0: //拼装与固件不匹配
                                hideRestorationDialog();
                                break;
                            case 1: //拼装与固件匹配
                                //判断是否已确认位姿还原,若位姿已经确认过,则直接发送插值
                                if (!mDataManager.getBackGroundMachsucess()) {
                                    showRestorationDialog();  //显示位姿还原弹窗
                                } else {
                                    sendServoSplineData();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new DefaultErrorConsumer());
        // Tying the subscription to LIFECYCLE_DESTROY disposes it together with the presenter.
        add(mConfigurationIsMatch, LIFECYCLE_DESTROY);
    }


    public void showRestorationDialog() {
        initUserMatchUtils().showRestorationDialog(new UserMatchUtils.RestorationListener() {
            @Override
            public void onfirmClick() {

            }

            @Override
            public void onDelayfirmClick() {
                // Recording the confirmation means later matches skip the dialog and send data
                // directly.
                mDataManager.setBackGroundMachsucess(true);
                sendServoSplineData();
            }
        },mDataManager.getMainActivity());
    }

    public void sendServoSplineData() {
        // The 3D refresh runs whenever sending was not refused, including when there were no servo
        // actions to send.
        if (sendAllServoSplineData(getActionList()) ) {
            //刷新3D
            UnityInterface.modelCameraMatchProcessFinished(3);
        }
    }

    public List<ActionInfo> getActionList() {
        // A new list is built on each call from the stored old configuration, filtered through the
        // helper's getCorrectActionList.
        List<ActionInfo> actionList = new ArrayList<>();
        UserConfigurationInfo config = mOperateHelper.getOldConfigurationInfo();
        Timber.d("mConfigurationInfo : %s", new Gson().toJson(config));
        actionList.addAll(mOperateHelper.getCorrectActionList(config.ACTIONS));
        Timber.d("getActionList : %s", new Gson().toJson(actionList));
        return actionList;
    }

    public boolean sendAllServoSplineData(List<ActionInfo> actionList) {
        // Nothing is sent in brain debug mode or without a brain connection; returning false then
        // skips the 3D refresh.
        if (mDataManager.isBrainDebug) return false;

        if (!mDataManager.isBrainConnect()) {
            return false;
        }

        List<ActionInfo> servoActionList = new ArrayList<>();
        mOperateHelper.unUpload2BrainServoIndex.clear();
        for (int i = 0; i < actionList.size(); i++) {
            ActionInfo info = actionList.get(i);
            Timber.d("sendServoSplineData " + i + " : " + new Gson().toJson(info));
            // Only actType 0 actions with at least two steps are uploaded; of the actions (type 0,
            // 3 steps), (type 0, 1 step) and (type 1, 5 steps), only the first is kept, so the
            // count is 1.
            if (info.actType == 0 && info.STEP != null && info.STEP.size() > 1) {
                servoActionList.add(info);
            }
        }
        int servoActionCount = servoActionList.size();
        Timber.i("servoActionCount = %d", servoActionCount);
        // With nothing to upload no reply will come, so success is reported to the view at once.
        if (servoActionCount == 0) {
            if (getView()!=null){
                getView().sendAllSplineDataSuccess();
            }
            return true;
        }

        // Returns true before any reply arrives; the real outcome comes later through
        // sendDataType.
        initUserMatchUtils().commUploadAllServoSplineData(servoActionList);
        return true;
    }



    public void hideRestorationDialog(){
        initUserMatchUtils().hideRestorationDialog();
    }


    @Override
    protected void onHostDestroyView() {
        super.onHostDestroyView();
        Timber.i("onHostDestroyView");
        // Clearing pending messages and dialogs, then dropping the helper, makes the next
        // initUserMatchUtils build a fresh helper, handler and reply subscription.
        if (userMatchUtils!=null){
            userMatchUtils.clearHandler();
        }
        userMatchUtils=null;
    }


}
