// Stand-in for the POS terminal SDK class android.posapi.PrintQueue (QS3505 platform jar): no printer is present here.
package android.posapi;

import android.content.Context;

/** Collects text and images for the POS printer. There is no printer here, so a started job fails. */
public class PrintQueue {
    /** The failure code of a print job that could not run. */
    private static final int STATE_PRINT_FAILED = 2;

    private OnPrintListener mPrintListener;

    public PrintQueue(Context context, PosApi api) {
    }

    public void init() {
    }

    public void close() {
    }

    public void addText(int concentration, byte[] data) {
    }

    public void addBmp(int concentration, int left, int width, int height, byte[] data) {
    }

    public void printStart() {
        if (mPrintListener != null) {
            mPrintListener.onFailed(STATE_PRINT_FAILED);
        }
    }

    public void setOnPrintListener(OnPrintListener listener) {
        mPrintListener = listener;
    }

    public interface OnPrintListener {
        void onFinish();

        void onFailed(int state);

        void onGetState(int state);

        void onPrinterSetting(int state);
    }
}
