/*
 * View contract for a store-sale tools screen, on top of TemplateViewInterface. A presenter drives
 * the gift-goods layout, sales-rule selection and message, the list of matching sale models, the
 * discount and the total amount through it.
 */
package com.jw.iworker.commonModule.iWorkerTools.test;

import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.TemplateViewInterface;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSalesEntryHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;

import java.util.List;

public interface TestStoreSaleToolsInterface extends TemplateViewInterface {
    void setGiftLayoutVisible(int visible);

    void initSalesRuleMessageTv();

    void setGiftLayoutClick(boolean click);

    void setAppropriateList(List<ErpGoodsSaleModel> goodsSaleModels);

    void showGiftGoods(String giftGoodsText);

    void showPreferentialMoney(double preferentialMoney);

    void hasMeetSales(boolean hasMeetSales);

    void showTotalAmount(double totalAmount);

    void hasSelectSales(ErpGoodsSaleModel erpGoodsSaleModel);
    void hasSelectRule(ErpGoodsSaleRuleModel mErpGoodsSaleRuleModel);

    void setSelectSaleWay();

    void showSalesRuleMessageTv(String salesRuleMessageNameTv);

    /**
     * Receives everything the gift screen needs in one call: whether gifts can be chosen, the
     * extra quantity, two lists of gift goods and the gift total count.
     */
    void setGiftLayoutJump(boolean canSelected, int extraQuantity, List<GiftGoodsBean> giftGoodsBeans, List<GiftGoodsBean> mGiftGoods, double giftTotalCount);

    /**
     * Passes the sales entry helper, the filled rule models, the current rule and the met-sales
     * flag together, so the list can be shown in a single call.
     */
    void showAppropriateList(ErpGoodsSalesEntryHelper salesSelectHelper, List<ErpGoodsSaleRuleModel> filledRuleModel, ErpGoodsSaleRuleModel currentSaleRuleModel, boolean hasMeetSales);
}
