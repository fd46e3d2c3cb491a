// Stand-in for the scanner SDK class com.android.hardwaredecode.SerialInterface (a JNI wrapper of a vendor handheld): no scanner is present here.
package com.android.hardwaredecode;

/** The serial scanner. There is none here: decode reads nothing. */
public class SerialInterface {
    public static void start() {
    }

    public static void close() {
    }

    /** Reads a scan into buf; returns the number of bytes read, 0 as nothing is scanned. */
    public static int decode(byte[] buf, int len) {
        return 0;
    }
}
