/*
 * Turns a list of filter parameter beans into a JSON array of condition objects holding value,
 * "filed", "where" and "structrue" keys. handleFilterParams walks the beans. It sends "date_range"
 * ones to handleDateRangeParam, which may add zero, one or two entries. Every other bean becomes
 * one entry. getFilterWhereParams maps numeric codes to those operator strings.
 */
package com.jw.iworker.commonModule.iWorkerTools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;

import java.util.List;

public class ToolsFilterHelper {

    /**
     * Returns null when CollectionUtils finds the list empty. It returns an empty array when every
     * bean fails allParamsIsNotNull, so callers must handle both cases.
     */
    public static JSONArray handleFilterParams(List<ToolsFilterParamsBean> paramsBeanList) {
        if (CollectionUtils.isNotEmpty(paramsBeanList)) {
            JSONArray filterParamsJsonArray = new JSONArray();
            JSONObject jsonObject;
            for (ToolsFilterParamsBean item : paramsBeanList) {
                if (item.allParamsIsNotNull()) {
                    jsonObject = new JSONObject();
                    String whereType = item.getWhere();
                    String paramsVal = item.getVal();
                    String fields = item.getFields();
                    // A missing or empty structure falls back to "header".
                    String structrue = !TextUtils.isEmpty(item.getStructrue()) ? item.getStructrue() : ToolsConst.TOOLS_HEADER;

                    if ("date_range".equals(whereType)) {
                        handleDateRangeParam(item, filterParamsJsonArray);
                    } else {
                        jsonObject.put("value", paramsVal);
                        jsonObject.put("filed", fields);
                        jsonObject.put("where", whereType);
                        jsonObject.put("structrue", structrue);
                        // Relation is only added, lowercased, when fields lists several
                        // comma-separated names; for example fields "name,phone" with relation
                        // "OR" gives "or".
                        if (!TextUtils.isEmpty(fields) && fields.contains(",") && (!TextUtils.isEmpty(item.getRelation())) ) {
                            jsonObject.put("relation", item.getRelation().toLowerCase());
                        }
                        filterParamsJsonArray.add(jsonObject);
                    }
                }
            }
            return filterParamsJsonArray;
        }

        return null;
    }

    private static void handleDateRangeParam(ToolsFilterParamsBean item, JSONArray filterParamsJsonArray) {
        if (!item.allParamsIsNotNull()) {
            return;
        }
        String paramsVal = item.getVal();
        String fields = item.getFields();
        String structrue = !TextUtils.isEmpty(item.getStructrue()) ? item.getStructrue() : ToolsConst.TOOLS_HEADER;

        long time;

        // An empty value adds nothing. For a value "a,b", part 0 becomes a "ge" entry and each
        // later part a "le" entry. Any part that DateUtils converts to 0 is skipped, so a bad
        // first part leaves only the "le" bound.
        if (!TextUtils.isEmpty(paramsVal) && null != filterParamsJsonArray) {
            if (paramsVal.contains(",")) {
                String[] paramsValArray = paramsVal.split(",");
                for (int i=0; i<paramsValArray.length; i++) {
                    time = DateUtils.millisTimeConverSecondTime(paramsValArray[i]);
                    if (time != 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("value", time);
                        jsonObject.put("filed", fields);
                        jsonObject.put("structrue", structrue);
                        jsonObject.put("where", i == 0 ? "ge" : "le");//第一个为起始日期，其余为结束日期
                        filterParamsJsonArray.add(jsonObject);
                    }
                }
            } else {
                // A value with no comma yields only a lower bound, with no upper limit.
                time = DateUtils.millisTimeConverSecondTime(paramsVal);
                if (time == 0) {
                    return;
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("value", time);
                    jsonObject.put("filed", fields);
                    jsonObject.put("structrue", structrue);
                    jsonObject.put("where", "ge");//只有起始日期
                    filterParamsJsonArray.add(jsonObject);
                }


            }

        }
    }

    /**
     * Code 4 returns "date_range", which is the marker handleFilterParams splits into "ge" and
     * "le" entries. Code 1, and any code not listed, falls to "eq".
     */
    public static String getFilterWhereParams(int whereType) {
        switch (whereType) {
            case 2:
                return "like";
            case 3:
                return "in";
            case 4://特殊处理，针对于时间区间的过滤参数，过滤条件是"ge","le"
                return "date_range";
            case 5:
                return "neq";
            case 6:
                return "ge";
            case 7:
                return "le";
            case 8:
                return "gt";
            case 9:
                return "lt";
            default:
                return "eq";
        }
    }
}
