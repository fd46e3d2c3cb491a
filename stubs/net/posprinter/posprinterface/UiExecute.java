// Stand-in for the Bluetooth receipt-printer SDK (net.posprinter, a vendor jar): no printer can be connected here.
package net.posprinter.posprinterface;

/** Told on the main thread whether a printer operation succeeded. */
public interface UiExecute {
    void onsucess();

    void onfailed();
}
