/*
 * A serializable get/set holder for one payment term; the type id decides which fields matter, but
 * this class applies no rule itself.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import java.io.Serializable;

/**
 * A payment term: type_trade_id 1 = n months and days after the date, 2 = by month with a fixed account day.
 */
public class PaymentTermsModel implements Serializable {
    /**
     * A primitive int, so an unset type reads as 0, which is neither of the two types listed
     * above.
     */
    private int type_trade_id;
    private int months;
    private int days;
    /**
     * is_monthly and account_day are kept as text, so any date arithmetic has to parse account_day
     * first.
     */
    private String is_monthly;
    private String account_day;

    public int getType_trade_id() {
        return type_trade_id;
    }

    public void setType_trade_id(int type_trade_id) {
        this.type_trade_id = type_trade_id;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getIs_monthly() {
        return is_monthly;
    }

    public void setIs_monthly(String is_monthly) {
        this.is_monthly = is_monthly;
    }

    public String getAccount_day() {
        return account_day;
    }

    public void setAccount_day(String account_day) {
        this.account_day = account_day;
    }

}
