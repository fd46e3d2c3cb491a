/*
 * Converts a paged job-report response into MesRcJobReportListModel. The entry method copies the
 * paging counters and, only if "report_list" exists, calls getCardModels, which binds each array
 * object to MesRcJobReportModel through fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesRcJobReportListModel;
import com.jw.iworker.module.mes.ui.query.module.MesRcJobReportModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesRcJobReportListHelp {
    /**
     * Null input returns a fresh model with no setters called, and the report list is assigned
     * only when its key is present.
     */
    public static MesRcJobReportListModel getCollectListWithDic(JSONObject jsonObject) {
        MesRcJobReportListModel listModel = new MesRcJobReportListModel();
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
            if (jsonObject.containsKey("report_list")) {
                listModel.setReport_list(getCardModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * report_list
     */
    public static List<MesRcJobReportModel> getCardModels(JSONObject jsonObject) {
        try {
            // Reads "report_list". A value that fastjson cannot treat as an array throws and is
            // handled by the catch below.
            JSONArray jsonArray = jsonObject.getJSONArray("report_list");
            List<MesRcJobReportModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Elements are bound one at a time and null entries are skipped, so a
                    // three-element array with one null gives two models.
                    if (itemObject != null) {
                        MesRcJobReportModel mModel = JSON.parseObject(itemObject.toJSONString(), MesRcJobReportModel.class);
                        if (mModel != null) {
                            listModels.add(mModel);
                        }
                    }
                }
            }
            return listModels;
        } catch (Exception e) {
            // On error the caller gets null rather than the rows parsed before the failure, after
            // a printed stack trace and a short toast.
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }
}
