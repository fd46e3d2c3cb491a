/*
 * Abstract base for print jobs that each run on their own thread. A subclass's run reads the typed
 * data, drives the shared print module and reports through the optional callback. Callers set data
 * and the print module, by constructor or setter, may add a callback, then call start.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printTask;

import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.callback.PdaPrintCallback;

import java.io.Serializable;

public abstract class BaseTemplatePrintTask<T> extends Thread implements Runnable, Serializable {

    protected T data;
    protected BasePdaPrintMoudle printMoudle;
    protected PdaPrintCallback mCallback;
    protected Class view;

    public BaseTemplatePrintTask() {
    }

    public BaseTemplatePrintTask(T data) {
        this.data = data;
    }

    public BaseTemplatePrintTask(T data, BasePdaPrintMoudle printMoudle) {
        this.data = data;
        this.printMoudle = printMoudle;
    }

    /**
     * Only delegates to Thread.start. Each task instance can therefore be started just once, so
     * every print needs a new task object.
     */
    @Override
    public synchronized void start() {
        super.start();
    }


    public void setPrintMoudle(BasePdaPrintMoudle printMoudle) {
        this.printMoudle = printMoudle;
    }

    public void setCallback(PdaPrintCallback callback) {
        this.mCallback = callback;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Class getView() {
        return view;
    }

    public void setView(Class view) {
        this.view = view;
    }

    /**
     * Numeric codes for the start, success and fail callback kinds. The shown tasks call the
     * callback methods directly rather than passing these codes.
     */
    public static final int CALLBACK_TYPE_ON_STATR = 1;
    public static final int CALLBACK_TYPE_ON_SUCCESS = 2;
    public static final int CALLBACK_TYPE_ON_FAIL = 3;
}
