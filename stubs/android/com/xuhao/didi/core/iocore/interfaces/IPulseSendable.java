// Stand-in for OkSocket: the heartbeat packet.
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
