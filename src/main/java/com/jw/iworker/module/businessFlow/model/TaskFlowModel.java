/*
 * Requests the task-flow list of type TaskFlowEnum.Type.ALL through NetworkLayerApi and parses
 * each element into a MyTaskFlow. It stores on each flow the assignee-state text that
 * MyTaskFlowHelper.getAssignsUserState derives from the raw JSON, the flow's current level and its
 * state. The model is a lazily created singleton, built the same way as BizFlowModel.
 */
package com.jw.iworker.module.businessFlow.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.ModelCallBack;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.businessFlow.contract.BizFlowContract;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskFlowModel implements BizFlowContract.TaskFlowListModel {

    private static TaskFlowModel model;

    public static TaskFlowModel getInstance() {
        if (model == null) {
            synchronized (TaskFlowModel.class) {
                if (model == null) {
                    model = new TaskFlowModel();
                }
            }
        }
        return model;
    }

    @Override
    public void getTaskFlowList(Map<String, Object> map, final ModelCallBack callBack) {
        // The caller's map is passed through as request parameters, and the list type is always
        // ALL here.
        NetworkLayerApi.requestTaskFlowList(TaskFlowEnum.Type.ALL, map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null && response.size() > 0) {
                    List<MyTaskFlow> list = new ArrayList<MyTaskFlow>();
                    for (int i = 0; i < response.size(); i++) {
                        // Each element is parsed in its own try, so a bad element is skipped with
                        // a toast and the rest still load. With 5 elements and one failing,
                        // onSuccess gets 4, and if all fail it gets an empty list.
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            MyTaskFlow flowBean = JSON.parseObject(obj.toJSONString(), MyTaskFlow.class);
                            // The raw obj is needed here as well as the parsed flowBean, because
                            // the helper reads the assignee data from the JSON.
                            String auditsUserState = MyTaskFlowHelper.getAssignsUserState(obj, flowBean.getCurrent_level(), flowBean.getState(), flowBean);
                            flowBean.setAssignContent(auditsUserState);
                            list.add(flowBean);
                        } catch (Exception e) {
                            e.getMessage();
                            ToastUtils.showShort("数据解析异常");
                        }
                    }
                    callBack.onSuccess(list);
                } else {
                    // A null or empty response is reported as an error, not as an empty success.
                    callBack.onError("没有数据了");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError("获取数据失败");
            }
        });
    }
}
