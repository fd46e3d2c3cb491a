/*
 * Holds one page of device collection product results: page, page count, total and the product
 * list, each stored by a setter and returned unchanged with no range or size checks.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;
import java.util.List;

/**
 * 设备采集产品分页列表
 */
public class MesDeviceCollectProductListModel implements Serializable {

    private int page;
    private int pages;
    private int total;
    /**
     * Null until setProduct_list is called; serializing this object also serializes each listed
     * element.
     */
    private List<MesDeviceCollectProductModel> Product_list;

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

    public List<MesDeviceCollectProductModel> getProduct_list() {
        return Product_list;
    }

    public void setProduct_list(List<MesDeviceCollectProductModel> Product_list) {
        this.Product_list = Product_list;
    }
}
