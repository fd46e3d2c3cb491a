/*
 * Print module for the 6200S device in which the text and layout helpers all funnel into the
 * single-string printText. printNewLine prints a newline, pageForword prints count newlines, the
 * varargs form prints each string in turn, and the size and width variants drop their extra
 * arguments. setTextSize and setPrintSpeedDensity record state in curTextSize and
 * printConcentration. Two helpers prepare data for a byte-level printer: str2ByteArr encodes text
 * as GBK, and the static bitmap2PrinterBytes packs a bitmap into 1-bit column bytes.
 */
package com.jw.iworker.device.pda.moudle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.exception.PdaPrintException;

import java.io.UnsupportedEncodingException;

/**
 * 6200s 打印
 */

public class I6200SPdaPrintModule extends BasePdaPrintMoudle {

    private Intent newIntent;
    private byte mGpioPower = 30;
    private byte mGpioTrig = 41;
    private int mCurSerialNo = 3;
    private int mBaudrate = 4;
    public static final byte[] _2X = { 0x1B, 0x57, 0x02 };
    public static final byte[] _1X = { 0x1B, 0x57, 0x01 };
    private byte[] curTextSize = _1X;
    private int printConcentration = 40;

    @Override
    public void allOutPrint() {

    }

    /**
     * Calls initConfig with null rather than the given config, so printConfig reaches only the
     * base class constructor.
     */
    public I6200SPdaPrintModule(Context mContext, PrintConfig printConfig) throws PdaPrintException {
        super(mContext, printConfig);
        initConfig(null);
    }

    public I6200SPdaPrintModule(Context mContext) throws PdaPrintException {
        super(mContext);
    }

    @Override
    public void initConfig(PrintConfig printConfig) {

    }

    @Override
    public void reset() throws PdaPrintException {

    }

    @Override
    public void printText(String text) throws PdaPrintException {

    }

    @Override
    public void printNewLine() throws PdaPrintException {
        printText("\n");
    }

    @Override
    public void printText(String... texts) throws PdaPrintException {
        // Null or empty arrays print nothing; a null element is still passed on to printText.
        if (texts != null && texts.length > 0) {
            for (String text : texts) {
                printText(text);
            }
        }
    }

    @Override
    public void printText(String text, int textSize) throws PdaPrintException {
        printText(text);
    }

    @Override
    public void printText(String text, int textSize, int width) throws PdaPrintException {
        printText(text);
    }

    @Override
    public void printImg(Bitmap bitmap, int leftDistance, int topDistance) throws PdaPrintException {

    }

    @Override
    public void printImg(Bitmap bitmap, int leftDistance, int topDistance, int width) throws PdaPrintException {
        printImg(bitmap, leftDistance, topDistance);
    }

    @Override
    public void printImg(byte[] image, int leftDistance, int topDistance) throws PdaPrintException {

    }

    @Override
    public void setFakeBoldText(boolean isFakeBold) throws PdaPrintException {

    }

    @Override
    public void setTextSize(int size) throws PdaPrintException {
        // Only sizes 1 and 2 change the selection; any other size keeps the previous command,
        // which starts as _1X.
        if (size == 1) {
            curTextSize = _1X;
        } else if (size == 2){
            curTextSize = _2X;
        }
    }

    @Override
    public void pageForword(int count) throws PdaPrintException {
        // Feeds paper by printing newlines, so a count of 3 makes three separate printText calls;
        // zero or negative counts do nothing.
        for (int i = 0; i < count; i++) {
            printNewLine();
        }
    }

    @Override
    public void pageBack(int count) throws PdaPrintException {

    }

    @Override
    public int getStatus() throws PdaPrintException {
        return 0;
    }

    @Override
    public boolean setTextFace(String face) throws PdaPrintException {
        return true;
    }

    @Override
    public boolean setPadding(int left, int right) throws PdaPrintException {
        return true;
    }

    @Override
    public boolean setPrintSpeedDensity(int concentration) throws PdaPrintException {
        // Records the value in printConcentration and reports success.
        printConcentration = concentration;
        return true;
    }

    @Override
    public void destroy() throws PdaPrintException {

    }

    @Override
    public void setTextBold(boolean bold) {

    }

    @Override
    public void setLinerange(int printconcentration) {

    }

    @Override
    public double getPrintTemperature() throws PdaPrintException {
        return 0;
    }

    /**
     * Returns the GBK bytes of the string, or null when the string is null or empty or when the
     * runtime lacks the GBK charset.
     */
    private byte[] str2ByteArr(String textStr) {
        if (!TextUtils.isEmpty(textStr)) {
            try {
                return textStr.toString().getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }


    /**
     * Packs a bitmap into 1-bit printer data in bands of eight rows. Each output byte is one
     * column of one band with the top pixel in bit 7, and bytes run column by column within a
     * band, band after band. Only pixels exactly equal to -1 (opaque white ARGB) become 0; every
     * other colour, transparent included, becomes 1. A null bitmap throws NullPointerException.
     */
    public static byte[] bitmap2PrinterBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] data = new int[width * height + width];
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
        int offset = 8;
        int scan;// 除8向上取整的高度
        // Rounds the band count up so a partial last band is kept; for example, height 10 gives
        // scan 2, and with width 3 the output holds 6 bytes.
        if (height % offset > 0) {
            scan = height / offset + 1;
        } else {
            scan = height / offset;
        }
        byte[] out = new byte[scan * width];// 打印缓冲数组
        int k = 0;
        for (int h = 0; h <= scan - 1; h++) {// 每8行为一组
            for (int z = 0; z < width; z++) {// 逐列取八个像素组成一个字节
                int temp = 0;
                // w counts bits down from 7 as pix walks the band's eight rows; for band 1 of a
                // 10-row image pix runs from 8 to 15, rows 10 to 15 lie past the image and add 0,
                // so only bits 7 and 6 can be set.
                for (int w = 7, pix = h * offset; pix <= ((h + 1) * offset - 1); w--, pix++) {
                    // 非白色像素记为1，超出图片高度的部分记为0
                    int dt = (pix >= height || data[pix * width + z] == -1) ? 0 : 1;
                    temp += (dt << w);
                }
                // k advances once per column, so band h, column z lands at index h * width + z.
                out[k] = (byte) temp;
                k++;
            }
        }
        return out;
    }
}
