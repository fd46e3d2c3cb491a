/*
 * Prints a cashier reconciliation slip. It starts with a centred title, then the shop, cashier,
 * check date, first and last transaction and transaction count. Next comes one section per check
 * item, listing each payment type's count and amount followed by the item totals, and finally the
 * paper is fed and cut. Success, or any exception, is reported to the optional listener through
 * MainHandler.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrintUtils;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierCheckPrintBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;

/**
 * @Description : 收银机对账单打印
 */
public class CashierCheckPrintTask extends CashierBasePrintTask<CashierCheckPrintBean> {

    /**
     * @param data     打印参数
     * @param listener 状态回调
     */
    public CashierCheckPrintTask(CashierCheckPrintBean data, CashierPrinterListener listener) {
        super(data, listener);
    }

    /**
     * @param printer  打印设备
     * @param data     打印参数
     * @param listener 打印设备状态回调
     */
    public CashierCheckPrintTask(IPrinter printer, CashierCheckPrintBean data, CashierPrinterListener listener) {
        super(printer, data, listener);
    }

    /**
     * @param printer 打印设备
     * @param data    打印参数
     */
    public CashierCheckPrintTask(IPrinter printer, CashierCheckPrintBean data) {
        super(printer, data);
    }

    public CashierCheckPrintTask() {
        super();
    }


    @Override
    protected void printAction(IPrinter printer, CashierCheckPrintBean data) {
        try {
            // 1: 居中
            printer.setAlignPosition(1);
            // Uses the bean's top title when it is non-empty, otherwise the fixed reconciliation
            // title.
            printer.printTextAndNewLine(!TextUtils.isEmpty(data.getTopTitle()) ? data.getTopTitle() : "收银对账单");
            // Restores the printer defaults after the centred title and before the header lines.
            printer.resetToDefault();
            printer.printLine();
            printer.printTextAndNewLine("营业门店: " + data.getShopName());
            printer.printTextAndNewLine("收银员: " + data.getCashierAccountName());
            printer.printTextAndNewLine("对账日期: " + data.getCheckTime());
            printer.printTextAndNewLine("首笔: " + data.getStart_date());
            printer.printTextAndNewLine("末笔: " + data.getEnd_date());
            printer.printTextAndNewLine("笔数: " + data.getAll_count());
            // Item sections print only when the list has entries; otherwise the slip goes straight
            // from the header to the blank lines and the cut.
            if (data != null && CollectionUtils.isNotEmpty(data.getList())) {
                for (CashierCheckPrintBean.CheckItemBean item : data.getList()) {
                    // Items with no payment-type rows are skipped entirely, so no divider or empty
                    // heading is printed for them.
                    if (CollectionUtils.isEmpty(item.getItem_data())) {
                        continue;
                    }
                    printer.printDividingLine();
                    printer.setAlignPosition(1);
                    printer.printTextAndNewLine(item.getItem_name());
                    // 0: 居左
                    printer.setAlignPosition(0);
                    for (CashierCheckPrintBean.TransactionTypeBean transaction : item.getItem_data()) {
                        printer.printTextAndNewLine(transaction.getPay_type_name());
                        // Prints the count on the left and the amount on the right of one line,
                        // laid out by printText for the printer's ticket width.
                        printText(printer, "笔数: " + transaction.getCount(), "金额: " + transaction.getAmount());
                    }
                    printer.printLine();
                    printText(printer, "总笔数: " + item.getItem_all_count(), "总金额: " + item.getItem_all_Amount());
                }
                printer.printDividingLine();
                printer.printLine();
            }
            // The blank lines and the cut run whether or not any sections were printed.
            printer.printLine(3);
            printer.feedAndCut();
            if (getPrinterListener() != null) {
                // The callback is posted through MainHandler instead of being called on the thread
                // that runs this task.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        getPrinterListener().onPrintFinish();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, including one from a missing printer or a null field, stops printing
            // at that point and is reported with its message, which can be null.
            e.printStackTrace();
            if (getPrinterListener() != null) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        getPrinterListener().onPrintFailure(e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Delegates the two-column layout to CashierPrintUtils and passes the printer's own ticket
     * width type, so the split matches the paper.
     */
    private void printText(IPrinter printer, String left, String right) throws Exception {
        CashierPrintUtils.printText(printer, printer.getTicketWidthType(), left, right);
    }

}
