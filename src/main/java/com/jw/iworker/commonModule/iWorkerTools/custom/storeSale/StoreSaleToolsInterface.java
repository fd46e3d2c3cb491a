/*
 * Extends TemplateViewInterface with void callbacks covering gift display, discount and total
 * amounts, sales rule messages and rule or sale selection. Because nothing returns a value, an
 * implementer only reacts to calls and keeps any state itself.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.TemplateViewInterface;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSalesEntryHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;

import java.util.List;

public interface StoreSaleToolsInterface extends TemplateViewInterface {

    //设置赠品UI的可见状态
    void setGiftLayoutVisible(int visable);
    //设置赠品显示跳转并赋值
    void setGiftLayoutJump(boolean needJump, int commodityId, List<GiftGoodsBean> giftGoodsList, List<GiftGoodsBean> selectedGiftsList, double giftUpperLimitCount);
    //设置赠品点击状态
    void setGiftLayoutClick(boolean needClick);
    //显示赠品商品
    void showGiftGoods(String giftStr);
    //优惠金额调整
    void showPreferentialMoney(double money);
    //显示总金额
    void showTotalAmount(double money);
    //显示销售规则提示
    void showSalesRuleMessageTv(String message);
    //设置销售规则提示界面可见
    void initSalesRuleMessageTv();
    //是否符合销售规则要求
    void hasMeetSales(boolean isMeet);
    //设置要约有哪些销售规则
    void showAppropriateList(ErpGoodsSalesEntryHelper entryHelper, List<ErpGoodsSaleRuleModel> salerReminders, ErpGoodsSaleRuleModel appropriateModel,boolean predeterlis);
    //点击哪个销售规则
    void hasSelectSales(ErpGoodsSaleModel model);
    //点击哪个销售规则
    void hasSelectRule(ErpGoodsSaleRuleModel erpGoodsSaleRuleModel);

    /**
     * Takes sale models, unlike showAppropriateList, which takes rule models with a helper and a
     * flag.
     */
    void setAppropriateList(List<ErpGoodsSaleModel> appropriateSaleModels);

    /**
     * Takes no arguments, so any choice it makes depends on state the implementer already holds.
     */
    void setSelectSaleWay( );

}
