/*
 * Sends print tasks to run only after confirming the device is a PDA, showing a short toast and
 * stopping otherwise. One path posts the task to a single static Handler. The other runs it on the
 * long-running thread pool or, when no pool is returned, on a new thread. The Handler is created
 * lazily on the first call and shared by all later calls.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint;

import android.os.Handler;

import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printTask.BaseTemplatePrintTask;
import com.jw.iworker.util.ToastUtils;

public class PrintAction {

    private static Handler handler;

    public static void execute(BaseTemplatePrintTask task, BasePdaPrintMoudle moudle){
        if(task != null){
            task.setPrintMoudle(moudle);
        }
        execute(task);
    }

    /**
     * 实时打印
     * @param task
     */
    public static void execute(BaseTemplatePrintTask task){
        if(!PdaManager.isPdaDevice()) {

            ToastUtils.showShort("当前设备不支持打印.");//todo 国际化
            return;
        }
        initPrintHandler();
        // The task runs on the thread whose Looper the Handler captured when it was created, which
        // need not be the caller's thread.
        handler.post(task);
    }

    public static void threadPoolExecute(BaseTemplatePrintTask task){
        if(!PdaManager.isPdaDevice()){
            ToastUtils.showShort("当前设备不支持打印.");//todo 国际化
            return;
        }
        initPrintHandler();
        if(ThreadPoolManager.getLongRunThreadPool() != null){
            ThreadPoolManager.getLongRunThreadPool().execute(task);
        }else{
            new Thread(task).start();
        }
    }

    /**
     * 在当前线程创建全局打印Handler
     */
    private static void initPrintHandler(){
        if(handler == null){
            handler = new Handler();//添加打印全局handler
        }
    }
}
