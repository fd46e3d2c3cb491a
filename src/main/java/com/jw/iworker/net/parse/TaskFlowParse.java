/*
 * Parses workflow list JSON into TaskFlowListModel objects and builds the HTML strings those items
 * display. parseTaskFlow picks the item array according to the requested list type and passes each
 * element to parseTask. parseTask fills scalar fields, summarises the first fields through
 * getTaskFlowContent and derives an assignee/status string through getAssignsUserState. That
 * method finds the current node and delegates to getSingleNodeInfo. The TaskFlowNodeModel overload
 * of getSingleNodeInfo serves getTaskDetialAssignsUserState for already parsed detail models, and
 * getIsNeedClaim likewise inspects a detail model's current node.
 */
package com.jw.iworker.net.parse;

import com.jw.iworker.db.model.TaskFlowDetailsModel;
import com.jw.iworker.db.model.TaskFlowListModel;
import com.jw.iworker.db.model.TaskFlowNodeAssign;
import com.jw.iworker.db.model.TaskFlowNodeModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.util.GsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskFlowParse {

    /**
     * 解析工作流列表数据
     */
    public static List<TaskFlowListModel> parseTaskFlow(TaskFlowEnum.Type pTaskFlowType, JSONObject pSourceJsonString) {
        List<TaskFlowListModel> lTaskFlowListModels = null;
        if (pSourceJsonString != null) {
            JSONArray lJsonArray = null;
            // Only ALL, UN_DEAL and the three CONTANT_* types select an array. Any other type, a
            // missing array or a null source object makes the method return null. UN_DEAL reads
            // the array nested at data.create_data; the others read data directly.
            if(pTaskFlowType == TaskFlowEnum.Type.ALL){
                lJsonArray = pSourceJsonString.optJSONArray("data");
            }else if(pTaskFlowType == TaskFlowEnum.Type.UN_DEAL){
                JSONObject object = pSourceJsonString.optJSONObject("data");
                lJsonArray = object == null ? null : object.optJSONArray("create_data");
            }else if(pTaskFlowType == TaskFlowEnum.Type.CONTANT_CUSTONER
                    || pTaskFlowType == TaskFlowEnum.Type.CONTANT_PROJECT
                    || pTaskFlowType == TaskFlowEnum.Type.CONTANT_BUSINESS){
                lJsonArray = pSourceJsonString.optJSONArray("data");
            }
            // An empty array still yields an empty, non-null list.
            if(lJsonArray != null){
                lTaskFlowListModels = new ArrayList<>();
                for (int i = 0; i < lJsonArray.length(); i++) {
                    JSONObject lChildrenObject = lJsonArray.optJSONObject(i);
                    lTaskFlowListModels.add(parseTask(lChildrenObject));
                }
            }

        }
        return lTaskFlowListModels;
    }

    /**
     * Copies list-item fields into a TaskFlowListModel. Order matters: current_level and state are
     * set before getAssignsUserState runs, because that call reads them back from the model and
     * also writes the state description into the same model.
     */
    public static  TaskFlowListModel parseTask(JSONObject lChildrenObject){
        TaskFlowListModel lTaskFlowListModel = new TaskFlowListModel();
        lTaskFlowListModel.setId(lChildrenObject.optInt("id"));
        lTaskFlowListModel.setComments(lChildrenObject.optInt("comments"));
        lTaskFlowListModel.setSource(lChildrenObject.optString("source"));
        lTaskFlowListModel.setApptype(lChildrenObject.optInt("apptype"));
        // The item must carry a fields array, since getTaskFlowContent reads its length directly.
        lTaskFlowListModel.setText(getTaskFlowContent(lChildrenObject));
        lTaskFlowListModel.setCreated_at(lChildrenObject.optLong("created_at"));
        lTaskFlowListModel.setLastreply(lChildrenObject.optLong("lastreply"));
        lTaskFlowListModel.setCurrent_level(lChildrenObject.optInt("current_level"));
        lTaskFlowListModel.setName(lChildrenObject.optString("name"));
        lTaskFlowListModel.setTaskflow_id(lChildrenObject.optInt("taskflow_id"));
        lTaskFlowListModel.setState(lChildrenObject.optInt("state"));
        lTaskFlowListModel.setUser(GsonBuilder.getGson().fromJson(lChildrenObject.optString("user"), UserModel.class));
        lTaskFlowListModel.setAssignContent(getAssignsUserState(lChildrenObject, lTaskFlowListModel.getCurrent_level(), lTaskFlowListModel.getState(), lTaskFlowListModel));

        // A present files key marks the item as having files. pictures stores the array length, or
        // 0 when the value is not an array.
        if(lChildrenObject.has("files") && lChildrenObject.optString("files") != null){
            lTaskFlowListModel.setHas_file(true);
        }

        if(lChildrenObject.has("pictures")) {
            lTaskFlowListModel.setPicture(lChildrenObject.optJSONArray("pictures") == null?0:lChildrenObject.optJSONArray("pictures").length());
        }
        return lTaskFlowListModel;
    }
    /**
     * Builds the assignee/status HTML string for a list item, and a completed item (state 1) gets
     * the green done label. Otherwise the current node comes from current_node when present, or
     * else from the first nodes entry whose level equals pCurrentLevel. The node's description is
     * stored on the model when one is passed. When no node matches, the initial label chosen from
     * state stays: the terminated text for state 2, the in-progress text otherwise.
     */
    public static String getAssignsUserState(JSONObject pJSONObject, int pCurrentLevel, int state, TaskFlowListModel pTaskFlowListModel) {
        String lUserState = state == 2 ? "已终止" : "正在进行中";
        if (state == 1) {
            lUserState = "<font color=#45bf7b>已完成</font>";
        } else {
            // 判断当前节点
            if (pJSONObject.has("current_node") == false) {
                // Without current_node the nodes array is required; the scan stops at the first
                // node on the current level.
                JSONArray lJSONArray = pJSONObject.optJSONArray("nodes");
                JSONObject lJSONObject = null;
                String lStateDescription = null;
                for (int i = 0; i < lJSONArray.length(); i++) {
                    lJSONObject = lJSONArray.optJSONObject(i);
                    if (pCurrentLevel == lJSONObject.optInt("level")) {
                        lStateDescription = lJSONObject.optString("state_description");
                        // An empty state_description falls back to a stage label built from the
                        // node's level; for example, level 3 gives "第3阶段".
                        if (lStateDescription == null || lStateDescription.isEmpty()) {
                            lStateDescription = "第" + lJSONObject.optString("level") + "阶段";
                        }
                        if(pTaskFlowListModel != null){
                            pTaskFlowListModel.setStateDescription(lStateDescription);
                        }
                        // For state 2 the label stays terminated, but the description above is
                        // still recorded.
                        if (state == 2) {
                            lUserState = "已终止";
                        } else {
                            lUserState = getSingleNodeInfo(pCurrentLevel, lJSONObject);
                        }
                        break;
                    }
                }
            } else {
                JSONObject lJSONObject = pJSONObject.optJSONObject("current_node");
                String lStateDescription = lJSONObject.optString("state_description");
                if (lStateDescription == null || lStateDescription.isEmpty()) {
                    lStateDescription = "第" + lJSONObject.optString("level") + "阶段";
                }
                if(pTaskFlowListModel != null){
                    pTaskFlowListModel.setStateDescription(lStateDescription);
                }
                // State 2 keeps the terminated label. Otherwise assignees are listed only when
                // current_node's level matches pCurrentLevel, and a mismatch leaves the
                // in-progress text.
                if (state == 2) {
                    lUserState = "已终止";
                } else if (lJSONObject.optInt("level") == pCurrentLevel) {
                    // 正常流转中
                    lUserState = getSingleNodeInfo(pCurrentLevel, lJSONObject);
                }
            }
        }
        return lUserState;
    }

    /**
     * Detail-screen counterpart working on a parsed TaskFlowNodeModel. States 1 and 2 get the same
     * labels as the list version, and any other state gets the node's assignee list. It records no
     * state description.
     */
    public static String getTaskDetialAssignsUserState(int currentLevel, int state, TaskFlowNodeModel pTaskFlowNodeModel) {
        String lUserState;
        if (state == 1) {
            lUserState = "<font color=#45bf7b>已完成</font>";
        } else if (state == 2) {
            lUserState = "已终止";
        } else {
            lUserState = getSingleNodeInfo(currentLevel, pTaskFlowNodeModel);
        }
        return lUserState;
    }

    /**
     * Returns the claim placeholder when the node has is_need_claim 1 and no assigned users yet.
     * Otherwise it concatenates one font-tagged name per assigns entry, styled by status, and an
     * empty assigns array yields an empty string. The colour and suffix rules must stay in step
     * with the TaskFlowNodeModel overload below.
     */
    private static String getSingleNodeInfo(int currentLevel, JSONObject lJSONObject) {
        StringBuilder lStringBuilder = new StringBuilder();
        int lAssignUserCount = lJSONObject.optInt("assign_users_count");
        if(lJSONObject.optInt("is_need_claim") == 1 && lAssignUserCount == 0){
            return "待认领";
        }else {
            // Here the assigns array and each entry's assign_user object must be present.
            JSONArray lJSONArray = lJSONObject.optJSONArray("assigns");
            for (int i = 0; i < lJSONArray.length(); i++) {
                JSONObject lChildrenJsonObject = lJSONArray.optJSONObject(i);
                String status = lChildrenJsonObject.optString("status");
                String lUserName = lChildrenJsonObject.optJSONObject("assign_user").optString("name");
                if ("accept".equals(status)) {
                    // For example, an accept entry for A followed by a finish entry for B gives
                    // "<font color=#000000>A</font> &nbsp;<font color=#45bf7b>B</font>&nbsp;".
                    lStringBuilder.append("<font color=#000000>").append(lUserName).append("</font>").append(" &nbsp;");
                } else if ("reject".equals(status)) {
                    //已拒绝
                    lStringBuilder.append("<font color=#000000>").append(lUserName).append("  (拒绝) ").append("</font>").append("&nbsp;");
                } else if ("remain".equals(status)) {
                    //等同于待处理
                    lStringBuilder.append("<font color=#979797>").append(lUserName).append("</font>").append(" &nbsp;");
                } else if ("pause".equals(status)) {
                    //已暂停
                    lStringBuilder.append("<font color=#000000>").append(lUserName).append(" (暂停) ").append("</font>").append(" &nbsp;");
                } else if ("finish".equals(status)) {
                    //已完成
                    lStringBuilder.append( "<font color=#45bf7b>" + lUserName + "</font>").append("&nbsp;");
                } else {
                    // Unrecognised or missing statuses render in the same grey as remain.
                    lStringBuilder.append( "<font color=#979797>" + lUserName + "</font>").append("&nbsp;");
                }

            }
        }

        return lStringBuilder.toString();
    }


    /**
     * Mirrors the JSON overload through the model's getters, so getAssigns must return a non-null
     * list and each assign must have an assign_user.
     */
    private static String getSingleNodeInfo(int currentLevel, TaskFlowNodeModel pTaskFlowNodeModel) {

        StringBuilder lStringBuilder = new StringBuilder();
        int lAssignUserCount = pTaskFlowNodeModel.getAssign_users_count();
        //判断当前任务是否需要申请
        if(pTaskFlowNodeModel.getIs_need_claim() == 1 && lAssignUserCount == 0){
            return "待认领";
        }else {
            List<TaskFlowNodeAssign> lTaskFlowNodeAssigns = pTaskFlowNodeModel.getAssigns();
            for(int i=0 ;i< lTaskFlowNodeAssigns.size();i++){
                TaskFlowNodeAssign lTaskFlowNodeAssign = lTaskFlowNodeAssigns.get(i);
                String status = lTaskFlowNodeAssign.getStatus();
                String lUserName = lTaskFlowNodeAssign.getAssign_user().getName();
                if ("accept".equals(status)) {
                    lStringBuilder.append("<font color=#000000>").append(lUserName).append("</font>").append(" &nbsp;");
                } else if ("reject".equals(status)) {
                    //已拒绝
                    lStringBuilder.append("<font color=#000000>").append(lUserName).append("  (拒绝) ").append("</font>").append("&nbsp;");
                } else if ("remain".equals(status)) {
                    //等同于待处理
                    lStringBuilder.append("<font color=#979797>").append(lUserName).append("</font>").append(" &nbsp;");
                } else if ("pause".equals(status)) {
                    //已暂停
                    lStringBuilder.append("<font color=#000000>").append(lUserName).append(" (暂停) ").append("</font>").append(" &nbsp;");
                } else if ("finish".equals(status)) {
                    //已完成
                    lStringBuilder.append( "<font color=#45bf7b>" + lUserName + "</font>").append("&nbsp;");
                } else {
                    lStringBuilder.append( "<font color=#979797>" + lUserName + "</font>").append("&nbsp;");
                }
            }
        }

        return lStringBuilder.toString();
    }

    /**
     * Summarises the item's fields as "name : value" lines. Types 7, 6 and 8 take the value from
     * the nested customer, project or business object, showing the no-content text when that
     * object is absent. Type 12 shows only the name and separator. Every other type shows value,
     * or the not-filled text when value is empty.
     */
    private final static String getTaskFlowContent(JSONObject pJSONObject) {

        StringBuilder lStringBuilder = new StringBuilder();
        JSONArray lfields = pJSONObject.optJSONArray("fields");
        // The pFieldsIndex <= 1 bound caps output at two fields however many exist, and only the
        // second is preceded by a newline.
        for (int pFieldsIndex = 0; pFieldsIndex < lfields.length() && pFieldsIndex <= 1; pFieldsIndex++) {
            if (pFieldsIndex != 0) {
                lStringBuilder.append("\n");
            }
            JSONObject lFieldsChildrenObject = lfields.optJSONObject(pFieldsIndex);
            int type = lFieldsChildrenObject.optInt("type");
            lStringBuilder.append(lFieldsChildrenObject.optString("name")).append(" : ");
            if (type == 7) {
                if (lFieldsChildrenObject.has("customer")) {
                    lStringBuilder.append(lFieldsChildrenObject.optJSONObject("customer").optString("customer_name"));
                } else {
                    lStringBuilder.append("无内容");
                }
            } else if (type == 6) {
                if (lFieldsChildrenObject.has("project")) {
                    lStringBuilder.append(lFieldsChildrenObject.optJSONObject("project").optString("project_name"));
                } else {
                    lStringBuilder.append("无内容");
                }
            } else if (type == 8) {
                if (lFieldsChildrenObject.has("business")) {
                    lStringBuilder.append(lFieldsChildrenObject.optJSONObject("business").optString("business_name"));
                } else {
                    lStringBuilder.append("无内容");
                }
            } else if (type == 12) {

            } else {
                String lOptionValue = lFieldsChildrenObject.optString("value");
                // For example, a type 1 field X with an empty value followed by a type 7 field Y
                // without customer produces "X : 未填写", a newline, then "Y : 无内容".
                if (lOptionValue.length() == 0) {
                    lOptionValue = "未填写";
                }
                lStringBuilder.append(lOptionValue);
            }
        }
        return lStringBuilder.toString();
    }

    /**
     * Returns true only when the node whose level equals the current level has is_need_claim 1 and
     * a non-zero claim_limit. A null model or no matching node gives false. Only the first node on
     * that level is checked, and getNodes() must not return null.
     */
    public static boolean getIsNeedClaim(TaskFlowDetailsModel pTaskFlowDetailsModel) {
        boolean  result = false;
        //判断当前节点是否已经被申请了
        if(pTaskFlowDetailsModel != null){
            int level = pTaskFlowDetailsModel.getCurrent_level();
            Iterator<TaskFlowNodeModel> lIterator = pTaskFlowDetailsModel.getNodes().iterator();
            while(lIterator.hasNext()){
                TaskFlowNodeModel lTaskFlowNodeModel = lIterator.next();
                if(lTaskFlowNodeModel.getLevel() == level){
                    int is_nedd = lTaskFlowNodeModel.getIs_need_claim();
                    int limit = lTaskFlowNodeModel.getClaim_limit();
                    if(is_nedd == 1 && limit != 0){
                        result = true;
                    }
                    break;
                }
            }
        }
        return result;
    }

}
