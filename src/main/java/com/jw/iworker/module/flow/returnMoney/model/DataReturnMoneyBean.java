package com.jw.iworker.module.flow.returnMoney.model;

import java.io.Serializable;

/**
 * The return-money target of one user (id, fullname) for a year and month; amount is kept as the
 * text entered or received.
 */
public class DataReturnMoneyBean implements Serializable {
    private long id;
    private String fullname;
    private String amount;
    private String year;
    private String month;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
