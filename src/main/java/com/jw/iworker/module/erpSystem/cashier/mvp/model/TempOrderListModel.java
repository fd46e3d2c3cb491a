/*
 * Manages held (temporary) carts kept in the local Realm database: it lists them ordered by
 * createdTime, deletes one by its orderId, and builds a detached copy of a cart and its product
 * lines. The copy is a new object filled field by field, so changes to it do not touch the stored
 * row.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.TempOrderListContrat;
import com.jw.iworker.util.CollectionUtils;

import io.realm.RealmList;

import java.util.List;

public class TempOrderListModel implements TempOrderListContrat.ITempOrderListModel {
    @Override
    public List<CartBean> getTempOrderList() {
        String[] sorts = new String[]{"createdTime"};
        // Reads every stored CartBean, sorted by the createdTime field.
        return DbHandler.findAllOrderBy(CartBean.class, sorts);
    }

    @Override
    public boolean delTempOrder(CartBean bean) {
        try {
            // Deletes the rows whose orderId equals the cart's orderId. Any exception is reported
            // as false instead of being thrown.
            DbHandler.delete(CartBean.class, "orderId", bean.getOrderId());
            return true;
        } catch (Exception e){
            return false;
        }
    }

    @Override
    public CartBean copyCartBeanObject(CartBean bean) {
        CartBean newObj = new CartBean();
        newObj.setOrderId(bean.getOrderId());
        newObj.setAllQty(bean.getAllQty());
        newObj.setTotal(bean.getTotal());

        // The copy always gets a list: an empty or missing product list in the source gives an
        // empty RealmList, never null.
        RealmList<CartProductBean> newItems = new RealmList<>();
        if (CollectionUtils.isNotEmpty(bean.getProducts())){
            for (int i = 0; i < bean.getProducts().size(); i++){
                CartProductBean item = bean.getProducts().get(i);
                CartProductBean newItem = new CartProductBean();
                newItem.setProduct_id(item.getProduct_id());
                newItem.setProduct_no(item.getProduct_no());
                newItem.setTotal(item.getTotal());
                newItem.setPrice(item.getPrice());
                newItem.setWeight(item.getWeight());
                newItem.setWeighingProduct(item.isWeighingProduct());
                newItem.setNum(item.getNum());
                newItem.setType_id(item.getType_id());
                newItem.setBakPrice(item.getBakPrice());
                newItem.setRetail_price(item.getRetail_price());
                newItem.setName(item.getName());
                newItem.setLong_id(item.getLong_id());
                newItem.setUnit_decimal(item.getUnit_decimal());
                newItem.setSelfSetGift(item.isSelfSetGift());
                newItem.setFree(item.isFree());
                newItem.setIs_agent(item.getIs_agent());

                newItem.setUnit(item.getUnit());
                newItem.setIs_open_multi_unit(item.getIs_open_multi_unit());
                newItem.setUnit_group_id(item.getUnit_group_id());
                newItem.setUnit_group_name(item.getUnit_group_name());
                newItem.setUsually_unit_id(item.getUsually_unit_id());
                newItem.setUsually_unit_name(item.getUsually_unit_name());
                newItem.setUsually_unit_accuracy(item.getUsually_unit_accuracy());
                newItem.setUsually_unit_exchange_rate(item.getUsually_unit_exchange_rate());

                newItems.add(newItem);
            }
        }

        newObj.setProducts(newItems);
        return newObj;
    }
}
