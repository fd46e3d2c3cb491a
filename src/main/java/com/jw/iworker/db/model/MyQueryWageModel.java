package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One item (name and amount) of a wage or bonus slip.
 */
public class MyQueryWageModel implements Serializable {
    private String name;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
