/*
 * Holds one page of MesRcWpentryModel rows from a paged query, along with the page number, page
 * count and total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 计资卡工序分页列表
 */
public class MesRcWpentryListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Has the same field name as in MesRcWpentryPlanListModel but a different element type; it
     * stays null until setRc_wp_list runs.
     */
    private List<MesRcWpentryModel> Rc_wp_list;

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

    public List<MesRcWpentryModel> getRc_wp_list() {
        return Rc_wp_list;
    }

    public void setRc_wp_list(List<MesRcWpentryModel> Rc_wp_list) {
        this.Rc_wp_list = Rc_wp_list;
    }
}
