package com.jw.iworker.device.pda;

import java.io.UnsupportedEncodingException;

/**
 * Text for Bluetooth receipt printers, which take Chinese text in GBK.
 */
public class BlueToothUtils {

    public static byte[] strTobytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
