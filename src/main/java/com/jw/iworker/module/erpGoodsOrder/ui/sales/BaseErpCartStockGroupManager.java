/*
 * Keeps a flat list of goods plus one group per stock id holding that stock's goods. setSourceData
 * empties the groups and rebuilds them by asking the subclass's getGoodStockGroupModel, which
 * finds or creates a good's group, for each good in turn; sync repeats that rebuild over the
 * current list.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.sales;

import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseErpCartStockGroupManager<T> {
    protected List<T> goods;
    /**
     * A copy-on-write list, so a loop over the groups walks a snapshot and does not throw when add
     * or remove changes the list meanwhile.
     */
    protected CopyOnWriteArrayList<ErpStockGroupModel<T>> stockGroupList = new CopyOnWriteArrayList<>();

    public void setSourceData(List<T> goods) {
        this.stockGroupList.clear();
        this.goods = goods;
        if (CollectionUtils.isNotEmpty(goods)) {
            for (T good : goods) {
                getGoodStockGroupModel(good).getGoods().add(good);
            }
        }
    }

    public void sync() {
        setSourceData(goods);
    }

    public List<T> getGoods() {
        return goods == null ? new ArrayList<T>() : goods;
    }

    public List<ErpStockGroupModel<T>> getStockGroupList() {
        return stockGroupList;
    }

    public void clear() {
        this.getGoods().clear();
        this.stockGroupList.clear();
    }

    protected abstract ErpStockGroupModel getGoodStockGroupModel(T good);

    public abstract void add(T good);

    public abstract void remove(T good);

    public abstract ErpStockGroupModel getStockGroupModel(long stockId);

}
