/*
 * Two void operations: one takes a store id, the other a map from layout tags to entry item views,
 * so results come back only through side effects.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;

import java.util.Map;

public interface StoreSalePresenterFace {
    void getStoreSalesPromotion(long storeId);
    /**
     * 根据最新的所有已选商品获取各自计算使用后价格
     */
    void dealTotalAmount(Map<TemplateLayoutTagModel, StoreToolsEntryItemView> widgets);
    
    
}
