// Stand-in for OkSocket: a client connection over java.net.Socket, with a read thread that cuts frames by the reader protocol.
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.exceptions.ReadException;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionManager implements IConnectionManager {
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    OkSocketOptions options = new OkSocketOptions.Builder().build();
    private Socket socket;
    private volatile boolean connected;

    public ConnectionManager(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public synchronized void connect() {
        if (socket != null) {
            return;
        }
        final Socket s = new Socket();
        socket = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.connect(new InetSocketAddress(info.getIp(), info.getPort()), CONNECT_TIMEOUT_MS);
                } catch (IOException e) {
                    synchronized (ConnectionManager.this) {
                        if (socket != s) {
                            return;
                        }
                        socket = null;
                    }
                    // Unlike OkSocket's default reconnect manager, nothing reconnects after this
                    // failure or after a later drop.
                    for (SocketActionAdapter r : receivers) {
                        r.onSocketConnectionFailed(info, "action_connection_failed", e);
                    }
                    return;
                }
                connected = true;
                for (SocketActionAdapter r : receivers) {
                    r.onSocketConnectionSuccess(info, "action_connection_success");
                }
                read(s);
            }
        }, "OkSocket-" + info.getIp()).start();
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            IReaderProtocol protocol = options.getReaderProtocol();
            while (true) {
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                // Unlike OkSocket, the body length is not checked against the options' maximum
                // read size. A negative length fails when the array is created, and the catch
                // below then closes the socket.
                byte[] body = new byte[protocol.getBodyLength(head, options.getReadByteOrder())];
                in.readFully(body);
                OriginalData data = new OriginalData(head, body);
                for (SocketActionAdapter r : receivers) {
                    r.onSocketReadResponse(info, "action_read_complete", data);
                }
            }
        } catch (EOFException e) {
            close(s, new IOException(new ReadException("this socket is disconnected by server")));
        } catch (Exception e) {
            close(s, e);
        }
    }

    /** Closes s if it is still the live socket and reports why: null when the app asked for it. */
    void close(Socket s, Exception e) {
        synchronized (this) {
            if (s == null || socket != s) {
                return;
            }
            socket = null;
        }
        boolean wasConnected = connected;
        connected = false;
        pulseManager.dead();
        try {
            s.close();
        } catch (IOException ignored) {
        }
        if (wasConnected) {
            for (SocketActionAdapter r : receivers) {
                r.onSocketDisconnection(info, "action_disconnection", e);
            }
        }
    }

    @Override
    public void disconnect() {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        close(s, null);
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    @Override
    public IConnectionManager send(ISendable sendable) {
        if (write(sendable)) {
            for (SocketActionAdapter r : receivers) {
                r.onSocketWriteResponse(info, "action_write_complete", sendable);
            }
        }
        return this;
    }

    void sendPulse(IPulseSendable pulse) {
        if (write(pulse)) {
            for (SocketActionAdapter r : receivers) {
                r.onPulseSend(info, pulse);
            }
        }
    }

    private boolean write(ISendable sendable) {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null || !connected) {
            return false;
        }
        byte[] bytes = sendable.parse();
        int chunk = Math.max(1, options.getWritePackageBytes());
        try {
            synchronized (s) {
                OutputStream out = s.getOutputStream();
                for (int off = 0; off < bytes.length; off += chunk) {
                    out.write(bytes, off, Math.min(chunk, bytes.length - off));
                }
                out.flush();
            }
            return true;
        } catch (IOException e) {
            close(s, e);
            return false;
        }
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        receivers.add(receiver);
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
        return this;
    }

    Socket currentSocket() {
        synchronized (this) {
            return socket;
        }
    }
}
