/*
 * Frames an outgoing command, index and body into an 8-byte little-endian header plus the body for
 * the socket client. Constructors that take no index use 0, and setIndex returns this so calls can
 * be chained.
 */
package com.lanbera.neuro.device.socket.bean;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class SendDataBean  implements ISendable {

    /**
     * 请求命令
     */
    public short command = -1;
    /**
     * 请求数据包序号
     */
    public short index = -1;

    /**
     * 数据体长度
     */
    public int length = 0;

    /**
     * 数据体
     */
    public byte[] body;

    /**
     * Leaves body null, so body must be assigned before parse, which reads body.length.
     */
    public SendDataBean() {
    }

    public SendDataBean(short index, short command,byte[] body) {
        this.index = index;
        this.command = command;
        this.body = body;
        this.length = body.length;
    }

    // 默认无序号
    public SendDataBean(short command, String bodyStr) {
        // String bodies are encoded with the platform default charset.
        this((short)0,command, bodyStr.getBytes(Charset.defaultCharset()));
    }

    public SendDataBean(short command,byte[] body) {
        this((short)0, command, body);
    }

    public SendDataBean(short index, short command, String bodyStr) {
        this(index, command, bodyStr.getBytes(Charset.defaultCharset()));
    }

    public SendDataBean setIndex(short index) {
        this.index = index;
        return this;
    }

    @Override
    public byte[] parse() {

        // For example, a 4-byte body gives a 12-byte array: command in bytes 0-1, index in 2-3,
        // and the value 4 in bytes 4-7.
        ByteBuffer bb = ByteBuffer.allocate(8 + body.length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(command); //命令
        bb.putShort(index); //索引
        bb.putInt(body.length); //数据体长度

        bb.put(body);
        return bb.array();
    }

}
