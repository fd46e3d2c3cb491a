/*
 * Serializable value holder for one cost entry: amount, type id and name, purpose, start and end
 * times, a note and a hint name. All of them are set and read through plain accessors with no
 * validation.
 */
package com.jw.iworker.module.flow.ui.model;

import java.io.Serializable;

public class CostDetailModel implements Serializable {
    private String hintName;
    /**
     * A double that defaults to 0.0 until set, so an unfilled cost reads as zero.
     */
    private double costMoney;//成本金额
    private int costTypeId;//成本类型id
    private String costUse;//成本用途
    /**
     * Start and end times are kept as strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String costStartTime;//发生起始时间
    private String costEndTime;//发生结束时间
    private String costNote;//成本备注
    private String costTypeName;//成本类型名称


    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public double getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(double costMoney) {
        this.costMoney = costMoney;
    }

    public int getCostTypeId() {
        return costTypeId;
    }

    public void setCostTypeId(int costTypeId) {
        this.costTypeId = costTypeId;
    }

    public String getCostUse() {
        return costUse;
    }

    public void setCostUse(String costUse) {
        this.costUse = costUse;
    }

    public String getCostStartTime() {
        return costStartTime;
    }

    public void setCostStartTime(String costStartTime) {
        this.costStartTime = costStartTime;
    }

    public String getCostEndTime() {
        return costEndTime;
    }

    public void setCostEndTime(String costEndTime) {
        this.costEndTime = costEndTime;
    }

    public String getCostNote() {
        return costNote;
    }

    public void setCostNote(String costNote) {
        this.costNote = costNote;
    }

    public String getCostTypeName() {
        return costTypeName;
    }

    public void setCostTypeName(String costTypeName) {
        this.costTypeName = costTypeName;
    }
}
