// Stand-in for the iScan SDK listener android.os.IScanListener (a vendor platform class of K1 handhelds): no scanner is present here.
package android.os;

/** Receives the scans of the built-in scanner. */
public interface IScanListener {
    void onScanResults(String barcode, int barcodeType, int triggerMode, long timesScan, String packageName);
}
