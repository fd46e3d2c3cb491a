// Stand-in for the Bluetooth receipt-printer SDK (net.posprinter, a vendor jar): no printer can be connected here.
package net.posprinter.utils;

import android.graphics.Bitmap;

/** ESC/POS commands for 58 mm receipt printers. */
public class DataForSendToPrinterPos58 {
    /** ESC @: resets the printer. */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** LF: prints the buffer and feeds one line. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** GS v 0: prints a bitmap as a raster image. */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType bmpType,
                                        BitmapToByteData.AlignType alignType, int pagewidth) {
        return BitmapToByteData.rasterBmp(m, bitmap, bmpType, alignType, pagewidth);
    }
}
