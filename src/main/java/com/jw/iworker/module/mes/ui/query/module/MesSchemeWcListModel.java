/*
 * Holds one page of MesSchemeWcModel rows from a paged query, with the page number, page count and
 * total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 工作中心分页列表
 */
public class MesSchemeWcListModel implements Serializable {

    /**
     * All three counters are 0 until set; nothing checks that page lies within 1..pages or that
     * total matches the rows held.
     */
    private int page;
    private int pages;
    private int total;
    private List<MesSchemeWcModel> Data_list;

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

    public List<MesSchemeWcModel> getData_list() {
        return Data_list;
    }

    public void setData_list(List<MesSchemeWcModel> Data_list) {
        this.Data_list = Data_list;
    }
}
