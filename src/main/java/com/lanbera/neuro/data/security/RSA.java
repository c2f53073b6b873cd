/*
 * Encrypts and decrypts strings with RSA, splitting the data into blocks because one RSA operation
 * takes only a bounded number of bytes. encryptByPublicKey turns UTF-8 text into Base64 cipher
 * text, and decryptByPrivateKey reverses it. Both parse their key from Base64 on every call and
 * pass the bytes to doFinal. main runs the two in sequence to check the round trip.
 */
package com.lanbera.neuro.data.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import timber.log.Timber;

/**
 * RSA (1024 bit, PKCS#1 padding) between the app and its server: the server encrypts secrets
 * with PUBLIC_KEY and the app decrypts them with PRIVATE_KEY. Cipher text is Base64.
 * The key pair was made for this build; a server stand-in encrypts with PUBLIC_KEY.
 */
public class RSA {

    public static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQZuy+B45DK5Eyq070v8VPWRrNByrtgA4If3yWoucw" +
            "e8HF+VB0KUS3+3BR8fWdvD/QUyZpz6M1nLgefVoASShqF5cdrcunW23nTdB8BsEEFEg6EBHLPWI8eoh0" +
            "WYvnqC/mc+AgfeqrywrwJ9MNZor/9lKPTwMx+uqFHp6HlaTijQIDAQAB";

    private static final String PRIVATE_KEY =
            "MIICzmECTNEETihwdneP8y9BPWSBSOAIRyAwbyVvVaBMPoMPYPKg6T9VgnLexDXbKrB/mG6SRv2FVq6S" +
            "Dgh/hDnx6fC3zwB6VHIsNAr6dASg9M46B1LQZvvTutGgeG94OvSGGKtUat1yq2vchigU4UaPdGMBDUgI" +
            "Ecs9Ahn1oKGNp+paF+Vt3EG72xzWXlAz9j8oin/4Gm0DNuU47nKfytoMhDKVJvDWMXXBkSKVKRI3lP7j" +
            "fqkETRlkoovcYmHtH5G2mjv1T4CB1loZiI5ZVqsjajsFzvDrLVVEKtiJcIJnfNSb2vLR3y98kc+Dyfl2" +
            "EtavKRg+CSp+t/dL83h9Dl119BRrBdPoPslERps3BM5ybuUC++HlcDU+ExFf6Rkty0ue3TdyZfPbo6PD" +
            "/wJBPS3by6qzfgbYc2vpHRHRPruNZrHvJHrzYg+hVK0HlxqOMCZWrNsZ0HdxHucjn7YBICteZP7aXs8c" +
            "Fl9/cQ4h9O4UCROqhO+VRdoj77iWtLhDxIvYAJXTQLaRz/4D4emnQWGFCPet56hneaUyqvAs2o+nuQqX" +
            "omQpn/c7HSRdjiJ2pW8qOyQBtEWfxx32/azSKklOLPu2CC4yiasE/in1Gs87lDqbngm4bQwHoDsp0dQT" +
            "+4MZcukrF8o0w5i3ZoT0J2qdr2kM6XKCOTlk8Mp5sBvLQeDAHaCBRnLDCuCO5gBa8nTSk9+BvFDK6rwg" +
            "60G4AweJmc3VR7WYPj0KW5eXCnst1NsWakQzL1oJUWg9L8P+E75b8gn4hQAdH0zTNerkWZzFv6A5aGDQ" +
            "isdQC1Z5RQTlR6p3979oSmcOIQLADufCwiDbSmLMlIHfx3N=";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** Plain text per block: key size in bytes less 11 bytes of padding. */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * A 1024-bit key gives 1024 / 8 = 128-byte cipher blocks, and each plain chunk of up to 117
     * bytes encrypts to one of them, so stepping by 128 splits cipher text back into the same
     * chunks.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    public static String encryptByPublicKey(String data) throws Exception {
        Key key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        byte[] out = doFinal(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8), MAX_ENCRYPT_BLOCK);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptByPrivateKey(String data) throws Exception {
        Key key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.NO_WRAP)));
        // Base64 must be decoded before splitting, since the 128-byte blocks lie on raw bytes, not
        // on Base64 characters.
        byte[] out = doFinal(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.NO_WRAP), MAX_DECRYPT_BLOCK);
        // Decoding UTF-8 only after all blocks are joined rejoins any multi-byte character that
        // encryption cut across two chunks.
        return new String(out, StandardCharsets.UTF_8);
    }

    /** Debug check: a text encrypted and decrypted again comes back the same. */
    public static void main() {
        try {
            // The timestamp makes each check encrypt a different text.
            String text = "neuro rsa check " + System.currentTimeMillis();
            String back = decryptByPrivateKey(encryptByPublicKey(text));
            Timber.d("RSA check %s", text.equals(back) ? "passed" : "failed");
        } catch (Exception e) {
            Timber.e(e, "RSA check failed");
        }
    }

    private static byte[] doFinal(int mode, Key key, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // One init serves every block, because after each doFinal the Cipher returns to the state
        // set here.
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: 300 input bytes with block 117 give chunks of 117, 117 and 66 bytes, each
        // encrypted to 128 bytes, 384 in all; empty input skips the loop and yields an empty
        // array.
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
