/*
 * Builds the request maps for creating a task flow from a template and parses the template's
 * custom fields. getParameterList gives the request that loads a template. getFormSendParameter
 * packs the node, field and copy-recipient choices for submission, serialising each list to a JSON
 * string. The remaining helpers turn selected-recipient maps into display text or id lists.
 */
package com.jw.iworker.module.taskFlow.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.Helper.MyTaskFlowFieldsHelper;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowFieldModel;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowNodeModel;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CreateTaskFlowBusiness {

    /**
     * Codes for the three kinds of recipient that can be picked: group, department and single
     * user.
     */
    public static final int TYPE_GROUP = 0;  //0.分组
    public static final int TYPE_DEPARTMENT = 1;//1.部门
    public static final int TYPE_USER = 2;//2.人

    /**
     * Only the template id and the app's version name are sent, and the version is read from the
     * application context on every call.
     */
    public Map<String, Object> getParameterList(long templateId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("template_id", templateId);
        parameters.put("client_version", AppUtils.getVersionName(IworkerApplication.getContext()));
        return parameters;
    }

    /**
     * Optional entries are added only when they have content, so the server sees a missing key
     * rather than an empty string or "[]". Note the key mapping: orgs goes to copy_users_group and
     * finalFormations goes to copy_users_org.
     */
    public Map<String, Object> getFormSendParameter(long templateId, List<SendTaskFlowNodeModel> sendNodeModelList,
                                                    List<SendTaskFlowFieldModel> sendFieldModelList, boolean mIs_whole,
                                                    int startTime, int endTime, List<Long> users, List<Long> orgs,
                                                    List<Long> finalFormations, String connectedId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("template_id", templateId);
        parameters.put("nodes", JSON.toJSONString(sendNodeModelList));
        parameters.put("fields", JSON.toJSONString(sendFieldModelList));
        parameters.put("is_whole", mIs_whole);
        parameters.put("startdate", startTime);
        parameters.put("enddate", endTime);
        if (StringUtils.isNotBlank(connectedId)) {
            parameters.put("relation_taskflows", connectedId);
        }
        if (CollectionUtils.isNotEmpty(users)) {
            parameters.put("copy_users_user", JSON.toJSONString(users));
        }
        if (CollectionUtils.isNotEmpty(orgs)) {
            parameters.put("copy_users_group", JSON.toJSONString(orgs));
        }
        if (CollectionUtils.isNotEmpty(finalFormations)) {
            parameters.put("copy_users_org", JSON.toJSONString(finalFormations));
        }
        return parameters;
    }

    /**
     * Joins every name from every inner map with single spaces, visiting outer keys in the outer
     * map's iteration order. For example, {0:{1:"A",2:"B"}, 2:{5:"C"}} gives "A B C", and an empty
     * outer map gives "".
     */
    public String getSelectUserFormations(Map<Integer, LinkedHashMap<Long, String>> selectedUsers){
        String store = "";
        if(!selectedUsers.isEmpty()){
            StringBuffer stringBuffer = new StringBuffer();
            for(Integer type: selectedUsers.keySet()){

                // The cast succeeds for LinkedHashMap values because LinkedHashMap extends
                // HashMap. A null inner map fails at the values() call below.
                HashMap<Long, String> userMap = (HashMap<Long, String>) selectedUsers.get(type);
                for(String userName: userMap.values()){
                    String deliver = userName + " ";
                    stringBuffer.append(deliver);
                }
            }
            store = stringBuffer.toString();
            // drop the trailing separator
            if (stringBuffer.length() > 0) {
                // The buffer and the string have the same length, so this removes exactly the one
                // trailing space. For example, "A B " (length 4) becomes "A B".
                store = store.substring(0, stringBuffer.length()-1);
            }
        }
        return store;
    }

    /**
     * Copies the keys in the map's own iteration order. An empty map gives an empty list.
     */
    public List<Long> getMapKeys(HashMap<Long, String> map){
        Iterator<Long> keys = map.keySet().iterator();
        List<Long> deadBody = new ArrayList<>();
        while(keys.hasNext()){
            deadBody.add(keys.next());
        }
        return deadBody;
    }

    /**
     * A blank string or an empty array returns an empty list. Null array elements are skipped, and
     * each remaining object is converted by the helper in array order.
     */
    public List<MyTaskFlowCustomerFields> getFileList(String fieldsList) {
        List<MyTaskFlowCustomerFields> myTaskFlowCustomerFieldses = new ArrayList<>();

        if (StringUtils.isNotBlank(fieldsList)) {
            JSONArray jsonArray = JSONArray.parseArray(fieldsList);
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
}
