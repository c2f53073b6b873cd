/*
 * Holds one framed packet and serializes it as an 8-byte little-endian header (command, index,
 * body length) followed by the body; appendBody lets a body arrive in pieces, growing the buffer
 * and keeping the latest index.
 */
package com.lanbera.neuro.device.socket.bean;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class ReceiveDataBean  implements ISendable {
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
     * Takes index before command, the reverse of the header order; body must be non-null because
     * its length is read here.
     */
    public ReceiveDataBean(short index, short command, byte[] body) {
        this.index = index;
        this.command = command;
        this.body = body;
        this.length = body.length;
    }

    public ReceiveDataBean(short index, short command, String bodyStr) {
        this(index, command, bodyStr.getBytes(Charset.defaultCharset()));
    }

    /**
     * Copies the old bytes and then the new ones into a fresh array and returns the total. For
     * example, 3 old bytes plus 5 new ones give a length of 8.
     */
    public int appendBody(short index, byte[] body) {
        byte[] appendBody = new byte[this.body.length + body.length];

        System.arraycopy(this.body, 0, appendBody, 0, this.body.length);
        System.arraycopy(body, 0, appendBody, this.body.length, body.length);

        this.body = appendBody;
        this.length = appendBody.length;
        this.index = index;
        return this.length;
    }

    @Override
    public byte[] parse() {

        // The header length is taken from body.length, not from the length field.
        ByteBuffer bb = ByteBuffer.allocate(8 + body.length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(command); //命令
        bb.putShort(index); //索引
        bb.putInt(body.length); //数据体长度

        bb.put(body);
        return bb.array();
    }
}
