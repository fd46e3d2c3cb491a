// Stand-in for the Bluetooth receipt-printer SDK (net.posprinter, a vendor jar): no printer can be connected here.
package net.posprinter.posprinterface;

import java.util.List;

/** Builds the command bytes to send to the printer. */
public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
