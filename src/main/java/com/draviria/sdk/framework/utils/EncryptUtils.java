/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 uppercase hex digits.
 */
package com.draviria.sdk.framework.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
    public static String encryptMD5ToString(String data) {
        try {
            // Signum 1 keeps the number positive, and "%032X" pads it with zeros. For example, a
            // digest starting with byte 0x00 has at most 30 significant digits and is padded back
            // to 32.
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
