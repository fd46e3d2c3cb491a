package com.jw.iworker.module.erpGoodsOrder.ui.sales;

import java.util.List;

/**
 * The goods of one stock (warehouse), grouped for the cart and bill lists.
 */
public class ErpStockGroupModel<T> {
    private long stock_id;
    private String name;
    private List<T> goods;

    public long getStock_id() {
        return stock_id;
    }

    public void setStock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getGoods() {
        return goods;
    }

    public void setGoods(List<T> goods) {
        this.goods = goods;
    }
}
