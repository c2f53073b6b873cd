/*
 * Finds devices over UDP. startSearch opens a socket on a free local port and aims a packet at the
 * host and port read from stored settings. It then starts two threads on the same socket: one
 * sends a framed type-666 request every second, and the other reads replies and hands type-667
 * bodies to the listener. The volatile isSearching flag drives both loops. stopSearch clears it,
 * interrupts the threads and closes the socket. Listener callbacks run on these worker threads,
 * not on the caller's thread.
 */
package com.lanbera.neuro.device.connect;

import android.util.Log;

import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.UDPDataBean;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import timber.log.Timber;

public class BrainSearchManager {
    private static final String TAG = BrainSearchManager.class.getSimpleName();
    /**
     * Shared by the sender and receiver threads, each of which also holds its own reference.
     */
    private volatile DatagramSocket mHostSocket;
    private Thread searchThread, receiveThread;
    /**
     * Both loops test this flag on each pass; clearing it ends them at their next check.
     */
    public volatile boolean isSearching = false;
    private volatile DatagramPacket mSendPack;
    private static final short PACKET_TYPE_REQ_666 = 666;
    private static final short PACKET_TYPE_RSP_667 = 667;
    private static final int DEVICE_FIND_PORT = 9633;

    private DeviceSearchListener listener;

    //选择的socket端口
    private int initSocket() {
        Timber.i("initSocket2");
        int port = 0;
        // On SocketException the socket stays null and 0 is returned. startSearch still starts the
        // threads, which return at once on a null socket without calling onSearchStart.
        try {
            mHostSocket = new DatagramSocket();
            port = mHostSocket.getLocalPort();
        } catch (SocketException e) {
            e.printStackTrace();
            if (mHostSocket != null) {
                mHostSocket.close();
                mHostSocket = null;
            }
        }
        return port;
    }

    //示例化，启动搜索和接收线程
    public void startSearch() {
        // Tears down any earlier threads and socket before a new socket replaces them.
        stopSearch();

        initSocket();

        try {
            //构建广播包,发往全网  255.255.255.255
            byte[] buffer = new byte[1024];
            // The setting is expected as host:port. A value without a colon or with a non-numeric
            // port throws here uncaught, since only UnknownHostException is handled.
            String[] address = User_SP.getBrainSearchAddress().split(":");
            InetAddress addr = InetAddress.getByName(address[0]);
            mSendPack = new DatagramPacket(buffer, buffer.length, addr, Integer.parseInt(address[1]));
        } catch (UnknownHostException e) {
            e.printStackTrace();
            stopSearch();
            return;
        }

        // Set before the threads start so their loops run on the first check.
        isSearching = true;
        //开启搜索线程
        searchThread = new Thread(new SearchThread(mHostSocket));
        searchThread.start();
        //开启接收线程
        receiveThread = new Thread(new ReceiveThread(mHostSocket));
        receiveThread.start();
    }

    //停止搜索
    //停止接收
    public void stopSearch() {
        Timber.d("stopSearch");
        // Cleared first, so a loop that wakes after the interrupt exits instead of sending again.
        isSearching = false;
        if (searchThread != null) {
            if (searchThread.isAlive()) {
                searchThread.interrupt();
            }
            searchThread = null;
        }
        if (receiveThread != null) {
            if (receiveThread.isAlive()) {
                receiveThread.interrupt();
            }
            receiveThread = null;
        }
        // Closing the socket makes a blocked receive throw, which ends ReceiveThread through the
        // generic catch, so onSearchFinish is not called on this path.
        if (mHostSocket != null) {
            mHostSocket.close();
            mHostSocket = null;
        }
    }

    /*检测搜索线程*/
    public class SearchThread implements Runnable {
        private DatagramSocket hostSocket;

        public SearchThread(DatagramSocket hostSocket) {
            this.hostSocket = hostSocket;
        }

        @Override
        public void run() {
            // Returns without doing anything if socket creation failed or the socket is already
            // closed.
            if (hostSocket == null || hostSocket.isClosed()) return;
            Log.i(TAG, "run: SearchThread");
            try {
                if (listener != null) {
                    listener.onSearchStart();
                }
                // Sends one request per second until the flag clears. An interrupt during sleep
                // throws and ends the loop.
                for (; isSearching; ) {
                    byte[] pack = packData(0);
                    mSendPack.setData(pack);
                    hostSocket.send(mSendPack);
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "SearchThread  stop ");
            } finally {
                // Closes the shared socket, so when the sender stops for any reason the receiver's
                // socket closes too.
                if (hostSocket != null) {
                    hostSocket.close();
                }
            }
        }
    }

    /*检测接收线程*/
    public class ReceiveThread implements Runnable {
        private DatagramSocket hostSocket;

        public ReceiveThread(DatagramSocket hostSocket) {
            this.hostSocket = hostSocket;
        }

        @Override
        public void run() {
            if (hostSocket == null || hostSocket.isClosed()) return;
            Log.i(TAG, "run: ReceiveThread");
            try {
                //构造接收数据
                byte[] receiveBuf = new byte[1024];
                DatagramPacket receivePack = new DatagramPacket(receiveBuf, receiveBuf.length);
                for (; isSearching; ) {
                    // Blocks until a datagram arrives; the flag is rechecked only afterwards, so
                    // stopping relies on the socket being closed.
                    this.hostSocket.receive(receivePack);
                    if (receivePack.getLength() > 0) {
                        //对结果进行解析
                        parsePack(receivePack);
                    }
                }
                Log.i(TAG, "run: ReceiveThread");
                // Reached only when the flag is found cleared right after a datagram arrived.
                if (listener != null) {
                    listener.onSearchFinish();
                }
            } catch (SocketTimeoutException e) {
                Log.e(TAG, "ReceiveThread  timeout ");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "ReceiveThread  stop ");
            } finally {
                if (hostSocket != null) {
                    hostSocket.close();
                }
            }
        }
    }

    private byte[] packData(int type) {
        // Every request goes out as a single-page message: type 666, total 1, page 1, index 0. The
        // type argument is only forwarded to the listener.
        UDPDataBean dataBean = new UDPDataBean(PACKET_TYPE_REQ_666, (short) 1,
                (short) 1, (short) 0, packUserData_Search(type));
        return dataBean.pack();
    }

    private void parsePack(DatagramPacket receivePack) {
        if (receivePack == null || receivePack.getAddress() == null) {
            return;
        }
        // Copies just the received bytes via offset and length, so leftover bytes from a longer
        // earlier reply are not parsed.
        byte[] data = Arrays.copyOfRange(receivePack.getData(), receivePack.getOffset(),
                receivePack.getOffset() + receivePack.getLength());

        if (data.length < 10) {
            return;
        }
        UDPDataBean receiveData = UDPDataBean.parse(data);
        if (receiveData == null) {
            return;
        }
        Log.e(TAG, "receiveData.type   ==" + receiveData.type);
        //处理接收的数据
        if (receiveData.type == PACKET_TYPE_RSP_667) {
            if (listener != null) {
                listener.parseUserReceiveData(0, receiveData.body);
            }
        }
    }

    /**
     * Without a listener the body is empty, so a header-only 10-byte request is sent.
     */
    protected String packUserData_Search(int type) {
        if (listener != null) {
            return listener.packUserSearchData(type);
        }
        return "";
    }


    public void setListener(DeviceSearchListener listener) {
        this.listener = listener;
    }

    public boolean isSearching() {
        // True only while the socket exists, is open and the flag is set.
        return mHostSocket != null && !mHostSocket.isClosed() && isSearching;
    }

    public interface DeviceSearchListener {
        void onSearchStart();

        void onSearchFinish();

        boolean parseUserReceiveData(int type, byte[] data);

        String packUserSearchData(int type);
    }
}
