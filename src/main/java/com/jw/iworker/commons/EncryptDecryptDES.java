/*
 * Decrypts Base64-encoded DES ciphertext. The key comes from the key string's bytes in the
 * platform default charset, and the plaintext is decoded as UTF-8.
 */
package com.jw.iworker.commons;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des 加密。
 */
public class EncryptDecryptDES {
    private final static String encoding = "utf-8";

    /**
     * 解密。
     */
    public static String decryptBasedDes(String data, String key) {
        String result = "";
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom random = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);

            // Base64 flag 0 is the default decoding. The "DES" transformation leaves the mode and
            // padding to the provider default. DESKeySpec reads the first eight key bytes and
            // rejects shorter keys.
            byte[] bt = cipher.doFinal(Base64.decode(data, 0));
            result = new String(bt, encoding);

        } catch (Exception e) {
            // Every failure, including a short key, bad Base64 or bad padding, becomes an
            // unchecked RuntimeException. The initial empty result is therefore never returned.
            throw new RuntimeException("解密错误，错误信息：", e);
        }
        return result;
    }
}
