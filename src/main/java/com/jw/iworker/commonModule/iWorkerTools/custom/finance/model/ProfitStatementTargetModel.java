package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;


/**
 * A yearly target row of the profit statement: the item (value) and its target amount for an org and year.
 */
public class ProfitStatementTargetModel {
    private String value;
    private String amount;
    private String year;
    private String org_id;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

}
