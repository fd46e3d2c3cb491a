/*
 * Carries the printable values for a member recharge-refund receipt: it keeps every field of the
 * recharge receipt bean it extends and adds the refunded principal and the refunded bonus amounts.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.printBean;

/**
 * @Description : 会员退充值打印
 */
public class CashierMemberRefundRechargePrintBean extends CashierMemberRechargePrintBean {
    //返还充值金额(本金)
    private String refundRechargeAmount;
    //返还赠送金额(赠金)
    private String refundDonationAmount;

    public String getRefundRechargeAmount() {
        return refundRechargeAmount;
    }

    /**
     * Amounts are held as text, so any number formatting has to be done before this setter is
     * called.
     */
    public void setRefundRechargeAmount(String refundRechargeAmount) {
        this.refundRechargeAmount = refundRechargeAmount;
    }

    public String getRefundDonationAmount() {
        return refundDonationAmount;
    }

    public void setRefundDonationAmount(String refundDonationAmount) {
        this.refundDonationAmount = refundDonationAmount;
    }


}
