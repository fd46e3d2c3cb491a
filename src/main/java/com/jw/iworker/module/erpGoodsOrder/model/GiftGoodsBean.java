/*
 * Serializable holder of one gift goods entry: product id, name and thumbnail as text, two double
 * quantities (amount and num), the unit_decimal count, and a TemplateLayoutTagModel reference. It
 * has no logic of its own.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import java.io.Serializable;

/**
 * A gift goods of a promotion (the "present" list of a sale rule), with the count chosen.
 */
public class GiftGoodsBean implements Serializable {
    /**
     * product_id is a String, unlike the long ids of the other model classes here.
     */
    private String product_id;
    private String product_name;
    private String pic_thumbnail;
    /**
     * amount and num are separate doubles; nothing here ties one to the other or rounds either to
     * unit_decimal, which reads 0 when unset.
     */
    private double amount;
    private double num;
    private int unit_decimal;
    /**
     * Serializing the bean also serializes this object, so TemplateLayoutTagModel must be
     * Serializable, or this field must be null, for that to succeed.
     */
    private TemplateLayoutTagModel tagNumModel;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPic_thumbnail() {
        return pic_thumbnail;
    }

    public void setPic_thumbnail(String pic_thumbnail) {
        this.pic_thumbnail = pic_thumbnail;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public TemplateLayoutTagModel getTagNumModel() {
        return tagNumModel;
    }

    public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
        this.tagNumModel = tagNumModel;
    }

}
