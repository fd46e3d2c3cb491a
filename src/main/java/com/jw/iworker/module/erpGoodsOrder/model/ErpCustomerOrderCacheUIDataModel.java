/*
 * Plain container for customer-order screen values: a goods list, the bill and delivery dates,
 * delivery info, the customer, a note, an edit flag and a salesperson id and name. Every accessor
 * stores or returns its value unchanged.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import com.jw.iworker.db.model.New.MyCustomer;

import java.util.List;

public class ErpCustomerOrderCacheUIDataModel {
    private List<ErpGoodsModel> goodsModelList;
    /**
     * Both dates are doubles that default to 0 and are returned as stored, with no range or order
     * check between them.
     */
    private double billDate;//单据日期
    private double deliveryDate;//预发日期
    private ErpDeliveryInfoModel deliveryInfoModel;
    private MyCustomer myCustomer;
    private String note;
    private boolean isEdit;
    /**
     * salesId and salesName are set separately and nothing keeps them in step. salesId reads 0
     * until it is set.
     */
    private long salesId ;
    private String salesName ;//成员名


    public boolean isEdit() {
        return isEdit;
    }

    /**
     * This uses the same isEdit()/setIsEdit() naming as the other cache model, not setEdit().
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public List<ErpGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    /**
     * The list is kept by reference, so changes the caller makes afterwards are visible here.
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

    public double getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(double deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public MyCustomer getMyCustomer() {
        return myCustomer;
    }

    public void setMyCustomer(MyCustomer myCustomer) {
        this.myCustomer = myCustomer;
    }

    public ErpDeliveryInfoModel getDeliveryInfoModel() {
        return deliveryInfoModel;
    }

    public void setDeliveryInfoModel(ErpDeliveryInfoModel deliveryInfoModel) {
        this.deliveryInfoModel = deliveryInfoModel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getSalesId() {
        return salesId;
    }

    public void setSalesId(long salesId) {
        this.salesId = salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }
}
