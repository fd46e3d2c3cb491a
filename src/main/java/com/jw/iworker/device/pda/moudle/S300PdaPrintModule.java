/*
 * Builds a print job for the PrintManager system service named "iboxpay_print" and submits it in
 * one call. printText and printImg append items to a single PrintJobInfo that is created on
 * demand. allOutPrint hands that job to the manager together with a status callback, then clears
 * it so later items start a new job. Failures reported by the service reach the inherited print
 * callback as PdaPrintException carrying the service's message.
 */
package com.jw.iworker.device.pda.moudle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.iboxpay.print.IPrintJobStatusCallback;
import com.iboxpay.print.PrintManager;
import com.iboxpay.print.model.CharacterParams;
import com.iboxpay.print.model.GraphParams;
import com.iboxpay.print.model.PrintItemJobInfo;
import com.iboxpay.print.model.PrintJobInfo;
import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.exception.PdaPrintException;

public class S300PdaPrintModule extends BasePdaPrintMoudle {
    public static int FONT_MIN = 1;
    public static int FONT_MAX = 2;
    public static int FONT_POSITION_LEFT = 0;
    public static int FONT_POSITION_CENTER = 1;
    public static int FONT_POSITION_RIGHT = 2;

    private PrintManager mPrintManager;
    private PrintJobInfo receiptTasks;
    private IPrintJobStatusCallback.Stub S300PrintCallback;

    public S300PdaPrintModule(Context context) throws PdaPrintException {
        super(context);
    }

    public S300PdaPrintModule(Context context, PrintConfig printConfig) throws PdaPrintException {
        super(context, printConfig);
        // The manager and the status callback are set up only in this constructor, and allOutPrint
        // uses both.
        mPrintManager = (PrintManager) mContext.getSystemService("iboxpay_print");
        S300PrintCallback = new IPrintJobStatusCallback.Stub() {
            @Override
            public void onPrintJobStatusChange(int status, String msg) throws RemoteException {
                if (null != getPrintCallback()) {
                    // Statuses 0 and 1 are passed over; -1, 4 and every other status report
                    // failure with the service's msg, and the cases differ only in their log line.
                    switch (status) {
                        case 0:
                        case 1:

                            break;
                        case -1: // 打印任务执行失败
                            getPrintCallback().onPrintFail(new PdaPrintException(msg));
                            Log.e("print status:", "-1：打印任务失败/n");
                            break;
                        case 4: // 打印机缺纸
                            getPrintCallback().onPrintFail(new PdaPrintException(msg));
                            Log.e("print status:", "4：打印任务的时候出现缺纸/n");
                            break;
                        default:
                            getPrintCallback().onPrintFail(new PdaPrintException(msg));
                            break;
                    }
                }
            }
        };
    }

    @Override
    public void initConfig(PrintConfig printConfig) {

    }

    @Override
    public void printNewLine() throws PdaPrintException {
        // Queues a newline item through printText(String); it prints only after allOutPrint.
        printText("\n");
    }

    @Override
    public void printText(String s) throws PdaPrintException {
        this.printText(s, 0);
    }

    @Override
    public void printText(String s, int align) throws PdaPrintException {
        // Items accumulate in one PrintJobInfo, created on the first item after construction or
        // after allOutPrint.
        if (receiptTasks == null) {
            receiptTasks = new PrintJobInfo();
        }
        // FONT_MIN fills both character values; printText(String) passes align 0, which equals
        // FONT_POSITION_LEFT.
        receiptTasks.addPrintItemJobTask(new PrintItemJobInfo(s, new CharacterParams(FONT_MIN, FONT_MIN, align)));
    }

    @Override
    public void printText(String... strings) throws PdaPrintException {

    }

    @Override
    public void printText(String s, int align, int size) throws PdaPrintException {
        if (receiptTasks == null) {
            receiptTasks = new PrintJobInfo();
        }
        // Same as the two-argument form except that size fills both CharacterParams values, so
        // printText(s, 1, 2) adds CharacterParams(2, 2, 1).
        receiptTasks.addPrintItemJobTask(new PrintItemJobInfo(s, new CharacterParams(size, size, align)));
    }

    @Override
    public void printImg(byte[] data, int width, int height) throws PdaPrintException {

    }

    @Override
    public void printImg(Bitmap bitmap, int width, int height) throws PdaPrintException {
        // Passes align 0; width and height are dropped here and by the four-argument form.
        this.printImg(bitmap, width, height, 0);
    }

    @Override
    public void printImg(Bitmap bitmap, int width, int height, int align) throws PdaPrintException {
        if (receiptTasks == null) {
            receiptTasks = new PrintJobInfo();
        }
        // The Bitmap goes into the job as is; only align reaches GraphParams.
        receiptTasks.addPrintItemJobTask(new PrintItemJobInfo(bitmap, new GraphParams(0, 0, align)));
    }

    @Override
    public void reset() throws PdaPrintException {

    }

    @Override
    public void setTextSize(int textSize) throws PdaPrintException {

    }

    @Override
    public void setTextBold(boolean b) {

    }

    @Override
    public void pageForword(int line) throws PdaPrintException {

    }

    @Override
    public void pageBack(int line) throws PdaPrintException {

    }

    @Override
    public void setLinerange(int r) {

    }

    @Override
    public boolean setPadding(int left, int right) throws PdaPrintException {
        // Returns false and changes nothing; setTextFace and setPrintSpeedDensity behave the same
        // way.
        return false;
    }

    @Override
    public boolean setTextFace(String s) throws PdaPrintException {
        return false;
    }

    @Override
    public void setFakeBoldText(boolean b) throws PdaPrintException {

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
    public boolean setPrintSpeedDensity(int d) throws PdaPrintException {
        return false;
    }

    @Override
    public void destroy() throws PdaPrintException {

    }

    @Override
    public void allOutPrint() {
        // Submits the whole accumulated job with S300PrintCallback, then clears receiptTasks so
        // the next item starts a new job; status arrives later through the callback.
        mPrintManager.printLocaleJob(receiptTasks, S300PrintCallback);
        receiptTasks = null;
    }
}
