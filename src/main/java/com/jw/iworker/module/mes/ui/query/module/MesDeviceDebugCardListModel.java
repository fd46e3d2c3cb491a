/*
 * Holds one page of device debug card results: page, page count, total and the card list, each
 * stored and returned unchanged with no range or size checks.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 设备调试流程卡分页列表
 */
public class MesDeviceDebugCardListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Null until setCard_list runs; serializing this object also serializes each listed element.
     */
    private List<MesDeviceDebugCardModel> Card_list;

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

    public List<MesDeviceDebugCardModel> getCard_list() {
        return Card_list;
    }

    public void setCard_list(List<MesDeviceDebugCardModel> Card_list) {
        this.Card_list = Card_list;
    }
}
