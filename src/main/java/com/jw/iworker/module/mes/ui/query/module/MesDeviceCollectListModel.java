/*
 * Holds one page of device collection results: page, page count, total and the device list, each
 * set and read back unchanged with no range or size checks.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 设备采集分页列表
 */
public class MesDeviceCollectListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Null until setDevice_list runs; serializing this object also serializes each listed element.
     */
    private List<MesDeviceCollectModel> Device_list;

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

    public List<MesDeviceCollectModel> getDevice_list() {
        return Device_list;
    }

    public void setDevice_list(List<MesDeviceCollectModel> Device_list) {
        this.Device_list = Device_list;
    }
}
