/*
 * Serializable holder of three paging numbers with plain accessors; nothing checks that page stays
 * within pages.
 */
package com.jw.iworker.module.erpSystem.dashBoard.base;

import java.io.Serializable;

/**
 * Paging of a list response: current page, page count and row count.
 */
public class BaseListDataResponseInfo implements Serializable {

    /**
     * Unset ints read 0, so an unfilled instance reads as page 0 of 0 pages with 0 rows.
     */
    private int page;
    private int pages;
    private int total;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
