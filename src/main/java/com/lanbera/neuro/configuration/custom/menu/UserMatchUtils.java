/*
 * Coordinates the posture-restoration dialogs and the upload of servo spline data to the brain,
 * reporting progress through a main-thread Handler. commUploadAllServoSplineData records how many
 * replies to expect and starts a 10-second timeout. Each reply caught by monitorServoSplineData
 * goes to the listener, which in ActionTypeChoosePresenter calls back into sendDataIsSuccess to
 * count it down and to restart or settle the timeout. Handler messages 0, 1 and 2 are relayed to
 * SendDataListener.sendDataType. The restoration dialog sends posture data, shows a loading dialog
 * for two seconds and then fires RestorationListener.onDelayfirmClick.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.widget.dialog.MatchLoadingDialog;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class UserMatchUtils{

    private Handler mHandler ;
    /**
     * Current dialogs; null when none has been created or after hiding, so the show methods create
     * new ones.
     */
    BaseNoTitleDialogFragment2  restorationDialog  ;
    MatchLoadingDialog matchLoadingDialog ;
    SendDataListener sendDataListener;
    /**
     * Guards changes to servoActionCount.
     */
    private ReentrantLock reentrantLock = new ReentrantLock();
    /**
     * Owner whose LIFECYCLE_DESTROY set receives this helper's subscriptions.
     */
    RxMvpPresenter presenter;

    public void setSendDataListener(SendDataListener sendDataListener) {
        this.sendDataListener = sendDataListener;
    }

    /**
     * Construction subscribes to socket replies at once; the listener is set afterwards through
     * setSendDataListener, and until then replies and handler messages are dropped.
     */
    public UserMatchUtils(RxMvpPresenter presenter) {
        this.presenter=presenter;
        initHandler();
        monitorServoSplineData();
    }

    public void showRestorationDialog(RestorationListener confirmClickLisener, Context mContext) {
        Timber.i("showRestorationDialog     restorationDialog==" +(restorationDialog==null? "null" : restorationDialog.isShowing()));
        final AppDataManager mDataManager= AppDataManager.getInstance();
        MainActivity mainActivity = mDataManager.getMainActivity();
        // A dialog that is already showing is kept, so repeated match events do not stack dialogs.
        if (restorationDialog!=null && restorationDialog.isShowing()){
            return;
        }
        restorationDialog= BaseDialogFactory.createSingCustomViewDialog(
                mContext,
                LayoutInflater.from(mContext).inflate(R.layout.restoration_dialog,null),
                v -> {
                    // In brain debug mode no posture data is sent and both callbacks run
                    // immediately.
                    if (mDataManager.isBrainDebug){
                        if (confirmClickLisener!=null) {
                            confirmClickLisener.onfirmClick();
                            confirmClickLisener.onDelayfirmClick();
                        }
                        return;
                    }
                    if (confirmClickLisener!=null) confirmClickLisener.onfirmClick();
                    MatchUtils.sendRestorationPostureData();
                    showRestorationLoading(mContext);
                    // onDelayfirmClick runs on the main thread two seconds after the posture data
                    // is sent; the error path also hides the loading dialog and calls back, so the
                    // caller proceeds either way.
                    Disposable disposable = Observable.just("").delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                hideRestorationLoading();
                                if (confirmClickLisener!=null) confirmClickLisener.onDelayfirmClick();
                            }, e -> {
                                Timber.e(e);
                                hideRestorationLoading();
                                if (confirmClickLisener!=null) confirmClickLisener.onDelayfirmClick();
                            });
                    if (presenter!=null){
                        presenter.add(disposable, RxMvpPresenter.LIFECYCLE_DESTROY);
                    }
                },
                LanguageUtils.getLanguageString(R.string.cr_i_know));
        // hideRestorationDialog uses the same tag to find this dialog.
        mainActivity.showDialog(restorationDialog, "name_notitle_sing_button_dialog");
    }

    public void  hideRestorationDialog(){
        final AppDataManager mDataManager= AppDataManager.getInstance();
        MainActivity mainActivity = mDataManager.getMainActivity();
        if (restorationDialog!=null && restorationDialog.isShowing()) {
            mainActivity.hideDialog(restorationDialog, "name_notitle_sing_button_dialog");
        }
        // The reference is cleared even when the dialog is not showing, so the next show builds a
        // new dialog.
        restorationDialog=null;
    }

    public void showRestorationLoading(Context mContext) {
        Timber.i("showRestorationLoading   matchLoadingDialog==" +(matchLoadingDialog==null? "null" : matchLoadingDialog.isShowing()));
        final AppDataManager mDataManager = AppDataManager.getInstance();
        MainActivity mainActivity = mDataManager.getMainActivity();
        if (matchLoadingDialog!=null && matchLoadingDialog.isShowing()){
            return;
        }
        // If the factory returns null, nothing is shown and the field stays null.
        matchLoadingDialog = BaseDialogFactory.creatMatchLoading(mContext);
        if (matchLoadingDialog != null) {
            mainActivity.showDialog(matchLoadingDialog, "tag_showRestorationLoading");
        }
    }

    public void  hideRestorationLoading(){
        final AppDataManager mDataManager= AppDataManager.getInstance();
        MainActivity mainActivity = mDataManager.getMainActivity();
        mainActivity.hideDialog(matchLoadingDialog,"tag_showRestorationLoading");
        if(matchLoadingDialog!=null) {
            // Stops the loading animation and clears the field so the next show creates a new
            // dialog.
            matchLoadingDialog.cancleAnim();
            matchLoadingDialog=null;

        }
    }

    public void monitorServoSplineData() {
        Disposable disposable = SocketManager.getSocketReceiveDataEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Timber.i("monitorServoSplineData    ThreadName==" +Thread.currentThread().getName());
                    // Only spline-resource replies are forwarded; each one counts as one reply
                    // toward servoActionCount in sendDataIsSuccess.
                    if (data.command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP) {
                        if (sendDataListener!=null) {
                            sendDataListener.brainReplySendRestorationData(data);
                        }
                    }
                });
        if(presenter!=null){
            presenter.add(disposable, RxMvpPresenter.LIFECYCLE_DESTROY);
        }
    }




    //上传所有舵机插值数据到大脑
    private int servoActionCount = 0;

    public void commUploadAllServoSplineData(List<ActionInfo> servoActionList) {
        Timber.i("commUploadAllServoSplineData");
        reentrantLock.lock();
        // Resets the count to the new upload's size, dropping any replies still pending from an
        // earlier upload. For example, uploading 2 actions means 2 replies are awaited.
        servoActionCount = servoActionList.size();  //取出总插值数量
        reentrantLock.unlock();
        if (mHandler != null) {
            // Message 0 shows loading now; message 1 fires as a timeout after 10 seconds unless a
            // reply removes it first.
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessageDelayed(1,10*1000);
        }
        // AppDataManager performs the actual upload only after the count and the timeout are in
        // place.
        AppDataManager.getInstance().commUploadAllServoSplineData(servoActionList);
    }


    public void sendDataIsSuccess(boolean isSendSplineDataSuccess){
        //保证所有的插值都回复后再发出通知
        reentrantLock.lock();
        servoActionCount--;
        reentrantLock.unlock();
        if (mHandler != null) {
            // Any reply cancels the pending timeout message.
            mHandler.removeCallbacksAndMessages(null);
            // Only the last reply's result decides between success (2) and failure (1). With 2
            // actions, the first reply leaves 1 and restarts the 10-second timeout, and a
            // successful second reply reaches 0 and posts 2.
            if (servoActionCount == 0) {
                if (isSendSplineDataSuccess) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }else {
                //重新计时，等待剩余回复
                mHandler.sendEmptyMessageDelayed(1,10*1000);
            }
        }
    }

    public  void initHandler(){
        // Calling this again on an existing handler only drops its pending messages.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        // Runs on the main looper and forwards each message's what code to the listener; messages
        // that arrive while no listener is set are ignored.
        mHandler=new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (sendDataListener!=null){
                    sendDataListener.sendDataType(msg.what);
                }
            }
        };
    }

    public void clearHandler(){
        // After this mHandler is null, so the upload and reply methods skip messaging, and
        // removeCallbacksAndMessagesHandler and sendEmptyMessageDelayed must not be called.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        hideRestorationDialog();
        hideRestorationLoading();
    }
    public void removeCallbacksAndMessagesHandler(){
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * length is the delay in milliseconds.
     */
    public void sendEmptyMessageDelayed(int what,int length){
        mHandler.sendEmptyMessageDelayed(what,length);
    }

    public interface SendDataListener{
        /**
         * Receives handler codes 0 (started), 1 (timeout or failure) and 2 (success).
         */
        void sendDataType(int what);
        /**
         * Receives every spline-resource reply from the socket.
         */
        void brainReplySendRestorationData(ReceiveDataBean data);
    }

    public interface RestorationListener{
        /**
         * Called right after the user confirms the dialog.
         */
        void onfirmClick();
        /**
         * Called after the two-second restoration delay, or immediately in brain debug mode.
         */
        void onDelayfirmClick();
    }

}
