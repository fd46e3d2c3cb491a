// Stand-in for the POS terminal SDK class android.posapi.PosApi (QS3505 platform jar): no POS device is present here.
package android.posapi;

import android.content.Context;

/** The POS terminal's device interface. There is no device here: the calls set nothing up. */
public class PosApi {
    private static PosApi sInstance;
    private OnPrintEventListener mPrintEventListener;

    private PosApi() {
    }

    public static synchronized PosApi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PosApi();
        }
        return sInstance;
    }

    public void initPosDev(String device) {
    }

    public void gpioControl(byte gpio, int mode, int level) {
    }

    public void extendSerialInit(int serialNo, int baudrate, int dataBits, int parity, int stopBits, int flowControl) {
    }

    public void closeDev() {
    }

    public void setOnPrintEventListener(OnPrintEventListener listener) {
        mPrintEventListener = listener;
    }

    public interface OnPrintEventListener {
        void onPrinterSetting(int state);

        void onSuccess();

        void onFailed();

        void onGetState(int state);

        void onLowVoltage();

        void onHighVoltage();

        void onNoPaper();
    }
}
