/*
 * Holds one page of reporting devices: page, page count, total, a cache key and the device rows.
 * Everything is stored and returned unchanged, with no check tying the list size to total.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 报工设备分页列表
 */
public class MesDeviceListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    private String cache_key;
    private List<MesDeviceModel> job_list;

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

    public String getCache_key() {
        return cache_key;
    }

    public void setCache_key(String cache_key) {
        this.cache_key = cache_key;
    }

    /**
     * Reads job_list, which is filled through setjob_list with a lower-case j, so the getter and
     * setter names differ; returns null until set.
     */
    public List<MesDeviceModel> getRows() {
        return job_list;
    }

    public void setjob_list(List<MesDeviceModel> job_list) {
        this.job_list = job_list;
    }
}
