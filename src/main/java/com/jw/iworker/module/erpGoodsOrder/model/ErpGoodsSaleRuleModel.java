/*
 * Serializable holder for one sale rule, grouping limit, discount, present, id, tag, rule-string
 * and type fields. Each field has a plain getter and setter, with no validation and no derived
 * values, so any rule logic lives in the callers.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields. Changing any field makes
 * previously serialized rules unreadable.
 */
public class ErpGoodsSaleRuleModel implements Serializable{

    /**
     * limit_amount is a double and limit_roof is an int. They are independent, and nothing here
     * relates one to the other.
     */
    private double limit_amount;
    private  int limit_condition;//匹配">=" ,0 ,1
    private int limit_roof;//限量roof:商品或者订单达到该限量

    private int discount_unit;
    private double discount;  //限量折扣

    /**
     * present is a String and present_money is a double, set separately. present_type is a plain
     * int, and its setter accepts any value, not only the 0 and 1 its comment lists.
     */
    private String present;
    private int present_type;//0 对象 1 折扣
    private double present_money;//赠送商品
    private long saleId;
    private int saleType;
    private String tag;
    /**
     * The field and its accessors use the spelling ruleSring (getRuleSring, setRuleSring), so
     * callers and any name-based mapping must use that exact spelling.
     */
    private String ruleSring;
    /**
     * type and saleType are two separate int fields with no link between them.
     */
    private int type;//规则类型

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(double limit_amount) {
        this.limit_amount = limit_amount;
    }

    public int getLimit_condition() {
        return limit_condition;
    }

    public void setLimit_condition(int limit_condition) {
        this.limit_condition = limit_condition;
    }

    public int getLimit_roof() {
        return limit_roof;
    }

    public void setLimit_roof(int limit_roof) {
        this.limit_roof = limit_roof;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDiscount_unit() {
        return discount_unit;
    }

    public void setDiscount_unit(int discount_unit) {
        this.discount_unit = discount_unit;
    }


    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }


    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }


    public long getSaleId() {
        return saleId;
    }

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public String getRuleSring() {
        return ruleSring;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRuleSring(String ruleSring) {
        this.ruleSring = ruleSring;
    }

    public int getPresent_type() {
        return present_type;
    }

    public void setPresent_type(int present_type) {
        this.present_type = present_type;
    }

    public double getPresent_money() {
        return present_money;
    }

    public void setPresent_money(double present_money) {
        this.present_money = present_money;
    }
}
