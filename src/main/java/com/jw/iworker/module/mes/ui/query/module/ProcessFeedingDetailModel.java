/*
 * One batch line of a process material feed: the SKU number and name, the batch number and the
 * quantity taken from that batch.
 */
package com.jw.iworker.module.mes.ui.query.module;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 工序投料明细行（按批次）
 */
public class ProcessFeedingDetailModel implements Serializable {

    private String sku_no;
    private String sku_name;
    private String batch_number;
    /**
     * fastjson reads the JSON key uqty into count when parsing and writes it back as uqty, so the
     * Java name count never appears in the JSON.
     */
    @JSONField(name = "uqty")
    private double count;

    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
