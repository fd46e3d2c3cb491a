/*
 * Android service that drives a scanner through PosApi on devices whose model is "pda3505".
 * startPDAService and stopPDAService check the model before starting or stopping the service.
 * onCreate gets PosApi, initializes it with a device name chosen by Build.MODEL, then one second
 * later powers a GPIO line and opens a serial port. openScan and closeScan switch the trigger GPIO
 * line whenever mApi exists. All state lives in static fields shared by the service instance and
 * the static helpers.
 */
package com.jw.iworker.device.pda.server;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.posapi.PosApi;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.device.pda.PdaManager;

public class QS3505PDAService extends Service {
    /**
     * Mirrors the last openScan or closeScan call; nothing here reads it.
     */
    public static boolean isOpenScan;
    /**
     * Set in onCreate and cleared in onDestroy; stopPDAService only acts while it is true.
     */
    public static boolean isScanServiceStart;
    public static PosApi mApi;
    public static int mBaudrate = 4;
    public static int mCurSerialNo = 3;
    public static byte mGpioPower = 30;
    public static byte mGpioTrig = 41;
    private static Intent newIntent;
    private static Handler mHandler;


    public void onCreate() {
        isScanServiceStart = true;
        init();
        super.onCreate();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so init needs a thread that has one;
     * from onCreate that is the main thread.
     */
    public static void init() {
        mApi = PosApi.getInstance(IworkerApplication.getContext());
        initDevise();
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                openDevice();
            }
        }, 1000);
    }

    private static void initDevise() {
        // Model names are compared without regard to case, and any model not listed falls through
        // to the last branch.
        if (Build.MODEL.equalsIgnoreCase("3508") || Build.MODEL.equalsIgnoreCase("403")) {
            mApi.initPosDev("ima35s09");
        } else if (Build.MODEL.equalsIgnoreCase("5501")) {
            mApi.initPosDev("ima35s12");
        } else {
            mApi.initPosDev("ima80m01");
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private static void openDevice() {
        mApi.gpioControl(mGpioPower, 0, 1);
        mApi.extendSerialInit(mCurSerialNo, mBaudrate, 1, 1, 1, 1);
    }

    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Service's default onStartCommand calls onStart, so each start request schedules another
        // openDevice one second later, on top of the one from onCreate.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                openDevice();
            }
        }, 1000);
    }

    public void onDestroy() {
        isScanServiceStart = false;
        // Dropping pending runnables keeps a delayed openDevice from running after closeDev.
        mHandler.removeCallbacksAndMessages(null);
        mApi.closeDev();
        super.onDestroy();
    }

    public static void openScan() {
        if (mApi != null) {
            isOpenScan = true;
            mApi.gpioControl(mGpioTrig, 0, 0);
        }
    }

    public static void closeScan() {
        if (mApi != null) {
            isOpenScan = false;
            mApi.gpioControl(mGpioTrig, 0, 1);
        }
    }

    public static void stopPDAService() {
        if (isScanServiceStart && isPda3505()) {
            // The intent is reused if one exists; otherwise an equivalent one is built, since
            // stopService matches on the component.
            if (newIntent == null) {
                newIntent = new Intent(IworkerApplication.getContext(), QS3505PDAService.class);
            }
            IworkerApplication.getContext().stopService(newIntent);
        }
    }

    public static void startPDAService() {
        boolean needStart = isPda3505();
        if (PdaManager.isPdaAndSupportScan() && needStart) {
            newIntent = new Intent(IworkerApplication.getContext(), QS3505PDAService.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IworkerApplication.getContext().startService(newIntent);
        }
    }

    public static boolean isPda3505() {
        // Unlike initDevise, this compares against a lowercased model, so any casing of "pda3505"
        // matches.
        return Build.MODEL.toLowerCase().equals("pda3505");
    }

    public IBinder onBind(Intent arg0) {
        return null;
    }
}
