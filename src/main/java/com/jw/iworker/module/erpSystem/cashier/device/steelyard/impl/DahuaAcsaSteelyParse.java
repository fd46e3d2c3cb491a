/*
 * Collects scale bytes in a seven-byte sliding window until the window starts with 0x0A 0x0D and
 * its last byte is non-zero, then reads the weight from the ASCII digits in bytes 2 to 6. On a
 * match curIndex returns to 0 and isEnd is set; the array overload then ignores input until
 * reset() or setEnd(false), while the single-byte overload keeps writing from index 0. Stability
 * and connection always report true and no connect command is sent.
 */
package com.jw.iworker.module.erpSystem.cashier.device.steelyard.impl;

import com.jw.iworker.module.erpSystem.cashier.device.exception.SteelyardException;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.CHexConver;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.ISteelyardParse;
import com.jw.iworker.util.StringUtils;

public class DahuaAcsaSteelyParse implements ISteelyardParse {

    private static String FIRST_HEX_FLAG = "0A 0D";
    private static String IS_NEGATIVE_NUMBER_FLAG = "2D";
    private static String ZERO_POSITION_FLAG = "29";
    private static char VALID_POSITION_FLAG = '3';

    private byte[] dataByte = new byte[7];
    private int curIndex = 0;
    private boolean isEnd = false;


    @Override
    public void insertData(byte buffer) {
        // When the window is full the oldest byte is dropped, so a header missed earlier can still
        // align at index 0.
        if (curIndex >= 7) {
            System.arraycopy(dataByte, 1, dataByte, 0, 6);
            curIndex = 6;
        }
        dataByte[curIndex] = buffer;
        curIndex++;
        if (checkIsEnd()) {
            isEnd = true;
            curIndex = 0;
        }
    }

    @Override
    public void insertData(byte[] buffer, int bufferLength) {
        if (bufferLength > 0) {
            if (!isEnd()) {
                for (int i = 0; i < bufferLength; i++) {
                    if(curIndex >= 7){
                        System.arraycopy(dataByte, 1, dataByte, 0, 6);
                        curIndex = 6;
                    }
                    dataByte[curIndex] = buffer[i];
                    curIndex++;
                    if (checkIsEnd()) {
                        // The next write starts over the frame just found, at index 0.
                        curIndex = 0;
                        isEnd = true;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public String getByteArrString() {
        return StringUtils.bytesToHexString(dataByte);
    }

    @Override
    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    @Override
    public int getWeight() {
        int result = 0;
        if (isEnd()) {
            StringBuffer sb = new StringBuffer();
            byte bytes[] = dataByte;
            // Bytes 2 to 6 are scanned: 0x29 counts as digit 0, a byte whose hex starts with 3
            // (ASCII 0x30 to 0x39) gives its low digit, and others such as 0x2E are skipped; 30 31
            // 32 2E 35 gives "0125", then 125.
            for (int i = 2; i < bytes.length; i++) {
                byte b = bytes[i];
                String m = StringUtils.bytesToHexString(new byte[]{b});
                if (ZERO_POSITION_FLAG.equals(m)) {
                    sb.append("0");
                }else {
                    if(VALID_POSITION_FLAG == m.charAt(0)){
                        sb.append(m.charAt(1));
                    }
                }
            }
            // If no byte qualifies the text is empty and parseInt throws NumberFormatException.
            result = Integer.parseInt(sb.toString(), 10);
            // A negative reading is reported as 0, not as -1.
            if (checkIsMinus()) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public boolean checkIsMinus() {
        // The sign is ASCII '-' (0x2D) in byte 2; unlike getWeight this reads the window even when
        // no frame is held.
        String m = StringUtils.bytesToHexString(new byte[]{dataByte[2]});
        if(IS_NEGATIVE_NUMBER_FLAG.equalsIgnoreCase(m)){
            return true;
        }
        return false;
    }

    /**
     * 检查重量是否稳定
     *
     * @return
     */
    @Override
    public boolean checkWeightIsStable() {
        return true;
    }

    @Override
    public void reset() {
        dataByte = new byte[7];
        curIndex = 0;
        isEnd = false;
    }

    @Override
    public boolean checkIsEnd() {
        // The two header bytes must come out of byte2HexStr exactly as "0A 0D", and a non-zero
        // byte 6 is what marks the frame complete.
        String n = CHexConver.byte2HexStr(new byte[]{dataByte[0],dataByte[1]});
        String v1 = CHexConver.byte2HexStr(new byte[]{dataByte[6]});
        if (FIRST_HEX_FLAG.equals(n) && !"00".equals(v1)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean checkIsConnected() {
        return true;
    }

    @Override
    public String getConnectCommand() {
        return "";
    }

    @Override
    public SteelyardException checkException() {
        return null;
    }
}
