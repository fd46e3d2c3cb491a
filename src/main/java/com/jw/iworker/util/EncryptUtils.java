package com.jw.iworker.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The MD5 of the text as lower-case hex. */
    public static String encryptMD5(String data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(data.getBytes(Charset.forName("UTF-8")));
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** The MD5 of the text as upper-case hex; "" when MD5 is not available. */
    public static String encryptMD5ToString(String data) {
        try {
            return encryptMD5(data == null ? "" : data).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
