/*
 * Queues text and images for a printer reached through the static PosApi held by QS3505PDAService,
 * and prints them only when allOutPrint starts the queue. initConfig builds the PrintQueue and
 * attaches two listeners, one for device events and one for queue events, and both forward
 * failures to the inherited print callback as PdaPrintException. Text is encoded as GBK before
 * queueing, and a Bitmap is packed into column bytes by bitmap2PrinterBytes. Each queueing method
 * silently does nothing while mPrintQueue is null, which is the case before a successful
 * initConfig and after destroy.
 */
package com.jw.iworker.device.pda.moudle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.posapi.PosApi;
import android.posapi.PrintQueue;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.device.pda.server.QS3505PDAService;

import java.io.UnsupportedEncodingException;

public class QS3505PdaPrintModule extends BasePdaPrintMoudle {
    private byte mGpioPower = 0x1E;
    private byte mGpioTrig = 0x29;
    private int mCurSerialNo = 3;
    private int mBaudrate = 4;

    /**
     * Two fixed byte sequences that setTextSize chooses between; curTextSize holds the current
     * choice and starts at _1X.
     */
    public static final byte[] _2X = {0x1B, 'W', 0x02};
    public static final byte[] _1X = {0x1B, 'W', 0x01};

    private byte[] curTextSize = _1X;
    private PrintQueue mPrintQueue;
    /**
     * Passed as the first argument of every addText and addBmp call; setPrintSpeedDensity replaces
     * it.
     */
    private int printConcentration = 40;
    private Intent newIntent;

    /**
     * Unlike the two-argument constructor, this one makes no initConfig call of its own.
     */
    public QS3505PdaPrintModule(Context context) throws PdaPrintException {
        super(context);
    }

    public QS3505PdaPrintModule(Context context, PrintConfig printConfig) throws PdaPrintException {
        super(context, printConfig);
        // Passes null because initConfig in this class ignores its argument and builds the queue
        // from the shared service API instead.
        initConfig(null);
    }

    @Override
    public void initConfig(PrintConfig printConfig) {
        // If the service has not started, mPrintQueue is left as it was, so on a fresh instance
        // every queueing method stays a no-op.
        if (!QS3505PDAService.isScanServiceStart) {
            return;
        }
        // init() runs right after construction, before any listener is attached or any item is
        // queued.
        mPrintQueue = new PrintQueue(mContext, QS3505PDAService.mApi);
        mPrintQueue.init();
        // Device-level events: each failure event becomes a PdaPrintException for the callback, or
        // only a log line when no callback is set, and onSuccess is the only path here to
        // onPrintSuccess.
        QS3505PDAService.mApi.setOnPrintEventListener(new PosApi.OnPrintEventListener() {
            @Override
            public void onPrinterSetting(int state) {
            }

            @Override
            public void onSuccess() {
                if (getPrintCallback() != null) {
                    getPrintCallback().onPrintSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (getPrintCallback() != null) {
                    getPrintCallback().onPrintFail(new PdaPrintException("打印任务失败"));
                }
                Log.e("print status:", "2：打印任务失败/n");
            }

            @Override
            public void onNoPaper() {
                if (getPrintCallback() != null) {
                    getPrintCallback().onPrintFail(new PdaPrintException("打印机缺纸"));
                }
                Log.e("print status:", "1：打印任务的时候出现缺纸/n");
            }

            @Override
            public void onHighVoltage() {
                if (getPrintCallback() != null) {
                    getPrintCallback().onPrintFail(new PdaPrintException("电压过高"));
                }
                Log.e("print status:", "3：电压过高/n");
            }

            @Override
            public void onLowVoltage() {
                if (getPrintCallback() != null) {
                    getPrintCallback().onPrintFail(new PdaPrintException("电压过低"));
                }
                Log.e("print status:", "3：电压过低/n");
            }

            @Override
            public void onGetState(int i) {
            }
        });

        // Queue-level listener: onFinish, onFailed and onPrinterSetting each set the inherited
        // isStart flag to true, and onGetState leaves it alone.
        mPrintQueue.setOnPrintListener(new PrintQueue.OnPrintListener() {
            @Override
            public void onFinish() {
                isStart = true;
            }

            @Override
            public void onFailed(int state) {
                isStart = true;
                if (getPrintCallback() != null) {
                    // State codes 1 to 4 map to fixed messages, and any other code yields a
                    // generic failure; for example state 3 gives the same message as onLowVoltage
                    // above.
                    switch (state) {
                        case 1:
                            getPrintCallback().onPrintFail(new PdaPrintException("打印机缺纸"));
                            Log.e("print status:", "1：打印任务的时候出现缺纸/n");
                            break;
                        case 2:
                            getPrintCallback().onPrintFail(new PdaPrintException("打印任务失败"));
                            Log.e("print status:", "2：打印任务失败/n");
                            break;
                        case 3:
                            getPrintCallback().onPrintFail(new PdaPrintException("电压过低"));
                            Log.e("print status:", "3：电压过低/n");
                            break;
                        case 4:
                            getPrintCallback().onPrintFail(new PdaPrintException("电压过高"));
                            Log.e("print status:", "3：电压过高/n");
                            break;
                        default:
                            getPrintCallback().onPrintFail(new PdaPrintException("打印异常"));
                    }

                }
            }

            @Override
            public void onGetState(int i) {

            }

            @Override
            public void onPrinterSetting(int state) {
                isStart = true;
                if (getPrintCallback() != null) {
                    // Only state 0 reaches the callback as a failure; states 1 and 2 show a short
                    // Toast instead. All of this sits inside the callback null check, so with no
                    // callback even the Toasts are skipped.
                    switch (state) {
                        case 0:
                            getPrintCallback().onPrintFail(new PdaPrintException("打印任务失败"));
                            break;
                        case 1:
                            Toast.makeText(mContext, "缺纸", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(mContext, "检测到黑标", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void printNewLine() throws PdaPrintException {
        // Queues one newline through printText, so it appears only after allOutPrint.
        printText("\n");
    }

    @Override
    public void printText(String s) throws PdaPrintException {
        // Adds the GBK bytes with the current density; nothing prints until allOutPrint calls
        // printStart. Null or empty text encodes to null and is skipped.
        if (mPrintQueue != null) {
            byte[] bytes = str2ByteArr(s);
            if (bytes != null) {
                mPrintQueue.addText(printConcentration, bytes);
            }
        }
    }

    @Override
    public void printText(String... strings) throws PdaPrintException {
        // A null or empty array is a no-op; otherwise elements are queued in order, and empty
        // elements are dropped by printText(String).
        if (null == strings || 0 == strings.length) {
            return;
        }
        for (String s : strings) {
            printText(s);
        }
    }

    /**
     * Alignment is ignored; the text is queued exactly as printText(String) would queue it.
     */
    @Override
    public void printText(String text, int align) throws PdaPrintException {
        printText(text);
    }

    /**
     * Alignment and size are both ignored; the text goes through printText(String).
     */
    @Override
    public void printText(String text, int align, int size) throws PdaPrintException {
        printText(text);
    }

    @Override
    public void printImg(byte[] data, int width, int height) throws PdaPrintException {
        // data goes to addBmp as is, with the current density; the Bitmap overload feeds it bytes
        // from bitmap2PrinterBytes.
        if (mPrintQueue != null) {
            mPrintQueue.addBmp(printConcentration, 0, width, height, data);
        }
    }

    @Override
    public void printImg(Bitmap bitmap, int width, int height) throws PdaPrintException {
        // A null bitmap or a missing queue skips the conversion; width and height are passed
        // through unchanged rather than read from the bitmap.
        if (null != bitmap && mPrintQueue != null) {
            byte[] bytes = bitmap2PrinterBytes(bitmap);
            printImg(bytes, width, height);
        }
    }

    @Override
    public void printImg(Bitmap bitmap, int width, int height, int align) throws PdaPrintException {
        // 忽略对齐方式
        printImg(bitmap, width, height);
    }

    @Override
    public void reset() throws PdaPrintException {
    }

    @Override
    public void setTextSize(int textSize) throws PdaPrintException {
        // Only 1 and 2 are recognised; any other value keeps the previous selection.
        if (textSize == 1) {
            curTextSize = _1X;
        } else if (textSize == 2) {
            curTextSize = _2X;
        }
    }

    @Override
    public void setTextBold(boolean b) {
    }

    @Override
    public void pageForword(int line) throws PdaPrintException {
        // Queues one newline per line, so zero or a negative count queues nothing.
        for (int i = 0; i < line; i++) {
            printNewLine();
        }
    }

    @Override
    public void pageBack(int line) throws PdaPrintException {

    }

    @Override
    public void setLinerange(int spc) {
    }

    @Override
    public boolean setPadding(int left, int right) throws PdaPrintException {
        return true;
    }

    @Override
    public boolean setTextFace(String text) throws PdaPrintException {
        return true;
    }

    @Override
    public void setFakeBoldText(boolean w) throws PdaPrintException {

    }

    @Override
    public double getPrintTemperature() throws PdaPrintException {
        return 0;
    }

    @Override
    public int getStatus() throws PdaPrintException {
        return 0;
    }

    @Override
    public boolean setPrintSpeedDensity(int printConcentration) throws PdaPrintException {
        // The stored value is used for text and images queued after this call; items already added
        // were passed the old value.
        this.printConcentration = printConcentration;
        return true;
    }

    @Override
    public void destroy() throws PdaPrintException {
        // Closes the queue and drops the reference, so later print calls are no-ops until
        // initConfig builds a new queue; a second call finds null and does nothing.
        if (null != mPrintQueue) {
            mPrintQueue.close();
            mPrintQueue = null;
        }
    }

    @Override
    public void allOutPrint() {
        if (null != mPrintQueue) {
            // Starts printing what was added to the queue; until this call, printText and printImg
            // only queue.
            mPrintQueue.printStart();
        }
    }

    private byte[] str2ByteArr(String str) {
        // Null or empty input returns null, which printText treats as nothing to print; an
        // encoding failure is logged and also yields null.
        if (!TextUtils.isEmpty(str)) {
            try {
                return str.toString().getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Packs the bitmap into column bytes: rows go in bands of eight, and each output byte holds
     * one column of a band with the top row in the highest bit. Output size is width times the
     * number of bands, so a 3x10 bitmap gives 2 bands and 6 bytes, stored band after band.
     */
    public static byte[] bitmap2PrinterBytes(Bitmap b) {
        int w = b.getWidth();
        int h = b.getHeight();

        int n = w;
        int jStart = 0;
        int i = 0, j = 0, k = 0, m = 0, n1 = 0;
        // The band count is h / 8 rounded up: for h = 10 that is 1 + 1 = 2 bands.
        int array_size = n * (h / 8 + (h % 8 > 0 ? 1 : 0));// 位图数据大小
        byte[] d = new byte[array_size];
        // With jStart at 0 this is w * h + 2w ints, more than the w * h that getPixels fills.
        int[] pix = new int[w * (h + jStart) + jStart + (w + jStart)];

        b.getPixels(pix, 0, w, 0, 0, w, h);

        // 每8行为一组，组内第一行对应最高位
        for (j = 0; j <= h / 8 + (h % 8 > 0 ? 1 : 0) - 1; j++) {
            for (i = 0; i < n; i++) {
                m = 0;
                for (k = 0; k <= 7; k++) {
                    // Rows past the bottom pad the last band with zero bits; with h = 10, band 1
                    // uses rows 8 and 9 and leaves k = 2 to 7 at 0.
                    if (((j) * 8 + k) >= h) {
                        n1 = 0x00;
                    } else {
                        int p = ((j + jStart) * 8 + k) * w + i + jStart;
                        // Only opaque pure white (ARGB 0xFFFFFFFF, which is -1 as an int) leaves
                        // the bit clear; every other colour, including light grey and transparent
                        // pixels, sets it.
                        if (pix[p] == -1)
                            n1 = 0x00;
                        else
                            n1 = 0x01;
                    }
                    // Row k of the band goes to bit 7 - k: a column where only the band's top row
                    // is set gives m = 0x80, and one where only its bottom row is set gives 0x01.
                    m += (n1 << (7 - k));
                }
                // Band j, column i lands at index w * j + i, so each band fills a contiguous run
                // of w bytes.
                d[n * j + i] = (byte) m;
            }
        }
        return d;
    }
}
