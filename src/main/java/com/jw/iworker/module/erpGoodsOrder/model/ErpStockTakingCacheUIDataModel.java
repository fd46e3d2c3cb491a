/*
 * Holds a stock-taking screen's selected stock model, with the goods kept as one String rather
 * than a List, so callers encode and read whatever structure that String carries.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

public class ErpStockTakingCacheUIDataModel {

    private ErpStockInfoModel curSelectedStockModel;
    private String goodsModelList;

    public ErpStockInfoModel getCurSelectedStockModel() {
        return curSelectedStockModel;
    }

    public void setCurSelectedStockModel(ErpStockInfoModel curSelectedStockModel) {
        this.curSelectedStockModel = curSelectedStockModel;
    }

    public String getGoodsModelList() {
        return goodsModelList;
    }

    public void setGoodsModelList(String goodsModelList) {
        this.goodsModelList = goodsModelList;
    }
}
