/*
 * Assembles bytes read from a scale into one six-byte frame that starts with 0x02 and ends with
 * 0x0A, then decodes weight, sign and stability from it. Both insertData overloads fill a sliding
 * window and set isEnd once the two markers line up; after that they ignore input until reset()
 * clears the window. The decoding methods read the frame only while isEnd is true, so callers feed
 * data, test isEnd(), read the values, then call reset() before the next frame.
 */
package com.jw.iworker.module.erpSystem.cashier.device.steelyard.impl;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.device.exception.SteelyardException;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.CHexConver;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.ISteelyardParse;
import com.jw.iworker.util.StringUtils;

public class BodiSteelyardParseAction implements ISteelyardParse {

    public static final String RECRIVER_CONNECTED_HEX_FLAG = "0255AA55AA0A";
    public static final String RECRIVER_FIRST_HEX_FLAG = "02";
    public static final String RECRIVER_END_HEX_FLAG = "0A";

    public static final String SEND_CONNECT_COMMAND = "3B 02 55 1F 55 0A";
    public static final String SEND_NORMAL_WEIGHTING_COMMAND = "3B 02 40 40 40 0A";
    public static final String SEND_PEEL_COMMAND = "3B 02 44 44 44 0A";
    public static final String SEND_READ_CUR_MEASURE_COMMAND = "3B 02 45 45 45 0A";
    public static final String SEND_SWITCH_GROSS_OUTPUT_COMMAND = "3B 02 43 43 43 0A";

    private byte[] dataByte = new byte[6];
    private int curIndex = 0;
    private boolean isEnd;

    @Override
    public void insertData(byte buffer) {
        // A held frame is never overwritten until reset(); a full buffer that is no frame drops
        // its first byte, so a frame whose start was missed is found again.
        if (curIndex == 6) {
            if (isEnd) {
                return;
            }
            System.arraycopy(dataByte, 1, dataByte, 0, 5);
            curIndex = 5;
        }
        dataByte[curIndex] = buffer;
        curIndex++;
        if (checkIsEnd()) {
            isEnd = true;
        }
    }

    @Override
    public void insertData(byte[] buffer, int bufferLength) {
        if (bufferLength > 0) {
            for (int i = 0; i < bufferLength; i++) {
                if (curIndex >= 6) {
                    if (isEnd) {
                        return;
                    }
                    System.arraycopy(dataByte, 1, dataByte, 0, 5);
                    curIndex = 5;
                }
                dataByte[curIndex] = buffer[i];
                curIndex++;
                if (checkIsEnd()) {
                    isEnd = true;
                    // Returning here drops any bytes of buffer that follow the completed frame.
                    return;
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
        // Bytes 1 to 3 are read as one big-endian hexadecimal number, so 00 01 F4 gives "0001f4"
        // and 500; a negative reading yields -1, and 0 comes back while no frame is held.
        int result = 0;
        if (isEnd()) {
            if (checkIsMinus()) {
                return -1;
            }
            byte[] weight = new byte[3];
            weight[0] = dataByte[1];
            weight[1] = dataByte[2];
            weight[2] = dataByte[3];
            String source = StringUtils.bytesToHexString(weight);
            result = Integer.parseInt(source, 16);
        }
        return result;
    }

    /**
     * 检查是否为负数
     *
     * @return
     */
    @Override
    public boolean checkIsMinus() {
        if (isEnd()) {
            // The leading digit of byte 1's zero-filled binary text is the sign; masking with 0xFF
            // stops a byte such as 0x80 from widening to a negative int with 32 binary digits.
            String source = CHexConver.fillZeroToBinaryString(Integer.toBinaryString(dataByte[1] & 0xFF));
            if (!TextUtils.isEmpty(source)) {
                return '1' == source.charAt(0);
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // A fresh array, not just a zero index, so checkIsEnd cannot match the old frame's 0x0A
        // still sitting at position 5.
        dataByte = new byte[6];
        curIndex = 0;
        isEnd = false;
    }


    /**
     * 数据以 0x02 开头, 以 0x0A 结尾:
     * 0x02 称重数据(3个字节) 标志位 0x0A
     *
     * @return
     */
    @Override
    public boolean checkIsEnd() {
        // Only positions 0 and 5 are compared, so any window whose ends happen to be 02 and 0A
        // counts as a frame.
        String v1 = CHexConver.byte2HexStr(new byte[]{dataByte[0]});
        String v2 = CHexConver.byte2HexStr(new byte[]{dataByte[5]});
        if (RECRIVER_FIRST_HEX_FLAG.equalsIgnoreCase(v1) && RECRIVER_END_HEX_FLAG.equalsIgnoreCase(v2)) {
            return true;
        }
        return false;
    }


    @Override
    public boolean checkIsConnected() {
        // The handshake reply 02 55 AA 55 AA 0A also passes checkIsEnd, so it is held as a frame
        // and compared here as whole hex text.
        String source = getByteArrString();
        return RECRIVER_CONNECTED_HEX_FLAG.equals(source);
    }

    /**
     * 检查状态是否稳定(标志位 bit5 为 1 时稳定)
     *
     * @return
     */
    @Override
    public boolean checkWeightIsStable() {
        if (isEnd()) {
            // Byte 4 is the flag byte; it goes to hex text, back to an int, then to zero-filled
            // binary, and its third digit decides stability, e.g. 0x20 is 00100000 if filled to
            // eight digits.
            String t = CHexConver.byte2HexStr(new byte[]{dataByte[4]});
            int result = Integer.parseInt(t, 16);
            String source = Integer.toBinaryString(result);
            source = CHexConver.fillZeroToBinaryString(source);
            return '1' == source.charAt(2);
        }
        return false;
    }

    @Override
    public String getConnectCommand() {
        return SEND_CONNECT_COMMAND;
    }

    @Override
    public SteelyardException checkException() {
        return null;
    }
}
