/*
 * Holds one page of MesjobcheckModel rows from a paged query, with the page number, page count and
 * total row count.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 完工检验分页列表
 */
public class MesjobcheckListModel implements Serializable {

    /**
     * Each counter is 0 until set, and nothing here ties total to the size of Job_check_list.
     */
    private int page;
    private int pages;
    private int total;
    private List<MesjobcheckModel> Job_check_list;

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

    public List<MesjobcheckModel> getJob_check_list() {
        return Job_check_list;
    }

    public void setJob_check_list(List<MesjobcheckModel> Job_check_list) {
        this.Job_check_list = Job_check_list;
    }
}
