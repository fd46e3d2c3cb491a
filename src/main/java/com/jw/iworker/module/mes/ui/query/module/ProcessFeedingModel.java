/*
 * One material line of a process feed: the parent and company ids, the SKU, its bill and BOM
 * quantities as text, a numeric count and the batches it is drawn from, held in batchArray.
 */
package com.jw.iworker.module.mes.ui.query.module;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * 工序投料物料行
 */
public class ProcessFeedingModel implements Serializable {

    private long parentid;
    private long company_id;
    /**
     * sku_id is held as a String, unlike the long parentid and company_id.
     */
    private String sku_id;
    private String sku_no;
    private String sku_name;
    /**
     * bill_qty and bom_Qty stay strings as received, so a caller must parse them before doing
     * arithmetic or comparing them with count.
     */
    private String bill_qty;
    /**
     * fastjson reads the JSON key bom_uqty into bom_Qty and writes it back under that key.
     */
    @JSONField(name = "bom_uqty")
    private String bom_Qty;
    private double count;
    /**
     * Has no JSONField name, so it maps under batchArray itself; it stays null until setBatchArray
     * runs.
     */
    private List<WpProcessFeedingBatchModel> batchArray;

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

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

    public String getBill_qty() {
        return bill_qty;
    }

    public void setBill_qty(String bill_qty) {
        this.bill_qty = bill_qty;
    }

    public String getBom_Qty() {
        return bom_Qty;
    }

    public void setBom_Qty(String bom_Qty) {
        this.bom_Qty = bom_Qty;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public List<WpProcessFeedingBatchModel> getBatchArray() {
        return batchArray;
    }

    public void setBatchArray(List<WpProcessFeedingBatchModel> batchArray) {
        this.batchArray = batchArray;
    }
}
