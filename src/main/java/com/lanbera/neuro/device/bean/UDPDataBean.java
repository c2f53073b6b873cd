/*
 * Converts between a message object and its datagram bytes. pack writes the five-short header,
 * then the body. parse reads the header back and copies out the declared number of body bytes,
 * returning null for data shorter than the header or whose declared length exceeds what is
 * present.
 */
package com.lanbera.neuro.device.bean;

import com.lanbera.neuro.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class UDPDataBean {
    //报头为5个short(10字节)：type、body长度、total、page、index
    public short type = -1;      //协议的类型，type不同，处理对应的协议
    public short total = -1;     //需要发送的数据的总包数
    public short page = -1;      //此分包数据所在的包数
    public short index = -1;     //此分包数据的起始位置
    public byte[] body;

    public UDPDataBean(short type, short total, short page, short index, byte[] body) {
        this.type = type;
        this.total = total;
        this.page = page;
        this.index = index;
        this.body = body;
    }

    public UDPDataBean(short type, short total, short page, short index, String body) {
        // Uses the platform default charset, so the sender and the receiver need the same encoding
        // for text bodies.
        this(type, total, page, index, body.getBytes(Charset.defaultCharset()));
    }

    public byte[] pack() {
        /*************** 组合头部和数据 ******************/
        //将数据byte和头部byte合并到发送数组里
        ByteBuffer byteBuffer = ByteBuffer.allocate(body.length + 10);
        // ByteBuffer defaults to big-endian, so this call sets the order for every header short.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putShort(type);
        // Length is stored as a signed short, so it is represented faithfully only for bodies up
        // to 32767 bytes.
        byteBuffer.putShort((short) body.length);
        byteBuffer.putShort(total);
        byteBuffer.putShort(page);
        byteBuffer.putShort(index);
        //写入包数据
        byteBuffer.put(body);
        // The backing array is exactly body.length + 10 bytes; a 4-byte body yields 14 bytes.
        return byteBuffer.array();
    }

    public static UDPDataBean parse(byte[] data) {
        if (data.length < 10) {
            return null;
        }

        short type = ByteUtils.bytesToShort(data, 0);
        short len = ByteUtils.bytesToShort(data, 2);
        short total = ByteUtils.bytesToShort(data, 4);
        short page = ByteUtils.bytesToShort(data, 6);
        short index = ByteUtils.bytesToShort(data, 8);
        // Example: a 14-byte datagram declaring length 5 has only 4 body bytes, so 5 > 4 returns
        // null. A negative length passes this check.
        if (len > data.length - 10) {
            return null;
        }
        // 去除头部10个字节的数据
        byte[] body;
        // Zero or negative lengths give an empty body instead of a failed copy.
        if (len > 0) {
            body = new byte[len];
            System.arraycopy(data, 10, body, 0, len);
        } else {
            body = new byte[0];
        }

        return new UDPDataBean(type, total, page, index, body);
    }
}
