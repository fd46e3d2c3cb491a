/*
 * Turns one JSONObject into a ToolsBusinessFlowAppointModel. It copies level, name, userpicker,
 * multi and workflow only when each key is present, so absent keys leave the model's defaults in
 * place. A null object still yields a new, empty model rather than null.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;

public class ToolsBusinessFlowAppointHelper {
    public static ToolsBusinessFlowAppointModel parsingToolsBusinessFlowAppointModel(JSONObject object){
        ToolsBusinessFlowAppointModel model = new ToolsBusinessFlowAppointModel();
        if(object!=null){
            if(object.containsKey("level")){
                // level is read as an int, while the other four keys are kept as strings even when
                // they hold nested JSON.
                model.setLevel(object.getIntValue("level"));
            }
            if (object.containsKey("name")) {
                model.setName(object.getString("name"));
            }

            if (object.containsKey("userpicker")) {
                model.setUserpicker(object.getString("userpicker"));
            }

            if (object.containsKey("multi")) {
                model.setMulti(object.getString("multi"));
            }

            if (object.containsKey("workflow")) {
                model.setWorkflow(object.getString("workflow"));
            }
        }
        return model;
    }
}
