/*
 * Callback for raw serial bytes; only the first dataLength bytes of readData are valid.
 */
package com.jw.iworker.module.erpSystem.cashier.device.callback;

public interface SerialDataReceiverListen {

    void onDataReceived(byte[] readData,int dataLength);


}
