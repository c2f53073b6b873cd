/*
 * Frames incoming socket data for the reader: each packet starts with an 8-byte header whose bytes
 * 4 to 7 hold the body length, decoded in the byte order the library passes in.
 */
package com.lanbera.neuro.device.socket;

import com.lanbera.neuro.utils.ByteUtils;
import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteOrder;

public class MyHeaderProtocol implements IReaderProtocol {

    public MyHeaderProtocol() {

    }

    @Override
    public int getHeaderLength() {
        // In SocketManager's decoding, bytes 0–1 of the header are the command, bytes 2–3 the
        // index and bytes 4–7 the body length.
        return 8;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        // A missing or empty header yields a body length of 0.
        if (header == null || header.length == 0) {
            return 0;
        }
        byte[] bodyLengthBuff = new byte[4];
        System.arraycopy(header, 4, bodyLengthBuff, 0, 4);
        // The comparison is made through toString(); SocketManager configures LITTLE_ENDIAN, so
        // its reads take the bytesToInt branch.
        if (ByteOrder.BIG_ENDIAN.toString().equals(byteOrder
                .toString())) {
            return ByteUtils.bytesToInt2(bodyLengthBuff, 0);
        } else {
            return ByteUtils.bytesToInt(bodyLengthBuff, 0);
        }
    }
}
