/*
 * Plain holder for one row of a paged detail list; it is neither Realm-stored nor Serializable,
 * and every field is set only through its own setter.
 */
package com.jw.iworker.module.flow.returnMoney.bean;


/**
 * One received (return money or contract) amount of a report detail list; initial_data keeps the
 * raw JSON of the row.
 */
public class DetailItem {
    private long id;
    /**
     * date and created_at are doubles rather than longs, so a caller turning them into times must
     * cast or round them first.
     */
    private double date;
    private double created_at;
    /**
     * amount is a double, so sums over many rows can carry binary rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private long customer_id;
    private String customer_name;
    private int appType;
    /**
     * initial_data keeps the row's raw JSON as one string, so values not mapped to fields here
     * stay reachable by parsing it again.
     */
    private String initial_data;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getInitial_data() {
        return initial_data;
    }

    public void setInitial_data(String initial_data) {
        this.initial_data = initial_data;
    }
}
