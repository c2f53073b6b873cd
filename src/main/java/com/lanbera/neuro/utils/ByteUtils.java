/*
 * Converts between bytes, byte arrays and numbers, and renders byte arrays as hex text. Each read
 * method takes an offset and reads 2 or 4 bytes from it, so the array needs that many bytes after
 * the offset or Java throws ArrayIndexOutOfBoundsException. The write methods return new arrays.
 */
package com.lanbera.neuro.utils;

/**
 * Byte and number conversions for the brain protocol. Multi-byte values are little-endian,
 * except bytesToInt2, which reads big-endian.
 */
public final class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    public static byte int2Byte(int value) {
        return (byte) value;
    }

    public static int byte2Int(byte value) {
        // Masking turns the signed byte into 0..255, e.g. (byte) 0xF0, which is -16, gives 240.
        return value & 0xFF;
    }

    public static short bytesToShort(byte[] src, int offset) {
        // Each byte is masked before shifting so that sign extension cannot set high bits, e.g.
        // bytes 0x34, 0x12 give 0x1234.
        return (short) ((src[offset] & 0xFF) | (src[offset + 1] & 0xFF) << 8);
    }

    public static int bytesToInt(byte[] src, int offset) {
        return (src[offset] & 0xFF)
                | (src[offset + 1] & 0xFF) << 8
                | (src[offset + 2] & 0xFF) << 16
                | (src[offset + 3] & 0xFF) << 24;
    }

    public static int bytesToInt2(byte[] src, int offset) {
        return (src[offset] & 0xFF) << 24
                | (src[offset + 1] & 0xFF) << 16
                | (src[offset + 2] & 0xFF) << 8
                | (src[offset + 3] & 0xFF);
    }

    public static byte[] shortToBytes(short value) {
        // The low byte comes first, and each (byte) cast keeps only the bottom 8 bits of its
        // shift.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] floatToBytes(float value) {
        // Writes the float's IEEE 754 bit pattern with the same byte order as intToBytes.
        return intToBytes(Float.floatToIntBits(value));
    }

    /** Hex digits with no separator, e.g. "0A1B". */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble is written first and then the low one; the & 0x0F after the shift
            // clears copied sign bits, so (byte) 0xAB gives 'A' then 'B'.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /** Hex bytes separated by spaces, e.g. "0A 1B". */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Length and hex bytes, for log lines. */
    public static String toHexStringForLog(byte[] bytes) {
        return "[" + bytes.length + "] " + bytes2HexString(bytes);
    }
}
