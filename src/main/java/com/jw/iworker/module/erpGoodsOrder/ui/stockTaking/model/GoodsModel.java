/*
 * A Realm-stored goods row: name, SKU id, unit, property value, parent name, number, barcode-like
 * stripe code and picture URL. The stock-taking presenter looks rows up by an exact match on
 * stripe_code and copies the first match into an ErpNewGoodsModel. That copy puts name into
 * sku_name, number into sku_no, stripe_code into sku_code and pic_url into sku_pic.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model;

import io.realm.RealmObject;

public class GoodsModel extends RealmObject {
    private String name;
    private long sku_id;
    private String unit;
    private String property_value;
    private String parentname;
    private String number;
    /**
     * The presenter's local scan lookup matches this column exactly against the scanned text.
     */
    private String stripe_code;
    private String pic_url;

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }

    public String getStripe_code() {
        return stripe_code;
    }

    public void setStripe_code(String stripe_code) {
        this.stripe_code = stripe_code;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
