/*
 * Builds a title descriptor from a JSON string with fastjson. The lower-cased "type" field picks a
 * text or select variant, and then the optional "method" and "data" fields fill it in.
 */
package com.jw.iworker.hybrid.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.hybrid.param.title.BaseTitleParam;
import com.jw.iworker.hybrid.param.title.SelectTitleParam;
import com.jw.iworker.hybrid.param.title.TextTitleParam;

public class TitleParamParse {
    /**
     * Returns null for empty input, for JSON without a "type" key, or for a type other than text
     * or select. The type is compared after lower-casing, so "Select" matches select.
     */
    public static BaseTitleParam parse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;
        BaseTitleParam titleParam = null;
        JSONObject jsonObj = JSON.parseObject(jsonStr);
        if (jsonObj != null && jsonObj.containsKey("type")) {
            String type = jsonObj.getString("type").toLowerCase();

            if (type.equals("text")) {
                titleParam = new TextTitleParam(type);
            } else if (type.equals("select")) {
                titleParam = new SelectTitleParam(type);
            }
            // The method string is only applied when a known type produced a descriptor.
            if (jsonObj.containsKey("method") && titleParam != null)
                titleParam.setMethod(jsonObj.getString("method"));

            if (titleParam != null) {
                setData(type, jsonObj, titleParam);
            }
        }
        return titleParam;
    }

    private static void setData(String type, JSONObject jsonObj, BaseTitleParam titleParam) {
        if (!TextUtils.isEmpty(type) && jsonObj.containsKey("data")) {
            // For text, "data" is kept as a raw string. For select it must be a JSON object, which
            // is mapped onto SelectTitleParam.MenuItemInfos.
            if (type.equals("text"))
                ((TextTitleParam) titleParam).setData(jsonObj.getString("data"));
            else if (type.equals("select"))
                parseMenuData(jsonObj.getJSONObject("data"), titleParam);
        }
    }

    private static void parseMenuData(JSONObject jsonMenuObj, BaseTitleParam titleParam) {
        SelectTitleParam.MenuItemInfos menuItemInfos = JSONObject.parseObject(jsonMenuObj.toJSONString(), SelectTitleParam.MenuItemInfos.class);
        // The key spelled "defaule_index" is read on its own, and when present it overrides the
        // default index set by the mapping.
        if (jsonMenuObj.containsKey("defaule_index"))
            menuItemInfos.setDefault_index(jsonMenuObj.getIntValue("defaule_index"));
        if (menuItemInfos != null)
            ((SelectTitleParam) titleParam).setData(menuItemInfos);
    }
}
