/*
 * Gathers what a save screen needs into one object: a flow model, an edit flag, a note, the chosen
 * goods, a store model, a customer and delivery information. Each field has its own getter and
 * setter with no checks, and the only defaults are Java's. References therefore start as null and
 * the edit flag starts as false until a setter runs.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import com.jw.iworker.db.model.New.MyCustomer;

import java.util.List;

public class ErpSaveHomeModel {

    /**
     * 流程
     */
    private ErpFlowModel mErpFlowModel;
    /**
     * 是否是编辑草稿单
     */
    private boolean isEdit;
    /**
     * 备注
     */
    private String erpNote;
    /**
     * 已选组合单据
     */
    private List<ErpGoodsModel> mErpBillModel;
    /**
     * 仓库
     */
    private ErpTransferStoreOutModel mErpStoreModel;
    /**
     * 客户
     */
    private MyCustomer myCustomer;
    /**
     * 到货地址
     */
    private ErpDeliveryInfoModel mDeliveryInfoModel;

    public ErpFlowModel getmErpFlowModel() {
        return mErpFlowModel;
    }

    public void setmErpFlowModel(ErpFlowModel mErpFlowModel) {
        this.mErpFlowModel = mErpFlowModel;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getErpNote() {
        return erpNote;
    }

    public void setErpNote(String erpNote) {
        this.erpNote = erpNote;
    }

    /**
     * Returns the same list instance that was passed to setmErpBillModel, or null if none was set,
     * so edits made through it change this model's list.
     */
    public List<ErpGoodsModel> getmErpBillModel() {
        return mErpBillModel;
    }

    public void setmErpBillModel(List<ErpGoodsModel> mErpBillModel) {
        this.mErpBillModel = mErpBillModel;
    }

    public ErpTransferStoreOutModel getmErpStoreModel() {
        return mErpStoreModel;
    }

    public void setmErpStoreModel(ErpTransferStoreOutModel mErpStoreModel) {
        this.mErpStoreModel = mErpStoreModel;
    }

    public MyCustomer getMyCustomer() {
        return myCustomer;
    }

    public void setMyCustomer(MyCustomer myCustomer) {
        this.myCustomer = myCustomer;
    }

    public ErpDeliveryInfoModel getmDeliveryInfoModel() {
        return mDeliveryInfoModel;
    }

    public void setmDeliveryInfoModel(ErpDeliveryInfoModel mDeliveryInfoModel) {
        this.mDeliveryInfoModel = mDeliveryInfoModel;
    }
}
