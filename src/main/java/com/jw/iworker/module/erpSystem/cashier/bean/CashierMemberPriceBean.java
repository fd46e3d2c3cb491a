/*
 * Serializable holder for one member price entry: a SKU reference, a member level with its
 * sequence number, a price, a discount, and a type code whose values are the two constants below,
 * '1' for the discount kind and '2' for the price kind.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class CashierMemberPriceBean implements Serializable {
    private String sku_id;
    private String sku_type_id;
    /**
     * Defaults to -99 rather than 0 when no sequence is set.
     */
    private int member_level_seq=-99;
    private double price;
    private String type;//1是会员价类型是折扣 2是会员价格
    private String sku_name;
    /**
     * String codes for comparing with type: the discount constant is '1' and the price constant is
     * '2', matching the note on type.
     */
    public static String MEMBER_PROMOTION_TYPE_DISCOUNT_TYPE = "1";
    public static String MEMBER_PROMOTION_TYPE_PRICE_TYPE = "2";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    private String member_level;
    private double discount;

    /**
     * Returns an empty string in place of null, unlike the other string getters, so callers can
     * compare or join it without a null check.
     */
    public String getSku_type_id() {
        return sku_type_id == null ? "" : sku_type_id;
    }

    public void setSku_type_id(String sku_type_id) {
        this.sku_type_id = sku_type_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public int getMember_level_seq() {
        return member_level_seq;
    }

    public void setMember_level_seq(int member_level_seq) {
        this.member_level_seq = member_level_seq;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
