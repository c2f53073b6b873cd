/*
 * A singleton that owns one TCP connection through the OkSocket library and connects it to the two
 * queue threads. initSocketConnection builds the options and registers the adapter. On each
 * successful connect the adapter starts a new CommQueueManageThread producer and SendCommThread
 * consumer, both sharing mSendDataDeque, and starts the heartbeat. Callers enqueue commands
 * through addDataAsync or addDataSync. Each incoming frame has its 8-byte header decoded and goes
 * to responseParse, which publishes complete bodies and reassembles bodies split over several
 * frames. Connection changes are published as BRAIN_CONNECT_ codes, and a disconnect stops both
 * threads; steering data goes out over UDP instead.
 */
package com.lanbera.neuro.device.socket;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.socket.bean.PulseData;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.device.socket.bean.SendDataBean;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.Utils;
import com.xuhao.didi.core.exceptions.ReadException;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.utils.BytesUtils;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

import timber.log.Timber;

public class SocketManager {

    private static final String TAG = "SocketManager";

    /**
     * Brain连接成功
     */
    public static final int BRAIN_CONNECT_SUCCESS = 1;
    /**
     * 连接失败
     */
    public static final int BRAIN_CONNECT_FAIL = 2;
    /**
     * App主动断开
     */
    public static final int BRAIN_CONNECT_APP_BREAK = 3;
    /**
     * Brain异常断开
     */
    public static final int BRAIN_CONNECT_BREAK_ANOMALY = 4;
    /**
     * Brain Request
     */
    public static final int BRAIN_CONNECT_REQUEST = 5;

    /**
     * Brain断开
     */
    public static final int BRAIN_CONNECT_DEVICE_BREAK = 6;

    /**
     * PublishSubject delivers only the events emitted after a subscriber joins; nothing is
     * replayed.
     */
    public static final PublishSubject<Integer> EVENT_SOCKET_STATE = PublishSubject.create();

    public static final PublishSubject<ReceiveDataBean> EVENT_SOCKET_RECEIVE_DATA = PublishSubject.create();

    public static final PublishSubject<Integer> EVENT_STRUCTURE_MATCH_RESULT = PublishSubject.create();

    public ConnectionInfo mInfo;
    public OkSocketOptions mOkOptions;
    public IConnectionManager mManager;
    public CommQueueManageThread commQueueManageThread;
    public SendCommThread sendCommThread;

    /**
     * Holds one partly received message per command while its fragments arrive; ArrayMap is not
     * synchronized.
     */
    public Map<Short, ReceiveDataBean> mReceiveDataBufferMap = new ArrayMap<>();
    /**
     * As part of the singleton, this deque is reused across connections; each
     * CommQueueManageThread clears it when it stops.
     */
    public BlockingDeque<SendDataBean> mSendDataDeque = new LinkedBlockingDeque<>();

    public Context context;


    /**
     * With LATEST backpressure, a subscriber that falls behind receives only the most recent
     * value.
     */
    public static Flowable<Integer> getSocketStateChangeEvent() {
        return EVENT_SOCKET_STATE.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<ReceiveDataBean> getSocketReceiveDataEvent() {
        return EVENT_SOCKET_RECEIVE_DATA.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<Integer> getStructureMatchResultEvent() {
        return EVENT_STRUCTURE_MATCH_RESULT.toFlowable(BackpressureStrategy.LATEST);
    }

    private SocketManager() {
        // Throws if an instance already exists, so only the holder's static initializer can create
        // one.
        if (SocketManager.SingletonHolder.instance != null) {
            throw new IllegalStateException();
        }
        context = Utils.getApp();
        mSendDataDeque.clear();
    }

    private static class SingletonHolder {
        /**
         * The JVM initializes the holder class on the first getInstance() call, which makes
         * creation lazy and done only once.
         */
        private static SocketManager instance = new SocketManager();
    }

    public static SocketManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化 Socket
     *
     * @param ip   'IP'
     * @param port 端口
     */
    public void initSocketConnection(String ip, String port) {
        // A port string that is not a number throws NumberFormatException here, before any
        // connection object is made.
        int iPort = Integer.valueOf(port);
        mInfo = new ConnectionInfo(ip, iPort);
        // With NoneReconnect, a dropped connection stays down until connect() is called again.
        mOkOptions = new OkSocketOptions.Builder()
                .setReconnectionManager(new NoneReconnect())        // 无重连机制
                .setReaderProtocol(new MyHeaderProtocol())          // 设置协议解析, 不然默认是单字节协议
                .setReadByteOrder(ByteOrder.LITTLE_ENDIAN)			// 设置默认字节序
                .setPulseFrequency(5000)                            // 设置心跳间隔
                .setPulseFeedLoseTimes(2)                          // 设置丢失2次心跳后, 回调丢失心跳事件
                .setWritePackageBytes(10 * 1024)  //设置最大发送包的长度
                .build();
        mManager = OkSocket.open(mInfo).option(mOkOptions);
        // The adapter below receives all connection, read and write events for this manager.
        mManager.registerReceiver(adapter);
    }

    public boolean isConnect() {
        if (mManager == null) {
            return false;
        }
        return mManager.isConnect();
    }

    /**
     * @description 连接 Brain
     */
    public void connect() {
        Timber.d("connect");
        if (mManager == null) {
            return;
        }
        if (!mManager.isConnect()) {
            // The outcome arrives later through the adapter's success or failure callback, not as
            // a return value.
            mManager.connect();
        }
    }

    /**
     * @description 断开 Brain
     */
    public void disConnect() {
        Timber.d("disConnect");
        if (mManager == null) {
            return;
        }
        if (mManager.isConnect()) {
            mManager.disconnect();
        }
    }

    /**
     * @description 回收 Brain
     */
    public void recycle() {
        if (mManager != null) {
            mManager.disconnect();
            // Once unregistered, the adapter gets no further events from this manager.
            mManager.unRegisterReceiver(adapter);
        }
    }

    public void sendData(SendDataBean dataBean) {
        if (mManager == null) {
            return;
        }
        // Packets sent while disconnected are dropped without any error.
        if (mManager.isConnect()) {
            // Heartbeat packets are not written to the socket; they only call feed() on the pulse
            // manager.
            if (dataBean.command == CommDataFactory.COMM_CONNECT_PULSE_REQ) {
                mManager.getPulseManager().feed();
            } else {
                mManager.send(dataBean);
            }
        }
    }

    /**
     * 添加异步发送数据
     *
     * @param commandCode  指令编码
     * @param commandParam 参数 Bundle
     * @return 发送结果
     */
    public boolean addDataAsync(final short commandCode, final Bundle commandParam) {
        if (commQueueManageThread == null) {
            return false;
        }
        // The priority comes from the Bundle key comm_extra_priority and falls back to sequence
        // order when the Bundle or key is missing.
        int priority = CommDataFactory.PRIORITY_SEQUENCE;
        if (commandParam != null) {
            priority = commandParam.getInt("comm_extra_priority", CommDataFactory.PRIORITY_SEQUENCE);
        }
        // Building is deferred to the producer's executor; the Bundle is captured by reference, so
        // changes made to it before the task runs are seen by the task.
        Callable<SendDataBean> command = new Callable<SendDataBean>() {
            @Override
            public SendDataBean call() throws Exception {
                return CommDataFactory.prepareSendData(commandCode, commandParam);
            }
        };
        return commQueueManageThread.addDataAsync(priority, command);
    }

    /**
     * 添加同步发送数据
     *
     * @param commandCode  指令编码
     * @param commandParam 参数 Bundle
     * @return 发送结果
     */
    public boolean addDataSync(final short commandCode, final Bundle commandParam) {
        if (commQueueManageThread == null) {
            return false;
        }
        int priority = CommDataFactory.PRIORITY_SEQUENCE;
        if (commandParam != null) {
            priority = commandParam.getInt("comm_extra_priority", CommDataFactory.PRIORITY_SEQUENCE);
        }
        // Built right away on the caller's thread, so any cost or exception of prepareSendData
        // falls on the caller.
        SendDataBean command = CommDataFactory.prepareSendData(commandCode, commandParam);
        return commQueueManageThread.addDataSync(priority, command);
    }

    /**
     * 根据姿势序列发送测试posture序列
     *
     * @param rotateInfoList 记录电机的状态
     * @param postureInfo    姿势信息（未使用）
     */
    public void sendSteeringData(List<ModelPostureInfo> rotateInfoList, List<ModelPostureInfo> postureInfo) {
        if (mInfo != null && mManager != null && mManager.isConnect()) {
            SendDataBean dataBean = CommDataFactory.createRotateDataByPosture(rotateInfoList);
            // Sends only the packet body, without the 8-byte header, as a UDP datagram to port
            // 1000 on the same IP as the TCP connection.
            sendUDPData(mInfo.getIp(), 1000, dataBean.body);
        }
    }

    public void sendUDPData(String ip, int port, byte[] messageByte) {
        DatagramSocket mSendSocket = null;
        try {
            mSendSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        InetAddress targetAddresses = null;
        try {
            targetAddresses = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // A null message gives a length of 0.
        int length = messageByte == null ? 0 : messageByte.length;

        DatagramPacket packet = new DatagramPacket(messageByte, length, targetAddresses, port);
        try {
            mSendSocket.send(packet);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each call opens a fresh DatagramSocket and closes it here after a single send.
            mSendSocket.close();
        }
    }

    public void responseParse(short command, short index, int length, byte[] body) {
        if (command != CommDataFactory.COMM_CONNECT_PULSE_REQ) {
            // Heartbeat frames are left out of the log.
            StringBuilder response = new StringBuilder("onSocketReadResponse:" + "command : " + command + " \r");

            response.append("index : ").append(index).append(" \r");
            response.append("length : ").append(length).append(" \r");
            response.append("current length : ").append(body.length).append(" \n");
            response.append("current body : ").append(BytesUtils.toHexStringForLog(body)).append(" \n");
            Timber.i("SocketManager: <------ %s", response);
        }
        // Every received frame feeds the pulse manager, so any incoming traffic counts toward
        // keeping the heartbeat alive.
        mManager.getPulseManager().feed();

        if (command == CommDataFactory.COMM_CONNECT_PULSE_REQ) {
            Bundle pulse = new Bundle();
            pulse.putInt("comm_extra_priority", CommDataFactory.PRIORITY_IMMEDIATE);
        } else {
            // A frame with index 0 whose body matches the header length is complete and published
            // at once; a frame with index 0 but a shorter body falls through and starts a buffered
            // message.
            if (index == 0 && length == body.length) {
                ReceiveDataBean dataBean = new ReceiveDataBean(index, command, body);
                EVENT_SOCKET_RECEIVE_DATA.onNext(dataBean);
            } else {
                // Buffers are keyed by command, so only one split message per command can be
                // rebuilt at a time.
                if (!mReceiveDataBufferMap.containsKey(command)) {
                    ReceiveDataBean dataBean = new ReceiveDataBean(index, command, body);
                    mReceiveDataBufferMap.put(command, dataBean);
                } else {
                    ReceiveDataBean receiveData = mReceiveDataBufferMap.get(command);
                    // A fragment is accepted only if its index is one past the stored index and
                    // the bytes already held plus its body stay within the total length; for
                    // example, with a total of 300 and 200 held, a 100-byte fragment passes and a
                    // 150-byte one fails.
                    if (index == receiveData.index + 1 && receiveData.length + body.length <= length) {
                        // 后续包数据
                        receiveData.appendBody(index, body);
                        // Published and removed only when the held bytes equal the total length
                        // from the header exactly.
                        if (receiveData.length == length) {
                            mReceiveDataBufferMap.remove(command);
                            EVENT_SOCKET_RECEIVE_DATA.onNext(receiveData);
                        }
                    } else {
                        // 数据已经失效
                        Timber.i("ResponseParse: 数据有误");
                        // A mismatch drops both the buffered bytes and this fragment; the next
                        // fragment for this command starts a new buffer.
                        mReceiveDataBufferMap.remove(command);
                    }
                }
            }
        }
    }

    /**
     * Socket 连接Adapter
     */
    private SocketActionAdapter adapter = new SocketActionAdapter() {
        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            Timber.i("onSocketConnectionSuccess: ");
            EVENT_SOCKET_STATE.onNext(BRAIN_CONNECT_SUCCESS);
            // A new pair of threads is created for each connection and shares the same
            // mSendDataDeque; the callback passed in has empty methods, so build results are not
            // reported.
            commQueueManageThread = new CommQueueManageThread(mSendDataDeque, new CommandManageCallBack());
            sendCommThread = new SendCommThread(mSendDataDeque);
            commQueueManageThread.start();
            sendCommThread.start();
            // Starts sending heartbeats at the 5000 ms frequency set in initSocketConnection.
            mManager.getPulseManager().setPulseSendable(new PulseData()).pulse();
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            // AppDataManager fields are reset on every disconnect, before the state event is
            // published.
            AppDataManager.getInstance().setMachSucess(false);
            AppDataManager.getInstance().setConnectBraining(false);
            AppDataManager.getInstance().isReConnect = false;
            AppDataManager.getInstance().guideCheckFirmwareUpdata = 0;
            AppDataManager.getInstance().guideActiviteProgress = -1;
            AppDataManager.getInstance().isFree = 0;
            AppDataManager.getInstance().isOfficialPro = 0;
            if (e != null) {
                // A cause of ReadException together with that exact message text is published as
                // DEVICE_BREAK; any other exception becomes BREAK_ANOMALY, and a null exception
                // becomes APP_BREAK.
                if (e.getCause() instanceof ReadException && e.getMessage().contains("this socket is disconnected by server")) {
                    Timber.i("onSocketDisconnection: Brain端正常断开");
                    EVENT_SOCKET_STATE.onNext(BRAIN_CONNECT_DEVICE_BREAK);
                } else {
                    Timber.i("onSocketDisconnection: 异常断开: action %s , %s ", action, e.getMessage());
                    EVENT_SOCKET_STATE.onNext(BRAIN_CONNECT_BREAK_ANOMALY);
                }
            } else {
                Timber.i("onSocketDisconnection: App端正常断开");
                EVENT_SOCKET_STATE.onNext(BRAIN_CONNECT_APP_BREAK);
            }
            // interrupt() wakes SendCommThread from take(), and cancel() stops the producer, whose
            // finally block clears the shared deque.
            if (sendCommThread != null && sendCommThread.isAlive()) {
                sendCommThread.interrupt();
            }
            if (commQueueManageThread != null && commQueueManageThread.isAlive()) {
                commQueueManageThread.cancel();
            }

        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            Timber.i("onSocketConnectionFailed: action = %s 连接失败 %s", action, e.getMessage());
            EVENT_SOCKET_STATE.onNext(BRAIN_CONNECT_FAIL);
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            super.onSocketReadResponse(info, action, data);
            // Bytes 0–1 hold the command, 2–3 the index and 4–7 the total body length; these are
            // decoded with ByteUtils directly, not with the configured read byte order.
            byte[] header = data.getHeadBytes();

            byte[] commandBytes = new byte[2];
            byte[] indexBytes = new byte[2];
            byte[] lengthBytes = new byte[4];

            System.arraycopy(header, 0, commandBytes, 0, 2);
            System.arraycopy(header, 2, indexBytes, 0, 2);
            System.arraycopy(header, 4, lengthBytes, 0, 4);

            short command = ByteUtils.bytesToShort(commandBytes, 0);
            short index = ByteUtils.bytesToShort(indexBytes, 0);
            int length = ByteUtils.bytesToInt(lengthBytes, 0);
            byte[] body = data.getBodyBytes();

            SocketManager.this.responseParse(command, index, length, body);
        }

        @Override
        public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(info, action, data);
            if (data instanceof SendDataBean) {
                SendDataBean sendBean = ((SendDataBean) data);
                // Heartbeat writes are not logged, and the body of command 401 is left out of the
                // log.
                if ((sendBean).command != CommDataFactory.COMM_CONNECT_PULSE_REQ) {  //PING指令不打印输出
                    StringBuilder response = new StringBuilder("command : " + sendBean.command + " \r");
                    response.append("index : ").append(sendBean.index).append(" \r");
                    response.append("length : ").append(sendBean.body.length).append("\n");
                    if (sendBean.command != 401) { //发校准指令时不打印body
                        response.append("body : ").append(BytesUtils.toHexStringForLog(sendBean.body)).append("\n");
                    }
                    // %S in the format string prints the whole message in upper case.
                    Timber.i("SocketManager: ------>  %S", "onSocketWriteResponse:" + response);
                }
            }
        }

        @Override
        public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
            super.onPulseSend(info, data);
        }
    };

    /**
     * Both methods are empty, so the producer's success and failure reports are ignored here.
     */
    public class CommandManageCallBack implements CommQueueManageThread.CommandManageCallBack {
        @Override
        public void onCreateSendDataFail(int index, Exception e) {

        }

        @Override
        public void onCreateSendDataSuccess(SendDataBean dataBean) {
        }
    }
}
