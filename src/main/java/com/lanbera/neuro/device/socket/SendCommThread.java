/*
 * A consumer thread takes packets from the shared send deque, gives each non-heartbeat packet a
 * rolling index, and passes it to SocketManager.sendData. It runs until the connection is gone,
 * the deque is missing, or it is interrupted while waiting. Any of these ends the loop through the
 * single catch block.
 */
package com.lanbera.neuro.device.socket;

import com.lanbera.neuro.device.socket.bean.SendDataBean;

import java.util.concurrent.BlockingDeque;

import timber.log.Timber;

public class SendCommThread extends Thread {

    private BlockingDeque<SendDataBean> mDataDeque;

    /**
     * Incremented before it is used, so the first packet gets index 2; after 32767
     * (Short.MAX_VALUE) the next packet gets 1.
     */
    private short currentIndex = 1;
    private SocketManager socketManager;

    public SendCommThread(BlockingDeque<SendDataBean> dataDeque) {
        mDataDeque = dataDeque;
        socketManager = SocketManager.getInstance();
    }

    @Override
    public void run() {
        Timber.i("SendCommThread run()");

        try {
            while (true) {
                // Checked on every pass before waiting; the InterruptedException thrown here ends
                // the thread without being logged.
                if (socketManager == null || !socketManager.isConnect()) {
                    throw new InterruptedException("sock 未连接！");
                }
                if (mDataDeque == null) {
                    throw new InterruptedException("queue 未初始化！");
                }

                // Blocks until a packet arrives; the interrupt() sent from SocketManager's
                // disconnection handler ends this wait.
                SendDataBean dataBean = mDataDeque.take();
                if (dataBean != null) {
                    // Heartbeat packets keep whatever index they already had and do not use up a
                    // number.
                    if (dataBean.command != CommDataFactory.COMM_CONNECT_PULSE_REQ) {
                        if (currentIndex >= Short.MAX_VALUE) {
                            currentIndex = 1;
                        } else {
                            currentIndex++;
                        }
                        dataBean.setIndex(currentIndex);
                    }
                    // sendData checks the connection again and silently drops the packet if it has
                    // gone down since the check above.
                    socketManager.sendData(dataBean);
                }
            }
        } catch (Exception e) {
            // Every exit from the loop passes through here; only exceptions other than
            // InterruptedException are logged.
            mDataDeque = null;
            socketManager = null;
            if (!(e instanceof InterruptedException)) {
                Timber.e(e);
            }
        }
    }
}
