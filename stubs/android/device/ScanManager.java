// Stand-in for the handheld scanner SDK class android.device.ScanManager (a vendor platform jar): no scanner is present here.
package android.device;

/** The built-in barcode scanner. There is none here: it opens nothing, has no parameters and decodes nothing. */
public class ScanManager {
    public ScanManager() {
    }

    public boolean openScanner() {
        return false;
    }

    public boolean closeScanner() {
        return false;
    }

    public boolean switchOutputMode(int mode) {
        return false;
    }

    public boolean startDecode() {
        return false;
    }

    public boolean stopDecode() {
        return false;
    }

    /** The scanner's string parameters; null, as there is no scanner to ask. */
    public String[] getParameterString(int[] ids) {
        return null;
    }

    /** The scanner's int parameters; null, as there is no scanner to ask. */
    public int[] getParameterInts(int[] ids) {
        return null;
    }
}
