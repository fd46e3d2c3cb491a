/*
 * Parses the pieces of a member dashboard report from fastjson objects. parseCommonInfo copies
 * known keys into the common model, parseData binds either a JSON array or object to a model type,
 * and the two parseRankList overloads bind rank data as a whole model or as a list of its entries.
 */
package com.jw.iworker.module.member.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionRankModel;
import com.jw.iworker.module.member.model.dashboard.MemberDashBoardCommonModel;
import com.jw.iworker.module.member.model.dashboard.MemberReportModel;
import com.jw.iworker.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.List;

public class MemberReportModelParse {

    public static MemberDashBoardCommonModel parseCommonInfo(JSONObject jsonObject) {
        MemberDashBoardCommonModel model = new MemberDashBoardCommonModel();
        // jsonObject must be non-null; each key is copied only when present.
        if (jsonObject.containsKey("id")) {
            model.setId(jsonObject.getIntValue("id"));
        }
        if (jsonObject.containsKey("name")) {
            model.setName(jsonObject.getString("name"));
        }
        if (jsonObject.containsKey("id_type")) {
            model.setId_type(jsonObject.getIntValue("id_type"));
        }
        if (jsonObject.containsKey("guid_key")) {
            model.setGuid_key(jsonObject.getString("guid_key"));
        }
        if (jsonObject.containsKey("module")) {
            List<String> moduleList = JSON.parseArray(jsonObject.getJSONArray("module").toJSONString(), String.class);
            model.setModule(moduleList);
        }
        return model;
    }

    public static Object parseData(Object ojb, String str_key, Class clas) throws IllegalAccessException, InstantiationException {
    //判断数据类型是JsonArray还是JsonObject
        Object targetObj = null;
        if (ojb != null) {
            // For an array the element type comes from the MemberReportModel field named str_key,
            // and clas is not used; str_key trend, for example, gives a list of
            // MemberConsumptionCurveModel.
            if (ojb instanceof JSONArray) {
                JSONArray targetJsonArray = (JSONArray) ojb;
                Class clazz = null;
                try {
                    //获取实体类参数
                    Field field = MemberReportModel.class.getDeclaredField(str_key);
                    //通过反射获取实体类参数的真实泛型类型
                    clazz = ReflectUtils.getListGenericType(field);
                    targetObj = JSON.parseArray(targetJsonArray.toJSONString(), clazz);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other non-null value is cast to JSONObject and bound to clas; a value of
                // another type throws ClassCastException.
                JSONObject jsonObject = (JSONObject) ojb;
                targetObj = JSON.parseObject(jsonObject.toJSONString(), clas);
            }

        }
        return targetObj;
    }


    public static MemberConsumptionRankModel parseRankList(JSONObject jsonObject) {
        return JSON.parseObject(jsonObject.toJSONString(), MemberConsumptionRankModel.class);
    }

    /**
     * Chosen over the JSONObject overload by the argument's static type; an array binds to a list
     * of ConsumptionRankInfo entries.
     */
    public static List<MemberConsumptionRankModel.ConsumptionRankInfo> parseRankList(JSONArray jsonArray) {
        return JSON.parseArray(jsonArray.toJSONString(), MemberConsumptionRankModel.ConsumptionRankInfo.class);
    }
}
