/*
 * Resolves a bill object key to display strings and to the activity classes used for that bill
 * type. setFields first maps the key to a numeric type, then a second switch fills the fields for
 * only three of those types; any other key leaves all five fields null. Two of the fills read
 * localized strings through the application context, so IworkerApplication must already have a
 * context before those types are built. The third fill uses fixed text and sets no activity class.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.ErpStoreTakingActivity;

public class ErpBillInterfaceModel {

    private String billName ;//单据命名
    private String billTag ;//单据标题
    private String billSubmitTag ;//提交标签命名
    private Class<?> billMainActivity;
    private Class<?> billEditActivity ;


    /**
     * A null billType becomes the empty key, which maps to type 0 and so sets nothing.
     */
    public ErpBillInterfaceModel(ErpCommonEnum.BillType billType) {
        this(billType != null ? billType.getObject_key() : "");
    }

    /**
     * A null key would throw NullPointerException in the switch, because Java's switch on a String
     * calls hashCode on it. The enum constructor avoids this by passing "" instead.
     */
    public ErpBillInterfaceModel(String billObjectKey) {
        setFields(billObjectKey);
    }

    public String getBillName() {
        return billName;
    }

    public String getBillTag() {
        return billTag;
    }

    public String getBillSubmitTag() {
        return billSubmitTag;
    }

    public Class<?> getBillMainActivity() {
        return billMainActivity;
    }

    public Class<?> getBillEditActivity() {
        return billEditActivity;
    }

    private void setFields(String billObjectKey){
        // -1 stays for any unknown key. Like 0 and 3 through 6, it matches no case in the second
        // switch.
        int type = -1 ;
        // For example, "bill_stocktaking" gives type 2, which calls setGoodsStockTakingBillFields.
        // "bill_inventory" gives type 3, which no case handles, so every getter then returns null.
        switch (billObjectKey) {
            case "":
                type = 0;
                break;
            case "bill_stocktaking_store":
                type = 1 ;
                break;
            case "bill_stocktaking":
                type = 2 ;
                break;
            case "bill_inventory":
                type = 3 ;
                break;
            case "bill_inventory_store":
                type = 4 ;
                break;
            case "bill_contract":
                type = 5 ;
                break;
            case "bill_expect_returned_money":
                type = 6 ;
                break;
            case "bill_order_purchaseing":
                type = 7 ;
                break;
            default:
                break;
        }

        // only these bill types set their fields here
        switch (type){
            case 1:
                setStockTakingBillFields();
                break ;
            case 2:
                setGoodsStockTakingBillFields();
                break ;
            case 7:
                setPurchaseBill();
                break ;
        }
    }

    /**
     * This fill writes fixed text instead of resource strings and leaves both activity classes
     * null, so callers must handle null from getBillMainActivity() and getBillEditActivity().
     */
    private void setPurchaseBill(){
        billName = "采购订单" ;//单据命名
        billTag = "采购订单" ;//单据标题
        billSubmitTag = "加入采购订单" ;//提交标签命名
    }

    /**
     * Store stocktaking and goods stocktaking share the bill name, submit label and activity
     * class; only billTag reads a different string resource.
     */
    private void setStockTakingBillFields(){
        billName = IworkerApplication.getContext().getString(R.string.erp_bill_type_stock) ;//单据命名
        billTag = IworkerApplication.getContext().getString(R.string.erp_bill_title_stock) ;//单据标题
        billSubmitTag = IworkerApplication.getContext().getString(R.string.button_join_inventories) ;//提交标签命名
        billMainActivity = ErpStoreTakingActivity.class;
        billEditActivity = ErpStoreTakingActivity.class;
    }

    private void setGoodsStockTakingBillFields(){
        billName = IworkerApplication.getContext().getString(R.string.erp_bill_type_stock) ;//单据命名
        billTag = IworkerApplication.getContext().getString(R.string.erp_bill_title_goods_taking) ;//单据标题
        billSubmitTag = IworkerApplication.getContext().getString(R.string.button_join_inventories) ;//提交标签命名
        billMainActivity = ErpStoreTakingActivity.class;
        billEditActivity = ErpStoreTakingActivity.class;
    }

}
