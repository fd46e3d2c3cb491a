/*
 * Converts fastjson values into dashboard report parts. parseCommonInfo copies known keys one by
 * one into ErpStatisticsCommonInfo, while parseData turns a JSON array into a typed list using the
 * element type of the named ErpReportModel field, and turns any other value into an instance of
 * the given class.
 */
package com.jw.iworker.module.erpSystem.dashBoard.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpReportModel;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpStatisticsCommonInfo;
import com.jw.iworker.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ErpReportModelParse {

    /**
     * dataObj must be non-null; absent keys leave fields at their defaults, and a module key
     * holding null sets the module list to null.
     */
    public static ErpStatisticsCommonInfo parseCommonInfo(JSONObject dataObj) {
        ErpStatisticsCommonInfo commonInfo = new ErpStatisticsCommonInfo();
        if (dataObj.containsKey("id")) {
            commonInfo.setId(dataObj.getIntValue("id"));
        }
        if (dataObj.containsKey("name")) {
            commonInfo.setName(dataObj.getString("name"));
        }
        if (dataObj.containsKey("id_type")) {
            commonInfo.setId_type(dataObj.getIntValue("id_type"));
        }
        if (dataObj.containsKey("guid_key")) {
            commonInfo.setGuid_key(dataObj.getString("guid_key"));
        }
        if (dataObj.containsKey("module")) {
            JSONArray list = dataObj.getJSONArray("module");
            List<String> module = list == null ? null : JSON.parseArray(list.toJSONString(), String.class);
            commonInfo.setModule(module);
        }
        return commonInfo;
    }

    public static Object parseData(Object value, String valueStr, Class subClass) throws IllegalAccessException, InstantiationException {
        Object object = null;
        // A null value returns null without using valueStr or subClass.
        if (value != null) {
            if (value instanceof JSONArray) {
                // For arrays subClass is ignored; the element type comes only from the field.
                JSONArray list0 = (JSONArray) value;
                try {
                    // element type is taken from the generic type of the same-named ErpReportModel field
                    Field field = ErpReportModel.class.getDeclaredField(valueStr);
                    Class clz = ReflectUtils.getListGenericType(field);
                    List<Object> mcircleList = JSON.parseArray(list0.toJSONString(), clz);
                    object = mcircleList;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            } else {
                // Any non-array value must be a JSONObject, or this cast throws
                // ClassCastException.
                JSONObject jsonObject = (JSONObject) value;
                Object infoObj = JSON.parseObject(jsonObject.toJSONString(), subClass);
                object = infoObj;
            }
        }
        return object;
    }
}
