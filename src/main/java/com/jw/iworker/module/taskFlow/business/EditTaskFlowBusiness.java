/*
 * Builds the request maps for editing and advancing an existing task flow, and works out its
 * nodes. getFormSendParameter and getNodeParameter read everything from one SendAllTaskFLowModel,
 * keyed by post_id. The finish step uses two methods together:
 * makeParamesForFinishRequestWithInput builds the form fields and
 * makeAttachForFinishRequestWithInput builds the file list. Both gate their extras on flags from
 * StateClass or on the attend flag. getNextNode and getFilterNodes parse the flow's nodes JSON on
 * every call and select nodes by their level.
 */
package com.jw.iworker.module.taskFlow.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.MyTaskFlowFieldsHelper;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.module.taskFlow.model.SendAllTaskFLowModel;
import com.jw.iworker.module.taskFlow.model.StateClass;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EditTaskFlowBusiness {

    public static final int TYPE_GROUP = 0;  //0.分组
    public static final int TYPE_DEPARTMENT = 1;//1.部门
    public static final int TYPE_USER = 2;//2.人

    /**
     * Same shape as the create request, but keyed by post_id instead of template_id, and it also
     * sends the attachment ids from the model's service files. As before, the three copy-recipient
     * lists are included only when non-empty.
     */
    public Map<String, Object> getFormSendParameter(SendAllTaskFLowModel sendAllTaskFLowModel) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("post_id", sendAllTaskFLowModel.getPost_id());
        parameters.put("attach_ids", JSON.toJSONString(sendAllTaskFLowModel.getmSerViceFile()));
        parameters.put("nodes", JSON.toJSONString(sendAllTaskFLowModel.getNodes()));
        parameters.put("fields", JSON.toJSONString(sendAllTaskFLowModel.getFields()));
        parameters.put("is_whole", sendAllTaskFLowModel.getIs_whole());
        parameters.put("startdate", sendAllTaskFLowModel.getStartdate());
        parameters.put("enddate", sendAllTaskFLowModel.getEnddate());

        if (CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getCopy_users_user())) {
            parameters.put("copy_users_user", JSON.toJSONString(sendAllTaskFLowModel.getCopy_users_user()));
        }
        if (CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getCopy_users_group())) {
            parameters.put("copy_users_group", JSON.toJSONString(sendAllTaskFLowModel.getCopy_users_group()));
        }
        if (CollectionUtils.isNotEmpty(sendAllTaskFLowModel.getCopy_users_org())) {
            parameters.put("copy_users_org", JSON.toJSONString(sendAllTaskFLowModel.getCopy_users_org()));
        }
        return parameters;
    }


    /**
     * Sends only the post id and the serialised node list, for updates that change nodes alone.
     */
    public Map<String, Object> getNodeParameter(SendAllTaskFLowModel sendAllTaskFLowModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", sendAllTaskFLowModel.getPost_id());
        map.put("nodes", JSON.toJSONString(sendAllTaskFLowModel.getNodes()));
        return map;
    }

    /**
     * Parses the same way as the create-side field parser: blank input or an empty array gives an
     * empty list, and null elements are skipped.
     */
    public List<MyTaskFlowCustomerFields> getFieldListFromJson(String fieldsListjson) {

        List<MyTaskFlowCustomerFields> myTaskFlowCustomerFieldses = new ArrayList<>();

        if (StringUtils.isNotBlank(fieldsListjson)) {
            JSONArray jsonArray = JSONArray.parseArray(fieldsListjson);
            if (jsonArray != null && jsonArray.size() > 0) {

                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    if (json != null) {
                        MyTaskFlowCustomerFields fields = MyTaskFlowFieldsHelper.taskFlowFieldsWithDictionary(json);
                        myTaskFlowCustomerFieldses.add(fields);
                    }
                }
            }
        }

        return myTaskFlowCustomerFieldses;
    }

    /**
     * Keeps, in node order, each node whose level appears in targetArrays, with the level boxed to
     * compare by value. myTaskFlow must be non-null, and blank nodes JSON gives an empty list.
     */
    public List<TaskFlowNodeModel> getFilterNodes(MyTaskFlow myTaskFlow,ArrayList<Integer> targetArrays){
        List<TaskFlowNodeModel> taskFlowNodeModels = new ArrayList<>();

        if (StringUtils.isNotBlank(myTaskFlow.getNodes())) {
            List<TaskFlowNodeModel> myNodeList = TaskFlowNodeModelHelper.nodeListWithDictionary(myTaskFlow.getNodes());

            for (TaskFlowNodeModel taskFlowNodeModel:myNodeList){
                if (targetArrays.contains(taskFlowNodeModel.getLevel())) {
                    taskFlowNodeModels.add(taskFlowNodeModel);
                }
            }
        }


        return taskFlowNodeModels;
    }

    public boolean checkIsNeedNextAssign(StateClass stateClass){
        // A null state counts as not needing the next node's assigner.
        return stateClass != null && stateClass.isNeed_next_node_assigner();
    }

    public boolean checkIsNeedAttend(StateClass stateClass){
        // Despite the name, this reports the state's isNeed_photo flag. A null state yields false.
        return stateClass != null && stateClass.isNeed_photo();
    }

    /**
     * 获取下一个节点
     */
    public List<TaskFlowNodeModel> getNextNode(MyTaskFlow myTaskFlow){

        // Callers must handle two distinct "no next node" results: an empty list when there is no
        // flow or no parsable nodes, and null when current_level is at or past the node count.
        List<TaskFlowNodeModel> nodes = new ArrayList<>();

        if (myTaskFlow == null) {
            return nodes;
        }

        List<TaskFlowNodeModel> myNodeList = null;
        if (StringUtils.isNotBlank(myTaskFlow.getNodes())) {
            myNodeList = TaskFlowNodeModelHelper.nodeListWithDictionary(myTaskFlow.getNodes());
        }
        if (myNodeList == null) {
            return nodes;
        }

        int currentLevel = myTaskFlow.getCurrent_level();
        if (currentLevel >= myNodeList.size()) {
            return null;
        }else{
            // For each node whose level equals the current level, the node after it in list order
            // is taken, unless the match is the last node. For example, levels [0,1,2] with
            // current level 1 give the node at index 2. Current level 2 matches the last node and
            // yields an empty list. Several nodes sharing the level each add their successor.
            for (int i = 0; i < myNodeList.size() ; i++) {
                int level = myNodeList.get(i).getLevel();
                if (level == currentLevel) {
                    if (i != myNodeList.size() - 1) {
                        nodes.add(myNodeList.get(i+1));
                    }
                }
            }
        }
        return nodes;
    }

    public String getSelectUserFormations(Map<Integer, LinkedHashMap<Long, String>> selectedUsers){
        String store = "";
        if(!selectedUsers.isEmpty()){
            StringBuffer stringBuffer = new StringBuffer();
            for(Integer type: selectedUsers.keySet()){

                HashMap<Long, String> userMap = (HashMap<Long, String>) selectedUsers.get(type);
                for(String userName: userMap.values()){
                    String deliver = userName + " ";
                    stringBuffer.append(deliver);
                }
            }
            store = stringBuffer.toString();
            // drop the trailing separator
            if (stringBuffer.length() > 0) {
                store = store.substring(0, stringBuffer.length()-1);
            }
        }
        return store;
    }

    public String convertListToString(List<Long> ids){
        // Null and empty lists both give null rather than "[]". For example, [3,5] gives "[3,5]".
        if (ids == null || ids.size() == 0) {
            return null;
        }
        return JSON.toJSONString(ids);
    }

    public List<Long> getMapKeys(HashMap<Long, String> map){
        // Copies the keys in the map's iteration order, the same as the create-side helper.
        Iterator<Long> keys = map.keySet().iterator();
        List<Long> deadBody = new ArrayList<>();
        while(keys.hasNext()){
            deadBody.add(keys.next());
        }
        return deadBody;
    }

    /**
     * 准备更新工作流需要的参数
     */
    public Map<String, Object> makeParamesForFinishRequestWithInput(StateClass stateClass,long id,String fieldsListjson,LocationOptionModel locationOptionModel, int isClaim,String users,String group,String orgs){
        // fieldsListjson is sent unchanged, so it must already be a JSON string.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("post_id", id);
        parameters.put("fields", fieldsListjson);
        // Location entries are sent only when a location exists and the state asks for attendance.
        // The address is sent as "address,detail". Location type 1 sends the id as a customer id,
        // type 3 as an address id, and any other type sends neither.
        if (locationOptionModel != null && stateClass != null && stateClass.isNeed_attend()) {
            parameters.put("attend_lng", locationOptionModel.getLng());
            parameters.put("attend_lat", locationOptionModel.getLat());
            parameters.put("attend_address", locationOptionModel.getAddress() + "," +locationOptionModel.getDetailAddress());
            if (locationOptionModel.getType() == 1) {
                parameters.put("attend_customer_id", locationOptionModel.getId());
            }else if (locationOptionModel.getType() == 3) {
                parameters.put("attend_address_id", locationOptionModel.getId());
            }
        }

        // Assignment entries are sent only when the state needs the next node's assigner. is_claim
        // is then always sent, while blank user, group or org strings are left out.
        if (stateClass != null && stateClass.isNeed_next_node_assigner()) {
            parameters.put("is_claim", isClaim);
            if(!StringUtils.isBlank(users)){
                parameters.put("assign_users_user", users);
            }
            if(!StringUtils.isBlank(group)){
                parameters.put("assign_users_group", group);
            }
            if(!StringUtils.isBlank(orgs)){
                parameters.put("assign_users_org", orgs);
            }
        }
        return parameters;
    }

    /**
     * 整合请求附件
     */
    public List<FileItem> makeAttachForFinishRequestWithInput(boolean mIsNeed_attend, LocationOptionModel locationOptionModel, List<FileItem> mServiceFiles, List<FileItem> mFiles){
        // The result is ordered as service photos, then attendance files, then plain files.
        // Renaming changes the caller's FileItem objects in place, so calling this twice on the
        // same items stacks the prefix, giving "photo_photo_x".
        List<FileItem> allFiles = new ArrayList<>();
        if (mServiceFiles != null) {
            for (FileItem fileItem : mServiceFiles) {
                fileItem.setName("photo_" + fileItem.getName());
            }
            allFiles.addAll(mServiceFiles);
        }

        if (mIsNeed_attend && locationOptionModel != null) {
            // The prefix has no separator, so "a.jpg" becomes "attend_attacha.jpg". These files
            // are added only when the attend flag is set.
            for (FileItem fileItem : locationOptionModel.getFileItem()) {
                fileItem.setName("attend_attach" + fileItem.getName());
            }
            allFiles.addAll(locationOptionModel.getFileItem());
        }

        if (mFiles != null) {
            // Plain files are added without any rename.
            allFiles.addAll(mFiles);
        }
        return allFiles;
    }
}
