/*
 * Holds one currency record that Realm can persist, since it extends RealmObject, and that Java
 * serialization can write, since it implements Serializable; every field has a plain getter and
 * setter with no checks.
 */
package com.jw.iworker.module.flow.returnMoney.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class MoneySpeciesModel extends RealmObject implements Serializable {
    private String currency_key;
    private String currency_name;
    private int id;
    private String operator_name;
    /**
     * Stored as a double, so rates carry binary floating-point rounding, and the setter enforces
     * no range.
     */
    private double exchange_rate;
    private int operator_id;
    private String method_name;
    /**
     * Kept as an int rather than a long, so any value stored here must fit in 32 bits, about 2.1
     * billion at most.
     */
    private int operate_date;
    private int rank;
    /**
     * A plain int with no range check; the setter accepts negatives too.
     */
    private int accuracy;
    /**
     * An int, not a boolean; the setter accepts any number, so the meaning of each value is left
     * to the code that reads it.
     */
    private int is_standard_money;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public int getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(int operator_id) {
        this.operator_id = operator_id;
    }

    public String getMethod_name() {
        return method_name;
    }

    public void setMethod_name(String method_name) {
        this.method_name = method_name;
    }

    public int getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(int operate_date) {
        this.operate_date = operate_date;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getIs_standard_money() {
        return is_standard_money;
    }

    public void setIs_standard_money(int is_standard_money) {
        this.is_standard_money = is_standard_money;
    }
}
