/*
 * Carries a change to one flow record: its id, a JSON payload, an action code (UPDATE or DELETE)
 * and a type code (TASK_FLOW or BIZ_FLOW). bizFlowToJson packs a ToolsBusinessFlowModel into a
 * payload under the keys view_data and business_flow. getBizFlow reads such a payload back into a
 * BizFlowListItemBean by parsing each part with fastjson.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.module.businessFlow.bean.BizFlowListItemBean;
import com.jw.iworker.module.businessFlow.bean.BusinessFlowBean;
import com.jw.iworker.module.businessFlow.bean.ViewDataBean;

public class TaskFlowEventObject {
    public static int UPDATE = 1;
    public static int DELETE = 0;
    /**
     * The type codes reuse the values 0 and 1 of the action codes, so a number means something
     * only together with the field it came from.
     */
    public static int TASK_FLOW = 0;
    public static int BIZ_FLOW = 1;
    private JSONObject taskFlowJson ;
    private int action = -1;
    private long id;
    private int type ;

    public TaskFlowEventObject(long id, JSONObject map, int action, int type) {
        this.id = id;
        this.taskFlowJson = map;
        this.action = action;
        this.type = type;
    }

    public JSONObject getTaskJson() {
        return taskFlowJson;
    }

    public void setTaskJson(JSONObject map) {
        this.taskFlowJson = map;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A null model gives an empty payload, and getBizFlow turns that into a bean with neither part
     * set.
     */
    public static JSONObject bizFlowToJson(ToolsBusinessFlowModel businessFlowModel) {
        JSONObject jsonObject = new JSONObject();
        if (businessFlowModel==null){
            return jsonObject;
        }
        jsonObject.put("view_data",businessFlowModel.getView_data());
        jsonObject.put("business_flow",businessFlowModel.getBusinessflow());
        return jsonObject;
    }

    /**
     * Same shape as FlowEventObject.updateCommentSize. For example, size 5 gives
     * {"comment_size":5}.
     */
    public static JSONObject commentToJson(int size) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comment_size", size);
        return jsonObject;
    }

    /**
     * content must not be null. Each part is read back as a string and parsed into its bean class,
     * and a missing key leaves that part unset on the bean.
     */
    public static BizFlowListItemBean getBizFlow(JSONObject content) {
        BizFlowListItemBean bean = new BizFlowListItemBean();
        if (content.containsKey("view_data")){
            ViewDataBean viewDataBean = JSON.parseObject(content.getString("view_data"), ViewDataBean.class);
            bean.setView_data(viewDataBean);
        }
        if (content.containsKey("business_flow")){
            BusinessFlowBean businessFlowBean = JSON.parseObject(content.getString("business_flow"), BusinessFlowBean.class);
            bean.setBusinessflow(businessFlowBean);
        }
        return bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
