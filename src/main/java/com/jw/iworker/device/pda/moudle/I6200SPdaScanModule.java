/*
 * Scanner module for the 6200S built on android.device.ScanManager: the constructor opens the
 * scanner, start and stop control decoding, and results arrive as broadcasts. resume registers the
 * receiver, and destroy stops decoding and unregisters it. resume must run before destroy, because
 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
 * Decoded text goes only to the callback given through setCallback, stored in scanCallback.
 */
package com.jw.iworker.device.pda.moudle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.device.pda.base.BasePdaScanMoudle;
import com.jw.iworker.device.pda.callback.PdaScanCallback;

/**
 * 6200s 扫描
 */

public class I6200SPdaScanModule extends BasePdaScanMoudle {

    private PdaScanCallback scanCallback;
    private ScanManager mScanManager = new ScanManager();

    public I6200SPdaScanModule(PdaScanCallback callback) {
        super(callback);
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
    }

    @Override
    public void start() {
        // Stops any running decode and waits 100 ms before starting again; an interrupt ends the
        // wait early and is discarded.
        mScanManager.stopDecode();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        mScanManager.startDecode();
    }

    @Override
    public void stop() {
        mScanManager.stopDecode();
    }

    @Override
    public void decode() {

    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barcode = intent.getByteArrayExtra("barcode");
            if (barcode == null) {
                return;
            }
            // A missing length extra gives 0 and so an empty result; a negative or oversized
            // length falls back to the whole array, so a length of 20 with a 12-byte barcode uses
            // 12 bytes.
            int barcodelen = intent.getIntExtra("length", 0);
            if (barcodelen < 0 || barcodelen > barcode.length) {
                barcodelen = barcode.length;
            }
            String barcodeStr = new String(barcode, 0, barcodelen);
            if (scanCallback != null) {
                barcodeStr = barcodeStr.trim();
                scanCallback.onSuccess(barcodeStr);
            }
        }
    };

    @Override
    public void resume() {
		//注册广播接收者
        IntentFilter filter = new IntentFilter();
        int[] idbuf = new int[]{200000, 200002};
        String[] value_buf = mScanManager.getParameterString(idbuf);
        // Uses the first value returned for the queried scanner parameters as the broadcast action
        // when it is non-empty; otherwise it listens for the default decode action.
        if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
            filter.addAction(value_buf[0]);
        } else {
            filter.addAction("android.intent.ACTION_DECODE_DATA");
        }
		IworkerApplication.getContext().registerReceiver(mScanReceiver, filter);
    }

    @Override
    public void destroy() {
        if (mScanManager != null) {
            mScanManager.stopDecode();
        }
        //取消监听广播接收者
        IworkerApplication.getContext().unregisterReceiver(mScanReceiver);
    }

    @Override
    public void setCallback(PdaScanCallback callback) {
        this.scanCallback = callback;
    }
}
