/*
 * Prints a member recharge receipt. It starts with a centred title, then the store, order number,
 * time, cashier, member and an optional device number, followed by the recharge, bonus, balance
 * and payment method, and then optional footer lines from the ticket settings. Finally it opens
 * the cash box, feeds and cuts the paper, and reports success or failure to the optional listener
 * through MainHandler.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.util.MainHandler;

/**
 * @Description : 收银机会员充值打印任务
 */
public class CashierMemberRechargePrintTask extends CashierBasePrintTask<CashierMemberRechargePrintBean> {

    /**
     * @param data     打印参数
     * @param listener 状态回调
     */
    public CashierMemberRechargePrintTask(CashierMemberRechargePrintBean data, CashierPrinterListener listener) {
        super(data, listener);
    }

    /**
     * @param printer  打印设备
     * @param data     打印参数
     * @param listener 打印设备状态回调
     */
    public CashierMemberRechargePrintTask(IPrinter printer, CashierMemberRechargePrintBean data, CashierPrinterListener listener) {
        super(printer, data, listener);
    }

    /**
     * @param printer 打印设备
     * @param data    打印参数
     */
    public CashierMemberRechargePrintTask(IPrinter printer, CashierMemberRechargePrintBean data) {
        super(printer, data);
    }

    /**
     * Leaves the printer, data and listener unset: the printer and data must be supplied through
     * the base setters before run(), while the listener stays optional.
     */
    public CashierMemberRechargePrintTask() {

    }

    @Override
    protected void printAction(IPrinter printer, CashierMemberRechargePrintBean data) {
        try {
            // 1: 居中
            printer.setAlignPosition(1);
            printer.printTextAndNewLine("会员充值单");
            printer.resetToDefault();
            printer.printLine();
            printer.printTextAndNewLine("门店: " + data.getShopName());
            printer.printTextAndNewLine("订单编号: " + data.getOrderNo());
            // Only the time is null-guarded; string concatenation turns a null in any of the other
            // fields into the text null.
            printer.printTextAndNewLine("订单时间: " + (data.getRechargeTime() != null ? data.getRechargeTime() : ""));
            printer.printTextAndNewLine("收银员: " + data.getCashierName());
            printer.printTextAndNewLine("会员: " + data.getRechargeAccount());
            // The device number line is printed only when the stored device info is non-empty.
            String deviceInfo = CashierConfigManager.getInstance().getDeviceInfo();
            if (!TextUtils.isEmpty(deviceInfo)) {
                printer.printTextAndNewLine("机号: " + deviceInfo);
            }
            printer.printDividingLine();
            printer.printTextAndNewLine("充值金额: " + data.getRechargeAmount());
            printer.printTextAndNewLine("赠送金额: " + data.getDonationAmount());
            printer.printTextAndNewLine("当前余额: " + data.getCurrentAmount());
            printer.printTextAndNewLine("支付方式: " + data.getRechargeType());
            // The footer comes from the saved ticket settings; when there is no config, neither
            // the blank line nor any footer text prints.
            PrintTicketSettingFragment.PrintTicketConfig ticketConfig = CashierConfigManager.getInstance().getPrintTicketConfig();
            if (ticketConfig != null) {
                printer.printLine();
                // A blank line follows the first footer line only when that line is present; if it
                // is empty, the second footer line sits directly under the preceding blank line.
                if (!TextUtils.isEmpty(ticketConfig.ticketEndLine1)) {
                    printer.printTextAndNewLine(ticketConfig.ticketEndLine1);
                    printer.printLine();
                }
                if (!TextUtils.isEmpty(ticketConfig.ticketEndLine2)) {
                    printer.printTextAndNewLine(ticketConfig.ticketEndLine2);
                }
            }
            // The cash box is opened on every path that reaches this point, whatever the payment
            // method text, and before the paper is cut.
            printer.openCashBox();
            printer.printLine(3);
            printer.feedAndCut();
            if (getPrinterListener() != null) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        getPrinterListener().onPrintFinish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getPrinterListener() != null) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports a fixed failure text instead of the exception message, unlike
                        // the reconciliation task.
                        getPrinterListener().onPrintFailure("打印失败");
                    }
                });
            }
        }
    }
}
