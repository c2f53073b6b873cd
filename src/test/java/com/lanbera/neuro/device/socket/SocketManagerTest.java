package com.lanbera.neuro.device.socket;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.ClientInfo;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.connect.BrainSearchManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.JsonTricks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import brain.Brain;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
/** The link through SocketManager and BrainSearchManager to stubs/brain on 127.0.0.1. */
public class SocketManagerTest {
    /**
     * A brain created for each test instance and started in setUp.
     */
    private final Brain brain = new Brain();

    @Before
    public void setUp() throws Exception {
        brain.start(0, 0);
        // The search goes to this address and port instead of a broadcast.
        User_SP.setBrainSearchAddress("127.0.0.1:" + brain.getUdpPort());
    }

    @After
    public void tearDown() {
        // SocketManager is a singleton, so its link must be dropped here before the brain goes
        // away.
        SocketManager.getInstance().disConnect();
        brain.stop();
    }

    /**
     * Polls up to 50 times with 100 ms sleeps, about 5 s, scanning every value received so far for
     * the command; no match throws an AssertionError naming the command.
     */
    private static ReceiveDataBean await(TestObserver<ReceiveDataBean> data, int command) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (ReceiveDataBean bean : data.values()) {
                if (bean.command == command) {
                    return bean;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no reply " + command);
    }

    @Test
    public void findsTheBrainConnectsStartsTheSessionAndGetsTheStructure() throws Exception {
        // The listener is called from the search's thread, so answers are handed over through a
        // blocking queue.
        BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
        BrainSearchManager search = new BrainSearchManager();
        search.setListener(new BrainSearchManager.DeviceSearchListener() {
            public void onSearchStart() {}
            public void onSearchFinish() {}
            // Each reply body is queued; add on an unbounded queue returns true.
            public boolean parseUserReceiveData(int type, byte[] data) { return answers.add(data); }
            public String packUserSearchData(int type) { return ""; }
        });
        search.startSearch();
        // Null after 5 s without a reply, which the assertion below turns into a failure.
        byte[] answer = answers.poll(5, TimeUnit.SECONDS);
        search.stopSearch();
        assertNotNull(answer);
        DeviceInfo device = JsonTricks.getSimpleObject(new String(answer), DeviceInfo.class);
        assertEquals("127.0.0.1", device.getIp());

        // Both events are subscribed before connect so the first state change and every reply are
        // recorded.
        TestObserver<Integer> states = SocketManager.EVENT_SOCKET_STATE.test();
        TestObserver<ReceiveDataBean> data = SocketManager.EVENT_SOCKET_RECEIVE_DATA.test();
        SocketManager socket = SocketManager.getInstance();
        socket.initSocketConnection(device.getIp(), "" + device.getPort());
        socket.connect();
        states.awaitCount(1);
        // The first state after connect is BRAIN_CONNECT_SUCCESS.
        states.assertValueAt(0, SocketManager.BRAIN_CONNECT_SUCCESS);

        Bundle clientInfo = new Bundle();
        clientInfo.putString(CommDataFactory.COMM_EXTRA_STRING, new Gson().toJson(new ClientInfo(1, "user")));
        // Sending the client info starts the session; the brain answers with command 9 carrying
        // its version.
        assertTrue(socket.addDataSync(CommDataFactory.COMM_CONNECT_CLIENT_INFO, clientInfo));
        BrainVersionJsonData version = JsonTricks.getSimpleObject(new String(await(data, 9).body), BrainVersionJsonData.class);
        assertEquals(1, version.getcType());
        // The app's stored brain version and the brain's reported version must pass the app's
        // support check.
        assertTrue(AppUtils.checkBrainIsSupportVersion(User_SP.getAppBrainVersion(), version.getBrain_version()));

        assertTrue(socket.addDataSync(CommDataFactory.COMM_TREE_STRUCTURE_REQ, null));
        // Command 1001 carries the tree structure in answer to COMM_TREE_STRUCTURE_REQ.
        BaseConfigurationInfo structure = StructureParse.parseConfigurationInfo(new BaseConfigurationInfo(), await(data, 1001).body);
        assertEquals(4, structure.STRUCTURE.size()); // the brain itself and its three modules

        socket.disConnect();
        states.awaitCount(2);
        // The second state is BRAIN_CONNECT_APP_BREAK, since the app itself closed the link.
        states.assertValueAt(1, SocketManager.BRAIN_CONNECT_APP_BREAK);
    }
}
