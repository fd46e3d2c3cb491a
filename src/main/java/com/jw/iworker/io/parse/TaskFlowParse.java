/*
 * Builds display text for task flows: HTML font markup listing a node's assignees, a text summary
 * of a flow's first two fields, and the same summary as rows inflated into a LinearLayout.
 * getAssignsUserState finds the node for a level in either a "current_node" object or a "nodes"
 * array and passes it to the org.json overload of getSingleNodeInfo. getTaskDetialAssignsUserState
 * uses the TaskFlowNodeModel overload, which first parses its assigns string with fastjson.
 * getIsNeedClaim finds the node at the flow's current level through TaskFlowNodeModelHelper, and
 * both getTaskFlowContent overloads apply the same per-type rules to the flow's fields JSON.
 */
package com.jw.iworker.io.parse;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.module.taskFlow.model.TaskFlowErpBillModel;
import com.jw.iworker.module.taskFlow.model.TaskFlowNodeAssign;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFlowParse {


    /**
     * Checks run in a fixed order. Status 1 returns "已完成" before the JSON is read at all. With a
     * non-null mMyTaskFlow, status 2 returns "已终止" once a node is reached; in the current_node
     * branch this happens even when its level differs. Otherwise the node whose "level" equals
     * level is formatted, and if no node matches the result is "正在进行中". For example, current_node
     * at level 2 with a level argument of 3 and status 0 gives "正在进行中".
     */
    public static String getAssignsUserState(JSONObject object,int level, int status, MyTaskFlow mMyTaskFlow ){

        if(status ==1){//结束
          return "<font color=#45bf7b>已完成</font>";
        }

        // When "current_node" is present, only that one node is considered and "nodes" is not
        // read.
        if(object.has("current_node")){
           JSONObject jsonObject =  object.optJSONObject("current_node");
           String  state_description = jsonObject.optString("state_description");
            if(state_description ==null || state_description.isEmpty()){
                state_description = jsonObject.optString("level");
            }
            if(mMyTaskFlow != null && status == 2){
                return  "已终止";
            }
           int tmp_level = jsonObject.optInt("level");
            if( tmp_level ==level){
                return getSingleNodeInfo(level,jsonObject);
            }

        }else{
            JSONArray nodesArray = object.optJSONArray("nodes");
            int nodeSize = nodesArray.length();
            // Scans in array order and returns at the first node with the requested level, so a
            // later node with the same level is never shown.
            for(int i=0;i<nodeSize;i++){
                JSONObject jsonObject = nodesArray.optJSONObject(i);
                int tmp_level = jsonObject.optInt("level");

                if(level == tmp_level){

                    String  state_description = jsonObject.optString("state_description");
                    if(state_description ==null || state_description.isEmpty() ){
                        state_description =  jsonObject.optString("level");
                    }
                    if(mMyTaskFlow != null && status == 2){
                        return  "已终止";
                    }
                    return getSingleNodeInfo(level,jsonObject);
                }
            }

        }

          return "正在进行中";
    }


    /**
     * Formats the given node model directly through the TaskFlowNodeModel overload, without any
     * level lookup.
     */
    public static String getTaskDetialAssignsUserState(int level, int status, TaskFlowNodeModel task_flow_node){
        return getSingleNodeInfo(level,task_flow_node);
    }
                // 单个节点信息
    private static String getSingleNodeInfo(int level,JSONObject object){
        // The claim check comes first: when is_need_claim is 1 and no users are assigned, the
        // result is "待认领" and assigns are not read. Otherwise each assignee gets one font span
        // plus a non-breaking space, in array order. For example, A accepted and B rejected gives
        // "<font color=#000000>A</font> &nbsp;<font color=#000000>B  (拒绝) </font>&nbsp;". An empty
        // assigns array gives "".
        StringBuilder sb = new StringBuilder();
        // optInt gives 0 for a missing key, so a node without "is_need_claim" never takes the
        // claim shortcut.
        int assigns_user_count = object.optInt("assign_users_count");
        int is_need_claim = object.optInt("is_need_claim");
        if(is_need_claim==1&&assigns_user_count==0){
            return "待认领";
        }
      // Past the claim check, the node is expected to carry an "assigns" array, and each entry an
      // "assign_user" object supplying the name.
      JSONArray  nodeArray = object.optJSONArray("assigns");
      int nodeSize =nodeArray.length();
        for(int i=0;i<nodeSize;i++){
            JSONObject jsonObject = nodeArray.optJSONObject(i);
            String status = jsonObject.optString("status");

            JSONObject user  = jsonObject.optJSONObject("assign_user");
            String assign_user_name = user.optString("name");
            if("accept".equals(status)){ // 同意
                sb.append("<font color=#000000>");
                sb.append(assign_user_name);
                sb.append("</font>");
                sb.append(" &nbsp;");
            }else if("reject".equals(status)){ //拒绝
                sb.append("<font color=#000000>");
                sb.append(assign_user_name);
                sb.append("  (拒绝) ");
                sb.append("</font>");
                sb.append("&nbsp;");
            }else if("remain".equals(status)){//未处理
                sb.append("<font color=#979797>");
                sb.append(assign_user_name);
                sb.append("</font>");
                sb.append(" &nbsp;");
            }else if("pause".equals(status)){
                sb.append("<font color=#000000>");
                sb.append(assign_user_name);
                sb.append(" (暂停) ");
                sb.append("</font>");
                sb.append(" &nbsp;");
            } else if("finish".equals(status)){

                sb.append("<font color=#45bf7b>"+assign_user_name+"</font>");
                sb.append("&nbsp;");
            } else {
                sb.append("<font color=#979797>"+assign_user_name+"</font>");
                sb.append("&nbsp;");
        }
    }
        return sb.toString();
        }
    // 单个节点信息
    private static String getSingleNodeInfo(int level,TaskFlowNodeModel task_flow_node){
        StringBuilder sb = new StringBuilder();
        int assigns_user_count =task_flow_node.getAssign_users_count();
        int is_need_claim = task_flow_node.getIs_need_claim();
        if(is_need_claim==1&&assigns_user_count==0){
            return "待认领";
        }

        // The assigns are kept as a JSON string and parsed with fastjson into TaskFlowNodeAssign
        // objects first. The loop below then produces the same markup as the org.json overload,
        // entry for entry.
        String taskAssignes = task_flow_node.getAssigns();
        List<TaskFlowNodeAssign> taskAssignesList = new ArrayList<TaskFlowNodeAssign>();

        com.alibaba.fastjson.JSONArray mJsonArray;
        mJsonArray = JSON.parseArray(taskAssignes);
        for(int i = 0;i<mJsonArray.size();i++) {
            TaskFlowNodeAssign mTaskFlowNodeAssign = TaskFlowNodeAssign.parse(mJsonArray.getJSONObject(i));
            taskAssignesList.add(mTaskFlowNodeAssign);
        }

        for(int i=0;i<taskAssignesList.size();i++){
            TaskFlowNodeAssign mTaskFlowNodeAssign = taskAssignesList.get(i);
            String status = mTaskFlowNodeAssign.getStatus();

            String assign_user_name = mTaskFlowNodeAssign.getAssign_user().getName();
            if("accept".equals(status)){ // 同意
                sb.append("<font color=#000000>");
                sb.append(assign_user_name);
                sb.append("</font>");
                sb.append(" &nbsp;");
            }else if("reject".equals(status)){ //拒绝
                sb.append("<font color=#000000>");
                sb.append(assign_user_name);
                sb.append("  (拒绝) ");
                sb.append("</font>");
                sb.append("&nbsp;");
            }else if("remain".equals(status)){//未处理
                sb.append("<font color=#979797>");
                sb.append(assign_user_name);
                sb.append("</font>");
                sb.append(" &nbsp;");
            }else if("pause".equals(status)){
                sb.append("<font color=#000000>");
                sb.append(assign_user_name);
                sb.append(" (暂停) ");
                sb.append("</font>");
                sb.append(" &nbsp;");
            } else if("finish".equals(status)){

                sb.append("<font color=#45bf7b>"+assign_user_name+"</font>");
                sb.append("&nbsp;");
            } else {
                sb.append("<font color=#979797>"+assign_user_name+"</font>");
                sb.append("&nbsp;");
            }
        }
        return sb.toString();
    }


    // 截取前两个字段的信息拼成文本;
    public static final  String  getTaskFlowContent(MyTaskFlow mMyTaskFlow) throws Exception {

        StringBuilder mContentBuilder = new StringBuilder();

            String fields = mMyTaskFlow.getFields();

            // Blank fields give "" before any parsing. A malformed fields string throws
            // JSONException out of this method, because the array is built before the try.
            if(StringUtils.isBlank(fields)) return "";

            org.json.JSONArray fieldsJsons = new org.json.JSONArray(fields);
        try {


             for (int i = 0; i < fieldsJsons.length(); i++) {
                // Only indexes 0 and 1 are read, and a newline goes before the second. The label
                // is appended before the type check, so a type 12 field still shows its label with
                // an empty value. For example, field A of type 12 and field B of type 3 with value
                // x give "A : \nB : x".
                if (i > 1) break;
                if (i != 0) {
                    mContentBuilder.append("\n");
                }
                JSONObject value = fieldsJsons.optJSONObject(i);
                int type = value.optInt("type");
                //小标题
                mContentBuilder.append(value.optString("name"));
                mContentBuilder.append(" : ");
                String newString = "";

                // Type 14 parses the field's "value" string into a TaskFlowErpBillModel and shows
                // its getShowContent, using "无内容" for a blank result or a missing value. Types 7,
                // 6 and 8 show the name held inside their "customer", "project" or "business"
                // object, or "无内容" when that object is absent.
                if (type == 14) {
                    if (value.has("value")) {
                        TaskFlowErpBillModel taskFlowErpBillModel = JSON.parseObject(value.getString("value"), TaskFlowErpBillModel.class);
                        newString = taskFlowErpBillModel.getShowContent();
                        if (StringUtils.isBlank(newString)) {
                            newString = "无内容";
                        }
                    } else {
                        newString = "无内容";
                    }
                    mContentBuilder.append(newString);
                } else if (type == 7) {
                    if (value.has("customer")) {
                        JSONObject customerObject = value.optJSONObject("customer");
                        newString = customerObject.optString("customer_name");
                        mContentBuilder.append(newString);

                    } else {
                        newString = "无内容";
                        mContentBuilder.append(newString);
                    }

                } else if (type == 6) {
                    if (value.has("project")) {
                        JSONObject projectObject = value.optJSONObject("project");
                        newString = projectObject.optString("project_name");
                        mContentBuilder.append(newString);

                    } else {
                        newString = "无内容";
                        mContentBuilder.append(newString);
                    }

                } else if (type == 8) {
                    if (value.has("business")) {
                        JSONObject businessObject = value.optJSONObject("business");
                        newString = businessObject.optString("business_name");
                        mContentBuilder.append(newString);

                    } else {
                        newString = "无内容";
                        mContentBuilder.append(newString);
                    }
                } else if (type == 12) {
                    continue;
                } else {
                    // Any other type shows "value" as text. optString gives "" when the key is
                    // missing, which is then shown as "未填写".
                    newString = value.optString("value");
                    if (newString.length() == 0) {
                        newString = "未填写";
                    }
                    mContentBuilder.append(newString);
                }
            }

        }catch(Exception e){
            mContentBuilder.append("");
        }

            return mContentBuilder.toString();



        }



    /**
     * True only when the node at the flow's current level needs claiming and has a non-zero claim
     * limit. The first node with that level decides, even if it doesn't need claiming. A null
     * flow, blank nodes or no matching node gives false. For example, is_need_claim 1 with
     * claim_limit 0 gives false.
     */
    public static boolean getIsNeedClaim(MyTaskFlow mMTaskFlow){
        boolean isNeedClaim = false;
        if(mMTaskFlow ==null){
            return isNeedClaim;
        }

        int current_level = mMTaskFlow.getCurrent_level();
        if(StringUtils.isNotBlank(mMTaskFlow.getNodes())){

            List<TaskFlowNodeModel> mTaskFlowNodeModelList = TaskFlowNodeModelHelper.nodeListWithDetailDictionary(mMTaskFlow.getNodes());

            for(TaskFlowNodeModel mTaskFlowNodeModel :mTaskFlowNodeModelList){

                if(mTaskFlowNodeModel.getLevel() == current_level){
                    int mIs_need_claim = mTaskFlowNodeModel.getIs_need_claim();
                    int mClaim_limit = mTaskFlowNodeModel.getClaim_limit();
                    if(mIs_need_claim == 1&&mClaim_limit!=0){
                        isNeedClaim =true;
                    }
                    break;
                }

            }
        }
        return isNeedClaim;
    }




    // 截取前两个字段的信息显示在View;
    public static void  getTaskFlowContent(MyTaskFlow mMyTaskFlow,LinearLayout ll_first,Context mContext){

 // Adds one inflated row per shown field to ll_first, with the field's "name" as title and the
 // value chosen by the same type rules as the text overload. Rows are appended, so calling this
 // twice on the same layout shows the fields twice.
 try {

     String fields = mMyTaskFlow.getFields();
     if(StringUtils.isBlank(fields)) return;
     org.json.JSONArray fieldsJsons = new org.json.JSONArray(fields);
     int size = fieldsJsons.length();
     for(int i = 0;i<size;i++){
         // At most the first two fields get rows. Unlike the text version, a type 12 field still
         // gets a row, and its value view is left as inflated.
         if(i>1)break;
         JSONObject value  = fieldsJsons.optJSONObject(i);
         int type = value.optInt("type");
         //内容信息;
         View valueView =View.inflate(mContext, R.layout.i_mobile_list_linlayout,null);
         LinearLayout.LayoutParams valueViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

         valueView.setLayoutParams(valueViewLp);


         LogTextView name_tv  =  (LogTextView)valueView.findViewById(R.id.line_mobile_name_tv);
         //小标题
         name_tv.setText(value.optString("name"));
         LogTextView value_tv  =  (LogTextView)valueView.findViewById(R.id.line_mobile_value_tv);

         String newString = "";

         if(type == 14){
             if(value.has("value")){
                 TaskFlowErpBillModel taskFlowErpBillModel = JSON.parseObject(value.getString("value"),TaskFlowErpBillModel.class);
                 newString = taskFlowErpBillModel.getShowContent();
                 if(StringUtils.isBlank(newString)){
                     newString = "无内容";
                 }
                 value_tv.setText(newString);
             }else {
                 newString = "无内容";
                 value_tv.setText(newString);
             }

         }else if(type == 7){
             if(value.has("customer")){
                 JSONObject customerObject = value.optJSONObject("customer");
                 newString = customerObject.optString("customer_name");
                 value_tv.setText(newString);

             }else {
                 newString = "无内容";
                 value_tv.setText(newString);
             }

         }else if(type == 6){
             if(value.has("project")){
                 JSONObject projectObject = value.optJSONObject("project");
                 newString = projectObject.optString("project_name");
                 value_tv.setText(newString);

             }else {
                 newString = "无内容";
                 value_tv.setText(newString);
             }

         }else if(type == 8){
             if(value.has("business")){
                 JSONObject businessObject = value.optJSONObject("business");
                 newString = businessObject.optString("business_name");
                 value_tv.setText(newString);

             }else {
                 newString = "无内容";
                 value_tv.setText(newString);
             }

         }else if(type == 12){

         }else{
             newString = value.optString("value");
             if(newString.length()==0)newString="未填写";
             value_tv.setText(newString);
         }
         ll_first.addView(valueView);

     }

 }catch (JSONException e1 ){
     e1.printStackTrace();
 }

    }





}
