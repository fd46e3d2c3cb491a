/*
 * Holds one page of MesRcWpentryPlanModel rows from a paged query, with the page number, page
 * count and total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 计资卡工序排期分页列表
 */
public class MesRcWpentryPlanListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Shares the name Rc_wp_list with MesRcWpentryListModel but holds MesRcWpentryPlanModel rows;
     * it stays null until setRc_wp_list runs.
     */
    private List<MesRcWpentryPlanModel> Rc_wp_list;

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

    public List<MesRcWpentryPlanModel> getRc_wp_list() {
        return Rc_wp_list;
    }

    public void setRc_wp_list(List<MesRcWpentryPlanModel> Rc_wp_list) {
        this.Rc_wp_list = Rc_wp_list;
    }
}
