/*
 * Builds the fixed 8-byte pulse frame the socket library sends: little-endian command 0x3E3, index
 * 0 and a zero body length, with no body.
 */
package com.lanbera.neuro.device.socket.bean;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PulseData implements IPulseSendable {


    @Override
    public byte[] parse() {
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort((short)0x3E3); //命令
        bb.putShort((short)0x000); //索引
        bb.putInt(0); //数据体长度
        return  bb.array();
    }
}
