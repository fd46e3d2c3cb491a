// Stand-in for the Bluetooth receipt-printer SDK (net.posprinter, a vendor jar): no printer can be connected here.
package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

/** The printer service. No Bluetooth printer can be reached here, so every operation reports failure. */
public class PosprinterService extends Service {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final IBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void fail(final UiExecute execute) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                execute.onfailed();
            }
        });
    }

    private class PrinterBinder extends Binder implements IMyBinder {
        @Override
        public void connectBtPort(String bluetoothAddress, UiExecute execute) {
            fail(execute);
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            fail(execute);
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            fail(execute);
        }
    }
}
