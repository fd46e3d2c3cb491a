/*
 * Prints an order return receipt with a title, header fields and a four-column table of returned
 * goods. The title is the bean's top title, or 门店售退单 when that is empty. After the table come the
 * item count, the refunded total, the payment method and the configured footer, then the cash box
 * is opened and the paper fed and cut. Column rows go through two private helpers that pass the
 * text, with the printer's ticket width type, to CashierPrintUtils.printText. When a listener is
 * set, it is told of success or, after any exception, of failure with a fixed message through
 * MainHandler.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrintUtils;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierOrderReturnPrintBean;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.MainHandler;

/**
 * Description : 订单收银退款小票
 */
public class CashierOrderReturnPrintTask extends CashierBasePrintTask<CashierOrderReturnPrintBean> {

    public CashierOrderReturnPrintTask(CashierOrderReturnPrintBean cashierRechargePrintBean, CashierPrinterListener listener) {
        super(cashierRechargePrintBean,listener);
    }

    public CashierOrderReturnPrintTask(IPrinter printer,
                                       CashierOrderReturnPrintBean cashierRechargePrintBean) {
        super(printer, cashierRechargePrintBean);
    }

    public CashierOrderReturnPrintTask(IPrinter printer,CashierOrderReturnPrintBean cashierRechargePrintBean, CashierPrinterListener listener) {
        super(printer, cashierRechargePrintBean, listener);

    }

    @Override
    protected void printAction(IPrinter printer, CashierOrderReturnPrintBean cashierRechargePrintBean) {
        try {
            printer.setAlignPosition(1);
            // A null or empty top title falls back to the default title.
            printer.printTextAndNewLine(!TextUtils.isEmpty(cashierRechargePrintBean.getTopTitle())?cashierRechargePrintBean.getTopTitle():"门店售退单");
            printer.resetToDefault();
            printer.printLine();
            //小票信息
            printer.printTextAndNewLine("门店: "+cashierRechargePrintBean.getShopName());
            printer.printTextAndNewLine("订单单号: "+cashierRechargePrintBean.getOrderReturnNo());
            // A null related order number prints as an empty value instead of "null".
            printer.printTextAndNewLine("关联订单: "+(cashierRechargePrintBean.getRelatedOrderNo()!=null?cashierRechargePrintBean.getRelatedOrderNo():""));
            printer.printTextAndNewLine("订单时间: "+cashierRechargePrintBean.getBillTime());
            printer.printTextAndNewLine("收银员: "+cashierRechargePrintBean.getOperatorName());
            // The member line is skipped for the walk-in name 散客 and for a null or empty name.
            if(!"散客".equals(cashierRechargePrintBean.getMemberName())&&!TextUtils.isEmpty(cashierRechargePrintBean.getMemberName())){
                printer.printTextAndNewLine("会员: "+cashierRechargePrintBean.getMemberName());
            }
            String machineNo = CashierConfigManager.getInstance().getDeviceInfo();
            if(!TextUtils.isEmpty(machineNo)){
                printer.printTextAndNewLine("机号: "+machineNo);
            }
            printer.printDividingLine();
            // Header columns. Each item row below reuses this four-column layout with a blank
            // first column, because the product name is printed on its own line above it.
            printMutilText(printer,"商品    ", "单价", "退货数量", "退货金额");
            printer.printDividingLine();
            // itemSize counts the rows printed and is shown as the total item count; for example,
            // three returned goods print 3.
            int itemSize = 0;
            //商品列表
            for(CashierOrderReturnPrintBean.CashierOrderReturnGoodItemPrintBean cashierOrderGoodItemPrintBean:cashierRechargePrintBean.getReturnGoods()){
                boolean isWeight = cashierOrderGoodItemPrintBean.isWeighing();
                String goodName = cashierOrderGoodItemPrintBean.getGoodName();


                printer.printTextAndNewLine(goodName);
                // The numeric row uses alignment 2, and alignment 0 is restored after it so the
                // next product name is not printed with the row's alignment.
                printer.setAlignPosition(2);
                String priceStr = ErpNumberHelper.subZeroAndDot(cashierOrderGoodItemPrintBean.getPrice());
                String qty ;
                // Weighed goods print the raw return quantity followed directly by the configured
                // measure unit name. Other goods pass the quantity through subZeroAndDot and print
                // no unit. A null weight config throws here and ends the print through the catch.
                if(isWeight){
                    qty = cashierOrderGoodItemPrintBean.getBackQty()+ CashierConfigManager.getInstance().getWeightConfigInfo().getMeasure_unit_name();
                }else{
                    qty = ErpNumberHelper.subZeroAndDot(cashierOrderGoodItemPrintBean.getBackQty());
                }
                String orderTotalPrice;
                // The line's return amount is kept to 2 decimals, the same formatting used for the
                // refunded total below.
                orderTotalPrice = ErpNumberHelper.getKeepDecimalNumStr(cashierOrderGoodItemPrintBean.getReturnAmount(), 2);
                printMutilText(printer,"  ",priceStr, qty, orderTotalPrice);
                printer.setAlignPosition(0);
                itemSize++;
            }


            // resetToDefault after the loop clears any setting left by the last row before the
            // summary is printed.
            printer.resetToDefault();
            printer.printDividingLine();

            printText(printer,"总项数:           ",itemSize+"");
            printer.printDividingLine();
            // The refunded total comes from getAllTotal on the bean, not from summing the rows
            // above.
            printText(printer,"实退:", ErpNumberHelper.getKeepDecimalNumStr(cashierRechargePrintBean.getAllTotal(),2));
            printer.printTextAndNewLine("支付方式: "+cashierRechargePrintBean.getReturnPayType());



            //底部信息
            PrintTicketSettingFragment.PrintTicketConfig printTicketConfig = CashierConfigManager.getInstance().getPrintTicketConfig();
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

            // As with the other tasks, the result is posted through MainHandler, and a missing
            // listener simply skips notification.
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


    /**
     * Two-column helper: CashierPrintUtils lays out the title and content for the printer's ticket
     * width type, and exceptions propagate to printAction's catch.
     */
    private void printText(IPrinter printer,String title, String content) throws Exception {
        CashierPrintUtils.printText(printer, printer.getTicketWidthType(), title, content);
    }

    /**
     * Varargs helper for multi-column rows such as the header and item rows, using the same ticket
     * width type.
     */
    private void printMutilText(IPrinter printer, String ...list) throws Exception {
        CashierPrintUtils.printText(printer, printer.getTicketWidthType(), list);
    }


}
