/*
 * Prints a fixed test ticket, then the configured footer lines if any, then feeds, cuts and
 * re-initialises the printer. The model argument is ignored, and a null printer makes the call do
 * nothing, without notifying the listener. Unlike the sale receipt, it opens no cash box. As in
 * the other tasks, finish or failure is posted to the listener through MainHandler, and an
 * exception skips all remaining printer steps.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.util.MainHandler;

public class CashierTestPrintTask extends CashierBasePrintTask {

    @Override
    protected void printAction(IPrinter printer, BasePrintModel model) {
        if(printer != null) {
            try {
                printer.setAlignPosition(1);
                // The enlarged font lasts only for the heading; resetToDefault right after
                // restores normal printing for the sample characters.
                printer.setFontZoomIn();
                printer.printText("打印测试");
                printer.resetToDefault();
                printer.printLine();
                // The sample line covers letters, digits and symbols.
                printer.printText("abcdefghijklmnopqrstuvwxyz0123456789./*-~!@#$%^&*()_+");
                printer.printLine(2);

                PrintTicketSettingFragment.PrintTicketConfig printTicketConfig = CashierConfigManager.getInstance().getPrintTicketConfig();
                if(printTicketConfig != null) {
                    printer.printLine();
                    if(!TextUtils.isEmpty(printTicketConfig.ticketEndLine1)) {
                        printer.printTextAndNewLine(printTicketConfig.ticketEndLine1);
                        printer.printLine();
                    }
                    if(!TextUtils.isEmpty(printTicketConfig.ticketEndLine2)) {
                        printer.printTextAndNewLine(printTicketConfig.ticketEndLine2);
                    }
                }

                printer.printLine(3);
                printer.feedAndCut();
                // initPrinter runs after the cut; it is skipped, like the rest, when an earlier
                // step throws.
                printer.initPrinter();
                if(getPrinterListener() != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            getPrinterListener().onPrintFinish();
                        }
                    });
                }
            } catch (final Exception e) {
                e.printStackTrace();
                if(getPrinterListener() != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            getPrinterListener().onPrintFailure(e.getMessage());
                        }
                    });
                }
            }
        }
    }

}
