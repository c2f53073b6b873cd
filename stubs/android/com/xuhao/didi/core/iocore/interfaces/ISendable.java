// Stand-in for OkSocket: something that can be written to the socket.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
