// Stand-in for OkSocket: entry point, one connection manager per call.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.ConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

public class OkSocket {
    public static IConnectionManager open(ConnectionInfo info) {
        return new ConnectionManager(info);
    }
}
