/*
 * Holds one stock batch of a goods item (batch number, quantity, type, age and stock) and builds
 * it from a JSON object through pareFromJsonObject. Each field is set only when its key is
 * present, so a missing key leaves the Java default: null for strings, 0 for numbers.
 * CartGoodModel keeps one of these per cart line as its batch info.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.JSONParseUtils;

import java.io.Serializable;

public class BatchInfoModel implements Serializable {

    /**
     * batch_no, qty, batch_type, stock_id, stock_name,
     * stock_age(存货年龄)
     */
    private String batchNumber;
    /**
     * Base-unit quantity; CartGoodModel converts it into the usual unit before parsing.
     */
    private double qty;
    private String batchType;
    private int stockAge;
    private long stockId;
    private String stockName;
    /**
     * Quantity in the usual unit, filled from usually_unit_qty or usually_qty.
     */
    private double usuallyQty;


    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public int getStockAge() {
        return stockAge;
    }

    public void setStockAge(int stockAge) {
        this.stockAge = stockAge;
    }

    /**
     * Returns null only for null input; every other input yields a model, even an empty one.
     */
    public static BatchInfoModel pareFromJsonObject (JSONObject data){
        if (data == null) {
            return null;
        }
        BatchInfoModel model = new BatchInfoModel();
        if (data.containsKey("batch_no")) {
            model.setBatchNumber(data.getString("batch_no"));
        }
        if (data.containsKey("qty")) {
            model.setQty(data.getDouble("qty"));
        }
        if (data.containsKey("batch_type")) {
            model.setBatchType(data.getString("batch_type"));
        }
        if (data.containsKey("stock_age")) {
            model.setStockAge(data.getIntValue("stock_age"));
        }
        if (data.containsKey("stock_id")) {
            model.setStockId(data.getLongValue("stock_id"));
        }
        if (data.containsKey("stock_name")) {
            model.setStockName(data.getString("stock_name"));
        }
        // usually_unit_qty is read with the usually_qty reading passed as its fallback, which
        // itself falls back to 0. CartGoodModel writes usually_unit_qty into the JSON before
        // calling, so for cart lines that converted value is the one used.
        model.setUsuallyQty(JSONParseUtils.getDoubleValue(data,"usually_unit_qty",JSONParseUtils.getDoubleValue(data,"usually_qty",0)));

        return model;
    }

    public long getStockId() {
        return stockId;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public double getUsuallyQty() {
        return usuallyQty;
    }

    public void setUsuallyQty(double usuallyQty) {
        this.usuallyQty = usuallyQty;
    }
}
