// Stand-in for the S300/S302 POS printer SDK (com.iboxpay.print, a vendor jar): no printer is present here.
package com.iboxpay.print;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Told the status of a print job (an AIDL callback). */
public interface IPrintJobStatusCallback extends IInterface {
    void onPrintJobStatusChange(int status, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IPrintJobStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
