/*
 * Hashes text with MD5 and hex-encodes the 16-byte digest through ByteUtils.byte2hex, giving 32
 * characters.
 */
package com.lanbera.neuro.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Utils {

    private MD5Utils() {
    }

    /** Upper-case hex MD5 of the UTF-8 text. */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            return ByteUtils.byte2hex(md5);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
