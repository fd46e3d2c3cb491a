/*
 * Groups ErpNewGoodsModel items by stock id, but add never merges: every good, even one whose id
 * is already present, goes to the front of its group and to the end of the flat list. remove
 * deletes the first entry with the same id from the stock group, drops a group left empty, then
 * deletes the first flat-list entry matching both id and stock id.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.sales;

import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ErpGoodDetailedStockGroupManager extends BaseErpCartStockGroupManager<ErpNewGoodsModel> {

    @Override
    protected ErpStockGroupModel getGoodStockGroupModel(ErpNewGoodsModel good) {
        long stockId = good.getStock_id();
        String name = good.getStock_name();
        // An unknown stock id gets a new group named after the good's stock, appended after the
        // existing groups.
        for (ErpStockGroupModel stockGroupModel : stockGroupList) {
            if (stockGroupModel.getStock_id() == stockId) {
                return stockGroupModel;
            }
        }
        //没找到分组也没有分组需要新建一个
        ErpStockGroupModel goodStockGroupModel = new ErpStockGroupModel<>();
        goodStockGroupModel.setStock_id(stockId);
        goodStockGroupModel.setName(name);
        goodStockGroupModel.setGoods(new ArrayList<>());
        stockGroupList.add(goodStockGroupModel);
        return goodStockGroupModel;
    }

    @Override
    public void add(ErpNewGoodsModel good) {
        if (good == null) {
            return;
        }
        ErpStockGroupModel stockGroupModel = getGoodStockGroupModel(good);
        if (stockGroupModel != null) {
            stockGroupModel.getGoods().iterator();
        }
        stockGroupModel.getGoods().add(0, good);
        // Before setSourceData is called, goods is null and only the group receives the good.
        if (goods != null) {
            goods.add(good);
        }
    }

    @Override
    public void remove(ErpNewGoodsModel good) {
        if (good == null) {
            return;
        }
        ErpStockGroupModel stockGroupModel = getStockGroupModel(good.getStock_id());
        if (stockGroupModel != null) {
            List lists = stockGroupModel.getGoods();
            Iterator lIterator = lists.iterator();
            while (lIterator.hasNext()) {
                ErpGoodsModel goods = (ErpGoodsModel) lIterator.next();
                if (goods.getId() == good.getId()) {
                    //找到了
                    lIterator.remove();
                    break;
                }
            }
            // The group disappears once its last good is removed.
            if (CollectionUtils.isEmpty(lists)) {
                this.stockGroupList.remove(stockGroupModel);
            }
        }

        if (CollectionUtils.isNotEmpty(goods)) {
            synchronized (ErpGoodDetailedStockGroupManager.class) {
                Iterator<ErpNewGoodsModel> iterator = goods.iterator();
                while (iterator.hasNext()) {
                    ErpNewGoodsModel goods = iterator.next();
                    // Both keys are needed because the flat list holds goods from every stock.
                    if (goods.getId() == good.getId() && goods.getStock_id() == good.getStock_id()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public ErpStockGroupModel getStockGroupModel(long stockId) {
        // Returns null when no group has this stock id; unlike getGoodStockGroupModel it never
        // creates one.
        for (ErpStockGroupModel goodStockGroupModel : stockGroupList) {
            if (goodStockGroupModel.getStock_id() == stockId) {
                return goodStockGroupModel;
            }
        }
        return null;
    }

}
