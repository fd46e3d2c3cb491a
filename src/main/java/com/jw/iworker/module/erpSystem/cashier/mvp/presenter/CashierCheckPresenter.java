/*
 * Runs the cashier reconciliation screen. It validates a start and end time, asks the model for
 * reconciliation data, stamps the data with the local check time and shows it in a preview. It
 * keeps that data so a later print request can send it to the shared printer manager. The screen
 * closes when printing ends, whether it succeeds or fails. The print-and-exit path additionally
 * clears app state and the activity stack.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierCheckPrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierCheckPrintTask;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierCheckContrat;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;

public class CashierCheckPresenter extends BasePresenter<CashierCheckContrat.ICashierCheckView,CashierCheckContrat.ICashierCheckModel> {

    /**
     * Holds the last successful reconciliation result. It stays null until a query succeeds, and
     * printAction does nothing while it is null, so the query has to come before printing.
     */
    private CashierCheckPrintBean cashierCheckPrintBean;

    public CashierCheckPresenter(CashierCheckContrat.ICashierCheckView ICashierCheckView, CashierCheckContrat.ICashierCheckModel ICashierCheckModel) {
        super(ICashierCheckView, ICashierCheckModel);
    }

    @Override
    public void initData() {

    }

    /**
     * The order check runs only when both times are non-empty. An end time equal to the start time
     * is rejected as well, because the comparison is <=. If either time is empty, the check is
     * skipped and the values are sent unchanged.
     */
    public void reconciliationAction(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                && (DateUtils.getLongDateTime(endTime, "yyyy-MM-dd HH:mm:ss") <= DateUtils.getLongDateTime(startTime, "yyyy-MM-dd HH:mm:ss"))) {
            getIView().toast(StringUtils.getString(R.string.cashier_toast_endtime_not_less_than_starttime));
            return;
        }
        getIView().showLoadDialog(StringUtils.getString(R.string.cashier_loading_check_data_query));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("start_time", startTime);
        paramMap.put("end_time", endTime);
        getIModel().getReconciliationData(paramMap, new HttpResponseListener<CashierCheckPrintBean>() {
            @Override
            public void onSuccess(CashierCheckPrintBean result) {
                cashierCheckPrintBean = result;
                // The check time is set on the received bean itself, overwriting any value it
                // carried, before the same object goes to the preview.
                cashierCheckPrintBean.setCheckTime(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                getIView().initPreviewView(result);
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                getIView().toast(e.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    /**
     * The printer-enabled flag from CashierConfigManager is checked first. When printing is off,
     * the user gets a long toast and no task is created, even if data is present.
     */
    public void printAction() {
        if (!CashierConfigManager.getInstance().isStartPrinter()) {
            getIView().toastLong(getIView().getString(R.string.toast_tip_cur_printer_no_start));
            return;
        }
        if (cashierCheckPrintBean != null) {
            getIView().showLoadDialog(getIView().getString(R.string.loading_text_ticket_print));
            CashierCheckPrintTask cashierCheckPrintTask = new CashierCheckPrintTask(cashierCheckPrintBean, new CashierPrinterListener() {
                @Override
                public void onPrintFinish() {
                    getIView().hideLoadDialog();
                    getIView().finish();
                }

                // A print failure also finishes the screen after a short toast, so the user cannot
                // retry from here.
                @Override
                public void onPrintFailure(String message) {
                    ToastUtils.showShort(getIView().getString(R.string.toast_tip_print_failure));
                    getIView().hideLoadDialog();
                    getIView().finish();
                }
            });
            CashierPrinterManager.getInstance().print(cashierCheckPrintTask);
        }
    }

    /**
     * The exit and the stack clear run right after printAction returns, not from the print
     * callbacks. The view must be an Activity for the cast to succeed, and the app exits even when
     * printing was off or no data had been loaded.
     */
    public void printAndExitAction() {
        printAction();
        LoginOutHelper.cleanAndExitApp((Activity) getIView());
        ActivityStack.getActivityStack().clear();
    }
}
