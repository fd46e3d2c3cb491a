/*
 * Serializable paging result for devices: page, pages, total and cache_key, together with the
 * device rows.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 设备分页列表
 */
public class MesBsDeviceListModel implements Serializable {

    /**
     * page, pages and total are set independently, with no checks between them.
     */
    private int page;
    private int pages;
    private int total;
    private String cache_key;
    /**
     * The field name starts with a capital letter, while its accessors are getDevice_list and
     * setDevice_list. It has no initial value, so the getter returns null until a list is set.
     */
    private List<MesBsDeviceModel> Device_list;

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

    public List<MesBsDeviceModel> getDevice_list() {
        return Device_list;
    }

    public void setDevice_list(List<MesBsDeviceModel> Device_list) {
        this.Device_list = Device_list;
    }
}
