/*
 * Pushes the brain device's connection state to the view. It does this once on request and again
 * each time the socket state changes. The change subscription is handed to add with
 * LIFECYCLE_DESTROY, tying it to the destroy lifecycle.
 */
package com.lanbera.neuro.account.thirdparty;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.socket.SocketManager;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ThirdPartyLoginPresenter extends RxMvpPresenter<ThirdPartyLoginView> {

    AppDataManager mDataManager = AppDataManager.getInstance();


    /**
     * Reads the current flag once from the data manager. It calls the view without a null check,
     * so call it while a view is attached.
     */
    public void getBrainConnectState(){
        getView().setBrainState(mDataManager.isBrainConnect());
    }

    /**
     * 监听大脑连接状态
     */
    public void monitorBrainConnectState() {
        add(SocketManager.getSocketStateChangeEvent().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer socketState) throws Exception {

                // subscribeOn with the main-thread scheduler makes the emission, and so the view
                // update, run on the Android main thread.
                Observable.just(socketState).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer socketState) throws Exception {
                        // Any state other than BRAIN_CONNECT_SUCCESS counts as disconnected.
                        boolean isconn = (socketState == SocketManager.BRAIN_CONNECT_SUCCESS) ? true : false;
                        ThirdPartyLoginView view = getView();
                        // The view may have detached before the main-thread task runs.
                        if (view != null) {
                            view.setBrainState(isconn);
                        }
                    }
                });

            }
        }), LIFECYCLE_DESTROY);
    }

}
