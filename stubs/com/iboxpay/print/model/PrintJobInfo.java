// Stand-in for the S300/S302 POS printer SDK (com.iboxpay.print, a vendor jar): no printer is present here.
package com.iboxpay.print.model;

import java.util.ArrayList;
import java.util.List;

/** A print job: its items in order. */
public class PrintJobInfo {
    private final List<PrintItemJobInfo> items = new ArrayList<>();

    public void addPrintItemJobTask(PrintItemJobInfo item) {
        items.add(item);
    }
}
