/*
 * Loads a store's promotions, then checks them against the cart to find the ones that apply and
 * hands those to the view for choosing. getPromotionInfo has to run first, because its success
 * stores the rules in promotionList, and checkPromotionRule later walks that list.
 * checkPromotionRule gives each rule a display name and keeps the rules that apply in
 * mSuitablePromotionList. isSuitPromotion decides whether a rule applies: it turns the rule's
 * product scope into a list of ids and passes it to the discount check or the threshold check,
 * depending on type. Whenever no promotion is left to offer, at either step, the view is told to
 * save the selection and finish.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionRuleBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.PromotionSelectContract;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionSelectPresenter extends
        BasePresenter<PromotionSelectContract.IPromotionSelectView, PromotionSelectContract.IPromotionSelectModel> {

    /**
     * Holds the rules from the last load that returned any; each such load replaces the list
     * rather than adding to it.
     */
    private List<PromotionRuleBean> promotionList = new ArrayList<>();
    /**
     * Filled by checkPromotionRule, which appends the rules that apply; getSuitablePromotionList
     * returns this same list instance.
     */
    private List<PromotionRuleBean> mSuitablePromotionList = new ArrayList<>();

    public PromotionSelectPresenter(PromotionSelectContract.IPromotionSelectView iView, PromotionSelectContract.IPromotionSelectModel iModel) {
        super(iView, iModel);
    }

    public List<PromotionRuleBean> getSuitablePromotionList(){
        return mSuitablePromotionList;
    }
    public void getPromotionInfo(String storeId) {
        getIModel().getStorePromotionInfo(storeId, new HttpResponseListener<List<PromotionRuleBean>>() {
            @Override
            public void onSuccess(List<PromotionRuleBean> response) {
                // An empty or null response means there is nothing to choose, so the screen saves
                // and closes instead of showing a list. A failure only shows a toast and leaves
                // the screen open.
                if (CollectionUtils.isNotEmpty(response)) {
                    promotionList = response;
                    getIView().showPromotionList(response);
                } else {
                    getIView().savePromotionSelected();
                    getIView().finish();
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().toast(exception.getMessage());
            }
        });
    }

    public void checkPromotionRule(List<CartProductBean> productBeanList){
        if (CollectionUtils.isNotEmpty(promotionList)){
            for (PromotionRuleBean promotionRuleBean : promotionList){
                String fullAmountName = getActivityFullName(promotionRuleBean);
                // The label is written into the rule object itself, so every loaded rule gets one,
                // whether it applies or not.
                promotionRuleBean.setActivity_full_name(fullAmountName);
                if (isSuitPromotion(promotionRuleBean, productBeanList)){
                    mSuitablePromotionList.add(promotionRuleBean);
                }
            }
        }

        // This branch is also reached when promotionList is empty, and then the view saves and
        // finishes.
        if (CollectionUtils.isNotEmpty(mSuitablePromotionList)){
            getIView().bindPromotionSpinner(mSuitablePromotionList);
        }else{
            getIView().savePromotionSelected();
            getIView().finish();
        }

    }
    /** 判断某个活动是否生效 */
    private boolean isSuitPromotion(PromotionRuleBean promotionBean, List<CartProductBean> cartProductBeen) {
        // 促销产品适用类型
        int saleTypeId = promotionBean.getSale_type_id();
        // 促销产品集合
        List<CartProductBean> productScope = JSON.parseArray(promotionBean.getSale_scope(), CartProductBean.class);
        // 促销产品ID
        List<String> productIds = new ArrayList<>();
        // sale_scope is parsed as a JSON array of product objects and only their product_id values
        // are kept. A null or empty scope gives an empty id list, and each sale type handles that
        // case in its own way below.
        if (CollectionUtils.isNotEmpty(productScope)) {
            for (CartProductBean bean : productScope) {
                productIds.add(bean.getProduct_id());
            }
        }
        // 折扣活动 还是满送活动
        boolean isSuitPromotion = false;
        // Type 0 is checked as a discount; every other type value goes to the threshold check.
        if (promotionBean.getType() == 0) {
            isSuitPromotion =  isSuitableDiscountPromotion(promotionBean, cartProductBeen, saleTypeId, productIds);
        } else {
            isSuitPromotion = isSuitablePresentPromotion(promotionBean, cartProductBeen, saleTypeId, productIds);
        }

        return isSuitPromotion;
    }

    private boolean isSuitableDiscountPromotion(PromotionRuleBean promotionBean, List<CartProductBean> cartProductBeen,
                                                int saleTypeId, List<String> productIds) {
        // Returns on the first cart line that matches, so an empty cart or an unknown sale type
        // gives false. Type 0 matches any line. Type 1 needs a line whose id is in the scope, and
        // an empty scope never matches. Type 2 needs a line outside the scope, and an empty scope
        // matches at once.
        for (CartProductBean cartProduct : cartProductBeen) {
            if (saleTypeId == 0) {
                return true;
            } else if (saleTypeId == 1) {
                if (CollectionUtils.isEmpty(productIds)) {
                    return false;
                }

                if (productIds.contains(cartProduct.getProduct_id())) {
                    return true;
                }
            } else if (saleTypeId == 2) {
                if (CollectionUtils.isEmpty(productIds)) {
                    return true;
                }

                if (!productIds.contains(cartProduct.getProduct_id())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断满送促销活动是否生效
     */
    private boolean isSuitablePresentPromotion(PromotionRuleBean promotionBean, List<CartProductBean> cartProducts,
                                               int saleTypeId, List<String> productIds) {
        boolean isBreak = false;
        // 限制条件金额
        double limitAmount = promotionBean.getLimit_amount();
        // 限制条件单位
        int limitUnit = promotionBean.getLimit_condition();
        // 满金额
        double inputAmount = 0;
        // 满件数
        double inputNumber = 0;
        // Free lines are skipped. For an eligible line, the code adds price times quantity when
        // limit_condition is 0 and adds only the quantity otherwise. The threshold is tested after
        // every non-free line, eligible or not, and the loop stops with true the first time it is
        // reached. Example: with a limit of 100 by amount, lines of 60 x 1 and then 25 x 2 give 60
        // and then 110, so the check returns true on the second line.
        for (CartProductBean cartProduct : cartProducts) {
            boolean canOperate = false;
            if (cartProduct.isFree()) {
                continue;
            }
            if (saleTypeId == 0) {
                canOperate = true;
            } else if (saleTypeId == 1) {
                if (productIds.contains(cartProduct.getProduct_id())) {
                    canOperate = true;
                }
            } else if (saleTypeId == 2) {
                if (!productIds.contains(cartProduct.getProduct_id())) {
                    canOperate = true;
                }
            }
            if (canOperate) {
                if (limitUnit == 0) {
                    inputAmount += cartProduct.getPrice() * cartProduct.getNum();
                } else {
                    inputNumber += cartProduct.getNum();
                }
            }
            if (limitUnit == 0) {
                if (inputAmount >= limitAmount) {
                    isBreak = true;
                    break;
                }
            } else {
                if (inputNumber >= limitAmount) {
                    isBreak = true;
                    break;
                }
            }
        }
        return isBreak;
    }

    /**
     * Builds the label from the activity name plus a suffix for the type. A discount adds ' 打折N折'
     * or ' 减价N元', chosen by discount_type. Type 1 with a positive limit adds the threshold in 元 or
     * 件, an optional cut or discount, the kind of present with an optional cap, and ' 上不封顶' when
     * limit_roof is 1. With a limit of 0 or less, only the name is left.
     */
    private String getActivityFullName(PromotionRuleBean bean){
        String activityFullName = "";

        //活动名称
        activityFullName += bean.getActivity_name();

        if (bean.getType() == 0){
            if (bean.getDiscount_type() == 0){
                activityFullName += (" 打折" + bean.getDiscount_amount() + "折");
            } else if (bean.getDiscount_type() == 1){
                activityFullName += (" 减价" + bean.getDiscount_amount() + "元");
            }

        }else if (bean.getType() == 1){
            if (bean.getLimit_amount() > 0){
                activityFullName += (" 满" + bean.getLimit_amount() + (bean.getLimit_condition() == 0? "元":"件"));
                if (bean.getDiscount() > 0){
                    if (bean.getDiscount_unit() == 0){
                        activityFullName += (" 减" + bean.getDiscount() + "元");
                    }else if (bean.getDiscount_unit() == 1){
                        activityFullName += (" 打" + bean.getDiscount() + "折");
                    }
                }
                if (bean.getPresent_type() == 0){
                    activityFullName += (" 送赠品");
                }else if (bean.getPresent_type() == 1){
                    activityFullName += (" 送赠品任意搭配");
                    if (bean.getPresent_money() > 0){
                        activityFullName += (",最高可送"+bean.getPresent_money()+"元");
                    }
                }
                if (bean.getLimit_roof() == 1){
                    activityFullName += " 上不封顶";
                }
            }
        }

        return activityFullName;
    }
    @Override
    public void initData() {

    }
}
