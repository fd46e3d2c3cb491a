/*
 * Holds one row of a popular-goods list: SKU identity and name, an image link string, a numeric
 * value with its percentage, and a display position. PopularGoodListParse fills each of these from
 * a matching JSON key except position, which it never reads, so position stays 0 for rows it
 * builds.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;

public class ErpPopularGoodInfo implements Serializable{
    private String sku_id;
    private String sku_name;
    private String sku_number;
    private String img_url;
    /**
     * Both this and percent_data stay 0 when the row JSON lacks the key, so 0 does not tell a
     * missing value from a real zero.
     */
    private double data;
    private float percent_data;

    private int position;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_number() {
        return sku_number;
    }

    public void setSku_number(String sku_number) {
        this.sku_number = sku_number;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

    public float getPercent_data() {
        return percent_data;
    }

    public void setPercent_data(float percent_data) {
        this.percent_data = percent_data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
