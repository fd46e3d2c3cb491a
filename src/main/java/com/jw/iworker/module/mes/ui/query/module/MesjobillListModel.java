/*
 * Holds one page of MesjobbillModel rows from a paged query, with the page number, page count and
 * total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 流程卡分页列表
 */
public class MesjobillListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    private List<MesjobbillModel> job_list;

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

    public List<MesjobbillModel> getJob_list() {
        return job_list;
    }

    /**
     * The setter is named setjob_list with a lower-case j while the getter is getJob_list, so code
     * that calls the setter must use this exact spelling.
     */
    public void setjob_list(List<MesjobbillModel> job_list) {
        this.job_list = job_list;
    }
}
