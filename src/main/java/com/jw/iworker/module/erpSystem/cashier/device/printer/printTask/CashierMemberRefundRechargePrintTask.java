/*
 * Prints a member recharge-refund receipt. printAction writes a title, the order and member
 * fields, an optional device number, and the refund, deducted-bonus and balance amounts. It then
 * writes the refund method and the configured footer, opens the cash box, feeds and cuts. The
 * optional CashierPrinterListener hears of success or failure through MainHandler. Any exception
 * in the sequence is caught and reported as a failure rather than thrown to the caller.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRefundRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.util.MainHandler;

public class CashierMemberRefundRechargePrintTask extends CashierBasePrintTask<CashierMemberRefundRechargePrintBean> {

    /**
     * Each overload forwards its arguments unchanged to the matching CashierBasePrintTask
     * constructor.
     */
    public CashierMemberRefundRechargePrintTask(CashierMemberRefundRechargePrintBean cashierRechargePrintBean, CashierPrinterListener listener) {
        super(cashierRechargePrintBean,listener);
    }

    public CashierMemberRefundRechargePrintTask(IPrinter printer,
                                       CashierMemberRefundRechargePrintBean cashierRechargePrintBean) {
        super(printer, cashierRechargePrintBean);
    }

    public CashierMemberRefundRechargePrintTask(IPrinter printer,CashierMemberRefundRechargePrintBean cashierRechargePrintBean, CashierPrinterListener listener) {
        super(printer, cashierRechargePrintBean, listener);

    }
    public CashierMemberRefundRechargePrintTask() {
    }

    @Override
    protected void printAction(IPrinter printer, CashierMemberRefundRechargePrintBean cashierRechargePrintBean) {
        try {
            // The title is printed with alignment 1, and resetToDefault is called before the body
            // lines so they do not carry the title's settings.
            printer.setAlignPosition(1);
            printer.printTextAndNewLine("充值退款单");
            printer.resetToDefault();
            printer.printLine();
            //小票信息
            printer.printTextAndNewLine("门店: "+cashierRechargePrintBean.getShopName());
            printer.printTextAndNewLine("订单编号: "+cashierRechargePrintBean.getOrderNo());
            // A null recharge time prints as an empty value rather than the text "null" that
            // string concatenation would produce; the other fields are concatenated exactly as
            // returned.
            printer.printTextAndNewLine("订单时间: "+(cashierRechargePrintBean.getRechargeTime()!=null?cashierRechargePrintBean.getRechargeTime():""));
            printer.printTextAndNewLine("收银员: "+cashierRechargePrintBean.getCashierName());
            printer.printTextAndNewLine("会员: "+cashierRechargePrintBean.getRechargeAccount());
            // The device number line is printed only when CashierConfigManager returns a non-empty
            // device info string.
            String machineNo = CashierConfigManager.getInstance().getDeviceInfo();
            if(!TextUtils.isEmpty(machineNo)){
                printer.printTextAndNewLine("机号: "+machineNo);
            }
            printer.printDividingLine();
            printer.printTextAndNewLine("退款金额: "+cashierRechargePrintBean.getRefundRechargeAmount());
            printer.printTextAndNewLine("赠送扣除: "+cashierRechargePrintBean.getRefundDonationAmount());
            printer.printTextAndNewLine("当前余额: "+cashierRechargePrintBean.getCurrentAmount());
            printer.printTextAndNewLine("退款方式: "+cashierRechargePrintBean.getRechargeType());

            //底部信息
            PrintTicketSettingFragment.PrintTicketConfig printTicketConfig = CashierConfigManager.getInstance().getPrintTicketConfig();
            // With no ticket config no footer is printed; otherwise a blank line comes first, then
            // each end line only if non-empty, with an extra line after the first.
            if(printTicketConfig!=null){
                printer.printLine();
                if(!TextUtils.isEmpty(printTicketConfig.ticketEndLine1)){
                    printer.printTextAndNewLine(printTicketConfig.ticketEndLine1);
                    printer.printLine();
                }
                if(!TextUtils.isEmpty(printTicketConfig.ticketEndLine2)){
                    printer.printTextAndNewLine(printTicketConfig.ticketEndLine2);
                }

            }

            //开启钱箱
            printer.openCashBox();

            printer.printLine(3);
            printer.feedAndCut();

            // Success is posted through MainHandler rather than called directly, so the listener
            // runs from that handler's queue; the null check lets the task run without a listener.
            if(getPrinterListener()!=null){
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        getPrinterListener().onPrintFinish();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from a printer call or config lookup stops the receipt at that point
            // and reports the fixed message "打印失败"; the code does not try to undo lines already
            // sent.
            if(getPrinterListener()!=null){
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        getPrinterListener().onPrintFailure("打印失败");
                    }
                });
            }
        }
    }
}
