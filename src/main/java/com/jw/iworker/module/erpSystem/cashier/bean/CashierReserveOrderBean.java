/*
 * Extends TradeOrderBean with two Boolean flags that have plain accessors.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class CashierReserveOrderBean extends TradeOrderBean implements Serializable {

    /**
     * These flags are wrapper Booleans, so unset flags are null. Unboxing one, as in if
     * (getProductIsAllOut()), throws NullPointerException.
     */
    private Boolean productIsAllOut;

    private Boolean giftIsAllout;

    public Boolean getGiftIsAllout() {
        return giftIsAllout;
    }

    public void setGiftIsAllout(Boolean giftIsAllout) {
        this.giftIsAllout = giftIsAllout;
    }

    public Boolean getProductIsAllOut() {
        return productIsAllOut;
    }

    public void setProductIsAllOut(Boolean productIsAllOut) {
        this.productIsAllOut = productIsAllOut;
    }
}
