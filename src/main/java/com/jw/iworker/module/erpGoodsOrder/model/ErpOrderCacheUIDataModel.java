/*
 * Holds one order form's state as plain fields: the chosen goods, a note, an edit flag, bill and
 * delivery dates kept as doubles, and a store info model. There is no logic; each getter returns
 * its field and each setter replaces it, with the list kept by reference rather than copied.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.util.List;

public class ErpOrderCacheUIDataModel {

    private List<ErpGoodsModel> goodsModelList;
    private String note;
    private boolean isEdit;

    private double billDate;
    private double deliveryDate;
    private ErpUserInfoStoresModel erpUserInfoStoresModel;

    public List<ErpGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    /**
     * setEdit and setIsEdit both write the same isEdit field, so either name sets the flag that
     * isEdit returns.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public  ErpUserInfoStoresModel getErpUserInfoStoresModel() {
        return erpUserInfoStoresModel;
    }

    public void setErpUserInfoStoresModel(ErpUserInfoStoresModel erpUserInfoStoresModel) {
        this.erpUserInfoStoresModel = erpUserInfoStoresModel;
    }

    public void setGoodsModelList(List<ErpGoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public double getBillDate() {
        return billDate;
    }

    public void setBillDate(double billDate) {
        this.billDate = billDate;
    }

    public double getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(double deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
}
