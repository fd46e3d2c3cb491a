/*
 * Sets up a hardware barcode scanner through ScanManager and turns each decode broadcast into text
 * in the search box plus a PdaMesScanCallback call. I6300AIntentFilter must run before
 * mScanReceiver is registered with the filter it returns, because the receiver plays a sound from
 * the SoundPool that this method creates. Calling the method again closes the earlier scanner and
 * releases the earlier pool before new ones are made.
 */
package com.jw.iworker.module.mes.ui.query.pdadevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.widget.EditText;

public class I6300APdaModule {
    private int soundid;
    private String barcodeStr;
    public EditText mSearchContentTv;
    private boolean isScaning = false;
    private ScanManager mScanManager;
    private SoundPool soundpool = null;
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";//default action
    private PdaMesScanCallback Callback;


    public I6300APdaModule(PdaMesScanCallback callback, EditText searchContentTv) {
        this.Callback = callback;
        this.mSearchContentTv = searchContentTv;
    }

    public IntentFilter I6300AIntentFilter(){
        if (mScanManager != null) {
            mScanManager.closeScanner();
        }
        if (soundpool != null) {
            soundpool.release();
        }
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
        IntentFilter filter = new IntentFilter();
        // Only the value for the first id decides the action. If the lookup gives null, a null
        // first entry or an empty string, the filter falls back to SCAN_ACTION.
        int[] idbuf = new int[]{200000, 200002};
        String[] value_buf = mScanManager.getParameterString(idbuf);
        if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
            filter.addAction(value_buf[0]);
        } else {
            filter.addAction(SCAN_ACTION);
        }
        return filter;
    }

    public BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast counts as one finished scan. The byte array is decoded with the
            // platform default charset and cut to the reported length, so a length of 0 gives an
            // empty string that is still passed on with type 1.
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            barcodeStr = new String(barcode, 0, barcodelen);
            mSearchContentTv.setText(barcodeStr);
            Callback.DataForService(barcodeStr, 1);
        }
    };

}
