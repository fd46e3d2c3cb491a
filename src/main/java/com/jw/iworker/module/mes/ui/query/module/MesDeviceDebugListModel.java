/*
 * Holds one page of device debug records: page, page count, total and the record list, stored and
 * returned as given with no check that page lies within pages.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 设备调试分页列表
 */
public class MesDeviceDebugListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Null until setData_list runs; the elements are Realm model objects held here as a plain
     * list.
     */
    private List<MesDeviceDebugModel> Data_list;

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

    public List<MesDeviceDebugModel> getData_list() {
        return Data_list;
    }

    public void setData_list(List<MesDeviceDebugModel> Data_list) {
        this.Data_list = Data_list;
    }
}
