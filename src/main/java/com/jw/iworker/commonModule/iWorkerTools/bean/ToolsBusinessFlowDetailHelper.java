/*
 * Builds a ToolsBusinessFlowModel from a workflow detail JSONObject, copying across each root key
 * that is present. view_data is kept whole as text and is also opened so that its files and
 * pictures children can be lifted out. view_item is handed to TemplateBeanHelper through
 * parsingViewItem. A null object returns an empty model, never null.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 工作流详情解析类
 **/

public class ToolsBusinessFlowDetailHelper {
    public static ToolsBusinessFlowModel detailBusinessFlowData(JSONObject object) {
        ToolsBusinessFlowModel model = new ToolsBusinessFlowModel();
        if (object != null) {
            if (object.containsKey("businessflow")) {
                model.setBusinessflow(object.getString("businessflow"));
            }
            if (object.containsKey("view_data")) {
                // The whole view_data node is stored as text first. files and pictures are then
                // copied out of it only when it reads as an object that contains those keys.
                model.setView_data(object.getString("view_data"));
                JSONObject jsonObject = object.getJSONObject("view_data");
                if (jsonObject != null) {
                    if (jsonObject.containsKey("files")) {
                        model.setFiles(jsonObject.getString("files"));
                    }
                    if (jsonObject.containsKey("pictures")) {
                        model.setPictures(jsonObject.getString("pictures"));
                    }
                }
            }
            if (object.containsKey("button_auth")) {
                model.setButton_auth(object.getString("button_auth"));
            }
            if (object.containsKey("view_item")) {
                TemplateBean bean = parsingViewItem(object.getJSONObject("view_item"));
                // A null bean leaves templateBean unset. So getTemplateBean gives null both when
                // view_item is missing and when parsing produces nothing.
                if(bean!=null){
                    model.setTemplateBean(bean);
                }
            }

            if(object.containsKey("lock_view")){
                model.setLock_view(object.getIntValue("lock_view"));
            }
        }
        return model;
    }

    /**
     * Returns null for a null node; otherwise it returns whatever
     * TemplateBeanHelper.inviteTemplateWithDic builds from the node.
     */
    public static TemplateBean parsingViewItem(JSONObject jsonObject){
        TemplateBean bean  = null;
        if(jsonObject!=null){
            bean = TemplateBeanHelper.inviteTemplateWithDic(jsonObject);
        }
        return bean;
    }
}
