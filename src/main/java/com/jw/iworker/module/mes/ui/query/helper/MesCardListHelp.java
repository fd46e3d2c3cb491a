/*
 * Maps a paged job-list response onto a MesCardListModel. getjobillListWithDic copies the paging
 * counters and passes job_list to getjobModels, which builds one MesCard_Model per array element
 * with fastjson.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesCard_Model;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesCardListHelp {
    public static MesCardListModel getjobillListWithDic(JSONObject dic){
        MesCardListModel model = new MesCardListModel();
        // A null response gives the empty model. Keys that are missing leave their fields
        // untouched.
        if (dic != null){
            if (dic.containsKey("page")){
                model.setPage(dic.getIntValue("page"));
            }
            if (dic.containsKey("total")){
                model.setTotal(dic.getIntValue("total"));
            }
            if(dic.containsKey("pages")){
                model.setPages(dic.getIntValue("pages"));
            }
            if (dic.containsKey("job_list")){
                model.setjob_list(getjobModels(dic));
            }    }
        return model;
    }
    /**
     * Each non-null element is serialized and parsed into MesCard_Model, so three entries with one
     * null give two models. A missing or empty job_list gives an empty list. On any exception the
     * trace is printed, a data-structure-error toast appears, and the method returns null.
     */
    public static List<MesCard_Model> getjobModels(JSONObject mDic){
        try {
            JSONArray modelAppodels = mDic.getJSONArray("job_list");
            List<MesCard_Model> modelModels = new ArrayList<MesCard_Model>();
            if (modelAppodels != null && modelAppodels.size() > 0) {
                for (int i = 0; i < modelAppodels.size(); i++) {
                    JSONObject modelDict = modelAppodels.getJSONObject(i);
                    if (modelDict != null) {
                        MesCard_Model model = JSON.parseObject(modelDict.toJSONString(), MesCard_Model.class);
                        if (model != null) {
                            modelModels.add(model);
                        }
                    }
                }
            }
            return modelModels;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }
}
