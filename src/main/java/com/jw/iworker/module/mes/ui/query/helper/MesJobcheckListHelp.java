/*
 * Parses a paged job-check response. getjobcheckListWithDic fills page, total and pages from their
 * keys and, only when "job_check_list" exists, passes the same object to getjobcheckModels, which
 * binds each array element to MesjobcheckModel with fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckListModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesJobcheckListHelp {

    /**
     * The returned model is never null, and counters whose keys are absent are left untouched
     * rather than zeroed.
     */
    public static MesjobcheckListModel getjobcheckListWithDic(JSONObject jsonObject) {
        MesjobcheckListModel listModel = new MesjobcheckListModel();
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
            if (jsonObject.containsKey("job_check_list")) {
                listModel.setJob_check_list(getjobcheckModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * job_check_list
     */
    public static List<MesjobcheckModel> getjobcheckModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("job_check_list");
            List<MesjobcheckModel> listModels = new ArrayList<>();
            // A missing or empty array returns an empty list, not null.
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Null elements are skipped silently, so the result can be shorter than the
                    // array.
                    if (itemObject != null) {
                        MesjobcheckModel mModel = JSON.parseObject(itemObject.toJSONString(), MesjobcheckModel.class);
                        if (mModel != null) {
                            listModels.add(mModel);
                        }
                    }
                }
            }
            return listModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }


}
