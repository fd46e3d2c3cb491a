/*
 * Serializable description of one currency: id, key, name, rank, exchange_rate, accuracy and
 * whether it is the standard money. It only stores these values, and no conversion uses
 * exchange_rate inside this class.
 */
package com.jw.iworker.db.model.New;

import java.io.Serializable;

public class CurrencyModel implements Serializable{
    private int id;
    private String currency_key;
    private String currency_name;
    /**
     * rank is a String, so sorting by it is lexical, and for example "10" sorts before "9".
     */
    private String rank;
    /**
     * The rate is a double, so it carries binary rounding, and an unset instance reads 0.0.
     */
    private double exchange_rate;
    private int accuracy;
    private boolean is_standard_money;




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public boolean is_standard_money() {
        return is_standard_money;
    }

    public void setIs_standard_money(boolean is_standard_money) {
        this.is_standard_money = is_standard_money;
    }
}
