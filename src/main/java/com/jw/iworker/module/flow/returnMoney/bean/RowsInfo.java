/*
 * Plain int holder for paging; nothing here checks page against pages or count against total.
 */
package com.jw.iworker.module.flow.returnMoney.bean;


/**
 * Paging information of a report detail list.
 */
public class RowsInfo {
    private int total;
    private int count;
    /**
     * page and pages are set separately, so a caller deciding whether more pages remain has to
     * compare them itself.
     */
    private int page;
    private int pages;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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
}
