/*
 * Turns a bill detail JSONObject into an ErpDetailModel. It first binds the whole object with
 * fastjson, then copies raw pictures and files text into the header when those lists are
 * non-empty. Next it extracts the goods lines from the "entrys" element named "entry1". Last, for
 * a sales outbound bill in the draft status, it drops the submit buttons. A null input yields an
 * empty model with every field unset.
 */
package com.jw.iworker.module.ppc.expectedReturn.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.util.CollectionUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ErpDetailModelHelper<T> {
    public static ErpDetailModel parse(JSONObject jsonObject) {
        ErpDetailModel erpDetailModel = new ErpDetailModel();
        if (jsonObject == null) {
            return erpDetailModel;
        }
        // Round-trips through the JSON text to bind the typed model. If binding yields null, the
        // empty model created above is kept.
        ErpDetailModel jsonDetail = JSON.parseObject(String.valueOf(jsonObject), ErpDetailModel.class);
        if (jsonDetail != null) {
            erpDetailModel = jsonDetail;
        }
        ErpFlowModel header = erpDetailModel.getHeader();
        if (header != null && jsonDetail.getPictures() != null && jsonDetail.getPictures().size() > 0) {
            header.setPictures(jsonObject.getString("pictures"));
        }
        if (header != null && jsonDetail.getFiles() != null && jsonDetail.getFiles().size() > 0) {
            header.setFiles(jsonObject.getString("files"));
        }
        // Each element is cast to JSONObject, so a non-object element throws ClassCastException.
        // If several elements are named "entry1", the last one wins.
        if (jsonObject.containsKey("entrys")) {
            JSONArray entrys = jsonObject.getJSONArray("entrys");
            for (int i = 0; i < entrys.size(); i++) {
                JSONObject object = (JSONObject) entrys.get(i);
                String name = object.getString("name");
                if ("entry1".equals(name)) {
                    JSONArray array = object.getJSONArray("data");
                    if (erpDetailModel.getHeader() != null) {
                        // The same data array is kept twice: as raw JSON text on the header, and
                        // parsed into goods models below.
                        erpDetailModel.getHeader().setMyOrderEntries(array.toJSONString());
                    }
                    List<ErpNewGoodsModel> goodsModel = JSON.parseArray(array.toJSONString(), ErpNewGoodsModel.class);
                    RealmList<ErpNewGoodsModel> oldGoods = new RealmList<>();
                    oldGoods.addAll(goodsModel);
                    erpDetailModel.setGoodsModel(oldGoods);
                }
            }
        }

        //先这样强制删除按钮
        if (header != null) {
            String object_key = header.getObject_key();
            //销售出库单
            if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equalsIgnoreCase(object_key)) {
                String bill_status = header.getBill_status();
                if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_Z.getCode().equalsIgnoreCase(bill_status)) {//暂存状态下
                    //并且按钮里面出现 提交和提交付款 删除掉
                    ErpButton butns = erpDetailModel.getBtns();
                    if (butns != null && CollectionUtils.isNotEmpty(butns.getBill())) {
                        try {
                            List<PushButton> bill = butns.getBill();
                            // Removal goes through the iterator so the loop does not hit
                            // ConcurrentModificationException. A button with a null key, or a list
                            // that does not support removal, throws into the catch below, which
                            // only logs it.
                            for (Iterator<PushButton> it = bill.iterator(); it.hasNext(); ) {
                                PushButton button = it.next();
                                if (button.getKey().equalsIgnoreCase("erp_submit")
                                        || button.getKey().equalsIgnoreCase("submit_pay")) {
                                    it.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        return erpDetailModel;
    }

    /**
     * Each element must be a RealmObject or the cast throws ClassCastException. The raw types lose
     * compile-time checking of this.
     */
    public static RealmList getRealmList(ArrayList priceListBeen) {
        RealmList list = new RealmList();

        for (Object priceBean : priceListBeen) {
            list.add((RealmObject) priceBean);
        }
        return list;
    }
}
