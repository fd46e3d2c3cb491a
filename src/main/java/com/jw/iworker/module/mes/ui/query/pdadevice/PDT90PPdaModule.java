/*
 * Listens for the scanner service broadcast and sends each scanned string to the search box and to
 * PdaMesScanCallback with type 1. The filter returned by IntentFilter() is meant to be registered
 * together with scanReceiver.
 */
package com.jw.iworker.module.mes.ui.query.pdadevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

public class PDT90PPdaModule {
    private String barcodeStr;
    private String SCANACTION  = "com.android.server.scannerservice.broadcast";
    public EditText mSearchContentTv;
    private PdaMesScanCallback Callback;

    public PDT90PPdaModule(PdaMesScanCallback callback, EditText searchContentTv) {
        this.Callback = callback;
        this.mSearchContentTv = searchContentTv;
    }

    public IntentFilter IntentFilter(){
        IntentFilter filter = new IntentFilter(SCANACTION);
        // Maximum priority lets this receiver run ahead of other receivers when the broadcast is
        // delivered in order.
        filter.setPriority(Integer.MAX_VALUE);
        return filter;
    }

    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(SCANACTION)){
                // Surrounding whitespace is trimmed before the text is shown and passed to the
                // callback.
                barcodeStr = intent.getStringExtra("scannerdata").trim();
                mSearchContentTv.setText(barcodeStr);
                Callback.DataForService(barcodeStr,1);
            }
        }

    };

}
