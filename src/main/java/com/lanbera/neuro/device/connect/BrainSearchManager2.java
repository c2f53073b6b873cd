/*
 * Listens on a UDP port the system picks for replies from a device. When a reply of the expected
 * type arrives and no connection is already starting, it stores the device info carried in the
 * reply and connects to the ip and port given there through SocketManager. startReceiveUdp resets
 * any earlier search, subscribes to SocketManager's state stream, opens the socket and starts a
 * ReceiveThread that passes each datagram to parsePack. The connecting flag in AppDataManager is
 * the shared state: parsePack sets it so that later replies are ignored, and stopSearch clears it.
 * A BRAIN_CONNECT_SUCCESS event ends the search and drops the subscription.
 */
package com.lanbera.neuro.device.connect;

import android.util.Log;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.bean.UDPDataBean;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.utils.JsonTricks;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Arrays;

import timber.log.Timber;

public class BrainSearchManager2 {
    private static final String TAG = BrainSearchManager2.class.getSimpleName();
    /**
     * 0x029f is 671 in decimal. parsePack acts only on packets whose parsed type equals this value
     * and drops every other type.
     */
    private static final short PACKET_TYPE_RSP_671 = 0x029f;
    /**
     * Written on the caller's thread and volatile so other threads see the new value. The receive
     * thread keeps its own reference, so setting this field to null does not stop that thread;
     * only closing the socket does.
     */
    private volatile DatagramSocket mHostSocket;
    /**
     * Within this class the receive loop only logs this flag and does not use it to decide when to
     * exit.
     */
    public volatile boolean isSearching = false;
    /**
     * Filled from AppDataManager.getInstance() when it is null. stopSearch uses it directly, so it
     * must already be set, as startReceiveUdp does, before stopSearch runs.
     */
    AppDataManager mDataManager;

    /**
     * Returns the bound local port so the caller can pass it on. On SocketException it closes any
     * partly made socket, leaves mHostSocket null and returns 0.
     */
    private int initSocket() {
        Timber.i("initSocket2");
        try
        {
            //监听本地udp的任意端口口
            mHostSocket = new DatagramSocket();
            return mHostSocket.getLocalPort();
        }
        catch (SocketException e) {
            e.printStackTrace();
            if (mHostSocket != null)
            {
                mHostSocket.close();
                mHostSocket = null;
            }
            return 0;
        }
    }

    /**
     * Returns the local UDP port, or 0 if the socket could not be opened. In that case the thread
     * still starts but exits at once because its socket is null.
     */
    public int startReceiveUdp() {
        if (mDataManager==null) {
            mDataManager = AppDataManager.getInstance();
        }
        // Stopping first closes the socket and thread of any earlier search and clears the
        // connecting flag, so that a new reply can be accepted.
        stopSearch();
        monitorBrainConnectState();
        int localPort = initSocket();
        isSearching = true;
        // The thread takes the socket object as it is now. A later stopSearch closes this same
        // object, which makes the blocked receive throw and ends the thread.
        receiveThread = new Thread(new ReceiveThread(mHostSocket));
        receiveThread.start();
        return localPort;
    }


    public void stopSearch() {
        Timber.d("stopSearch");
        isSearching = false;
        mDataManager.setConnectBraining(false);
        if (receiveThread != null) {
            if (receiveThread.isAlive()) {
                receiveThread.interrupt();
            }
            receiveThread = null;
        }

        // Closing the socket is what ends the receive loop: a receive call that is blocked on it
        // throws a SocketException, which is caught in run.
        if (mHostSocket != null)
        {
            mHostSocket.close();
            mHostSocket = null;
        }
    }


    /**
     * Blocks on one socket and passes each non-empty datagram to parsePack until receive throws,
     * then closes the socket whatever the cause.
     */
    public class ReceiveThread implements Runnable {

        private DatagramSocket hostSocket;

        public ReceiveThread(DatagramSocket socket) {
            this.hostSocket = socket;
        }

        @Override
        public void run() {
            // Covers a failed initSocket, which leaves the socket null, and a stopSearch that ran
            // before this thread started.
            if (hostSocket == null || hostSocket.isClosed()) {
                return;
            }
            Log.i(TAG, "run: ReceiveThread");
            try {

            	// One 1024-byte buffer and one packet are reused for every datagram, so parsePack
            	// copies the bytes out before the next receive overwrites them. A datagram longer
            	// than the buffer is cut to 1024 bytes.
            	byte[] receive = new byte[1024];
            	DatagramPacket datagramPacket = new DatagramPacket(receive, receive.length);

                // The loop has no exit condition of its own; it ends only through an exception
                // from receive.
                while (true) {
                    Log.i(TAG, "run: isSearching=="+isSearching);
                    //接收UDP发送的pack
                    hostSocket.receive(datagramPacket);
                    if (datagramPacket.getLength() > 0)
                    {
                        //解析接收的pack
                        parsePack(datagramPacket);
                    }

                }
            }
            catch (SocketTimeoutException e1) {
                Log.e(TAG, "ReceiveThread " + " timeout ");
            }
            catch (Exception e) {
                // A close from stopSearch arrives here as a SocketException.
                e.printStackTrace();
                Log.e(TAG, "ReceiveThread " + " stop ");
            }
            finally {
                if (hostSocket != null)
                {
                    hostSocket.close();
                }
            }
        }
    }
    /**
     * A type-671 reply is acted on only while no connection is in progress.
     */
    private void parsePack(DatagramPacket datagramPacket){
        if (datagramPacket == null || datagramPacket.getAddress() == null)
        {
            return;
        }

        // Copies only the bytes that were received: a 40-byte datagram at offset 0 in the
        // 1024-byte buffer gives a 40-byte array.
        byte[] rawBuf = Arrays.copyOfRange(datagramPacket.getData(), datagramPacket.getOffset(),
                datagramPacket.getOffset() + datagramPacket.getLength());

        if (rawBuf.length < 10)//未达到package最小长度
        {
            return;
        }

        UDPDataBean receiveData = UDPDataBean.parse(rawBuf);
        Log.e(TAG, "receiveData=="+ receiveData);
        if (receiveData==null) {
            return;
        }
        Log.e(TAG, "receiveData.type=="+ receiveData.type+"   isConnectBraining=="+mDataManager.isConnectBraining());

        if (receiveData.type == PACKET_TYPE_RSP_671) {
            if (mDataManager ==null) {
                mDataManager = AppDataManager.getInstance();
            }
            // The first reply that gets through wins. Later replies, such as a repeat or one from
            // a second device, are skipped until stopSearch clears the flag.
            if (!mDataManager.isConnectBraining()){
                // On Android the platform default charset is UTF-8.
                String json = new String(receiveData.body, Charset.defaultCharset());
                Log.e(TAG, "json=="+json);
                DeviceInfo deviceInfo = JsonTricks.getSimpleObject(json,DeviceInfo.class);
                if (deviceInfo != null) {
                    mDataManager.saveDeviceInfo(deviceInfo);
                    // Set before connecting so that the check above skips any later reply.
                    mDataManager.setConnectBraining(true);
                    // The port is passed as its decimal text, so a port of 8899 becomes "8899".
                    connectSocket(deviceInfo.getIp(),deviceInfo.getPort()+"");
                }
            }
        }
    }

    /**
     * No result comes back from here; monitorBrainConnectState reacts to BRAIN_CONNECT_SUCCESS on
     * SocketManager's state stream.
     */
    private void connectSocket(String ip,String port){
        SocketManager manager = SocketManager.getInstance();
        manager.initSocketConnection(ip,port);
        manager.connect();
    }


    private Thread receiveThread;

    Disposable socketStateDisposable;
    public void monitorBrainConnectState(){
        // Subscribes only when there is no live subscription, so calling startReceiveUdp again
        // does not add a second listener.
        if((socketStateDisposable == null || socketStateDisposable.isDisposed())){
            socketStateDisposable = SocketManager.getSocketStateChangeEvent()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer socketState) throws Exception {
                            // Other states are ignored. A successful connection ends the search
                            // and cancels this subscription, so the next start subscribes again.
                            if(socketState.intValue() == SocketManager.BRAIN_CONNECT_SUCCESS){
                                stopSearch();
                                if(socketStateDisposable != null && !socketStateDisposable.isDisposed()){
                                    socketStateDisposable.dispose();
                                }
                            }
                        }
                    });
        }
    }
}
