/*
 * Reads a JSONObject into a ToolsConvertBean, copying each of nine keys only when it is present,
 * so absent keys keep the bean's defaults. Unlike the appoint helper, a null object gives back
 * null, so callers must check the result before using it.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;

public class ToolsConvertHepler {
    public static ToolsConvertBean parsingToolsConvertBean(JSONObject object) {
        ToolsConvertBean bean = null;
        if (object != null) {
            bean = new ToolsConvertBean();
            if (object.containsKey("id")) {
                // id is read as a long and qty as an int. rule_id and template_id stay strings
                // even though they name ids.
                bean.setId(object.getLongValue("id"));
            }

            if (object.containsKey("direction")) {
                bean.setDirection(object.getString("direction"));
            }

            if (object.containsKey("rule_key")) {
                bean.setRule_key(object.getString("rule_key"));
            }

            if (object.containsKey("name")) {
                bean.setName(object.getString("name"));
            }

            if (object.containsKey("object_key")) {
                bean.setObject_key(object.getString("object_key"));
            }

            if (object.containsKey("qty")) {
                bean.setQty(object.getIntValue("qty"));
            }

            if (object.containsKey("rule_name")) {
                bean.setRule_name(object.getString("rule_name"));
            }

            if (object.containsKey("rule_id")) {
                bean.setRule_id(object.getString("rule_id"));
            }

            if (object.containsKey("template_id")) {
                bean.setTemplate_id(object.getString("template_id"));
            }
        }
        return bean;
    }
}
