/*
 * Turns a paged job-bill JSON response into a MesjobillListModel. getjobillListWithDic copies the
 * page counters and, when "job_list" is present, hands the same object to getjobModels for the
 * rows. Each row is bound to MesjobbillModel by fastjson, and any key the bound model does not
 * write back is gathered into its custom_value string.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobillListModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MesJobbillListHelp {

    /**
     * Never returns null: a null input yields an empty model, and each counter is set only when
     * its key exists. A key that is present with a null value becomes 0 through getIntValue.
     */
    public static MesjobillListModel getjobillListWithDic(JSONObject jsonObject) {
        MesjobillListModel listModel = new MesjobillListModel();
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
            if (jsonObject.containsKey("job_list")) {
                listModel.setjob_list(getjobModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * Parses "job_list"; keys not mapped by the model are kept as custom_value JSON.
     */
    public static List<MesjobbillModel> getjobModels(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("job_list");
            List<MesjobbillModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    if (itemObject != null) {
                        MesjobbillModel mModel = JSON.parseObject(itemObject.toJSONString(), MesjobbillModel.class);
                        JSONObject custom_value = new JSONObject();
                        // Serializing the bound model back and reading its keys gives the set of
                        // properties fastjson actually filled. fastjson skips null fields by
                        // default, so a mapped key whose value came out null also lands in
                        // custom_value.
                        JSONObject modeladders = JSONObject.parseObject(JSON.toJSONString(mModel));
                        Set<String> modKeys = modeladders.keySet();
                        Set<String> listKeys = itemObject.keySet();
                        // Example: for an item {"id":5,"color":"red"} bound to a model with only
                        // an id property, modKeys is {id} and custom_value becomes
                        // {"color":"red"}.
                        for (String s : listKeys) {
                            if (!modKeys.contains(s)) {
                                custom_value.put(s, itemObject.get(s));
                            }
                        }
                        mModel.setCustom_value(custom_value.toJSONString());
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
