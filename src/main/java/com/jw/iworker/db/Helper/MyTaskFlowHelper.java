/*
 * Turns a server JSON object for a task flow into a detached MyTaskFlow, and in finish also stores
 * it and prunes a to-do list. taskFlowWithDictionary looks up the stored row by id and copies it
 * out of Realm, or starts a new object. upDatetaskFlowWithDictJson then overwrites only the keys
 * present in the JSON, so fields the JSON omits keep their stored values. At the end of that
 * merge, getAssignsUserState and getSingleNodeInfo build an HTML-coloured summary of the current
 * node's assignees, kept as assignContent. finish parses a raw string, runs the merge, passes the
 * result to DbHandler.add and then, in its own transaction, deletes matching MyTaskFlowListReplace
 * rows.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowListReplace;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;

/**
 * Static helper; getRealm, findById and closeReadRealm are inherited, since none is declared here
 * or imported.
 */
public class MyTaskFlowHelper extends DbHelper {
    /**
     * The stored row is copied with copyFromRealm before the merge, so the setters run on an
     * unmanaged object and the read Realm can be closed before returning. A missing "id" key reads
     * as 0 through getLongValue, so it looks up and creates id 0.
     */
    public static MyTaskFlow taskFlowWithDictionary(JSONObject data){
        long id = data.getLongValue("id");
        Realm realm = getRealm();
        MyTaskFlow taskFlow = (MyTaskFlow) findById(realm,MyTaskFlow.class,id);
        MyTaskFlow result = null;
        if(taskFlow == null){
            result=new MyTaskFlow();
            result.setId(id);
        }else {
            result = realm.copyFromRealm(taskFlow);
        }
        upDatetaskFlowWithDictJson(result,data);
        closeReadRealm(realm);
        return result;
    }

    /**
     * Each key is applied only when present, so a partial JSON updates just those fields.
     * getDoubleValue, getLongValue and getBooleanValue turn a present null into 0 or false, while
     * getInteger, getBoolean and getString hand null to the setter. Nested users, attend_record,
     * files and pictures are built by their own helpers.
     */
    public static void upDatetaskFlowWithDictJson(MyTaskFlow taskFlow,JSONObject dict){
        if(dict.containsKey("created_at")){
            taskFlow.setCreated_at(dict.getDoubleValue("created_at"));
        }
        if(dict.containsKey("id")){
            taskFlow.setId(dict.getLongValue("id"));
        }
        if(dict.containsKey("bill_number")){
            taskFlow.setBill_number(dict.getString("bill_number"));
        }
        if(dict.containsKey("text")){
            taskFlow.setText(dict.getString("text"));
        }
        if(dict.containsKey("is_media")){
            taskFlow.setIs_media(dict.getInteger("is_media"));
        }
        if(dict.containsKey("comments")){
            taskFlow.setComments(dict.getInteger("comments"));
        }
        if(dict.containsKey("source")){
            taskFlow.setSource(dict.getString("source"));
        }
        if(dict.containsKey("lastreply")){
            // BigDecimal.valueOf(double).toPlainString avoids the exponent form a double prints. For
            // example, 1.4E9 is stored as "1400000000".
            double dl = dict.getDoubleValue("lastreply");
            taskFlow.setLastreply(BigDecimal.valueOf(dl).stripTrailingZeros().toPlainString());
        }
        if(dict.containsKey("apptype")){
            taskFlow.setApptype(dict.getInteger("apptype"));
        }
        if(dict.containsKey("groupid")){
            taskFlow.setGroupid(dict.getInteger("groupid"));
        }
        if(dict.containsKey("user")){
            JSONObject userJson = dict.getJSONObject("user");
            if(userJson != null ){
                // A "user" key holding null leaves the stored user in place.
                taskFlow.setUser(UserHelper.userWithDictionary(userJson));
            }
        }
        if(dict.containsKey("group_can_view")){
            taskFlow.setGroup_can_view(dict.getBooleanValue("group_can_view"));
        }
        if(dict.containsKey("relation_type")){
            taskFlow.setRelation_type(dict.getInteger("relation_type"));
        }
        if(dict.containsKey("if_can_praise")){
            taskFlow.setIf_can_praise(dict.getBoolean("if_can_praise"));
        }
        if(dict.containsKey("praises")){
            taskFlow.setPraises(dict.getInteger("praises"));
        }
        if(dict.containsKey("taskflow_id")){
            taskFlow.setTaskflow_id(dict.getLongValue("taskflow_id"));
        }
        if(dict.containsKey("name")){
            taskFlow.setName(dict.getString("name"));
        }
        if(dict.containsKey("state")){
            taskFlow.setState(dict.getInteger("state"));
        }
        if(dict.containsKey("current_level")){
            taskFlow.setCurrent_level(dict.getInteger("current_level"));
        }
        if(dict.containsKey("start_date")){
            taskFlow.setStart_date(dict.getDoubleValue("start_date"));
        }
        if(dict.containsKey("end_date")){
            taskFlow.setEnd_date(dict.getDoubleValue("end_date"));
        }
        if(dict.containsKey("is_whole")){
            taskFlow.setIs_whole(dict.getBooleanValue("is_whole"));
        }
        if(dict.containsKey("copy_user_num")){
            taskFlow.setCopy_user_num(dict.getInteger("copy_user_num"));
        }
        if(dict.containsKey("copy_users")){
            JSONArray array = dict.getJSONArray("copy_users");
            // A null or empty array leaves the stored copy_users unchanged rather than clearing
            // it, and null elements are skipped; files and pictures below follow the same rule.
            if(array!=null && array.size()>0){
                RealmList copy_users=new RealmList<>();
                for(int i=0;i<array.size();i++){
                    JSONObject dict1 = array.getJSONObject(i);
                    if(dict1 != null){
                        copy_users.add(UserHelper.userWithDictionary(dict1));
                    }
                }
                taskFlow.setCopy_users(copy_users);
            }
        }
        if(dict.containsKey("if_can_edit")){
            taskFlow.setIf_can_edit(dict.getBooleanValue("if_can_edit"));
        }
        if(dict.containsKey("if_can_delete")){
            taskFlow.setIf_can_delete(dict.getBooleanValue("if_can_delete"));
        }
        if(dict.containsKey("if_can_urge")){
            taskFlow.setIf_can_urge(dict.getBooleanValue("if_can_urge"));
        }
        if(dict.containsKey("if_can_restart")){
            taskFlow.setIf_can_restart(dict.getBooleanValue("if_can_restart"));
        }
        if(dict.containsKey("if_can_stop")){
            taskFlow.setIf_can_stop(dict.getBooleanValue("if_can_stop"));
        }
        if(dict.containsKey("if_can_finish")){
            taskFlow.setIf_can_finish(dict.getBooleanValue("if_can_finish"));
        }
        if(dict.containsKey("if_can_claim")){
            taskFlow.setIf_can_claim(dict.getBooleanValue("if_can_claim"));
        }
        if(dict.containsKey("if_can_accept")){
            taskFlow.setIf_can_accept(dict.getBooleanValue("if_can_accept"));
        }
        if(dict.containsKey("if_can_reject")){
            taskFlow.setIf_can_reject(dict.getBooleanValue("if_can_reject"));
        }
        if(dict.containsKey("if_can_pause")){
            taskFlow.setIf_can_pause(dict.getBooleanValue("if_can_pause"));
        }
        if(dict.containsKey("if_can_resume")){
            taskFlow.setIf_can_resume(dict.getBooleanValue("if_can_resume"));
        }
        if(dict.containsKey("if_can_transfer")){
            taskFlow.setIf_can_transfer(dict.getBooleanValue("if_can_transfer"));
        }
        if(dict.containsKey("if_can_reply")){
            taskFlow.setIf_can_reply(dict.getBooleanValue("if_can_reply"));
        }
        if(dict.containsKey("if_can_take_photo")){
            taskFlow.setIf_can_take_photo(dict.getBooleanValue("if_can_take_photo"));
        }
        if(dict.containsKey("if_can_take_attend")){
            taskFlow.setIf_can_take_attend(dict.getBooleanValue("if_can_take_attend"));
        }
        if(dict.containsKey("attend_record")){
            JSONObject dict1 = dict.getJSONObject("attend_record");
            if(dict1 != null){
                taskFlow.setAttend_record(SingleInfoHelper.singleInfoWithDictionary(dict1));
            }
        }
        if(dict.containsKey("if_can_copy")){
            taskFlow.setIf_can_copy(dict.getBoolean("if_can_copy"));
        }
        if(dict.containsKey("if_can_callback")){
            taskFlow.setIf_can_callback(dict.getBoolean("if_can_callback"));
        }
        if(dict.containsKey("nodes")){
            // nodes and fields are kept as the text getString returns for them, not as parsed
            // objects.
            taskFlow.setNodes(dict.getString("nodes"));
        }
        if(dict.containsKey("fields")){
            taskFlow.setFields(dict.getString("fields"));
        }
        if(dict.containsKey("relation_taskflow")){
            taskFlow.setRelation_taskflow(dict.getBoolean("relation_taskflow"));
        }
        if(dict.containsKey("relation_taskflow_category")){
            taskFlow.setRelation_taskflow_category(dict.getString("relation_taskflow_category"));
        }
        if(dict.containsKey("convert_push_rule")){
            taskFlow.setConvert_push_rule(dict.getString("convert_push_rule"));
        }
        if(dict.containsKey("files")){
            JSONArray array = dict.getJSONArray("files");
            if(array!=null && array.size()>0){
                RealmList files=new RealmList<>();
                for(int i=0;i<array.size();i++){
                    JSONObject dict1 = array.getJSONObject(i);
                    if(dict1 != null){
                        files.add(PostFileHelper.fileWithDictionary(dict1));
                    }
                }
                taskFlow.setFiles(files);
            }
        }


        if(dict.containsKey("pictures")){
            JSONArray array = dict.getJSONArray("pictures");
            if(array!=null && array.size()>0){
                RealmList pictures=new RealmList<>();
                for(int i=0;i<array.size();i++){
                    JSONObject dict1 = array.getJSONObject(i);
                    if(dict1 != null){
                        pictures.add(PostPicturesHelper.postPicturesWithDictionary(dict1));
                    }
                }
                taskFlow.setPictures(pictures);
            }
        }

        // The summary is rebuilt when none exists yet, when state is 1, or when the JSON carries
        // current_node or nodes; otherwise the stored text stays. It reads current_level and state
        // after this merge. Example: a JSON holding only "praises" for a flow at state 0 with an
        // existing summary keeps the old text.
        if(taskFlow.getAssignContent() == null || taskFlow.getState() == 1 || dict.containsKey("current_node") || dict.containsKey("nodes")){
            String assginsState = getAssignsUserState(dict, taskFlow.getCurrent_level(), taskFlow.getState(),taskFlow);
            taskFlow.setAssignContent(assginsState);
        }

    }

    /**
     * Order of choice: status 1 gives the green "已完成" span. Otherwise current_node is used when
     * present, else nodes. The chosen node's state_description, or "第<level>阶段" when empty, is
     * saved on taskFlow; status 2 then gives "已终止"; a level match renders the assignees. Anything
     * else falls through to "正在进行中". Example: status 0, level 2, nodes at levels 1, 2, 3 renders
     * the level-2 node.
     */
    public static String getAssignsUserState(JSONObject object, int level, int status,MyTaskFlow taskFlow){
        if(status == 1){
            return "<font color=#45bf7b>已完成</font>";
        }else {
            if(object.containsKey("current_node")){
                JSONObject nodeJson=object.getJSONObject("current_node");
                if(nodeJson != null ){
                    String state_description = nodeJson.getString("state_description");
                    if(state_description == null || state_description.isEmpty()){
                        state_description = "第" + nodeJson.getString("level") + "阶段";

                    }
                    if(taskFlow !=null )
                        taskFlow.setStateDescription(state_description);
                    if(status == 2){
                        return "已终止";
                    }
                    // In this branch the description and "已终止" do not depend on the level
                    // matching; a mismatch returns "正在进行中" without looking at nodes.
                    if(nodeJson.getIntValue("level") == level ){
                        return getSingleNodeInfo(level,nodeJson);
                    }
                }
            }else {
                // Reached only when current_node is absent; a null nodes array gives the default
                // text.
                JSONArray nodesArray=object.getJSONArray("nodes");
                if(nodesArray != null ){
                    for(int i=0;i<nodesArray.size();i++){
                        JSONObject currentNodeJson = nodesArray.getJSONObject(i);
                        // The first node whose level equals the flow's level is used and the loop
                        // returns there; nodes at other levels are skipped.
                        if(level == currentNodeJson.getIntValue("level")){
                            //把desc存下来
                            String state_description = currentNodeJson.getString("state_description");
                            if(state_description == null || state_description.isEmpty()){
                                state_description = "第" + currentNodeJson.getString("level") + "阶段";
                            }
                            if(taskFlow != null){
                                taskFlow.setStateDescription(state_description);
                            }
                            if(status  == 2 ){
                                return "已终止";
                            }else {
                                return getSingleNodeInfo(level,currentNodeJson);
                            }
                        }
                    }

                }
            }

        }


        return "正在进行中";
    }

    /**
     * Builds one font span per assignee, coloured by that assignee's status and separated by
     * &nbsp;. When nobody is assigned and the node needs claiming, the claim text is returned and
     * assigns is ignored.
     */
    private static String getSingleNodeInfo(int level,JSONObject currentNodeJson){
        StringBuilder resultStr = new StringBuilder();
        // A missing assign_users_count reads as 0, so a node with is_need_claim 1 and no count
        // also returns the claim text.
        int count=currentNodeJson.getIntValue("assign_users_count");
        if(count == 0 && currentNodeJson.getIntValue("is_need_claim") == 1){
            return "待认领";
        }
        JSONArray assignsArray=currentNodeJson.getJSONArray("assigns");
        if(assignsArray != null ){
            for (int i=0;i<assignsArray.size();i++){
                // Starts empty so an assignee without assign_user still yields an empty span.
                String userName = "";
                JSONObject currentObj=assignsArray.getJSONObject(i);
                String state=currentObj.getString("status");

                JSONObject user_json = currentObj.getJSONObject("assign_user");
                if(user_json != null) {

                        userName = user_json.getString("name");

                }
                // accept, remain and any unknown status give the same grey span; reject and pause
                // add a marker, and only finish is green. Example: [finish A, reject B] gives
                // "<font color=#45bf7b>A</font>&nbsp;<font color=#666666>B  (拒绝) </font>" once the
                // last separator is cut.
                if("accept".equals(state)){
                    resultStr.append("<font color=#666666>");
                    resultStr.append(userName).append("</font>").append(" &nbsp;");
                }else if("reject".equals(state)){
                    resultStr.append("<font color=#666666>");
                    resultStr.append(userName).append("  (拒绝) ").append("</font>").append("&nbsp;");
                }else if("remain".equals(state)){
                    resultStr.append("<font color=#666666>");
                    resultStr.append(userName).append("</font>").append(" &nbsp;");
                }else if("pause".equals(state)){
                    resultStr.append("<font color=#666666>");
                    resultStr.append(userName).append(" (暂停) ").append("</font>").append(" &nbsp;");
                }else if("finish".equals(state)){
                    resultStr.append("<font color=#45bf7b>" + userName + "</font>");
                    resultStr.append("&nbsp;");
                }else {
                    resultStr.append("<font color=#666666>" + userName + "</font>");
                    resultStr.append("&nbsp;");
                }
            }
        }
        String resulstString = resultStr.toString();
        // Cuts the last separator. "&nbsp;" is 6 characters, so a 40-character string becomes 34.
        // The space that accept and remain put before it stays.
        if(StringUtils.isNotBlank(resulstString) && resulstString.endsWith("&nbsp;")){
            int len = resulstString.length();
            resulstString = resulstString.substring(0,len-6);
        }

        // Empty when assigns is missing or empty.
        return resulstString;
    }

    /**
     * Any exception from parsing, merging, saving or clearing is printed and swallowed, so callers
     * get no signal of failure.
     */
    public static void finish(String dictionary){
        try {
            JSONObject dict = JSONObject.parseObject(dictionary);
            MyTaskFlow taskFlow = taskFlowWithDictionary(dict);
            // The flow goes to DbHandler.add before the list rows are touched, so a failure in the
            // cleanup below does not undo this call.
            DbHandler.add(taskFlow);
            // Unfinished flows created by the current user stay in the to-do list
            if(taskFlow.getState() == 1 || taskFlow.getUser().getId() != (Long)PreferencesUtils.getPreferenceValue(
                    "iworker.userid", Long.valueOf(0))){

                Realm realm = DbHandler.getRealm();
                try {
                    realm.beginTransaction();
                    // Only rows for this flow id with the UN_DEAL type are removed; rows of other
                    // list types stay.
                    realm.where(MyTaskFlowListReplace.class).equalTo("task_flow_id",taskFlow.getId()).equalTo("task_flow_type", TaskFlowEnum.Type.UN_DEAL.typeInt).findAll().clear();
                    realm.commitTransaction();
                } finally {
                    // If the query or commit throws, the open transaction is cancelled before the
                    // Realm is closed, and the exception then reaches the outer catch.
                    if(realm.isInTransaction()){
                        realm.cancelTransaction();
                    }
                    closeReadRealm(realm);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
