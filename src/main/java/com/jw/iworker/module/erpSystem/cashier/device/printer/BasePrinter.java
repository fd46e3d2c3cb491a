package com.jw.iworker.module.erpSystem.cashier.device.printer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base of the printers written to through a stream (a serial port): the implementations send their
 * ESC/POS commands to outputStream. Text goes out in GBK.
 */
public abstract class BasePrinter implements IPrinter {

    private static final String CHARSET = "gbk";

    protected transient OutputStream outputStream;

    public BasePrinter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /**
     * Null or empty text, or an unsupported charset, gives an empty array.
     */
    public byte[] str2ByteArr(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                return text.getBytes(CHARSET);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * The dots of a bitmap as ESC/POS 24-dot column image bands: line spacing 0, then for each band
     * of 24 rows "ESC * 33 nL nH" and three bytes per column (top dot in the high bit), ended by a
     * line feed. A dark pixel (luminance below 128) prints.
     */
    protected byte[] draw2PxPoint(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bands = (height + 23) / 24;
        byte[] data = new byte[3 + bands * (5 + width * 3 + 1)];
        int k = 0;
        data[k++] = 0x1B;
        data[k++] = 0x33;
        data[k++] = 0x00;
        for (int band = 0; band < bands; band++) {
            data[k++] = 0x1B;
            data[k++] = 0x2A;
            data[k++] = 33;
            data[k++] = (byte) (width % 256);
            data[k++] = (byte) (width / 256);
            for (int x = 0; x < width; x++) {
                for (int m = 0; m < 3; m++) {
                    int value = 0;
                    for (int n = 0; n < 8; n++) {
                        int y = band * 24 + m * 8 + n;
                        value <<= 1;
                        if (y < height && isDark(bitmap.getPixel(x, y))) {
                            value |= 1;
                        }
                    }
                    data[k++] = (byte) value;
                }
            }
            data[k++] = 0x0A;
        }
        return data;
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (int) (Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114);
        return gray < 128;
    }

    /**
     * Drops the stream; the port itself is closed by its owner.
     */
    protected void unBindOutputStream() {
        outputStream = null;
    }

}
