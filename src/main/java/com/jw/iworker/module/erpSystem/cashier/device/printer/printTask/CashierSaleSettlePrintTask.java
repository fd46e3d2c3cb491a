/*
 * Prints a store sales settlement receipt from a settle print bean, then cuts the paper and opens
 * the cash box. The base task supplies the printer and calls printAction. The receipt is printed
 * top to bottom: header, shop and order details, a four-column goods table, totals and discounts,
 * payment lines, and optional footer lines from the ticket config. The listener is told the
 * outcome through MainHandler. If any printer call throws, the remaining steps are skipped,
 * including the cash box, and a failure is reported instead of a finish.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrintUtils;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSaleBillSettlePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSettlePrintGoodBean;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.MainHandler;

public class CashierSaleSettlePrintTask extends CashierBasePrintTask<CashierSaleBillSettlePrintBean> {

    public CashierSaleSettlePrintTask(CashierSaleBillSettlePrintBean model) {
        super(model);
    }

    /**
     * Same as the single-argument form, but the listener is attached through the setter after the
     * base constructor runs.
     */
    public CashierSaleSettlePrintTask(CashierSaleBillSettlePrintBean model, CashierPrinterListener printerListener) {
        super(model);
        super.setPrinterListener(printerListener);
    }

    public CashierSaleSettlePrintTask(IPrinter printer, CashierSaleBillSettlePrintBean model) {
        super(printer, model);
    }

    public CashierSaleSettlePrintTask(IPrinter printer, CashierSaleBillSettlePrintBean model, CashierPrinterListener printerListener) {
        super(printer, model, printerListener);
    }

    public CashierSaleSettlePrintTask () {

    }

    @Override
    protected void printAction(IPrinter printer, CashierSaleBillSettlePrintBean model) {
        try {
            // The alignment set here applies only to the title, because resetToDefault on the next
            // lines restores the printer's default state.
            printer.setAlignPosition(1);
            // An empty or null title falls back to the fixed default heading.
            printer.printTextAndNewLine(!TextUtils.isEmpty(model.getTopTitle()) ? model.getTopTitle() : "门店售货单");
            printer.resetToDefault();
            printer.printLine();
            printer.printTextAndNewLine("门店: " + model.getShopName());
            printer.printTextAndNewLine("订单编号: " + model.getOrderNo());
            printer.printTextAndNewLine("订单时间: " + model.getOrderTime());
            printer.printTextAndNewLine("收银员: " + model.getCashierName());
            // The member line is left out both for an empty name and for the walk-in label, so
            // anonymous sales print no member row.
            if(!"散客".equals(model.getMemebrName()) && !TextUtils.isEmpty(model.getMemebrName())){
                printer.printTextAndNewLine("会员: " + model.getMemebrName());
            }
            // The device line is printed only when a device info string has been configured.
            String deviceInfo = CashierConfigManager.getInstance().getDeviceInfo();
            if(!TextUtils.isEmpty(deviceInfo)){
                printer.printTextAndNewLine("机号: " + deviceInfo);
            }

            printer.printDividingLine();
            // The header and each goods row go through the same multi-column helper, so their
            // columns line up for the printer's ticket width.
            printMutilText(printer,"商品       ", "数量", "单价", "总价");
            printer.printDividingLine();
            // Counts goods lines, not units: two lines with quantities 3 and 1 print a total of 2.
            int count = 0;
            for (CashierSettlePrintGoodBean settlePrintGoodBean : model.getGoods()) {
                printer.printTextAndNewLine(settlePrintGoodBean.getGoodName());
                // Alignment is switched only for the numeric row and set back afterwards, so the
                // next good's name starts from alignment 0.
                printer.setAlignPosition(2);
                String price = ErpNumberHelper.subZeroAndDot(settlePrintGoodBean.getPrice());
                String amount = ErpNumberHelper.getKeepDecimalNumStr(settlePrintGoodBean.getAmount(), 2);
                printMutilText(printer,"         ", settlePrintGoodBean.getQtyStr(), price, amount);
                printer.setAlignPosition(0);
                count++;
            }
            printer.printDividingLine();
            String numStr = "总计:       " + count;
            String billAmountStr = ErpNumberHelper.getKeepDecimalNumStr(model.getBillAmount(), 2);
            printText(printer, numStr, billAmountStr);
            // The promotion and deposit lines appear only for positive amounts, so a zero discount
            // prints no row.
            if(model.getDiscountTotal() > 0) {
                printText(printer, "促销优惠:", ErpNumberHelper.getKeepDecimalNumStr(model.getDiscountTotal(), 2));
            }
            if(model.getAvailableDepositAmt() > 0) {
                CashierPrintUtils.printText(printer, printer.getTicketWidthType(), "订金折扣:", ErpNumberHelper.getKeepDecimalNumStr(model.getAvailableDepositAmt(), 2));
            }
            printer.printDividingLine();
            printText(printer, "应收:", ErpNumberHelper.getKeepDecimalNumStr(model.getAmountReceivable(), 2));
            // Only cash sales print the actual tendered amount; any other payment type repeats the
            // receivable, e.g. receivable 98.5 paid by card prints 98.50 on both lines.
            printText(printer, "实收:", ErpNumberHelper.getKeepDecimalNumStr(model.isCash() ? model.getPaidInAmount() : model.getAmountReceivable(), 2));
            if(model.isCash()) {
                printText(printer, "找零:", ErpNumberHelper.getKeepDecimalNumStr(model.getChangeAmount(), 2));
                String differAmount = ErpNumberHelper.getKeepDecimalNumStr(model.getDifferAmount(), 2);
                // The rounding line is checked against the two-decimal string that is printed,
                // parsed back to a number, so the test and the output use the same value.
                if(ErpNumberHelper.getKeepDecimalNumDouble(differAmount, 2) >= 0) {
                    printText(printer, "抹零:", differAmount);
                }
            }
            printer.printTextAndNewLine("支付方式: " + model.getSettleType());
            if(model.isMemberPayType()){
                try{
                    // A balance that cannot be parsed, including a null one, throws here; the
                    // catch below prints the raw string through subZeroAndDot instead.
                    printer.printTextAndNewLine("会员余额: " + ErpNumberHelper.getKeepDecimalNumStr(Double.parseDouble(model.getMemberBlance()),2));
                }catch (Exception e){
                    printer.printTextAndNewLine("会员余额: " + ErpNumberHelper.subZeroAndDot(model.getMemberBlance()));
                }
            }

            PrintTicketSettingFragment.PrintTicketConfig printTicketConfig = CashierConfigManager.getInstance().getPrintTicketConfig();
            // Without a ticket config no footer is printed; each of the two end lines is printed
            // only when non-empty.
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

            // Cutting comes before the cash box, so a failed cut also leaves the box closed.
            printer.feedAndCut();
            printer.openCashBox();
            // The callbacks are posted through MainHandler rather than called directly from the
            // printing code.
            if (getPrinterListener() != null) {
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

    /**
     * Lays out a left label and right value for the printer's ticket width type.
     */
    private void printText(IPrinter printer, String leftText, String rightText) throws Exception {
        CashierPrintUtils.printText(printer, printer.getTicketWidthType(), leftText, rightText);
    }

    /**
     * Accepts any number of column strings and lays them out across the printer's ticket width.
     */
    private void printMutilText(IPrinter printer, String... mutilText) throws Exception {
        CashierPrintUtils.printText(printer, printer.getTicketWidthType(), mutilText);
    }

}
