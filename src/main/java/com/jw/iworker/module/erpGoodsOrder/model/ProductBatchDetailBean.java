/*
 * Describes one product batch as a Realm-managed record that can also be passed around as
 * Serializable. It holds the batch number, the stocked quantity and that quantity's decimal
 * precision, a selection flag, the quantity the user entered, a batch type, a stock age and an
 * init value. Setters store values as given, and only getStock_age changes what it returns.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import android.text.TextUtils;

import io.realm.RealmObject;

import java.io.Serializable;

public class ProductBatchDetailBean extends RealmObject implements Serializable {
    private String batch_no;      //批次号
    private double qty;          //库存数量
    private int unit_decimal;          //库存数量 的精度
    private boolean isChoose;   //是否被选中了
    private double inputNumber; // 该批次用户输入的出库数量
    private String batch_type;             // 批次类型
    private String stock_age;     //时间
    private String init_data;

    /**
     * Realm needs a public no-argument constructor to create instances of model classes.
     */
    public ProductBatchDetailBean() {
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    /**
     * setIsChoose and setChoose both write isChoose, so either one sets what isChoose returns.
     */
    public void setIsChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setInputNumber(double inputNumber) {
        this.inputNumber = inputNumber;
    }

    public double getInputNumber() {
        return inputNumber;
    }

    public String getBatch_type() {
        return batch_type;
    }

    public void setBatch_type(String batch_type) {
        this.batch_type = batch_type;
    }


    /**
     * A null or empty stock_age comes back as an empty string, so callers can show or concatenate
     * it without a null check.
     */
    public String getStock_age() {
        return TextUtils.isEmpty(stock_age) ? "" : stock_age;
    }

    public String getInit_data() {
        return init_data;
    }

    public void setInit_data(String init_data) {
        this.init_data = init_data;
    }

    public void setStock_age(String stock_age) {
        this.stock_age = stock_age;
    }
}
