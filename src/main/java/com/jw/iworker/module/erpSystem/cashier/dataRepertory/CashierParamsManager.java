/*
 * Fills a JSON request with one cart line: identity and flags, quantity and prices in both base
 * and common units, optional cost figures, unit metadata, and the store's default warehouse taken
 * from CashierConfigManager's shared store info.
 */
package com.jw.iworker.module.erpSystem.cashier.dataRepertory;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.util.ToolsUnitUtil;

public class CashierParamsManager {

    /**
     * Passing true for isSalePrice leaves out unit_cost and cost_amt.
     */
    public static void pullCartGoodEntryParam(JSONObject jsoReq, CartProductBean productBean, boolean isSalePrice){
        jsoReq.put("sku_id",productBean.getProduct_id());
        jsoReq.put("note","");
        // Boolean flags are sent as 1 or 0.
        jsoReq.put("is_weighing",productBean.isWeighingProduct()?1:0);
        jsoReq.put("is_free",productBean.isFree()?1:0);
        if(productBean.isFree()){
            jsoReq.put("present",1);
        }
        jsoReq.put("description",!TextUtils.isEmpty(productBean.getDescription())?productBean.getDescription():"");
        jsoReq.put("is_agent",productBean.getIs_agent());
        //看是否开启了多单位 如果开启了 需要换算
            int is_open_multi_unit = productBean.getIs_open_multi_unit();
            // Weighing goods use their weight, with a non-positive weight sent as 0; all other
            // goods use the item count instead.
            double qty = productBean.getWeight()>0?productBean.getWeight():0;
            if(!productBean.isWeighingProduct()){
                qty = productBean.getNum();
            }
            // Captured before any conversion, so usually_qty reports the amount in the common unit
            // the cart holds.
            double usuallyQty = qty;
            double price = productBean.getPrice();
            double retail_price = productBean.getRetail_price();//零售价
            if(is_open_multi_unit !=0){
                //需要换算 单位 原始以常用单位传入 所以需要换算成基本单位
                qty = ToolsUnitUtil.getCommitBaseQty(productBean.getUsually_unit_exchange_rate(), qty, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                price = ToolsUnitUtil.getCommitBasePrice(productBean.getUsually_unit_exchange_rate(),price, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                retail_price = ToolsUnitUtil.getCommitBasePrice(productBean.getUsually_unit_exchange_rate(), retail_price, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            }
            jsoReq.put("qty",qty);
            jsoReq.put("usually_qty",  usuallyQty);
            // Free items send the string "0" for price, usually_price and amount instead of a
            // number.
            jsoReq.put("price",!productBean.isFree()?price:"0");
            jsoReq.put("usually_price",!productBean.isFree()?productBean.getPrice():"0");
            jsoReq.put("amount",!productBean.isFree()?productBean.getTotal():"0");
            jsoReq.put("retail_price",retail_price);
            jsoReq.put("usually_retail_price",productBean.getRetail_price());
            // Uses the possibly converted values. For example, a weighed item without multi-unit,
            // weighing 0.5 at retail 20, gives 0.5 × 20 = 10.
            jsoReq.put("retail_amount",retail_price*qty);
            if(!isSalePrice){
                jsoReq.put("unit_cost",productBean.getUnit_cost());
                // Multiplies the product's unit cost as stored by the qty written above.
                jsoReq.put("cost_amt",productBean.getUnit_cost()*qty);
            }
            jsoReq.put("is_open_multi_unit",productBean.getIs_open_multi_unit());
            jsoReq.put("unit",productBean.getUnit());
            jsoReq.put("unit_decimal",productBean.getUnit_decimal());
            jsoReq.put("unit_group_id",productBean.getUnit_group_id());
            jsoReq.put("unit_group_name",productBean.getUnit_group_name());

            jsoReq.put("usually_unit_id",productBean.getUsually_unit_id());
            jsoReq.put("usually_unit_name",productBean.getUsually_unit_name());
            jsoReq.put("usually_unit_id",productBean.getUsually_unit_id());
            jsoReq.put("usually_unit_accuracy",productBean.getUsually_unit_accuracy());
            jsoReq.put("usually_unit_exchange_rate",productBean.getUsually_unit_exchange_rate());

            

        StoreBaseInfoBean storeBaseInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        //如果门店配置了默认仓库,则带上仓库信息
        if(storeBaseInfoBean!=null&&storeBaseInfoBean.getStore_info()!=null&&!TextUtils.isEmpty(storeBaseInfoBean.getStore_info().getDefault_stock_id())){
            jsoReq.put("stock_id",storeBaseInfoBean.getStore_info().getDefault_stock_id());
            jsoReq.put("stock_name",storeBaseInfoBean.getStore_info().getDefault_stock_name());
        }
    }
}
