/*
 * Carries one return-money entry together with the contract, customer, business and project ids
 * and names it refers to, plus its amounts, dates, bill numbers and currency name. It is a plain
 * Serializable holder: every field has a matching getter and setter, nothing is validated, unset
 * numeric fields stay 0 and unset strings stay null.
 */
package com.jw.iworker.module.flow.returnMoney.model;

import java.io.Serializable;

public class ParameterReturn implements Serializable {
    /**
     * Ids are longs here, unlike the int ids in MoneySpeciesModel, so values above the int range
     * still fit.
     */
    private long id;
    private long contract_id;
    private String contract_name;
    private String contract_bill_no;
    private long customer_id;
    private String customer_name;
    private long business_id;
    private String business_name;
    /**
     * The expect_backsection id, amount and date are set independently; nothing keeps the three
     * consistent with each other.
     */
    private long expect_backsection_id;
    private double expect_backsection_amount;
    /**
     * Dates are held as doubles rather than as long or Date, so any conversion to a calendar date
     * is left to callers.
     */
    private double expect_backsection_date;
    private double amount;
    private double back_date;
    private double contract_amount;
    private long project_id;   
    private String project_name;
    /**
     * bill_no and contract_bill_no are separate strings, and either may be null.
     */
    private String bill_no;
    /**
     * Kept separately from amount; neither setter reads or adjusts the other, so any relation
     * between the two is up to callers.
     */
    private double relation_back_amount;
    /**
     * Only the currency name is kept, not an id or exchange rate, so the amounts here carry no
     * conversion data of their own.
     */
    private String currency_name;

    public double getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(double contract_amount) {
        this.contract_amount = contract_amount;
    }

    public String getContract_bill_no() {
        return contract_bill_no;
    }

    public void setContract_bill_no(String contract_bill_no) {
        this.contract_bill_no = contract_bill_no;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public long getContract_id() {
        return contract_id;
    }

    public void setContract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
    public double getRelation_back_amount() {
        return relation_back_amount;
    }

    public void setRelation_back_amount(double relation_back_amount) {
        this.relation_back_amount = relation_back_amount;
    }

    public double getBack_date() {
        return back_date;
    }

    public void setBack_date(double back_date) {
        this.back_date = back_date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExpect_backsection_id() {
        return expect_backsection_id;
    }

    public void setExpect_backsection_id(long expect_backsection_id) {
        this.expect_backsection_id = expect_backsection_id;
    }

    public double getExpect_backsection_amount() {
        return expect_backsection_amount;
    }

    public void setExpect_backsection_amount(double expect_backsection_amount) {
        this.expect_backsection_amount = expect_backsection_amount;
    }

    public double getExpect_backsection_date() {
        return expect_backsection_date;
    }

    public void setExpect_backsection_date(double expect_backsection_date) {
        this.expect_backsection_date = expect_backsection_date;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }
}
