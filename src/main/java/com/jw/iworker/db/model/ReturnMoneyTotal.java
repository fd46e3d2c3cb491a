/*
 * Holds three String values (act, plan, rate) under an int primary key, with plain accessors and
 * no arithmetic. The values stay as text exactly as set, so any numeric use needs parsing
 * elsewhere.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ReturnMoneyTotal extends RealmObject {
    private String act;
    private String plan;
    private String rate;

    public String getAct() {
        return act;
    }

    public void setAct(String pAct) {
        act = pAct;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String pPlan) {
        plan = pPlan;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String pRate) {
        rate = pRate;
    }

    @PrimaryKey
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int pId) {
        id = pId;
    }
}
