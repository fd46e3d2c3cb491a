/*
 * Maps a linked-order JSON object onto a ToolsAssociatedOrderBean.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Desc    解析 AssociatedOrderBean 的工具类
 *
 */

public class ToolsAssociatedOrderHepler {

    /**
     * Always returns a new bean, never null. A null JSON gives one with every field null, and each
     * of the four keys is copied only when present.
     */
    public static ToolsAssociatedOrderBean parsToolsAssociatedOrderBean(JSONObject json){

        ToolsAssociatedOrderBean bean = new ToolsAssociatedOrderBean();
        if(null != json){

            if(json.containsKey("name")){
                bean.setName(json.getString("name"));
            }

            if(json.containsKey("object_key")){
                bean.setObject_key(json.getString("object_key"));
            }

            if(json.containsKey("rule_key")){
                bean.setRule_key(json.getString("rule_key"));
            }

            if(json.containsKey("t_object_key")){
                bean.setT_object_key(json.getString("t_object_key"));
            }

        }

        return bean;

    }
}
