/*
 * Parses a paged response whose rows sit under "wp_list". getCollectListWithDic fills the paging
 * counters and calls getCardModels, which binds each row to MesRcWpentryModel using fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryListModel;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesRcWpentryHelp {
    /**
     * Returns a non-null model. setRc_wp_list is called only when "wp_list" exists, and it
     * receives null if parsing fails.
     */
    public static MesRcWpentryListModel getCollectListWithDic(JSONObject jsonObject) {
        MesRcWpentryListModel listModel = new MesRcWpentryListModel();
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
            if (jsonObject.containsKey("wp_list")) {
                listModel.setRc_wp_list(getCardModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * wp_list
     */
    public static List<MesRcWpentryModel> getCardModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("wp_list");
            List<MesRcWpentryModel> listModels = new ArrayList<>();
            // A null array and an empty array both produce an empty list.
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Null rows are dropped rather than kept as empty models.
                    if (itemObject != null) {
                        MesRcWpentryModel mModel = JSON.parseObject(itemObject.toJSONString(), MesRcWpentryModel.class);
                        if (mModel != null) {
                            listModels.add(mModel);
                        }
                    }
                }
            }
            return listModels;
        } catch (Exception e) {
            // Any exception, including one from a row that is not a JSON object, discards all
            // rows: the trace is printed, a toast is shown, and null is returned.
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }
}
