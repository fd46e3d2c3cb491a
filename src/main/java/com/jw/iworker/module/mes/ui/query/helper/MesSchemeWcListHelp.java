/*
 * Parses scheme-related responses with fastjson. getSchemeWcListWithDic copies the paging counters
 * and, when "data" is present, uses getSchemeWcModels to bind each element to MesSchemeWcModel.
 * getSchemeWcSectionModels is separate and binds a "data_entry" array to MesSchemeWcSectionModel,
 * while parseAppModel builds id-only MesSchemeWcModel objects from an array it is given. Both
 * public list parsers catch every exception, show a toast and return null.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MesSchemeWcListHelp {

    /**
     * The returned model is never null. Each counter is set only if its key exists, and a present
     * "data" key with a null value still yields an empty list.
     */
    public static MesSchemeWcListModel getSchemeWcListWithDic(JSONObject jsonObject) {
        MesSchemeWcListModel listModel = new MesSchemeWcListModel();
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
                listModel.setData_list(getSchemeWcModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * data
     */
    public static List<MesSchemeWcModel> getSchemeWcModels(JSONObject jsonObject) {
        try {
            // Reads the fixed "data" key; a non-array value throws and is caught below.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<MesSchemeWcModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Null entries are skipped, so the list holds only bound models.
                    if (itemObject != null) {
                        MesSchemeWcModel mModel = JSON.parseObject(itemObject.toJSONString(), MesSchemeWcModel.class);
                        if (mModel != null) {
                            listModels.add(mModel);
                        }
                    }
                }
            }
            return listModels;
        } catch (Exception e) {
            // On failure the caller gets null rather than a partial list, along with the toast.
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
            return null;
        }
    }

    /**
     * Sets only id and leaves every other field at the model's defaults. Nothing here catches
     * exceptions, so a null element or an id that getIntValue cannot convert throws straight to
     * the caller.
     */
    private static List<MesSchemeWcModel> parseAppModel(JSONArray appInfos) {
        List<MesSchemeWcModel> models = new ArrayList<>();
        if (appInfos != null && appInfos.size() > 0) {
            int size = appInfos.size();
            for (int i = 0; i < size; i++) {
                MesSchemeWcModel appModel = new MesSchemeWcModel();
                JSONObject jsonObject = appInfos.getJSONObject(i);
                if (jsonObject.containsKey("id")) {
                    appModel.setId(jsonObject.getIntValue("id"));
                }
                models.add(appModel);
            }
        }
        return models;
    }

    public static List<MesSchemeWcSectionModel> getSchemeWcSectionModels(JSONObject jsonObject) {
        try {
            // Reads "data_entry" rather than "data". An object without that key gives an empty
            // list, and a null argument throws inside the try and returns null.
            JSONArray jsonArray = jsonObject.getJSONArray("data_entry");
            List<MesSchemeWcSectionModel> listModels = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    // Null elements are dropped, and every other element must be an object or
                    // getJSONObject throws.
                    if (itemObject != null) {
                        MesSchemeWcSectionModel mModel = JSON.parseObject(itemObject.toJSONString(), MesSchemeWcSectionModel.class);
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
