/*
 * Drives the firmware check screen. It asks UnityInterface to load "FirmwareScene", then links
 * scene events to the connected brain through AppDataManager and the socket receive stream. Scene
 * action 8 sends brain state 1, sends watch flag 1 and requests the structure. Scene action 11
 * sends a jsonType 101 message listing one model index. On the incoming side, a structure reply
 * fills the shared mConfigurationInfo and goes to the scene as JSON. Angle replies become postures
 * for the type 1 entries stored there, and command 9 carries version JSON that is forwarded to the
 * scene. Leaving switches back to "MainScene_1" and sends brain state 2 and watch flag 0.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.program.bean.BaseJsonTypeData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.setting.bean.FirmwareVersionJsonData;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 版本检测
 */
public class FirmwareCheckFragment extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Shared by two socket cases: the structure reply fills it and the angle reply reads its
     * STRUCTURE list. Angles that arrive before any structure reply are matched against whatever
     * STRUCTURE holds at construction.
     */
    private UserConfigurationInfo mConfigurationInfo = new UserConfigurationInfo();
    private AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Cleared in onDestroyView, which first removes any pending callbacks and messages.
     */
    private Handler mHandler;
    /**
     * Holds the single goto-event subscription made by onBackPressed. It is replaced on each back
     * press and disposed when the view is destroyed.
     */
    private Disposable goBackDisposable;

    /**
     * Switches the scene before wiring the click handlers.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        UnityInterface.tellUnityLoadScene("FirmwareScene");
        onViewClick();
    }

    /**
     * Shows loading with an empty message, then subscribes to both event sources. hideLoading is
     * called only in the action 8 case, so the indicator stays up until that action arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading("");

        monitorUnityAction();
        monitorSocketData();
    }

    /**
     * Does not pop the fragment directly. It asks for the main scene, then waits for the next goto
     * event and pops only when that event carries -1. It returns true in every case.
     */
    @Override
    public boolean onBackPressed() {
        UnityInterface.tellUnityLoadScene("MainScene_1");
        // Disposing the earlier subscription first means repeated presses keep at most one
        // listener.
        if (goBackDisposable != null && !goBackDisposable.isDisposed()) {
            goBackDisposable.dispose();
        }
        goBackDisposable = AppDataManager.getUnityGotoEvent()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Timber.e("getUnityGotoEvent");
                        // Only -1 pops the back stack, but the brain commands below run for any
                        // value while connected. onDestroyView sends the same state 2 and watch
                        // flag 0 pair.
                        if (integer == -1) {
                            Navigation.findNavController(imgBack).popBackStack();
                        }
                        if (mDataManager.isBrainConnect()) {
                            mDataManager.commChangeBrainState((short) 2);
                            mDataManager.commWatchStructureChange((byte) 0);
                        }
                    }
                }, new DefaultErrorConsumer());

        return true;
    }

    /**
     * Sends state 2 and watch flag 0 again if the brain is still connected, so they go out even
     * when the view is destroyed without a back press. The goto subscription is disposed before
     * the superclass teardown runs.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDataManager.isBrainConnect()) {
            mDataManager.commChangeBrainState((short) 2);
            mDataManager.commWatchStructureChange((byte) 0);
        }
        if (goBackDisposable != null && !goBackDisposable.isDisposed()) {
            goBackDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Clicks are throttled with Constant's time and unit, so rapid taps fire at most once per
     * window. The back image goes through onBackPressed rather than navigating itself.
     */
    private void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(tvTitle)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Tapping the title forwards this fixed string through the same call that
                        // a command 9 reply uses with its parsed version.
                        String version = "version:1.0.1";
                        UnityInterface.tellUnityGetFirmwareVersion(version);
                    }
                });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_firmware_check;
    }

    /**
     * Events are observed on the main thread, where hideLoading and the dialog run. Only actions 8
     * and 11 act; any other action is only logged.
     */
    public void monitorUnityAction() {
        add(UnityInterface.getUnityActionEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        int action = bundle.getInt("action");
                        Timber.i("action = %d", action);
                        switch (action) {
                            case 8:
                                hideLoading();
                                // When connected, state 1 is sent first and the structure request
                                // is scheduled with a delay argument of 100. Watch flag 1 is sent
                                // right away, so it goes out before the structure request. When
                                // not connected, a connect dialog is shown instead.
                                if (mDataManager.isBrainConnect()) {
                                    mDataManager.commChangeBrainState((short) 1);
                                    Utils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataManager.commGetConfigurationStructure();
                                        }
                                    }, 100);
                                    mDataManager.commWatchStructureChange((byte) 1);
                                } else {
                                    DialogManager.showCommentBrainConnectDialog();
                                }
                                break;
                            case 11:
                                int model_index = bundle.getInt("model_index");

                                List<Integer> upgradeList = new ArrayList<>();
                                upgradeList.add(model_index);
                                // The message is built by hand, e.g. model_index 3 gives
                                // {"jsonType":101,"list":[3]}. The list always holds exactly one
                                // index.
                                String comm = "{\"jsonType\":101,\"list\":" + new Gson().toJson(upgradeList) + "}";
                                Timber.i("model_index = %d  comm : %s", model_index, comm);
                                mDataManager.commSendJsonData(comm);
                                break;
                        }
                    }
                }), LIFECYCLE_DESTROY);

    }

    /**
     * Dispatches on receiveDataBean.command; any command other than the three handled cases is
     * only logged.
     */
    public void monitorSocketData() {
        Timber.i("monitorSocketData");
        add(SocketManager.getSocketReceiveDataEvent()
                .subscribe(new Consumer<ReceiveDataBean>() {
                    @Override
                    public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                        Timber.i("command = %d", receiveDataBean.command);
                        switch (receiveDataBean.command) {
                            case CommDataFactory.COMM_ALL_ANGLE_REP:
                                byte[] anglesBase = receiveDataBean.body;
                                Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(anglesBase));

                                Map<Integer, Float> angles = StructureParse.parseAngle(anglesBase);
                                // A null or empty angle map ends the callback early, so nothing is
                                // sent to the scene.
                                if (angles == null || angles.size() == 0) {
                                    return;
                                }
                                StepInfo stepInfo = new StepInfo();
                                stepInfo.executeTime = 0;
                                stepInfo.delayTime = 0;

                                stepInfo.POSTURE = new ArrayList<>();
                                // Only STRUCTURE entries of type 1 become postures, in STRUCTURE
                                // order. An entry whose moduleId has no angle keeps the angle
                                // ModelPostureInfo was built with. E.g. entries of types 1, 2, 1
                                // with postInfo.moduleId 5, 6, 7 and angles {5: 30.0} give two
                                // postures: 5 at 30.0 and 7 unchanged.
                                for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                                    ModelStructureInfo sInfo = mConfigurationInfo.STRUCTURE.get(i);
                                    if (sInfo.type == 1) {
                                        ModelPostureInfo postInfo = new ModelPostureInfo(sInfo);
                                        if (angles.containsKey(postInfo.moduleId)) {
                                            postInfo.angle = angles.get(postInfo.moduleId);
                                        }
                                        stepInfo.POSTURE.add(postInfo);
                                    }
                                }
                                // The postures are wrapped with code 1003 before serialising. The
                                // executeTime and delayTime set above are not part of this
                                // message.
                                String json = new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE));
                                UnityInterface.tellUnityModulesData(json);
                                break;
                            // The braces give this case its own scope for its locals.
                            case 9: {
                                Timber.d("收到固件版本数据");
                                byte[] firmwareData = receiveDataBean.body;
                                try {
                                    // Decodes the body with the platform default charset and
                                    // parses it twice. The first parse, as BaseJsonTypeData, only
                                    // reads jsonType; only type 101 is parsed again as
                                    // FirmwareVersionJsonData. Any exception, such as malformed
                                    // JSON, is caught and printed, so the subscription keeps
                                    // receiving.
                                    String firmwareJson = new String(firmwareData);
                                    Timber.d("json = %s", firmwareJson);
                                    BaseJsonTypeData typeData = new Gson().fromJson(firmwareJson, BaseJsonTypeData.class);
                                    if (typeData.jsonType == 101) {
                                        FirmwareVersionJsonData mFirmwareVersionJsonData = new Gson().fromJson(firmwareJson, FirmwareVersionJsonData.class);
                                        // Only the first list entry's version is forwarded; a
                                        // missing or empty list sends nothing.
                                        if (mFirmwareVersionJsonData != null && mFirmwareVersionJsonData.list != null && mFirmwareVersionJsonData.list.size() > 0) {
                                            UnityInterface.tellUnityGetFirmwareVersion(mFirmwareVersionJsonData.list.get(0).version);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case CommDataFactory.COMM_TREE_STRUCTURE_REP:
                                byte[] structuresBase = receiveDataBean.body;

                                StringBuilder sb = new StringBuilder("onReceive: ");
                                // Logs the body in 28-byte rows, and a trailing part shorter than
                                // 28 bytes is left out of the log. E.g. 60 bytes give rows 0 and 1
                                // and leave 4 bytes unlogged, though parseConfigurationInfo still
                                // receives the whole array.
                                for (int i = 0; i < structuresBase.length / 28; i++) {
                                    byte[] bytes = new byte[28];
                                    System.arraycopy(structuresBase, i * 28, bytes, 0, 28);
                                    sb.append("\n  ")
                                            .append(i)
                                            .append(" : ")
                                            .append(ByteUtils.toHexStringForLog(bytes));
                                }
                                Timber.i(sb.toString());

                                // Parses into the shared mConfigurationInfo, which later angle
                                // replies read; its structure JSON is then sent to the scene.
                                StructureParse.parseConfigurationInfo(mConfigurationInfo, structuresBase);

                                String structureJson = mConfigurationInfo.getModelStructureJson();
                                Timber.i("newConfigurationInfo json : %s ", structureJson);

                                UnityInterface.tellUnityBrainStructure(structureJson);
                                break;

                        }
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);

    }
}
