package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The store's promotion rules kept in memory with the time they were fetched.
 */
public class PromotionCacheBean implements Serializable {

    private long timestamp;
    private List<PromotionRuleBean> promotionBeen;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<PromotionRuleBean> getPromotionBeen() {
        return promotionBeen;
    }

    public void setPromotionBeen(List<PromotionRuleBean> promotionBeen) {
        this.promotionBeen = promotionBeen;
    }
}
