/*
 * Serializable holder of two lists of ErpPopularGoodInfo rows, one per ranking, reached through
 * plain accessors.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;
import java.util.List;

/**
 * The best-selling goods, by quantity (sale_XL) and by amount (sale_XSE).
 */
public class ErpDashboardHomePopularGoodsInfo implements Serializable {

    /**
     * Both lists are null until set, and the setters store the list they are given rather than a
     * copy, so later changes to it show through.
     */
    private List<ErpPopularGoodInfo> sale_XL;
    private List<ErpPopularGoodInfo> sale_XSE;

    public List<ErpPopularGoodInfo> getSale_XL() {
        return sale_XL;
    }

    public void setSale_XL(List<ErpPopularGoodInfo> sale_XL) {
        this.sale_XL = sale_XL;
    }

    public List<ErpPopularGoodInfo> getSale_XSE() {
        return sale_XSE;
    }

    public void setSale_XSE(List<ErpPopularGoodInfo> sale_XSE) {
        this.sale_XSE = sale_XSE;
    }
}
