// Stand-in for OkSocket: connection options.
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import java.nio.ByteOrder;

public class OkSocketOptions {
    private IReaderProtocol readerProtocol;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    private long pulseFrequency = 5000;
    private int pulseFeedLoseTimes = 5;
    private int writePackageBytes = 100;

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    public int getPulseFeedLoseTimes() {
        return pulseFeedLoseTimes;
    }

    public int getWritePackageBytes() {
        return writePackageBytes;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        // Reconnecting is never done here, which is the only policy the app asks for.
        public Builder setReconnectionManager(NoneReconnect manager) {
            // The manager passed in is dropped here, whereas OkSocket's builder stores it in the
            // options as the connection's reconnection manager.
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            options.readerProtocol = protocol;
            return this;
        }

        public Builder setReadByteOrder(ByteOrder order) {
            options.readByteOrder = order;
            return this;
        }

        public Builder setPulseFrequency(long ms) {
            options.pulseFrequency = ms;
            return this;
        }

        public Builder setPulseFeedLoseTimes(int times) {
            options.pulseFeedLoseTimes = times;
            return this;
        }

        public Builder setWritePackageBytes(int bytes) {
            options.writePackageBytes = bytes;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
