// Stand-in for OkSocket: byte formatting for logs.
package com.xuhao.didi.core.utils;

public class BytesUtils {
    public static String toHexStringForLog(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X ", b & 0xFF));
            }
        }
        return sb.toString().trim();
    }
}
