/*
 * Holds the outcome of applying one preferential policy to cart goods: the policy itself, whether
 * it is satisfied and how many times, the matched reduce rule and the amount it takes off, the
 * matched cart goods, the prices before and after, and the gift rules and gift cart lines. It is a
 * plain Serializable bean with only getters and setters. Nothing here derives one value from
 * another, so the code that fills it must keep reducePrice, beforePrice and afterPrice consistent.
 */
package com.jw.iworker.module.ShopSales;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreferentialInfoModel implements Serializable{

    private ShopSalesPreferentialModel preferentialModel;   //优惠策略详情
    private boolean isSatisfy;  //是否满足，是否有赠送
    /**
     * Starts at -1 rather than 0, so until setTimes is called an unset multiple can be told apart
     * from a computed multiple of zero.
     */
    private double times = -1;   //满足倍数

    private List<ReduceRule.Present> presents;  //赠送商品规则
    private double presentLimitPrice;   //赠送限制金额

    private ReduceRule reduceRule;  //满足的规则
    private double reducePrice; //减金额

    private List<CartGoodModel> matchCartGoods; //匹配的商品

    private double beforePrice; //优惠前金额
    private double afterPrice;  //优惠后金额

    private boolean hasPresent; //是否有赠送
    /**
     * Only this list is created up front. presents and matchCartGoods stay null until they are
     * set, so readers must null-check them. The getter hands out this live list, so callers can
     * add to it in place.
     */
    private List<CartGoodModel> cartPresents = new ArrayList<>();   //可参与的赠品

    public PreferentialInfoModel() {
    }

    public ShopSalesPreferentialModel getPreferentialModel() {
        return preferentialModel;
    }

    public void setPreferentialModel(ShopSalesPreferentialModel preferentialModel) {
        this.preferentialModel = preferentialModel;
    }

    public List<ReduceRule.Present> getPresents() {
        return presents;
    }

    public void setPresents(List<ReduceRule.Present> presents) {
        this.presents = presents;
    }

    public double getPresentLimitPrice() {
        return presentLimitPrice;
    }

    public void setPresentLimitPrice(double presentLimitPrice) {
        this.presentLimitPrice = presentLimitPrice;
    }

    public ReduceRule getReduceRule() {
        return reduceRule;
    }

    public void setReduceRule(ReduceRule reduceRule) {
        this.reduceRule = reduceRule;
    }

    public double getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(double reducePrice) {
        this.reducePrice = reducePrice;
    }

    public List<CartGoodModel> getMatchCartGoods() {
        return matchCartGoods;
    }

    public void setMatchCartGoods(List<CartGoodModel> matchCartGoods) {
        this.matchCartGoods = matchCartGoods;
    }

    public boolean getIsSatisfy() {
        return isSatisfy;
    }

    public void setIsSatisfy(boolean isSatisfy) {
        this.isSatisfy = isSatisfy;
    }

    public double getBeforePrice() {
        return beforePrice;
    }

    public void setBeforePrice(double beforePrice) {
        this.beforePrice = beforePrice;
    }

    public boolean getHasPresent() {
        return hasPresent;
    }

    public void setHasPresent(boolean hasPresent) {
        this.hasPresent = hasPresent;
    }

    public List<CartGoodModel> getCartPresents() {return cartPresents;}

    /**
     * Passing null here replaces the empty default list, and getCartPresents will then return
     * null.
     */
    public void setCartPresents(List<CartGoodModel> cartPresents) {this.cartPresents = cartPresents;}

    public double getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(double afterPrice) {
        this.afterPrice = afterPrice;
    }

    public double getTimes() {
        return times;
    }

    public void setTimes(double times) {
        this.times = times;
    }
}
