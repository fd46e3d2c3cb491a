/*
 * Parses quality-inspection query responses with fastjson. getQualityListWithDic copies the paging
 * counters and, when "data" is present, uses getQuInspecModels to bind each element to
 * MesQuInspecModel. getQualityItemModels is separate from that path and binds the "data_entry"
 * array to MesQualityItemModel, while parseAppModel builds id-only models from an array it is
 * given. The public parsers share one error policy: any exception yields a toast and a null list.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecListModel;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecModel;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesQuInspecListHelp {

    /**
     * A null argument gives an empty list model rather than null. If "data" is present but null,
     * getQuInspecModels is still called and returns an empty list.
     */
    public static MesQuInspecListModel getQualityListWithDic(JSONObject jsonObject) {
        MesQuInspecListModel listModel = new MesQuInspecListModel();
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
            if (jsonObject.containsKey("data")) {
                listModel.setData_list(getQuInspecModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * data
     */
    public static List<MesQuInspecModel> getQuInspecModels(JSONObject jsonObject) {
        try {
            // The key is fixed to "data". A value that fastjson cannot read as an array throws and
            // falls into the catch.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<MesQuInspecModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Null entries are dropped, so indices in the result need not match those in
                    // the array.
                    if (itemObject != null) {
                        MesQuInspecModel mModel = JSON.parseObject(itemObject.toJSONString(), MesQuInspecModel.class);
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

    /**
     * Only "id" is read, and every other field stays at the model's default. There is no try/catch
     * here, so a null element or an id that getIntValue cannot convert throws to the caller.
     */
    private static List<MesQuInspecModel> parseAppModel(JSONArray appInfos) {
        List<MesQuInspecModel> models = new ArrayList<>();
        if (appInfos != null && appInfos.size() > 0) {
            int size = appInfos.size();
            for (int i = 0; i < size; i++) {
                MesQuInspecModel appModel = new MesQuInspecModel();
                JSONObject jsonObject = appInfos.getJSONObject(i);
                if (jsonObject.containsKey("id")) {
                    appModel.setId(jsonObject.getIntValue("id"));
                }
                models.add(appModel);
            }
        }
        return models;
    }

    public static List<MesQualityItemModel> getQualityItemModels(JSONObject jsonObject) {
        try {
            // Reads "data_entry" instead of the paging keys. A response without that key returns
            // an empty list, while a null jsonObject throws inside the try and returns null.
            JSONArray jsonArray = jsonObject.getJSONArray("data_entry");
            List<MesQualityItemModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    if (itemObject != null) {
                        MesQualityItemModel mModel = JSON.parseObject(itemObject.toJSONString(), MesQualityItemModel.class);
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
