/*
 * Parses a paged card response. getCollectListWithDic sets page, total and pages and passes the
 * whole object to getCardModels, which reads "card_list" and binds each object in it to
 * MesRcCardModel with fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesRcCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesRcCardModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesRcCardListHelp {
    /**
     * Each counter uses getIntValue, so a key present with a null value becomes 0, and an absent
     * key leaves its setter uncalled.
     */
    public static MesRcCardListModel getCollectListWithDic(JSONObject jsonObject) {
        MesRcCardListModel listModel = new MesRcCardListModel();
        if (jsonObject != null) {
            if (jsonObject.containsKey("page")) {
                listModel.setPage(jsonObject.getIntValue("page"));
            }
            if (jsonObject.containsKey("total")) {
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
            if (jsonObject.containsKey("pages")) {
                listModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("card_list")) {
                listModel.setRc_card_list(getCardModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * card_list
     */
    public static List<MesRcCardModel> getCardModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("card_list");
            List<MesRcCardModel> listModels = new ArrayList<>();
            // A null or empty array yields an empty list, which callers can tell apart from the
            // null returned on error.
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Because null elements are skipped, the list size can be smaller than the
                    // array size.
                    if (itemObject != null) {
                        MesRcCardModel mModel = JSON.parseObject(itemObject.toJSONString(), MesRcCardModel.class);
                        if (mModel != null) {
                            listModels.add(mModel);
                        }
                    }
                }
            }
            return listModels;
        } catch (Exception e) {
            // Any exception, such as a null argument when this is called directly, is caught here.
            // The toast is shown and the whole result becomes null.
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }
}
