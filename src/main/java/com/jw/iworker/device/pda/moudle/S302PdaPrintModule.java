/*
 * Builds receipt print jobs for a PrintManager obtained from the "iboxpay_print" system service.
 * Text and bitmap calls add items to one pending PrintJobInfo, which is created on the first add.
 * allOutPrint submits that job with a status callback and then drops it, so the next add starts a
 * new job. Only the two-argument constructor fetches the manager and builds the callback, so
 * allOutPrint needs an instance made that way. Failure statuses are forwarded to
 * getPrintCallback() when one is set; many of the other overrides do nothing or return false or 0.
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

public class S302PdaPrintModule extends BasePdaPrintMoudle {
    private PrintManager mPrintManager;
    /**
     * Pending job that collects items between submissions; it is null until the first add after
     * construction or after allOutPrint.
     */
    private PrintJobInfo receiptTasks;
    /**
     * Created only by the two-argument constructor; passed with every submitted job.
     */
    private IPrintJobStatusCallback.Stub S300PrintCallback;


    public S302PdaPrintModule(Context context) throws PdaPrintException {
        super(context);
    }

    public S302PdaPrintModule(Context context, PrintConfig printConfig) throws PdaPrintException {
        super(context, printConfig);

        // mContext is set by the base constructor, so this lookup must come after super; with the
        // one-argument constructor mPrintManager stays null.
        mPrintManager = (PrintManager) mContext.getSystemService("iboxpay_print");
        S300PrintCallback = new IPrintJobStatusCallback.Stub() {
            @Override
            public void onPrintJobStatusChange(int status, String message) throws RemoteException {
                if (getPrintCallback() != null) {
                    // Status -1, status 4 and any status other than 0 or 1 become onPrintFail
                    // carrying the service's message. Statuses 0 and 1 report nothing. When no
                    // print callback is set, no status is reported and nothing is logged.
                    switch (status) {
                        case -1:
                            getPrintCallback().onPrintFail(new PdaPrintException(message));
                            Log.e("print status:", "-1：打印任务失败/n");
                            break;
                        case 4:
                            getPrintCallback().onPrintFail(new PdaPrintException(message));
                            Log.e("print status:", "4：打印任务的时候出现缺纸/n");
                            break;
                        case 0:
                        case 1:
                            break;
                        default:
                            getPrintCallback().onPrintFail(new PdaPrintException(message));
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
        // A newline is added as its own text item through the same path as printText(String, 0).
        printText("\n");
    }

    @Override
    public void printText(String t1) throws PdaPrintException {
        // Delegates with x = 0, so plain text takes the FONT_MIN settings from S300PdaPrintModule.
        printText(t1, 0);
    }

    @Override
    public void printText(String t1, int x) throws PdaPrintException {
        if (receiptTasks == null)
            receiptTasks = new PrintJobInfo();
        // FONT_MIN fills both of the first two CharacterParams arguments and x is the third.
        receiptTasks.addPrintItemJobTask(new PrintItemJobInfo(t1,
                new CharacterParams(S300PdaPrintModule.FONT_MIN, S300PdaPrintModule.FONT_MIN, x)));
    }

    @Override
    public void printText(String t1, int x, int y) throws PdaPrintException {
        if (receiptTasks == null)
            receiptTasks = new PrintJobInfo();
        // y is passed as both of the first two CharacterParams arguments and x as the third; for
        // example, printText("Total", 1, 24) builds CharacterParams(24, 24, 1).
        receiptTasks.addPrintItemJobTask(new PrintItemJobInfo(t1, new CharacterParams(y, y, x)));
    }

    @Override
    public void printText(String... title) throws PdaPrintException {

    }

    @Override
    public void setTextSize(int size) throws PdaPrintException {

    }

    @Override
    public void setTextBold(boolean enable) {

    }

    @Override
    public void printImg(Bitmap bitmap, int x, int y) throws PdaPrintException {
        // The alignment argument defaults to 0.
        printImg(bitmap, x, y, 0);
    }

    @Override
    public void printImg(byte[] bytes, int x, int y) throws PdaPrintException {

    }

    @Override
    public void printImg(Bitmap bitmap, int x, int y, int alien) throws PdaPrintException {
        if (receiptTasks == null)
            receiptTasks = new PrintJobInfo();
        // x and y do not reach GraphParams; printImg(bmp, 5, 9, 2) builds GraphParams(0, 0, 2).
        receiptTasks.addPrintItemJobTask(new PrintItemJobInfo(bitmap, new GraphParams(0, 0, alien)));
    }

    @Override
    public boolean setPadding(int a, int b) throws PdaPrintException {
        return false;
    }

    @Override
    public void pageBack(int y) throws PdaPrintException {

    }

    @Override
    public boolean setTextFace(String s) throws PdaPrintException {
        return false;
    }

    @Override
    public boolean setPrintSpeedDensity(int speedDensity) throws PdaPrintException {
        return false;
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
    public void pageForword(int y) throws PdaPrintException {

    }

    @Override
    public void reset() throws PdaPrintException {

    }

    @Override
    public void destroy() throws PdaPrintException {

    }

    @Override
    public void setFakeBoldText(boolean enable) throws PdaPrintException {

    }

    @Override
    public void setLinerange(int line) {

    }

    @Override
    public void allOutPrint() {
        //处理提交print job
        mPrintManager.printLocaleJob(receiptTasks, S300PrintCallback);
        // Clearing after submission makes the next print call start a fresh PrintJobInfo rather
        // than append to the job just sent.
        receiptTasks = null;
    }
}
