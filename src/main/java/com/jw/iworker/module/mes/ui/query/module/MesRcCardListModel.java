/*
 * Holds one page of MesRcCardModel rows from a paged query, together with the current page, the
 * page count and the total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 计资卡分页列表
 */
public class MesRcCardListModel implements Serializable {

    /**
     * page, pages and total stay 0 until set, and nothing here checks that page lies within
     * 1..pages.
     */
    private int page;
    private int pages;
    private int total;
    /**
     * Null until setRc_card_list runs.
     */
    private List<MesRcCardModel> Rc_card_list;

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

    public List<MesRcCardModel> getRc_card_list() {
        return Rc_card_list;
    }

    public void setRc_card_list(List<MesRcCardModel> Rc_card_list) {
        this.Rc_card_list = Rc_card_list;
    }
}
