/*
 * Holds a purchase form's state as plain fields: the chosen goods, a note, an edit flag, bill and
 * commit dates kept as doubles, and two people, each stored as a separate id and name. Getters and
 * setters only read or replace a field, and nothing here derives one value from another.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.util.List;

public class ErpPurchaseCacheUIDataModel {

    private List<ErpGoodsModel> goodsModelList;
    private String note;
    private boolean isEdit;

    private double billDate;
    private double commitDate;
    /**
     * Each id and its name are set by separate calls and nothing ties them together, so a caller
     * that changes an id must also set the matching name.
     */
    private long purchase_people_id;
    private String purchase_people_name;
    private long purchase_sale_id;
    private String purchase_sale_name;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public List<ErpGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getGoodsModelList.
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

    public double getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(double commitDate) {
        this.commitDate = commitDate;
    }

    public long getPurchase_people_id() {
        return purchase_people_id;
    }

    public void setPurchase_people_id(long purchase_people_id) {
        this.purchase_people_id = purchase_people_id;
    }

    public String getPurchase_people_name() {
        return purchase_people_name;
    }

    public void setPurchase_people_name(String purchase_people_name) {
        this.purchase_people_name = purchase_people_name;
    }

    public long getPurchase_sale_id() {
        return purchase_sale_id;
    }

    public void setPurchase_sale_id(long purchase_sale_id) {
        this.purchase_sale_id = purchase_sale_id;
    }

    public String getPurchase_sale_name() {
        return purchase_sale_name;
    }

    public void setPurchase_sale_name(String purchase_sale_name) {
        this.purchase_sale_name = purchase_sale_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
