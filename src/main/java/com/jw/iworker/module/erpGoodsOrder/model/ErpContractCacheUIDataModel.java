/*
 * Holds only a goods list, stored and returned by reference without copying; it is null until set.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.util.List;

public class ErpContractCacheUIDataModel {
    private List<ErpGoodsModel> goodsModelList;


    public List<ErpGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    public void setGoodsModelList(List<ErpGoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

}
