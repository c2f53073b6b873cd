/*
 * Settings menu for the brain device, with throttled rows for network setup, firmware upgrade and
 * cache clearing. Navigation is handed to a MyListener that the host sets through setListener;
 * when none is set, those rows do nothing. Cache clearing and the state-switch dialog send a state
 * change through AppDataManager, show loading and post a timeout on a shared main-thread Handler.
 * Incoming socket packets with command 104 store the reported state and, on state 1 or 50, cancel
 * those timeouts and finish the flow. Pending timeouts are dropped in onDestroyView.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.BrainManager;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.DialogManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class BrainMenuFragment extends BaseFragment {

    @BindView(R.id.img_clear_brain_cache)
    ImageView imgClearBrainCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear_brain_cache)
    LinearLayout llClearBrainCache;
    @BindView(R.id.ll_network_setting)
    LinearLayout llNetworkSetting;
    @BindView(R.id.ll_firmware_upgrade)
    LinearLayout llFirmwareUpgrade;
    /**
     * Assigned in initView before any subscription is made, because the click and socket callbacks
     * dereference it.
     */
    private AppDataManager mDataManager;
    /**
     * Created lazily on the main looper and shared by the 3-second cache timeout and the 5-second
     * state-switch timeout, so one removeCallbacksAndMessages(null) cancels both.
     */
    private Handler mHandler;
    /**
     * Stays null until setListener is called, so every use checks it first.
     */
    private MyListener myListener;

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_menu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataManager = AppDataManager.getInstance();
        monitorBrainOperateState();
        onViewClick();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onViewClick() {
        // throttleFirst passes only the first click in each throttle window, so a double tap opens
        // one screen, not two.
        RxView.clicks(llNetworkSetting)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (myListener != null) {
                            myListener.gotoSetBrainNetwork();
                        }
                    }
                });
        RxView.clicks(llFirmwareUpgrade)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Without a connection, only the connect prompt is shown and no state is
                        // checked.
                        if (!mDataManager.isBrainConnect()) {
                            DialogManager.showCommentBrainConnectDialog();
                            return;
                        }

                        // State 2 cannot go straight to the firmware check: the dialog first
                        // requests state 1, and the check opens only when the device reports 1
                        // back in monitorBrainOperateState.
                        if (AppDataManager.getInstance().getBrainState() == 2) {
                            showBrainStateChangeDialog();
                        } else {
                            if (myListener != null)
                                myListener.gotoFirmwareCheck();
                        }
                    }
                });
        RxView.clicks(llClearBrainCache)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mDataManager.isBrainConnect()) {
                            if (mHandler == null)
                                mHandler = new Handler(Looper.getMainLooper());
                            showLoading("");
                            // The success toast appears either when the device reports 50 or when
                            // this 3-second timeout fires; the reply path removes this callback,
                            // so the toast is not shown twice.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    showPositiveToast(R.string.cr_set_clearcacheyes, "");
                                }
                            }, 3000);
                            // Requests state 50; a reply with the same value ends the loading in
                            // monitorBrainOperateState.
                            mDataManager.commChangeBrainState((short) 50);
                        } else {
                            showNegativeToast(R.string.cr_tcp_disconnect_already, "");
                        }
                    }
                });
    }

    public void setListener(MyListener listener) {
        myListener = listener;
    }

    public interface MyListener {
        void gotoSetBrainNetwork();

        void gotoFirmwareCheck();
    }

    /**
     * 显示脑波状态切换提示框
     */
    public void showBrainStateChangeDialog() {
        showDialog(BaseDialogFactory.createBrainStatePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever button is pressed, the dialog is dismissed by its tag first.
                hideDialog(null, "tag_brain_state_dialog", true);
                showLoading("");
                if (mHandler == null)
                    mHandler = new Handler(Looper.getMainLooper());
                // If no reply of 1 arrives within 5 seconds, loading ends with a failure toast; a
                // reply of 1 removes this callback before it runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showNegativeToast(R.string.brain_state_change_failed, "");
                    }
                }, 5000);
                mDataManager.commChangeBrainState((short) 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "tag_brain_state_dialog", true);
            }
        }), "tag_brain_state_dialog", true);
    }

    /**
     * 监听脑波状态
     */
    public void monitorBrainOperateState() {
        Timber.i("monitorConfigurationStruct");
        // Packets are observed on the main thread, so the view, toast and Handler calls below run
        // there.
        Disposable disposable = SocketManager.getSocketReceiveDataEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveDataBean>() {
                    @Override
                    public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                        if (receiveDataBean.command == 104) { //脑波操作状态
                            // Empty or short bodies are dropped, because the state is read as two
                            // bytes starting at offset 0.
                            if (receiveDataBean.body == null || receiveDataBean.body.length < 2) {
                                return;
                            }
                            short state = ByteUtils.bytesToShort(receiveDataBean.body, 0);

                            // Every reported state is stored in both managers, including values
                            // that trigger no UI action here.
                            mDataManager.setBrainState(state);
                            BrainManager.getInstance().setBrainOperateState(state);

                            // A state of 1 opens the firmware check whenever it arrives, not only
                            // after the dialog asked for it.
                            if (state == 1) {
                                if (mHandler != null)
                                    mHandler.removeCallbacksAndMessages(null);

                                hideLoading();
                                if (myListener != null)
                                    myListener.gotoFirmwareCheck();
                            } else if (state == 50) {
                                if (mHandler != null)
                                    mHandler.removeCallbacksAndMessages(null);
                                hideLoading();
                                showPositiveToast(R.string.cr_set_clearcacheyes, "");
                            }
                        }
                    }
                });
        // The subscription is handed to the base class with LIFECYCLE_DESTROY, tying its disposal
        // to that lifecycle point.
        add(disposable, LIFECYCLE_DESTROY);
    }

    @Override
    public void onDestroyView() {
        // Removing pending timeouts stops them from hiding loading or showing a toast after the
        // view is gone.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
