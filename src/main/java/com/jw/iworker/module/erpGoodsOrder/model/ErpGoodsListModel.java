/*
 * Serializable wrapper for one paged response: the goods of this page in sku_list, with page,
 * pages and total as plain ints that nothing here checks against each other.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods list (sku_list) with its paging.
 */
public class ErpGoodsListModel implements Serializable {
    private int page;
    private int total;
    private int pages;
    /**
     * Null until set, since no empty list is created here; code that loops over it must check.
     */
    private List<ErpGoodsModel> sku_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ErpGoodsModel> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<ErpGoodsModel> sku_list) {
        this.sku_list = sku_list;
    }

}
