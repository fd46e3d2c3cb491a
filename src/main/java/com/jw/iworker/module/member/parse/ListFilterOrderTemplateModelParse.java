/*
 * Binds a fastjson JSONObject to a ListFilterOrderTemplateModel by serialising it back to text and
 * parsing that with JSON.parseObject; a null input returns a fresh default model rather than null.
 */
package com.jw.iworker.module.member.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.member.model.ListFilterOrderTemplateModel;

public class ListFilterOrderTemplateModelParse {
    public static ListFilterOrderTemplateModel parse(JSONObject jsonObject){
        ListFilterOrderTemplateModel model = new ListFilterOrderTemplateModel();
        if (jsonObject!=null){
            model = JSON.parseObject(jsonObject.toJSONString(),ListFilterOrderTemplateModel.class);
        }
        return model;
    }
}
