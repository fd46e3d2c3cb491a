// Stand-in for the iScan SDK class com.example.iscandemo.iScanInterface (K1 handhelds): no scanner is present here.
package com.example.iscandemo;

import android.content.Context;
import android.os.IScanListener;

/** Connects listeners to the built-in scanner. There is none here, so no scan ever arrives. */
public class iScanInterface {
    public iScanInterface(Context context) {
    }

    public void registerScan(IScanListener listener) {
    }

    public void unregisterScan(IScanListener listener) {
    }
}
