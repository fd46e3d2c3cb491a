/*
 * Prints a pre-sale receipt with a title, header fields, a table of goods and a total line. The
 * title is the bean's top title, or 门店预售单 when that is empty. After the total come the received
 * and donated deposit amounts, the payment method, a member balance for member payment, and the
 * configured footer. Unlike the two refund receipts, it feeds and cuts before opening the cash
 * box. Success or failure goes to the optional listener through MainHandler, and a failure carries
 * the exception's message.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printTask;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrintUtils;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierPreSalePrintBillBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSettlePrintGoodBean;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.MainHandler;

/**
 * Description : 打印预售单
 */
public class CashierPreSalePrintTask extends CashierBasePrintTask<CashierPreSalePrintBillBean> {

    public CashierPreSalePrintTask(CashierPreSalePrintBillBean reportPrintBillBean, CashierPrinterListener listener) {
        super(reportPrintBillBean,listener);
    }

    public CashierPreSalePrintTask(){}

    @Override
    protected void printAction(IPrinter printer, CashierPreSalePrintBillBean reportPrintBillBean) {
        try {
            printer.setAlignPosition(1);
            printer.printTextAndNewLine(!TextUtils.isEmpty(reportPrintBillBean.getTopTitle())?reportPrintBillBean.getTopTitle():"门店预售单");
            printer.resetToDefault();
            printer.printLine();
            printer.printTextAndNewLine("门店: "+reportPrintBillBean.getShopName());
            printer.printTextAndNewLine("订单编号: "+reportPrintBillBean.getOrderNo());
            printer.printTextAndNewLine("订单时间: "+reportPrintBillBean.getOrderTime());
            printer.printTextAndNewLine("收银员: "+reportPrintBillBean.getCashierName());
            // The member line is skipped for the walk-in name 散客 and for a null or empty name.
            if(!"散客".equals(reportPrintBillBean.getMemebrName())&&!TextUtils.isEmpty(reportPrintBillBean.getMemebrName())){
                printer.printTextAndNewLine("会员: "+reportPrintBillBean.getMemebrName());
            }
            String machineNo = CashierConfigManager.getInstance().getDeviceInfo();
            if(!TextUtils.isEmpty(machineNo)){
                printer.printTextAndNewLine("机号: "+machineNo);
            }
            printer.printDividingLine();
            // Each row below fills these columns in order with the good's quantity string, its
            // price and its amount kept to 2 decimals. The first column is spaces because the name
            // sits on the line above.
            CashierPrintUtils.printText(printer, printer.getTicketWidthType(),"商品       ", "数量","订金", "总价");
            printer.printDividingLine();

            // index counts the goods rows and is printed in the total line; for example, four
            // goods print 总计: 4 beside the bill amount.
            int index = 0;
            for(CashierSettlePrintGoodBean cashierSettlePrintGoodBean:reportPrintBillBean.getGoods()){
                String goodName = cashierSettlePrintGoodBean.getGoodName();
                // Free goods get the 赠品 prefix on their name line; their numeric row is printed
                // the same way as other goods.
                boolean isFree = cashierSettlePrintGoodBean.isFree();
                printer.printTextAndNewLine((isFree?"[赠品] ":"")+goodName);
                // Alignment 2 applies only to the numeric row and is set back to 0 afterwards,
                // before the next name line.
                printer.setAlignPosition(2);

                String price = ErpNumberHelper.subZeroAndDot(cashierSettlePrintGoodBean.getPrice());
                String orderTotalPrice = ErpNumberHelper.getKeepDecimalNumStr(cashierSettlePrintGoodBean.getAmount(), 2);
                CashierPrintUtils.printText(printer, printer.getTicketWidthType(), "         ", cashierSettlePrintGoodBean.getQtyStr(),price,orderTotalPrice);
                printer.setAlignPosition(0);
                index ++;
            }

            printer.printDividingLine();
            // The amount beside the count is getBillAmount from the bean, not a sum of the row
            // amounts.
            CashierPrintUtils.printText(printer, printer.getTicketWidthType(),"总计:       "+String.valueOf(index),ErpNumberHelper.getKeepDecimalNumStr(reportPrintBillBean.getBillAmount(), 2));
            printer.printDividingLine();

            //已收订金
            CashierPrintUtils.printText(printer, printer.getTicketWidthType(),"已收订金:",ErpNumberHelper.getKeepDecimalNumStr(reportPrintBillBean.getDepositAmt(), 2));
            //赠送订金
            CashierPrintUtils.printText(printer, printer.getTicketWidthType(),"赠送订金:",ErpNumberHelper.getKeepDecimalNumStr(reportPrintBillBean.getDepositDonationAmt(), 2));

            printer.printTextAndNewLine("支付方式: "+reportPrintBillBean.getSettleType());
            // The balance is printed only for member payment. getMemberBlance is a string, parsed
            // to a double so it can be kept to 2 decimals; for example, "12.5" is reformatted with
            // two decimals. If parsing throws, for non-numeric text or null, the raw string goes
            // through subZeroAndDot instead, and a failure there reaches the outer catch.
            if(reportPrintBillBean.isMemberPayType()){
                try {
                    printer.printTextAndNewLine("会员余额: ".concat(ErpNumberHelper.getKeepDecimalNumStr(Double.parseDouble(reportPrintBillBean.getMemberBlance()),2)));
                }catch (Exception e){
                    printer.printTextAndNewLine("会员余额: ".concat(ErpNumberHelper.subZeroAndDot(reportPrintBillBean.getMemberBlance())));
                }
            }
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

            // openCashBox is called after feedAndCut here, the reverse of the order used by the
            // refund receipt tasks.
            printer.printLine(3);
            printer.feedAndCut();
            printer.openCashBox();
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
                        // The failure message is the exception's own message, which may be null,
                        // unlike the fixed text the refund tasks send.
                        getPrinterListener().onPrintFailure(e.getMessage());
                    }
                });
            }
        }
    }
}
