/*
 * A Realm row that caches one stock-taking draft per company and stock. The draft's goods list is
 * kept as a JSON string, and the row is found by a composite string key.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StockGoodsModel extends RealmObject{
    private long company_id;
    private  long stock_id;
    private double time;
    /**
     * Holds the goods list serialized with fastjson's JSONArray.toJSONString, not a Realm list.
     */
    private String realmList;
    /**
     * Built as company_id + "_" + stock id; company 12 with stock 7 gives "12_7".
     */
    @PrimaryKey
    private String companyStockKey;

    public String getCompanyStockKey() {
        return companyStockKey;
    }

    public void setCompanyStockKey(String companyStockKey) {
        this.companyStockKey = companyStockKey;
    }

    public long getStock_id() {
        return stock_id;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getRealmList() {
        return realmList;
    }

    public void setRealmList(String realmList) {
        this.realmList = realmList;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
