/*
 * Groups ErpGoodsModel cart items by stock id. add merges a good into an entry with the same id in
 * its stock group, summing cart counts and joining batch numbers; otherwise it puts the good at
 * the front of its group and at the end of the flat list. remove takes the good out of both lists
 * and drops a group left empty.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.sales;

import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ErpCartStockGroupManager extends BaseErpCartStockGroupManager<ErpGoodsModel> {

    @Override
    protected ErpStockGroupModel getGoodStockGroupModel(ErpGoodsModel good) {
        long stockId = good.getStock_id();
        String name = good.getStock_name();
        // Linear search by stock id; a new group is appended, so groups keep the order in which
        // their stocks were first seen.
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
    public void add(ErpGoodsModel good) {
        if (good == null) {
            return;
        }
        ErpStockGroupModel stockGroupModel = getGoodStockGroupModel(good);
        if (stockGroupModel != null) {
            for (ErpGoodsModel goods : (List<ErpGoodsModel>) stockGroupModel.getGoods()) {
                // Matching is by id within one stock group only, so the same good under two stocks
                // stays as two entries; cart counts 2 and 3 merge to 5.
                if (goods.getId() == good.getId()) {
                    //找到了
                    goods.setCartnNumber(goods.getCartnNumber() + good.getCartnNumber());
                    // Batch numbers are joined only when both are non-blank, e.g. "A1" and "B2"
                    // give "A1,B2"; otherwise the existing value is kept.
                    if (StringUtils.isNotBlank(goods.getBatch_number()) && StringUtils.isNotBlank(good.getBatch_number())) {
                        goods.setBatch_number(goods.getBatch_number() + "," + good.getBatch_number());
                    }
                    // A merged good is not added to the flat list, because its existing entry is
                    // already there.
                    return;
                }
            }
        }
        stockGroupModel.getGoods().add(0, good);
        // Before setSourceData is called, goods is null and only the group receives the good.
        if (goods != null) {
            goods.add(good);
        }
    }

    @Override
    public void remove(ErpGoodsModel good) {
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
            // The group is removed once its last good is gone.
            if (CollectionUtils.isEmpty(lists)) {
                this.stockGroupList.remove(stockGroupModel);
            }
        }

        if (CollectionUtils.isNotEmpty(goods)) {
            synchronized (ErpCartStockGroupManager.class) {
                Iterator<ErpGoodsModel> iterator = goods.iterator();
                while (iterator.hasNext()) {
                    ErpGoodsModel goods = iterator.next();
                    // The flat list spans all stocks, so both id and stock id must match; only the
                    // first match is removed.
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
        for (ErpStockGroupModel goodStockGroupModel : stockGroupList) {
            if (goodStockGroupModel.getStock_id() == stockId) {
                return goodStockGroupModel;
            }
        }
        return null;
    }

}
