/*
 * Holds one bill record as a plain mutable bean: every field is private and is reached only
 * through a matching getter and setter. There is no validation, conversion or derived value, so
 * whatever code fills the bean hands the same values to whatever code reads it. The declared field
 * types therefore decide what callers must parse. Amounts and currency figures are spread across
 * types: a few are double, most are String, and one is Object, so readers cannot treat all amount
 * fields the same way.
 */
package com.jw.iworker.module.flow.returnMoney.view.adpter;

public class ReturnMoneyErpBillModel {

    /**
     * Ids declared as primitive long read 0 when never set, so a caller cannot tell an absent id
     * from a real id of 0.
     */
    private long id;
    private long company_id;
    private String company_name;
    /**
     * Stored exactly as given. Nothing in this class links it to the id of any other record.
     */
    private long parentid;
    /**
     * Fiscal year and period are kept as text, so any numeric comparison or sorting on them needs
     * parsing by the caller.
     */
    private String fiscal_year;
    private String period;
    private long customer_id;
    private String customer_name;

    /**
     * Build date is a double with a default of 0.0, unlike bill_date, account_date and action_date
     * below, which are Strings defaulting to null. The two kinds of date need different handling
     * when read or compared.
     */
    private double build_date;

    private long builder_id;
    private String builder_name;
    /**
     * credit_amount is a double defaulting to 0.0. The credit_amount_start and credit_amount_end
     * figures further down are Strings defaulting to null, so the same kind of figure comes back
     * as either a number or text.
     */
    private double credit_amount;
    /**
     * is_delete is a String flag, while is_related further down is an int, so the two flags have
     * to be tested in different ways.
     */
    private String is_delete;
    private long bill_id;
    private String bill_number;
    private String bill_date;
    private String account_date;
    private String action_date;
    private String object_key;
    private String object_name;
    /**
     * Besides credit_amount, this is the only amount held as a double; when unset it reads 0.0.
     */
    private double amount_former;
    /**
     * currency_id is a long, but basic_currency_id below is a String, so comparing the two ids
     * requires converting one of them first.
     */
    private long currency_id;
    private String currency_key;
    private String currency_name;
    /**
     * Currency accuracy and exchange rate are text. Any rounding or conversion that uses them
     * happens outside this class.
     */
    private String currency_accuracy;
    private String currency_exchange_rate;
    private String basic_currency_id;
    private String basic_currency_name;
    private String basic_currency_accuracy;
    /**
     * Start, in and end balances are Strings defaulting to null, so a missing balance is null
     * rather than zero and must be checked before it is parsed.
     */
    private String receive_amount_start;
    private String credit_amount_start;
    private String receive_amount_in;
    /**
     * Declared as Object, so it accepts any value the filling code supplies, including null. The
     * getter returns that same reference, and callers must check its runtime type before using it
     * as a number or as text.
     */
    private Object receive_amount_out;
    private String receive_amount_end;
    private String credit_amount_end;
    private String related_bill_id;
    private String related_object_key;
    private String related_object_name;
    private String account_age;
    /**
     * An int flag that reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int is_related;
    private String related_status;
    /**
     * Free text, with no fixed set of values checked here.
     */
    private String source;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public String getFiscal_year() {
        return fiscal_year;
    }

    public void setFiscal_year(String fiscal_year) {
        this.fiscal_year = fiscal_year;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public long getBuilder_id() {
        return builder_id;
    }

    public void setBuilder_id(long builder_id) {
        this.builder_id = builder_id;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public double getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(double credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getAccount_date() {
        return account_date;
    }

    public void setAccount_date(String account_date) {
        this.account_date = account_date;
    }

    public String getAction_date() {
        return action_date;
    }

    public void setAction_date(String action_date) {
        this.action_date = action_date;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public double getAmount_former() {
        return amount_former;
    }

    public void setAmount_former(double amount_former) {
        this.amount_former = amount_former;
    }

    public long getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(long currency_id) {
        this.currency_id = currency_id;
    }

    public String getCurrency_key() {
        return currency_key;
    }

    public void setCurrency_key(String currency_key) {
        this.currency_key = currency_key;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getCurrency_accuracy() {
        return currency_accuracy;
    }

    public void setCurrency_accuracy(String currency_accuracy) {
        this.currency_accuracy = currency_accuracy;
    }

    public String getCurrency_exchange_rate() {
        return currency_exchange_rate;
    }

    public void setCurrency_exchange_rate(String currency_exchange_rate) {
        this.currency_exchange_rate = currency_exchange_rate;
    }

    public String getBasic_currency_id() {
        return basic_currency_id;
    }

    public void setBasic_currency_id(String basic_currency_id) {
        this.basic_currency_id = basic_currency_id;
    }

    public String getBasic_currency_name() {
        return basic_currency_name;
    }

    public void setBasic_currency_name(String basic_currency_name) {
        this.basic_currency_name = basic_currency_name;
    }

    public String getBasic_currency_accuracy() {
        return basic_currency_accuracy;
    }

    public void setBasic_currency_accuracy(String basic_currency_accuracy) {
        this.basic_currency_accuracy = basic_currency_accuracy;
    }

    public String getReceive_amount_start() {
        return receive_amount_start;
    }

    public void setReceive_amount_start(String receive_amount_start) {
        this.receive_amount_start = receive_amount_start;
    }

    public String getCredit_amount_start() {
        return credit_amount_start;
    }

    public void setCredit_amount_start(String credit_amount_start) {
        this.credit_amount_start = credit_amount_start;
    }

    public String getReceive_amount_in() {
        return receive_amount_in;
    }

    public void setReceive_amount_in(String receive_amount_in) {
        this.receive_amount_in = receive_amount_in;
    }

    public Object getReceive_amount_out() {
        return receive_amount_out;
    }

    /**
     * Accepts any object or null and stores it without checking its type.
     */
    public void setReceive_amount_out(Object receive_amount_out) {
        this.receive_amount_out = receive_amount_out;
    }

    public String getReceive_amount_end() {
        return receive_amount_end;
    }

    public void setReceive_amount_end(String receive_amount_end) {
        this.receive_amount_end = receive_amount_end;
    }

    public String getCredit_amount_end() {
        return credit_amount_end;
    }

    public void setCredit_amount_end(String credit_amount_end) {
        this.credit_amount_end = credit_amount_end;
    }

    public String getRelated_bill_id() {
        return related_bill_id;
    }

    public void setRelated_bill_id(String related_bill_id) {
        this.related_bill_id = related_bill_id;
    }

    public String getRelated_object_key() {
        return related_object_key;
    }

    public void setRelated_object_key(String related_object_key) {
        this.related_object_key = related_object_key;
    }

    public String getRelated_object_name() {
        return related_object_name;
    }

    public void setRelated_object_name(String related_object_name) {
        this.related_object_name = related_object_name;
    }

    public String getAccount_age() {
        return account_age;
    }

    public void setAccount_age(String account_age) {
        this.account_age = account_age;
    }

    public int getIs_related() {
        return is_related;
    }

    public void setIs_related(int is_related) {
        this.is_related = is_related;
    }

    public String getRelated_status() {
        return related_status;
    }

    public void setRelated_status(String related_status) {
        this.related_status = related_status;
    }

    public String getSource() {
        return source;
    }

    public double getBuild_date() {
        return build_date;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBuild_date(double build_date) {
        this.build_date = build_date;
    }
}
