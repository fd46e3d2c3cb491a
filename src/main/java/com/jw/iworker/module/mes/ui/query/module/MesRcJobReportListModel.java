/*
 * Holds one page of MesRcJobReportModel rows from a paged query, together with the page number,
 * page count and total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 计资卡报工分页列表
 */
public class MesRcJobReportListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Null until setReport_list runs; the getter hands back this list itself, so a caller that
     * edits it changes this page.
     */
    private List<MesRcJobReportModel> Report_list;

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

    public List<MesRcJobReportModel> getReport_list() {
        return Report_list;
    }

    public void setReport_list(List<MesRcJobReportModel> Report_list) {
        this.Report_list = Report_list;
    }
}
