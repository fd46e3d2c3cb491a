package com.jw.iworker.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (Base64 text) for values the app keeps or receives in a protected form: the screen-lock
 * password and the wage items.
 */
public class DesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** The shared DES key; the server side uses the same one for the wage items. */
    private static final String KEY = "iworker_des_key";

    public static String encode(String data) throws Exception {
        return Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(UTF_8)));
    }

    public static String decode(String data) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data)), UTF_8);
    }

    /** The decoded text, "" for a blank or undecodable value. */
    public static String decodeIgnoreException(String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        try {
            return decode(data);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }

    /** Base64 without line breaks. */
    public static class Base64 {
        public static String encode(byte[] data) {
            return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
        }

        public static byte[] decode(String data) {
            return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
        }
    }
}
