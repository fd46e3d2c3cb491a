// Stand-in for the S300/S302 POS printer SDK (com.iboxpay.print, a vendor jar): no printer is present here.
package com.iboxpay.print;

import com.iboxpay.print.model.PrintJobInfo;

/** The printer service, got through getSystemService("iboxpay_print"), which no system here offers. */
public class PrintManager {
    public void printLocaleJob(PrintJobInfo job, IPrintJobStatusCallback callback) {
    }
}
