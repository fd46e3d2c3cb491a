package com.jw.iworker.module.erpSystem.cashier.device.steelyard;

import java.util.Locale;

/**
 * Hex and binary text of the bytes a scale sends and receives.
 */
public class CHexConver {

    /**
     * Upper-case hex pairs joined by spaces, e.g. {0x0A, 0x0D} gives "0A 0D".
     */
    public static String byte2HexStr(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.ROOT, "%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Hex text without separators to bytes, e.g. "3B0255" gives {0x3B, 0x02, 0x55}.
     */
    public static byte[] hexStr2Byte(String src) {
        int len = src.length() / 2;
        byte[] ret = new byte[len];
        for (int i = 0; i < len; i++) {
            ret[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
        }
        return ret;
    }

    /**
     * Pads a binary string with leading zeros to eight digits, e.g. "100000" gives "00100000".
     */
    public static String fillZeroToBinaryString(String source) {
        StringBuilder sb = new StringBuilder(source);
        while (sb.length() < 8) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
