// Stand-in for the Bluetooth receipt-printer SDK (net.posprinter, a vendor jar): no printer can be connected here.
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Turns a bitmap into the 1-bit raster data of an ESC/POS "GS v 0" image. */
public class BitmapToByteData {
    public enum BmpType {
        Threshold
    }

    public enum AlignType {
        Left, Center, Right
    }

    /** The GS v 0 command printing the bitmap, scaled down to pageWidth dots if wider and aligned in it. */
    static byte[] rasterBmp(int mode, Bitmap bitmap, BmpType bmpType, AlignType alignType, int pageWidth) {
        if (bitmap.getWidth() > pageWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, pageWidth,
                    Math.max(1, bitmap.getHeight() * pageWidth / bitmap.getWidth()), true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0;
        int lineWidth = width;
        if (alignType == AlignType.Center) {
            left = (pageWidth - width) / 2;
            lineWidth = pageWidth;
        } else if (alignType == AlignType.Right) {
            left = pageWidth - width;
            lineWidth = pageWidth;
        }
        int bytesPerLine = (lineWidth + 7) / 8;
        byte[] data = new byte[8 + bytesPerLine * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = (byte) mode;
        data[4] = (byte) (bytesPerLine & 0xFF);
        data[5] = (byte) ((bytesPerLine >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                boolean dark = Color.alpha(pixel) > 127 && gray < 128;
                if (dark) {
                    int dot = left + x;
                    data[8 + y * bytesPerLine + dot / 8] |= (byte) (0x80 >> (dot % 8));
                }
            }
        }
        return data;
    }
}
