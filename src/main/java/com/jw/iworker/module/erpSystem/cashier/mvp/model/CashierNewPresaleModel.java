/*
 * Shared-instance model for the new presale flow that inherits CashierReserveOrderModel and adds
 * one lookup, from a SKU id to the presale source entry id recorded on a list of converted goods.
 * The result is a plain string, which is empty when nothing matches.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierNewPresaleActionContrat;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class CashierNewPresaleModel extends CashierReserveOrderModel implements CashierNewPresaleActionContrat.ICashierNewReserveModel {
    private static CashierNewPresaleModel model;
    private CashierNewPresaleModel(){

    }
    public static CashierNewPresaleModel getInstance(){
        if (null == model){
            synchronized (CashierNewPresaleModel.class){
                if (null == model){
                    model = new CashierNewPresaleModel();
                }
            }
        }
        return model;
    }

    /**
     * 获取转换会商品的预售id
     * @param reserveConverGoodBeans
     * @param sku_id
     * @return
     */
    @Override
    public String getSourceEntryId(List<ReserveConverGoodBean>reserveConverGoodBeans,  String sku_id){
        String source_entry_id = "";
        // An empty list, as judged by CollectionUtils, or an empty sku_id returns "" at once.
        if (!CollectionUtils.isNotEmpty(reserveConverGoodBeans) || TextUtils.isEmpty(sku_id)){
            return source_entry_id;
        }
        for (ReserveConverGoodBean goodBean : reserveConverGoodBeans){
            if (goodBean == null){
                continue;
            }
            // The first matching bean wins. For example, SKUs A then B with entries 11 and 22, and
            // sku_id B, give 22. Null beans are skipped.
            if (sku_id.equals(goodBean.getSku_id())){
                source_entry_id = goodBean.getSource_entry_id();
                break;
            }
        }
        return source_entry_id;
    }
}
