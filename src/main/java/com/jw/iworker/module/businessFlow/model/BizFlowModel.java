/*
 * Fetches the business-flow timeline through NetworkLayerApi and turns each JSON element into a
 * BizFlowListItemBean. Before the list goes to the callback, the audit entry of each flow's
 * current node is filled in. getAuditStr and getAuditStrFromBusFlow run the same lookup:
 * nodes[current_level], then that node's audits map keyed by current_audit_level, keeping the
 * first entry whose level equals that key, and only when assign_state is "1". The first method
 * reads the "businessflow" object out of a list item, while the second is handed that object
 * directly. Either writes its result onto the bean's matching node, replacing what JSON parsing
 * put there.
 */
package com.jw.iworker.module.businessFlow.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.ModelCallBack;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.businessFlow.bean.AuditBean;
import com.jw.iworker.module.businessFlow.bean.BizFlowListItemBean;
import com.jw.iworker.module.businessFlow.bean.BizFlowNodeBean;
import com.jw.iworker.module.businessFlow.bean.BusinessFlowBean;
import com.jw.iworker.module.businessFlow.contract.BizFlowContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BizFlowModel implements BizFlowContract.BizFlowListModel {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static BizFlowModel model;

    /**
     * The outer null check skips the lock once the instance exists. The inner check makes a second
     * thread that waited on the lock reuse the instance the first thread built.
     */
    public static BizFlowModel getInstance() {
        if (model == null) {
            synchronized (BizFlowModel.class) {
                if (model == null) {
                    model = new BizFlowModel();
                }
            }
        }
        return model;
    }

    @Override
    public void getBizFlowList(Map<String, Object> map, final ModelCallBack callBack) {
        NetworkLayerApi.getBusinessFlowTimeline(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null or empty array goes to onError with the no-more-data message rather than
                // to onSuccess with an empty list, so callers see the end of paging as an error.
                if (response != null && response.size() > 0) {
                    List<BizFlowListItemBean> list = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        // The raw obj is passed on together with the bean because getAuditStr
                        // re-reads the nodes from the JSON and writes its result into the parsed
                        // bean.
                        BizFlowListItemBean bean = JSON.parseObject(obj.toJSONString(), BizFlowListItemBean.class);
                        getAuditStr(obj, bean);
                        list.add(bean);
                    }
                    callBack.onSuccess(list);
                } else {
                    callBack.onError("没有数据了");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every network failure gets the same message, and the VolleyError details are not
                // passed on.
                callBack.onError("获取数据失败");
            }
        });
    }




    /**
     * Returns without change when obj, bean or its businessflow is null. The same current_level
     * indexes both the JSON nodes array and the bean's node list, so both must be in the same
     * order.
     */
    public static void getAuditStr(JSONObject obj,BizFlowListItemBean bean) {
        if (obj == null || bean == null || bean.getBusinessflow() == null) {
            return;
        }
        BusinessFlowBean businessflow = bean.getBusinessflow();
        int current_level = businessflow.getCurrent_level();
        List<AuditBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = obj.getJSONObject("businessflow");
            if (jsonObject != null && jsonObject.containsKey("nodes")) {
                JSONArray jsonArray = jsonObject.getJSONArray("nodes");
                if (jsonArray != null && jsonArray.size() > 0) {
                    // fastjson's JSONArray is a List, so a current_level past the end throws and
                    // lands in the catch. For example, with 3 nodes and current_level 3 the bean
                    // is left untouched.
                    JSONObject node = jsonArray.getJSONObject(current_level);
                    if (node != null && node.containsKey("audits")) {
                        JSONObject audits = node.getJSONObject("audits");
                        String current_audit_level = node.getString("current_audit_level");
                        String assign_state = node.getString("assign_state");
                        // assign_state is compared as the string "1". current_audit_level is used
                        // both as the key into audits and as the value each entry's level must
                        // equal. For example, with current_audit_level "2" and audits
                        // {"2":[{level:"1"},{level:"2"}]}, the second entry is chosen.
                        if (audits != null && "1".equals(assign_state) && current_audit_level != null &&
                                audits.containsKey(current_audit_level)) {
                            JSONArray json = audits.getJSONArray(current_audit_level);
                            if (json != null && json.size() > 0) {
                                for (int j = 0; j < json.size(); j++) {
                                    JSONObject object = json.getJSONObject(j);
                                    String userlevel = object.getString("level");
                                    // The break keeps only the first match, so the list holds at
                                    // most one AuditBean.
                                    if (userlevel != null && current_audit_level.equals(userlevel)) {
                                        AuditBean auditbean = JSON.parseObject(object.toJSONString(), AuditBean.class);
                                        if (auditbean != null) {
                                            list.add(auditbean);
                                            break;
                                        }
                                    }
                                }
                            }
                            // This runs even when no entry matched. A node whose audits array has
                            // no matching level therefore ends up with an empty audits list in
                            // place of the parsed one.
                            businessflow.getNodes().get(current_level).setAudits(list);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or index failure is only printed. Because setAudits is the last step, a
            // failure before it leaves the bean's audits as parsed.
            e.printStackTrace();
        }
    }


    /**
     * Same lookup as getAuditStr, but jsonObject must already be the businessflow object, the one
     * holding "nodes", not a whole list item.
     */
    public static void getAuditStrFromBusFlow(JSONObject jsonObject ,BizFlowListItemBean bean) {
        try {
            if (jsonObject == null || bean == null || bean.getBusinessflow() == null) {
                return;
            }
            BusinessFlowBean businessflow = bean.getBusinessflow();
            int current_level = businessflow.getCurrent_level();
            List<AuditBean> list = new ArrayList<>();
            if (jsonObject != null && jsonObject.containsKey("nodes")) {
                JSONArray jsonArray = jsonObject.getJSONArray("nodes");
                if (jsonArray != null && jsonArray.size() > 0) {
                    JSONObject node = jsonArray.getJSONObject(current_level);
                    if (node != null && node.containsKey("audits")) {
                        JSONObject audits = node.getJSONObject("audits");
                        String current_audit_level = node.getString("current_audit_level");
                        String assign_state = node.getString("assign_state");
                        if (audits != null && "1".equals(assign_state) && current_audit_level != null &&
                                audits.containsKey(current_audit_level)) {
                            JSONArray json = audits.getJSONArray(current_audit_level);
                            if (json != null && json.size() > 0) {
                                for (int j = 0; j < json.size(); j++) {
                                    JSONObject object = json.getJSONObject(j);
                                    String userlevel = object.getString("level");
                                    if (userlevel != null && current_audit_level.equals(userlevel)) {
                                        AuditBean auditbean = JSON.parseObject(object.toJSONString(), AuditBean.class);
                                        if (auditbean != null) {
                                            list.add(auditbean);
                                            break;
                                        }
                                    }
                                }
                            }
                            businessflow.getNodes().get(current_level).setAudits(list);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
