/*
 * Plain container for one screen's values: a goods list, the bill date, two selected-store models,
 * a note and an edit flag. Each value is stored and returned as given.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.util.List;

public class ErpAssignCacheUIDataModel {
    private List<ErpGoodsModel> goodsModelList;
    private double billDate;//单据日期
    private ErpTransferStoreOutModel erpStoreModel;//被选仓库
    /**
     * The comment matches erpStoreModel's, but this field has a different type,
     * ErpUserInfoStoresModel. The two fields are set and read independently.
     */
    private ErpUserInfoStoresModel erpGoodsInfoModel;//被选仓库
    private String note;
    private boolean isEdit;

    public void setErpGoodsInfoModel(ErpUserInfoStoresModel erpGoodsInfoModel) {
        this.erpGoodsInfoModel = erpGoodsInfoModel;
    }

    /**
     * The flag is read through isEdit() but written through setIsEdit(), so the getter and setter
     * names do not form the usual matching pair.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public List<ErpGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    /**
     * The list reference is stored, not copied, so later changes the caller makes to the list show
     * up here.
     */
    public void setGoodsModelList(List<ErpGoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

    public double getBillDate() {
        return billDate;
    }

    public void setBillDate(double billDate) {
        this.billDate = billDate;
    }

    public ErpTransferStoreOutModel getErpStoreModel() {
        return erpStoreModel;
    }

    public void setErpStoreModel(ErpTransferStoreOutModel erpStoreModel) {
        this.erpStoreModel = erpStoreModel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ErpUserInfoStoresModel getErpGoodsInfoModel() {
        return erpGoodsInfoModel;
    }
}
