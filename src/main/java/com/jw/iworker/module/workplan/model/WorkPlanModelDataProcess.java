/*
 * Routes work plan data between callers, the network API and local storage: sending picks an edit
 * or create request, receivers come from preferences, and a saved plan is loaded by id.
 */
package com.jw.iworker.module.workplan.model;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Desc     : 对数据的操作类
 * Project  : iworker
 */
public class WorkPlanModelDataProcess {

    public void getWorkPlanTemplate( ){

    }

    public void sendWorkPlan(boolean isEdit,Map<String,Object> params,List<FileItem> fileItems, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // isEdit picks the endpoint; params, files and both listeners pass through unchanged, and
        // results arrive only through the listeners.
        if(isEdit){
            NetworkLayerApi.editWorkPlan(params,fileItems,listener,errorListener);
        }else{
            NetworkLayerApi.createWorkPlan(params,fileItems,listener,errorListener);
        }

    }


    public String getUser(int template_id,String start_time_str){
        String users="";
        // The key joins a fixed prefix, the stored company id (0 if absent) and start_time_str.
        String cUsers = (String) PreferencesUtils.getPreferenceValue("key_workplan_leader_flag" + ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0L))).longValue() + start_time_str, "");
        // A blank stored value leaves the empty-string default.
        if(!StringUtils.isBlank(cUsers))
            users = cUsers;

        return users;
    }

    /**
     * 获取 汇报实体
     * @param reportTag
     * @return
     */
    public MyWorkPlan getWorkPlanByid(long reportTag){
        return (MyWorkPlan) DbHandler.findById(MyWorkPlan.class, "id", reportTag);
    }

}
