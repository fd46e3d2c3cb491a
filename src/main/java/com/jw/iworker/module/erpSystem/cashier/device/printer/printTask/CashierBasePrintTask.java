/*
 * Base for printer jobs run as a Runnable: it holds a printer, a data bean and an optional status
 * listener, and run() hands the printer and the data to the subclass's printAction. The
 * constructors and the chainable setPrinter and setData let these pieces be supplied in any order,
 * but the printer must be in place before run() is called.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;

/**
 * @Description : 收银打印任务
 */
public abstract class CashierBasePrintTask<T extends BasePrintModel> implements Runnable {

    private CashierPrinterListener listener;
    private T data;

    private IPrinter printer;

    /**
     * @param printer  打印设备
     * @param data     打印参数
     * @param listener 打印设备状态回调
     */
    public CashierBasePrintTask(IPrinter printer, T data,CashierPrinterListener listener) {
        this.printer = printer;
        this.data = data;
        this.listener = listener;
    }

    /**
     * @param printer 打印设备
     * @param data    打印参数
     */
    public CashierBasePrintTask(IPrinter printer, T data) {
        this.printer = printer;
        this.data = data;
    }

    /**
     * @param data 打印参数
     */
    public CashierBasePrintTask(T data) {
        this.data = data;
    }

    /**
     * @param data     打印参数
     * @param listener 打印设备状态回调
     */
    public CashierBasePrintTask(T data, CashierPrinterListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public CashierBasePrintTask() {
    }

    @Override
    public void run() {
        // Passes whatever printer is currently held; after a data-only constructor with no
        // setPrinter call, that printer is null.
        printAction(printer, data);
        // The printer is dropped after each run, so a reused task needs setPrinter again before it
        // runs a second time.
        printer = null;
    }

    /**
     * 执行打印
     *
     * @param printer
     */
    protected abstract void printAction(IPrinter printer, T data);

    public CashierBasePrintTask setPrinter(IPrinter printer) {
        this.printer = printer;
        return this;
    }


    public CashierBasePrintTask setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * The listener may be null; the subclasses check for null before posting callbacks.
     */
    public CashierPrinterListener getPrinterListener() {
        return listener;
    }

    public void setPrinterListener(CashierPrinterListener listener) {
        this.listener = listener;
    }

}
