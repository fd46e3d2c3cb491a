// Stand-in for the Bluetooth receipt-printer SDK (net.posprinter, a vendor jar): no printer can be connected here.
package net.posprinter.posprinterface;

/** What the bound PosprinterService offers. */
public interface IMyBinder {
    void connectBtPort(String bluetoothAddress, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
