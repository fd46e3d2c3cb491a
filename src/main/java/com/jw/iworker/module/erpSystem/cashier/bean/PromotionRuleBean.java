/*
 * Plain holder for one promotion rule: its id, activity type and names, sale type and scope, limit
 * values, discount values, gift settings with a list of gift cart products, a type code and a
 * discount amount. Each field is exposed through a getter and setter with no checks or derived
 * values.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.util.List;

/**
 * Not a Realm object, so its state lives only in these fields. There is no constructor, so numeric
 * fields start at zero and references at null.
 */
public class PromotionRuleBean {

    private long id;

    private String activity_type;

    private String activity_name;

    private int sale_type_id;

    private String sale_scope;

    /**
     * limit_amount, discount and present_money are float while discount_amount is double. Mixing
     * them in arithmetic widens the floats to double.
     */
    private float limit_amount;

    /**
     * limit_condition, limit_roof, discount_unit, present_type, type and discount_type are plain
     * ints, and nothing here restricts their values.
     */
    private int limit_condition;

    private int limit_roof;

    private float discount;

    private int discount_unit;

    private int present_type;

    private float present_money;

    /**
     * Gift items as cart products. This is null until setPresent is called, so callers must check
     * for null before iterating.
     */
    private List<CartProductBean> present;

    private int type;

    private int discount_type;

    private double discount_amount;

    private String activity_full_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getSale_type_id() {
        return sale_type_id;
    }

    public void setSale_type_id(int sale_type_id) {
        this.sale_type_id = sale_type_id;
    }

    public String getSale_scope() {
        return sale_scope;
    }

    public void setSale_scope(String sale_scope) {
        this.sale_scope = sale_scope;
    }

    public float getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(float limit_amount) {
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

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getDiscount_unit() {
        return discount_unit;
    }

    public void setDiscount_unit(int discount_unit) {
        this.discount_unit = discount_unit;
    }

    public int getPresent_type() {
        return present_type;
    }

    public void setPresent_type(int present_type) {
        this.present_type = present_type;
    }

    public float getPresent_money() {
        return present_money;
    }

    public void setPresent_money(float present_money) {
        this.present_money = present_money;
    }

    public List<CartProductBean> getPresent() {
        return present;
    }

    /**
     * Stores the given list by reference, so later changes to that list show through getPresent.
     */
    public void setPresent(List<CartProductBean> present) {
        this.present = present;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getActivity_full_name() {
        return activity_full_name;
    }

    public void setActivity_full_name(String activity_full_name) {
        this.activity_full_name = activity_full_name;
    }
}
